package garroRio;

/**
 * Modifier bits: 1 public, 2 private, 8 static, 16 final.
 */
public final class garroRioModifiers {
	public garroRioModifiers(int bits) {
		this.bits = bits;
	}
	
	public static garroRioModifiers defaultModifiers() {
		return new garroRioModifiers(1);
	}
	
	public int bits;
}

/*
 * Wraps a java.lang.reflect.Modifier bit set; defaultModifiers gives PUBLIC alone, whose bit value
 * is 1.
 */
package garroRio;

import java.lang.reflect.Modifier;

/**
 * Modifier bits, as java.lang.reflect.Modifier gives them.
 */
public final class garroRioModifiers {
	public garroRioModifiers(int bits) {
		this.bits = bits;
	}
	
	public static garroRioModifiers defaultModifiers() {
		return new garroRioModifiers(Modifier.PUBLIC);
	}
	
	public int bits;
}

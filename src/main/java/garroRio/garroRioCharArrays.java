package garroRio;

/**
 * Helpers on names held as char arrays.
 */
public final class garroRioCharArrays {
	/**
	 * For {a, b, C} and '.', this gives a.b.C.
	 */
	public static char[] join(char[][] parts, char separator) {
		StringBuilder b = new StringBuilder();
		for(int i = 0; i < parts.length; i++) {
			// put the separator between parts
			if(i > 0) {
				b.append(separator);
			}
			b.append(parts[i]);
		}
		return b.toString().toCharArray();
	}
}

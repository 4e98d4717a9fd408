package garroRio;

/**
 * A use of a type by its qualified name, with dimensions for an array type.
 */
public final class garroRioTypeReference {
	public garroRioTypeReference(char[][] qualifiedName, int dimensions) {
		this.qualifiedName = qualifiedName;
		this.dimensions = dimensions;
	}
	
	public garroRioTypeReference(garroRioTypeDeclaration declaration) {
		this(declaration.qualifiedName, 0);
	}
	
	public static garroRioTypeReference intType() {
		return intArrayType(0);
	}
	
	public static garroRioTypeReference voidType() {
		return new garroRioTypeReference(new char[][]{"void".toCharArray()}, 0);
	}
	
	public static garroRioTypeReference intArrayType(int dimensions) {
		return new garroRioTypeReference(new char[][]{"int".toCharArray()}, dimensions);
	}
	
	public char[][] qualifiedName;
	public int dimensions;
}

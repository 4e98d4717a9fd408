package garroRio;

/**
 * A generated class, with its superclass and constructors.
 */
public final class garroRioClassDeclaration extends garroRioTypeDeclaration {
	public garroRioClassDeclaration(char[][] qualifiedName) {
		super(qualifiedName);
	}
	
	public garroRioTypeReference superclass;
	public garroRioConstructorDeclaration[] constructors;
}

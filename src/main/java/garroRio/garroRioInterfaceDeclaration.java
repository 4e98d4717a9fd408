/*
 * Interface type declaration that adds nothing beyond its qualified name.
 */
package garroRio;

/**
 * A generated interface.
 */
public final class garroRioInterfaceDeclaration extends garroRioTypeDeclaration {
	public garroRioInterfaceDeclaration(char[][] qualifiedName) {
		super(qualifiedName);
	}
}

/*
 * Base of generated types. The constructor sets only the qualified name, and setMembers assigns
 * modifiers, super interfaces, methods and fields in one call. Those four stay null until
 * setMembers runs, and comments is never set in this class.
 */
package garroRio;

/**
 * A generated type: its qualified name, members and comments.
 */
public abstract class garroRioTypeDeclaration {
	public garroRioTypeDeclaration(char[][] qualifiedName) {
		this.qualifiedName = qualifiedName;
	}
	
	public void setMembers(garroRioModifiers modifiers, garroRioTypeReference[] superInterfaces, garroRioMethodDeclaration[] methods, garroRioFieldDeclaration[] fields) {
		this.modifiers = modifiers;
		this.superInterfaces = superInterfaces;
		this.methods = methods;
		this.fields = fields;
	}
	
	public char[][] qualifiedName;
	public garroRioModifiers modifiers;
	public garroRioTypeReference[] superInterfaces;
	public garroRioMethodDeclaration[] methods;
	public garroRioFieldDeclaration[] fields;
	public garroRioComment[] comments;
}

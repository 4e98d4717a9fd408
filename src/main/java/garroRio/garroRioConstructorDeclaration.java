package garroRio;

/**
 * A constructor: a method with no return type.
 */
public final class garroRioConstructorDeclaration extends garroRioMethodDeclaration {
	public garroRioConstructorDeclaration(garroRioClassDeclaration declaringClass, garroRioModifiers modifiers, char[] name, garroRioParameter[] parameters, garroRioStatement[] statements) {
		super(declaringClass, modifiers, name, parameters, null, statements);
	}
}

/*
 * Holds one generated field: its modifiers, its own type, the type that declares it, and its name.
 * The five-argument constructor sets an initial value, while the four-argument one passes null for
 * no initializer. Neither constructor sets javadoc, so it stays null until assigned.
 */
package garroRio;

/**
 * A field of declaringType, with its initial value when initialization is not null.
 */
public final class garroRioFieldDeclaration {
	public garroRioFieldDeclaration(garroRioModifiers modifiers, garroRioTypeReference type, garroRioTypeReference declaringType, char[] name, garroRioExpression initialization) {
		this.modifiers = modifiers;
		this.type = type;
		this.declaringType = declaringType;
		this.name = name;
		this.initialization = initialization;
	}
	
	public garroRioFieldDeclaration(garroRioModifiers modifiers, garroRioTypeReference type, garroRioTypeReference declaringType, char[] name) {
		this(modifiers, type, declaringType, name, null);
	}
	
	public garroRioModifiers modifiers;
	public garroRioTypeReference type;
	public garroRioTypeReference declaringType;
	public char[] name;
	public garroRioExpression initialization;
	public garroRioJavadoc javadoc;
}

/*
 * Holder for a generated method: declaring class, modifiers, name, parameters, return type and
 * body statements, stored as passed. The constructor subclass passes a null returnType, so code
 * that reads returnType must allow null.
 */
package garroRio;

/**
 * A method of declaringClass and the statements of its body.
 */
public class garroRioMethodDeclaration {
	public garroRioMethodDeclaration(garroRioClassDeclaration declaringClass, garroRioModifiers modifiers, char[] name, garroRioParameter[] parameters, garroRioTypeReference returnType, garroRioStatement[] statements) {
		this.declaringClass = declaringClass;
		this.modifiers = modifiers;
		this.name = name;
		this.parameters = parameters;
		this.returnType = returnType;
		this.statements = statements;
	}
	
	public garroRioClassDeclaration declaringClass;
	public garroRioModifiers modifiers;
	public char[] name;
	public garroRioParameter[] parameters;
	public garroRioTypeReference returnType;
	public garroRioStatement[] statements;
}

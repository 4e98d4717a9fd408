/*
 * AST expression node for a method call, holding the owner type's qualified name parts, the method
 * name, the target expression and the arguments, all public for generators to fill. The second
 * constructor takes the name parts from a type reference, and accept dispatches to
 * visitMethodCall.
 */
package garroRio;

public final class garroRioMethodCall extends garroRioExpression {
	public garroRioMethodCall(char[] methodName, char[][] qualifiedOwnerName, garroRioExpression target, garroRioExpression[] arguments) {
		this.target = target;
		this.arguments = arguments;
		this.methodName = methodName;
		this.qualifiedNameParts = qualifiedOwnerName;
	}
	
	public garroRioMethodCall(char[] methodName, garroRioTypeReference ownerClass, garroRioExpression target, garroRioExpression[] arguments) {
		this(methodName, ownerClass.qualifiedName, target, arguments);
	}
	
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitMethodCall(this);
	}
	
	public garroRioExpression target;
	public garroRioExpression[] arguments;
	public char[][] qualifiedNameParts;
	public char[] methodName;
}

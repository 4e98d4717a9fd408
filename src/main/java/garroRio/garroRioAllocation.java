package garroRio;

/**
 * A new instance of type made with the given constructor arguments.
 */
public final class garroRioAllocation extends garroRioExpression {
	public garroRioAllocation(garroRioTypeReference type, garroRioExpression[] arguments) {
		this.type = type;
		this.arguments = arguments;
	}
	
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitAllocation(this);
	}
	
	public garroRioTypeReference type;
	public garroRioExpression[] arguments;
}

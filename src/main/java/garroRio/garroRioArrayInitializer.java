package garroRio;

/**
 * An array of the given type whose elements are expressions.
 */
public final class garroRioArrayInitializer extends garroRioExpression {
	public garroRioArrayInitializer(garroRioExpression[] expressions, garroRioTypeReference type) {
		this.expressions = expressions;
		this.type = type;
	}
	
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitArrayInitializer(this);
	}
	
	public garroRioExpression[] expressions;
	public garroRioTypeReference type;
}

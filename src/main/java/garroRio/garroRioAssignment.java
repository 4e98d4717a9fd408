/*
 * Expression node for a store: lhs receives the value of expression, and accept dispatches the
 * node to visitAssignment.
 */
package garroRio;

/**
 * Stores the value of expression into lhs.
 */
public final class garroRioAssignment extends garroRioExpression {
	public garroRioAssignment(garroRioExpression lhs, garroRioExpression expression) {
		this.lhs = lhs;
		this.expression = expression;
	}
	
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitAssignment(this);
	}
	
	public garroRioExpression lhs;
	public garroRioExpression expression;
}

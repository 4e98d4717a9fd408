/*
 * Expression node holding one int value, dispatched to visitIntLiteral by accept.
 */
package garroRio;

/**
 * An int literal.
 */
public final class garroRioIntLiteral extends garroRioExpression {
	public garroRioIntLiteral(int value) {
		this.value = value;
	}
	
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitIntLiteral(this);
	}
	
	public int value;
}

/*
 * Expression node for the receiver this, dispatched to visitThisReference.
 */
package garroRio;

/**
 * The receiver this.
 */
public final class garroRioThisReference extends garroRioExpression {
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitThisReference(this);
	}
}

/*
 * AST node for null; accept dispatches it to visitNullLiteral.
 */
package garroRio;

public final class garroRioNullLiteral extends garroRioExpression {
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitNullLiteral(this);
	}
}

package garroRio;

/**
 * A string literal holding the characters of value.
 */
public final class garroRioStringLiteral extends garroRioExpression {
	public garroRioStringLiteral(char[] value) {
		this.value = value;
	}
	
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitStringLiteral(this);
	}
	
	public char[] value;
}

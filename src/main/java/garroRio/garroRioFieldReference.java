/*
 * Expression that reads field on receiver; accept dispatches it to visitFieldReference. Neither
 * argument is checked, so a null field is kept as given.
 */
package garroRio;

/**
 * A read of field on the receiver expression.
 */
public final class garroRioFieldReference extends garroRioExpression {
	public garroRioFieldReference(garroRioFieldDeclaration field, garroRioExpression receiver) {
		this.field = field;
		this.receiver = receiver;
	}
	
	@Override
	public final void accept(garroRioAstVisitor c) {
		c.visitFieldReference(this);
	}
	
	public garroRioFieldDeclaration field;
	public garroRioExpression receiver;
}

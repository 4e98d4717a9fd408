package garroRio;

/**
 * An expression node; accept hands it to the matching method of the visitor.
 */
public abstract class garroRioExpression extends garroRioStatement {
	public abstract void accept(garroRioAstVisitor c);
}

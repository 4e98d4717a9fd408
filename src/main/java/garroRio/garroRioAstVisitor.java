package garroRio;

/**
 * One method per expression node; the library's caller hands in the implementation.
 */
public interface garroRioAstVisitor {
	void visitIntLiteral(garroRioIntLiteral node);
	void visitStringLiteral(garroRioStringLiteral node);
	void visitNullLiteral(garroRioNullLiteral node);
	void visitThisReference(garroRioThisReference node);
	void visitFieldReference(garroRioFieldReference node);
	void visitAllocation(garroRioAllocation node);
	void visitAssignment(garroRioAssignment node);
	void visitArrayInitializer(garroRioArrayInitializer node);
	void visitMethodCall(garroRioMethodCall node);
}

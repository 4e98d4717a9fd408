package garroRio;

/**
 * One generated source file: its package, the name of its main type and the types it holds.
 */
public final class garroRioCompilationUnit {
	public garroRioCompilationUnit(char[][] packageName, char[] mainTypeName, garroRioTypeDeclaration[] types) {
		this.packageName = packageName;
		this.mainTypeName = mainTypeName;
		this.types = types;
	}
	
	public char[][] packageName;
	public char[] mainTypeName;
	public garroRioTypeDeclaration[] types;
}

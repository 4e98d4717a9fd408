/*
 * Double-dispatch base for the configuration tree. A node's traverse calls the matching visit
 * method here, and each default visit walks the node's children in list order. A subclass
 * therefore overrides only the kinds it handles. Because traverseChildren is private, an override
 * that must still reach the children has to call the super method. The context is kept for
 * subclasses, and the naming helpers build char-array qualified names.
 */
package garroRio;

import com.militsa.tools.garroRioContext;

/**
 * Base of the generators: each visit method by default traverses the node's children in order,
 * and visiting the root leaves the generated code in compilationUnit.
 */
public abstract class garroRioConfigVisitor {
	public garroRioCompilationUnit compilationUnit;
	protected garroRioContext context;
	
	public garroRioConfigVisitor(garroRioContext context) {
		this.context = context;
	}
	
	public void visit(garroRioConfigRoot node) { traverseChildren(node); }
	public void visitDisplay(garroRioDisplay node) { traverseChildren(node); }
	public void visitInputPump(garroRioInputPump node) { traverseChildren(node); }
	public void visitCommands(garroRioCommands node) { traverseChildren(node); }
	public void visitButtons(garroRioButtons node) { traverseChildren(node); }
	public void visitPointer(garroRioPointer node) { traverseChildren(node); }
	public void visitTouch(garroRioTouch node) { traverseChildren(node); }
	public void visitMultitouch(garroRioMultitouch node) { traverseChildren(node); }
	public void visitStates(garroRioStates node) { traverseChildren(node); }
	public void visitGenericEvents(garroRioGenericEvents node) { traverseChildren(node); }
	public void visitProperty(garroRioProperty node) { traverseChildren(node); }
	public void visitFonts(garroRioFonts node) { traverseChildren(node); }
	public void visitFile(garroRioFontFile node) { traverseChildren(node); }
	public void visitResources(garroRioResources node) { traverseChildren(node); }
	public void visitClass(garroRioClassNode node) { traverseChildren(node); }
	
	/**
	 * For "a.b.C" this gives {a, b, C}.
	 */
	protected char[][] splitName(String name) {
		// split takes a regex, so the dot is escaped; an unescaped dot would match every
		// character. String.split drops trailing empty parts, so "a.b." gives {a, b}.
		String[] parts = name.split("\\.");
		char[][] result = new char[parts.length][];
		for(int i = 0; i < parts.length; i++) {
			result[i] = parts[i].toCharArray();
		}
		return result;
	}
	
	protected char[][] qualifiedName(String pkg, String name) {
		// For pkg "a.b" and name "C", this joins to "a.b.C" and splits into {a, b, C}.
		return splitName(pkg + "." + name);
	}
	
	protected char[][] qualifiedNameOf(String pkg, char[] name) {
		return qualifiedName(pkg, new String(name));
	}
	
	// reads the field on this
	protected garroRioFieldReference fieldAccess(garroRioFieldDeclaration field) {
		// Builds a new this receiver on each call, so no receiver node is shared between two
		// references.
		return new garroRioFieldReference(field, new garroRioThisReference());
	}
	
	private void traverseChildren(garroRioConfigNode node) {
		// The size is read on every pass, so children added during the walk are visited too.
		for(int i = 0; i < node.children.size(); i++) {
			((garroRioConfigNode)node.children.get(i)).traverse(this);
		}
	}
}

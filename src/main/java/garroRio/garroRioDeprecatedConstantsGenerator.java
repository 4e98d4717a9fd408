/*
 * Generates com.is2t.microej.microui.Constants, an interface whose Javadoc marks it deprecated and
 * points to the String-based functions. The inherited traversal in visit calls the overridden
 * methods. Each event generator kind adds one int field named exactly after the generator, with
 * its id as the value and its own deprecation Javadoc. Other node kinds add nothing. The collected
 * fields become the interface members, and the result is stored in compilationUnit.
 */
package garroRio;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public final class garroRioDeprecatedConstantsGenerator extends garroRioConfigVisitor {
	public garroRioDeprecatedConstantsGenerator(com.militsa.tools.garroRioContext state) {
		super(state);
		deprecatedEntries = new ArrayList();
	}

	@Override
	public final void visit(garroRioConfigRoot top) {
		// create new Constants type
		garroRioInterfaceDeclaration constants = new garroRioInterfaceDeclaration(qualifiedName("com.is2t.microej.microui", "Constants"));
		
		super.visit(top);
		
		// collect the generated fields
		garroRioFieldDeclaration[] fields = new garroRioFieldDeclaration[deprecatedEntries.size()];
		deprecatedEntries.toArray(fields);
		// Clearing here does not affect the fields array, which already holds the collected
		// references, and it leaves the list empty for a later visit.
		deprecatedEntries.clear();
		
		// attach the new fields
		StringBuilder b = new StringBuilder();
		b.append("This interface is deprecated. Please use the matching functions with a String.");
		// The platform line separator splits the Javadoc text into lines, so the generated text
		// differs between operating systems.
		b.append(System.getProperty("line.separator"));
		b.append("@see {@link EventGenerator} class comment");
		b.append(System.getProperty("line.separator"));
		b.append("@deprecated");
		constants.setMembers(garroRioModifiers.defaultModifiers(), new garroRioTypeReference[0], new garroRioMethodDeclaration[0], fields);
		constants.comments=new garroRioComment[]{new garroRioJavadoc(b.toString())};
		
		// create the new compilation unit
		compilationUnit = new garroRioCompilationUnit(splitName("com.is2t.microej.microui"), "Constants".toCharArray(), new garroRioTypeDeclaration[]{constants});
	}
	
	@Override
	public final void visitCommands(garroRioCommands c) { addEntry(c); }
	@Override
	public final void visitButtons(garroRioButtons c) { addEntry(c); }
	@Override
	public final void visitTouch(garroRioTouch c) { addEntry(c); }
	@Override
	public final void visitMultitouch(garroRioMultitouch c) { addEntry(c); }
	@Override
	public final void visitPointer(garroRioPointer c) { addEntry(c); }
	@Override
	public final void visitStates(garroRioStates c) { addEntry(c); }
	@Override
	public final void visitGenericEvents(garroRioGenericEvents c) { addEntry(c); }
	
	@Override
	public final void visitFonts(garroRioFonts node) {}
	@Override
	public final void visitDisplay(garroRioDisplay node) {}
	@Override
	public final void visitResources(garroRioResources node) {}
	@Override
	public final void visitClass(garroRioClassNode node) {}
	@Override
	public final void visitProperty(garroRioProperty node) {}
	
	private void addEntry(garroRioEventGenerator config) {
		// build field comment
		StringBuilder b = new StringBuilder();
		b.append("@see {@link Constants} interface comment");
		b.append(System.getProperty("line.separator"));
		b.append("@deprecated");
		
		// create integer value
		garroRioIntLiteral idLiteral = new garroRioIntLiteral(config.id);
		
		// create the field and add it to the list
		garroRioFieldDeclaration field = new garroRioFieldDeclaration(new garroRioModifiers(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL), garroRioTypeReference.intType(), null, config.name, idLiteral);
		field.javadoc = new garroRioJavadoc(b.toString());
		deprecatedEntries.add(field);
	}
	
	private ArrayList deprecatedEntries;
}

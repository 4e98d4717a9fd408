/*
 * Generates the Java interface com.is2t.microej.microui.bsp.Constants from a configuration tree.
 * visit creates an empty interface and lets the inherited traversal call the overridden visit
 * methods. Each event generator kind (commands, buttons, touch, multitouch, pointer, states,
 * generic events) adds an int ID field and a String symbol field to entries. Fonts, display,
 * resources, class and property nodes add nothing. After traversal the collected fields become the
 * interface members, and the result is stored in compilationUnit.
 */
package garroRio;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public final class garroRioBspConstantsGenerator extends garroRioConfigVisitor {
	public garroRioBspConstantsGenerator(com.militsa.tools.garroRioContext state) {
		super(state);
		entries = new ArrayList();
		// One String type reference, shared by every symbol field that addEntry creates.
		symbolType = new garroRioTypeReference(splitName("java.lang.String"), 0);
	}

	@Override
	public final void visit(garroRioConfigRoot top) {
		// create new Constants type
		garroRioInterfaceDeclaration constants = new garroRioInterfaceDeclaration(qualifiedName("com.is2t.microej.microui.bsp", "Constants"));
		
		// Traversal must come between creating the interface and reading entries, because the
		// visit overrides below fill entries during it.
		super.visit(top);
		
		// collect the generated fields
		garroRioFieldDeclaration[] fields = new garroRioFieldDeclaration[entries.size()];
		entries.toArray(fields);
		
		// attach the new fields
		constants.setMembers(garroRioModifiers.defaultModifiers(), new garroRioTypeReference[0], new garroRioMethodDeclaration[0], fields);
		
		// create the new compilation unit
		compilationUnit = new garroRioCompilationUnit(splitName("com.is2t.microej.microui.bsp"), "Constants".toCharArray(), new garroRioTypeDeclaration[]{constants});
		
		// Emptying entries lets a later visit start with no fields; the fields array already holds
		// the collected ones.
		entries.clear();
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
	
	/**
	 * For a generator named FOO with id 3, this adds MICROUI_EVENTGEN_ID_FOO = 3 and then
	 * MICROUI_EVENTGEN_SYMBOL_FOO = "MICROUI_EVENTGEN_FOO". The symbol's value leaves out the
	 * SYMBOL_ part of its field name.
	 */
	private void addEntry(garroRioEventGenerator config) {
		// create integer value
		garroRioIntLiteral idLiteral = new garroRioIntLiteral(config.id);
		
		// create the symbol string field
		garroRioStringLiteral symbol = new garroRioStringLiteral(concatChars("MICROUI_EVENTGEN_", config.name));
		garroRioFieldDeclaration symbolField = new garroRioFieldDeclaration(new garroRioModifiers(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL), symbolType, null, concatChars("MICROUI_EVENTGEN_SYMBOL_", config.name), symbol);
		
		// create the ID field
		garroRioFieldDeclaration idField = new garroRioFieldDeclaration(new garroRioModifiers(Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL), garroRioTypeReference.intType(), null, concatChars("MICROUI_EVENTGEN_ID_", config.name), idLiteral);
		
		// add both fields to the list
		entries.add(idField);
		entries.add(symbolField);
	}
	
	private static char[] concatChars(String prefix, char[] name) {
		return (prefix + new String(name)).toCharArray();
	}
	private garroRioTypeReference symbolType;
	private ArrayList entries;
}

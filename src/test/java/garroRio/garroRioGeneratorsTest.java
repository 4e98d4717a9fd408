/*
 * Tests the three generators by building small configuration trees with helper methods, traversing
 * them, and turning the produced AST back into text. code renders each expression kind recursively
 * as Java-like source. fields, fieldNames and init reduce a type or its init method to strings
 * that are compared with expected lists. The tests fix how fields are named and ordered, the order
 * of statements in init, and the property strings. They also check that disabled generators and
 * generators outside the input pump leave nothing behind.
 */
package garroRio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.militsa.tools.garroRioContext;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;

class garroRioGeneratorsTest {
	/**
	 * Sets the id and name and attaches the generator to parent; the type parameter lets callers
	 * set subclass fields on the result without a cast.
	 */
	private static <T extends garroRioEventGenerator> T generator(garroRioConfigNode parent, T generator, int id, String name) {
		generator.id = id;
		generator.name = name.toCharArray();
		parent.add(generator);
		return generator;
	}
	
	/**
	 * Priority 5 reappears in init as this.display0.setPriority(5).
	 */
	private static garroRioDisplay display(garroRioConfigNode parent) {
		garroRioDisplay display = new garroRioDisplay();
		display.priority = 5;
		parent.add(display);
		return display;
	}
	
	/**
	 * Priority 3 reappears in init as this.inputPump.setPriority(3).
	 */
	private static garroRioInputPump pump(garroRioConfigNode parent) {
		garroRioInputPump pump = new garroRioInputPump();
		pump.priority = 3;
		parent.add(pump);
		return pump;
	}
	
	private static garroRioGenericEvents generic(garroRioConfigNode parent, int id, String className) {
		// The name is G plus the id, so id 4 gives G4, which the bsp constants appear in field
		// names such as MICROUI_EVENTGEN_ID_G4.
		garroRioGenericEvents generic = generator(parent, new garroRioGenericEvents(), id, "G" + id);
		generic.className = className.toCharArray();
		return generic;
	}
	
	/**
	 * Every property is k and v, so it renders as setProperty("k", "v").
	 */
	private static void property(garroRioConfigNode parent) {
		garroRioProperty property = new garroRioProperty();
		property.key = "k".toCharArray();
		property.value = "v".toCharArray();
		parent.add(property);
	}
	
	private static void font(garroRioConfigNode parent, String name) {
		garroRioFontFile font = new garroRioFontFile();
		// A relative path under fonts; in the expected property strings it appears as
		// resources/fonts/x.fnt_raw.
		font.file = new File("fonts", name);
		parent.add(font);
	}
	
	private static String name(char[][] qualifiedName) {
		return new String(garroRioCharArrays.join(qualifiedName, '.'));
	}
	
	// field name -> "modifiers type = value"
	private static TreeMap<String, String> fields(garroRioTypeDeclaration type) {
		// A TreeMap sorts by field name, so keySet comparisons check alphabetical order;
		// fieldNames is the helper that keeps declaration order.
		TreeMap<String, String> result = new TreeMap<>();
		for(garroRioFieldDeclaration field : type.fields) {
			// Modifiers print as raw bits: 25 is PUBLIC 1 plus STATIC 8 plus FINAL 16, and 2 is
			// PRIVATE.
			result.put(new String(field.name), field.modifiers.bits + " " + name(field.type.qualifiedName) + (field.initialization == null ? "" : " = " + code(field.initialization)));
		}
		return result;
	}
	
	private static List<String> fieldNames(garroRioTypeDeclaration type) {
		List<String> result = new ArrayList<>();
		for(garroRioFieldDeclaration field : type.fields) {
			result.add(new String(field.name));
		}
		return result;
	}
	
	/**
	 * Anything not matched falls through to the method-call cast, so a node of another kind, such
	 * as a null literal, ends in a ClassCastException.
	 */
	private static String code(garroRioStatement node) {
		if(node instanceof garroRioIntLiteral) {
			return "" + ((garroRioIntLiteral)node).value;
		} else if(node instanceof garroRioStringLiteral) {
			return "\"" + new String(((garroRioStringLiteral)node).value) + "\"";
		} else if(node instanceof garroRioThisReference) {
			return "this";
		} else if(node instanceof garroRioFieldReference) {
			garroRioFieldReference reference = (garroRioFieldReference)node;
			return code(reference.receiver) + "." + new String(reference.field.name);
		} else if(node instanceof garroRioArrayInitializer) {
			return "{" + codes(((garroRioArrayInitializer)node).expressions) + "}";
		} else if(node instanceof garroRioAllocation) {
			garroRioAllocation allocation = (garroRioAllocation)node;
			// Only the last name part is printed, so an allocation of a fully qualified
			// SystemDisplay reads new SystemDisplay(0).
			return "new " + new String(allocation.type.qualifiedName[allocation.type.qualifiedName.length - 1]) + "(" + codes(allocation.arguments) + ")";
		} else if(node instanceof garroRioAssignment) {
			return code(((garroRioAssignment)node).lhs) + " = " + code(((garroRioAssignment)node).expression);
		}
		garroRioMethodCall call = (garroRioMethodCall)node;
		return code(call.target) + "." + new String(call.methodName) + "(" + codes(call.arguments) + ")";
	}
	
	private static String codes(garroRioExpression[] nodes) {
		List<String> result = new ArrayList<>();
		for(garroRioExpression node : nodes) {
			result.add(code(node));
		}
		// Arguments are joined with a comma and a space; an empty array gives an empty string, so
		// a call with no arguments prints as new SystemInputPump().
		return String.join(", ", result);
	}
	
	private static garroRioSystemImplGenerator system(garroRioConfigRoot root) {
		// Each call makes a fresh context and generator, so no two tests share generator state.
		garroRioSystemImplGenerator generator = new garroRioSystemImplGenerator(new garroRioContext());
		root.traverse(generator);
		return generator;
	}
	
	private static List<String> init(garroRioSystemImplGenerator generator) {
		// Takes the first method of the first type and fails the test unless that method is init.
		garroRioMethodDeclaration init = generator.compilationUnit.types[0].methods[0];
		assertEquals("init", new String(init.name));
		List<String> result = new ArrayList<>();
		for(garroRioStatement statement : init.statements) {
			result.add(code(statement));
		}
		return result;
	}
	
	@Test
	void bspConstantsHoldIdAndSymbolPerGeneratorOnly() {
		garroRioConfigRoot root = new garroRioConfigRoot();
		// A generator under a display and one under a class node are expected to add no constants;
		// only those under the pump count.
		generator(display(root), new garroRioCommands(), 9, "UNDER_DISPLAY");
		garroRioFonts fonts = new garroRioFonts();
		root.add(fonts);
		font(fonts, "a.fnt");
		garroRioClassNode cls = new garroRioClassNode();
		root.add(cls);
		generator(cls, new garroRioCommands(), 8, "UNDER_CLASS");
		root.add(new garroRioResources());
		garroRioInputPump pump = pump(root);
		generator(pump, new garroRioButtons(), 3, "BUTTONS");
		property(generic(pump, 4, "a.A"));
		garroRioBspConstantsGenerator generator = new garroRioBspConstantsGenerator(new garroRioContext());
		root.traverse(generator);
		
		garroRioTypeDeclaration constants = generator.compilationUnit.types[0];
		assertTrue(constants instanceof garroRioInterfaceDeclaration);
		assertTrue(name(constants.qualifiedName).endsWith(".bsp.Constants"));
		// Each enabled generator under the pump adds an id field and then a symbol field, in tree
		// order; the property under G4 adds nothing.
		assertEquals(List.of("MICROUI_EVENTGEN_ID_BUTTONS", "MICROUI_EVENTGEN_SYMBOL_BUTTONS", "MICROUI_EVENTGEN_ID_G4", "MICROUI_EVENTGEN_SYMBOL_G4"), fieldNames(constants));
		assertEquals("25 int = 3", fields(constants).get("MICROUI_EVENTGEN_ID_BUTTONS"));
		// The symbol value is MICROUI_EVENTGEN_ followed by the generator name.
		assertEquals("25 java.lang.String = \"MICROUI_EVENTGEN_BUTTONS\"", fields(constants).get("MICROUI_EVENTGEN_SYMBOL_BUTTONS"));
		
		// a second tree starts empty
		garroRioConfigRoot other = new garroRioConfigRoot();
		generator(other, new garroRioCommands(), 1, "COMMANDS");
		// Traversing a new root with the same instance must give only that tree's fields, with
		// nothing left over from the first tree.
		other.traverse(generator);
		assertEquals(List.of("MICROUI_EVENTGEN_ID_COMMANDS", "MICROUI_EVENTGEN_SYMBOL_COMMANDS"), fieldNames(generator.compilationUnit.types[0]));
	}
	
	@Test
	void deprecatedConstantsNameEachGeneratorWithItsId() {
		garroRioConfigRoot root = new garroRioConfigRoot();
		garroRioInputPump pump = pump(root);
		generator(pump, new garroRioButtons(), 3, "BUTTONS");
		generator(pump, new garroRioPointer(), 7, "POINTER");
		garroRioDeprecatedConstantsGenerator generator = new garroRioDeprecatedConstantsGenerator(new garroRioContext());
		root.traverse(generator);
		
		garroRioTypeDeclaration constants = generator.compilationUnit.types[0];
		assertTrue(name(constants.qualifiedName).endsWith(".microui.Constants"));
		// Field names are the generator names as given, and each holds its id; for example,
		// POINTER is 7.
		assertEquals(List.of("BUTTONS", "POINTER"), fieldNames(constants));
		assertEquals("25 int = 7", fields(constants).get("POINTER"));
		// Both the second field's javadoc and the type's first comment must end with the
		// deprecated tag.
		assertTrue(constants.fields[1].javadoc.text.endsWith("@deprecated"));
		assertTrue(constants.comments[0].text.endsWith("@deprecated"));
	}
	
	@Test
	void systemImplCreatesAndWiresEachElementInInit() {
		garroRioConfigRoot root = new garroRioConfigRoot();
		display(root);
		garroRioInputPump pump = pump(root);
		generator(pump, new garroRioCommands(), 1, "COMMANDS");
		garroRioPointer pointer = generator(pump, new garroRioPointer(), 2, "POINTER");
		pointer.buttonCount = 1;
		pointer.width = 320;
		pointer.height = 240;
		garroRioSystemImplGenerator generator = system(root);
		
		garroRioClassDeclaration impl = (garroRioClassDeclaration)generator.compilationUnit.types[0];
		String implName = name(impl.qualifiedName);
		assertTrue(implName.endsWith(".microui.SystemMicroUIImpl"));
		assertTrue(name(impl.superclass.qualifiedName).endsWith(".microui.SystemMicroUI"));
		assertEquals("SystemMicroUIImpl", new String(impl.constructors[0].name));
		// Modifier bits 2 mean private, and the field type ends in geg.SystemPointer.
		assertTrue(fields(impl).get("pointer2").matches("2 .*\\.geg\\.SystemPointer"));
		// Sorted names: each generator field is its kind plus its id, the display field is
		// display0, and the pump field is inputPump with no number.
		assertEquals(List.of("commands1", "display0", "inputPump", "pointer2"), new ArrayList<>(fields(impl).keySet()));
		// init creates each element in tree order and follows it with its setup. The display gets
		// its priority, and the pump gets its priority and then addToSystemPool. Each generator is
		// created and then added to the pool, and the pointer receives buttonCount, width and
		// height as constructor arguments 1, 320 and 240.
		assertEquals(List.of(
			"this.display0 = new SystemDisplay(0)", "this.display0.setPriority(5)",
			"this.inputPump = new SystemInputPump()", "this.inputPump.setPriority(3)", "this.inputPump.addToSystemPool()",
			"this.commands1 = new SystemCommand()", "this.commands1.addToSystemPool()",
			"this.pointer2 = new SystemPointer(1, 320, 240)", "this.pointer2.addToSystemPool()"), init(generator));
		// The system properties hold one value, the impl class name, and microui.require names the
		// same class.
		assertEquals(List.of(implName), new ArrayList<>(generator.systemProperties.values()));
		assertEquals(implName, generator.microuiProperties.getProperty("microui.require"));
	}
	
	@Test
	void statesTakeOneOrTwoMasksAndDisabledGeneratorsAreLeftOut() {
		garroRioConfigRoot root = new garroRioConfigRoot();
		garroRioInputPump pump = pump(root);
		generator(pump, new garroRioStates(), 1, "S1").enableMask = new int[]{1, 2};
		garroRioStates both = generator(pump, new garroRioStates(), 2, "S2");
		both.enableMask = new int[]{3};
		both.disableMask = new int[]{4};
		// A disabled generator must get no field and no statements in init.
		generator(pump, new garroRioButtons(), 3, "OFF").enabled = false;
		garroRioSystemImplGenerator generator = system(root);
		
		assertEquals(List.of("inputPump", "states1", "states2"), new ArrayList<>(fields(generator.compilationUnit.types[0]).keySet()));
		// subList(3, 7) skips the three pump lines, since with no display init starts with the
		// pump.
		assertEquals(List.of(
			"this.states1 = new SystemStates({1, 2})", "this.states1.addToSystemPool()",
			"this.states2 = new SystemStates({3}, {4})", "this.states2.addToSystemPool()"), init(generator).subList(3, 7));
		// 7 is 3 pump lines plus 2 per states generator, so OFF adds nothing.
		assertEquals(7, init(generator).size());
	}
	
	@Test
	void listenersAndTouchGeneratorsUseTheDisplayField() {
		garroRioConfigRoot root = new garroRioConfigRoot();
		garroRioDisplay display = display(root);
		garroRioInputPump pump = pump(root);
		generator(pump, new garroRioButtons(), 1, "BUTTONS").listener = display;
		generator(pump, new garroRioTouch(), 2, "TOUCH").display = display;
		garroRioMultitouch multitouch = generator(pump, new garroRioMultitouch(), 3, "MULTI");
		multitouch.display = display;
		multitouch.pointCount = 5;
		List<String> init = init(system(root));
		
		assertEquals("this.buttons1.setEventHandler(this.display0.getEventSerializer())", init.get(7));
		// Touch takes the display field as its only argument; index 9 holds its pool call.
		assertEquals("this.touch2 = new TouchScreenPointer(this.display0)", init.get(8));
		// Multitouch at index 10 takes the display field and the point count 5.
		assertEquals("this.multitouch3 = new Multitouch(this.display0, 5)", init.get(10));
	}
	
	@Test
	void genericGeneratorsAndFontsFillTheProperties() {
		garroRioConfigRoot root = new garroRioConfigRoot();
		garroRioInputPump pump = pump(root);
		property(generic(pump, 1, "a.A"));
		generic(pump, 2, "b.B");
		garroRioGenericEvents off = generic(pump, 3, "c.C");
		off.enabled = false;
		property(off);
		garroRioFonts fonts = new garroRioFonts();
		root.add(fonts);
		font(fonts, "x.fnt");
		font(fonts, "y.fnt");
		garroRioSystemImplGenerator generator = system(root);
		
		assertEquals(List.of(
			"this.generic1 = this.newGenericEventGenerator(\"a.A\")", "this.generic1.addToSystemPool()", "this.generic1.setProperty(\"k\", \"v\")",
			"this.generic2 = this.newGenericEventGenerator(\"b.B\")", "this.generic2.addToSystemPool()"), init(generator).subList(3, 8));
		// 8 is 3 pump lines, plus 3 for generic1 with its property, plus 2 for generic2; disabled
		// c.C and its property add nothing.
		assertEquals(8, init(generator).size());
		// Statement 5 is generic1's setProperty call, and its qualifiedNameParts end in
		// GenericEventGenerator.
		assertTrue(name(((garroRioMethodCall)generator.compilationUnit.types[0].methods[0].statements[5]).qualifiedNameParts).endsWith(".GenericEventGenerator"));
		// microui.eventgen joins the class names of enabled generic generators with
		// ${path.separator} and has no trailing separator.
		assertEquals("a.A${path.separator}b.B", generator.microuiProperties.getProperty("microui.eventgen"));
		// Each font adds /resources/fonts/name_raw and a colon; the microui.resources line below
		// drops the leading slash and uses ${path.separator}, again after every entry.
		assertEquals("/resources/fonts/x.fnt_raw:/resources/fonts/y.fnt_raw:", generator.systemProperties.getProperty("ej.microui.system.fonts"));
		assertEquals("resources/fonts/x.fnt_raw${path.separator}resources/fonts/y.fnt_raw${path.separator}", generator.microuiProperties.getProperty("microui.resources"));
	}
}

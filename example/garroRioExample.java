/*
 * Builds a configuration tree by hand and runs three generators over it with one shared context.
 * The tree has a display with priority 5, an input pump with priority 3 that feeds buttons, touch,
 * states and generic-event generators, and a font container with one file. Each generator is
 * passed to root.traverse, which fills its compilationUnit. The first type of that unit is printed
 * with its fields and their literal values, and each method statement is printed as an assignment
 * or a call. The system generator is kept in its own variable so that its two property sets can be
 * printed after the loop.
 */
import com.militsa.tools.garroRioContext;
import garroRio.*;
import java.io.File;

/**
 * Builds one configuration tree, runs the three generators on it and prints what they generate.
 * Run after mvn -B -q compile: java -cp target/classes example/garroRioExample.java
 */
public class garroRioExample {
	public static void main(String[] args) {
		// build the tree: a display, a pump with four generators, and one font
		garroRioConfigRoot root = new garroRioConfigRoot();
		garroRioDisplay display = new garroRioDisplay();
		display.priority = 5;
		root.add(display);
		garroRioInputPump pump = new garroRioInputPump();
		pump.priority = 3;
		root.add(pump);
		garroRioButtons buttons = new garroRioButtons();
		buttons.id = 0;
		buttons.name = "BUTTONS".toCharArray();
		buttons.buttonCount = 3;
		buttons.listener = display;
		pump.add(buttons);
		garroRioTouch touch = new garroRioTouch();
		touch.id = 1;
		touch.name = "TOUCH".toCharArray();
		touch.display = display;
		pump.add(touch);
		garroRioStates states = new garroRioStates();
		states.id = 2;
		states.name = "STATES".toCharArray();
		states.enableMask = new int[]{1, 2};
		pump.add(states);
		garroRioGenericEvents generic = new garroRioGenericEvents();
		generic.id = 3;
		generic.name = "GENERIC".toCharArray();
		generic.className = "demo.KeyboardGenerator".toCharArray();
		pump.add(generic);
		garroRioProperty property = new garroRioProperty();
		property.key = "layout".toCharArray();
		property.value = "qwerty".toCharArray();
		generic.add(property);
		garroRioFonts fonts = new garroRioFonts();
		root.add(fonts);
		garroRioFontFile font = new garroRioFontFile();
		font.file = new File("fonts", "sans.fnt");
		fonts.add(font);
		
		// run the three generators
		garroRioContext context = new garroRioContext();
		// Held apart from the array because its systemProperties and microuiProperties are read
		// after the loop.
		garroRioSystemImplGenerator system = new garroRioSystemImplGenerator(context);
		garroRioConfigVisitor[] generators = {new garroRioBspConstantsGenerator(context), new garroRioDeprecatedConstantsGenerator(context), system};
		for(garroRioConfigVisitor generator : generators) {
			root.traverse(generator);
			// Only types[0] is printed, so any further types a unit holds are not shown.
			garroRioTypeDeclaration type = generator.compilationUnit.types[0];
			System.out.println(new String(garroRioCharArrays.join(type.qualifiedName, '.')));
			for(garroRioFieldDeclaration field : type.fields) {
				// A field with no initializer, or with one that is neither an int nor a string
				// literal, prints with no value.
				String value = "";
				if(field.initialization instanceof garroRioIntLiteral) {
					value = " = " + ((garroRioIntLiteral)field.initialization).value;
				} else if(field.initialization instanceof garroRioStringLiteral) {
					value = " = \"" + new String(((garroRioStringLiteral)field.initialization).value) + "\"";
				}
				System.out.println("  field " + new String(garroRioCharArrays.join(field.type.qualifiedName, '.')) + " " + new String(field.name) + value);
			}
			for(garroRioMethodDeclaration method : type.methods) {
				for(garroRioStatement statement : method.statements) {
					if(statement instanceof garroRioAssignment) {
						// The cast assumes an assignment's lhs is a field reference, and the else
						// branch assumes every other statement is a method call; any other shape
						// throws ClassCastException.
						garroRioFieldReference lhs = (garroRioFieldReference)((garroRioAssignment)statement).lhs;
						System.out.println("  " + new String(method.name) + "(): assign " + new String(lhs.field.name));
					} else {
						System.out.println("  " + new String(method.name) + "(): call " + new String(((garroRioMethodCall)statement).methodName));
					}
				}
			}
		}
		
		// print the two property sets
		System.out.println("system properties: " + system.systemProperties);
		System.out.println("microui properties: " + system.microuiProperties);
	}
}

package garroRio;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Builds SystemMicroUIImpl, a subclass of SystemMicroUI. It has one private field per display,
 * input pump and enabled generator, and an init() method that creates and wires them. It also
 * records the class name in the two property sets.
 */
public final class garroRioSystemImplGenerator extends garroRioConfigVisitor {
	// generated properties
	public Properties systemProperties;
	public Properties microuiProperties;
	
	public garroRioSystemImplGenerator(com.militsa.tools.garroRioContext state) {
		super(state);
		systemProperties = new Properties();
		microuiProperties = new Properties();
		elementRefs = new Hashtable();
		
		initializers = new ArrayList();
		statements = new ArrayList();
		typeCache = new Hashtable();
	}
	
	@Override
	public final void visit(garroRioConfigRoot top) {
		// This list only ever contains init().
		ArrayList methodList = new ArrayList();
		systemImpl = new garroRioClassDeclaration(qualifiedName("com.is2t.microej.microui", "SystemMicroUIImpl"));
		systemRef = new garroRioTypeReference(systemImpl);
		// This flag is set before the traversal so that ensureInitialized lets nested touch,
		// multitouch and listener generators proceed instead of traversing again.
		initialized = true;
		super.visit(top);
		
		// summarize all generated information
		garroRioStatement[] initializerStatements = new garroRioStatement[initializers.size()];
		initializers.toArray(initializerStatements);
		
		// create constructor
		garroRioConstructorDeclaration constructor = new garroRioConstructorDeclaration(systemImpl, garroRioModifiers.defaultModifiers(), "SystemMicroUIImpl".toCharArray(), new garroRioParameter[0], initializerStatements);
		garroRioConstructorDeclaration[] constructors = new garroRioConstructorDeclaration[]{constructor};
		
		// create init method
		garroRioStatement[] initStatements = new garroRioStatement[statements.size()];
		statements.toArray(initStatements);
		// The init() body is the statements list in visit order; each field is assigned before any
		// call made on it.
		methodList.add(new garroRioMethodDeclaration(systemImpl, garroRioModifiers.defaultModifiers(), "init".toCharArray(), new garroRioParameter[0], garroRioTypeReference.voidType(), initStatements));
		
		// collect the methods
		garroRioMethodDeclaration[] methods = new garroRioMethodDeclaration[methodList.size()];
		methodList.toArray(methods);
		
		// collect the fields
		garroRioFieldDeclaration[] fields = new garroRioFieldDeclaration[elementRefs.size()];
		// Hashtable values come in no defined order, so the field order does not follow the visit
		// order.
		elementRefs.values().toArray(fields);
		
		// create the class
		garroRioTypeReference superclassRef = new garroRioTypeReference(new garroRioClassDeclaration(qualifiedNameOf("com.is2t.microbsp.microui", "SystemMicroUI".toCharArray())));
		systemImpl.setMembers(garroRioModifiers.defaultModifiers(), new garroRioTypeReference[0], methods, fields);
		systemImpl.superclass = superclassRef;
		systemImpl.constructors = constructors;
		
		// create the new compilation unit
		compilationUnit = new garroRioCompilationUnit(splitName("com.is2t.microej.microui"), "SystemMicroUIImpl".toCharArray(), new garroRioTypeDeclaration[]{systemImpl});
		
		// create property
		// The name parts are joined with dots into the fully qualified name that both properties
		// point at.
		String className = new String(garroRioCharArrays.join(systemImpl.qualifiedName, '.'));
		systemProperties.setProperty("com.is2t.microui.SystemMicroUI", className);
		microuiProperties.setProperty("microui.require", className);
	}
	
	@Override
	public final void visitDisplay(garroRioDisplay display) {
		// For index 0 the name is "display0" before it is encoded.
		char[] fieldName = context.encode(("display" + display.index).toCharArray());
		garroRioTypeReference classRef = new garroRioTypeReference(lookupType("com.is2t.microbsp.microui.io", "SystemDisplay"));
		garroRioFieldDeclaration field = newField(classRef, fieldName);
		// The field is registered under the display node so that touch and multitouch can look it
		// up through their display reference.
		elementRefs.put(display, field);
		
		// create constructor
		garroRioExpression[] arguments = new garroRioExpression[]{new garroRioIntLiteral(display.index)};
		garroRioAllocation allocation = new garroRioAllocation(classRef, arguments);
		garroRioAssignment statement = new garroRioAssignment(fieldAccess(field), allocation);
		statements.add(statement);
		
		// set priority
		arguments = new garroRioExpression[1];
		arguments[0] = new garroRioIntLiteral(display.priority);
		garroRioMethodCall setPriority = new garroRioMethodCall(encodeName("setPriority"), classRef, fieldAccess(field), arguments);
		statements.add(setPriority);
	}
	
	@Override
	public final void visitCommands(garroRioCommands commands) {
		// Commands takes no constructor arguments; registerGenerator turns the null into an empty
		// array.
		registerComponent(commands, null, "commands", "com.is2t.microbsp.microui.geg", "SystemCommand");
	}

	@Override
	public final void visitButtons(garroRioButtons buttons) {
		garroRioIntLiteral buttonCount = new garroRioIntLiteral(buttons.buttonCount);
		registerComponent(buttons, new garroRioExpression[]{buttonCount}, "buttons", "com.is2t.microbsp.microui.geg", "SystemButtons");
	}
	
	@Override
	public final void visitPointer(garroRioPointer pointer) {
		// These arguments are positional: button count, width, then height.
		garroRioExpression[] arguments = new garroRioExpression[3];
		arguments[0] = new garroRioIntLiteral(pointer.buttonCount);
		arguments[1] = new garroRioIntLiteral(pointer.width);
		arguments[2] = new garroRioIntLiteral(pointer.height);
		registerComponent(pointer, arguments, "pointer", "com.is2t.microbsp.microui.geg", "SystemPointer");
	}
	
	@Override
	public final void visitTouch(garroRioTouch touch) {
		// The method returns early unless visit() has already set initialized.
		if(!ensureInitialized(touch.parent)) {
			return;
		}
		
		garroRioExpression[] arguments = new garroRioExpression[1];
		// The display's field must already be in elementRefs, so the display must be visited
		// before this node.
		arguments[0] = fieldAccess((garroRioFieldDeclaration)elementRefs.get(touch.display));
		registerComponent(touch, arguments, "touch", "com.is2t.microbsp.microui.geg", "TouchScreenPointer");
	}
	
	@Override
	public final void visitMultitouch(garroRioMultitouch multitouch) {
		if(!ensureInitialized(multitouch.parent)) {
			return;
		}
		
		garroRioExpression[] arguments = new garroRioExpression[2];
		arguments[0] = fieldAccess((garroRioFieldDeclaration)elementRefs.get(multitouch.display));
		arguments[1] = new garroRioIntLiteral(multitouch.pointCount);
		registerComponent(multitouch, arguments, "multitouch", "com.is2t.microbsp.microui.geg.multitouch", "Multitouch");
	}
	
	@Override
	public final void visitStates(garroRioStates states) {
		garroRioArrayInitializer enableMask = buildIndexList(states.enableMask);
		garroRioArrayInitializer disableMask = buildIndexList(states.disableMask);
		
		garroRioExpression[] arguments;
		// With no disable mask, the one-argument constructor form is generated.
		if(disableMask==null) {
			arguments = new garroRioExpression[1];
			arguments[0] = enableMask;
		} else {
			arguments = new garroRioExpression[2];
			arguments[0] = enableMask;
			arguments[1] = disableMask;
		}
		
		registerComponent(states, arguments, "states", "com.is2t.microbsp.microui.geg", "SystemStates");
	}
	
	@Override
	public final void visitGenericEvents(garroRioGenericEvents generic) {
		garroRioExpression[] arguments = new garroRioExpression[1];
		arguments[0] = new garroRioStringLiteral(generic.className);
		
		// save the enclosing generator's field and register this one
		garroRioFieldDeclaration oldRef = genericRef;
		genericRef = registerGenerator(generic, arguments, "generic", "ej.microui.event.generator", "GenericEventGenerator", true);
		// a disabled generator is not recorded and its properties are not set
		if(genericRef==null) {
			genericRef = oldRef;
			return;
		}
		
		// update information about the generator and add it
		String oldProp = microuiProperties.getProperty("microui.eventgen");
		String newProp = new String(generic.className);
		if(oldProp==null) {
			oldProp = newProp;
		} else {
			oldProp += "${path.separator}" + newProp;
		}
		microuiProperties.setProperty("microui.eventgen", oldProp);
		
		// visit nested elements
		super.visitGenericEvents(generic);
		
		// restore the enclosing generator's field
		genericRef = oldRef;
	}
	
	@Override
	public final void visitInputPump(garroRioInputPump pump) {
		// create field
		char[] fieldName = context.encode("inputPump".toCharArray());
		garroRioTypeDeclaration type = lookupType("com.is2t.microbsp.microui.io", "SystemInputPump");
		garroRioTypeReference classRef = new garroRioTypeReference(type);
		garroRioFieldDeclaration field = newField(classRef, fieldName);
		elementRefs.put(pump, field);
		
		// create constructor
		garroRioExpression[] arguments = new garroRioExpression[0];
		garroRioAllocation allocation = new garroRioAllocation(classRef, arguments);
		garroRioAssignment statement = new garroRioAssignment(fieldAccess(field), allocation);
		statements.add(statement);
		
		// set priority
		arguments = new garroRioExpression[1];
		arguments[0] = new garroRioIntLiteral(pump.priority);
		garroRioMethodCall setPriority = new garroRioMethodCall(encodeName("setPriority"), classRef, fieldAccess(field), arguments);
		statements.add(setPriority);
		
		// add to system pool
		arguments = new garroRioExpression[0];
		garroRioMethodCall addToSystemPool = new garroRioMethodCall(encodeName("addToSystemPool"), classRef, fieldAccess(field), arguments);
		statements.add(addToSystemPool);
		
		// Children are visited last, so their statements follow the pump's statements in init().
		super.visitInputPump(pump);
	}
	
	@Override
	public final void visitFonts(garroRioFonts fonts) {
		// The accumulators are reset for each fonts node, and the last fonts node visited decides
		// both properties.
		fontPaths = "";
		resourcePaths = "";
		super.visitFonts(fonts);
		
		// Backslashes become forward slashes, so the properties look the same whatever the host's
		// File.separatorChar.
		fontPaths = fontPaths.replace('\\', '/');
		resourcePaths = resourcePaths.replace('\\', '/');
		systemProperties.setProperty("ej.microui.system.fonts", fontPaths);
		microuiProperties.setProperty("microui.resources", resourcePaths);
	}
	
	@Override
	public final void visitFile(garroRioFontFile font) {
		// let the base visitor handle the file first
		super.visitFile(font);
		
		// gather font location
		String fontFolder = "resources.fonts".replace('.', File.separatorChar);
		File fontFile = new File(fontFolder, font.file.getName());
		String filePath = fontFile.getPath() + "_raw";
		
		// add file and filters
		fontPaths = fontPaths + File.separatorChar + filePath + ":";
		resourcePaths = resourcePaths + filePath + "${path.separator}";
	}
	
	/**
	 * This override does not call super, so resources generate nothing and their children are not
	 * visited.
	 */
	@Override
	public final void visitResources(garroRioResources resources) {
	}
	
	@Override
	public final void visitClass(garroRioClassNode cls) {
	}
	
	@Override
	public final void visitProperty(garroRioProperty prop) {
		// prepare expression
		garroRioExpression[] arguments = new garroRioExpression[2];
		arguments[0] = new garroRioStringLiteral(prop.key);
		arguments[1] = new garroRioStringLiteral(prop.value);
		
		// The call targets the field of the enclosing generic event generator held in genericRef.
		garroRioMethodCall methodInvocation = new garroRioMethodCall(encodeName("setProperty"), genericRef.type, fieldAccess(genericRef), arguments);
		statements.add(methodInvocation);
	}
	
	// returns the uniquified type identity
	// accesses a cache system to prevent reifying the same class
	private garroRioTypeDeclaration lookupType(String packageName, String simpleName) {
		// see if the type is cached
		char[][] name = qualifiedName(packageName, simpleName);
		garroRioTypeDeclaration type = (garroRioTypeDeclaration)typeCache.get(name);
		
		// create the entry if not there and add to cache
		if(type==null) {
			// The new type is cached under the exact name array returned by qualifiedName.
			type = new garroRioClassDeclaration(name);
			typeCache.put(name, type);
		}
		
		return type;
	}
	
	// checks whether the SystemMicroUI is initialized, traversing the configuration from the given node if not
	private boolean ensureInitialized(garroRioConfigNode node) {
		// When visit() has not started, the traversal runs from the given node and false tells the
		// caller to skip its own work.
		if(!initialized) {
			node.traverse(this);
			return false;
		}
		
		return true;
	}
	
	// this method implements the event generator creation code
	private garroRioFieldDeclaration registerComponent(garroRioEventGenerator config, garroRioExpression[] arguments, String defaultName, String packageName, String simpleName) {
		return registerGenerator(config, arguments, defaultName, packageName, simpleName, false);
	}
	
	private garroRioFieldDeclaration registerGenerator(garroRioEventGenerator config, garroRioExpression[] arguments, String defaultName, String packageName, String simpleName, boolean isGeneric) {
		// ensure initialization is complete before compiling
		if(config.listener!=null) {
			if(!ensureInitialized(config.parent)) {
				return null;
			}
		}
		
		// continue only if needed
		if(!config.isEnabled()) {
			return null;
		}
		
		// calculate variable identity
		char[] varName = context.encode((defaultName + config.id).toCharArray());
		
		// lookup/create the reference for the component name
		garroRioTypeDeclaration type = lookupType(packageName, simpleName);
		garroRioTypeReference classRef = new garroRioTypeReference(type);
		
		// create the field that holds the component in the class and register it
		garroRioFieldDeclaration field = newField(classRef, varName);
		elementRefs.put(config, field);
		
		// create constructor or initializer
		garroRioExpression creation;
		// Generic generators are obtained by calling newGenericEventGenerator(className) on this,
		// not by direct allocation.
		if(isGeneric) {
			creation = new garroRioMethodCall(encodeName("newGenericEventGenerator"), systemRef, new garroRioThisReference(), arguments);
		} else {
			// A null argument array means the no-argument constructor.
			if(arguments==null) {
				arguments = new garroRioExpression[0];
			}
			creation = new garroRioAllocation(classRef, arguments);
		}
		
		// create statement
		garroRioAssignment statement = new garroRioAssignment(fieldAccess(field), creation);
		statements.add(statement);
		
		// add to system pool
		garroRioMethodCall addToSystemPool = new garroRioMethodCall(encodeName("addToSystemPool"), classRef, fieldAccess(field), new garroRioExpression[0]);
		statements.add(addToSystemPool);
		
		// set event handler
		garroRioEventListener listener = config.listener;
		
		if(listener!=null) {
			// The listener must already be registered in elementRefs; if it is not, get returns
			// null and reading .type throws NullPointerException.
			garroRioExpression getEventSerializer = new garroRioMethodCall(encodeName("getEventSerializer"), ((garroRioFieldDeclaration)elementRefs.get(listener)).type, new garroRioFieldReference((garroRioFieldDeclaration)elementRefs.get(listener), new garroRioThisReference()), new garroRioExpression[0]);
			garroRioExpression setEventHandler = new garroRioMethodCall(encodeName("setEventHandler"), classRef, fieldAccess(field), new garroRioExpression[]{getEventSerializer});
			statements.add(setEventHandler);
		}
		
		// return the field for future references
		return field;
	}
	
	// returns the name of the method in the context of the analysis
	private char[] encodeName(String methodName) {
		return context.encode(methodName.toCharArray());
	}
	
	// creates a private field of the generated class
	private garroRioFieldDeclaration newField(garroRioTypeReference type, char[] name) {
		// The field is declared on SystemMicroUIImpl through systemRef.
		return new garroRioFieldDeclaration(new garroRioModifiers(Modifier.PRIVATE), type, systemRef, name);
	}
	
	// builds an int array initializer from the given numbers
	private static garroRioArrayInitializer buildIndexList(int[] source) {
		// A null mask is passed through as null so the caller can omit that argument.
		if(source==null) {
			return null;
		}
		
		garroRioExpression[] contents = new garroRioExpression[source.length];
		
		// The loop fills the array from the last index down; an empty source gives an empty
		// initializer.
		for(int i = contents.length;
			--i >= 0;) {
			contents[i] = new garroRioIntLiteral(source[i]);
		}
		
		return new garroRioArrayInitializer(contents, garroRioTypeReference.intArrayType(1));
	}
	
	private String fontPaths;
	private String resourcePaths;
	private garroRioClassDeclaration systemImpl;										// generated class
	private garroRioTypeReference systemRef;													// reference to the generated class
	
	private Hashtable elementRefs;							// config node -> its field (used for initialization of objects)
	private ArrayList initializers;							// constructor code
	private ArrayList statements;							// init method code
	private boolean initialized;							// initialization state flag
	private Hashtable typeCache;
	/**
	 * This is null until the first generic event generator is visited, and it is restored after
	 * each one.
	 */
	private garroRioFieldDeclaration genericRef;												// field of the enclosing generic event generator
}

package garroRio;

import java.io.File;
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
		// Despite its name, this list holds method declarations, and it only ever contains init().
		ArrayList clinitStatements = new ArrayList();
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
		garroRioConstructorDeclaration initializer = new garroRioConstructorDeclaration(systemImpl, garroRioModifiers.defaultModifiers(), "SystemMicroUIImpl".toCharArray(), new garroRioParameter[0], initializerStatements);
		// From here on, this local array hides the initializers field.
		garroRioConstructorDeclaration[] initializers = new garroRioConstructorDeclaration[]{initializer};
		
		// create init method
		garroRioStatement[] clinitStatementsArray = new garroRioStatement[statements.size()];
		statements.toArray(clinitStatementsArray);
		// The init() body is the statements list in visit order; each field is assigned before any
		// call made on it.
		clinitStatements.add(new garroRioMethodDeclaration(systemImpl, garroRioModifiers.defaultModifiers(), "init".toCharArray(), new garroRioParameter[0], garroRioTypeReference.voidType(), clinitStatementsArray));
		
		// collect the methods
		garroRioMethodDeclaration[] methods = new garroRioMethodDeclaration[clinitStatements.size()];
		clinitStatements.toArray(methods);
		
		// prepare field denotes
		garroRioFieldDeclaration[] fields = new garroRioFieldDeclaration[elementRefs.size()];
		// Hashtable values come in no defined order, so the field order does not follow the visit
		// order.
		elementRefs.values().toArray(fields);
		
		// create the class
		garroRioTypeReference thisRef = new garroRioTypeReference(new garroRioClassDeclaration(qualifiedNameOf("com.is2t.microbsp.microui", "SystemMicroUI".toCharArray())));
		systemImpl.setMembers(garroRioModifiers.defaultModifiers(), new garroRioTypeReference[0], methods, fields);
		systemImpl.superclass = thisRef;
		systemImpl.constructors = initializers;
		
		// mix-in the new compilation unit
		compilationUnit = new garroRioCompilationUnit(splitName("com.is2t.microej.microui"), "SystemMicroUIImpl".toCharArray(), new garroRioTypeDeclaration[]{systemImpl});
		
		// create property
		char[][] qname = systemImpl.qualifiedName;
		// The name parts are joined with dots into the fully qualified name that both properties
		// point at.
		String declRef = new String(garroRioCharArrays.join(qname, '.'));
		systemProperties.setProperty("com.is2t.microui.SystemMicroUI", declRef);
		microuiProperties.setProperty("microui.require", declRef);
	}
	
	@Override
	public final void visitDisplay(garroRioDisplay i) {
		// For index 0 the name is "display0" before it is encoded.
		char[] fieldName = context.encode(("display" + i.index).toCharArray());
		garroRioTypeReference classRef = new garroRioTypeReference(lookupType("com.is2t.microbsp.microui.io", "SystemDisplay"));
		garroRioFieldDeclaration fieldId = newHandle(classRef, fieldName);
		// The field is registered under the display node so that touch and multitouch can look it
		// up through their display reference.
		elementRefs.put(i, fieldId);
		
		// create constructor
		garroRioExpression[] arguments = new garroRioExpression[]{new garroRioIntLiteral(i.index)};
		garroRioAllocation newRef = new garroRioAllocation(classRef, arguments);
		garroRioAssignment statement = new garroRioAssignment(fieldAccess(fieldId), newRef);
		statements.add(statement);
		
		// set priority
		arguments = new garroRioExpression[1];
		arguments[0] = new garroRioIntLiteral(i.priority);
		garroRioMethodCall setPriority = new garroRioMethodCall(encodeName("setPriority"), classRef, fieldAccess(fieldId), arguments);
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
		garroRioIntLiteral propertyName;
		propertyName = new garroRioIntLiteral(buttons.buttonCount);
		registerComponent(buttons, new garroRioExpression[]{propertyName}, "buttons", "com.is2t.microbsp.microui.geg", "SystemButtons");
	}
	
	@Override
	public final void visitPointer(garroRioPointer i) {
		// These arguments are positional: button count, width, then height.
		garroRioExpression[] arguments = new garroRioExpression[3];
		arguments[0] = new garroRioIntLiteral(i.buttonCount);
		arguments[1] = new garroRioIntLiteral(i.width);
		arguments[2] = new garroRioIntLiteral(i.height);
		registerComponent(i, arguments, "pointer", "com.is2t.microbsp.microui.geg", "SystemPointer");
	}
	
	@Override
	public final void visitTouch(garroRioTouch i) {
		// The method returns early unless visit() has already set initialized.
		if(!ensureInitialized((garroRioConfigNode)i.parent)) {
			return;
		}
		
		garroRioExpression[] arguments;
		arguments = new garroRioExpression[1];
		// The display's field must already be in elementRefs, so the display must be visited
		// before this node.
		arguments[0] = fieldAccess((garroRioFieldDeclaration)elementRefs.get(i.display));
		registerComponent(i, arguments, "touch", "com.is2t.microbsp.microui.geg", "TouchScreenPointer");
	}
	
	@Override
	public final void visitMultitouch(garroRioMultitouch i) {
		if(!ensureInitialized((garroRioConfigNode)i.parent)) {
			return;
		}
		
		garroRioExpression[] arguments;
		arguments = new garroRioExpression[2];
		arguments[0] = fieldAccess((garroRioFieldDeclaration)elementRefs.get(i.display));
		arguments[1] = new garroRioIntLiteral(i.pointCount);
		registerComponent(i, arguments, "multitouch", "com.is2t.microbsp.microui.geg.multitouch", "Multitouch");
	}
	
	@Override
	public final void visitStates(garroRioStates i) {
		garroRioArrayInitializer enableMask = buildIndexList(i.enableMask);
		garroRioArrayInitializer disableMask = buildIndexList(i.disableMask);
		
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
		
		registerComponent(i, arguments, "states", "com.is2t.microbsp.microui.geg", "SystemStates");
	}
	
	@Override
	public final void visitGenericEvents(garroRioGenericEvents i) {
		garroRioExpression[] arguments;
		arguments = new garroRioExpression[1];
		arguments[0] = new garroRioStringLiteral(i.className);
		
		// push current field barrier and set new one
		garroRioFieldDeclaration oldRef = genericRef;
		genericRef = registerGenerator(i, arguments, "generic", "ej.microui.event.generator", "GenericEventGenerator", true);
		// a disabled generator is not recorded and its properties are not set
		if(genericRef==null) {
			genericRef = oldRef;
			return;
		}
		
		// update information about the generator and add it
		String oldProp = microuiProperties.getProperty("microui.eventgen");
		String newProp = new String(i.className);
		if(oldProp==null) {
			oldProp = newProp;
		} else {
			oldProp += "${path.separator}" + newProp;
		}
		microuiProperties.setProperty("microui.eventgen", oldProp);
		
		// visit nested elements
		super.visitGenericEvents(i);
		
		// pop back
		genericRef = oldRef;
	}
	
	@Override
	public final void visitInputPump(garroRioInputPump i) {
		// create field
		char[] fieldName = context.encode("inputPump".toCharArray());
		garroRioTypeDeclaration type = lookupType("com.is2t.microbsp.microui.io", "SystemInputPump");
		garroRioTypeReference classRef = new garroRioTypeReference(type);
		garroRioFieldDeclaration fieldId = newHandle(classRef, fieldName);
		elementRefs.put(i, fieldId);
		
		// create constructor
		garroRioExpression[] arguments = new garroRioExpression[0];
		garroRioAllocation newRef = new garroRioAllocation(classRef, arguments);
		garroRioAssignment statement = new garroRioAssignment(fieldAccess(fieldId), newRef);
		statements.add(statement);
		
		// set priority
		arguments = new garroRioExpression[1];
		arguments[0] = new garroRioIntLiteral(i.priority);
		garroRioMethodCall setPriority = new garroRioMethodCall(encodeName("setPriority"), classRef, fieldAccess(fieldId), arguments);
		statements.add(setPriority);
		
		// add to system pool
		arguments = new garroRioExpression[0];
		garroRioMethodCall addToSystemPool = new garroRioMethodCall(encodeName("addToSystemPool"), classRef, fieldAccess(fieldId), arguments);
		statements.add(addToSystemPool);
		
		// Children are visited last, so their statements follow the pump's statements in init().
		super.visitInputPump(i);
	}
	
	@Override
	public final void visitFonts(garroRioFonts i) {
		// The accumulators are reset for each fonts node, and the last fonts node visited decides
		// both properties.
		fontPaths = "";
		resourcePaths = "";
		super.visitFonts(i);
		
		// Backslashes become forward slashes, so the properties look the same whatever the host's
		// File.separatorChar.
		fontPaths = fontPaths.replace('\\', '/');
		resourcePaths = resourcePaths.replace('\\', '/');
		systemProperties.setProperty("ej.microui.system.fonts", fontPaths);
		microuiProperties.setProperty("microui.resources", resourcePaths);
	}
	
	@Override
	public final void visitFile(garroRioFontFile i) {
		// let the base visitor handle the file first
		super.visitFile(i);
		
		// gather font location
		String res = "resources.fonts".replace('.', File.separatorChar);
		File fontFile = new File(res, i.file.getName());
		String filePath = new String(fontFile.getPath());
		filePath = filePath + "_raw";
		
		// add file and filters
		fontPaths = fontPaths + File.separatorChar + filePath + ":";
		resourcePaths = resourcePaths + filePath + "${path.separator}";
	}
	
	/**
	 * This override does not call super, so resources generate nothing and their children are not
	 * visited.
	 */
	@Override
	public final void visitResources(garroRioResources file) {
	}
	
	@Override
	public final void visitClass(garroRioClassNode cls) {
	}
	
	@Override
	public final void visitProperty(garroRioProperty prop) {
		// prepare expression
		garroRioExpression arguments[] = new garroRioExpression[2];
		arguments[0] = new garroRioStringLiteral(prop.key);
		arguments[1] = new garroRioStringLiteral(prop.value);
		
		// The call targets the field of the enclosing generic event generator held in genericRef.
		garroRioMethodCall methodInvocation = new garroRioMethodCall(encodeName("setProperty"), genericRef.type, fieldAccess(genericRef), arguments);
		statements.add(methodInvocation);
	}
	
	// returns the uniquified type identity
	// accesses a cache system to prevent reifying the same class
	private garroRioTypeDeclaration lookupType(String referencePkg, String referenceName) {
		// see if the type is cached
		char[][] pkgName = qualifiedName(referencePkg, referenceName);
		garroRioTypeDeclaration representative = (garroRioTypeDeclaration)typeCache.get(pkgName);
		
		// create the entry if not there and add to cache
		if(representative==null) {
			// The new type is cached under the exact name array returned by qualifiedName.
			representative = new garroRioClassDeclaration(pkgName);
			typeCache.put(pkgName, representative);
		}
		
		return representative;
	}
	
	// checks whether the SystemMicroUI is initialized, traversing the configuration from the given node if not
	private boolean ensureInitialized(garroRioConfigNode restrictedRef) {
		// When visit() has not started, the traversal runs from the given node and false tells the
		// caller to skip its own work.
		if(!initialized) {
			restrictedRef.traverse(this);
			return false;
		}
		
		return true;
	}
	
	// this method implements the event generator creation code
	private garroRioFieldDeclaration registerComponent(garroRioEventGenerator config, garroRioExpression[] arguments, String defaultName, String referencePkg, String referenceName) {
		return registerGenerator(config, arguments, defaultName, referencePkg, referenceName, false);
	}
	
	private garroRioFieldDeclaration registerGenerator(garroRioEventGenerator config, garroRioExpression[] arguments, String defaultName, String referencePkg, String referenceName, boolean isGG) {
		// ensure initialization is complete before compiling
		if(config.listener!=null) {
			if(!ensureInitialized((garroRioConfigNode)config.parent)) {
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
		garroRioTypeDeclaration type = lookupType(referencePkg, referenceName);
		garroRioTypeReference classRef = new garroRioTypeReference(type);
		
		// create the denote that identifies the current field in the context of the class and register it
		garroRioFieldDeclaration fieldId = newHandle(classRef, varName);
		elementRefs.put(config, fieldId);
		
		// create constructor or initializer
		garroRioExpression newRef;
		// Generic generators are obtained by calling newGenericEventGenerator(className) on this,
		// not by direct allocation.
		if(isGG) {
			newRef = new garroRioMethodCall(encodeName("newGenericEventGenerator"), systemRef, new garroRioThisReference(), arguments);
		} else {
			// A null argument array means the no-argument constructor.
			if(arguments==null) {
				arguments = new garroRioExpression[0];
			}
			newRef = new garroRioAllocation(classRef, arguments);
		}
		
		// create statement
		garroRioAssignment statement = new garroRioAssignment(fieldAccess(fieldId), newRef);
		statements.add(statement);
		
		// add to system pool
		garroRioMethodCall addToSystemPool = new garroRioMethodCall(encodeName("addToSystemPool"), classRef, fieldAccess(fieldId), new garroRioExpression[0]);
		statements.add(addToSystemPool);
		
		// set event handler
		garroRioEventListener recv = config.listener;
		
		if(recv!=null) {
			// The listener must already be registered in elementRefs; if it is not, get returns
			// null and reading .type throws NullPointerException.
			garroRioExpression getEventSerializer = new garroRioMethodCall(encodeName("getEventSerializer"), ((garroRioFieldDeclaration)elementRefs.get(recv)).type, new garroRioFieldReference((garroRioFieldDeclaration)elementRefs.get(recv), new garroRioThisReference()), new garroRioExpression[0]);
			garroRioExpression setEventHandler = new garroRioMethodCall(encodeName("setEventHandler"), classRef, fieldAccess(fieldId), new garroRioExpression[]{getEventSerializer});
			statements.add(setEventHandler);
		}
		
		// return the denote for future references
		return fieldId;
	}
	
	// returns the name of the method in the context of the analysis
	private char[] encodeName(String methodName) {
		return context.encode(methodName.toCharArray());
	}
	
	// creates a field denote
	private garroRioFieldDeclaration newHandle(garroRioTypeReference denote, char[] qname) {
		// Modifier 2 is the private bit. The field is declared on SystemMicroUIImpl through
		// systemRef.
		return new garroRioFieldDeclaration(new garroRioModifiers(2), denote, systemRef, qname);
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
		
		return new garroRioArrayInitializer(contents, garroRioTypeReference.intArrayType(+1));
	}
	
	private String fontPaths;
	private String resourcePaths;
	private garroRioClassDeclaration systemImpl;										// Composition class denote
	private garroRioTypeReference systemRef;													// Method dispatch entry
	
	private Hashtable elementRefs;							// elementID -> elementRef (used for initialization of objects)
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

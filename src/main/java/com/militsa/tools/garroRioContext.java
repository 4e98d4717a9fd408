package com.militsa.tools;

/**
 * Tells the generators under which names generated code refers to fields and methods.
 */
public class garroRioContext {
	public garroRioContext() {
	}
	
	/**
	 * No renaming is in force, so the name is given back as it is.
	 */
	public char[] encode(char[] name) {
		return name;
	}
}

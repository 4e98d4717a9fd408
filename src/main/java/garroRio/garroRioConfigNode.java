package garroRio;

import java.util.ArrayList;

/**
 * A node of the configuration tree; traverse calls the visitor's method for its own kind.
 */
public abstract class garroRioConfigNode {
	public garroRioConfigNode parent;
	public ArrayList children = new ArrayList();
	
	public void add(garroRioConfigNode child) {
		child.parent = this;
		children.add(child);
	}
	
	public abstract void traverse(garroRioConfigVisitor v);
}

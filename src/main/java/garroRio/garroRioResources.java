/*
 * Configuration node with no fields of its own, dispatched to visitResources.
 */
package garroRio;

/**
 * The resources.
 */
public class garroRioResources extends garroRioConfigNode {
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitResources(this);
	}
}

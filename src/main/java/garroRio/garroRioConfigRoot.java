package garroRio;

/**
 * The root of a configuration tree.
 */
public class garroRioConfigRoot extends garroRioConfigNode {
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visit(this);
	}
}

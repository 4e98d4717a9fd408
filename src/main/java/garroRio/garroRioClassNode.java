package garroRio;

/**
 * A class of the configuration.
 */
public class garroRioClassNode extends garroRioConfigNode {
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitClass(this);
	}
}

package garroRio;

/**
 * A property given to the enclosing generic event generator.
 */
public class garroRioProperty extends garroRioConfigNode {
	public char[] key;
	public char[] value;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitProperty(this);
	}
}

package garroRio;

/**
 * The fonts; its children are font files.
 */
public class garroRioFonts extends garroRioConfigNode {
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitFonts(this);
	}
}

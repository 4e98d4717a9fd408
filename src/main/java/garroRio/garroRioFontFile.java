/*
 * Configuration node holding one font file, dispatched to visitFile.
 */
package garroRio;

/**
 * A font file.
 */
public class garroRioFontFile extends garroRioConfigNode {
	public java.io.File file;
	
	@Override
	public void traverse(garroRioConfigVisitor v) {
		v.visitFile(this);
	}
}

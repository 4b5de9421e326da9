package system.Drawing;

/**
 * Marker-Interface used in <code>Font</code> constructor.
 * 
 */
public interface Font$LSystem_Drawing_FontFamily$$$F$LSystem_Drawing_GraphicsUnit$$$ {
	/**
	 * Declares no methods, only these constants, so any class may implement it.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	// Just marker
}

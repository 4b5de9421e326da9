package system.Threading;

/**
 * Marker-Interface used in <code>Timer</code> constructor.
 * 
 */
public interface Timer$LSystem_Threading_TimerCallback$$$LSystem_Object$$$I$I$ {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	// Just marker
}

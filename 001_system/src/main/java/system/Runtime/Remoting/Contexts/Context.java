package system.Runtime.Remoting.Contexts;

/**
 * A remoting context; every object of this process lives in the default one.
 */
public class Context {
    /**
     * The only instance, since the private constructor allows no other.
     */
    private static final Context DEFAULT = new Context();

    private Context() {
    }

    public static Context get_DefaultContext() {
        return DEFAULT;
    }
}

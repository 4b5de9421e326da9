package system.Data.Common;

/**
 * Base of the provider classes that read the rows a DbCommand returns, forward only.
 */
public abstract class DbDataReader extends system.MarshalByRefObject {
    /**
     * The constructors only pass their arguments up to MarshalByRefObject; none sets state of its
     * own.
     */
    protected DbDataReader() {
    }

    protected DbDataReader(system.Runtime.Remoting.Proxies.RealProxy proxy, boolean isTransparentProxy) {
        super(proxy, isTransparentProxy);
    }

    protected DbDataReader(clr.compiler.ITypeable t) {
        super(t);
    }
}

/*
 * Defines a delegate type whose handlers take a sender and ResolveEventArgs and return a Module.
 * Invoke packs the two arguments into an array for MulticastDelegate's dynamic dispatch.
 * BeginInvoke packs the same pair for an asynchronous call, and EndInvoke collects that call's
 * result. The constructors bind the delegate to its target by ITypeable, by method name, or by
 * MethodInfo.
 */
package system.Reflection;

import clr.compiler.ITypeable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.IStub;
import system.MulticastDelegate;
import system.ResolveEventArgs;

/**
 * <p/>
 * Class <code>ModuleResolveEventHandler</code>.
 *
 */
public class ModuleResolveEventHandler extends MulticastDelegate implements IStub
{

    public ModuleResolveEventHandler(ITypeable typeable)
    {
        super(typeable);
    }

    public ModuleResolveEventHandler(java.lang.Object object, String method)
    {
        super(object, method);
    }

    public ModuleResolveEventHandler(java.lang.Object object, MethodInfo targetmethod)
    {
        super(object, targetmethod);
    }

    /**
     * EndInvoke.
     *
     * @param  result
     * @return Object
     */
    public java.lang.Object EndInvoke( IAsyncResult result )
    {
    	return super.AsyncEndInvoke( result );
    }

    /**
     * BeginInvoke.
     *
     * @param  sender
     * @param  e
     * @param  callback
     * @param  object
     * @return IAsyncResult
     */
    public IAsyncResult BeginInvoke( java.lang.Object sender, ResolveEventArgs e, AsyncCallback callback, java.lang.Object object )
    {
    	// The array order, sender then e, must match the target method's parameter order, the same
    	// as in Invoke.
    	java.lang.Object[] params = { sender, e };
        return AsyncBeginInvoke( params, callback, object );
    }

    /**
     * Invoke.
     *
     * @param  sender
     * @param  e
     * @return Module
     */
    public Module Invoke( java.lang.Object sender, ResolveEventArgs e )
    {
    	java.lang.Object[] params = { sender, e };
    	// If the bound target returns something that is not a Module, this cast throws
    	// ClassCastException.
    	return (Module)super.DynamicInvoke(params);
    }
}

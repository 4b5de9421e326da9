package system.Runtime.Remoting.Contexts;

import system.Runtime.Remoting.Activation.IConstructionCallMessage;

/**
 * An attribute that takes part in choosing the context a new object is created in.
 */
public interface IContextAttribute {
    /** Adds the attribute's context properties for the construction call msg. */
    void GetPropertiesForNewContext(IConstructionCallMessage msg);

    /** Whether ctx is a context the object of msg may be created in. */
    boolean IsContextOK(Context ctx, IConstructionCallMessage msg);
}

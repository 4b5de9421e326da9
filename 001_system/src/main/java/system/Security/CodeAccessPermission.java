/*
 * Abstract base for code-access permissions. Subclasses supply Copy, FromXml, Intersect,
 * IsSubsetOf and ToXml. Every stack-walk operation, the four static Revert methods and Union are
 * fixed here to throw NotImplementedException. The only working behaviour this class adds is
 * toString, which renders whatever the subclass's ToXml returns.
 */
package system.Security;

import clr.compiler.ITypeable;

import system.IStub;
import system.NotImplementedException;

public abstract class CodeAccessPermission 
                    extends system.Object 
                    implements IPermission, IStackWalk, IStub {

    //
    // public constructors
    //

    public CodeAccessPermission() {
    }

    /**
     * The ITypeable argument is ignored, and like the no-argument constructor this one sets up no
     * state.
     */
    public CodeAccessPermission(ITypeable stub)
    {
    }

    //
    // public static methods
    //
    
    public static void 
    RevertAll() {
    	throw new NotImplementedException
    		("The method RevertAll in class CodeAccessPermission is not supported");
    }

    public static void 
    RevertAssert() {
    	throw new NotImplementedException
    		("The method RevertAssert in class CodeAccessPermission is not supported");
    }

    public static void 
    RevertDeny() {
    	throw new NotImplementedException
    		("The method RevertDeny in class CodeAccessPermission is not supported");
    }

    public static void 
    RevertPermitOnly() {
    	throw new NotImplementedException
    		("The method RevertPermitOnly in class CodeAccessPermission is not supported");
    }

    //
    // public methods
    //

    public void 
    Assert() {
    	throw new NotImplementedException
    		("The method Assert in class CodeAccessPermission is not supported");
    }

    public void 
    Demand() {
    	throw new NotImplementedException
    		("The method Demand in class CodeAccessPermission is not supported");
    }

    public void 
    Deny() {
    	throw new NotImplementedException
    		("The method Deny in class CodeAccessPermission is not supported");
    }

    public void 
    PermitOnly() {
    	throw new NotImplementedException
    		("The method PermitOnly in class CodeAccessPermission is not supported");
    }

    /**
     * IPermission declares this method, and this version always throws, so a subclass that needs
     * union semantics must override it.
     */
    public IPermission
    Union(IPermission other) {
    	throw new NotImplementedException
    		("The method Union in class CodeAccessPermission is not supported");
    }

    public String 
    toString() {
        // Calls the subclass's ToXml and then toString on the returned SecurityElement, so a ToXml
        // that returns null makes this throw NullPointerException.
        return this.ToXml().toString();
    }

    //
    // abstract methods
    //
    
    public abstract IPermission
    Copy();

    public abstract void 
    FromXml(SecurityElement e);

    public abstract IPermission
    Intersect(IPermission target);

    public abstract boolean 
    IsSubsetOf(IPermission target);

    /**
     * toString depends on this method, so each subclass must return a non-null element for
     * toString to work.
     */
    public abstract SecurityElement
    ToXml();
}

/*
 * Describes a vault unpin request that carries no data of its own beyond the request type code set
 * in the no-arg constructor. Its nested TypeInfo subclass registers only a parameterless
 * constructor and the type name, and leaves the method, property and field lists empty. _GetType
 * returns that subclass's shared instance only for objects whose class is exactly
 * VaultRequestUnpin.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 Request to unpin item from vault
 */
public class VaultRequestUnpin extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled with the Class for VaultRequestUnpin on the first _GetType call, then reused by every
	 * instance.
	 */
	private static Class thisClass;
	
	public VaultRequestUnpin()
	{
		// request type code for unpin
		_mtType = 14;
	}

	public Type _GetType() throws ClassNotFoundException { 
		int found;
		if(thisClass == null) { 
			thisClass = Class.forName("BrataZa.VaultRequestUnpin");    
		}
		found = thisClass == this.getClass() ? 1 : 0; 
		return found != 0 ? VaultRequestUnpinAttrib._INSTANCE : null; 
	}

    /**
     * Skips the _mtType assignment, so _mtType holds whatever the VaultRequestItem(ITypeable)
     * constructor leaves in it.
     */
    public VaultRequestUnpin(ITypeable dummy)
    {
        super(dummy);
    }
	public static class VaultRequestUnpinAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultRequestUnpinAttrib _INSTANCE = __CreateClass__0x00000000();

		public VaultRequestUnpinAttrib() {}
		public void createMethodData() { /* no method members found */ }
		public void createConstructorData() { 
			ParameterInfo[] pi;
			ParameterInfo pn = null;
	     
			pi = new ParameterInfo[1];
			// The one-slot array holding only null stands for the parameterless constructor; the
			// response classes add a second slot for nStatus.
			pi[0] = pn;    
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
		}
		public void createPropertyData() { /* no property members found */ }
		public void createEventData() { /* no events found */ }
		public void createFieldData() { /* no field members found */ }
		public void createTypeData() { 
			addTypeData("BrataZa.VaultRequestUnpin", "BrataZa", 1056769, null);
		}

		public VaultRequestUnpinAttrib(ITypeable derived) { 
			super(derived);    
		}

		public static VaultRequestUnpinAttrib __CreateClass__0x00000000() {
			return new VaultRequestUnpinAttrib();
		}
        
	}
}

/*
 * Describes a vault request to undo a check-out, carrying an object ID and a host name. A nested
 * TypeInfo subclass records its accessors, no-arg constructor, properties, fields and type name as
 * strings. _GetType returns the shared VaultRequestUndoCheckOutAttrib._INSTANCE only when the
 * object's runtime class is exactly VaultRequestUndoCheckOut, and it caches the looked-up Class in
 * a static field. The no-arg constructor sets the inherited _mtType request code.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 Request to undo check out item from vault
*/
public class VaultRequestUndoCheckOut extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	private static Class thisClass;
	/**
	 * Starts at 0 and stays 0 unless set_ID is called; the metadata exposes it as property ID, not
	 * ObjID.
	 */
	protected long _nObjID = 0;
	/**
	 * Has no default, so get_Hostname returns null until set_Hostname is called.
	 */
	protected String _strHostname;

	public VaultRequestUndoCheckOut()
	{
		// request type code for undo check out
		_mtType = 8;
	}

	public long get_ID() { return _nObjID; }
	public void set_ID(long value) { _nObjID = value; }

	public String get_Hostname() { return _strHostname; }
	public void set_Hostname(String value) { _strHostname = value; }

	public Type _GetType() throws ClassNotFoundException { 
		int found;
		if(thisClass == null) {  
			// Class.forName throws ClassNotFoundException if the name cannot be resolved, so this
			// string must change whenever the class is renamed.
			thisClass = Class.forName("BrataZa.VaultRequestUndoCheckOut");    
		}
		found = thisClass == this.getClass() ? 1 : 0; 
		return found != 0 ? VaultRequestUndoCheckOutAttrib._INSTANCE : null; 
	}

    /**
     * Unlike the no-arg constructor, this one leaves _mtType unassigned, and _strHostname stays
     * null.
     */
    public VaultRequestUndoCheckOut(ITypeable dummy)
    {
        super(dummy);
    }
	public static class VaultRequestUndoCheckOutAttrib extends TypeInfo implements Cloneable { 
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultRequestUndoCheckOutAttrib _INSTANCE = __CreateClass__0x00000000();

		public VaultRequestUndoCheckOutAttrib() {}
		public void createMethodData() { 
			ParameterInfo[] pi;
			ParameterInfo p = null;
			ParameterInfo pr = null;
	     
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ID", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[2];
			pi[0] = p;
			pi[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ID", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[1];
			// String accessors are described with the type name System.String and long ones with
			// System.Int64, matching the Java field types.
			pi[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Hostname", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[2];
			pi[0] = p;
			pi[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_Hostname", null, 2182, 0, pr, p, pi);
		}
		public void createConstructorData() { 
			ParameterInfo[] pi;
			ParameterInfo pn = null;
	     
			pi = new ParameterInfo[1];
			pi[0] = pn;    
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
		}
		public void createPropertyData() { 
			// Property entries point at their accessors by name, so these strings must match the
			// names registered in createMethodData.
			addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
			addPropertyData("Hostname", "System.String", 0, "get_Hostname", "set_Hostname", null, null);
		}
		public void createEventData() { /* no events found */ }
		public void createFieldData() { 
			addFieldData("_nObjID", "System.Int64", 4, null);
			addFieldData("_strHostname", "System.String", 4, null);
		}
		public void createTypeData() { 
			addTypeData("BrataZa.VaultRequestUndoCheckOut", "BrataZa", 1056769, null);
		}

		public VaultRequestUndoCheckOutAttrib(ITypeable derived) { 
			super(derived);    
		}

		public static VaultRequestUndoCheckOutAttrib __CreateClass__0x00000000() {
			return new VaultRequestUndoCheckOutAttrib();
		}
        
	}
}

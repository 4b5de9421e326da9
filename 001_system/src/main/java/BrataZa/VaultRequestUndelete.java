/*
 * Describes a vault undelete request that carries an object ID and a deletion ID. A nested
 * TypeInfo subclass registers the request's getters, setters, constructor, properties, fields and
 * type name as string metadata. _GetType ties the two together: it hands back the shared
 * VaultRequestUndeleteAttrib._INSTANCE only for objects whose runtime class is exactly
 * VaultRequestUndelete. The no-arg constructor fixes the request type in the inherited _mtType
 * field.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/** 
 Request to undelete an item from vault
*/
public class VaultRequestUndelete extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable
{
	/**
	 * Java serialization compares this value when reading a stream, so changing it makes objects
	 * written with the current value fail to deserialize.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	/**
	 * Caches the Class that _GetType looks up by name and is shared by all instances; it stays
	 * null until the first call.
	 */
	private static Class thisClass;
	
	private long _objid;
	private long _deletionid;
	
	public VaultRequestUndelete()
	{
		// request type code for undelete
		_mtType = 16;
	}

	public long get_ObjID() { return _objid; }
	public void set_ObjID(long value) { _objid = value; }

	public long get_DeletionID() { return _deletionid; }
	public void set_DeletionID(long value) { _deletionid = value; }

	public Type _GetType() throws ClassNotFoundException { 
		int found;
		if(thisClass == null) { 
			thisClass = Class.forName("BrataZa.VaultRequestUndelete");    
		}
		// This is an exact class match, not instanceof: for a subclass instance the classes
		// differ, so found is 0 and the method returns null.
		found = thisClass == this.getClass() ? 1 : 0; 
		return found != 0 ? VaultRequestUndeleteAttrib._INSTANCE : null; 
	}

    /**
     * Unlike the no-arg constructor, this one does not assign _mtType, so the request type is
     * whatever the superclass constructor leaves, and both IDs stay 0.
     */
    public VaultRequestUndelete(ITypeable dummy)
    {
        super(dummy);
    }
	public static class VaultRequestUndeleteAttrib extends TypeInfo implements Cloneable { 
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Built once when the nested class is initialized, through the factory below, which calls
		 * the no-arg constructor.
		 */
		public static final VaultRequestUndeleteAttrib _INSTANCE = __CreateClass__0x00000000();

		public VaultRequestUndeleteAttrib() {}
		public void createMethodData() { 
			ParameterInfo[] pi;
			ParameterInfo p = null;
			ParameterInfo pr = null;
	     
			// Getter entries use a one-slot array built with a null name at position 0; setter
			// entries use two slots, a null first slot and the "value" parameter at position 1.
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ObjID", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[2];
			pi[0] = p;
			pi[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ObjID", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_DeletionID", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[2];
			pi[0] = p;
			pi[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_DeletionID", null, 2182, 0, pr, p, pi);
		}
		public void createConstructorData() { 
			ParameterInfo[] pi;
			ParameterInfo pn = null;
	     
			pi = new ParameterInfo[1];
			pi[0] = pn;    
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
		}
		public void createPropertyData() { 
			addPropertyData("ObjID", "System.Int64", 0, "get_ObjID", "set_ObjID", null, null);
			addPropertyData("DeletionID", "System.Int64", 0, "get_DeletionID", "set_DeletionID", null, null);
		}
		public void createEventData() { /* no events found */ }
		public void createFieldData() { 
			// Field names are plain strings, so renaming _objid or _deletionid in Java without
			// editing them here leaves this metadata out of step.
			addFieldData("_objid", "System.Int64", 1, null);
			addFieldData("_deletionid", "System.Int64", 1, null);
		}
		public void createTypeData() { 
			addTypeData("BrataZa.VaultRequestUndelete", "BrataZa", 1056769, null);
		}

		public VaultRequestUndeleteAttrib(ITypeable derived) { 
			super(derived);    
		}

		public static VaultRequestUndeleteAttrib __CreateClass__0x00000000() {
			return new VaultRequestUndeleteAttrib();
		}
        
	}	
}

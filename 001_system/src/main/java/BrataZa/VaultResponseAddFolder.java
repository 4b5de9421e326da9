/*
 * Carries the result of adding a folder to the vault: an object ID, an object-version ID and a
 * version number alongside the status kept by VaultResponseItem. Unlike the file response it has
 * no token, and its constructors set none of these fields, so all three numbers start at Java's
 * default 0. The nested TypeInfo subclass describes the three properties, their six accessors, the
 * no-arg and status constructors, and the three fields by name. _GetType returns that subclass's
 * shared instance for exact VaultResponseAddFolder objects and null otherwise.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultResponseAddFolder extends VaultResponseItem implements Serializable, Cloneable, ITypeableImplementable
{
	/**
	 * Holds the same value as the other request and response classes here; changing it breaks
	 * reading objects serialized with the current value.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	
	/**
	 * Exposed as property ID through get_ID and set_ID; it stays 0 until a setter runs, since no
	 * constructor assigns it.
	 */
	protected long _nObjID;	
	protected long _nObjVerID;
	protected long _nObjVersion;

	public VaultResponseAddFolder()
	{
	}

	/**
	 * Only forwards the status, so the IDs and the version remain 0 until set.
	 */
	public VaultResponseAddFolder(int nStatus)
	{
        super(nStatus);
	}

	public long get_ID() { return _nObjID; }
	public void set_ID(long value) { _nObjID = value; }

	public long get_ObjVerID() { return _nObjVerID; }
	public void set_ObjVerID(long value) { _nObjVerID = value; }

	public long get_Version() { return _nObjVersion; }
	public void set_Version(long value) { _nObjVersion = value; }

	public Type _GetType() throws ClassNotFoundException {
		int found;
		if(thisClass == null) { 
			thisClass = Class.forName("BrataZa.VaultResponseAddFolder");    
		}
		// found is 1 only when the runtime class is this exact class, so a subclass that does not
		// override _GetType gets null.
		found = thisClass == this.getClass() ? 1 : 0; 
		return found != 0 ? VaultResponseAddFolderAttrib._INSTANCE : null;			
	}

    public VaultResponseAddFolder(ITypeable dummy)
    {
        super(dummy);
    }
	public static class VaultResponseAddFolderAttrib extends TypeInfo implements Cloneable { 
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Created once when VaultResponseAddFolderAttrib is initialized and then shared; _GetType
		 * returns this same object for every matching instance.
		 */
		public static final VaultResponseAddFolderAttrib _INSTANCE = __CreateClass__0x00000000();

		public VaultResponseAddFolderAttrib() {}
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
			pi[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ObjVerID", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[2];
			pi[0] = p;
			pi[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ObjVerID", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_Version", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[2];
			pi[0] = p;
			pi[1] = createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_Version", null, 2182, 0, pr, p, pi);
		}
		public void createConstructorData() { 
			ParameterInfo[] pi;
			ParameterInfo pn = null;
	     
			pi = new ParameterInfo[1];
			pi[0] = pn;    
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
			// Two-slot array for VaultResponseAddFolder(int nStatus): the null first slot follows
			// the same layout as the no-arg entry above, and nStatus is listed as System.Int32.
			pi = new ParameterInfo[2];
			pi[0] = pn;
			pi[1] = createParameterInfo("nStatus", "System.Int32", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
		}
		public void createPropertyData() { 
			addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
			addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
			addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
		}
		public void createEventData() { /* no events found */ }
		public void createFieldData() { 
			// The field names are listed as strings, so a Java rename must be repeated here.
			addFieldData("_nObjID", "System.Int64", 4, null);
			addFieldData("_nObjVerID", "System.Int64", 4, null);
			addFieldData("_nObjVersion", "System.Int64", 4, null);
		}
		public void createTypeData() { 
			addTypeData("BrataZa.VaultResponseAddFolder", "BrataZa", 1056769, null);
		}

		public VaultResponseAddFolderAttrib(ITypeable derived) { 
			super(derived);    
		}

		public static VaultResponseAddFolderAttrib __CreateClass__0x00000000() {
			return new VaultResponseAddFolderAttrib();
		}
        
	}
}

/*
 * Carries the result of adding a file to the vault: a file token, an object ID, an object-version
 * ID and a version number, on top of the status handled by VaultResponseItem. The no-arg and
 * status constructors both start the numbers at 0 and set the token from
 * Guid.NewGuid().toString(), while the ITypeable constructor leaves all four fields unassigned. A
 * nested TypeInfo subclass records the four properties, their eight accessors, both ordinary
 * constructors and the fields by name. _GetType hands out that subclass's shared instance only for
 * exact VaultResponseAddFile objects.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 Response from add file to vault
*/
public class VaultResponseAddFile extends VaultResponseItem implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;
	/**
	 * Assigned by both ordinary constructors from Guid.NewGuid(); left null by the ITypeable
	 * constructor until set_FileToken runs.
	 */
	protected String _strFileToken;
	protected long _nObjID;
	protected long _nObjVerID;
	protected long _nObjVersion;

	public VaultResponseAddFile()
	{
		_nObjID = 0;
		_nObjVerID = 0;
		_nObjVersion = 0;
		// Each ordinary construction calls Guid.NewGuid, so a token is already in place before any
		// setter runs.
		_strFileToken = Guid.NewGuid().toString();
	}

	public VaultResponseAddFile(int nStatus)
	{
        // The status goes to VaultResponseItem first; the field setup below is the same as in the
        // no-arg constructor.
        super(nStatus);
		_nObjID = 0;
		_nObjVerID = 0;
		_nObjVersion = 0;
		_strFileToken = Guid.NewGuid().toString();
	}

	public String get_FileToken() { return _strFileToken; }
	public void set_FileToken(String value) { _strFileToken = value; }

	public long get_ID() { return _nObjID; }
	public void set_ID(long value) { _nObjID = value; }

	public long get_ObjVerID() { return _nObjVerID; }
	public void set_ObjVerID(long value) { _nObjVerID = value; }

	public long get_Version() { return _nObjVersion; }
	public void set_Version(long value) { _nObjVersion = value; }

	/**
	 * Once thisClass is set, a direct VaultResponseAddFile gets the shared attribute instance,
	 * while an instance of a subclass gets null because its getClass() differs.
	 */
	public Type _GetType() throws ClassNotFoundException {
		int found;
		if(thisClass == null) { 
			thisClass = Class.forName("BrataZa.VaultResponseAddFile");    
		}
		found = thisClass == this.getClass() ? 1 : 0; 
		return found != 0 ? VaultResponseAddFileAttrib._INSTANCE : null;			
	}

    /**
     * Leaves _strFileToken null and the numbers at 0, because no GUID is requested on this path.
     */
    public VaultResponseAddFile(ITypeable dummy)
    {
        super(dummy);
    }
	public static class VaultResponseAddFileAttrib extends TypeInfo implements Cloneable { 
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultResponseAddFileAttrib _INSTANCE = __CreateClass__0x00000000();

		public VaultResponseAddFileAttrib() {}
		public void createMethodData() { 
			ParameterInfo[] pi;
			ParameterInfo p = null;
			ParameterInfo pr = null;
	     
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_FileToken", null, 2182, 0, pr, p, pi);
			pi = new ParameterInfo[2];
			pi[0] = p;
			pi[1] = createParameterInfo("value", "System.String", 1, 0);
			addMethodData("set_FileToken", null, 2182, 0, pr, p, pi);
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
			// The second entry describes VaultResponseAddFile(int nStatus): a null first slot,
			// then nStatus as System.Int32 at position 1, matching the Java int parameter.
			pi = new ParameterInfo[2];
			pi[0] = pn;
			pi[1] = createParameterInfo("nStatus", "System.Int32", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, pn, pi);
		}
		public void createPropertyData() { 
			// Each property is tied to a getter/setter pair by name; get_ID is published under the
			// property name ID, while the backing field is _nObjID.
			addPropertyData("FileToken", "System.String", 0, "get_FileToken", "set_FileToken", null, null);
			addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
			addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
			addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
		}
		public void createEventData() { /* no events found */ }
		public void createFieldData() { 
			addFieldData("_strFileToken", "System.String", 4, null);
			addFieldData("_nObjID", "System.Int64", 4, null);
			addFieldData("_nObjVerID", "System.Int64", 4, null);
			addFieldData("_nObjVersion", "System.Int64", 4, null);
		}
		public void createTypeData() { 
			addTypeData("BrataZa.VaultResponseAddFile", "BrataZa", 1056769, null);
		}

		public VaultResponseAddFileAttrib(ITypeable derived) { 
			super(derived);    
		}

		public static VaultResponseAddFileAttrib __CreateClass__0x00000000() {
			return new VaultResponseAddFileAttrib();
		}
        
	}
}

/*
 * Holds a request item with an object-version id (long) and two int values, EOL and Mergeable,
 * reached through get_/set_ pairs. The nested Attrib class lists the same accessors, fields,
 * constructor and type name as string-keyed metadata for a runtime type system, and _GetType
 * returns its single shared instance. The strings in that metadata must be kept in step with the
 * Java members by hand.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestChangeProperty extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {

	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;

    /**
     * Only the kind code is set, to 22, after super() so it replaces any base value; the three
     * numeric fields start at Java's default 0.
     */
    public VaultRequestChangeProperty() {
		super();
		_mtType = 22;
    }
	
    public long get_ObjVerID() {
        return _nObjVerID;
    }

    public void set_ObjVerID(long objVerID) {
        _nObjVerID = objVerID;
    }

    public int get_EOL() {
        return _nEOL;
    }

    public void set_EOL(int eol) {
        _nEOL = eol;
    }

    public int get_Mergeable() {
        return _nMergeable;
    }

    public void set_Mergeable(int mergeable) {
        _nMergeable = mergeable;
    }
	
    protected long _nObjVerID;
    protected int _nEOL;
    protected int _nMergeable;
    
	@Override
	public Type _GetType() throws ClassNotFoundException {
		// Caches the Class object on first call; a wrong name here surfaces as
		// ClassNotFoundException from every _GetType call.
		if (thisClass == null)
			thisClass = java.lang.Class.forName("BrataZa.VaultRequestChangeProperty");
		
		// A subclass instance fails the exact-class test and gets null instead of this type's
		// metadata.
		return ((thisClass != this.getClass())? null : VaultRequestChangePropertyAttrib._INSTANCE);
	}
	
	private static java.lang.Class thisClass;
	
    /**
     * Passes only the parent on; _mtType is not set to 22 here, so it keeps whatever the base
     * constructor gave it.
     */
    public VaultRequestChangeProperty(ITypeable parent) {
        super(parent);
    }
	
	public static class VaultRequestChangePropertyAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497;
		public static final VaultRequestChangePropertyAttrib _INSTANCE = createInstance();

	    public VaultRequestChangePropertyAttrib() {
		}
		
	    public static VaultRequestChangePropertyAttrib createInstance() {
			return new VaultRequestChangePropertyAttrib();
		}
		
	    public void createMethodData() {
			ParameterInfo[] params = null;
	
			// Getter entries put a nameless descriptor at slot 0, position 0, carrying the return
			// type; System.Int64 pairs with the Java long.
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			addMethodData("get_ObjVerID", null, 2182, 0, null, null, params);
	
			// Setters leave slot 0 empty and put the "value" argument at slot 1, position 1.
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			addMethodData("set_ObjVerID", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_EOL", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_EOL", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[1];
			params[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_Mergeable", null, 2182, 0, null, null, params);
	
			params = new ParameterInfo[2];
			params[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			addMethodData("set_Mergeable", null, 2182, 0, null, null, params);
		}
		
		public void createConstructorData() {
			ParameterInfo[] params = null;
		
			// A single constructor entry with an empty one-slot array is recorded, so the
			// ITypeable constructor has no metadata entry.
			params = new ParameterInfo[1];
			addConstructorData(".ctor", 
						6278, 0,
						null, null, params);
		}
		
		public void createPropertyData() {
			// Each property is tied to its accessors only by these strings, which must match the
			// names in createMethodData.
			addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
			addPropertyData("EOL", "System.Int32", 0, "get_EOL", "set_EOL", null, null);
			addPropertyData("Mergeable", "System.Int32", 0, "get_Mergeable", "set_Mergeable", null, null);
		}
		
		public void createEventData() {
		}
		
		public void createTypeData() {
			addTypeData("BrataZa.VaultRequestChangeProperty", "BrataZa", 1056769, null);
		}

	    public void createFieldData() {
			// System.Int64 and System.Int32 correspond to the Java long and int fields declared
			// above.
			addFieldData("_nObjVerID", "System.Int64", 4, null);
			addFieldData("_nEOL", "System.Int32", 4, null);
			addFieldData("_nMergeable", "System.Int32", 4, null);
		}
	
	    public VaultRequestChangePropertyAttrib(ITypeable parent) {
			super(parent);
		}
	}
}

/*
 * Holds an obliterate request: two long values, ObjID and DeletionID, each with a plain get_/set_
 * pair. The default constructor sets the inherited _mtType to 17. Both fields are private, unlike
 * the protected fields of the other request types here, so subclasses must use the accessors. A
 * nested type-info class registers the accessors, the two properties and the two fields by name,
 * and _GetType returns its shared instance only for an exact VaultRequestObliterate.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestObliterate extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public long get_ObjID() {
		return this._objid;
	}
	public void set_ObjID(final long value) {
		this._objid = value;
	}
	public long get_DeletionID() {
		return this._deletionid;
	}
	public void set_DeletionID(final long value) {
		this._deletionid = value;
	}
	/**
	 * Neither constructor assigns these, so both start at 0 until a setter runs.
	 */
	private long _objid;
	private long _deletionid;
	public VaultRequestObliterate() {
		super();
		// Assigned after super(), so 17 replaces any value the base constructor left in _mtType.
		this._mtType = 17;
	}
	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		// The Class lookup happens once and is then reused from the static cache. A
		// ClassNotFoundException leaves the cache null.
		if (VaultRequestObliterate.thisClass == null)
		{
			VaultRequestObliterate.thisClass = Class.forName("BrataZa.VaultRequestObliterate");
		}
		return  VaultRequestObliterate.thisClass != getClass() ? null : VaultRequestObliterate.VaultRequestObliterateAttrib._INSTANCE;
	}
	/**
	 * Does not set _mtType. Only the no-argument constructor assigns 17.
	 */
	public VaultRequestObliterate(final ITypeable typeable) {
		super(typeable);
	}
	public static class VaultRequestObliterateAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public void createMethodData() {
			// The getter's array has one unnamed Int64 entry at position 0. The setter's array
			// leaves slot 0 null and holds the named value parameter at position 1.
			final ParameterInfo[] getObjIDParams = new ParameterInfo[1];
			getObjIDParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			this.addMethodData("get_ObjID", null, 2182, 0, null, null, getObjIDParams);
			final ParameterInfo[] setObjIDParams = new ParameterInfo[2];
			setObjIDParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			this.addMethodData("set_ObjID", null, 2182, 0, null, null, setObjIDParams);
			final ParameterInfo[] getDeletionIDParams = new ParameterInfo[1];
			getDeletionIDParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			this.addMethodData("get_DeletionID", null, 2182, 0, null, null, getDeletionIDParams);
			final ParameterInfo[] setDeletionIDParams = new ParameterInfo[2];
			setDeletionIDParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			this.addMethodData("set_DeletionID", null, 2182, 0, null, null, setDeletionIDParams);
		}
		public void createConstructorData() {
			final ParameterInfo[] ctorParams = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
		}
		public void createPropertyData() {
			// The getter and setter strings must match the method names registered in
			// createMethodData.
			this.addPropertyData("ObjID", "System.Int64", 0, "get_ObjID", "set_ObjID", null, null);
			this.addPropertyData("DeletionID", "System.Int64", 0, "get_DeletionID", "set_DeletionID", null, null);
		}
		public void createEventData() {
		}
		public void createFieldData() {
			// Registered with flag 1, where the protected fields of the other request types here
			// pass 4. The names must match the two private fields.
			this.addFieldData("_objid", "System.Int64", 1, null);
			this.addFieldData("_deletionid", "System.Int64", 1, null);
		}
		public void createTypeData() {
			this.addTypeData("BrataZa.VaultRequestObliterate", "BrataZa", 1056769, null);
		}
		public VaultRequestObliterateAttrib(final ITypeable typeable) {
			super(typeable);
		}
		public static VaultRequestObliterate.VaultRequestObliterateAttrib createInstance() {
			return new VaultRequestObliterate.VaultRequestObliterateAttrib();
		}
		public VaultRequestObliterateAttrib() {
		}
		/**
		 * The single shared instance returned by _GetType, built when the nested class
		 * initialises.
		 */
		public static final VaultRequestObliterate.VaultRequestObliterateAttrib _INSTANCE = createInstance();
	}
}

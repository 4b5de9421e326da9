/*
 * Holds a pin request with one long value, PinToObjVerID, and a plain get_/set_ pair for it. The
 * default constructor sets that value to 0 and the inherited _mtType to 13, while the ITypeable
 * constructor only passes its argument to the base. A nested type-info class registers the
 * accessor pair, the property and the field by name, and _GetType returns its shared instance only
 * when the runtime class is exactly VaultRequestPin.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestPin extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	
	public long get_PinToObjVerID() {
		return this._nPinToObjVerID;
	}
	public void set_PinToObjVerID(final long value) {
		this._nPinToObjVerID = value;
	}
	protected long _nPinToObjVerID;
	public VaultRequestPin() {
		super();
		// The explicit 0 equals Java's default for a long. The _mtType assignment runs after
		// super(), so 13 replaces any base value.
		this._nPinToObjVerID = 0;
		this._mtType = 13;
	}
	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException {
		// Resolves the Class once and caches it in a static field. A failed lookup throws and
		// leaves the cache null for the next call.
		if (VaultRequestPin.thisClass == null)
		{
			VaultRequestPin.thisClass = Class.forName("BrataZa.VaultRequestPin");
		}
		return  VaultRequestPin.thisClass != getClass() ? null : VaultRequestPin.VaultRequestPinAttrib._INSTANCE;
	}
	public VaultRequestPin(final ITypeable typeable) {
		// Assigns neither _nPinToObjVerID nor _mtType, so 13 is set only by the no-argument
		// constructor.
		super(typeable);
	}
	public static class VaultRequestPinAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public void createMethodData() {
			// The getter gets one unnamed Int64 entry at position 0. The setter leaves slot 0 null
			// and puts the value parameter at position 1.
			final ParameterInfo[] getPinToObjVerIDParams = new ParameterInfo[1];
			getPinToObjVerIDParams[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
			this.addMethodData("get_PinToObjVerID", null, 2182, 0, null, null, getPinToObjVerIDParams);
			final ParameterInfo[] setPinToObjVerIDParams = new ParameterInfo[2];
			setPinToObjVerIDParams[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
			this.addMethodData("set_PinToObjVerID", null, 2182, 0, null, null, setPinToObjVerIDParams);
		}
		public void createConstructorData() {
			final ParameterInfo[] ctorParams = new ParameterInfo[1];
			this.addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
		}
		public void createPropertyData() {
			// The accessor name strings must match those registered in createMethodData.
			this.addPropertyData("PinToObjVerID", "System.Int64", 0, "get_PinToObjVerID", "set_PinToObjVerID", null, null);
		}
		public void createEventData() {
		}
		public void createFieldData() {
			this.addFieldData("_nPinToObjVerID", "System.Int64", 4, null);
		}
		public void createTypeData() {
			this.addTypeData("BrataZa.VaultRequestPin", "BrataZa", 1056769, null);
		}
		public VaultRequestPinAttrib(final ITypeable typeable) {
			super(typeable);
		}
		public static VaultRequestPin.VaultRequestPinAttrib createInstance() {
			return new VaultRequestPin.VaultRequestPinAttrib();
		}
		public VaultRequestPinAttrib() {
		}
		public static final VaultRequestPin.VaultRequestPinAttrib _INSTANCE = createInstance();
	}
}

/*
 * Holds a check-out request item: a check-out type kept as a byte, a target object-version id, and
 * three strings for misc info, local path and host name. Callers use the get_/set_ pairs. The
 * nested Attrib class records the accessors, fields, constructor and type name as string-keyed
 * metadata for a runtime type system, and _GetType returns its shared instance. Only the no-arg
 * constructor applies the defaults and the kind code, so objects built through the ITypeable
 * constructor start from plain Java defaults.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultRequestCheckOut extends VaultRequestItem implements Serializable, Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public VaultRequestCheckOut() {
        super();
        // By default the check-out type is 1 and the target version is -1.
        _nCheckOutType = 1;
        _nTargetObjVerID = -1;
        _strMiscInfo = null;
        _strLocalPath = null;
        _strHostname = null;
        // Kind code 2 is set after super(), so it replaces any value the base constructor stored.
        _mtType = 2;
    }

    /**
     * The field is a signed Java byte, while the metadata declares System.Byte. The getter passes
     * the field through UnsignedConvert.toUByte and returns an int, so values go in as byte and
     * come out as int. With the default of 1 it returns 1.
     */
    public int get_CheckOutType() {
        return UnsignedConvert.toUByte(_nCheckOutType);
    }

    /**
     * Takes a byte, so a caller holding the int from the getter must cast it back; under Java's
     * narrowing cast an int of 200 becomes the byte -56.
     */
    public void set_CheckOutType(byte checkOutType) {
        _nCheckOutType = checkOutType;
    }

    public long get_TargetObjVerID() {
        return _nTargetObjVerID;
    }

    /**
     * Any long is stored without a check, including the constructor's -1.
     */
    public void set_TargetObjVerID(long targetObjVerID) {
        _nTargetObjVerID = targetObjVerID;
    }

    public String get_MiscInfo() {
        return _strMiscInfo;
    }

    public void set_MiscInfo(String value) {
        _strMiscInfo = value;
    }

    public String get_LocalPath() {
        return _strLocalPath;
    }

    public void set_LocalPath(String value) {
        _strLocalPath = value;
    }

    public String get_Hostname() {
        return _strHostname;
    }

    /**
     * A null value is stored as is and is also the default.
     */
    public void set_Hostname(String value) {
        _strHostname = value;
    }

    protected byte _nCheckOutType;
    protected long _nTargetObjVerID;
    protected String _strMiscInfo;
    protected String _strLocalPath;
    protected String _strHostname;

    public Type _GetType() throws ClassNotFoundException {
        // The Class object is looked up once by name and cached; a name that doesn't match this
        // class makes every call throw ClassNotFoundException.
        if (thisClass == null)
            thisClass = Class.forName("BrataZa.VaultRequestCheckOut");

        // Only an exact class match returns the shared metadata; instances of subclasses get null.
        return ((thisClass != getClass()) ? null : VaultRequestCheckOutAttrib._INSTANCE);
    }

    private static Class thisClass;

    /**
     * None of the defaults run here: _nCheckOutType and _nTargetObjVerID stay 0 instead of 1 and
     * -1, and _mtType is not set to 2.
     */
    public VaultRequestCheckOut(ITypeable parent) {
        super(parent);
    }

    public static class VaultRequestCheckOutAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        public static final VaultRequestCheckOutAttrib _INSTANCE = createInstance();

        public VaultRequestCheckOutAttrib() {
        }

        public static VaultRequestCheckOutAttrib createInstance() {
            return new VaultRequestCheckOutAttrib();
        }

        public void createMethodData() {
            ParameterInfo[] params = null;

            params = new ParameterInfo[1];
            // Getter entries carry a nameless return descriptor at slot 0, position 0; the getter
            // is described as returning System.Byte even though its Java return type is int.
            params[0] = TypeInfo.createParameterInfo(null, "System.Byte", 0, 0);
            addMethodData("get_CheckOutType", null,
                    2182,
                    0, null, null, params);

            // Setter entries leave slot 0 empty and place the "value" argument at slot 1 with
            // position 1.
            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.Byte", 1, 0);
            addMethodData("set_CheckOutType", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_TargetObjVerID", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_TargetObjVerID", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_MiscInfo", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_MiscInfo", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_LocalPath", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_LocalPath", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Hostname", null,
                    2182,
                    0, null, null, params);

            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Hostname", null,
                    2182,
                    0, null, null, params);
        }

        public void createConstructorData() {
            ParameterInfo[] params = null;

            // Only one constructor entry, with an empty one-slot array, is recorded, so the
            // ITypeable constructor has no metadata.
            params = new ParameterInfo[1];
            addConstructorData(".ctor",
                    6278,
                    0, null, null, params);
        }

        public void createPropertyData() {
            // Each property is linked to its accessors only by these strings, which must match the
            // method names registered in createMethodData.
            addPropertyData("CheckOutType", "System.Byte", 0, "get_CheckOutType", "set_CheckOutType", null, null);
            addPropertyData("TargetObjVerID", "System.Int64", 0, "get_TargetObjVerID", "set_TargetObjVerID", null,
                    null);
            addPropertyData("MiscInfo", "System.String", 0, "get_MiscInfo", "set_MiscInfo", null, null);
            addPropertyData("LocalPath", "System.String", 0, "get_LocalPath", "set_LocalPath", null, null);
            addPropertyData("Hostname", "System.String", 0, "get_Hostname", "set_Hostname", null, null);
        }

        public void createEventData() {

        }

        public void createTypeData() {
            addTypeData("BrataZa.VaultRequestCheckOut", "BrataZa", 1056769, null);
        }

        public void createFieldData() {
            // Names and types must match the protected fields above; the byte field is registered
            // as System.Byte.
            addFieldData("_nCheckOutType", "System.Byte", 4, null);
            addFieldData("_nTargetObjVerID", "System.Int64", 4, null);
            addFieldData("_strMiscInfo", "System.String", 4, null);
            addFieldData("_strLocalPath", "System.String", 4, null);
            addFieldData("_strHostname", "System.String", 4, null);
        }
		
        public VaultRequestCheckOutAttrib(ITypeable parent) {
            super(parent);
        }
    }
}

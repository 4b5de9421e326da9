/*
 * Adds an EOL value, a Mergeable value and a length to the object properties kept by
 * VaultObjectProperties. Values come from the ten-argument constructor, which also fills the
 * inherited comment, dates and latest version, or from the setters afterwards. The nested
 * VaultFilePropertiesAttrib publishes the accessors, the three fields and both public
 * non-ITypeable constructors as metadata, which _GetType hands back.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultFileProperties extends VaultObjectProperties implements Serializable, Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Class object for this exact type, cached by the first _GetType call.
     */
    private static Class thisClass;
    protected int _nEOL;
    protected int _nMergeable;
    protected long _nLength;

    public int get_EOL() {
        return this._nEOL;
    }

    public void set_EOL(int value) {
        this._nEOL = value;
    }

    public int get_Mergeable() {
        return this._nMergeable;
    }

    public void set_Mergeable(int value) {
        this._nMergeable = value;
    }

    public long get_Length() {
        return this._nLength;
    }

    public void set_Length(long value) {
        this._nLength = value;
    }

    @Override // system.Object
    public Type _GetType() throws ClassNotFoundException {
        if (thisClass == null) {
            thisClass = Class.forName("BrataZa.VaultFileProperties");
        }
        // Metadata comes back only for an exact VaultFileProperties; an instance of a subclass
        // gets null.
        return (thisClass != getClass() ? false : true) ? VaultFilePropertiesAttrib._INSTANCE : null;
    }

    public VaultFileProperties(ITypeable type) {
        super(type);
    }

    /**
     * Nothing is set to a default here, so EOL, Mergeable and Length start at 0, unlike
     * VaultFileDelta, whose no-argument constructor starts Mergeable at 1 and EOL at 2.
     */
    public VaultFileProperties() {
    }

    /**
     * nObjID, nObjVerID, nLatestVersion and nLength are all long, and nEOL and nMergeable are both
     * int, so swapped arguments still compile. Callers must keep this exact order, which puts nEOL
     * before nMergeable.
     */
    public VaultFileProperties(long nObjID, long nObjVerID, String strComment, VaultDateTime modDate, VaultDateTime checkinDate, long nLatestVersion, int nEOL, int nMergeable, long nLength, String strLabeledOrigin) {
        // Only the two IDs and the labeled origin go to the superclass constructor. The comment,
        // both dates and the latest version are then assigned straight to inherited fields,
        // replacing any value that constructor gave them. The date references are stored as
        // passed, not copied.
        super(nObjID, nObjVerID, strLabeledOrigin);
        this._strComment = strComment;
        this._modDate = modDate;
        this._nLatestVersion = nLatestVersion;
        this._nEOL = nEOL;
        this._nMergeable = nMergeable;
        this._nLength = nLength;
        this._checkinDate = checkinDate;
    }

    public static class VaultFilePropertiesAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;
        /**
         * Created once when the nested class loads and shared by every _GetType call on a plain
         * VaultFileProperties.
         */
        public static final VaultFilePropertiesAttrib _INSTANCE = createClass();

        public VaultFilePropertiesAttrib() {
        }

        @Override // clr.compiler.TypeInfo
        public void createMethodData() {
            ParameterInfo[] ps = null;
            ParameterInfo[] ps2 = null;
            ParameterInfo[] ps3 = null;
            ParameterInfo[] ps4 = null;
            ParameterInfo[] ps5 = null;
            // A getter's one-slot array describes only its return type, and a setter's two-slot
            // array leaves the return slot null and puts value at position 1.
            ParameterInfo[] ps6 = new ParameterInfo[1];
            ps6[0] = createParameterInfo((String) null, "System.Int32", 0, 0);
            addMethodData("get_EOL", null, 2182, 0, null, null, ps6);
            ParameterInfo[] ps7 = new ParameterInfo[2];
            ps7[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_EOL", null, 2182, 0, null, null, ps7);
            ParameterInfo[] ps8 = new ParameterInfo[1];
            ps8[0] = createParameterInfo((String) null, "System.Int32", 0, 0);
            addMethodData("get_Mergeable", null, 2182, 0, null, null, ps8);
            ParameterInfo[] ps9 = new ParameterInfo[2];
            ps9[1] = createParameterInfo("value", "System.Int32", 1, 0);
            addMethodData("set_Mergeable", null, 2182, 0, null, null, ps9);
            ParameterInfo[] ps10 = new ParameterInfo[1];
            ps10[0] = createParameterInfo((String) null, "System.Int64", 0, 0);
            addMethodData("get_Length", null, 2182, 0, null, null, ps10);
            ParameterInfo[] ps11 = new ParameterInfo[2];
            ps11[1] = createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_Length", null, 2182, 0, null, null, ps11);
        }

        @Override // clr.compiler.TypeInfo
        public void createConstructorData() {
            ParameterInfo[] ps = null;
            ParameterInfo[] ps2 = null;
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            // Eleven slots describe the ten-argument constructor. Slot 0 is the empty return slot,
            // and slots 1 to 10 give each parameter's name, type and position in the Java
            // signature's order, so any change to that signature must be repeated here.
            ParameterInfo[] ps3 = new ParameterInfo[11];
            ps3[1] = createParameterInfo("nObjID", "System.Int64", 1, 0);
            ps3[2] = createParameterInfo("nObjVerID", "System.Int64", 2, 0);
            ps3[3] = createParameterInfo("strComment", "System.String", 3, 0);
            ps3[4] = createParameterInfo("modDate", "BrataZa.VaultDateTime", 4, 0);
            ps3[5] = createParameterInfo("checkinDate", "BrataZa.VaultDateTime", 5, 0);
            ps3[6] = createParameterInfo("nLatestVersion", "System.Int64", 6, 0);
            ps3[7] = createParameterInfo("nEOL", "System.Int32", 7, 0);
            ps3[8] = createParameterInfo("nMergeable", "System.Int32", 8, 0);
            ps3[9] = createParameterInfo("nLength", "System.Int64", 9, 0);
            ps3[10] = createParameterInfo("strLabeledOrigin", "System.String", 10, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ps3);
        }

        @Override // clr.compiler.TypeInfo
        public void createPropertyData() {
            // Each property names the getter and setter registered in createMethodData, so those
            // names must match exactly.
            addPropertyData("EOL", "System.Int32", 0, "get_EOL", "set_EOL", null, null);
            addPropertyData("Mergeable", "System.Int32", 0, "get_Mergeable", "set_Mergeable", null, null);
            addPropertyData("Length", "System.Int64", 0, "get_Length", "set_Length", null, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createEventData() {
        }

        @Override // clr.compiler.TypeInfo
        public void createFieldData() {
            // Only the three fields declared here are listed; the inherited comment, dates and IDs
            // are not.
            addFieldData("_nEOL", "System.Int32", 4, null);
            addFieldData("_nMergeable", "System.Int32", 4, null);
            addFieldData("_nLength", "System.Int64", 4, null);
        }

        @Override // clr.compiler.TypeInfo
        public void createTypeData() {
            addTypeData("BrataZa.VaultFileProperties", "BrataZa", 1056769, null);
        }

        public VaultFilePropertiesAttrib(ITypeable type) {
            super(type);
        }

        public static VaultFilePropertiesAttrib createClass() {
            return new VaultFilePropertiesAttrib();
        }
    }
}

/*
 * Models an item status made of an ID, a label, a raw status value and a status meaning, with
 * get_/set_ accessors and a readable meaning string. CompareTo orders statuses by meaning first.
 * When the meanings match, it orders them by ID, read through the IntFieldRef wrapper. _GetType
 * hands out the single MantisStatusAttrib instance. That instance's create* methods register the
 * accessors, constructors, properties, field and type name as TypeInfo metadata.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.ClrInt32;
import system.Reflection.ParameterInfo;
import system.Type;

final public class MantisStatus extends ItemFieldBase implements ITypeableImplementable, Serializable, Cloneable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Holds the meaning code that get_StatusMeaningString reads: 2, 3 and 4 map to named strings,
     * and any other value yields "Undefined".
     */
    private int _statusMeaning;

    /**
     * Only the meaning is set here; the inherited ID, label and raw status keep whatever the
     * superclass constructor leaves in them.
     */
    public MantisStatus() {
        _statusMeaning = 4; // closed
    }

    /**
     * Uses the same meaning default as the no-arg constructor and sets only the label, so new
     * MantisStatus("x") has meaning 4 and get_StatusMeaningString returns "Closed".
     */
    public MantisStatus(String strLabel) {
        _statusMeaning = 4;
        _strLabel = strLabel;
    }

    /**
     * Assigns every field directly with no range check, so a meaning outside 2 to 4 is accepted
     * and later reads as "Undefined".
     */
    public MantisStatus(int nID, String strLabel, int nStatus, int nStatusMeaning) {
        _nID = nID;
        _strLabel = strLabel;
        _status = nStatus;
        _statusMeaning = nStatusMeaning;
    }

    /**
     * This constructor does not set the meaning itself; unless the superclass sets it, the meaning
     * keeps the int default 0, which reads as "Undefined" until set_StatusMeaning is called.
     */
    public MantisStatus(ITypeable typeable) {
        super(typeable);
    }

    /**
     * The StatusType property is backed by the inherited _status field, the same value the
     * four-argument constructor takes as nStatus.
     */
    public int get_StatusType() { return _status; }
    public void set_StatusType(int value) { _status = value; }

    public int get_StatusMeaning() { return _statusMeaning; }
    public void set_StatusMeaning(int value) { _statusMeaning = value; }

    public String get_StatusMeaningString() {
        switch(_statusMeaning) {
            case 2 : return "Open";
            case 3: return "Pending";
            case 4: return "Closed";
        }
        // Any meaning other than 2, 3 or 4, including the default 0, falls through the switch to
        // this result.
        return "Undefined";
    }

    /**
     * Throws ClassCastException if obj is not a MantisStatus and NullPointerException if it is
     * null.
     */
    public int CompareTo(Object obj) {
        // Equal meanings fall back to ID order; e.g. this status with meaning 2 and ID 5 against
        // another with meaning 2 and ID 9 compares 5 with a boxed 9.
        if (_statusMeaning == ((MantisStatus) obj).get_StatusMeaning()) {
            // Wraps this status so that its current _nID takes part in the ClrInt32 comparison
            // against the other status's boxed ID.
            IntFieldRef idRef = new IntFieldRef(this);
            return idRef.CompareTo(Boxer.Box(((MantisStatus) obj).get_ID()));
        }
        else {
            // Different meanings are compared as ItemStatusType values built by writing each raw
            // meaning into value__, so ItemStatusType's CompareTo decides the order and the IDs
            // play no part.
            ItemStatusType thisMeaning = new ItemStatusType();
            thisMeaning.value__ = _statusMeaning;
            ItemStatusType otherMeaning = new ItemStatusType();
            otherMeaning.value__ = ((MantisStatus) obj).get_StatusMeaning();
            return thisMeaning.CompareTo(otherMeaning);
        }
    }

    public Type _GetType() throws ClassNotFoundException {
        // Looks the class up by name once and caches it in thisClass; a ClassNotFoundException
        // from Class.forName propagates to the caller.
        if(MantisStatus.thisClass ==  null) MantisStatus.thisClass = Class.forName("FenveVio.MantisStatus");
        boolean isThisClass = false;
        // Only an object whose runtime class is exactly the cached class gets the shared metadata;
        // any other object gets null.
        if(MantisStatus.thisClass == this.getClass()) isThisClass = true;
        return isThisClass?MantisStatusAttrib._INSTANCE:null;
    }
    private static Class thisClass;

    /** Boxed reference to the _nID field of a status. */
    public static class IntFieldRef extends ClrInt32 implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Refers to the status itself, not a copy of its ID, so reads and writes go straight to
         * its _nID and later ID changes show through.
         */
        private MantisStatus objref = null;

        public IntFieldRef(MantisStatus objref) {
            this.objref = objref;
        }

        public int getValue() {
            return objref._nID;
        }

        /**
         * Writing here changes the wrapped status's ID in place.
         */
        public void setValue(int value) {
            objref._nID = value;
        }
    }
    /**
     * Describes MantisStatus to the TypeInfo machinery; _GetType returns its _INSTANCE.
     */
    public static class MantisStatusAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the class initialises, so every _GetType call on a MantisStatus returns
         * this same object.
         */
        public static final MantisStatusAttrib _INSTANCE = createInstance();

        public void createMethodData() {

            ParameterInfo[] valueInfos;
            // In each method array, slot 0 holds the return type with a null name at position 0,
            // and later slots hold named parameters at positions 1 and up; the setters leave slot
            // 0 unset.
            ParameterInfo[] infos = new ParameterInfo[1];
            // The recorded types are the DbStatus and ItemStatusType names, although the Java
            // accessors take and return int.
            infos[0] = TypeInfo.createParameterInfo(null,"FenveVio.DbStatus",0,0);
            addMethodData("get_StatusType", null , 2182, 0, null, null, infos);

            valueInfos = new ParameterInfo[2];
            valueInfos[1] = TypeInfo.createParameterInfo("value","FenveVio.DbStatus",1,0);
            addMethodData("set_StatusType", null, 2182, 0, null, null, valueInfos);

            infos = new ParameterInfo[1];
            infos[0] = TypeInfo.createParameterInfo(null,"FenveVio.ItemStatusType",0,0);
            addMethodData("get_StatusMeaning", null, 2182, 0, null, null, infos);

            valueInfos = new ParameterInfo[2];
            valueInfos[1] = TypeInfo.createParameterInfo("value","FenveVio.ItemStatusType",1,0);
            addMethodData("set_StatusMeaning", null, 2182, 0, null, null, valueInfos);

            infos = new ParameterInfo[1];
            infos[0] = TypeInfo.createParameterInfo(null,"System.String",0,0);
            addMethodData("get_StatusMeaningString", null, 2182, 0, null, null, infos);

            // CompareTo is recorded with its own attribute value and has both a return slot and an
            // obj parameter at position 1.
            infos = new ParameterInfo[2];
            infos[0] = TypeInfo.createParameterInfo(null,"System.Int32",0,0);
            infos[1] = TypeInfo.createParameterInfo("obj","System.Object",1,0);
            addMethodData("CompareTo", null, 198, 0, null, null, infos);
        }

        /**
         * The three entries follow the no-arg, label and four-argument constructors in that order;
         * slot 0 stays empty and parameters sit at positions 1 to n.
         */
        public void createConstructorData() {
            ParameterInfo[] infos = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, infos);
            infos = new ParameterInfo[2];
            infos[1] = TypeInfo.createParameterInfo("strLabel","System.String",1,0);
            addConstructorData(".ctor", 6278, 0, null, null, infos);
            infos = new ParameterInfo[5];
            infos[1] = TypeInfo.createParameterInfo("nID","System.Int32",1,0);
            infos[2] = TypeInfo.createParameterInfo("strLabel","System.String",2,0);
            infos[3] = TypeInfo.createParameterInfo("status","FenveVio.DbStatus",3,0);
            infos[4] = TypeInfo.createParameterInfo("statustype","FenveVio.ItemStatusType",4,0);
            addConstructorData(".ctor", 6278, 0, null, null, infos);
        }

        /**
         * Property names pair with the accessor names registered in createMethodData, so renaming
         * an accessor means changing both places; StatusMeaningString gets a null setter.
         */
        public void createPropertyData() {
            this.addPropertyData("StatusType","FenveVio.DbStatus",0,"get_StatusType","set_StatusType",null,null);
            this.addPropertyData("StatusMeaning","FenveVio.ItemStatusType",0,"get_StatusMeaning","set_StatusMeaning",null,null);
            this.addPropertyData("StatusMeaningString","System.String",0,"get_StatusMeaningString",null,null,null);
        }

        public void createEventData() {

        }

        /**
         * Only _statusMeaning is registered; the inherited fields are not listed here.
         */
        public void createFieldData() {
            this.addFieldData("_statusMeaning","FenveVio.ItemStatusType",1,null);

        }

        public void createTypeData() {
            this.addTypeData("FenveVio.MantisStatus", "DragnetLib", 1057025, null);
        }

        public static MantisStatusAttrib createInstance() {
            return new MantisStatusAttrib();
        }

        public MantisStatusAttrib(ITypeable typeable) {
            super(typeable);
        }

        public MantisStatusAttrib() {
        }
    }
}

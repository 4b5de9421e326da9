/*
 * Holds the data for one version of an object: its version ID, object ID, version number,
 * modification and transaction dates, origin transaction ID, name and a two-level string array of
 * extra properties, each with a plain getter and setter. The nested VaultObjectVersionInfoAttrib
 * describes those accessors, properties, fields and constructors to TypeInfo through its add
 * methods, and _GetType hands out its shared _INSTANCE. The first two constructors start both
 * dates at VaultDate.EmptyDate() rather than null.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultObjectVersionInfo extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * Java serialization checks this value against the stream, so changing it stops earlier
     * serialized instances from being read back; the same two values are repeated in
     * VaultObjectVersionInfoAttrib.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Filled on the first _GetType call and reused afterwards, so Class.forName runs at most once
     * per successful lookup.
     */
    private static Class thisClass;
    protected long _nObjVerID;
    protected long _nObjID;
    protected long _nObjVersion;
    protected VaultDateTime _dtModDate;
    protected VaultDateTime _dtTxDate;
    protected long _nOriginTxID;
    protected String _strName;
    /**
     * Null until set_ExtendedProps is called with an array; callers must allow for null.
     */
    protected String _extprops[][];

    public long get_ObjVerID()
    {
        return _nObjVerID;
    }

    public void set_ObjVerID(long nObjVerID)
    {
        _nObjVerID = nObjVerID;
    }

    public long get_ID()
    {
        return _nObjID;
    }

    public void set_ID(long nID)
    {
        _nObjID = nID;
    }

    public long get_Version()
    {
        return _nObjVersion;
    }

    public void set_Version(long nVersion)
    {
        _nObjVersion = nVersion;
    }

    public VaultDateTime get_ModifiedDate()
    {
        return _dtModDate;
    }

    public void set_ModifiedDate(VaultDateTime dtDate)
    {
        _dtModDate = dtDate;
    }

    public VaultDateTime get_TxDate()
    {
        return _dtTxDate;
    }

    public void set_TxDate(VaultDateTime dtDate)
    {
        _dtTxDate = dtDate;
    }

    public long get_OriginTxID()
    {
        return _nOriginTxID;
    }

    public void set_OriginTxID(long nTxID)
    {
        _nOriginTxID = nTxID;
    }

    public String get_Name()
    {
        return _strName;
    }

    public void set_Name(String strName)
    {
        _strName = strName;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through the result show up in
     * this object.
     */
    public String[][] get_ExtendedProps()
    {
        return _extprops;
    }

    public void set_ExtendedProps(String extprops[][])
    {
        _extprops = extprops;
    }

    /**
     * Every field gets an explicit default: zero for the numbers, an empty date for both dates and
     * null for name and extended properties.
     */
    public VaultObjectVersionInfo()
    {
        _nObjVerID = 0L;
        _nObjID = 0L;
        _nObjVersion = 0L;
        _dtModDate = VaultDate.EmptyDate();
        _dtTxDate = VaultDate.EmptyDate();
        _nOriginTxID = 0L;
        _strName = null;
        _extprops = null;
    }

    /**
     * The defaults are applied first and then overwritten by the arguments, except _extprops,
     * which stays null. Note that dtTxDate comes last, after strName, unlike the field order. A
     * null date argument replaces the empty-date default with null.
     */
    public VaultObjectVersionInfo(long nObjVerID, long nObjID, long nObjVersion, VaultDateTime dtModDate, long nOriginTxID, String strName, VaultDateTime dtTxDate)
    {
        _nObjVerID = 0L;
        _nObjID = 0L;
        _nObjVersion = 0L;
        _dtModDate = VaultDate.EmptyDate();
        _dtTxDate = VaultDate.EmptyDate();
        _nOriginTxID = 0L;
        _strName = null;
        _extprops = null;
        _nObjVerID = nObjVerID;
        _nObjID = nObjID;
        _nObjVersion = nObjVersion;
        _dtModDate = dtModDate;
        _nOriginTxID = nOriginTxID;
        _strName = strName;
        _dtTxDate = dtTxDate;
        _extprops = null;
    }

    /**
     * Returns the shared metadata only when the runtime class is exactly VaultObjectVersionInfo.
     * For an instance of a subclass, flag is false and the result is null, so a subclass needs its
     * own override to report metadata. ClassNotFoundException can only come from Class.forName.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        boolean flag = false;
        if(thisClass == null)
            thisClass = Class.forName("BrataZa.VaultObjectVersionInfo");
        flag = thisClass == getClass();
        return ((Type) (flag ? VaultObjectVersionInfoAttrib._INSTANCE : null));
    }

    /**
     * Unlike the other two constructors, this one sets no fields, so the dates start as null
     * rather than empty dates, and the numbers start at zero.
     */
    public VaultObjectVersionInfo(ITypeable typeinfo)
    {
        super(typeinfo);
    }

    /**
     * Supplies the type description for VaultObjectVersionInfo by overriding TypeInfo's create
     * hooks, each of which registers entries through the matching add method.
     */
    public static class VaultObjectVersionInfoAttrib extends TypeInfo
        implements Cloneable
    {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class is initialised; _GetType returns this object.
         */
        public static final VaultObjectVersionInfoAttrib _INSTANCE = __CreateClass__0x00000000();

        /**
         * Each getter gets a one-slot array whose slot 0 holds an unnamed entry at position 0
         * carrying the property's type. Each setter gets a two-slot array with slot 0 left null
         * and slot 1 holding a parameter named "value" at position 1. For example, set_Name
         * registers [null, value:System.String at 1]. The names passed here must match the Java
         * method names and the accessor names used in createPropertyData.
         */
        public void createMethodData()
        {
            ParameterInfo aobj[] = new ParameterInfo[1];
            aobj[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ObjVerID", null, 2182, 0, null, null, aobj);
            ParameterInfo aobj1[] = new ParameterInfo[2];
            aobj1[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_ObjVerID", null, 2182, 0, null, null, aobj1);
            ParameterInfo aobj2[] = new ParameterInfo[1];
            aobj2[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_ID", null, 2182, 0, null, null, aobj2);
            ParameterInfo aobj3[] = new ParameterInfo[2];
            aobj3[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_ID", null, 2182, 0, null, null, aobj3);
            ParameterInfo aobj4[] = new ParameterInfo[1];
            aobj4[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_Version", null, 2182, 0, null, null, aobj4);
            ParameterInfo aobj5[] = new ParameterInfo[2];
            aobj5[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_Version", null, 2182, 0, null, null, aobj5);
            ParameterInfo aobj6[] = new ParameterInfo[1];
            aobj6[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_ModifiedDate", null, 2182, 0, null, null, aobj6);
            ParameterInfo aobj7[] = new ParameterInfo[2];
            aobj7[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_ModifiedDate", null, 2182, 0, null, null, aobj7);
            ParameterInfo aobj8[] = new ParameterInfo[1];
            aobj8[0] = TypeInfo.createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
            addMethodData("get_TxDate", null, 2182, 0, null, null, aobj8);
            ParameterInfo aobj9[] = new ParameterInfo[2];
            aobj9[1] = TypeInfo.createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
            addMethodData("set_TxDate", null, 2182, 0, null, null, aobj9);
            ParameterInfo aobj10[] = new ParameterInfo[1];
            aobj10[0] = TypeInfo.createParameterInfo(null, "System.Int64", 0, 0);
            addMethodData("get_OriginTxID", null, 2182, 0, null, null, aobj10);
            ParameterInfo aobj11[] = new ParameterInfo[2];
            aobj11[1] = TypeInfo.createParameterInfo("value", "System.Int64", 1, 0);
            addMethodData("set_OriginTxID", null, 2182, 0, null, null, aobj11);
            ParameterInfo aobj12[] = new ParameterInfo[1];
            aobj12[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Name", null, 2182, 0, null, null, aobj12);
            ParameterInfo aobj13[] = new ParameterInfo[2];
            aobj13[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Name", null, 2182, 0, null, null, aobj13);
            ParameterInfo aobj14[] = new ParameterInfo[1];
            aobj14[0] = TypeInfo.createParameterInfo(null, "System.String[][]", 0, 0);
            addMethodData("get_ExtendedProps", null, 2182, 0, null, null, aobj14);
            ParameterInfo aobj15[] = new ParameterInfo[2];
            aobj15[1] = TypeInfo.createParameterInfo("value", "System.String[][]", 1, 0);
            addMethodData("set_ExtendedProps", null, 2182, 0, null, null, aobj15);
        }

        /**
         * Two entries, one per data constructor. The no-argument one gets a one-slot array with
         * its slot left null. The seven-argument one gets eight slots: slot 0 is null, and slots 1
         * to 7 describe the parameters in declaration order, with each position equal to its
         * index. The ITypeable constructor is not registered.
         */
        public void createConstructorData()
        {
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            ParameterInfo aobj1[] = new ParameterInfo[8];
            aobj1[1] = TypeInfo.createParameterInfo("nObjVerID", "System.Int64", 1, 0);
            aobj1[2] = TypeInfo.createParameterInfo("nObjID", "System.Int64", 2, 0);
            aobj1[3] = TypeInfo.createParameterInfo("nObjVersion", "System.Int64", 3, 0);
            aobj1[4] = TypeInfo.createParameterInfo("dtModDate", "BrataZa.VaultDateTime", 4, 0);
            aobj1[5] = TypeInfo.createParameterInfo("nOriginTxID", "System.Int64", 5, 0);
            aobj1[6] = TypeInfo.createParameterInfo("strName", "System.String", 6, 0);
            aobj1[7] = TypeInfo.createParameterInfo("dtTxDate", "BrataZa.VaultDateTime", 7, 0);
            addConstructorData(".ctor", 6278, 0, null, null, aobj1);
        }

        /**
         * Each property links a name and type to the getter and setter names registered in
         * createMethodData; renaming one side without the other breaks the pairing.
         */
        public void createPropertyData()
        {
            addPropertyData("ObjVerID", "System.Int64", 0, "get_ObjVerID", "set_ObjVerID", null, null);
            addPropertyData("ID", "System.Int64", 0, "get_ID", "set_ID", null, null);
            addPropertyData("Version", "System.Int64", 0, "get_Version", "set_Version", null, null);
            addPropertyData("ModifiedDate", "BrataZa.VaultDateTime", 0, "get_ModifiedDate", "set_ModifiedDate", null, null);
            addPropertyData("TxDate", "BrataZa.VaultDateTime", 0, "get_TxDate", "set_TxDate", null, null);
            addPropertyData("OriginTxID", "System.Int64", 0, "get_OriginTxID", "set_OriginTxID", null, null);
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
            addPropertyData("ExtendedProps", "System.String[][]", 0, "get_ExtendedProps", "set_ExtendedProps", null, null);
        }

        /**
         * The class declares no events, so nothing is registered.
         */
        public void createEventData()
        {
        }

        /**
         * Lists the eight instance fields with their types; the static fields are not included.
         */
        public void createFieldData()
        {
            addFieldData("_nObjVerID", "System.Int64", 4, null);
            addFieldData("_nObjID", "System.Int64", 4, null);
            addFieldData("_nObjVersion", "System.Int64", 4, null);
            addFieldData("_dtModDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_dtTxDate", "BrataZa.VaultDateTime", 4, null);
            addFieldData("_nOriginTxID", "System.Int64", 4, null);
            addFieldData("_strName", "System.String", 4, null);
            addFieldData("_extprops", "System.String[][]", 4, null);
        }

        /**
         * Registers the full type name with "BrataZa" as its namespace.
         */
        public void createTypeData()
        {
            addTypeData("BrataZa.VaultObjectVersionInfo", "BrataZa", 0x102001, null);
        }

        public VaultObjectVersionInfoAttrib()
        {
        }

        public VaultObjectVersionInfoAttrib(ITypeable itypeable)
        {
            super(itypeable);
        }

        /**
         * Factory used only by the _INSTANCE initialiser in the shown code; each call creates a
         * new, separate instance.
         */
        public static VaultObjectVersionInfoAttrib __CreateClass__0x00000000()
        {
            return new VaultObjectVersionInfoAttrib();
        }
    }

}

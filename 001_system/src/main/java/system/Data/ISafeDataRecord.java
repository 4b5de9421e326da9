/*
 * Extends IDataRecord with eleven typed getters, each taking a column position and returning a
 * Java primitive, a String, a DateTime or a Decimal. The nested TypeInfo subclass records every
 * getter as a plain method with the 1478 value. For each getter, slot 0 holds the .NET return type
 * and slot 1 an argument named i of type System.Int32. No properties, constructors, events or
 * fields are described. The type entry uses 160, where the other interfaces in this package use
 * 161.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.DateTime;
import system.Decimal;
import system.Reflection.ParameterInfo;

public interface ISafeDataRecord extends IDataRecord, ITypeable 
{
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    /**
     * The int argument selects the column, and the describer names it i.
     */
    public boolean GetBooleanSafe(int p);
    /**
     * GetByteSafe returns an int in Java, while the describer lists its return as System.Byte.
     */
    public int GetByteSafe(int p);
    public char GetCharSafe(int p);
    public DateTime GetDateTimeSafe(int p);
    public Decimal GetDecimalSafe(int p);
    public double GetDoubleSafe(int p);
    /**
     * The Java float return is described as System.Single.
     */
    public float GetFloatSafe(int p);
    public short GetInt16Safe(int p);
    public int GetInt32Safe(int p);
    public long GetInt64Safe(int p);
    public String GetStringSafe(int p);
    
    public static class ISafeDataRecordAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built by the static factory at the end of the class when the nested class is
         * initialized.
         */
        public static final ISafeDataRecordAttrib _INSTANCE = __CreateClass__0x00000000();

        public ISafeDataRecordAttrib() {
        }

        public void createMethodData() {
                ParameterInfo[] param;
                Object[] attribs = null;
                // Every entry uses a two-slot array, with the return type at position 0 and the
                // column index at position 1. Each getter's .NET return type differs from every
                // other, so every name appears once.
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Boolean",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetBooleanSafe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Byte",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetByteSafe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Char",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetCharSafe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.DateTime",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetDateTimeSafe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Decimal",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetDecimalSafe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Double",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetDoubleSafe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Single",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetFloatSafe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Int16",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetInt16Safe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Int32",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetInt32Safe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Int64",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetInt64Safe",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.String",0,0);
                param[1] = TypeInfo.createParameterInfo("i","System.Int32",1,0);
                this.addMethodData("GetStringSafe",null,1478,0,attribs,null,param);
        }

        public void createConstructorData() {
        }

        /**
         * Nothing is registered here, so the eleven getters appear only as methods in the
         * description.
         */
        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
                Object[] attribs = null;
                // 160 is passed where the other describers in this package pass 161, and
                // addTypeData receives it unchanged.
                this.addTypeData("System.Data.ISafeDataRecord","System.Data",160,attribs);
        }

    /**
     * Hands the typeable to the TypeInfo constructor and adds no state of its own.
     */
    public ISafeDataRecordAttrib(final ITypeable typeable) {
        super(typeable);
    }

    public static ISafeDataRecordAttrib __CreateClass__0x00000000() {
        return new ISafeDataRecordAttrib();
    }
    }

}

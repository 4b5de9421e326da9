/*
 * Adds precision, scale and size to the IDataParameter contract. It also describes those three
 * read-write properties through a nested TypeInfo subclass. createMethodData registers the six
 * accessors with .NET type names, createPropertyData ties each property to its getter and setter,
 * and createTypeData names the type. _INSTANCE holds the describer built at class initialization.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDbDataParameter extends IDataParameter, ITypeable 
{
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    /**
     * Precision and Scale are read back as int but set from a Java byte, and the describer reports
     * both directions as System.Byte.
     */
    public int get_Precision();
    public void set_Precision(byte value);
    public int get_Scale();
    public void set_Scale(byte value);
    /**
     * Size uses int in both directions and is reported as System.Int32.
     */
    public int get_Size();
    public void set_Size(int value);
    
    public static class IDbDataParameterAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IDbDataParameterAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDbDataParameterAttrib() {
        }

        public void createMethodData() {
                ParameterInfo[] param;
                Object[] attribs = null;
                param = new ParameterInfo[1];
                // Getters fill slot 0 with the return type. Setters use two slots, with slot 0
                // left null and the value argument at position 1.
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Byte",0,0);
                this.addMethodData("get_Precision",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.Byte",1,0);
                this.addMethodData("set_Precision",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Byte",0,0);
                this.addMethodData("get_Scale",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.Byte",1,0);
                this.addMethodData("set_Scale",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Int32",0,0);
                this.addMethodData("get_Size",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.Int32",1,0);
                this.addMethodData("set_Size",null,3526,0,attribs,null,param);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
                // All three properties list a setter, matching the three set_ entries registered
                // in createMethodData.
                this.addPropertyData("Precision","System.Byte",0,"get_Precision","set_Precision",null,null);
                this.addPropertyData("Scale","System.Byte",0,"get_Scale","set_Scale",null,null);
                this.addPropertyData("Size","System.Int32",0,"get_Size","set_Size",null,null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
                Object[] attribs = null;
                // 161 is the type value shared with the connection, adapter, transaction and
                // table-mapping describers.
                this.addTypeData("System.Data.IDbDataParameter","System.Data",161,attribs);
        }

    public IDbDataParameterAttrib(final ITypeable typeable) {
        super(typeable);
    }

    public static IDbDataParameterAttrib __CreateClass__0x00000000() {
        return new IDbDataParameterAttrib();
    }
    }

}

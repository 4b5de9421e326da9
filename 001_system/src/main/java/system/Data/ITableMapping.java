/*
 * Declares a mapping between a source table name and a DataSet table name, along with the column
 * mappings that belong to it. A nested TypeInfo subclass describes it. The describer registers
 * five accessors, then three properties, of which DataSetTable and SourceTable are read-write and
 * ColumnMappings is read-only. Finally it names the type in System.Data.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface ITableMapping extends ITypeable 
{
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    /**
     * No setter exists for the column mappings, so this interface offers no way to swap the
     * collection itself.
     */
    public IColumnMappingCollection get_ColumnMappings();
    public String get_DataSetTable();
    public void set_DataSetTable(String value);
    public String get_SourceTable();
    public void set_SourceTable(String value);
    
    public static class ITableMappingAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ITableMappingAttrib _INSTANCE = __CreateClass__0x00000000();

        public ITableMappingAttrib() {
        }

        public void createMethodData() {
                ParameterInfo[] param;
                Object[] attribs = null;
                // Getters fill slot 0 with the return type. Setters use two slots, with slot 0
                // left null for the void return and the value at position 1.
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IColumnMappingCollection",0,0);
                this.addMethodData("get_ColumnMappings",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.String",0,0);
                this.addMethodData("get_DataSetTable",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.String",1,0);
                this.addMethodData("set_DataSetTable",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.String",0,0);
                this.addMethodData("get_SourceTable",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.String",1,0);
                this.addMethodData("set_SourceTable",null,3526,0,attribs,null,param);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
                // ColumnMappings passes null for the setter, matching the absence of
                // set_ColumnMappings in createMethodData. The other two name both accessors.
                this.addPropertyData("ColumnMappings","System.Data.IColumnMappingCollection",0,"get_ColumnMappings",null,null,null);
                this.addPropertyData("DataSetTable","System.String",0,"get_DataSetTable","set_DataSetTable",null,null);
                this.addPropertyData("SourceTable","System.String",0,"get_SourceTable","set_SourceTable",null,null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
                Object[] attribs = null;
                // 161 is the type value shared with the connection, adapter, parameter and
                // transaction describers.
                this.addTypeData("System.Data.ITableMapping","System.Data",161,attribs);
        }

    public ITableMappingAttrib(final ITypeable typeable) {
        super(typeable);
    }

    public static ITableMappingAttrib __CreateClass__0x00000000() {
        return new ITableMappingAttrib();
    }
    }

}

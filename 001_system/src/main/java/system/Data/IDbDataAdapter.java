/*
 * Declares an adapter contract on top of IDataAdapter that holds four commands: select, insert,
 * update and delete. Each command can be read and replaced through a get/set pair. The nested
 * TypeInfo subclass describes those eight accessors and the four properties they back, using
 * .NET-style names. createMethodData records each accessor with its return or argument type,
 * createPropertyData links each property to both accessor names, and createTypeData names the type
 * and namespace. _INSTANCE holds the describer built when the nested class is initialized.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDbDataAdapter extends IDataAdapter, ITypeable 
{
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    public IDbCommand get_DeleteCommand();
    public void set_DeleteCommand(IDbCommand value);
    public IDbCommand get_InsertCommand();
    public void set_InsertCommand(IDbCommand value);
    public IDbCommand get_SelectCommand();
    public void set_SelectCommand(IDbCommand value);
    public IDbCommand get_UpdateCommand();
    public void set_UpdateCommand(IDbCommand value);
    
    public static class IDbDataAdapterAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built by the static factory at the end of the class during class initialization.
         */
        public static final IDbDataAdapterAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDbDataAdapterAttrib() {
        }

        public void createMethodData() {
                ParameterInfo[] param;
                Object[] attribs = null;
                // Getters need one slot, holding the returned type at position 0. Setters allocate
                // two slots, leaving slot 0 null for the void return and putting the value
                // argument at position 1.
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbCommand",0,0);
                // All eight entries carry 3526, the value the other describers in this package
                // give their property accessors.
                this.addMethodData("get_DeleteCommand",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.Data.IDbCommand",1,0);
                this.addMethodData("set_DeleteCommand",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbCommand",0,0);
                this.addMethodData("get_InsertCommand",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.Data.IDbCommand",1,0);
                this.addMethodData("set_InsertCommand",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbCommand",0,0);
                this.addMethodData("get_SelectCommand",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.Data.IDbCommand",1,0);
                this.addMethodData("set_SelectCommand",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbCommand",0,0);
                this.addMethodData("get_UpdateCommand",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.Data.IDbCommand",1,0);
                this.addMethodData("set_UpdateCommand",null,3526,0,attribs,null,param);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
                // Every property names both a getter and a setter, so all four commands are
                // read-write in the type description. The names match the strings registered in
                // createMethodData.
                this.addPropertyData("DeleteCommand","System.Data.IDbCommand",0,"get_DeleteCommand","set_DeleteCommand",null,null);
                this.addPropertyData("InsertCommand","System.Data.IDbCommand",0,"get_InsertCommand","set_InsertCommand",null,null);
                this.addPropertyData("SelectCommand","System.Data.IDbCommand",0,"get_SelectCommand","set_SelectCommand",null,null);
                this.addPropertyData("UpdateCommand","System.Data.IDbCommand",0,"get_UpdateCommand","set_UpdateCommand",null,null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
                Object[] attribs = null;
                // Same type value, 161, as the connection, parameter, transaction and
                // table-mapping describers.
                this.addTypeData("System.Data.IDbDataAdapter","System.Data",161,attribs);
        }

    /**
     * Passes the given typeable straight to the TypeInfo constructor and sets nothing of its own.
     */
    public IDbDataAdapterAttrib(final ITypeable typeable) {
        super(typeable);
    }

    /**
     * Used only by the _INSTANCE initializer.
     */
    public static IDbDataAdapterAttrib __CreateClass__0x00000000() {
        return new IDbDataAdapterAttrib();
    }
    }

}

/*
 * Declares the connection contract for this data layer and pairs it with a nested TypeInfo
 * subclass that describes the same members in .NET-style type names. The contract covers the
 * connection string, timeout, database name and state, plus opening, closing, switching database,
 * creating commands and starting transactions. The describer registers each method through
 * addMethodData with a ParameterInfo array and ties property names to their accessor names in
 * createPropertyData. It then names the type and namespace in createTypeData. One describer is
 * built when the nested class is initialized and is held in _INSTANCE.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.Reflection.ParameterInfo;

public interface IDbConnection extends IDisposable, ITypeable 
{
    /**
     * Interface fields are implicitly public static final, and the nested describer repeats both
     * values in its own constants.
     */
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    public String get_ConnectionString();
    public void set_ConnectionString(String value);
    public int get_ConnectionTimeout();
    public String get_Database();
    /**
     * State comes back as a plain int, while the describer reports it as
     * System.Data.ConnectionState.
     */
    public int get_State();
    public IDbTransaction BeginTransaction();
    /**
     * The int argument is the isolation level. The describer lists it as argument il of type
     * System.Data.IsolationLevel, and that two-slot array is what sets this overload apart from
     * the one-slot BeginTransaction entry.
     */
    public IDbTransaction BeginTransaction(int p1);
    public void ChangeDatabase(String p1);
    public void Close();
    public IDbCommand CreateCommand();
    public void Open();
    
    public static class IDbConnectionAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Filled during static initialization through the factory at the end of the class, so it
         * exists once the nested class has been initialized.
         */
        public static final IDbConnectionAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDbConnectionAttrib() {
        }

        public void createMethodData() {
                ParameterInfo[] param;
                Object[] attribs = null;
                // Slot 0 describes the return value, with a null name and position 0. Argument
                // slots carry a name and position 1 upward.
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbTransaction",0,0);
                this.addMethodData("BeginTransaction",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbTransaction",0,0);
                param[1] = TypeInfo.createParameterInfo("il","System.Data.IsolationLevel",1,0);
                this.addMethodData("BeginTransaction",null,1478,0,attribs,null,param);
                param = new ParameterInfo[2];
                // ChangeDatabase returns nothing, so slot 0 stays null and only the argument in
                // slot 1 is filled. Close and Open below likewise leave their single slot null.
                param[1] = TypeInfo.createParameterInfo("databaseName","System.String",1,0);
                this.addMethodData("ChangeDatabase",null,1478,0,attribs,null,param);
                param = new ParameterInfo[1];
                this.addMethodData("Close",null,1478,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbCommand",0,0);
                this.addMethodData("CreateCommand",null,1478,0,attribs,null,param);
                param = new ParameterInfo[1];
                this.addMethodData("Open",null,1478,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.String",0,0);
                // Property accessors from here on are registered with 3526, while the plain
                // methods above use 1478.
                this.addMethodData("get_ConnectionString",null,3526,0,attribs,null,param);
                param = new ParameterInfo[2];
                param[1] = TypeInfo.createParameterInfo("value","System.String",1,0);
                this.addMethodData("set_ConnectionString",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Int32",0,0);
                this.addMethodData("get_ConnectionTimeout",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.String",0,0);
                this.addMethodData("get_Database",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.ConnectionState",0,0);
                this.addMethodData("get_State",null,3526,0,attribs,null,param);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
                // Only ConnectionString names a setter, and the other three pass null, so they are
                // read-only in the description. Each accessor name given here matches a string
                // registered in createMethodData.
                this.addPropertyData("ConnectionString","System.String",0,"get_ConnectionString","set_ConnectionString",null,null);
                this.addPropertyData("ConnectionTimeout","System.Int32",0,"get_ConnectionTimeout",null,null,null);
                this.addPropertyData("Database","System.String",0,"get_Database",null,null,null);
                this.addPropertyData("State","System.Data.ConnectionState",0,"get_State",null,null,null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
                Object[] attribs = null;
                // 161 is the type value also passed by the adapter, parameter, transaction and
                // table-mapping describers.
                this.addTypeData("System.Data.IDbConnection","System.Data",161,attribs);
        }

    public IDbConnectionAttrib(final ITypeable typeable) {
        super(typeable);
    }

    /**
     * Called once by the _INSTANCE initializer and returns a describer built with the no-argument
     * constructor.
     */
    public static IDbConnectionAttrib __CreateClass__0x00000000() {
        return new IDbConnectionAttrib();
    }
    }

}

/*
 * Declares a transaction contract covering the owning connection, its isolation level, commit and
 * rollback. A nested TypeInfo subclass registers the four methods, two read-only properties and
 * the type name. Commit and Rollback are recorded with 1478 and the two getters with 3526, the
 * same split the connection describer uses.
 */
package system.Data;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.Reflection.ParameterInfo;

public interface IDbTransaction extends IDisposable, ITypeable 
{
    long serialVersionUID = 13303790L;
    long versionSignature = 1355918497L;

    public IDbConnection get_Connection();
    /**
     * The isolation level is returned as an int, and the describer reports it as
     * System.Data.IsolationLevel. That is the same type the connection's BeginTransaction overload
     * takes.
     */
    public int get_IsolationLevel();
    public void Commit();
    public void Rollback();
    
    public static class IDbTransactionAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final IDbTransactionAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDbTransactionAttrib() {
        }

        public void createMethodData() {
                ParameterInfo[] param;
                Object[] attribs = null;
                // Commit and Rollback take no arguments and return nothing, so their one-slot
                // arrays stay empty.
                param = new ParameterInfo[1];
                this.addMethodData("Commit",null,1478,0,attribs,null,param);
                param = new ParameterInfo[1];
                this.addMethodData("Rollback",null,1478,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IDbConnection",0,0);
                this.addMethodData("get_Connection",null,3526,0,attribs,null,param);
                param = new ParameterInfo[1];
                param[0] = TypeInfo.createParameterInfo((String)null,"System.Data.IsolationLevel",0,0);
                this.addMethodData("get_IsolationLevel",null,3526,0,attribs,null,param);
        }

        public void createConstructorData() {
        }

        public void createPropertyData() {
                // Neither property names a setter, so both are read-only in the description.
                this.addPropertyData("Connection","System.Data.IDbConnection",0,"get_Connection",null,null,null);
                this.addPropertyData("IsolationLevel","System.Data.IsolationLevel",0,"get_IsolationLevel",null,null,null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
                Object[] attribs = null;
                this.addTypeData("System.Data.IDbTransaction","System.Data",161,attribs);
        }

    public IDbTransactionAttrib(final ITypeable typeable) {
        super(typeable);
    }

    public static IDbTransactionAttrib __CreateClass__0x00000000() {
        return new IDbTransactionAttrib();
    }
    }

}

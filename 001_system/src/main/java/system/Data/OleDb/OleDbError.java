/*
 * Represents one database error for the OLE DB provider, exposing under OLE DB names the values
 * kept by the AbstractDbError base class: the message, the native error code, the source and the
 * SQL state. Each getter hands back the matching base getter's result unchanged. The nested
 * attribute class registers these getters and the Message, NativeError, Source and SQLState
 * properties for reflection. _GetType returns the shared attribute instance when the runtime class
 * is OleDbError.
 */
package system.Data.OleDb;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;
import java.sql.SQLException;

import system.Data.ProviderBase.AbstractDBConnection;
import system.Data.ProviderBase.AbstractDbError;
import system.Reflection.ParameterInfo;
import system.Type;

public final class OleDbError extends AbstractDbError
    implements Serializable, Cloneable, ITypeableImplementable
{
    /**
     * Built from a single SQLException and the connection it came from; OleDbErrorCollection
     * creates these through createOleDbError.
     */
    public OleDbError(SQLException e, AbstractDBConnection connection)
    {
        super(e, connection);
    }

    /**
     * Registered for reflection under the name get_Message, so reading the Message property runs
     * this method.
     */
    public String getMessage()
    {
        return get_DbMessage();
    }

    /**
     * The base class's database error code is what is reported as NativeError.
     */
    public int get_NativeError()
    {
        return get_DbErrorCode();
    }

    public String get_Source()
    {
        return get_DbSource();
    }

    public String get_SQLState()
    {
        return get_DbSQLState();
    }

    /**
     * Caches the Class object on the first call and returns the shared metadata only when the
     * runtime class is exactly OleDbError.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("system.Data.OleDb.OleDbError");
        boolean flag = thisClass == getClass() ? true : false;
        return flag ? OleDbErrorAttrib._INSTANCE : null;
    }

    public OleDbError(ITypeable stub)
    {
        super(stub);
    }

    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public static class OleDbErrorAttrib extends TypeInfo
        implements Cloneable
    {

        public void createMethodData()
        {
            // The second argument maps the reflected name get_Message to the Java method
            // getMessage. The other getters already carry their reflected names, so theirs is
            // null.
            addMethodData("get_Message", "getMessage", 0x886, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.String", 0, 0)
            });
            addMethodData("get_NativeError", null, 0x886, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.Int32", 0, 0)
            });
            addMethodData("get_Source", null, 0x886, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.String", 0, 0)
            });
            addMethodData("get_SQLState", null, 0x886, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.String", 0, 0)
            });
        }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 6275, 0, null, null, new ParameterInfo[] {
                null, createParameterInfo("e", "java.sql.SQLException", 1, 0), createParameterInfo("connection", "System.Data.ProviderBase.AbstractDBConnection", 2, 0)
            });
        }

        public void createPropertyData()
        {
            // Each property is bound by name to a getter registered in createMethodData.
            addPropertyData("Message", "System.String", 0, "get_Message", null, null, null);
            addPropertyData("NativeError", "System.Int32", 0, "get_NativeError", null, null, null);
            addPropertyData("Source", "System.String", 0, "get_Source", null, null, null);
            addPropertyData("SQLState", "System.String", 0, "get_SQLState", null, null, null);
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("System.Data.OleDb.OleDbError", "System.Data", 1057025, null);
        }

        public OleDbErrorAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static OleDbErrorAttrib createAttrib()
        {
            return new OleDbErrorAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final OleDbErrorAttrib _INSTANCE = createAttrib();

        public OleDbErrorAttrib()
        {
        }
    }

}

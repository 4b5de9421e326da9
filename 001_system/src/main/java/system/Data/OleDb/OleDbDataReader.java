/*
 * Reads OLE DB query results on top of the shared data-reader base class, adding only the
 * provider-specific parts. It turns SQL and I/O failures into OleDbException objects tied to the
 * command's connection, names a column's data type, and maps a JDBC type code to an OLE DB type.
 * Each of these methods first checks __isTransparentProxy__. When it is set, the call goes through
 * RemotingHelper.InvokeMethod with a signature string and boxed arguments, and the reply is cast
 * back; otherwise the work is done locally. The nested attribute class describes these members for
 * reflection, and _GetType hands out its single shared instance.
 */
package system.Data.OleDb;

import clr.System.StringStaticWrapper;
import clr.System.SystemExceptionStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.IOException;
import java.sql.SQLException;

import system.Data.ProviderBase.AbstractDataReader;
import system.IClrInt;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Runtime.Remoting.Proxies.RealProxy;
import system.Type;

public final class OleDbDataReader extends AbstractDataReader implements Cloneable, ITypeableImplementable
{
    public OleDbDataReader(OleDbCommand command)
    {
        super(command);
    }

    /**
     * Builds an OleDbException from the message and the SQL cause, using the connection the
     * command holds at the moment of failure. The cast requires that connection to be an
     * OleDbConnection.
     */
    protected final Throwable CreateException(String message, SQLException e)
    {
        try
        {
            // The signature string names this overload by its parameter types, spelled the same
            // way as in createMethodData, so the remote side can tell it apart from the
            // IOException overload.
            return __isTransparentProxy__ ? SystemExceptionStaticWrapper.SystemExceptionCastClass(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("CreateException(System.String;java.sql.SQLException;)", _GetType()), new Object[] {
                message, e
            })) : createOleDbException(message, e, (OleDbConnection)_command.get_Connection$LSystem_Data_Common_DbConnection$$$DbCommand$$());
        }
        catch(Throwable thrown)
        {
            // rethrow lets checked throwables, such as the ClassNotFoundException that _GetType
            // can raise, leave the method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * I/O counterpart of the SQL overload; the exception is built from the cause alone, with no
     * separate message.
     */
    protected final Throwable CreateException(IOException e)
    {
        try
        {
            return __isTransparentProxy__ ? SystemExceptionStaticWrapper.SystemExceptionCastClass(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("CreateException(java.io.IOException;)", _GetType()), new Object[] {
                e
            })) : createOleDbException(e, (OleDbConnection)_command.get_Connection$LSystem_Data_Common_DbConnection$$$DbCommand$$());
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public String GetDataTypeName(int columnIndex)
    {
        try
        {
            if(__isTransparentProxy__)
                return StringStaticWrapper.StringCastClass(RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("GetDataTypeName(System.Int32;)", _GetType()), new Object[] {
                    Boxer.Box(columnIndex)
                }));
            // Stays null only if no value is assigned, because a failure below throws instead of
            // returning.
            String s = null;
            try
            {
                java.sql.ResultSet rs = get_Results();
                // columnIndex counts from 0 while JDBC metadata counts from 1, so column 0 is
                // asked for as column 1.
                String jdbcTypeName = rs.getMetaData().getColumnTypeName(columnIndex + 1);
                // The driver's own type name is translated into the OLE DB type name by
                // OleDbConvert.
                s = OleDbConvert.JdbcTypeNameToDbTypeName(jdbcTypeName);
            }
            catch(SQLException e)
            {
                // SQL failures leave as a provider exception built by CreateException, not as the
                // raw SQLException.
                throw CreateException(e);
            }
            return s;
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Maps a java.sql.Types code to an OLE DB type code through OleDbConvert; on the remote path
     * the boxed reply is unwrapped through IClrInt.
     */
    protected int GetProviderType(int jdbcType)
    {
        try
        {
            return __isTransparentProxy__ ? ((IClrInt)RemotingHelper.InvokeMethod(this, MethodInfo.CreateMethodInfo("GetProviderType(System.Int32;)", _GetType()), new Object[] {
                Boxer.Box(jdbcType)
            })).getValue() : OleDbConvert.JdbcTypeToOleDbType(jdbcType);
        }
        catch(Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Loads the Class object on the first call and caches it in thisClass, then returns the shared
     * type info only when the runtime class is exactly OleDbDataReader, and null otherwise.
     */
    public Type _GetType()
        throws ClassNotFoundException
    {
        if(thisClass == null)
            thisClass = Class.forName("system.Data.OleDb.OleDbDataReader");
        boolean flag = thisClass == getClass() ? true : false;
        return flag ? OleDbDataReaderAttrib._INSTANCE : null;
    }

    /**
     * Constructor used on the proxy side; both arguments go to the base class unchanged.
     */
    public OleDbDataReader(RealProxy proxy, boolean callConstructor)
    {
        super(proxy, callConstructor);
    }

    public OleDbDataReader(ITypeable stub)
    {
        super(stub);
    }

    /**
     * Filled in by the first _GetType call and shared by all instances.
     */
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    public static OleDbException createOleDbException(String message, SQLException e, OleDbConnection connection)
    {
        return new OleDbException(message, e, connection);
    }

    public static OleDbException createOleDbException(Throwable e, OleDbConnection connection)
    {
        return new OleDbException(e, connection);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Reflection metadata for the reader. In every parameter list, position 0 describes the return
     * value and has no name, and the real parameters follow from position 1.
     */
    public static class OleDbDataReaderAttrib extends TypeInfo
        implements Cloneable
    {

        public void createMethodData()
        {
            addMethodData("CreateException", null, 228, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.SystemException", 0, 0), createParameterInfo("message", "System.String", 1, 0), createParameterInfo("e", "java.sql.SQLException", 2, 0)
            });
            addMethodData("CreateException", null, 228, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.SystemException", 0, 0), createParameterInfo("e", "java.io.IOException", 1, 0)
            });
            addMethodData("GetDataTypeName", null, 198, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.String", 0, 0), createParameterInfo("columnIndex", "System.Int32", 1, 0)
            });
            addMethodData("GetProviderType", null, 196, 0, null, null, new ParameterInfo[] {
                createParameterInfo(null, "System.Int32", 0, 0), createParameterInfo("jdbcType", "System.Int32", 1, 0)
            });
        }

        public void createConstructorData()
        {
            // The null at position 0 stands for the constructor's missing return value.
            addConstructorData(".ctor", 6275, 0, null, null, new ParameterInfo[] {
                null, createParameterInfo("command", "System.Data.OleDb.OleDbCommand", 1, 0)
            });
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("System.Data.OleDb.OleDbDataReader", "System.Data", 0x100101, null);
        }

        public OleDbDataReaderAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static OleDbDataReaderAttrib createAttrib()
        {
            return new OleDbDataReaderAttrib();
        }

        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the class initializes; this is the object _GetType returns.
         */
        public static final OleDbDataReaderAttrib _INSTANCE = createAttrib();

        public OleDbDataReaderAttrib()
        {
        }
    }

}

/*
 * Defines an abstract batch of database commands together with the reflection records that
 * describe it. Subclasses implement the abstract operations and the protected DbConnection and
 * DbTransaction accessors. The public Connection and Transaction accessors delegate to those
 * protected ones, so the connection and transaction are held by the subclass. The nested
 * DbCommandSetAttrib records the command-set methods, the constructor and six properties, and each
 * property names its getter, and its setter if it has one, by method name. _GetType returns the
 * shared Attrib instance, and the two ExecuteReader records each name a companion method that
 * reports a MonoTODOAttribute.
 */
package system.Data.Common;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IDisposable;
import system.MonoTODOAttribute;
import system.NotImplementedException;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Apart from _GetType, only the Connection and Transaction wrappers and the two ExecuteReader
 * overloads have bodies here; every other operation must be supplied by a subclass.
 */
public abstract class DbCommandSet extends system.Object implements Cloneable, IDisposable, ITypeableImplementable  {
	public static final long serialVersionUID = 13303790l;
	public static final long versionSignature = 1355918497l;

    /**
     * Does no work; a subclass can instead chain to the public ITypeable constructor further down.
     */
    protected DbCommandSet()
    {

    }

    /**
     * The metadata lists CommandCount as read-only and CommandTimeout as read-write, matching the
     * getter-only and getter-plus-setter pairs here.
     */
    public abstract int get_CommandCount() ;

    public abstract int get_CommandTimeout() ;

    public abstract void set_CommandTimeout(int value) ;

    /**
     * Forwards to the protected get_DbConnection, so a subclass supplies the connection by
     * implementing that accessor.
     */
    public DbConnection get_Connection()
    {
        return this.get_DbConnection();
    }

    /**
     * Forwards to the protected set_DbConnection, so whatever the subclass does with the value
     * applies here as well.
     */
    public void set_Connection(DbConnection value)
    {
        this.set_DbConnection(value);
    }

    protected abstract DbConnection get_DbConnection() ;

    protected abstract void set_DbConnection(DbConnection value) ;

    /**
     * Only the getter of this protected pair has a public wrapper, so the Transaction property is
     * read-only while DbTransaction is read-write.
     */
    protected abstract DbTransaction get_DbTransaction() ;

    protected abstract void set_DbTransaction(DbTransaction value) ;

    /**
     * Forwards to get_DbTransaction; a transaction can be set only through the protected
     * set_DbTransaction.
     */
    public DbTransaction get_Transaction()
    {
        return this.get_DbTransaction();
    }

    public abstract void Append(DbCommand command) ;

    public abstract void Cancel() ;

    public abstract void Clear() ;

    /**
     * CopyToParameter has an overload taking a parameter index and one taking a parameter name,
     * and each is recorded separately in the metadata.
     */
    public abstract void CopyToParameter(int commandIndex, int parameterIndex, DbParameter destination) ;

    public abstract void CopyToParameter(int commandIndex, java.lang.String parameterName, DbParameter destination) ;

    public abstract void CopyToParameterCollection(int commandIndex, DbParameterCollection destination) ;

    public abstract void Dispose() ;

    /**
     * Takes behavior as a plain int, while the metadata records this parameter as
     * System.Data.CommandBehavior.
     */
    public abstract DbDataReader ExecuteDbDataReader(int behavior) ;

    public abstract int ExecuteNonQuery() ;

    /**
     * Both ExecuteReader overloads throw the exception built by newNotImplementedException,
     * whatever the argument.
     */
    public DbDataReader ExecuteReader()
    {
        throw DbCommandSet.newNotImplementedException();
    }

    public DbDataReader ExecuteReader(int behavior)
    {
        throw DbCommandSet.newNotImplementedException();
    }

    public abstract int GetParameterCount(int commandIndex) ;

    /**Returns the type information when called on this exact class, otherwise null.*/
    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        // DbCommandSet is abstract, so getClass() on any instance names a subclass. As written,
        // this method therefore returns null unless a subclass overrides it.
        if(thisClass == null)
        {
            thisClass = java.lang.Class.forName("system.Data.Common.DbCommandSet");
        }

        if(thisClass == getClass())
        {
            return DbCommandSet.DbCommandSetAttrib._INSTANCE;
        }
        else
        {
            return null;
        }
    }

    /**
     ** Cached class object compared against getClass() in _GetType().
     */
    private static java.lang.Class thisClass;

    /**
     * Passes the ITypeable to the system.Object constructor.
     */
    public DbCommandSet(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Records the outer class's members for the TypeInfo base. In every parameter array, slot 0
     * stands for the return value and named parameters start at slot 1.
     */
    public static class DbCommandSetAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790l;
		public static final long versionSignature = 1355918497l;

        public DbCommandSetAttrib() {}

        public static DbCommandSet.DbCommandSetAttrib newAttrib() {
            return new DbCommandSet.DbCommandSetAttrib();
        }

        public void createMethodData()
        {
            ParameterInfo[] params = null;

            // A getter takes no parameters, so its array holds only the System.Int32 return slot.
            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Int32",
                    0,
                    0);
            addMethodData(
                    "get_CommandCount",
                    null,
                    3526,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Int32",
                    0,
                    0);
            addMethodData(
                    "get_CommandTimeout",
                    null,
                    3526,
                    0,
                    null,
                    null,
                    params);

            // For a setter that returns nothing, slot 0 is left null and value sits at slot 1, so
            // the array still has length 2; the other setters below follow this shape.
            params = new ParameterInfo[2];
            params[1] = createParameterInfo(
                    "value",
                    "System.Int32",
                    1,
                    0);
            addMethodData(
                    "set_CommandTimeout",
                    null,
                    3526,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.Common.DbConnection",
                    0,
                    0);
            // The public wrappers carry a different flag value from the abstract accessors; the
            // value is passed through as it stands.
            addMethodData(
                    "get_Connection",
                    null,
                    2182,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[2];
            params[1] = createParameterInfo(
                    "value",
                    "System.Data.Common.DbConnection",
                    1,
                    0);
            addMethodData(
                    "set_Connection",
                    null,
                    2182,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.Common.DbConnection",
                    0,
                    0);
            addMethodData(
                    "get_DbConnection",
                    null,
                    3524,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[2];
            params[1] = createParameterInfo(
                    "value",
                    "System.Data.Common.DbConnection",
                    1,
                    0);
            addMethodData(
                    "set_DbConnection",
                    null,
                    3524,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.Common.DbTransaction",
                    0,
                    0);
            addMethodData(
                    "get_DbTransaction",
                    null,
                    3524,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[2];
            params[1] = createParameterInfo(
                    "value",
                    "System.Data.Common.DbTransaction",
                    1,
                    0);
            addMethodData(
                    "set_DbTransaction",
                    null,
                    3524,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.Common.DbTransaction",
                    0,
                    0);
            addMethodData(
                    "get_Transaction",
                    null,
                    2182,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[2];
            params[1] = createParameterInfo(
                    "command",
                    "System.Data.Common.DbCommand",
                    1,
                    0);
            addMethodData(
                    "Append",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            // Cancel has no parameters and no return value, so its single slot stays null; Clear
            // and Dispose use the same shape.
            params = new ParameterInfo[1];
            addMethodData(
                    "Cancel",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            addMethodData(
                    "Clear",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            // The two CopyToParameter records share a name and differ only at slot 2, where one
            // takes System.Int32 parameterIndex and the other System.String parameterName.
            params = new ParameterInfo[4];
            params[1] = createParameterInfo(
                    "commandIndex",
                    "System.Int32",
                    1,
                    0);
            params[2] = createParameterInfo(
                    "parameterIndex",
                    "System.Int32",
                    2,
                    0);
            params[3] = createParameterInfo(
                    "destination",
                    "System.Data.Common.DbParameter",
                    3,
                    0);
            addMethodData(
                    "CopyToParameter",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[4];
            params[1] = createParameterInfo(
                    "commandIndex",
                    "System.Int32",
                    1,
                    0);
            params[2] = createParameterInfo(
                    "parameterName",
                    "System.String",
                    2,
                    0);
            params[3] = createParameterInfo(
                    "destination",
                    "System.Data.Common.DbParameter",
                    3,
                    0);
            addMethodData(
                    "CopyToParameter",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            // CopyToParameterCollection has two parameters and no return value, so slot 0 stays
            // null in a length-3 array.
            params = new ParameterInfo[3];
            params[1] = createParameterInfo(
                    "commandIndex",
                    "System.Int32",
                    1,
                    0);
            params[2] = createParameterInfo(
                    "destination",
                    "System.Data.Common.DbParameterCollection",
                    2,
                    0);
            addMethodData(
                    "CopyToParameterCollection",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            addMethodData(
                    "Dispose",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            // Records behavior as System.Data.CommandBehavior even though the Java method takes an
            // int.
            params = new ParameterInfo[2];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.Common.DbDataReader",
                    0,
                    0);
            params[1] = createParameterInfo(
                    "behavior",
                    "System.Data.CommandBehavior",
                    1,
                    0);
            addMethodData(
                    "ExecuteDbDataReader",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Int32",
                    0,
                    0);
            addMethodData(
                    "ExecuteNonQuery",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);

            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.Common.DbDataReader",
                    0,
                    0);
            // This record names executeReaderAttributes and the overload that takes behavior names
            // executeReaderBehaviorAttributes, so each overload points at its own method below.
            addMethodData(
                    "ExecuteReader",
                    null,
                    134,
                    0,
                    "executeReaderAttributes",
                    null,
                    params);

            params = new ParameterInfo[2];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.Common.DbDataReader",
                    0,
                    0);
            params[1] = createParameterInfo(
                    "behavior",
                    "System.Data.CommandBehavior",
                    1,
                    0);
            addMethodData(
                    "ExecuteReader",
                    null,
                    134,
                    0,
                    "executeReaderBehaviorAttributes",
                    null,
                    params);

            // The System.Int32 return goes in slot 0 and commandIndex in slot 1.
            params = new ParameterInfo[2];
            params[0] = createParameterInfo(
                    null,
                    "System.Int32",
                    0,
                    0);
            params[1] = createParameterInfo(
                    "commandIndex",
                    "System.Int32",
                    1,
                    0);
            addMethodData(
                    "GetParameterCount",
                    null,
                    1478,
                    0,
                    null,
                    null,
                    params);
        }

        public void createConstructorData()
        {
            ParameterInfo[] params = null;

            params = new ParameterInfo[1];

            // No attribute method name is given for this constructor record, so, unlike the two
            // ExecuteReader records, it points at no companion method.
            addConstructorData(
                    ".ctor",
                    6276,
                    0,
                    null,
                    null,
                    params);
        }

        /**
         * Each property record links a name and type to getter and setter names that match entries
         * added in createMethodData. A null setter leaves CommandCount and Transaction with a
         * getter only, while the other four list both accessors.
         */
        public void createPropertyData()
        {
            addPropertyData(
                    "CommandCount",
                    "System.Int32",
                    0,
                    "get_CommandCount",
                    null,
                    null,
                    null);
            addPropertyData(
                    "CommandTimeout",
                    "System.Int32",
                    0,
                    "get_CommandTimeout",
                    "set_CommandTimeout",
                    null,
                    null);
            addPropertyData(
                    "Connection",
                    "System.Data.Common.DbConnection",
                    0,
                    "get_Connection",
                    "set_Connection",
                    null,
                    null);
            addPropertyData(
                    "DbConnection",
                    "System.Data.Common.DbConnection",
                    0,
                    "get_DbConnection",
                    "set_DbConnection",
                    null,
                    null);
            addPropertyData(
                    "DbTransaction",
                    "System.Data.Common.DbTransaction",
                    0,
                    "get_DbTransaction",
                    "set_DbTransaction",
                    null,
                    null);
            addPropertyData(
                    "Transaction",
                    "System.Data.Common.DbTransaction",
                    0,
                    "get_Transaction",
                    null,
                    null,
                    null);
        }

        /**
         * No events or fields are recorded for this type.
         */
        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("System.Data.Common.DbCommandSet", "System.Data", 1048705, null);
        }

        /**
         ** Used as cache for the executeReaderAttributes() method.
         */
        private static Type executeReaderMonoTodoType;

        /**
         * Always returns a one-element array. If a MonoTODOAttribute type is assignable to
         * attribType, the slot holds a new MonoTODOAttribute when isDefined is false, or a boxed
         * true when isDefined is true; otherwise the slot stays null. For example,
         * MonoTODOAttribute with isDefined false gives one fresh attribute, while an unrelated
         * type gives {null}.
         */
        public Object[] executeReaderAttributes(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
        {
            Object[] returnVal = null;
            int returnValIdx = 0;

            returnVal = new Object[1];

            // The Type is resolved through TypeUtils.getJavaClassName and Class.forName only while
            // the static cache is null; a ClassNotFoundException reaches the caller.
            if(DbCommandSet.DbCommandSetAttrib.executeReaderMonoTodoType == null)
            {
                DbCommandSet.DbCommandSetAttrib.executeReaderMonoTodoType = Type.GetTypeFromHandle(
                        java.lang.Class.forName(
                                clr.runtime.TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
            }
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(DbCommandSet.DbCommandSetAttrib.executeReaderMonoTodoType)))
            {
                if(isDefined == false)
                {
                    returnVal[returnValIdx] = DbCommandSet.DbCommandSetAttrib.newMonoTodoAttribute();
                }
                else if(attribType != null)
                {
                    returnVal[returnValIdx] = Boxer.Box(true);
                }
                ++returnValIdx;
            }

            return returnVal;
        }

        /**
         ** Used as cache for the executeReaderBehaviorAttributes() method.
         */
        private static Type executeReaderBehaviorMonoTodoType;

        /**
         * Uses the same logic as executeReaderAttributes for the overload that takes behavior, but
         * keeps a separate cache field.
         */
        public Object[] executeReaderBehaviorAttributes(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
        {
            Object[] returnVal = null;
            int returnValIdx = 0;

            returnVal = new Object[1];

            if(DbCommandSet.DbCommandSetAttrib.executeReaderBehaviorMonoTodoType == null)
            {
                DbCommandSet.DbCommandSetAttrib.executeReaderBehaviorMonoTodoType = Type.GetTypeFromHandle(
                        java.lang.Class.forName(
                                clr.runtime.TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
            }
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(DbCommandSet.DbCommandSetAttrib.executeReaderBehaviorMonoTodoType)))
            {
                if(isDefined == false)
                {
                    returnVal[returnValIdx] = DbCommandSet.DbCommandSetAttrib.newMonoTodoAttribute();
                }
                else if(attribType != null)
                {
                    returnVal[returnValIdx] = Boxer.Box(true);
                }
                ++returnValIdx;
            }

            return returnVal;
        }

        /**
         * Each call yields a new attribute object, which both attribute methods place in their
         * result when isDefined is false.
         */
        public static MonoTODOAttribute newMonoTodoAttribute() {
            return new MonoTODOAttribute();
        }

        /**
         * Built once during static initialization of the nested class and shared by every _GetType
         * call that matches.
         */
        public static final DbCommandSet.DbCommandSetAttrib _INSTANCE = DbCommandSet.DbCommandSetAttrib.newAttrib();

        /**
         * Hands the ITypeable to the TypeInfo constructor.
         */
        public DbCommandSetAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    } //end DbCommandSetAttrib

    /**
     * Builds the exception thrown by both ExecuteReader overloads.
     */
    public static NotImplementedException newNotImplementedException() {
        return new NotImplementedException();
    }

} //end DbCommandSet

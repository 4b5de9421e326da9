/*
 * Declares an abstract source that lists data sources, with GetDataSources returning a DataTable
 * that subclasses build. The nested DbDataSourceEnumeratorAttrib records that method, the
 * parameterless constructor and the type with its TypeInfo base. _GetType hands out the shared
 * Attrib instance. Attribute queries on the constructor go to constructorAttributes, which reports
 * a MonoTODOAttribute.
 */
package system.Data.Common;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Data.DataTable;
import system.MonoTODOAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public abstract class DbDataSourceEnumerator extends system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790l;
	public static final long versionSignature = 1355918497l;

    /**
     * Does no work; subclasses chain to it or to the ITypeable constructor below.
     */
    protected DbDataSourceEnumerator() {}

    public abstract DataTable GetDataSources() ;


    /**Returns the type information when called on this exact class, otherwise null.*/
    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        // The class is abstract, so getClass() on any instance names a subclass. This method
        // therefore returns null unless a subclass overrides it.
        if(thisClass == null)
        {
            thisClass = java.lang.Class.forName("system.Data.Common.DbDataSourceEnumerator");
        }

        if(thisClass == getClass())
        {
            return DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib._INSTANCE;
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
    public DbDataSourceEnumerator(ITypeable typeable)
    {
        super(typeable);
    }

    public static class DbDataSourceEnumeratorAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790l;
		public static final long versionSignature = 1355918497l;

        public DbDataSourceEnumeratorAttrib() {}

        public static DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib newAttrib() {
            return new DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib();
        }

        public void createMethodData()
        {
            ParameterInfo[] params = null;

            // Slot 0 holds the System.Data.DataTable return type, and since GetDataSources takes
            // no parameters the array ends there.
            params = new ParameterInfo[1];
            params[0] = createParameterInfo(
                    null,
                    "System.Data.DataTable",
                    0,
                    0);
            addMethodData(
                    "GetDataSources",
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

            // The constructor has neither parameters nor a return value, so the single slot stays
            // null.
            params = new ParameterInfo[1];

            // constructorAttributes matches the name of the method below that reports attributes
            // for this constructor.
            addConstructorData(
                    ".ctor",
                    6276,
                    0,
                    "constructorAttributes",
                    null,
                    params);
        }

        /**
         * No properties, events or fields are recorded for this type.
         */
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
            addTypeData("System.Data.Common.DbDataSourceEnumerator", "System.Data", 1048705, null);
        }

        /**
         ** Used as cache for the constructorAttributes() method.
         */
        private static Type constructorMonoTodoType;

        /**
         * Always returns a one-element array. It holds a new MonoTODOAttribute when the attribute
         * type matches and isDefined is false, a boxed true when it matches and isDefined is true,
         * and null when it does not match.
         */
        public Object[] constructorAttributes(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
        {
            Object[] returnVal = null;
            int returnValIdx = 0;

            returnVal = new Object[1];

            // The Type lookup runs only while the static cache is null; a ClassNotFoundException
            // from Class.forName reaches the caller.
            if(DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib.constructorMonoTodoType == null)
            {
                DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib.constructorMonoTodoType = Type.GetTypeFromHandle(
                        java.lang.Class.forName(
                                clr.runtime.TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
            }
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib.constructorMonoTodoType)))
            {
                if(isDefined == false)
                {
                    returnVal[returnValIdx] = DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib.newMonoTodoAttribute();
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
         * Each call yields a new attribute object.
         */
        public static MonoTODOAttribute newMonoTodoAttribute() {
            return new MonoTODOAttribute();
        }

        /**
         * Built during static initialization of the nested class and returned by every _GetType
         * call that matches.
         */
        public static final DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib _INSTANCE = DbDataSourceEnumerator.DbDataSourceEnumeratorAttrib.newAttrib();

        /**
         * Hands the ITypeable to the TypeInfo constructor.
         */
        public DbDataSourceEnumeratorAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    } //end DbDataSourceEnumeratorAttrib

} //end DbDataSourceEnumerator

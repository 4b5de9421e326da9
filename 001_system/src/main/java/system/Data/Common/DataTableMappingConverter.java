/*
 * Supplies a type converter class and the reflection records that describe it. The nested Attrib
 * class extends TypeInfo and registers records for ConvertTo, CanConvertTo, the parameterless
 * constructor and the type itself. _GetType returns the shared _INSTANCE of that class. In each
 * parameter list, slot 0 stands for the return value and the named parameters follow from slot 1.
 * A method or constructor record can name a companion method in the Attrib class, such as
 * convertToAttributes, that answers attribute queries by reporting a MonoTODOAttribute; the Type
 * it checks against is looked up on first use and kept in a static field.
 */
package system.Data.Common;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ComponentModel.ExpandableObjectConverter;
import system.ComponentModel.ITypeDescriptorContext;
import system.Globalization.CultureInfo;
import system.MonoTODOAttribute;
import system.NotImplementedException;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holds no metadata of its own; everything _GetType hands out is built by the nested
 * DataTableMappingConverterAttrib class.
 */
public final class DataTableMappingConverter extends ExpandableObjectConverter implements Cloneable, ITypeableImplementable
{
	/**
	 * The nested Attrib class repeats these same two constants.
	 */
	public static final long serialVersionUID = 13303790l;
	public static final long versionSignature = 1355918497l;

    /**
     * Does no setup and ends by throwing the exception from newNotImplementedException, so of the
     * two constructors only the ITypeable one below completes.
     */
    public DataTableMappingConverter()
    {
        throw DataTableMappingConverter.newNotImplementedException();
    }

    /**
     * Throws the exception built by newNotImplementedException for any arguments, nulls included,
     * as CanConvertTo below also does.
     */
    public Object ConvertTo(ITypeDescriptorContext context, CultureInfo culture, Object value, Type destinationType) 
    {
        throw DataTableMappingConverter.newNotImplementedException();
    }

    public boolean CanConvertTo(ITypeDescriptorContext context, Type destinationType)
    {
        throw DataTableMappingConverter.newNotImplementedException();
    }

    /**Returns the type information when called on this exact class, otherwise null.*/
    public Type _GetType() throws java.lang.ClassNotFoundException
    {
        // Class.forName runs only while the field is still null. If it throws
        // ClassNotFoundException, the exception reaches the caller, the field stays null, and the
        // next call tries again.
        if(thisClass == null)
        {
            thisClass = java.lang.Class.forName("system.Data.Common.DataTableMappingConverter");
        }

        // The comparison is by identity, so an instance of any subclass falls through to the null
        // branch.
        if(thisClass == getClass())
        {
            return DataTableMappingConverter.DataTableMappingConverterAttrib._INSTANCE;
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
     * Passes the ITypeable straight to the ExpandableObjectConverter constructor and does nothing
     * else.
     */
    public DataTableMappingConverter(ITypeable typeable)
    {
        super(typeable);
    }

    /**
     * Builds the records for the outer class through createParameterInfo and the add calls it
     * inherits from TypeInfo; the create methods below each fill one kind of record.
     */
    public static class DataTableMappingConverterAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790l;
		public static final long versionSignature = 1355918497l;

        public DataTableMappingConverterAttrib() {}

        /**
         * Used only to build the shared _INSTANCE at the bottom of this class.
         */
        public static DataTableMappingConverter.DataTableMappingConverterAttrib newAttrib() {
            return new DataTableMappingConverter.DataTableMappingConverterAttrib();
        }

        public void createMethodData()
        {
            ParameterInfo[] params = null;

            // ConvertTo has four parameters, which take slots 1 to 4 behind the unnamed return
            // slot at 0, so the array needs 5 entries.
            params = new ParameterInfo[
                    5];
            params[0] = createParameterInfo(
                    null,
                    "System.Object",
                    0,
                    0);
            params[1] = createParameterInfo(
                    "context",
                    "System.ComponentModel.ITypeDescriptorContext",
                    1,
                    0);
            params[2] = createParameterInfo(
                    "culture",
                    "System.Globalization.CultureInfo",
                    2,
                    0);
            params[3] = createParameterInfo(
                    "value",
                    "System.Object",
                    3,
                    0);
            params[4] = createParameterInfo(
                    "destinationType",
                    "System.Type",
                    4,
                    0);
            // The string convertToAttributes matches the name of the method below that reports
            // attributes for ConvertTo; the other literals are passed through as they stand.
            addMethodData(
                    "ConvertTo",
                    null,
                    198,
                    0,
                    "convertToAttributes",
                    null,
                    params);

            // A fresh array is built for the next record: CanConvertTo has two parameters, and
            // with the System.Boolean return slot that makes 3 entries.
            params = new ParameterInfo[3];
            params[0] = createParameterInfo(
                    null,
                    "System.Boolean",
                    0,
                    0);
            params[1] = createParameterInfo(
                    "context",
                    "System.ComponentModel.ITypeDescriptorContext",
                    1,
                    0);
            params[2] = createParameterInfo(
                    "destinationType",
                    "System.Type",
                    2,
                    0);
            // The record names canConvertToAttributes, the third attribute method below, so each
            // of the three members that records an attribute method has its own.
            addMethodData(
                    "CanConvertTo",
                    null,
                    198,
                    0,
                    "canConvertToAttributes",
                    null,
                    params);
        }

        public void createConstructorData()
        {
            ParameterInfo[] params = null;

            // The constructor has neither parameters nor a return value, so the single return slot
            // is left null.
            params = new ParameterInfo[1];

            // constructorAttributes matches the name of the method below that reports attributes
            // for this constructor.
            addConstructorData(
                    ".ctor",
                    6278,
                    0,
                    "constructorAttributes",
                    null,
                    params);
        }

        /**
         * No properties, events or fields are recorded, so these three create methods stay empty.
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
            addTypeData("System.Data.Common.DataTableMappingConverter", "System.Data", 1048832, null);
        }

        /**
         ** Used as cache for the constructorAttributes() method.
         */
        private static Type constructorMonoTodoType;

        /**
         * Always returns a one-element array. If a MonoTODOAttribute type is assignable to
         * attribType, the slot holds a new MonoTODOAttribute when isDefined is false, or a boxed
         * true when isDefined is true; otherwise the slot stays null. For example, asking with the
         * MonoTODOAttribute type and isDefined true gives {true}, while an unrelated attribute
         * type gives {null}.
         */
        public Object[] constructorAttributes(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
        {
            Object[] returnVal = null;
            int returnValIdx = 0;

            returnVal = new Object[1];

            // The attribute's Java class name comes from TypeUtils.getJavaClassName and is
            // resolved by Class.forName only while the cache is null; a ClassNotFoundException
            // reaches the caller.
            if(DataTableMappingConverter.DataTableMappingConverterAttrib.constructorMonoTodoType == null)
            {
                DataTableMappingConverter.DataTableMappingConverterAttrib.constructorMonoTodoType = Type.GetTypeFromHandle(
                        java.lang.Class.forName(
                                clr.runtime.TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
            }
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(DataTableMappingConverter.DataTableMappingConverterAttrib.constructorMonoTodoType)))
            {
                if(isDefined == false)
                {
                    returnVal[returnValIdx] = DataTableMappingConverter.DataTableMappingConverterAttrib.newMonoTodoAttribute();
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
         ** Used as cache for the convertToAttributes() method.
         */
        private static Type convertToMonoTodoType;

        /**
         * Uses the same logic as constructorAttributes but answers for ConvertTo, and keeps its
         * own cached Type in convertToMonoTodoType.
         */
        public Object[] convertToAttributes(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
        {
            Object[] returnVal = null;
            int returnValIdx = 0;

            returnVal = new Object[1];

            if(DataTableMappingConverter.DataTableMappingConverterAttrib.convertToMonoTodoType == null)
            {
                DataTableMappingConverter.DataTableMappingConverterAttrib.convertToMonoTodoType = Type.GetTypeFromHandle(
                        java.lang.Class.forName(
                                clr.runtime.TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
            }
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(DataTableMappingConverter.DataTableMappingConverterAttrib.convertToMonoTodoType)))
            {
                if(isDefined == false)
                {
                    returnVal[returnValIdx] = DataTableMappingConverter.DataTableMappingConverterAttrib.newMonoTodoAttribute();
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
         ** Used as cache for the canConvertToAttributes() method.
         */
        private static Type canConvertToMonoTodoType;

        /**
         * Uses the same logic again, answering for CanConvertTo with its own cache in
         * canConvertToMonoTodoType.
         */
        public Object[] canConvertToAttributes(Type attribType, boolean isDefined) throws java.lang.ClassNotFoundException
        {
            Object[] returnVal = null;
            int returnValIdx = 0;

            returnVal = new Object[1];

            if(DataTableMappingConverter.DataTableMappingConverterAttrib.canConvertToMonoTodoType == null)
            {
                DataTableMappingConverter.DataTableMappingConverterAttrib.canConvertToMonoTodoType = Type.GetTypeFromHandle(
                        java.lang.Class.forName(
                                clr.runtime.TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
            }
            if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(DataTableMappingConverter.DataTableMappingConverterAttrib.canConvertToMonoTodoType)))
            {
                if(isDefined == false)
                {
                    returnVal[returnValIdx] = DataTableMappingConverter.DataTableMappingConverterAttrib.newMonoTodoAttribute();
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
         * Each call yields a new attribute object, so repeated queries with isDefined false do not
         * share an instance.
         */
        public static MonoTODOAttribute newMonoTodoAttribute() {
            return new MonoTODOAttribute();
        }

        /**
         * Created once during static initialization of the nested class; this is the object
         * _GetType returns for exact DataTableMappingConverter instances.
         */
        public static final DataTableMappingConverter.DataTableMappingConverterAttrib _INSTANCE = DataTableMappingConverter.DataTableMappingConverterAttrib.newAttrib();

        /**
         * Hands the ITypeable to the TypeInfo constructor.
         */
        public DataTableMappingConverterAttrib(ITypeable typeable)
        {
            super(typeable);
        }
    } //end DataTableMappingConverterAttrib

    /**
     * Builds the exception thrown by the no-argument constructor, ConvertTo and CanConvertTo.
     */
    public static NotImplementedException newNotImplementedException() {
        return new NotImplementedException();
    }

} //end DataTableMappingConverter

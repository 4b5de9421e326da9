/*
 * Holds four strings for an attribute: a display name and three database column names. The
 * constructor sets them once, and four getters read them back; there are no setters. A nested
 * descriptor registers the getters, the constructor, four read-only properties and the four fields
 * with the TypeInfo base, one member kind per create...Data override. _GetType hands out that
 * descriptor's shared instance. The descriptor's ItemSummaryColumnAttribute method answers
 * attribute-usage queries, resolving the AttributeUsageAttribute type on its first call and
 * caching it in a static field.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Attribute;
import system.AttributeUsageAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public final class ItemSummaryColumnAttribute extends Attribute implements Cloneable, ITypeableImplementable
{
    /**
     * Stores the four arguments as given, with no null or empty checks, so each getter later
     * returns exactly what was passed here.
     */
    public ItemSummaryColumnAttribute(String strDisplayName, String strDBCol, String strDbDescriptionCol, String strDbSortCol)
    {
        super();
        // The fields are nulled and then overwritten by the arguments below, so after construction
        // each field equals its matching argument, including when that argument is null.
        this._strDisplayName = null;
        this._strDbCol = null;
        this._strDbDescriptionCol = null;
        this._strDbSortCol = null;
        this._strDisplayName = strDisplayName ;
        this._strDbCol = strDBCol ;
        this._strDbDescriptionCol = strDbDescriptionCol ;
        this._strDbSortCol = strDbSortCol ;
    }

    public String get_DisplayName()
    {
        return _strDisplayName ;
    }

    public String get_DbColumn()
    {
        return this._strDbCol ;
    }

    public String get_DbDescriptionColumn()
    {
        return this._strDbDescriptionCol ;
    }

    public String get_DbSortColumn()
    {
        return this._strDbSortCol ;
    }

    /**
     * These are read only through the four getters. createFieldData registers them under the same
     * names, so renaming one means changing both places.
     */
    private String _strDisplayName;
    private String _strDbCol;
    private String _strDbDescriptionCol;
    private String _strDbSortCol;

    /**
     * This class and the other classes shown with it carry the same pair of constant values.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Holds the Class object for this type. It is filled on the first _GetType call, so later
     * calls skip the Class.forName lookup.
     */
    private static Class thisClass = null;

    /**
     * Returns the shared descriptor when the object's runtime class is this exact class, and null
     * for any other class. The first call may throw ClassNotFoundException if the name cannot be
     * resolved.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("FenveVio.ItemSummaryColumnAttribute");
        }
        return (thisClass == this.getClass()) ? ItemSummaryColumnAttributeAttrib._INSTANCE : null;
    }

    /**
     * Passes the wrapped object to the base constructor and sets none of the four fields, so every
     * getter returns null on such an instance.
     */
    public ItemSummaryColumnAttribute(ITypeable obj)
    {
        super(obj);
    }

    /**
     * Describes the outer class to the TypeInfo base. _INSTANCE is the one descriptor that
     * _GetType returns for every instance of the outer class.
     */
    public static class ItemSummaryColumnAttributeAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        /**
         * Built eagerly through createInstance when the nested class is initialized.
         */
        public static final ItemSummaryColumnAttributeAttrib _INSTANCE = createInstance();

        public ItemSummaryColumnAttributeAttrib()
        {
        }

        @Override
        public void createMethodData()
        {
            // These null locals only carry the plain getter names in their trailing comments and
            // are never read.
            @SuppressWarnings("unused") String noMangling = null; // "get_DisplayName"
            @SuppressWarnings("unused") String noMangling1 = null; // "get_DbColumn"
            @SuppressWarnings("unused") String noMangling2 = null; // "get_DbDescriptionColumn"
            @SuppressWarnings("unused") String noMangling3 = null; // "get_DbSortColumn"

            // Slot 0 of each array describes the return value, the following slots the parameters.
            int numArgs_for_get_DisplayName = 1;
            ParameterInfo[] argInfo_for_get_DisplayName = new ParameterInfo[numArgs_for_get_DisplayName];
            argInfo_for_get_DisplayName[0] = createParameterInfo(null, "System.String", 0, 0);
            // The same method-name string is named as the getter in createPropertyData, so
            // renaming a getter means changing both registrations.
            addMethodData("get_DisplayName", null, 2182, 0, null, null, argInfo_for_get_DisplayName);
            int numArgs_for_get_DbColumn = 1;
            ParameterInfo[] argInfo_for_get_DbColumn = new ParameterInfo[numArgs_for_get_DbColumn];
            argInfo_for_get_DbColumn[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DbColumn", null, 2182, 0, null, null, argInfo_for_get_DbColumn);
            int numArgs_for_get_DbDescriptionColumn = 1;
            ParameterInfo[] argInfo_for_get_DbDescriptionColumn = new ParameterInfo[numArgs_for_get_DbDescriptionColumn];
            argInfo_for_get_DbDescriptionColumn[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DbDescriptionColumn", null, 2182, 0, null, null, argInfo_for_get_DbDescriptionColumn);
            int numArgs_for_get_DbSortColumn = 1;
            ParameterInfo[] argInfo_for_get_DbSortColumn = new ParameterInfo[numArgs_for_get_DbSortColumn];
            argInfo_for_get_DbSortColumn[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_DbSortColumn", null, 2182, 0, null, null, argInfo_for_get_DbSortColumn);
        }

        @Override
        public void createConstructorData()
        {
            // Slot 0 stays empty; the parameters start at slot 1.
            int numArgs_for__ctor_ItemSummaryColumnAttribute = 5;
            // An array of size 5 leaves slots 1 to 4 for the four String parameters, in the same
            // order as the Java constructor.
            ParameterInfo[] argInfo_for__ctor_ItemSummaryColumnAttribute = new ParameterInfo[numArgs_for__ctor_ItemSummaryColumnAttribute];
            argInfo_for__ctor_ItemSummaryColumnAttribute[1] = createParameterInfo("strDisplayName", "System.String", 1, 0);
            argInfo_for__ctor_ItemSummaryColumnAttribute[2] = createParameterInfo("strDBCol", "System.String", 2, 0);
            argInfo_for__ctor_ItemSummaryColumnAttribute[3] = createParameterInfo("strDbDescriptionCol", "System.String", 3, 0);
            argInfo_for__ctor_ItemSummaryColumnAttribute[4] = createParameterInfo("strDbSortCol", "System.String", 4, 0);
            addConstructorData(".ctor", 6278, 0, null, null, argInfo_for__ctor_ItemSummaryColumnAttribute);
        }

        @Override
        public void createPropertyData()
        {
            // Each property names a getter and passes null for the setter, which matches the outer
            // class having no set_ methods.
            addPropertyData("DisplayName", "System.String", 0, "get_DisplayName", null, null, null);
            addPropertyData("DbColumn", "System.String", 0, "get_DbColumn", null, null, null);
            addPropertyData("DbDescriptionColumn", "System.String", 0, "get_DbDescriptionColumn", null, null, null);
            addPropertyData("DbSortColumn", "System.String", 0, "get_DbSortColumn", null, null, null);
        }

        @Override
        public void createEventData()
        {
        }

        @Override
        public void createFieldData()
        {
            addFieldData("_strDisplayName", "System.String", 1, null);
            addFieldData("_strDbCol", "System.String", 1, null);
            addFieldData("_strDbDescriptionCol", "System.String", 1, null);
            addFieldData("_strDbSortCol", "System.String", 1, null);
        }

        @Override
        public void createTypeData()
        {
            // Unlike the other classes shown, this registration passes a short name as the last
            // argument instead of null.
            addTypeData("FenveVio.ItemSummaryColumnAttribute", "DragnetLib", 1048833, "ItemSummaryColumnAttribute");
        }

        /**
         * Returns a one-element array. If type is assignable from the cached usage type, a request
         * with boolInherit set gets a boxed true, and a request without it gets a new
         * AttributeUsageAttribute with Inherited and AllowMultiple both set to true. Otherwise the
         * single slot stays null.
         */
        public Object[] ItemSummaryColumnAttribute(Type type, boolean boolInherit) throws ClassNotFoundException
        {
            Object arrayWithNull = null;

            Object[] retVal = new Object[1];
            // The usage type is looked up by its CLR name through TypeUtils on the first call and
            // then cached; if the class cannot be found, ClassNotFoundException reaches the
            // caller.
            if (attributeUsageType == null)
            {
                String javaClassName = TypeUtils.getJavaClassName("System.AttributeUsageAttribute");
                attributeUsageType = Type.GetTypeFromHandle(Class.forName(javaClassName));
            }
            if (type.IsAssignableFrom(Type.GetTypeFromHandle(attributeUsageType)))
            {
                if (boolInherit)
                {
                    if (type != null)
                    {
                        retVal[0] = Boxer.Box(true);
                    }
                }
                else
                {
                    // The new attribute sits in an Object slot, so it is cast back on each of the
                    // next two lines to set its two flags.
                    retVal[0] = createAttributeUsage(128);
                    ((AttributeUsageAttribute)retVal[0]).set_Inherited(true);
                    ((AttributeUsageAttribute)retVal[0]).set_AllowMultiple(true);
                }
            }
            return retVal;
        }

        public ItemSummaryColumnAttributeAttrib(ITypeable obj)
        {
            super(obj);
        }

        /**
         * Factory that _INSTANCE uses.
         */
        public static ItemSummaryColumnAttributeAttrib createInstance()
        {
            return new ItemSummaryColumnAttributeAttrib();
        }

        private static Type attributeUsageType;
        public static AttributeUsageAttribute createAttributeUsage(int validOn)
        {
            return new AttributeUsageAttribute(validOn);
        }

    }
}

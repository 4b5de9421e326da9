/*
 * Holds a product name and a version string and describes itself through a nested TypeInfo
 * subclass that lists its accessors, constructor, properties and fields by name and runtime type
 * name. _GetType hands back one shared descriptor instance, but only when the object's class is
 * exactly this class. The descriptor also answers attribute queries by supplying an XmlInclude
 * attribute that points at BrataZa.VaultServiceVersion. The Class and Type lookups it needs are
 * resolved on first use and cached in static fields.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIncludeAttribute;

public abstract class VaultServiceVersionBase extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
    protected String  _strProductName;

    protected String  _strVersion;
    public VaultServiceVersionBase()
    {
        // The product name starts as an empty string while the version starts as null, so readers
        // of the two getters see different defaults on a fresh object.
        _strProductName = StringStaticWrapper.Empty;
        _strVersion = null;
    }
    public String get_ProductName()
    {
        return _strProductName;
    }
    public void set_ProductName(String value)
    {
        _strProductName = value;
    }
    public String get_Version()
    {
        return _strVersion;
    }
    public void set_Version(String value)
    {
        _strVersion = value;
    }
    
    /**
     * Resolves this class by name on the first call, then compares it with the runtime class. A
     * subclass instance gets null rather than this class's descriptor.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
        {
            thisClass = Class.forName("BrataZa.VaultServiceVersionBase");
        }
        // The conditional yields 1 only when the classes are identical. For a subclass instance
        // getClass() differs, the test gives 0, and the else branch returns null.
        if ((thisClass != this.getClass() ? 0 : 1) != 0)
        {
            return VaultServiceVersionBaseAttrib._INSTANCE;
        }
        else
        {
            return null;
        }
    }
    public VaultServiceVersionBase(ITypeable typeable)
    {
        super(typeable);
    }
    
    /**
     * Set on the first _GetType call and reused by every later call.
     */
    private static Class thisClass;
    public final static long versionSignature = 1355918497L;
    public final static long serialVersionUID = 13303790L;
    
    public static class VaultServiceVersionBaseAttrib extends TypeInfo implements Cloneable
    {
        @Override
        public void createMethodData()
        {
            // Each getter array has one slot, an unnamed System.String entry at position 0. Each
            // setter array has two slots: slot 0 stays null and the named value parameter sits in
            // slot 1 at position 1.
            ParameterInfo[] productNameGetterParams = new ParameterInfo[1];
            productNameGetterParams[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_ProductName", null, /* modifiers */ 2182, 0, null, null, productNameGetterParams);
            ParameterInfo[] productNameSetterParams = new ParameterInfo[2];
            productNameSetterParams[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_ProductName", null, /* modifiers */ 2182, 0, null, null, productNameSetterParams);
            ParameterInfo[] versionGetterParams = new ParameterInfo[1];
            versionGetterParams[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_Version", null, /* modifiers */ 2182, 0, null, null, versionGetterParams);
            ParameterInfo[] versionSetterParams = new ParameterInfo[2];
            versionSetterParams[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Version", null, /* modifiers */ 2182, 0, null, null, versionSetterParams);
        }
        @Override
        public void createConstructorData()
        {
            // Registers the constructor with a one-slot parameter array whose single entry is left
            // null.
            addConstructorData(".ctor", /* modifiers */ 6278, 0, null, null, new ParameterInfo[1]);
        }
        @Override
        public void createPropertyData()
        {
            // The getter and setter names here must match the method names registered in
            // createMethodData, or the property will not link to its accessors.
            addPropertyData("ProductName", /* property type */ "System.String", 0, /* getter name */ "get_ProductName", /* setter name */ "set_ProductName", null, null);
            addPropertyData("Version", /* property type */ "System.String", 0, /* getter name */ "get_Version", /* setter name */ "set_Version", null, null);
        }
        @Override
        public void createEventData()
        {
        }
        @Override
        public void createFieldData()
        {
            // These names must match the protected fields declared in the outer class.
            addFieldData("_strProductName", /* field type */ "System.String", /* field attribs */ 4, null);
            addFieldData("_strVersion", /* field type */ "System.String", /* field attribs */ 4, null);
        }
        @Override
        public void createTypeData()
        {
            addTypeData("BrataZa.VaultServiceVersionBase", "BrataZa", 1056897, "VaultServiceVersionBase");
        }
        
        // Supplies the XmlInclude attribute that names VaultServiceVersion as a derived type
        public Object[] VaultServiceVersionBase(Type attributeType, boolean isDefined) throws ClassNotFoundException
        {
            Object value = null;
            Object[] attribs = (new Object[] { value });
            // Maps the runtime attribute name to its Java class name and loads it once. The Type
            // is cached in a static field for later queries.
            if (xmlIncludeAttributeType == null) xmlIncludeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
            // The test passes when the requested attribute type is XmlIncludeAttribute or one of
            // its base types, so a query for a broader attribute type also reaches this branch.
            if (attributeType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType)))
            {
                // With isDefined false, slot 0 carries an XmlInclude naming
                // BrataZa.VaultServiceVersion. With isDefined true it carries boxed true instead.
                // For any other attribute type the single slot stays null.
                if (!isDefined)
                {
                    if (versionType == null) versionType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("BrataZa.VaultServiceVersion")));
                    attribs[0] = createXmlIncludeAttribute(Type.GetTypeFromHandle(versionType));
                }
                else if (attributeType != null) attribs[0] = Boxer.Box(true);
            }
            // The result always has exactly one element, even when nothing matched.
            return attribs;
        }
        
        private static Type xmlIncludeAttributeType;
        private static Type versionType;
        public VaultServiceVersionBaseAttrib()
        {
        }
        public VaultServiceVersionBaseAttrib(ITypeable typeable)
        {
            super(typeable);
        }
        
        /**
         * Built once when the descriptor class initializes and returned by every matching _GetType
         * call.
         */
        public final static VaultServiceVersionBaseAttrib _INSTANCE = createInstance();
        
        public final static long versionSignature = 1355918497L;
        public final static long serialVersionUID = 13303790L;
        public static VaultServiceVersionBaseAttrib createInstance() { return new VaultServiceVersionBaseAttrib(); }
        
        public static XmlIncludeAttribute createXmlIncludeAttribute(Type type)
        {
            return new XmlIncludeAttribute(type);
        }
    }
}

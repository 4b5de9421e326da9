/*
 * Holds the part and type values of a WSDL MIME content extension element, and exposes them with
 * their reflection metadata to a runtime type system. The outer class stores two strings behind
 * get/set pairs. _GetType hands out the single shared MimeContentBindingAttrib instance, whose
 * create*Data methods register methods, the constructor, properties and fields by name. Attribute
 * lookups are routed by method name: the type-level method named MimeContentBinding, and
 * propAttr_1 and propAttr_2 (named in createPropertyData), rebuild the attribute objects that the
 * Javadoc tags describe. Attribute Type objects are resolved on first lookup and cached in static
 * fields shared by every caller.
 */
package system.Web.Services.Description;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.Services.Configuration.XmlFormatExtensionAttribute;
import system.Web.Services.Configuration.XmlFormatExtensionPrefixAttribute;
import system.Xml.Serialization.XmlAttributeAttribute;

/**
 * @attribute system.Web.Services.Configuration.XmlFormatExtensionAttribute("content", "http://schemas.xmlsoap.org/wsdl/mime/", typeof(InputBinding), typeof(OutputBinding))
 * @attribute system.Web.Services.Configuration.XmlFormatExtensionPrefixAttribute("mime", "http://schemas.xmlsoap.org/wsdl/mime/")
 */
public final class MimeContentBinding extends ServiceDescriptionFormatExtension implements Cloneable,
        ITypeableImplementable
{
    /**
     * Starts both properties as empty strings rather than null, so a freshly built binding reads
     * back "" for Part and Type.
     */
    public MimeContentBinding()
    {
        this.part = "";
        this.type = "";
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static final long serialVersionUID = 13303790L;

    @SuppressWarnings({"UnusedDeclaration"})
    public static final long versionSignature = 1355918497L;

    /**
     * @attribute system.Xml.Serialization.XmlAttributeAttribute("part", DataType=NMTOKEN)
     * @property
     */
    public String get_Part()
    {
        return this.part;
    }

    /**
     * @property
     */
    public void set_Part(String value)
    {
        // Stores the value as given with no check, so null or any string, whether NMTOKEN-shaped
        // or not, is accepted.
        this.part = value;
    }

    /**
     * @attribute system.Xml.Serialization.XmlAttributeAttribute("type")
     * @property
     */
    public String get_Type()
    {
        return this.type;
    }

    /**
     * @property
     */
    public void set_Type(String value)
    {
        // As with set_Part, any value including null is stored unchanged.
        this.type = value;
    }

    /**
     * Loads this class by name once into the static thisClass, then returns the shared metadata
     * instance. An object whose runtime class differs from the loaded one gets null instead.
     * ClassNotFoundException comes only from the name lookup.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null) thisClass = Class.forName("system.Web.Services.Description.MimeContentBinding");
        if ((thisClass != this.getClass()))
        {
            return null;
        }
        return MimeContentBindingAttrib._INSTANCE;
    }

    /**
     * Passes the argument to the base class and sets neither field, so Part and Type stay null
     * here, unlike with the no-argument constructor.
     */
    public MimeContentBinding(ITypeable binding)
    {
        super(binding);
    }

    /**
     * Metadata companion: each create*Data method registers one kind of member with TypeInfo, and
     * the Object[]-returning methods answer attribute queries for the type and its two properties.
     */
    public static class MimeContentBindingAttrib extends TypeInfo implements Cloneable
    {
        @SuppressWarnings({"UnusedDeclaration"})
        public static final long serialVersionUID = 13303790L;

        @SuppressWarnings({"UnusedDeclaration"})
        public static final long versionSignature = 1355918497L;
        /**
         * Single shared instance returned by _GetType for every MimeContentBinding.
         */
        public static final MimeContentBindingAttrib _INSTANCE = new MimeContentBindingAttrib();

        // Types resolved lazily on first attribute lookup
        private static Type extensionAttributeType;
        private static Type inputBindingType;
        private static Type outputBindingType;
        private static Type extensionPrefixAttributeType;
        private static Type partAttributeType;
        private static Type typeAttributeType;

        public MimeContentBindingAttrib()
        {
        }

        /**
         * For the getters, slot 0 of each ParameterInfo array holds an unnamed String entry. For
         * the setters, slot 1 holds the named "value" String and slot 0 is left null.
         */
        public void createMethodData() {
ParameterInfo[] _pi___System_String_1 = new ParameterInfo[1];
_pi___System_String_1[0] = createParameterInfo(null, "System.String", 0, 0);
addMethodData("get_Part", null, 2182, 0, null, null, _pi___System_String_1);
ParameterInfo[] _pi___System_String_2 = new ParameterInfo[2];
_pi___System_String_2[1] = createParameterInfo("value", "System.String", 1, 0);
addMethodData("set_Part", null, 2182, 0, null, null, _pi___System_String_2);
ParameterInfo[] _pi___System_String_3 = new ParameterInfo[1];
_pi___System_String_3[0] = createParameterInfo(null, "System.String", 0, 0);
addMethodData("get_Type", null, 2182, 0, null, null, _pi___System_String_3);
ParameterInfo[] _pi___System_String_4 = new ParameterInfo[2];
_pi___System_String_4[1] = createParameterInfo("value", "System.String", 1, 0);
addMethodData("set_Type", null, 2182, 0, null, null, _pi___System_String_4);        }

        public void createConstructorData() {
ParameterInfo[] _pi__;
// Registers the constructor with a one-element ParameterInfo array whose only slot stays null.
addConstructorData(".ctor", 6278, 0, null, null, _pi__ = new ParameterInfo[1]);        }

        public void createPropertyData() {
            // The last argument names the method on this class that supplies the property's
            // attributes, so Part maps to propAttr_1 and Type to propAttr_2. Renaming either
            // method breaks that link.
            addPropertyData("Part", "System.String", 0, "get_Part", "set_Part", null, "propAttr_1");
addPropertyData("Type", "System.String", 0, "get_Type", "set_Type", null, "propAttr_2");        }

        public void createEventData() {
        }

        public void createFieldData() {
            // Registers the public Namespace constant alongside the two private backing fields.
            addFieldData("Namespace", "System.String", 32854, null);
addFieldData("part", "System.String", 1, null);
addFieldData("type", "System.String", 1, null);        }

        public void createTypeData() {
            addTypeData("System.Web.Services.Description.MimeContentBinding", "System.Web.Services", 1048833, "MimeContentBinding");        }

        /**
         * @throws ClassNotFoundException
         */
        public Object[] MimeContentBinding(Type attrType, boolean isDefined) throws ClassNotFoundException {
Object[] attribs;
// Two slots: index 0 takes the XmlFormatExtensionAttribute result and index 1 the prefix
// attribute. A slot whose type does not match attrType stays null.
attribs = new Object[2];
if (extensionAttributeType == null)
{
// Resolves the attribute's Java class from its runtime name once and caches it, so later calls
// skip Class.forName.
extensionAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Configuration.XmlFormatExtensionAttribute")));
}
// IsAssignableFrom matches when the cached type is attrType or derives from it, so asking for a
// base type that both attributes share fills both slots. Example: attrType =
// XmlFormatExtensionAttribute with isDefined false gives attribs[0] = an attribute for "content"
// in the MIME namespace with InputBinding and OutputBinding, and attribs[1] = null.
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(extensionAttributeType)))
{
// With isDefined false, a new attribute object is built on every call. With isDefined true, a
// boxed true only reports that the attribute exists.
if (!isDefined)
{
if (inputBindingType == null)
{
// InputBinding and OutputBinding are resolved only on this path, because they are needed just to
// build the attribute's two extension points.
inputBindingType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Description.InputBinding")));
}
Type inputType = Type.GetTypeFromHandle(inputBindingType);
if (outputBindingType == null)
{
outputBindingType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Description.OutputBinding")));
}
attribs[0] = new XmlFormatExtensionAttribute("content", "http://schemas.xmlsoap.org/wsdl/mime/", inputType, Type.GetTypeFromHandle(outputBindingType));
}
else if (attrType != null)
{
attribs[0] = Boxer.Box(true);
}
}
if (extensionPrefixAttributeType == null)
{
extensionPrefixAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Configuration.XmlFormatExtensionPrefixAttribute")));
}
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(extensionPrefixAttributeType)))
{
if (!isDefined)
{
// Builds the prefix attribute that maps "mime" to the WSDL MIME namespace, placed in slot 1.
attribs[1] = new XmlFormatExtensionPrefixAttribute("mime", "http://schemas.xmlsoap.org/wsdl/mime/");
}
else if (attrType != null)
{
attribs[0] = Boxer.Box(true);
}
}
 return attribs;
        }

        /**
         * @throws ClassNotFoundException
         */
        public Object[] propAttr_1(Type attrType, boolean isDefined) throws ClassNotFoundException {
Object[] attribs;
// One slot: the XmlAttributeAttribute for Part, a boxed true when isDefined, or null when attrType
// does not match.
attribs = new Object[1];
if (partAttributeType == null)
{
partAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
}
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(partAttributeType)))
{
if (!isDefined)
{
XmlAttributeAttribute attr;
attr = new XmlAttributeAttribute("part");
// Sets DataType to NMTOKEN after construction, matching the Javadoc tag on get_Part. propAttr_2
// sets no DataType for Type.
attr.set_DataType("NMTOKEN");
attribs[0] = attr;
}
else if (attrType != null)
{
attribs[0] = Boxer.Box(true);
}
}
 return attribs;
        }

        /**
         * @throws ClassNotFoundException
         */
        public Object[] propAttr_2(Type attrType, boolean isDefined) throws ClassNotFoundException {
Object[] attribs;
attribs = new Object[1];
if (typeAttributeType == null)
{
// Caches the same XmlAttributeAttribute type as partAttributeType, but in its own static field.
typeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
}
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(typeAttributeType)))
{
if (!isDefined)
{
attribs[0] = new XmlAttributeAttribute("type");
}
else if (attrType != null)
{
attribs[0] = Boxer.Box(true);
}
}
 return attribs;
        }

        public MimeContentBindingAttrib(ITypeable parent)
        {
            super(parent);
        }

        /**
         * Static factories that forward their arguments unchanged to the matching constructors.
         * __CreateClass__0x00000008 and __CreateClass__0x0000000a both build an
         * XmlAttributeAttribute.
         */
        public static MimeContentBindingAttrib __CreateClass__0x00000000()
        {
            return new MimeContentBindingAttrib();
        }

        public static XmlFormatExtensionAttribute __CreateClass__0x00000004(String elementName, String ns, Type extensionPoint1, Type extensionPoint2)
        {
            return new XmlFormatExtensionAttribute(elementName, ns, extensionPoint1, extensionPoint2);
        }

        public static XmlFormatExtensionPrefixAttribute __CreateClass__0x00000006(String prefix, String ns)
        {
            return new XmlFormatExtensionPrefixAttribute(prefix, ns);
        }

        public static XmlAttributeAttribute __CreateClass__0x00000008(String attributeName)
        {
            return new XmlAttributeAttribute(attributeName);
        }

        public static XmlAttributeAttribute __CreateClass__0x0000000a(String attributeName)
        {
            return new XmlAttributeAttribute(attributeName);
        }

    }

    /**
     * Loaded lazily by _GetType and shared by all instances.
     */
    private static Class thisClass;
    /**
     * @field
     */
    public static final String Namespace = "http://schemas.xmlsoap.org/wsdl/mime/";

    /**
     * @field
     */
    private String part;

    /**
     * @field
     */
    private String type;

}

/*
 * Represents a WSDL MIME multipartRelated extension element whose content is a collection of MIME
 * parts, together with the reflection metadata a runtime type system reads. Each instance made by
 * the no-argument constructor owns one MimePartCollection, exposed through a read-only Parts
 * property, so callers add parts to the returned collection instead of replacing it. _GetType
 * returns the shared MimeMultipartRelatedBindingAttrib instance. That instance registers members
 * by name and rebuilds the XmlFormatExtensionAttribute for the type and the XmlElementAttribute
 * for Parts, caching each resolved attribute Type in a static field.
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
import system.Xml.Serialization.XmlElementAttribute;

/**
 * @attribute system.Web.Services.Configuration.XmlFormatExtensionAttribute("multipartRelated", "http://schemas.xmlsoap.org/wsdl/mime/", typeof(InputBinding), typeof(OutputBinding))
 */
public final class MimeMultipartRelatedBinding extends ServiceDescriptionFormatExtension implements Cloneable,
        ITypeableImplementable
{
    /**
     * Creates the parts collection up front, so get_Parts does not return null for objects built
     * this way.
     */
    public MimeMultipartRelatedBinding()
    {
        this.parts = new MimePartCollection();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static final long serialVersionUID = 13303790L;

    @SuppressWarnings({"UnusedDeclaration"})
    public static final long versionSignature = 1355918497L;

    /**
     * @attribute System.Xml.Serialization.XmlElementAttribute("part")
     * @property
     */
    public MimePartCollection get_Parts()
    {
        // Returns the held collection itself. There is no setter, so the object keeps the same
        // collection for its lifetime.
        return this.parts;
    }

    /**
     * Loads this class by name once into thisClass. It returns null for an object whose runtime
     * class is not that class, and otherwise the shared metadata instance.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null) thisClass = Class.forName("system.Web.Services.Description.MimeMultipartRelatedBinding");
        if ((thisClass != this.getClass()))
        {
            return null;
        }
        return MimeMultipartRelatedBindingAttrib._INSTANCE;
    }

    /**
     * Hands the argument to the base class without creating parts, so get_Parts returns null on
     * objects built this way.
     */
    public MimeMultipartRelatedBinding(ITypeable binding)
    {
        super(binding);
    }

    /**
     * Static factory returning a new, empty MimePartCollection.
     */
    public static MimePartCollection __CreateClass__0x00000000()
    {
        return new MimePartCollection();
    }

    public static class MimeMultipartRelatedBindingAttrib extends TypeInfo implements Cloneable
    {
        @SuppressWarnings({"UnusedDeclaration"})
        public static final long serialVersionUID = 13303790L;

        @SuppressWarnings({"UnusedDeclaration"})
        public static final long versionSignature = 1355918497L;
        public static final MimeMultipartRelatedBindingAttrib _INSTANCE = new MimeMultipartRelatedBindingAttrib();

        // Types resolved lazily on first attribute lookup
        private static Type extensionAttributeType;
        private static Type inputBindingType;
        private static Type outputBindingType;
        private static Type elementAttributeType;

        public MimeMultipartRelatedBindingAttrib()
        {
        }

        public void createMethodData() {
// Slot 0 carries the unnamed MimePartCollection entry for the getter's result.
ParameterInfo[] _pi___system_Web_Services_Description_MimePartCollection_1 = new ParameterInfo[1];
_pi___system_Web_Services_Description_MimePartCollection_1[0] = createParameterInfo(null, "System.Web.Services.Description.MimePartCollection", 0, 0);
addMethodData("get_Parts", null, 2182, 0, null, null, _pi___system_Web_Services_Description_MimePartCollection_1);        }

        public void createConstructorData() {
ParameterInfo[] _pi__;
addConstructorData(".ctor", 6278, 0, null, null, _pi__ = new ParameterInfo[1]);        }

        public void createPropertyData() {
            // The setter name is null because Parts is read-only, and propAttr_1 supplies its
            // attributes.
            addPropertyData("Parts", "System.Web.Services.Description.MimePartCollection", 0, "get_Parts", null, null, "propAttr_1");        }

        public void createEventData() {
        }

        public void createFieldData() {
            addFieldData("parts", "System.Web.Services.Description.MimePartCollection", 1, null);        }

        public void createTypeData() {
            addTypeData("System.Web.Services.Description.MimeMultipartRelatedBinding", "System.Web.Services", 1048833, "MimeMultipartRelatedBinding");        }

        /**
         * @throws ClassNotFoundException
         */
        public Object[] MimeMultipartRelatedBinding(Type attrType, boolean isDefined) throws ClassNotFoundException {
Object[] attribs;
// Single slot: the XmlFormatExtensionAttribute, a boxed true when isDefined, or null if attrType
// does not match. Example: attrType = XmlFormatExtensionAttribute with isDefined false yields the
// attribute for element "multipartRelated" in the MIME namespace, with InputBinding and
// OutputBinding as extension points.
attribs = new Object[1];
if (extensionAttributeType == null)
{
// Resolved once from the runtime name and cached for every later lookup.
extensionAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Configuration.XmlFormatExtensionAttribute")));
}
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(extensionAttributeType)))
{
if (!isDefined)
{
// The two extension-point types are resolved only when the attribute object is actually built.
if (inputBindingType == null)
{
inputBindingType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Description.InputBinding")));
}
Type inputType = Type.GetTypeFromHandle(inputBindingType);
if (outputBindingType == null)
{
outputBindingType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Description.OutputBinding")));
}
attribs[0] = new XmlFormatExtensionAttribute("multipartRelated", "http://schemas.xmlsoap.org/wsdl/mime/", inputType, Type.GetTypeFromHandle(outputBindingType));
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
attribs = new Object[1];
if (elementAttributeType == null)
{
elementAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlElementAttribute")));
}
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(elementAttributeType)))
{
if (!isDefined)
{
// Serializes the collection as child elements named "part".
attribs[0] = new XmlElementAttribute("part");
}
else if (attrType != null)
{
// With isDefined true, the call only reports that the attribute exists, as a boxed true.
attribs[0] = Boxer.Box(true);
}
}
 return attribs;
        }

        public MimeMultipartRelatedBindingAttrib(ITypeable parent)
        {
            super(parent);
        }

        /**
         * Static factories forwarding their arguments unchanged to the matching constructors.
         */
        public static MimeMultipartRelatedBindingAttrib __CreateClass__0x00000000()
        {
            return new MimeMultipartRelatedBindingAttrib();
        }

        public static XmlFormatExtensionAttribute __CreateClass__0x00000004(String elementName, String ns, Type extensionPoint1, Type extensionPoint2)
        {
            return new XmlFormatExtensionAttribute(elementName, ns, extensionPoint1, extensionPoint2);
        }

        public static XmlElementAttribute __CreateClass__0x00000006(String elementName)
        {
            return new XmlElementAttribute(elementName);
        }

    }

    /**
     * Loaded lazily by _GetType and shared by all instances.
     */
    private static Class thisClass;
    /**
     * @field
     */
    private MimePartCollection parts;
}

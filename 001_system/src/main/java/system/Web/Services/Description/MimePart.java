/*
 * Models one MIME part in a WSDL binding as a holder for further format extensions, plus
 * reflection metadata for a runtime type system. Each instance made by the no-argument constructor
 * owns a ServiceDescriptionFormatExtensionCollection created with the part itself as parent,
 * exposed through a read-only Extensions property. The MimePartAttrib companion registers members
 * by name and answers attribute queries. For the type it reports
 * XmlFormatExtensionPointAttribute("Extensions"), and for that property it reports
 * XmlIgnoreAttribute, keeping it out of ordinary XML serialization.
 */
package system.Web.Services.Description;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.Services.Configuration.XmlFormatExtensionPointAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;

/**
 * @attribute System.Web.Services.Configuration.XmlFormatExtensionPointAttribute("Extensions")
 */
public final class MimePart extends ServiceDescriptionFormatExtension implements Cloneable, ITypeableImplementable
{
    public MimePart()
    {
        // Passes this as the collection's parent, linking the collection back to the part that
        // owns it.
        this.extensions = new ServiceDescriptionFormatExtensionCollection(this);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static final long serialVersionUID = 13303790L;

    @SuppressWarnings({"UnusedDeclaration"})
    public static final long versionSignature = 1355918497L;

    /**
     * @attribute System.Xml.Serialization.XmlIgnoreAttribute()
     * @property
     */
    public ServiceDescriptionFormatExtensionCollection get_Extensions()
    {
        // Returns the owned collection itself; no setter exists.
        return this.extensions;
    }

    /**
     * Loads this class by name once, returns null for an object of a different runtime class, and
     * otherwise returns the shared metadata instance.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null) thisClass = Class.forName("system.Web.Services.Description.MimePart");
        if ((thisClass != this.getClass()))
        {
            return null;
        }
        return MimePartAttrib._INSTANCE;
    }

    /**
     * Leaves extensions unset, so get_Extensions returns null for objects built this way.
     */
    public MimePart(ITypeable binding)
    {
        super(binding);
    }

    /**
     * Static factory building a collection for the given parent object.
     */
    public static ServiceDescriptionFormatExtensionCollection __CreateClass__0x00000000(Object parent)
    {
        return new ServiceDescriptionFormatExtensionCollection(parent);
    }

    public static class MimePartAttrib extends TypeInfo implements Cloneable
    {
        @SuppressWarnings({"UnusedDeclaration"})
        public static final long serialVersionUID = 13303790L;

        @SuppressWarnings({"UnusedDeclaration"})
        public static final long versionSignature = 1355918497L;
        public static final MimePartAttrib _INSTANCE = new MimePartAttrib();

        // Types resolved lazily on first attribute lookup
        private static Type extensionPointAttributeType;
        private static Type ignoreAttributeType;

        public MimePartAttrib()
        {
        }

        public void createMethodData() {
ParameterInfo[] _pi___system_Web_Services_Description_ServiceDescriptionFormatExtensionCollection_1 = new ParameterInfo[1];
_pi___system_Web_Services_Description_ServiceDescriptionFormatExtensionCollection_1[0] = createParameterInfo(null, "System.Web.Services.Description.ServiceDescriptionFormatExtensionCollection", 0, 0);
addMethodData("get_Extensions", null, 2182, 0, null, null, _pi___system_Web_Services_Description_ServiceDescriptionFormatExtensionCollection_1);        }

        public void createConstructorData() {
ParameterInfo[] _pi__;
addConstructorData(".ctor", 6278, 0, null, null, _pi__ = new ParameterInfo[1]);        }

        public void createPropertyData() {
            // The setter is null because Extensions is read-only, and its attributes come from
            // propAttr_1.
            addPropertyData("Extensions", "System.Web.Services.Description.ServiceDescriptionFormatExtensionCollection", 0, "get_Extensions", null, null, "propAttr_1");        }

        public void createEventData() {
        }

        public void createFieldData() {
            addFieldData("extensions", "System.Web.Services.Description.ServiceDescriptionFormatExtensionCollection", 1, null);        }

        public void createTypeData() {
            addTypeData("System.Web.Services.Description.MimePart", "System.Web.Services", 1048833, "MimePart");        }

        /**
         * @throws ClassNotFoundException
         */
        public Object[] MimePart(Type attrType, boolean isDefined) throws ClassNotFoundException {
Object[] attribs;
// Single slot: the extension-point attribute, a boxed true when isDefined, or null when attrType
// does not match. Example: attrType = XmlFormatExtensionPointAttribute with isDefined false gives
// attribs[0] = a new XmlFormatExtensionPointAttribute("Extensions").
attribs = new Object[1];
if (extensionPointAttributeType == null)
{
extensionPointAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.Configuration.XmlFormatExtensionPointAttribute")));
}
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(extensionPointAttributeType)))
{
if (!isDefined)
{
// The name given matches the Extensions property registered in createPropertyData.
attribs[0] = new XmlFormatExtensionPointAttribute("Extensions");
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
if (ignoreAttributeType == null)
{
ignoreAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
}
if (attrType.IsAssignableFrom(Type.GetTypeFromHandle(ignoreAttributeType)))
{
if (!isDefined)
{
// Builds a new XmlIgnoreAttribute on each call, excluding Extensions from XML serialization.
attribs[0] = new XmlIgnoreAttribute();
}
else if (attrType != null)
{
attribs[0] = Boxer.Box(true);
}
}
 return attribs;
        }

        public MimePartAttrib(ITypeable parent)
        {
            super(parent);
        }

        /**
         * Static factories that build the companion class and the two attribute types with the
         * given arguments.
         */
        public static MimePartAttrib __CreateClass__0x00000000()
        {
            return new MimePartAttrib();
        }

        public static XmlFormatExtensionPointAttribute __CreateClass__0x00000002(String name)
        {
            return new XmlFormatExtensionPointAttribute(name);
        }

        public static XmlIgnoreAttribute __CreateClass__0x00000004()
        {
            return new XmlIgnoreAttribute();
        }

    }

    /**
     * Loaded lazily by _GetType and shared by all instances.
     */
    private static Class thisClass;
    /**
     * @field
     */
    private ServiceDescriptionFormatExtensionCollection extensions;
}

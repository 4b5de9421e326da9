/*
 * Describes a web controls assembly to a reflection layer: its referenced assemblies, version,
 * culture, hash algorithm, public key and ten assembly-level attributes, one of which maps a
 * namespace to a tag prefix. The query method tests the ten attribute types in a fixed order. It
 * loads and caches each Type the first time it is needed. For each match it fills that type's slot
 * through a static factory below, or records a boxed true when only presence is asked. The static
 * caches are the only shared state and are written at most once each, when first null.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Reflection.AssemblyCompanyAttribute;
import system.Reflection.AssemblyConfigurationAttribute;
import system.Reflection.AssemblyCopyrightAttribute;
import system.Reflection.AssemblyDelaySignAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyKeyNameAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Type;
import system.Web.UI.TagPrefixAttribute;

public class PortalControlsAttrib extends system.Object implements Cloneable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public PortalControlsAttrib()
    {
    }

    /**
     * A new seven-element array is built on each call, and its entries are returned in exactly the
     * order listed.
     */
    public static String [] getRefAssemblies()
    {
        String [] ras = null;
         ras = new String[7];
         ras[0] = "System.Web";
         ras[1] = "mscorlib";
         ras[2] = "System.Drawing";
         ras[3] = "System";
         ras[4] = "J2EE.Helpers";
         ras[5] = "j2ee";
         ras[6] = "mscorlib";
        return ras;
    }

    /**
     * Static Type caches shared by all instances start null and are set during the first query
     * that reaches them.
     */
    private static Type assemblyConfigurationType;
    private static Type assemblyCompanyType;
    private static Type assemblyDescriptionType;
    private static Type assemblyTitleType;
    private static Type tagPrefixType;
    private static Type assemblyKeyNameType;
    private static Type assemblyDelaySignType;
    private static Type assemblyTrademarkType;
    private static Type assemblyCopyrightType;
    private static Type assemblyProductType;
    public Object [] PortalControls(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        {
            Object [] retAttribs = (Object [])new Object[10];
            // The CLR type name is mapped to a Java class name and loaded; this runs only while
            // the cache is still null.
            if(assemblyConfigurationType == null)
                assemblyConfigurationType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
            // The branch runs when attribType can be assigned from the cached type, so a query for
            // a shared base type enters several branches in one pass.
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyConfigurationType)))
            {
                // With isDefined false a new attribute is stored; with isDefined true each branch
                // stores its boxed true in slot 0.
                if (! isDefined)
                    retAttribs[0] = createAssemblyConfigurationAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyCompanyType == null)
                assemblyCompanyType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCompanyType)))
            {
                if (! isDefined)
                    retAttribs[1] = createAssemblyCompanyAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyDescriptionType == null)
                assemblyDescriptionType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDescriptionType)))
            {
                if (! isDefined)
                    retAttribs[2] = createAssemblyDescriptionAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyTitleType == null)
                assemblyTitleType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTitleType)))
            {
                if (! isDefined)
                    retAttribs[3] = createAssemblyTitleAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            // Tag prefix is the only attribute here built from two arguments: a namespace name and
            // the prefix used for it.
            if(tagPrefixType == null)
                tagPrefixType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.TagPrefixAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(tagPrefixType)))
            {
                if (! isDefined)
                    retAttribs[4] = createTagPrefixAttribute("Soldalio.Web.PortalControls", "vmw");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyKeyNameType == null)
                assemblyKeyNameType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyKeyNameAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyKeyNameType)))
            {
                if (! isDefined)
                    retAttribs[5] = createAssemblyKeyNameAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            // Delay signing is the only attribute here that takes a boolean, and it is created
            // with false.
            if(assemblyDelaySignType == null)
                assemblyDelaySignType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDelaySignType)))
            {
                if (! isDefined)
                    retAttribs[6] = createAssemblyDelaySignAttribute(false);
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyTrademarkType == null)
                assemblyTrademarkType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTrademarkType)))
            {
                if (! isDefined)
                    retAttribs[7] = createAssemblyTrademarkAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyCopyrightType == null)
                assemblyCopyrightType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCopyrightType)))
            {
                if (! isDefined)
                    retAttribs[8] = createAssemblyCopyrightAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyProductType == null)
                assemblyProductType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyProductType)))
            {
                if (! isDefined)
                    retAttribs[9] = createAssemblyProductAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            // The array always has ten entries whatever matched, so callers must allow for null
            // slots.
            return retAttribs;
        }
    }

    /**
     * The version is returned as a constant string.
     */
    public static String getVersion()
    {
        return "1.0.0.0";
    }

    public static String getCulture()
    {
        return "";
    }

    /**
     * The algorithm identifier is a fixed integer returned as is.
     */
    public static int getHashAlgorithm()
    {
        return 32772;
    }

    /**
     * A fresh zero-length array is returned on each call, so no key bytes are provided.
     */
    public static ClrUInt8Array getPublicKey()
    {
        ClrUInt8Array ret = null;
        ret = ArraysOps.CreateUInt8Array(0);
        return ret;
    }

    /**
     * Passes the descendant to the base constructor and adds no state of its own.
     */
    public PortalControlsAttrib(ITypeable __decendant)
    {
        super(__decendant);
    }

    static public  AssemblyConfigurationAttribute createAssemblyConfigurationAttribute(String configuration)
    {
        return new AssemblyConfigurationAttribute(configuration);
    }
    static public  AssemblyCompanyAttribute createAssemblyCompanyAttribute(String company)
    {
        return new AssemblyCompanyAttribute(company);
    }
    static public  AssemblyDescriptionAttribute createAssemblyDescriptionAttribute(String description)
    {
        return new AssemblyDescriptionAttribute(description);
    }
    static public  AssemblyTitleAttribute createAssemblyTitleAttribute(String title)
    {
        return new AssemblyTitleAttribute(title);
    }
    /**
     * Unlike the other factories, this one forwards two strings, in the order namespace name then
     * prefix.
     */
    static public  TagPrefixAttribute createTagPrefixAttribute(String namespaceName, String tagPrefix)
    {
        return new TagPrefixAttribute(namespaceName, tagPrefix);
    }
    static public  AssemblyKeyNameAttribute createAssemblyKeyNameAttribute(String keyName)
    {
        return new AssemblyKeyNameAttribute(keyName);
    }
    /**
     * Forwards the boolean unchanged; the query method always passes false.
     */
    static public  AssemblyDelaySignAttribute createAssemblyDelaySignAttribute(boolean delaySign)
    {
        return new AssemblyDelaySignAttribute(delaySign);
    }
    static public  AssemblyTrademarkAttribute createAssemblyTrademarkAttribute(String trademark)
    {
        return new AssemblyTrademarkAttribute(trademark);
    }
    static public  AssemblyCopyrightAttribute createAssemblyCopyrightAttribute(String copyright)
    {
        return new AssemblyCopyrightAttribute(copyright);
    }
    static public  AssemblyProductAttribute createAssemblyProductAttribute(String product)
    {
        return new AssemblyProductAttribute(product);
    }
}

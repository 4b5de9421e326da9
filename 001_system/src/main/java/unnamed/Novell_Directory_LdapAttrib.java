/*
 * Describes an assembly to a reflection layer: the assemblies it references, its version, culture,
 * hash algorithm and public key, and seven assembly-level attributes. The query method walks a
 * fixed list of attribute types in order. It resolves and caches each Type on first use. For each
 * type that matches the request, it either builds a new attribute through the static factories at
 * the bottom or records a boxed true. The only shared state is the set of static Type caches,
 * which start null and are filled once.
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
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Type;

public class Novell_Directory_LdapAttrib extends system.Object implements Cloneable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public Novell_Directory_LdapAttrib()
    {
    }

    /**
     * A new four-element array is built on each call, so a caller may change the result without
     * affecting later calls.
     */
    public static String [] getRefAssemblies()
    {
        String [] ras = null;
         ras = new String[4];
         ras[0] = "mscorlib";
         ras[1] = "rt";
         ras[2] = "System";
         ras[3] = "J2SE.Helpers";
        return ras;
    }

    /**
     * Static caches are shared by all instances; each stays null until the first query resolves
     * it, after which the name lookup is skipped.
     */
    private static Type assemblyCompanyType;
    private static Type assemblyDescriptionType;
    private static Type assemblyCopyrightType;
    private static Type assemblyConfigurationType;
    private static Type assemblyProductType;
    private static Type assemblyTitleType;
    private static Type assemblyTrademarkType;
    public Object [] Novell_Directory_Ldap(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
        {
            Object [] retAttribs = (Object [])new Object[7];
            if(assemblyCompanyType == null)
                assemblyCompanyType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
            // A match means attribType can be assigned from the attribute's type, so asking for a
            // common base type matches several branches and fills several slots in one call.
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCompanyType)))
            {
                // With isDefined true, no attribute is created, and each branch, not only this
                // one, writes its boxed true into slot 0.
                if (! isDefined)
                    retAttribs[0] = createAssemblyCompanyAttribute("Example Corp");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyDescriptionType == null)
                assemblyDescriptionType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyDescriptionType)))
            {
                if (! isDefined)
                    retAttribs[1] = createAssemblyDescriptionAttribute("Novell.Directory.Ldap");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyCopyrightType == null)
                assemblyCopyrightType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyCopyrightType)))
            {
                if (! isDefined)
                    retAttribs[2] = createAssemblyCopyrightAttribute(" (C) 2003 Example Corp");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyConfigurationType == null)
                assemblyConfigurationType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyConfigurationType)))
            {
                if (! isDefined)
                    retAttribs[3] = createAssemblyConfigurationAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyProductType == null)
                assemblyProductType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyProductType)))
            {
                if (! isDefined)
                    retAttribs[4] = createAssemblyProductAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyTitleType == null)
                assemblyTitleType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTitleType)))
            {
                if (! isDefined)
                    retAttribs[5] = createAssemblyTitleAttribute("C# LDAP");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            if(assemblyTrademarkType == null)
                assemblyTrademarkType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
            if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(assemblyTrademarkType)))
            {
                if (! isDefined)
                    retAttribs[6] = createAssemblyTrademarkAttribute("");
                else if (attribType != null)
                    retAttribs[0] = Boxer.Box(true);
            }
            return retAttribs;
        }
    }

    /**
     * The version is a constant literal; nothing here derives it at run time.
     */
    public static String getVersion()
    {
        return "1.0.5000.0";
    }

    public static String getCulture()
    {
        return "";
    }

    /**
     * The algorithm identifier is returned as a fixed integer and is not computed here.
     */
    public static int getHashAlgorithm()
    {
        return 32772;
    }

    /**
     * A new zero-length byte array is allocated on each call, so no key bytes are supplied.
     */
    public static ClrUInt8Array getPublicKey()
    {
        ClrUInt8Array ret = null;
        ret = ArraysOps.CreateUInt8Array(0);
        return ret;
    }

    public Novell_Directory_LdapAttrib(ITypeable __decendant)
    {
        super(__decendant);
    }

    /**
     * Each factory wraps one constructor call, so each matching query gets its own new attribute
     * object rather than a shared instance.
     */
    static public  AssemblyCompanyAttribute createAssemblyCompanyAttribute(String company)
    {
        return new AssemblyCompanyAttribute(company);
    }
    static public  AssemblyDescriptionAttribute createAssemblyDescriptionAttribute(String description)
    {
        return new AssemblyDescriptionAttribute(description);
    }
    static public  AssemblyCopyrightAttribute createAssemblyCopyrightAttribute(String copyright)
    {
        return new AssemblyCopyrightAttribute(copyright);
    }
    static public  AssemblyConfigurationAttribute createAssemblyConfigurationAttribute(String configuration)
    {
        return new AssemblyConfigurationAttribute(configuration);
    }
    static public  AssemblyProductAttribute createAssemblyProductAttribute(String product)
    {
        return new AssemblyProductAttribute(product);
    }
    static public  AssemblyTitleAttribute createAssemblyTitleAttribute(String title)
    {
        return new AssemblyTitleAttribute(title);
    }
    static public  AssemblyTrademarkAttribute createAssemblyTrademarkAttribute(String trademark)
    {
        return new AssemblyTrademarkAttribute(trademark);
    }
}

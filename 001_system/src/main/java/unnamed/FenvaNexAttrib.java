/*
 * Supplies fixed assembly metadata through static methods: twelve referenced assembly names, a
 * four-part version string, an empty culture, a numeric hash-algorithm code and a zero-length
 * public key. The instance method FenvaNex builds the seven descriptive attributes on request. For
 * each kind it resolves and caches the runtime Type in a static field, tests whether the requested
 * type is assignable from it, and then either builds the attribute through the matching
 * __CreateClass__ factory or, in isDefined mode, only records a hit. Results come back in a
 * seven-slot array whose indices follow the order of the checks.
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

/**
 * Provides the assembly attributes, assembly's referenced assemblies, assembly
 * version and publickey.
 */
public class FenvaNexAttrib extends system.Object
    implements Cloneable
{
    /**
     * Same value as in the sibling attribute classes of this package, which declare identical
     * constants.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Creates an instance of the FenvaNexAttrib class.
     * 
     */
    public FenvaNexAttrib()
    {}

    /**
     * Returns the assemblies referenced by the current assembly.
     * 
     * @return An array of the referenced assemblies by the current assembly.
     */
    public static String[] getRefAssemblies()
    {
        String[] refAssemblies;
        refAssemblies = (String[]) null;
        // A new array is built on each call, so a caller may change the result without affecting
        // later calls.
        refAssemblies = new String[12];
        // Index order is fixed, so a given index always names the same assembly; look names up by
        // value rather than by position when the list may change.
        refAssemblies[0] = "mscorlib";
        refAssemblies[1] = "BrataZa";
        refAssemblies[2] = "DragnetLib";
        refAssemblies[3] = "MelsaTro";
        refAssemblies[4] = "System";
        refAssemblies[5] = "System.Web.Services";
        refAssemblies[6] = "PrinoDex";
        refAssemblies[7] = "util";
        refAssemblies[8] = "rt";
        refAssemblies[9] = "System.Web";
        refAssemblies[10] = "ZenriVel.SharpZipLib";
        refAssemblies[11] = "System.Xml";
        return refAssemblies;
    }

    // Attribute types, resolved lazily on first use.
    private static Type copyrightAttributeType;
    /**
     * Each of these static fields is set by the first FenvaNex call that reaches its check, and
     * every instance then shares it.
     */
    private static Type productAttributeType;
    private static Type descriptionAttributeType;
    private static Type trademarkAttributeType;
    private static Type titleAttributeType;
    private static Type companyAttributeType;
    private static Type configurationAttributeType;

    /**
     * Returns the custom attributes of the assembly that match the given type.
     * 
     * @param attribType
     *            An attribute type. Each of the seven attribute types of the
     *            assembly that it is assignable from is returned.
     * @param isDefined if true, a match only stores a boxed true in the first slot
     * @return An array of the matching attributes of the current assembly.
     * @throws java.lang.ClassNotFoundException
     */
    public java.lang.Object[] FenvaNex(Type attribType, boolean isDefined)
        throws java.lang.ClassNotFoundException
    {
        java.lang.Object[] attribute;
        attribute = (java.lang.Object[]) null;
        // One slot per attribute kind checked below; slots whose kind does not match stay null, so
        // callers must skip null entries.
        attribute = new java.lang.Object[7];
        // Resolution happens before the match test on every call until the field is set, so a
        // class that cannot be found raises ClassNotFoundException even when attribType would
        // match nothing; the same step repeats for each kind.
        if (copyrightAttributeType == null)
        {
            copyrightAttributeType = (Type.GetTypeFromHandle(Class
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyCopyrightAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(copyrightAttributeType)))
        {
            // Normal mode creates a new attribute object on each call, so two calls never return
            // the same instance.
            if (!isDefined)
            {
                attribute[0] = (__CreateClass__0x00000001("Copyright \u00A9 2003-2010 Example Corp. All Rights Reserved."));
            }
            else
            {
                if (attribType != null)
                {
                    // In isDefined mode every match writes to slot 0, not to the kind's own slot,
                    // so a caller only needs to test slot 0 and all other slots stay null.
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (productAttributeType == null)
        {
            productAttributeType = (Type.GetTypeFromHandle(Class
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyProductAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(productAttributeType)))
        {
            if (!isDefined)
            {
                // The product text keeps its trailing space, so it differs from the description
                // text placed in slot 2.
                attribute[1] = (__CreateClass__0x00000003("Example Vault Client Operations Library "));
            }
            else
            {
                if (attribType != null)
                {
                    // Slot 0 again, not slot 1: several matches in this mode overwrite the same
                    // boxed true.
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (descriptionAttributeType == null)
        {
            descriptionAttributeType = (Type.GetTypeFromHandle(Class
                .forName(TypeUtils
                    .getJavaClassName("System.Reflection.AssemblyDescriptionAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(descriptionAttributeType)))
        {
            if (!isDefined)
            {
                attribute[2] = (__CreateClass__0x00000005("Example Vault Client Operations Library"));
            }
            else
            {
                if (attribType != null)
                {
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (trademarkAttributeType == null)
        {
            trademarkAttributeType = (Type.GetTypeFromHandle(Class
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyTrademarkAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(trademarkAttributeType)))
        {
            if (!isDefined)
            {
                // Trademark, title and configuration attributes are all built from empty strings.
                attribute[3] = (__CreateClass__0x00000007(""));
            }
            else
            {
                if (attribType != null)
                {
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (titleAttributeType == null)
        {
            titleAttributeType = (Type.GetTypeFromHandle(Class
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyTitleAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(titleAttributeType)))
        {
            if (!isDefined)
            {
                attribute[4] = (__CreateClass__0x00000009(""));
            }
            else
            {
                if (attribType != null)
                {
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (companyAttributeType == null)
        {
            companyAttributeType = (Type.GetTypeFromHandle(Class
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyCompanyAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(companyAttributeType)))
        {
            if (!isDefined)
            {
                attribute[5] = (__CreateClass__0x0000000b("Example Corp"));
            }
            else
            {
                if (attribType != null)
                {
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (configurationAttributeType == null)
        {
            configurationAttributeType = (Type.GetTypeFromHandle(Class
                .forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(configurationAttributeType)))
        {
            if (!isDefined)
            {
                attribute[6] = (__CreateClass__0x0000000d(""));
            }
            else
            {
                if (attribType != null)
                {
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        return attribute;
    }

    /**
     * Returns the assembly version of the current instance.
     * 
     * @return java.lang.String Version of the assembly.
     */
    public static String getVersion()
    {
        // A literal, so changing the reported version means editing this string.
        return "5.1.1.19215";
    }

    /**
     * Returns the culture of the current instance.
     * 
     * @return java.lang.String Culture context of the assembly.
     */
    public static String getCulture()
    {
        // The empty string means no culture name is reported.
        return "";
    }

    /**
     * Returns the hash algorithm of the current instance.
     * 
     * @return int The HashAlgorithm used for the assembly.
     */
    public static int getHashAlgorithm()
    {
        // A fixed numeric code that is returned as is; nothing in this class interprets it.
        return 32772;
    }

    /**
     * Returns the public key of the assembly.
     * 
     * @return ClrUInt8Array that contains the assembly's public key.
     */
    public static ClrUInt8Array getPublicKey()
    {
        byte array[];
        array = (byte[]) null;
        // A new zero-length array on each call, so no public key bytes are reported.
        return ArraysOps.CreateUInt8Array(0);
    }

    /**
     * Hands the type descriptor to the system.Object base constructor, whereas the no-argument
     * constructor relies on the base default.
     */
    public FenvaNexAttrib(ITypeable t)
    {
        super(t);
    }

    /**
     * Each factory below wraps one attribute constructor, and FenvaNex calls each one from a
     * single branch.
     */
    public static AssemblyCopyrightAttribute __CreateClass__0x00000001(String name)
    {
    	return new AssemblyCopyrightAttribute(name);
    }
    
    public static AssemblyProductAttribute __CreateClass__0x00000003(String name)
    {
    	return new AssemblyProductAttribute(name);
    }

    public static AssemblyDescriptionAttribute __CreateClass__0x00000005(String desc)
    {
    	return new AssemblyDescriptionAttribute(desc);
    }
    
    /**
     * Called with an empty string by the trademark branch.
     */
    public static AssemblyTrademarkAttribute __CreateClass__0x00000007(String name)
    {
    	return new AssemblyTrademarkAttribute(name);
    }
    
    public static AssemblyTitleAttribute __CreateClass__0x00000009(String name)
    {
    	return new AssemblyTitleAttribute(name);
    }
    
    public static AssemblyCompanyAttribute __CreateClass__0x0000000b(String name)
    {
    	return new AssemblyCompanyAttribute(name);
    }
    
    /**
     * Called with an empty string by the configuration branch, which fills slot 6.
     */
    public static AssemblyConfigurationAttribute __CreateClass__0x0000000d(String config)
    {
    	return new AssemblyConfigurationAttribute(config);
    }
}

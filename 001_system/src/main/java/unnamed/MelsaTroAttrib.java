/*
 * Holds fixed assembly metadata as static answers: eight referenced assembly names, a version
 * string, an empty culture, a numeric hash-algorithm code and a zero-length public key. The
 * instance method MelsaTro answers attribute queries for seven kinds. Each kind's Type is resolved
 * once into a static field, the requested type is tested for assignability from it, and on a match
 * either a new attribute is built by the paired __CreateClass__ factory or, in isDefined mode, a
 * boxed true is stored. The result array's slot order follows this class's own order of checks,
 * which differs from the sibling FenvaNexAttrib.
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
public class MelsaTroAttrib extends system.Object
    implements Cloneable
{
    /**
     * Same value as in the sibling attribute classes of this package.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Creates an instance of the MelsaTroAttrib class.
     * 
     */
    public MelsaTroAttrib()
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
        // Built fresh on each call with eight names, so edits by a caller do not persist into
        // later calls.
        refAssemblies = new String[8];
        // Positions are fixed by index; this list is shorter and ordered differently from the
        // sibling class's list.
        refAssemblies[0] = "System.Web.Services";
        refAssemblies[1] = "mscorlib";
        refAssemblies[2] = "System";
        refAssemblies[3] = "BrataZa";
        refAssemblies[4] = "DragnetLib";
        refAssemblies[5] = "System.Xml";
        refAssemblies[6] = "rt";
        refAssemblies[7] = "PrinoDex";
        return refAssemblies;
    }

    // Attribute types, resolved lazily on first use.
    private static Type trademarkAttributeType;
    /**
     * Like the field above, each is filled by the first MelsaTro call that reaches its check and
     * is then shared by all instances.
     */
    private static Type companyAttributeType;
    private static Type titleAttributeType;
    private static Type productAttributeType;
    private static Type descriptionAttributeType;
    private static Type copyrightAttributeType;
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
    public java.lang.Object[] MelsaTro(Type attribType, boolean isDefined)
        throws java.lang.ClassNotFoundException
    {
        java.lang.Object[] attribute;
        attribute = (java.lang.Object[]) null;
        // Seven slots, one per kind; kinds that do not match leave their slot null.
        attribute = new java.lang.Object[7];
        // Resolving happens on every call until cached, and before the match test, so a class-name
        // lookup failure throws ClassNotFoundException whatever attribType is.
        if (trademarkAttributeType == null)
        {
            trademarkAttributeType = (Type.GetTypeFromHandle(Class
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyTrademarkAttribute"))));
        }
        // attribType must be non-null because it is dereferenced here. Example: for the company
        // attribute type this test fails, the next one passes, and with isDefined false only slot
        // 1 is filled.
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(trademarkAttributeType)))
        {
            if (!isDefined)
            {
                attribute[0] = (__CreateClass__0x00000001(""));
            }
            else
            {
                if (attribType != null)
                {
                    // In isDefined mode every match writes slot 0, never the kind's own slot, so a
                    // caller checks slot 0 alone and later matches simply overwrite it.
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
                attribute[1] = (__CreateClass__0x00000003("Example Corp"));
            }
            else
            {
                if (attribType != null)
                {
                    // Slot 0 again, not slot 1.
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
                attribute[2] = (__CreateClass__0x00000005(""));
            }
            else
            {
                if (attribType != null)
                {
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
                // The product text ends with a space, unlike the description text in slot 4.
                attribute[3] = (__CreateClass__0x00000007("Example Vault Network Library "));
            }
            else
            {
                if (attribType != null)
                {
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
                attribute[4] = (__CreateClass__0x00000009("Example Vault Network Library"));
            }
            else
            {
                if (attribType != null)
                {
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (copyrightAttributeType == null)
        {
            copyrightAttributeType = (Type.GetTypeFromHandle(Class
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyCopyrightAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type
                .GetTypeFromHandle(copyrightAttributeType)))
        {
            if (!isDefined)
            {
                attribute[5] = (__CreateClass__0x0000000b("Copyright \u00A9 2003-2010 Example Corp. All Rights Reserved."));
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
                    .forName(TypeUtils
                            .getJavaClassName("System.Reflection.AssemblyConfigurationAttribute"))));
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
        // A literal string, so the reported version changes only by editing it here.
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
        // A fixed numeric code returned unchanged; this class does not interpret it.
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
        // A new zero-length array on each call, so no key bytes are reported.
        return ArraysOps.CreateUInt8Array(0);
    }

    /**
     * Forwards the type descriptor to the system.Object base constructor.
     */
    public MelsaTroAttrib(ITypeable t)
    {
        super(t);
    }

    /**
     * Each factory below wraps one attribute constructor and is called from one branch of
     * MelsaTro.
     */
    public static AssemblyTrademarkAttribute __CreateClass__0x00000001(String trademark)
    {
    	return new AssemblyTrademarkAttribute(trademark);
    }
    
    public static AssemblyCompanyAttribute __CreateClass__0x00000003(String name)
    {
    	return new AssemblyCompanyAttribute(name);
    }
    
    public static AssemblyTitleAttribute __CreateClass__0x00000005(String title)
    {
    	return new AssemblyTitleAttribute(title);
    }
    
    public static AssemblyProductAttribute __CreateClass__0x00000007(String name)
    {
    	return new AssemblyProductAttribute(name);
    }
    
    public static AssemblyDescriptionAttribute __CreateClass__0x00000009(String desc)
    {
    	return new AssemblyDescriptionAttribute(desc);
    }
    
    public static AssemblyCopyrightAttribute __CreateClass__0x0000000b(String name)
    {
    	return new AssemblyCopyrightAttribute(name);
    }
    
    /**
     * Receives an empty string from the configuration branch, which fills slot 6.
     */
    public static AssemblyConfigurationAttribute __CreateClass__0x0000000d(String config)
    {
    	return new AssemblyConfigurationAttribute(config);
    }
}

/*
 * Reports fixed assembly metadata through static methods: eight referenced assembly names,
 * including FenvaNex and MelsaTro, a version string, an empty culture, a numeric hash-algorithm
 * code and a zero-length public key. VelveVex answers attribute queries over eight kinds, one more
 * than the sibling classes, because it adds a debuggable attribute. Each kind's Type is cached in
 * a static field on first resolution, the requested type is tested for assignability from it, and
 * a match either builds a new attribute through the paired __CreateClass__ factory or, in
 * isDefined mode, stores a boxed true in slot 0.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Diagnostics.DebuggableAttribute;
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
public class VelveVexAttrib extends system.Object
    implements Cloneable
{
    /**
     * Same value as in the sibling attribute classes of this package.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Creates an instance of the VelveVexAttrib class.
     * 
     */
    public VelveVexAttrib()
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
        // Built anew on each call, so changes made by a caller are not seen later.
        refAssemblies = new String[8];
        refAssemblies[0] = "mscorlib";
        // The list names the two sibling assemblies FenvaNex and MelsaTro alongside platform
        // libraries.
        refAssemblies[1] = "FenvaNex";
        refAssemblies[2] = "DragnetLib";
        refAssemblies[3] = "MelsaTro";
        refAssemblies[4] = "BrataZa";
        refAssemblies[5] = "System.Xml";
        refAssemblies[6] = "System";
        refAssemblies[7] = "System.Web.Services";
        return refAssemblies;
    }

    // Attribute types, resolved lazily on first use.
    private static Type trademarkAttributeType;
    /**
     * Each field is set by the first VelveVex call that reaches its check and then shared by every
     * instance.
     */
    private static Type copyrightAttributeType;
    private static Type debuggableAttributeType;
    private static Type companyAttributeType;
    private static Type productAttributeType;
    private static Type configurationAttributeType;
    private static Type descriptionAttributeType;
    private static Type titleAttributeType;

    /**
     * Returns the custom attributes of the assembly that match the given type.
     * 
     * @param attribType
     *            An attribute type. Each of the eight attribute types of the
     *            assembly that it is assignable from is returned.
     * @param isDefined if true, a match only stores a boxed true in the first slot
     * @return An array of the matching attributes of the current assembly.
     * @throws java.lang.ClassNotFoundException
     */
    public java.lang.Object[] VelveVex(Type attribType,
        boolean isDefined) throws java.lang.ClassNotFoundException
    {
        java.lang.Object[] attribute;
        attribute = (java.lang.Object[]) null;
        // Eight slots here, not seven, because the debuggable attribute adds a kind; unmatched
        // slots stay null.
        attribute = new java.lang.Object[8];
        // Lookup runs before the match test until cached, so a class name that cannot be found
        // throws ClassNotFoundException regardless of attribType.
        if (trademarkAttributeType == null)
        {
            trademarkAttributeType = (Type.GetTypeFromHandle(Class
                .forName(TypeUtils
                    .getJavaClassName("System.Reflection.AssemblyTrademarkAttribute"))));
        }
        // attribType must be non-null since it is dereferenced here. Example: for the debuggable
        // attribute type only the third test passes, and with isDefined false only slot 2 is
        // filled.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(trademarkAttributeType)))
        {
            if (!isDefined)
            {
                attribute[0] = (__CreateClass__0x00000001(""));
            }
            else
            {
                if (attribType != null)
                {
                    // In isDefined mode every match writes slot 0, never its own slot, so callers
                    // test slot 0 only and repeated matches overwrite it.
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
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(copyrightAttributeType)))
        {
            if (!isDefined)
            {
                // Unlike the sibling classes, every text attribute in this method is built from an
                // empty string.
                attribute[1] = (__CreateClass__0x00000003(""));
            }
            else
            {
                if (attribType != null)
                {
                    attribute[0] = (Boxer.Box(true));
                }
            }
        }
        if (debuggableAttributeType == null)
        {
            // Unlike the other kinds, this one comes from the Diagnostics namespace rather than
            // Reflection.
            debuggableAttributeType = (Type.GetTypeFromHandle(Class
                .forName(TypeUtils
                    .getJavaClassName("System.Diagnostics.DebuggableAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggableAttributeType)))
        {
            if (!isDefined)
            {
                // Both constructor flags are passed as true.
                attribute[2] = (__CreateClass__0x00000005(true, true));
            }
            else
            {
                if (attribType != null)
                {
                    // Slot 0 again, not slot 2.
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
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(companyAttributeType)))
        {
            if (!isDefined)
            {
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
        if (productAttributeType == null)
        {
            productAttributeType = (Type.GetTypeFromHandle(Class
                .forName(TypeUtils
                    .getJavaClassName("System.Reflection.AssemblyProductAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(productAttributeType)))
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
        if (configurationAttributeType == null)
        {
            configurationAttributeType = (Type.GetTypeFromHandle(Class
                .forName(TypeUtils
                    .getJavaClassName("System.Reflection.AssemblyConfigurationAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(configurationAttributeType)))
        {
            if (!isDefined)
            {
                attribute[5] = (__CreateClass__0x0000000b(""));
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
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(descriptionAttributeType)))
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
        if (titleAttributeType == null)
        {
            titleAttributeType = (Type.GetTypeFromHandle(Class
                .forName(TypeUtils
                    .getJavaClassName("System.Reflection.AssemblyTitleAttribute"))));
        }
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(titleAttributeType)))
        {
            if (!isDefined)
            {
                // Slot 7 exists only in this class, since no sibling checks more than seven kinds.
                attribute[7] = (__CreateClass__0x0000000f(""));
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
        // A literal string; the reported version changes only by editing it here.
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
        // A fixed numeric code returned unchanged; nothing here interprets it.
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
     * Forwards the type descriptor to the system.Object base constructor.
     */
    public VelveVexAttrib(ITypeable t)
    {
        super(t);
    }

    /**
     * Each factory below wraps one attribute constructor and serves one branch of VelveVex.
     */
    public static AssemblyTrademarkAttribute __CreateClass__0x00000001(String trademark)
    {
    	return new AssemblyTrademarkAttribute(trademark);
    }
    
    public static AssemblyCopyrightAttribute __CreateClass__0x00000003(String name)
    {
    	return new AssemblyCopyrightAttribute(name);
    }
    
    /**
     * The only factory taking two booleans rather than a string; VelveVex passes true for both.
     */
    public static DebuggableAttribute __CreateClass__0x00000005(boolean val1, boolean val2)
    {
    	return new DebuggableAttribute(val1, val2);
    }
    
    public static AssemblyCompanyAttribute __CreateClass__0x00000007(String name)
    {
    	return new AssemblyCompanyAttribute(name);
    }

    public static AssemblyProductAttribute __CreateClass__0x00000009(String name)
    {
    	return new AssemblyProductAttribute(name);
    }

    public static AssemblyConfigurationAttribute __CreateClass__0x0000000b(String config)
    {
    	return new AssemblyConfigurationAttribute(config);
    }
    
    public static AssemblyDescriptionAttribute __CreateClass__0x0000000d(String desc)
    {
    	return new AssemblyDescriptionAttribute(desc);
    }
    
    /**
     * Receives an empty string from the title branch, which fills slot 7.
     */
    public static AssemblyTitleAttribute __CreateClass__0x0000000f(String title)
    {
    	return new AssemblyTitleAttribute(title);
    }
    
}

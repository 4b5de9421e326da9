/*
 * Describes an assembly's identity: static getters return its referenced assembly list, version
 * string, culture, hash algorithm number and public key, and the instance method vs builds its
 * assembly-level attributes on request. vs tests the requested type against seven
 * System.Reflection assembly attribute types one after another. It resolves each type only on
 * first use and caches it in a static field shared by all instances. For each match it either
 * builds the attribute through the matching static __CreateClass__ method, which calls that
 * attribute's constructor with a fixed string, or, in check mode, records a boxed true.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;

public class vsAttrib
    extends system.Object implements java.lang.Cloneable
{

    /**
     * Builds a new one-element array on every call, naming mscorlib as the only referenced
     * assembly.
     */
    public static String[] getRefAssemblies()
    {
      java.lang.String[] refAssemblies = (java.lang.String[]) null;
      return new java.lang.String[] {
        "mscorlib"
        };
    }

  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Each of the seven Type fields starts null and is filled by vs the first time it runs, then
   * reused by every later call on any instance; no lock guards the first assignment.
   */
  private static system.Type trademarkType;
  private static system.Type copyrightType;
  private static system.Type productType;
  private static system.Type companyType;
  private static system.Type configurationType;
  private static system.Type descriptionType;
  private static system.Type titleType;

  public java.lang.Object[] vs( system.Type requestedAttribute, boolean checkOnly)
    throws java.lang.ClassNotFoundException
  {
    java.lang.Object[] result = (java.lang.Object[]) null;
    result = new java.lang.Object[7];
    if(trademarkType == null)
    {
      // The CLR type name goes through TypeUtils.getJavaClassName before Class.forName loads the
      // class and GetTypeFromHandle wraps it as a Type.
      trademarkType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
    }
    // A match needs requestedAttribute.IsAssignableFrom to accept the trademark type, so a
    // requested type that several of the seven attribute types are assignable to fills several
    // slots in one call.
    if(requestedAttribute.IsAssignableFrom(system.Type.GetTypeFromHandle(trademarkType)))
    {
      if(!checkOnly)
      {
        result[0] = vsAttrib.__CreateClass__0x00000001("");
      }
      else
      {
        if(requestedAttribute != null)
        {
          // In check mode every matching block writes its boxed true into slot 0, so slot 0 only
          // shows whether some attribute matched and the other six slots stay null.
          result[0] = Boxer.Box(true);
        }
      }
    }

    if(copyrightType == null)
    {
      copyrightType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
    }
    if(requestedAttribute.IsAssignableFrom(system.Type.GetTypeFromHandle(copyrightType)))
    {
      if(!checkOnly)
      {
        result[1] = vsAttrib.__CreateClass__0x00000003("Copyright \u00A9 2003-2010 Northwind Tools Inc. All Rights Reserved.");
      }
      else
      {
        if(requestedAttribute != null)
        {
          result[0] = Boxer.Box(true);
        }
      }
    }

    if(productType == null)
    {
      productType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
    }
    if(requestedAttribute.IsAssignableFrom(system.Type.GetTypeFromHandle(productType)))
    {
      if(!checkOnly)
      {
        result[2] = vsAttrib.__CreateClass__0x00000005("Northwind Depot Licensing Kit ");
      }
      else
      {
        if(requestedAttribute != null)
        {
          result[0] = Boxer.Box(true);
        }
      }
    }

    if(companyType == null)
    {
      companyType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
    }
    if(requestedAttribute.IsAssignableFrom(system.Type.GetTypeFromHandle(companyType)))
    {
      if(!checkOnly)
      {
        result[3] = vsAttrib.__CreateClass__0x00000007("Northwind Tools Inc");
      }
      else
      {
        if(requestedAttribute != null)
        {
          result[0] = Boxer.Box(true);
        }
      }
    }

    if(configurationType == null)
    {
      configurationType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
    }
    if(requestedAttribute.IsAssignableFrom(system.Type.GetTypeFromHandle(configurationType)))
    {
      if(!checkOnly)
      {
        result[4] = vsAttrib.__CreateClass__0x00000009("");
      }
      else
      {
        if(requestedAttribute != null)
        {
          result[0] = Boxer.Box(true);
        }
      }
    }

    if(descriptionType == null)
    {
      descriptionType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
    }
    if(requestedAttribute.IsAssignableFrom(system.Type.GetTypeFromHandle(descriptionType)))
    {
      if(!checkOnly)
      {
        result[5] = vsAttrib.__CreateClass__0x0000000b("Northwind Depot Licensing Kit");
      }
      else
      {
        if(requestedAttribute != null)
        {
          result[0] = Boxer.Box(true);
        }
      }
    }

    if(titleType == null)
    {
      titleType = system.Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
    }
    if(requestedAttribute.IsAssignableFrom(system.Type.GetTypeFromHandle(titleType)))
    {
      if(!checkOnly)
      {
        result[6] = vsAttrib.__CreateClass__0x0000000d("Northwind Depot Licensing Kit");
      }
      else
      {
        if(requestedAttribute != null)
        {
          result[0] = Boxer.Box(true);
        }
      }
    }

    return result;
  }

    public static java.lang.String getVersion()
    {
      return "5.1.1.19215";
    }

    public static java.lang.String getCulture()
    {
      return "";
    }

    public static int getHashAlgorithm()
    {
      return 32772;
    }

    public static ClrUInt8Array getPublicKey()
    {
      ClrUInt8Array result = (ClrUInt8Array) null;
      return ArraysOps.CreateUInt8Array(0);
    }

  

  /**
   * Hands the ITypeable straight to the system.Object base constructor.
   */
  public vsAttrib(ITypeable forType)
  {
    super(forType);
  }

  public vsAttrib()
  {
      super();
  }

  //forwarder for System.Reflection.AssemblyTrademarkAttribute constructor
  public static system.Reflection.AssemblyTrademarkAttribute __CreateClass__0x00000001(java.lang.String trademark)
  {
    return (new system.Reflection.AssemblyTrademarkAttribute(trademark));
  }

  //forwarder for System.Reflection.AssemblyCopyrightAttribute constructor
  public static system.Reflection.AssemblyCopyrightAttribute __CreateClass__0x00000003(java.lang.String copyright)
  {
    return (new system.Reflection.AssemblyCopyrightAttribute(copyright));
  }

  //forwarder for System.Reflection.AssemblyProductAttribute constructor
  public static system.Reflection.AssemblyProductAttribute __CreateClass__0x00000005(java.lang.String product)
  {
    return (new system.Reflection.AssemblyProductAttribute(product));
  }

  //forwarder for System.Reflection.AssemblyCompanyAttribute constructor
  public static system.Reflection.AssemblyCompanyAttribute __CreateClass__0x00000007(java.lang.String company)
  {
    return (new system.Reflection.AssemblyCompanyAttribute(company));
  }

  //forwarder for System.Reflection.AssemblyConfigurationAttribute constructor
  public static system.Reflection.AssemblyConfigurationAttribute __CreateClass__0x00000009(java.lang.String configuration)
  {
    return (new system.Reflection.AssemblyConfigurationAttribute(configuration));
  }

  //forwarder for System.Reflection.AssemblyDescriptionAttribute constructor
  public static system.Reflection.AssemblyDescriptionAttribute __CreateClass__0x0000000b(java.lang.String description)
  {
    return (new system.Reflection.AssemblyDescriptionAttribute(description));
  }

  //forwarder for System.Reflection.AssemblyTitleAttribute constructor
  public static system.Reflection.AssemblyTitleAttribute __CreateClass__0x0000000d(java.lang.String title)
  {
    return (new system.Reflection.AssemblyTitleAttribute(title));
  }
}

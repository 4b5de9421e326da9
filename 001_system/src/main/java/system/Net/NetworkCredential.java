/*
 * Holds a user name, password and domain as plain strings that callers set through constructors or
 * the get_/set_ accessors, and GetCredential hands back the object itself whatever URI or
 * authentication type is asked for. The nested NetworkCredentialAttrib describes these members to
 * the runtime type system by registering method, constructor, property, field and type entries
 * with TypeInfo. One shared instance of it is built when that nested class initializes. _GetType
 * returns that instance, and caches the Class lookup in a static field on first use.
 */
package system.Net;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Uri;

public class NetworkCredential extends system.Object implements Cloneable, ICredentials, ITypeableImplementable
{
  public static class NetworkCredentialAttrib extends TypeInfo implements Cloneable
  {

    public void createMethodData()
    {
      // Each parameter array uses index 0 for an unnamed entry typed like the Java method's return
      // value, here System.String for the getter. Named arguments follow at the index given as the
      // third argument.
      ParameterInfo parameterinfo[] =  { 
        TypeInfo.createParameterInfo(null, "System.String", 0, 0)
      };
      addMethodData("get_Domain", null, 2182, 0, null, null, parameterinfo);
      // Setters return nothing, so slot 0 is left null and only the value argument at slot 1 is
      // filled in.
      ParameterInfo parameterinfo1[] = new ParameterInfo[2];
      parameterinfo1[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Domain", null, 2182, 0, null, null, parameterinfo1);
      ParameterInfo parameterinfo2[] =  { 
        TypeInfo.createParameterInfo(null, "System.String", 0, 0)
      };
      addMethodData("get_UserName", null, 2182, 0, null, null, parameterinfo2);
      ParameterInfo parameterinfo3[] = new ParameterInfo[2];
      parameterinfo3[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_UserName", null, 2182, 0, null, null, parameterinfo3);
      ParameterInfo parameterinfo4[] =  { 
        TypeInfo.createParameterInfo(null, "System.String", 0, 0)
      };
      addMethodData("get_Password", null, 2182, 0, null, null, parameterinfo4);
      ParameterInfo parameterinfo5[] = new ParameterInfo[2];
      parameterinfo5[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
      addMethodData("set_Password", null, 2182, 0, null, null, parameterinfo5);
      // Slot 0 carries System.Net.NetworkCredential, the type the Java GetCredential returns,
      // followed by uri and authType at slots 1 and 2.
      ParameterInfo parameterinfo6[] =  { 
        TypeInfo.createParameterInfo(null, "System.Net.NetworkCredential", 0, 0), TypeInfo.createParameterInfo("uri", "System.Uri", 1, 0), 
        TypeInfo.createParameterInfo("authType", "System.String", 2, 0)
      };
      addMethodData("GetCredential", null, 486, 0, null, null, parameterinfo6);
    }

    public void createConstructorData()
    {
      // Constructors also leave slot 0 null, so a one-element all-null array registers the
      // no-argument constructor.
      addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
      ParameterInfo parameterinfo[] =  { 
        null, TypeInfo.createParameterInfo("userName", "System.String", 1, 0), TypeInfo.createParameterInfo("password", "System.String", 2, 0)
      };
      addConstructorData(".ctor", 6278, 0, null, null, parameterinfo);
      ParameterInfo parameterinfo1[] =  { 
        null, TypeInfo.createParameterInfo("userName", "System.String", 1, 0), TypeInfo.createParameterInfo("password", "System.String", 2, 0), TypeInfo.createParameterInfo("domain", "System.String", 3, 0)
      };
      addConstructorData(".ctor", 6278, 0, null, null, parameterinfo1);
    }

    public void createPropertyData()
    {
      // Each property names its accessors by the same strings registered in createMethodData.
      addPropertyData("Domain", "System.String", 0, "get_Domain", "set_Domain", null, null);
      addPropertyData("UserName", "System.String", 0, "get_UserName", "set_UserName", null, null);
      addPropertyData("Password", "System.String", 0, "get_Password", "set_Password", null, null);
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
      // Field entries use the names of the three private string fields declared at the end of
      // NetworkCredential.
      addFieldData("userName", "System.String", 1, null);
      addFieldData("password", "System.String", 1, null);
      addFieldData("domain", "System.String", 1, null);
    }

    public void createTypeData()
    {
      addTypeData("System.Net.NetworkCredential", "System", 0x100001, null);
    }

    public NetworkCredentialAttrib(ITypeable id)
    {
      super(id);
    }

    public NetworkCredentialAttrib()
    {
    }

    public static NetworkCredentialAttrib __CreateClass__0x00000000()
    {
      return new NetworkCredentialAttrib();
    }

    public static final long serialVersionUID = 0xcaffeeL;
    public static final long versionSignature = 0x50d1aca1L;
    public static final NetworkCredentialAttrib _INSTANCE;

    /**
     * Runs once when the nested class initializes, so every _GetType call on an exact
     * NetworkCredential returns this same object.
     */
    static 
    {
      _INSTANCE = NetworkCredentialAttrib.__CreateClass__0x00000000();
    }
  }


  /**
   * All three strings stay null until a setter is called.
   */
  public NetworkCredential()
  {
  }

  /**
   * domain stays null.
   */
  public NetworkCredential(String userName, String password)
  {
    this.userName = userName;
    this.password = password;
  }

  public NetworkCredential(String userName, String password, String domain)
  {
    this.userName = userName;
    this.password = password;
    this.domain = domain;
  }

  public String get_Domain()
  {
    return domain;
  }

  /**
   * Setters store the value as given, null included, with no checks.
   */
  public void set_Domain(String value)
  {
    domain = value;
  }

  public String get_UserName()
  {
    return userName;
  }

  public void set_UserName(String value)
  {
    userName = value;
  }

  public String get_Password()
  {
    return password;
  }

  public void set_Password(String value)
  {
    password = value;
  }

  /**
   * Neither uri nor authType is read, and every call returns this same object. Later setter calls
   * on it therefore change what earlier callers were handed.
   */
  public final NetworkCredential GetCredential(Uri uri, String authType)
  {
    return this;
  }

  // Type info is only reported for this exact class, not for subclasses.
  public Type _GetType()
    throws ClassNotFoundException
  {
    NetworkCredentialAttrib attrib = null;
    // Class.forName runs only while thisClass is null. A failed lookup throws
    // ClassNotFoundException out of this method.
    if(thisClass == null)
      thisClass = Class.forName("system.Net.NetworkCredential");
    if((thisClass != getClass() ? 0 : 1) != 0)
      attrib = NetworkCredentialAttrib._INSTANCE;
    return attrib;
  }

  /**
   * Passes id straight to the base constructor and leaves all three strings null.
   */
  public NetworkCredential(ITypeable id)
  {
    super(id);
  }

  public static final long serialVersionUID = 0xcaffeeL;
  public static final long versionSignature = 0x50d1aca1L;
  private static Class thisClass;
  private String userName;
  private String password;
  private String domain;
}

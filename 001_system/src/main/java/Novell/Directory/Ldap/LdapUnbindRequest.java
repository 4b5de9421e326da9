/*
 * Represents an LDAP unbind request as an LdapMessage whose body is a new RfcUnbindRequest, with
 * optional controls attached. A nested TypeInfo subclass describes the class's constructor and
 * type as metadata. One shared instance of that subclass is what _GetType hands out.
 */
package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Rfc2251.RfcUnbindRequest;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class LdapUnbindRequest extends LdapMessage implements Cloneable, ITypeableImplementable
{
public static final long serialVersionUID = 13303790L;
public static final long versionSignature = 1355918497L;
private static Class thisClass;
/**
* Creates an unbind request with the given controls.
*/
public LdapUnbindRequest(LdapControl[] cont)
{
    // The factory runs before the superclass constructor, because arguments are evaluated first,
    // so each request gets its own fresh RfcUnbindRequest body.
    super(LdapMessage.UNBIND_REQUEST, __CreateClass__0x00000000_2(), cont);
}

/**
* Returns the type info only when this object is exactly an LdapUnbindRequest.
*/
public Type _GetType() throws ClassNotFoundException
{
  // The Class object is looked up by name only on the first call and cached in the static field
  // for later calls.
  if (LdapUnbindRequest.thisClass==null)
  {
    LdapUnbindRequest.thisClass = Class.forName("Novell.Directory.Ldap.LdapUnbindRequest");
  }

  // Subclasses get null here, so only an exact LdapUnbindRequest reports this metadata.
  boolean isExactClass = thisClass == getClass();
  return isExactClass ? LdapUnbindRequestAttrib._INSTANCE : null;
}

/**
 * Builds the message around an existing delegate, skipping creation of a message body.
 */
public LdapUnbindRequest(ITypeable _delegate)
{
  super(_delegate);
}

public static RfcUnbindRequest __CreateClass__0x00000000_2()
{

  return new RfcUnbindRequest();
}

///JBCX Attribute Class
public static class LdapUnbindRequestAttrib extends TypeInfo implements Cloneable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Created once during class initialization and shared by every _GetType call.
   */
  public static final LdapUnbindRequestAttrib _INSTANCE = __CreateClass__0x00000000();
  public LdapUnbindRequestAttrib()
  {
  }

  /**
  *   Creates method data
  */
  public void createMethodData()
  {
    
  }

  /**
  *   Creates constructor data
  */
  public void createConstructorData()
  {
    // The parameter array leaves index 0 null and describes "cont" at index 1.
    addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] { null, createParameterInfo("cont", "Novell.Directory.Ldap.LdapControl[]", 1, 0) });
  }

  /**
  *   Creates property data
  */
  public void createPropertyData()
  {
    
  }

  /**
  *   Creates event data
  */
  public void createEventData()
  {
    
  }

  /**
  *   Creates field data
  */
  public void createFieldData()
  {
    
  }

  /**
  *   Creates type data
  */
  public void createTypeData()
  {
    addTypeData("Novell.Directory.Ldap.LdapUnbindRequest", "Novell.Directory.Ldap", 1048577, null);
  }

  public LdapUnbindRequestAttrib(ITypeable _delegate)
  {
    super(_delegate);
  }

  public static LdapUnbindRequestAttrib __CreateClass__0x00000000()
  {

    return new LdapUnbindRequestAttrib();
  }
}
}

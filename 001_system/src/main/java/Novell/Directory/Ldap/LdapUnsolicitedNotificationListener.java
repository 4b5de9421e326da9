package Novell.Directory.Ldap;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Receives unsolicited notifications from the server as extended responses.
 */
public interface LdapUnsolicitedNotificationListener extends ITypeable
{
long serialVersionUID = 13303790L;
long versionSignature = 1355918497L;
/**
     * This method is called when an unsolicited message is received.
     *
     *
     * @param msg is the LdapExtendedResponse generated in response to an
     * unsolicited message.
     */
void messageReceived(LdapExtendedResponse msg);

///JBCX Attribute Class
public static class LdapUnsolicitedNotificationListenerAttrib extends TypeInfo implements Cloneable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * One shared type-info instance for the listener interface, built when this nested class is
   * first used.
   */
  public static final LdapUnsolicitedNotificationListenerAttrib _INSTANCE = __CreateClass__0x00000000();
  public LdapUnsolicitedNotificationListenerAttrib()
  {
  }

  /**
  *   Creates method data
  */
  public void createMethodData()
  {
    // Records messageReceived as the only method, taking one parameter named msg of type
    // LdapExtendedResponse.
    addMethodData("messageReceived", null, 1478, 0, null, null, new ParameterInfo[] { null, createParameterInfo("msg", "Novell.Directory.Ldap.LdapExtendedResponse", 1, 0) });
  }

  /**
  *   Creates constructor data
  */
  public void createConstructorData()
  {
    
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
    // Records the listener under the same namespace as the other LDAP types, with its type flags
    // passed as 161.
    addTypeData("Novell.Directory.Ldap.LdapUnsolicitedNotificationListener", "Novell.Directory.Ldap", 161, null);
  }

  public LdapUnsolicitedNotificationListenerAttrib(ITypeable _delegate)
  {
    super(_delegate);
  }

  public static LdapUnsolicitedNotificationListenerAttrib __CreateClass__0x00000000()
  {

    return new LdapUnsolicitedNotificationListenerAttrib();
  }
}
}

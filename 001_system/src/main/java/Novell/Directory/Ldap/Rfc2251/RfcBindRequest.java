/*
 * Represents an LDAP bind request as a three-element ASN.1 sequence. Element 0 holds the protocol
 * version, element 1 the DN to bind as, and element 2 the authentication choice. A request is
 * built from the three parts, from plain values that are wrapped first, or from an existing
 * element array with an optional replacement DN, which is how dupRequest makes copies. Every typed
 * accessor reads or writes one of those fixed positions, so the positions are the contract they
 * all share. The nested attribute class describes the same members as runtime type metadata,
 * returned through _GetType.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class RfcBindRequest
  extends Asn1Sequence
  implements Cloneable, RfcRequest, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  /**
   * Class object for this type, looked up on the first _GetType call and reused after that.
   */
  private static Class thisClass;
  
  public RfcBindRequest(Asn1Integer version, RfcLdapDN name, RfcAuthenticationChoice auth)
  {
    // The capacity of 3 matches the three adds below, and the add order sets the positions 0, 1
    // and 2 that the accessors rely on.
    super(3);
    add(version);
    add(name);
    add(auth);
  }
  
  public RfcBindRequest(int version, String dn, String mechanism, byte[] credentials)
  {
    // Wraps the plain values before delegating, so the int version, DN string and mechanism plus
    // credentials end up in the same three positions.
    this(new Asn1Integer(version), new RfcLdapDN(dn), new RfcAuthenticationChoice(mechanism, credentials));
  }
  
  public RfcBindRequest(Asn1Object[] origRequest, String base_Renamed)
  {
    // Takes over the given elements as they are; the array is assumed to follow the version, DN,
    // auth layout, since only position 1 is touched here.
    super(origRequest, origRequest.length);
    // A null base keeps the original DN, and a non-null base replaces only position 1, for example
    // turning a copied request for one DN into one for another.
    if (base_Renamed != null) {
      set_Renamed(1, new RfcLdapDN(base_Renamed));
    }
  }
  
  public Asn1Identifier getIdentifier()
  {
    return ID;
  }
  
  public final RfcRequest dupRequest(String base_Renamed, String filter, boolean request)
  {
    // Only base_Renamed affects the result; the filter and request arguments are not used for a
    // bind request.
    return new RfcBindRequest(toArray(), base_Renamed);
  }
  
  public final String getRequestDN()
  {
    // Throws ClassCastException if position 1 was set to something other than an RfcLdapDN.
    return ((RfcLdapDN)get_Renamed(1)).stringValue();
  }
  
  // Type metadata is only reported for this exact class, not for subclasses
  public Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcBindRequest");
    }
    return thisClass != getClass() ? null : RfcBindRequestAttrib._INSTANCE;
  }
  
  public RfcBindRequest(ITypeable typeable)
  {
    super(typeable);
  }
  
  public Asn1Integer get_Version()
  {
    return (Asn1Integer)get_Renamed(0);
  }
  
  public void set_Version(Asn1Integer value)
  {
    set_Renamed(0, value);
  }
  
  public RfcLdapDN get_Name()
  {
    return (RfcLdapDN)get_Renamed(1);
  }
  
  public void set_Name(RfcLdapDN value)
  {
    set_Renamed(1, value);
  }
  
  public RfcAuthenticationChoice get_AuthenticationChoice()
  {
    return (RfcAuthenticationChoice)get_Renamed(2);
  }
  
  public void set_AuthenticationChoice(RfcAuthenticationChoice value)
  {
    set_Renamed(2, value);
  }
  
  /**
   * One identifier object shared by every instance and returned by each getIdentifier call.
   */
  private static final Asn1Identifier ID = new Asn1Identifier(1, true, 0);
  
  /**
   * Metadata for RfcBindRequest, with a single shared instance handed out by _GetType.
   */
  public static class RfcBindRequestAttrib
    extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    public static final RfcBindRequestAttrib _INSTANCE = new RfcBindRequestAttrib();
    private static Type clsCompliantAttributeType;
    
    public RfcBindRequestAttrib() {}
    
    public void createMethodData()
    {
      // In each ParameterInfo array, slot 0 describes the return value (no name, position 0) and
      // later slots describe the parameters in order.
      ParameterInfo[] getVersionParams = new ParameterInfo[1];getVersionParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Integer", 0, 0);
      addMethodData("get_Version", null, 2502, 0, null, null, getVersionParams);
      // Setters return nothing, so slot 0 stays null and only the value parameter at position 1 is
      // filled.
      ParameterInfo[] setVersionParams = new ParameterInfo[2];setVersionParams[1] = createParameterInfo("value", "Novell.Directory.Ldap.Asn1.Asn1Integer", 1, 0);
      addMethodData("set_Version", null, 2502, 0, null, null, setVersionParams);
      ParameterInfo[] getNameParams = new ParameterInfo[1];getNameParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 0, 0);
      addMethodData("get_Name", null, 2502, 0, null, null, getNameParams);
      ParameterInfo[] setNameParams = new ParameterInfo[2];setNameParams[1] = createParameterInfo("value", "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 1, 0);
      addMethodData("set_Name", null, 2502, 0, null, null, setNameParams);
      ParameterInfo[] getAuthParams = new ParameterInfo[1];getAuthParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcAuthenticationChoice", 0, 0);
      addMethodData("get_AuthenticationChoice", null, 2502, 0, null, null, getAuthParams);
      ParameterInfo[] setAuthParams = new ParameterInfo[2];setAuthParams[1] = createParameterInfo("value", "Novell.Directory.Ldap.Rfc2251.RfcAuthenticationChoice", 1, 0);
      addMethodData("set_AuthenticationChoice", null, 2502, 0, null, null, setAuthParams);
      ParameterInfo[] getIdentifierParams = new ParameterInfo[1];getIdentifierParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0);
      addMethodData("getIdentifier", null, 198, 0, null, null, getIdentifierParams);
      // Describes the return type and all three parameters, with Java String and boolean given as
      // their CLR type names.
      ParameterInfo[] dupRequestParams = new ParameterInfo[4];dupRequestParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcRequest", 0, 0);dupRequestParams[1] = createParameterInfo("base_Renamed", "System.String", 1, 0);dupRequestParams[2] = createParameterInfo("filter", "System.String", 2, 0);dupRequestParams[3] = createParameterInfo("request", "System.Boolean", 3, 0);
      addMethodData("dupRequest", null, 486, 0, null, null, dupRequestParams);
      ParameterInfo[] getRequestDNParams = new ParameterInfo[1];getRequestDNParams[0] = createParameterInfo(null, "System.String", 0, 0);
      addMethodData("getRequestDN", null, 486, 0, null, null, getRequestDNParams);
    }
    
    public void createConstructorData()
    {
      // Constructor arrays leave slot 0 null, because a constructor has no return value, and list
      // the version, name and auth parameters from position 1.
      ParameterInfo[] componentParams = new ParameterInfo[4];componentParams[1] = createParameterInfo("version", "Novell.Directory.Ldap.Asn1.Asn1Integer", 1, 0);componentParams[2] = createParameterInfo("name", "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 2, 0);componentParams[3] = createParameterInfo("auth", "Novell.Directory.Ldap.Rfc2251.RfcAuthenticationChoice", 3, 0);
      addConstructorData(".ctor", 6278, 0, null, null, componentParams);
      // The byte[] credentials parameter is described as System.SByte[], since Java bytes are
      // signed.
      ParameterInfo[] valueParams = new ParameterInfo[5];valueParams[1] = createParameterInfo("version", "System.Int32", 1, 0);valueParams[2] = createParameterInfo("dn", "System.String", 2, 0);valueParams[3] = createParameterInfo("mechanism", "System.String", 3, 0);valueParams[4] = createParameterInfo("credentials", "System.SByte[]", 4, 0);
      // Links this constructor to constrAttr_2, which supplies its attribute values.
      addConstructorData(".ctor", 6278, 0, "constrAttr_2", null, valueParams);
      ParameterInfo[] copyParams = new ParameterInfo[3];copyParams[1] = createParameterInfo("origRequest", "Novell.Directory.Ldap.Asn1.Asn1Object[]", 1, 0);copyParams[2] = createParameterInfo("base_Renamed", "System.String", 2, 0);
      addConstructorData(".ctor", 6275, 0, null, null, copyParams);
      ParameterInfo[] staticParams = new ParameterInfo[1];
      // Registers the static initializer with no parameters, only an empty return slot.
      addConstructorData(".cctor", 6289, 0, null, null, staticParams);
    }
    
    public void createPropertyData()
    {
      // Each property pairs a getter and setter by name, so a renamed accessor must also be
      // renamed in this table.
      addPropertyData("Version", "Novell.Directory.Ldap.Asn1.Asn1Integer", 0, "get_Version", "set_Version", null, null);
      addPropertyData("Name", "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 0, "get_Name", "set_Name", null, null);
      addPropertyData("AuthenticationChoice", "Novell.Directory.Ldap.Rfc2251.RfcAuthenticationChoice", 0, "get_AuthenticationChoice", "set_AuthenticationChoice", null, null);
    }
    
    public void createEventData() {}
    
    public void createFieldData()
    {
      addFieldData("ID", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 49, null);
    }
    
    public void createTypeData()
    {
      addTypeData("Novell.Directory.Ldap.Rfc2251.RfcBindRequest", "Novell.Directory.Ldap", 1048577, null);
    }
    
    /**
     * Returns a one-element array. When the requested type is assignable from
     * CLSCompliantAttribute, the element is a CLSCompliantAttribute(false) if isDefined is false,
     * or a boxed true otherwise. For any other requested type the element stays null.
     */
    public Object[] constrAttr_2(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
      Object[] attributes = new Object[1];
      // Looks up the attribute type once and caches it in a static field.
      if (clsCompliantAttributeType == null) {
        clsCompliantAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
      }
      if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantAttributeType))) {
        if (!isDefined) {
          attributes[0] = new CLSCompliantAttribute(false);
        } else if (attribType != null) {
          attributes[0] = Boxer.Box(true);
        }
      }
      return attributes;
    }
    
    public RfcBindRequestAttrib(ITypeable typeable)
    {
      super(typeable);
    }
  }
}

/*
 * Decodes an LDAP bind response into an ASN.1 sequence. Elements 0 to 2 hold the result code,
 * matched DN and error message, followed by an optional element 3 and an optional element 4.
 * During construction, a tagged element 3 with tag 3 is re-decoded from its raw octets into an
 * RfcReferral, so getReferral only has to test the element's type. get_ServerSaslCreds picks the
 * SASL credentials from position 4 when five elements exist, or from position 3 when there are
 * four and that element is tagged. Static factory helpers build the nested objects, and the memory
 * stream is created through a remoting proxy when that is enabled.
 */
package Novell.Directory.Ldap.Rfc2251;

import Novell.Directory.Ldap.Asn1.Asn1Decoder;
import Novell.Directory.Ldap.Asn1.Asn1Enumerated;
import Novell.Directory.Ldap.Asn1.Asn1Identifier;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.Asn1Sequence;
import Novell.Directory.Ldap.Asn1.Asn1Tagged;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.ClrUInt8Array;
import system.IO.MemoryStream;
import system.IO.Stream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

import unnamed.SupportClass;

public class RfcBindResponse
  extends Asn1Sequence
  implements Cloneable, RfcResponse, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  private static Class thisClass;
  /**
   * MemoryStream type, cached on first use by createMemoryStream.
   */
  private static Type memoryStreamType;
  
  public RfcBindResponse(Asn1Decoder dec, Stream in_Renamed, int len)
  {
    // The base constructor reads len bytes from the stream with the decoder, which fills the
    // elements before the referral check below.
    super(dec, in_Renamed, len);
    // A referral (tag 3) arrives as raw octets and is decoded into an RfcReferral
    if (size() > 3)
    {
      // Element 3 must be an Asn1Tagged here, or the cast throws ClassCastException.
      Asn1Tagged tagged = (Asn1Tagged)get_Renamed(3);
      Asn1Identifier id = tagged.getIdentifier();
      if (id.get_Tag() == 3)
      {
        // The referral content is still an undecoded octet string at this point; its bytes are
        // converted to the ClrUInt8Array form that createMemoryStream takes.
        byte[] content = ((Asn1OctetString)tagged.taggedValue()).byteValue();
        MemoryStream contentStream = createMemoryStream(SupportClass.ToByteArray(content));
        // Decodes exactly content.length bytes with the same decoder and replaces the tagged
        // element in place.
        set_Renamed(3, createRfcReferral(dec, contentStream, content.length));
      }
    }
  }
  
  public final Asn1Enumerated getResultCode()
  {
    return (Asn1Enumerated)get_Renamed(0);
  }
  
  public final RfcLdapDN getMatchedDN()
  {
    // Builds a new RfcLdapDN from the raw octets on every call instead of returning the stored
    // element.
    return createRfcLdapDN(((Asn1OctetString)get_Renamed(1)).byteValue());
  }
  
  public final RfcLdapString getErrorMessage()
  {
    return createRfcLdapString(((Asn1OctetString)get_Renamed(2)).byteValue());
  }
  
  /**
   * Returns the element only if the constructor already replaced position 3 with an RfcReferral;
   * otherwise, or with three elements or fewer, the result is null.
   */
  public final RfcReferral getReferral()
  {
    Object referral = null;
    if (size() > 3)
    {
      Asn1Object element = get_Renamed(3);
      if ((element instanceof RfcReferral)) {
        referral = element;
      }
      if (referral != null) {
        return (RfcReferral)element;
      }
    }
    return null;
  }
  
  // Type metadata is only reported for this exact class, not for subclasses
  public Type _GetType() throws ClassNotFoundException
  {
    if (thisClass == null) {
      thisClass = Class.forName("Novell.Directory.Ldap.Rfc2251.RfcBindResponse");
    }
    return thisClass != getClass() ? null : RfcBindResponseAttrib._INSTANCE;
  }
  
  public Asn1Identifier getIdentifier()
  {
    // Builds a new identifier on every call, unlike RfcBindRequest, which returns a shared one.
    return new Asn1Identifier(1, true, 1);
  }
  
  public RfcBindResponse(ITypeable typeable)
  {
    super(typeable);
  }
  
  /**
   * With five elements the credentials sit at position 4, after a referral at position 3. With
   * four elements, position 3 is used only if it is an Asn1Tagged. Any other size gives null.
   */
  public Asn1OctetString get_ServerSaslCreds()
  {
    Object tagged = null;
    if (size() == 5) {
      return (Asn1OctetString)((Asn1Tagged)get_Renamed(4)).taggedValue();
    }
    if (size() == 4)
    {
      Asn1Object element = get_Renamed(3);
      if ((element instanceof Asn1Tagged)) {
        tagged = element;
      }
      if (tagged != null) {
        return (Asn1OctetString)((Asn1Tagged)element).taggedValue();
      }
    }
    return null;
  }
  
  // Creates the stream through a transparent proxy when remoting activation is enabled
  public static MemoryStream createMemoryStream(ClrUInt8Array buffer)
  {
    try
    {
      if (memoryStreamType == null) {
        memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
      }
      if (RemotingHelper.IsProxyActivationEnabled(memoryStreamType))
      {
        Object[] args = new Object[1];
        args[0] = buffer;
        if (memoryStreamType == null) {
          memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
        }
        // Builds the proxy through the MemoryStream constructor that takes a byte array, passing
        // the buffer as its single argument.
        return (MemoryStream)RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor(System.Byte[];)", memoryStreamType), args);
      }
      return new MemoryStream(buffer);
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public static RfcReferral createRfcReferral(Asn1Decoder dec, Stream in_Renamed, int len)
  {
    return new RfcReferral(dec, in_Renamed, len);
  }
  
  public static RfcLdapDN createRfcLdapDN(byte[] value)
  {
    return new RfcLdapDN(value);
  }
  
  public static RfcLdapString createRfcLdapString(byte[] value)
  {
    return new RfcLdapString(value);
  }
  
  // Rethrows any throwable without wrapping it or declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
  
  public static class RfcBindResponseAttrib
    extends TypeInfo
    implements Cloneable
  {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Single metadata instance handed out by _GetType.
     */
    public static final RfcBindResponseAttrib _INSTANCE = new RfcBindResponseAttrib();
    private static Type clsCompliantAttributeType;
    
    public RfcBindResponseAttrib() {}
    
    public void createMethodData()
    {
      // Slot 0 of each array describes the return value; these getters take no parameters, so each
      // array has just that one slot.
      ParameterInfo[] getSaslCredsParams = new ParameterInfo[1];getSaslCredsParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1OctetString", 0, 0);
      addMethodData("get_ServerSaslCreds", null, 2502, 0, null, null, getSaslCredsParams);
      ParameterInfo[] getResultCodeParams = new ParameterInfo[1];getResultCodeParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Enumerated", 0, 0);
      addMethodData("getResultCode", null, 486, 0, null, null, getResultCodeParams);
      ParameterInfo[] getMatchedDNParams = new ParameterInfo[1];getMatchedDNParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcLdapDN", 0, 0);
      addMethodData("getMatchedDN", null, 486, 0, null, null, getMatchedDNParams);
      ParameterInfo[] getErrorMessageParams = new ParameterInfo[1];getErrorMessageParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcLdapString", 0, 0);
      addMethodData("getErrorMessage", null, 486, 0, null, null, getErrorMessageParams);
      ParameterInfo[] getReferralParams = new ParameterInfo[1];getReferralParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Rfc2251.RfcReferral", 0, 0);
      addMethodData("getReferral", null, 486, 0, null, null, getReferralParams);
      ParameterInfo[] getIdentifierParams = new ParameterInfo[1];getIdentifierParams[0] = createParameterInfo(null, "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0, 0);
      addMethodData("getIdentifier", null, 198, 0, null, null, getIdentifierParams);
    }
    
    public void createConstructorData()
    {
      // Only the decoding constructor is registered; slot 0 is empty, and the decoder, stream and
      // length fill positions 1 to 3.
      ParameterInfo[] decodeParams = new ParameterInfo[4];decodeParams[1] = createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 1, 0);decodeParams[2] = createParameterInfo("in_Renamed", "System.IO.Stream", 2, 0);decodeParams[3] = createParameterInfo("len", "System.Int32", 3, 0);
      // Links the decoding constructor to constrAttr_1 for its attribute values.
      addConstructorData(".ctor", 6278, 0, "constrAttr_1", null, decodeParams);
    }
    
    public void createPropertyData()
    {
      // The setter name is null, so ServerSaslCreds is described as read-only.
      addPropertyData("ServerSaslCreds", "Novell.Directory.Ldap.Asn1.Asn1OctetString", 0, "get_ServerSaslCreds", null, null, null);
    }
    
    public void createEventData() {}
    
    public void createFieldData() {}
    
    public void createTypeData()
    {
      addTypeData("Novell.Directory.Ldap.Rfc2251.RfcBindResponse", "Novell.Directory.Ldap", 1048577, null);
    }
    
    /**
     * Follows the same rule as in RfcBindRequest. A requested type assignable from
     * CLSCompliantAttribute yields CLSCompliantAttribute(false) when isDefined is false, or a
     * boxed true otherwise. Any other type leaves the single slot null.
     */
    public Object[] constrAttr_1(Type attribType, boolean isDefined) throws ClassNotFoundException
    {
      Object[] attributes = new Object[1];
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
    
    public RfcBindResponseAttrib(ITypeable typeable)
    {
      super(typeable);
    }
  }
}

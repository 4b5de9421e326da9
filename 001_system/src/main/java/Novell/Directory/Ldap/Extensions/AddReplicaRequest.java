/*
 * Builds an LDAP extended request with a fixed OID whose value is four BER elements: flags,
 * replicaType, serverDN, then dn. This order differs from the constructor's parameter order. The
 * constructor rejects a null dn or serverDN, then gets a stream and encoder from static factories.
 * It encodes the elements one after another into the stream and stores the bytes, converted to a
 * signed array, with setValue. An IOException during encoding becomes an LdapException with
 * ENCODING_ERROR. A nested TypeInfo subclass describes the type and its four-parameter
 * constructor, and _GetType returns it only for this exact class.
 */
package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.Asn1Object;
import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapExtendedOperation;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.IO.IOException;
import system.IO.MemoryStream;
import system.Reflection.ConstructorInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.J2EE.RemotingHelper;
import system.Type;

import unnamed.SupportClass;

public class AddReplicaRequest extends LdapExtendedOperation implements Cloneable, ITypeableImplementable
{
    /**
     * Cached by _GetType on its first call so Class.forName runs only while this is still null.
     */
    static private Class thisClass;
    /**
     * Cached by createMemoryStream so the MemoryStream type is resolved once.
     */
    static private Type memoryStreamType;

    /* Type metadata is only returned for this exact class, not for subclasses */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("Novell.Directory.Ldap.Extensions.AddReplicaRequest");
        }
        return thisClass == getClass() ? AddReplicaRequestAttrib._INSTANCE : null;
    }
    /**
     * Passes the ITypeable to the base class and sets no OID or value.
     */
    public AddReplicaRequest(ITypeable itypeable)
    {
        super(itypeable);
    }
		
    	/*   Constructor - addreplica(String dn, String serverDN, int replicaType, int flags) 
				
		param dn - Name of the partition for which the new replica is
		        to be created.
		param serverDN - Replica owner.
		param replicaType - Type of the replica to create.
		param flags - operation flags, encoded first.
    */  
    public AddReplicaRequest( String dn, String serverDN, int replicaType, int flags )
    {
        // The value starts as null and is only filled by setValue after all four elements are
        // encoded.
        super( "2.16.840.1.113719.1.27.100.7", null );
        Object ostream = null;
        Object ldapEnc = null;
        Object dataToEnc = null;
        Object asn1Data = null;
        Object asn1TypeData = null;
        // The element holders are typed as Object and cast to Asn1Object at the point of encoding.
        Object asn1ControlData = null;

        try
        {
            // Both names are checked before any stream is made; either one null throws
            // PARAM_ERROR, while the two ints need no check.
            if ( ( dn == null ) || ( serverDN == null ) )
            {
                //invalid argument
                throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("PARAM_ERROR");
            }

            ostream = createMemoryStream();
            // Encoding follows the creation order, not the parameter order. For example, dn "o=x",
            // serverDN "cn=s", replicaType 1 and flags 0 produce INTEGER 0, INTEGER 1, OCTET
            // STRING "cn=s", OCTET STRING "o=x", concatenated with no enclosing sequence.
            ldapEnc = createEncoder();

            //first value controlFlags
            asn1ControlData = createAsn1Integer( flags );
                                    
            //the second one
            asn1TypeData = createAsn1Integer( replicaType );

            // serverDN
            asn1Data = createAsn1OctetString( serverDN );

            //fourth value dn
            dataToEnc = createAsn1OctetString( dn );
                        
            //Encode
            ((Asn1Object) (asn1ControlData)).encode(((LBEREncoder) (ldapEnc)), ((MemoryStream)ostream));                
            ((Asn1Object) (asn1TypeData)).encode(((LBEREncoder) (ldapEnc)), ((MemoryStream)ostream));
            ((Asn1Object) (asn1Data)).encode(((LBEREncoder) (ldapEnc)), ((MemoryStream)ostream));
            ((Asn1Object) (dataToEnc)).encode(((LBEREncoder) (ldapEnc)), ((MemoryStream)ostream));
                        
            //encode..
            setValue(SupportClass.ToSByteArray(((MemoryStream) (ostream)).ToArray()));
            
        }
        catch (IOException ioe)
        {
            //throw an exception here
            throw createLdapException("ENCODING_ERROR", LdapException.ENCODING_ERROR, null);
        }
    }    

    /* Creates the stream through a remoting proxy when proxy activation is enabled */
    public static MemoryStream createMemoryStream() {
        try {
            if (memoryStreamType == null) {
                memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
            }
            // When proxy activation is enabled for MemoryStream, a transparent proxy is created
            // from its no-argument constructor; otherwise a plain MemoryStream is returned.
            if (RemotingHelper.IsProxyActivationEnabled(memoryStreamType)) {
                Object[] args = new Object[0];
                if (memoryStreamType == null) {
                    memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
                }
                return (MemoryStream) RemotingHelper.CreateTransparentProxy(ConstructorInfo.CreateConstructorInfo(".ctor()",
                        memoryStreamType), args);
            }
            return new MemoryStream();
        } catch (Throwable undeclared) {
            // Any throwable leaves unchanged, including checked ones, through the generic rethrow
            // below.
            throw rethrow(undeclared);
        }
    }

    public static LBEREncoder createEncoder() {
        return new LBEREncoder();
    }

    public static Asn1Integer createAsn1Integer(int content) {
        return new Asn1Integer(content);
    }

    public static Asn1OctetString createAsn1OctetString(String content) {
        return new Asn1OctetString(content);
    }
    
     /**
      * Factory used by the constructor to report an encoding failure with no server message.
      */
     public static LdapException createLdapException(String messageOrKey, int resultCode, String serverMessage) {
        return new LdapException(messageOrKey,resultCode,serverMessage);
    }

    /* Rethrows any throwable without declaring it */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets the caller write throw rethrow(...).
        throw (T) thrown;
    }

    
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    
    /* Reflection metadata describing AddReplicaRequest */
    public static class AddReplicaRequestAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class initializes and returned by every matching _GetType
         * call.
         */
        public static final AddReplicaRequestAttrib _INSTANCE = createAttrib();

        public AddReplicaRequestAttrib()
        {
        }

        public AddReplicaRequestAttrib(ITypeable obj)
        {
            super(obj);
        }

        public static AddReplicaRequestAttrib createAttrib() {
            return new AddReplicaRequestAttrib();
        }
        
        public void createTypeData()
        {
            addTypeData("Novell.Directory.Ldap.Extensions.AddReplicaRequest", "Novell.Directory.Ldap", 0x100001, null);
        }

        public void createConstructorData()
        {
            // Slot 0 stays null, and the four parameters fill indices 1 to 4 in declaration order,
            // matching the position numbers passed alongside.
            ParameterInfo ctorParams[] = new ParameterInfo[5];
            ctorParams[1] = createParameterInfo("dn", "System.String", 1, 0);
            ctorParams[2] = createParameterInfo("serverDN", "System.String", 2, 0);
            ctorParams[3] = createParameterInfo("replicaType", "System.Int32", 3, 0);
            ctorParams[4] = createParameterInfo("flags", "System.Int32", 4, 0);
            
            addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
        }

        /**
         * This and the remaining create methods are empty, so no events, properties, fields or
         * methods are described.
         */
        public void createEventData()
        {
        }

        public void createPropertyData()
        {
        }

        public void createFieldData()
        {
        }

        public void createMethodData()
        {
        }        
    }
    
    
}

/*
 * Builds an LDAP extended request with a fixed OID whose value is two BER elements: the integer
 * flags, then the partition DN as an octet string. The constructor checks the DN and gets a stream
 * and encoder from static factories. It encodes both elements into the stream in that order and
 * stores the bytes, converted to a signed array, with setValue. A null DN raises an argument
 * exception, and an IOException during encoding becomes an LdapException with ENCODING_ERROR. A
 * nested TypeInfo subclass describes the type and its constructor, and _GetType returns it only
 * for this exact class.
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

/*
    This file declares the Class 'AbortPartitionOperationRequest' that can be used to request that the server abort an
    interrupted partition operation.
*/
public class AbortPartitionOperationRequest extends LdapExtendedOperation implements Cloneable, ITypeableImplementable
{
    /**
     * Cached by _GetType on its first call.
     */
    private static Class thisClass;
    /**
     * Cached by createMemoryStream so the MemoryStream type is resolved through Class.forName once
     * and reused.
     */
    private static Type memoryStreamType;

    /* Type metadata is only returned for this exact class, not for subclasses */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("Novell.Directory.Ldap.Extensions.AbortPartitionOperationRequest");
        }
        return thisClass == getClass() ? AbortPartitionOperationRequestAttrib._INSTANCE : null;
    }
    /**
     * Passes the ITypeable to the base class without setting an OID or a value here.
     */
    public AbortPartitionOperationRequest(ITypeable itypeable)
    {
        super(itypeable);
    }
    
		
    	/*   Constructor - abortpartitionoperation(String partitionDN, int flags) 
				
		param partitionDN - to identify the Partition to be operated on
		param flags - operation flags, encoded before partitionDN
    */  
    public AbortPartitionOperationRequest(String partitionDN, int flags )
    {
        // The request value starts as null and is only filled by setValue once encoding succeeds.
        super("2.16.840.1.113719.1.27.100.29", null);
        Object ostream = null;
        Object ldapEnc = null;
        Object outfr = null;
        
        Object asn1Data = null;

        try
        {
            // The check runs before any stream or encoder is created, so a null DN never reaches
            // encoding.
            if (partitionDN == null)
            {
                //invalid argument
                throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("PARAM_ERROR");
            }

            ostream = createMemoryStream();

            ldapEnc = createEncoder();

            // Flags are encoded before the DN, and the two elements are written back to back with
            // no enclosing sequence. For example, flags 0 and DN "o=x" yield an INTEGER element
            // immediately followed by an OCTET STRING element.
            outfr = createAsn1Integer(flags);
                                    
            asn1Data = createAsn1OctetString(partitionDN);
            
            

            ((Asn1Object) (outfr)).encode(((LBEREncoder) (ldapEnc)), ((MemoryStream)ostream));
            ((Asn1Object) (asn1Data)).encode(((LBEREncoder) (ldapEnc)), ((MemoryStream)ostream));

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
        // When proxy activation is enabled for MemoryStream, a transparent proxy is built from its
        // no-argument constructor; otherwise a plain MemoryStream is returned.
        try {
            if (memoryStreamType == null) {
                memoryStreamType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
            }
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
            // Any throwable, checked or not, leaves unchanged. Writing throw in front of rethrow
            // satisfies the compiler even though rethrow never returns.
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
     * Factory used by the constructor to turn an IOException into an LdapException with no server
     * message.
     */
    public static LdapException createLdapException(String messageOrKey, int resultCode, String serverMessage) {
        return new LdapException(messageOrKey,resultCode,serverMessage);
    }

    /* Rethrows any throwable without declaring it */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }


    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
        
        
    /* Reflection metadata describing AbortPartitionOperationRequest */
    public static class AbortPartitionOperationRequestAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once at class initialization and returned by every matching _GetType call.
         */
        public static final AbortPartitionOperationRequestAttrib _INSTANCE = createAttrib();

        public AbortPartitionOperationRequestAttrib()
        {
        }

        public AbortPartitionOperationRequestAttrib(ITypeable obj)
        {
            super(obj);
        }

        public static AbortPartitionOperationRequestAttrib createAttrib() {
            return new AbortPartitionOperationRequestAttrib();
        }

        public void createTypeData()
        {
        	addTypeData("Novell.Directory.Ldap.Extensions.AbortPartitionOperationRequest", "Novell.Directory.Ldap", 0x100001, null);
        }

        public void createConstructorData()
        {
        	// Slot 0 stays null, and partitionDN and flags occupy indices 1 and 2, matching the
        	// positions given as the third argument.
        	ParameterInfo ctorParams[] = new ParameterInfo[3];
        	ctorParams[1] = createParameterInfo("partitionDN", "System.String", 1, 0);
        	ctorParams[2] = createParameterInfo("flags", "System.Int32", 2, 0);
                
        	addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
        }

        /**
         * This and the three methods after it add nothing, so only the type and its constructor
         * are described.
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

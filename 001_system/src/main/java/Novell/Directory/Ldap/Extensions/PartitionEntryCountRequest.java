package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1OctetString;
import Novell.Directory.Ldap.Asn1.LBEREncoder;
import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapExtendedOperation;
import Novell.Directory.Ldap.LdapExtendedResponse;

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

/**
 *
 * 
 * <pre>Request to get the count of the number of entries in a specified
 * replica on a specified LDAP server.
 *
 * Request parameters:
 *
 *      dn                  The name of partition root for
 *                          the replica the client wants to get the
 *                          count information about.
 *
 * Response parameters:
 *
 *      count               The number of entries in the replica
 *</pre>
 */
public class PartitionEntryCountRequest extends LdapExtendedOperation
        implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;
    
    /* OID of the extended request
     */
    private static final String PARTITION_ENTRY_COUNT_REQ = "2.16.840.1.113719.1.27.100.13";

    /* Class initializer to register the extended response this API
       will recognize
     */
    static {
        // This block runs once, when the class is first initialized, so the response OID is mapped
        // to PartitionEntryCountResponse only after this class has loaded. Any failure, not only a
        // missing class, prints the same message to the error stream, is swallowed, and class
        // loading continues.
        try {
            // Register the extended response class under the response OID
            // so that it gets created when results arrive from the server.
            LdapExtendedResponse.register("2.16.840.1.113719.1.27.100.14",
                    Type.GetType("Novell.Directory.Ldap.Extensions.PartitionEntryCountResponse"));
        } catch (Throwable e) {
            system.Console.get_Error().WriteLine("Could not register Extended Response - Class not found");
        }
    }

    /**
     * Constructs an extended operation object for counting a number of
     * an entries in a specified replica.
     * @param dn is the name of the server root for the replica that
     * the client wants to get information about
     */
    public PartitionEntryCountRequest(String dn) {
        // The value starts null and is set only after the dn is encoded. If encoding fails the
        // constructor throws, so no instance is left holding a null value.
        super(PARTITION_ENTRY_COUNT_REQ, null);
        Asn1OctetString a_dn;
        MemoryStream rdn = null;
        LBEREncoder encoder = null;

        try {
            // This check sits inside the try, but only IOException is caught. The argument
            // exception therefore reaches the caller unchanged instead of becoming an
            // LdapException.
            if (dn == null) {
                throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("PARAM_ERROR");
            }

            // Create a byte stream to hold the ASN.1 encoding of the
            // request parameters (a dn).  This will be used to set the
            // base class' value member.
            rdn = createMemoryStream();

            encoder = createLBEREncoder();
            a_dn = createAsn1OctetString(dn);

            // The value is the bare octet-string encoding of dn, with nothing wrapped around it.
            a_dn.encode(encoder, rdn);
            setValue(SupportClass.ToSByteArray(rdn.ToArray())); // Give the value to the base class

        } catch (IOException ioe) {
            // The original IOException is dropped, so callers see only ENCODING_ERROR.
            throw createLdapException("ENCODING_ERROR", LdapException.ENCODING_ERROR, null);
        }
    }

    public static class PartitionEntryCountRequestAttrib extends TypeInfo
            implements java.lang.Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public PartitionEntryCountRequestAttrib() {
            super();
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            ParameterInfo[] aParameters = null;

            // This .cctor entry matches the static initializer above. With no parameters only slot
            // 0 exists, and it stays null.
            aParameters  = new ParameterInfo[1];
            addConstructorData(".cctor",
                    6289, 0, null, null,
                    aParameters);

            // Slot 0 is left null. Parameters start at index 1, which matches the position number
            // passed to createParameterInfo.
            aParameters = new ParameterInfo[2];
            aParameters[1] = TypeInfo.createParameterInfo("dn", "System.String",
                    (short)1, 0);

            addConstructorData(".ctor", 6278, 0, 
                    null, null, aParameters);

        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            addTypeData("Novell.Directory.Ldap.Extensions.PartitionEntryCountRequest", "Novell.Directory.Ldap", 1, null);
        }

        public PartitionEntryCountRequestAttrib(ITypeable obj) {
            super(obj);
        }

        /**
         * A single shared instance is built when the nested class is initialized.
         */
        public final static PartitionEntryCountRequestAttrib _INSTANCE = createAttrib();

        public static PartitionEntryCountRequestAttrib createAttrib() {
            return new PartitionEntryCountRequestAttrib();
        }
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
    
        // The class object is looked up once and then cached. Attribute data is returned only when
        // the runtime class is exactly this class; a subclass instance gets null.
        if (thisClass == null) {
            thisClass = Class.forName("Novell.Directory.Ldap.Extensions.PartitionEntryCountRequest");
        }
        boolean doAttr = (thisClass == this.getClass()) == true;
        return (doAttr == true)? 
            PartitionEntryCountRequestAttrib._INSTANCE : null;
        
    }

    
    public PartitionEntryCountRequest(ITypeable obj) {
        super(obj);
    }
    
    private static Type memoryStreamType;
    /**
     * The MemoryStream type is resolved once and cached. When proxy activation is enabled for that
     * type, the stream is built through a transparent proxy on the no-argument constructor;
     * otherwise a plain MemoryStream is returned.
     */
    public static  MemoryStream createMemoryStream() {
        try {
            if (memoryStreamType == null) {
                memoryStreamType  = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
            }

            if (RemotingHelper.IsProxyActivationEnabled(memoryStreamType)) {
                    Object [] objs = new Object[0];
                    if (memoryStreamType == null) {
                        memoryStreamType  = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.IO.MemoryStream")));
                    }
                    return (MemoryStream) RemotingHelper.CreateTransparentProxy(
                        ConstructorInfo.CreateConstructorInfo(".ctor()", memoryStreamType),
                        objs);
            }
        
            return new MemoryStream();
        
        } catch (Throwable e) {
            // Any throwable, checked ones included, leaves unchanged. An IOException raised here
            // is then caught by the constructor and reported as ENCODING_ERROR.
            throw rethrowUnchecked(e);
        }
        
    }
    
    public static  LBEREncoder createLBEREncoder() {
        return new LBEREncoder();
    }
    
    public static  Asn1OctetString createAsn1OctetString(String aVal) {
        return new Asn1OctetString(aVal);
    }
    
    public static  LdapException createLdapException(String aMsg, int aCode, String aVal) {
        return new LdapException(aMsg, aCode, aVal);
    }

    // Rethrows any throwable unchanged, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original object is what gets thrown. The
        // RuntimeException return type only lets callers write "throw rethrowUnchecked(e)" and is
        // never actually returned.
        throw (T) thrown;
    }
}

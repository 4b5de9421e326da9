package Novell.Directory.Ldap.Extensions;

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

///<remarks>
/// 
/// <pre>Request to initiate a bindery services update on a replica on a
/// specified server.
///
/// Request parameters:
///
///      partitionRoot       The root of the partition for which
///                          replica the update should be performed.
///      toServerDN          The DN of the server having the replica that
///                          should receive the objects (the "To" server).
///      fromServerDN        The DN of the server having the replica that
///                          should send the objects (the "From" server).
///</pre>
///</remarks>
public class ReceiveAllUpdatesRequest extends LdapExtendedOperation
        implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /* OID of the extended request
     */
    private static final String RECEIVE_ALL_UPDATES_REQ = "2.16.840.1.113719.1.27.100.21";

    /**
     * Constructs an extended operation object for initiating a bindery
     * services update on a replica on a specified server.
     * @param partitionRoot is the name of the replica root for the replica on
     * the specified server that the client wants to perform the operation
     * on.
     * @param toServerDN is the name of the NDS server that should receive
     * the objects (the "To" server).
     * @param fromServerDN is the name of the NDS server that should
     * send the objects (the "From" server).
     */
    public ReceiveAllUpdatesRequest(String partitionRoot, String toServerDN, String fromServerDN) {
        // The value is filled in only after all three DNs encode successfully.
        super(RECEIVE_ALL_UPDATES_REQ, null);
        Asn1OctetString a_from;
        Asn1OctetString a_to;
        Asn1OctetString a_partitionRoot;
        MemoryStream rdn = null;
        LBEREncoder encoder = null;

        try {
            // All three DNs are required, but empty strings pass. The argument exception is not
            // caught, so it leaves as thrown.
            if ((partitionRoot == null) || (toServerDN == null) || (fromServerDN == null)) {
                throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("PARAM_ERROR");
            }

            // Create a byte stream to hold the ASN.1 encoding of the
            // request parameters (partitionRoot, toServerDN and fromServerDN).
            // This will be used to set the base class' value member.
            rdn = createMemoryStream();

            encoder = createLBEREncoder();

            a_partitionRoot = createAsn1OctetString(partitionRoot);
            a_to = createAsn1OctetString(toServerDN);
            a_from = createAsn1OctetString(fromServerDN);

            // The encoding order is partitionRoot, toServerDN, fromServerDN, following the
            // parameter order rather than the order the locals are declared in. Both server DNs
            // are plain octet strings with nothing around them, so swapping them still encodes but
            // sends a different request.
            a_partitionRoot.encode(encoder, rdn);
            a_to.encode(encoder, rdn);
            a_from.encode(encoder, rdn);

            setValue(SupportClass.ToSByteArray(rdn.ToArray())); // Give the encoded request to the base class

        } catch (IOException ioe) {
            // The IOException is dropped and replaced by ENCODING_ERROR.
            throw createLdapException("ENCODING_ERROR", LdapException.ENCODING_ERROR, null);
        }
    }

    public static  class ReceiveAllUpdatesRequestAttrib extends TypeInfo
            implements java.lang.Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public ReceiveAllUpdatesRequestAttrib() {
            super();
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            ParameterInfo[] aParameters = null;

            // Slot 0 stays null. Slots 1 to 3 follow the constructor's parameter order, each
            // tagged with its matching position.
            aParameters  = new ParameterInfo[4];
            aParameters[1] = TypeInfo.createParameterInfo("partitionRoot", "System.String",
                    (short)1, 0);
            aParameters[2] = TypeInfo.createParameterInfo("toServerDN", "System.String",
                    (short)2, 0);
            aParameters[3] = TypeInfo.createParameterInfo("fromServerDN", "System.String",
                    (short)3, 0);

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
            addTypeData("Novell.Directory.Ldap.Extensions.ReceiveAllUpdatesRequest", "Novell.Directory.Ldap", 1048577, null);
        }

        public ReceiveAllUpdatesRequestAttrib(ITypeable obj) {
            super(obj);
        }

        public final static ReceiveAllUpdatesRequestAttrib _INSTANCE = createAttrib();

        public static ReceiveAllUpdatesRequestAttrib createAttrib() {
            return new ReceiveAllUpdatesRequestAttrib();
        }
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
        
        if (thisClass == null) {
            // The class object is cached on first use. Attribute data is returned only for an
            // exact instance of this class, and null for subclasses.
            thisClass = Class.forName("Novell.Directory.Ldap.Extensions.ReceiveAllUpdatesRequest");
        }
        boolean doAttr = (thisClass == this.getClass()) == true;
        return (doAttr == true)?
            ReceiveAllUpdatesRequestAttrib._INSTANCE : null;

    }
    
    public ReceiveAllUpdatesRequest(ITypeable obj) {
        super(obj);
    }
    
    private static Type memoryStreamType;
    public static  MemoryStream createMemoryStream() {
        try {
            if (memoryStreamType == null) {
                // The MemoryStream type is resolved once. When proxy activation is enabled for it,
                // the stream comes from a transparent proxy on the no-argument constructor.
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
            // Any throwable, checked ones included, leaves unchanged. An IOException is then
            // mapped to ENCODING_ERROR by the constructor.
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
        // The erased cast throws the original object. The declared return value is never produced;
        // it only lets callers write "throw".
        throw (T) thrown;
    }
    
}

package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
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

/**
 *
 * 
 * <pre>Request to initiate a sync on a replica in a partition specified
 * in the request.
 *
 * Request parameters:
 *
 *      serverName          The name of the server having the replica that
 *                          should be synced.
 *
 *      partitionRoot       The root of the partition for which
 *                          replica the sync should be started.
 *
 *      delay               Time duration to wait until the sync should
 *                          be performed (seconds).  A value of 0
 *                          means start immediately.
 *
 *</pre>
 */
public class PartitionSyncRequest extends LdapExtendedOperation
        implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /* OID of the extended request
     */
    private static final String PARTITION_SYNC_REQ = "2.16.840.1.113719.1.27.100.25";

    /**
     * Constructs an extended operation object for initiating a replica
     * sync on the specified server.  Synchronization takes place on the
     * replica specified in the request.
     * @param serverName is the name of the NDS server that the operation
     * will be performed on.
     * @param partitionRoot is the name of the replica root for the replica on
     * the specified server that the client wants to perform the operation
     * on.
     * @param delay is the number of seconds to wait before kicking off
     * the sync process.  Value of zero means start immediately.
     */
    public PartitionSyncRequest(String serverName, String partitionRoot, int delay) {
        // The value stays null until the three parameters are encoded below.
        super(PARTITION_SYNC_REQ, null);
        Asn1OctetString a_serverName;
        Asn1OctetString a_partitionRoot;
        Asn1Integer a_delay;
        MemoryStream rdn = null;
        LBEREncoder encoder = null;

        try {
            // Both strings are required, but empty strings pass. The argument exception escapes as
            // is, because only IOException is caught.
            if ((serverName == null) || (partitionRoot == null)) {
                throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("PARAM_ERROR");
            }

            // Create a byte stream to hold the ASN.1 encoding of the
            // request parameters (serverName, partitionRoot and delay).  This
            // will be used to set the base class' value member.
            rdn = createMemoryStream();

            encoder = createLBEREncoder();

            a_serverName = createAsn1OctetString(serverName);
            a_partitionRoot = createAsn1OctetString(partitionRoot);
            // delay is not range-checked, so a negative number is encoded exactly as given.
            a_delay = createAsn1Integer(delay);

            // The three elements are written back to back in this order: serverName,
            // partitionRoot, delay. Nothing encloses or labels them, so the order is the whole
            // layout. Swapping the two strings would still encode without error but would produce
            // a different request.
            a_serverName.encode(encoder, rdn);
            a_partitionRoot.encode(encoder, rdn);
            a_delay.encode(encoder, rdn);

            setValue(SupportClass.ToSByteArray(rdn.ToArray())); // Give the encoded request to the base class

        } catch (IOException ioe) {
            // The cause is discarded; only ENCODING_ERROR reaches the caller.
            throw createLdapException("ENCODING_ERROR", LdapException.ENCODING_ERROR, null);
        }
    }

    public static class PartitionSyncRequestAttrib extends TypeInfo
            implements java.lang.Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1355918497L;

        public PartitionSyncRequestAttrib() {
            super();
        }

        public void createMethodData() {
        }

        public void createConstructorData() {
            ParameterInfo[] aParameters = null;

            // Slot 0 is left null. Slots 1 to 3 hold the parameters in declaration order, each
            // tagged with its matching position.
            aParameters  = new ParameterInfo[4];
            aParameters[1] = TypeInfo.createParameterInfo("serverName", "System.String",
                    (short)1, 0);
            aParameters[2] = TypeInfo.createParameterInfo("partitionRoot", "System.String",
                    (short)2, 0);
            aParameters[3] = TypeInfo.createParameterInfo("delay", "System.Int32",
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
            addTypeData("Novell.Directory.Ldap.Extensions.PartitionSyncRequest", "Novell.Directory.Ldap", 1048577, null);
        }

        public PartitionSyncRequestAttrib(ITypeable obj) {
            super(obj);
        }

        public final static PartitionSyncRequestAttrib _INSTANCE = createAttrib();

        public static PartitionSyncRequestAttrib createAttrib() {
            return new PartitionSyncRequestAttrib();
        }
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException {
    
        if (thisClass == null) {
            // The class object is looked up once and kept. A subclass instance gets null rather
            // than this class's attribute data.
            thisClass = Class.forName("Novell.Directory.Ldap.Extensions.PartitionSyncRequest");
        }
        boolean doAttr = (thisClass == this.getClass()) == true;
        return (doAttr == true)? 
            PartitionSyncRequestAttrib._INSTANCE : null;
                
    }
  
    public PartitionSyncRequest(ITypeable obj) {
        super(obj);
    }
    
    private static Type memoryStreamType;
    /**
     * The MemoryStream type is resolved once and reused. A transparent proxy on the no-argument
     * constructor is used only when proxy activation is enabled for the type; otherwise a plain
     * stream is created.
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
            // Checked throwables pass through undeclared and unwrapped. An IOException from here
            // is turned into ENCODING_ERROR by the constructor.
            throw rethrowUnchecked(e);
        }
        
    }
    
    public static  LBEREncoder createLBEREncoder() {
        return new LBEREncoder();
    }
    
    public static  Asn1OctetString createAsn1OctetString(String aVal) {
        return new Asn1OctetString(aVal);
    }
    
    public static  Asn1Integer createAsn1Integer(int aVal) {
        return new Asn1Integer(aVal);
    }
    
    public static  LdapException createLdapException(String aMsg, int aCode, String aVal) {
        return new LdapException(aMsg, aCode, aVal);
    }

    // Rethrows any throwable unchanged, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast throws the original object. The return type exists only so callers can
        // use "throw" and have the branch end.
        throw (T) thrown;
    }
}

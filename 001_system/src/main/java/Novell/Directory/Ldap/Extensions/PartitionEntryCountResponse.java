/*
 * Turns a server's extended-operation result into an entry count. When the result code is success,
 * the constructor BER-decodes the response value as one integer and stores it in count; otherwise
 * it stores -1. get_Count hands that value back. The request class in this package registers this
 * class under its response OID, so instances are built from an RfcLdapMessage. The nested Attrib
 * class lists the constructor, getter, property and field for the type system, and _GetType hands
 * out its single shared instance.
 */
package Novell.Directory.Ldap.Extensions;

import Novell.Directory.Ldap.Asn1.Asn1Integer;
import Novell.Directory.Ldap.Asn1.LBERDecoder;
import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapExtendedResponse;
import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.IO.IOException;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 *
 * 
 * <pre>Response containing the count of the number of entries in a
 * specified replica on a specified LDAP server.
 *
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
public class PartitionEntryCountResponse extends LdapExtendedResponse
        implements Cloneable, ITypeableImplementable {
    /**
     * Constructs an extended response object.
     */
    public PartitionEntryCountResponse(RfcLdapMessage rfcMessage) {
        super(rfcMessage);
        Asn1Integer num;
        byte[] returnedValue;
        LBERDecoder decoder = null;

        // Only a success result carries a value to decode; any other code skips decoding and takes
        // the -1 branch below.
        if ((super.get_ResultCode()) == LdapException.SUCCESS) {
            // Decode the partition entry count data
            if ((returnedValue = super.get_Value()) == null) {
                // A success result with no value is treated as a failure rather than as a count of
                // zero, so the constructor throws.
                throw createIOException("No returned value");
            }

            if ((decoder = createLBERDecoder()) == null) {
                throw createIOException("Decoding error");
            }

            // The decoded element is cast to Asn1Integer, so any other element type fails with
            // ClassCastException, while a null decode result throws the IOException instead.
            if ((num = (Asn1Integer)decoder.decode(returnedValue)) == null) {
                throw createIOException("Decoding error");
            }

            this.count = num.intValue();

        } else {
            // -1 marks an error result. For example, any result code other than
            // LdapException.SUCCESS makes get_Count return -1 even though no value was read.
            this.count = -1;
        }
    }
    private int count;

    /**
     *
     * 
     * <pre>Returns the count of entries in the replica specified
     * in the request.  Its value is -1 if the result code
     * indicates an error.
     *</pre>
     */
    public  int get_Count() {
        return count;
    }
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
  public static  IOException createIOException(String msg) {
      return new IOException(msg);
  }
  
  public static  LBERDecoder createLBERDecoder() {
      return new LBERDecoder();
  }
    
  public  static class PartitionEntryCountResponseAttrib extends TypeInfo
          implements java.lang.Cloneable {

      public static final long serialVersionUID = 13303790L;

      public static final long versionSignature = 1355918497L;

      public PartitionEntryCountResponseAttrib() {
          super();
      }

      public void createMethodData() {
          ParameterInfo[] aParameters = null;

          aParameters  = new ParameterInfo[1];
          // Slot 0 holds an unnamed System.Int32 entry, matching get_Count's int result; the
          // getter takes no arguments.
          aParameters[0] = TypeInfo.createParameterInfo(null,
                  "System.Int32", (short)0, 0);

          addMethodData("get_Count", null, 2502, 0, 
                  null, null, aParameters);

      }

      public void createConstructorData() {
          ParameterInfo[] aParameters = null;

          aParameters = new ParameterInfo[2];
          // Slot 0 is left null and the single rfcMessage argument goes in slot 1, with position
          // 1.
          aParameters[1] = TypeInfo.createParameterInfo("rfcMessage",
                  "Novell.Directory.Ldap.Rfc2251.RfcLdapMessage", (short)1, 0);

          addConstructorData(".ctor", 6278, 0, 
                  null, null, aParameters);

      }

      public void createPropertyData() {
          // Count is read through get_Count, and no other accessor name is given.
          addPropertyData("Count", "System.Int32", (short)0, "get_Count", null, null,
                  null);

      }

      public void createEventData() {
      }

      public void createFieldData() {
          addFieldData("count", "System.Int32", 1, null);

      }

      public void createTypeData() {
          addTypeData("Novell.Directory.Ldap.Extensions.PartitionEntryCountResponse", "Novell.Directory.Ldap", 1048577, null);
      }

      public PartitionEntryCountResponseAttrib(ITypeable obj) {
          super(obj);
      }

      public final static PartitionEntryCountResponseAttrib _INSTANCE = createAttrib();

      public static PartitionEntryCountResponseAttrib
              createAttrib() {
          return new PartitionEntryCountResponseAttrib();
      }
  }

  private static Class thisClass;

  /**
   * The Class is looked up once and cached in the static thisClass. Only an object whose runtime
   * class is exactly this one gets the shared Attrib instance; a subclass gets null.
   */
  public Type _GetType() throws ClassNotFoundException {
      
        if (thisClass == null) {
            thisClass = Class.forName("Novell.Directory.Ldap.Extensions.PartitionEntryCountResponse");
        }
        boolean doAttr = (thisClass == this.getClass()) == true;
        return (doAttr == true)?
            PartitionEntryCountResponseAttrib._INSTANCE : null;

  }
  
  /**
   * This path skips decoding, so count keeps Java's default of 0 rather than -1.
   */
  public PartitionEntryCountResponse(ITypeable obj) {
        super(obj);
    }
}

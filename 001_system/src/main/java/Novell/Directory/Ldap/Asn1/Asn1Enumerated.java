package Novell.Directory.Ldap.Asn1;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.IClrLong;
import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Type;

/*
   Standard BER identifiers for the ENUMERATED type.
*/
/*
 ASN.1 Simple type - ENUMERATED
           */
public class Asn1Enumerated extends Asn1Numeric implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 0xCAFFEEL;
    public static final long versionSignature = 0x50D1ACA1L;

    // Universal tag number for ENUMERATED
    public static final int TAG = 10;

    /**
     * Universal class, primitive, tag 10. One identifier is shared by every ENUMERATED, so calling
     * reset on it would change them all.
     */
    public static final Asn1Identifier ID = new Asn1Identifier(0, false, TAG);

    /*
 Create an ENUMERATED from an int

 @param content the int to use as content

        */
    public Asn1Enumerated(int content)
    {
        super(ID, content);

    }

    /*
 Create an ENUMERATED from a long

 @param content the long to use as content

        */
    public Asn1Enumerated(long content)
    {
        super(ID, content);

    }

    /*
 Decode an Asn1Enumerated from an inputstream

 @param dec decoder to use to decode stream

 @param in stream containing BER encoded data

 @param len length of the encoded content

        */
    public Asn1Enumerated(Asn1Decoder dec, Stream in, int len)
    {
        // decodeNumeric must hand back a boxed long; any other object fails the IClrLong cast with
        // a ClassCastException.
        super(ID, ((IClrLong) dec.decodeNumeric(in, len)).getValue());

    }

    /*
 Encode an Asn1Enumerated

 @param enc encoder to use to encode content

 @param out stream to put encoded data onto

*/
    public void encode(Asn1Encoder enc, Stream out)
    {
        // Asn1Encoder has no Asn1Enumerated overload, so this call resolves to the Asn1Numeric
        // one.
        enc.encode(this, out);

    }

    /*
 Returns a string representation of this object.

 @return a String representation of this Object

*/
    public String toString()
    {
        // For example, the value 3 gives super.toString() followed by "ENUMERATED: 3".
        return StringStaticWrapper.Concat(super.toString(), "ENUMERATED: ", Boxer.Box(longValue()));
    }

    public static class Asn1EnumeratedAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 0xCAFFEEL;
        public static final long versionSignature = 0x50D1ACA1L;

        public Asn1EnumeratedAttrib()
        {
        }

        public void createMethodData()
        {
            ParameterInfo prmArray[];

            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("enc", "Novell.Directory.Ldap.Asn1.Asn1Encoder", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            addMethodData("encode", null, 0x00C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[1];
            prmArray[0] = createParameterInfo(null, "System.String", 0x0000, 0);
            addMethodData("ToString", "toString", 0x00C6, 0, null, null, prmArray);
        }

        public void createConstructorData()
        {
            ParameterInfo prmArray[];

            prmArray = new ParameterInfo[2];
            prmArray[1] = createParameterInfo("content", "System.Int32", 0x0001, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, prmArray);

            prmArray = new ParameterInfo[2];
            prmArray[1] = createParameterInfo("content", "System.Int64", 0x0001, 0);
            addConstructorData(".ctor", 0x1886, 0, null, null, prmArray);

            prmArray = new ParameterInfo[4];
            prmArray[1] = createParameterInfo("dec", "Novell.Directory.Ldap.Asn1.Asn1Decoder", 0x0001, 0);
            prmArray[2] = createParameterInfo("in_Renamed", "System.IO.Stream", 0x0002, 0);
            prmArray[3] = createParameterInfo("len", "System.Int32", 0x0003, 0);
            // Only the decoding constructor carries an attribute callback, constrAttr_3.
            addConstructorData(".ctor", 0x1886, 0, "constrAttr_3", null, prmArray);

            prmArray = new ParameterInfo[1];
            addConstructorData(".cctor", 0x1891, 0, null, null, prmArray);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("TAG", "System.Int32", 0x8056, null);
            addFieldData("ID", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0x0036, null);
        }

        public void createTypeData()
        {
            addTypeData("Novell.Directory.Ldap.Asn1.Asn1Enumerated", "Novell.Directory.Ldap", 0x100001, null);
        }

        /**
         * Attribute callback for the decoding constructor. When the requested type accepts
         * CLSCompliantAttribute, it returns CLSCompliantAttribute(false) if isDefined is false and
         * boxed true otherwise. For any other type the single slot stays null.
         */
        public Object[] constrAttr_3(Type attribType, boolean isDefined) throws ClassNotFoundException
        {
            Object attrs[] = new Object[1];

            // The attribute type is resolved once and cached in a static field; no lock guards the
            // first assignment.
            if (compliantAttribType == null)
                compliantAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));

            if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(compliantAttribType)))
            {
                if (!isDefined)
                    attrs[0] = new CLSCompliantAttribute(false);
                else if (attribType != null)
                    attrs[0] = Boxer.Box(true);
            }

            return attrs;
        }

        private static Type compliantAttribType;
        public static final Asn1EnumeratedAttrib _INSTANCE = new Asn1EnumeratedAttrib();

        public Asn1EnumeratedAttrib(ITypeable dummy)
        {
            super(dummy);
        }
    }

    /**
     * Only an exact Asn1Enumerated gets this metadata; a subclass gets null and must supply its
     * own. Class.forName may throw on the first call.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("Novell.Directory.Ldap.Asn1.Asn1Enumerated");

        return (thisClass == this.getClass())?Asn1EnumeratedAttrib._INSTANCE:null;
    }
    private static Class thisClass;

    public Asn1Enumerated(ITypeable dummy)
    {
        super(dummy);
    }

}

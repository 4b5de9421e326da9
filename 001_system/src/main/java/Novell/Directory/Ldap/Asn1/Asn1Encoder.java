/*
 * Declares the visitor side of ASN.1 encoding: one encode overload per ASN.1 type, each writing
 * that value to a Stream. Each value type picks its overload by calling enc.encode(this, out), as
 * Asn1Enumerated does, so a concrete encoder sees the static type and needs no type checks. The
 * nested Asn1EncoderAttrib records the seven overloads and the interface's type name as metadata
 * through TypeInfo's add* calls.
 */
package Novell.Directory.Ldap.Asn1;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.IO.Stream;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.ISerializable;

/*
            This public interface provides all the "variants" needed by the ASN.1 encode() methods.
            Each ASN.1 type has its own distinct overload, so an encoder can encode by "visiting"
            these instances (GoF visitor pattern).
*/
public abstract interface Asn1Encoder extends ISerializable, ITypeable
{
    long serialVersionUID = 0xCAFFEEL;
    long versionSignature = 0x50D1ACA1L;

    void encode(Asn1Boolean b, Stream out1);

    /**
     * Asn1Enumerated has no overload of its own, so its enc.encode(this, out) call binds here at
     * compile time because it extends Asn1Numeric.
     */
    void encode(Asn1Numeric n, Stream out1);

    void encode(Asn1Null n, Stream out1);

    void encode(Asn1OctetString os, Stream out1);

    void encode(Asn1Structured c, Stream out1);

    void encode(Asn1Tagged t, Stream out1);

    void encode(Asn1Identifier id, Stream out1);

    /**
     * Builds the metadata for the interface; each create*Data method feeds one kind of member to
     * TypeInfo, and only methods and the type itself carry entries here.
     */
    public static class Asn1EncoderAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 0xCAFFEEL;
        public static final long versionSignature = 0x50D1ACA1L;

        public Asn1EncoderAttrib()
        {
        }

        public void createMethodData()
        {
            ParameterInfo prmArray[];

            // Slot 0 stays null because it holds the return type, as in Asn1IdentifierAttrib where
            // get_Tag puts System.Int32 there; null matches the void encode, and slots 1 and 2
            // carry positions 1 and 2.
            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("b", "Novell.Directory.Ldap.Asn1.Asn1Boolean", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            // All seven entries share the name encode and differ only in the type of parameter 1,
            // listed in the order the overloads are declared.
            addMethodData("encode", null, 0x05C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("n", "Novell.Directory.Ldap.Asn1.Asn1Numeric", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            addMethodData("encode", null, 0x05C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("n", "Novell.Directory.Ldap.Asn1.Asn1Null", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            addMethodData("encode", null, 0x05C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("os", "Novell.Directory.Ldap.Asn1.Asn1OctetString", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            addMethodData("encode", null, 0x05C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("c", "Novell.Directory.Ldap.Asn1.Asn1Structured", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            addMethodData("encode", null, 0x05C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("t", "Novell.Directory.Ldap.Asn1.Asn1Tagged", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            addMethodData("encode", null, 0x05C6, 0, null, null, prmArray);

            prmArray = new ParameterInfo[3];
            prmArray[1] = createParameterInfo("id", "Novell.Directory.Ldap.Asn1.Asn1Identifier", 0x0001, 0);
            prmArray[2] = createParameterInfo("out_Renamed", "System.IO.Stream", 0x0002, 0);
            addMethodData("encode", null, 0x05C6, 0, null, null, prmArray);
        }

        public void createConstructorData()
        {
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
        }

        public void createTypeData()
        {
            addTypeData("Novell.Directory.Ldap.Asn1.Asn1Encoder", "Novell.Directory.Ldap", 0xA1, null);
        }
        /**
         * A shared instance built once when this nested class is initialized.
         */
        public static final Asn1EncoderAttrib _INSTANCE = new Asn1EncoderAttrib();

        public Asn1EncoderAttrib(ITypeable dummy)
        {
            super(dummy);
        }
    }
}

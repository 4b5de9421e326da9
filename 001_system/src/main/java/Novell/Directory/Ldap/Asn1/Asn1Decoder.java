package Novell.Directory.Ldap.Asn1;

import system.IO.Stream;

/**
 * Decodes ASN.1 values from their encoding under one set of rules (BER in LBERDecoder).
 */
public interface Asn1Decoder {
    /**
     * Decodes one whole value from an encoding held in memory.
     */
    Asn1Object decode(byte[] value);

    /**
     * Reads one value from the current position of in, leaving the stream after it.
     */
    Asn1Object decode(Stream in);

    /** Decodes one value; len[0] receives the number of bytes it took. */
    Asn1Object decode(Stream in, int[] len);

    /** A boxed boolean read from len content bytes. */
    Object decodeBoolean(Stream in, int len);

    /** A boxed long read from len content bytes. */
    Object decodeNumeric(Stream in, int len);

    /** A byte[] of len content bytes. */
    Object decodeOctetString(Stream in, int len);

    /** A String read from len UTF-8 content bytes. */
    Object decodeCharacterString(Stream in, int len);
}

package Novell.Directory.Ldap.Asn1;

import system.IO.Stream;

/**
 * An ASN.1 CHOICE: it is encoded as, and identified by, the alternative it holds.
 */
public abstract class Asn1Choice extends Asn1Object {
    private Asn1Object content;

    protected Asn1Choice(Asn1Object content) {
        // A CHOICE has no identifier of its own; getIdentifier and encode always go through
        // content, so it must be set before either is called.
        super((Asn1Identifier) null);
        this.content = content;
    }

    protected Asn1Choice(clr.compiler.ITypeable typeable) {
        super(typeable);
    }

    /**
     * Leaves content null until setChoiceValue is called; encode, getIdentifier and toString need
     * it set first.
     */
    protected Asn1Choice() {
        super((Asn1Identifier) null);
    }

    public void encode(Asn1Encoder enc, Stream out) {
        content.encode(enc, out);
    }

    public Asn1Object getChoiceValue() {
        return content;
    }

    protected void setChoiceValue(Asn1Object content) {
        this.content = content;
    }

    public Asn1Identifier getIdentifier() {
        return content.getIdentifier();
    }

    public void setIdentifier(Asn1Identifier id) {
        throw new system.InvalidOperationException("Asn1Choice: the identifier of a CHOICE is that of its alternative");
    }

    public String toString() {
        return content.toString();
    }
}

package com.welvitro.ccollab.datamodel.client;

/**
 * Electronic signature state of a participant, or of a whole review. Stored as a one-char code.
 */
public enum SignatureStatus {
    /**
     * The char codes are stored, so each must stay unchanged and distinct.
     */
    UNSIGNED('U', "Unsigned") {
        @Override
        public <T> T accept(ISignatureStatusVisitor<T> visitor) {
            return visitor.visitUnsigned();
        }
    },
    SIGNED('S', "Signed") {
        @Override
        public <T> T accept(ISignatureStatusVisitor<T> visitor) {
            return visitor.visitSigned();
        }
    },
    DECLINED('D', "Declined") {
        @Override
        public <T> T accept(ISignatureStatusVisitor<T> visitor) {
            return visitor.visitDeclined();
        }
    };

    public interface ISignatureStatusVisitor<T> {
        T visitUnsigned();

        T visitSigned();

        T visitDeclined();
    }

    private final char charCode;
    private final String displayName;

    SignatureStatus(char charCode, String displayName) {
        this.charCode = charCode;
        this.displayName = displayName;
    }

    public abstract <T> T accept(ISignatureStatusVisitor<T> visitor);

    public char getCharCode() {
        return charCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns null for an unknown code or for null.
     */
    public static SignatureStatus fromCharCode(Character charCode) {
        for (SignatureStatus status : values()) {
            // Checked first because the comparison unboxes charCode, which would throw on null.
            if (charCode != null && status.charCode == charCode) {
                return status;
            }
        }
        // There is no default, unlike VersionOrder, so callers must handle null.
        return null;
    }
}

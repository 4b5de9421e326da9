package com.welvitro.ccollab.datamodel.client;

/**
 * Order in which the files of a review are listed. Stored as a one-char code.
 */
public enum VersionOrder {
    /**
     * The char codes are stored, so each must stay unchanged and distinct.
     */
    ALPHABETICAL('A') {
        @Override
        public <T> T accept(IVersionOrderVisitor<T> visitor) {
            return visitor.visitAlphabetical();
        }
    },
    UPLOAD('U') {
        @Override
        public <T> T accept(IVersionOrderVisitor<T> visitor) {
            return visitor.visitUpload();
        }
    };

    public interface IVersionOrderVisitor<T> {
        T visitAlphabetical();

        T visitUpload();
    }

    private final char value;

    VersionOrder(char value) {
        this.value = value;
    }

    public abstract <T> T accept(IVersionOrderVisitor<T> visitor);

    public char getValue() {
        return value;
    }

    /**
     * An unknown code gives ALPHABETICAL, the default order.
     */
    public static VersionOrder getEnumeration(char value) {
        // Takes a primitive char, so there is no null case. Any unmatched char, '\0' included,
        // gives ALPHABETICAL.
        for (VersionOrder order : values()) {
            if (order.value == value) {
                return order;
            }
        }
        return ALPHABETICAL;
    }
}

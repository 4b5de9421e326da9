package com.welvitro.ccollab.datamodel.client;

/**
 * Order of the items of a selection custom field. Stored as a one-char code.
 */
public enum CustomFieldOrderingType {
    NO_ORDER('N', "No ordering") {
        @Override
        public <T> T accept(CustomFieldOrderingVisitor<T> visitor) {
            return visitor.visitNoOrder();
        }
    },
    ASCENDING('A', "Ascending") {
        @Override
        public <T> T accept(CustomFieldOrderingVisitor<T> visitor) {
            return visitor.visitAscending();
        }
    },
    DESCENDING('D', "Descending") {
        @Override
        public <T> T accept(CustomFieldOrderingVisitor<T> visitor) {
            return visitor.visitDescending();
        }
    };

    /**
     * Adding a constant needs a method here and in every visitor.
     */
    public interface CustomFieldOrderingVisitor<T> {
        T visitNoOrder();

        T visitAscending();

        T visitDescending();
    }

    /**
     * Codes are stored, so they must stay unique and unchanged.
     */
    private final Character code;
    private final String label;

    CustomFieldOrderingType(Character code, String label) {
        this.code = code;
        this.label = label;
    }

    public abstract <T> T accept(CustomFieldOrderingVisitor<T> visitor);

    public Character getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns null for an unknown code or for null.
     */
    public static CustomFieldOrderingType getByCode(String code) {
        // Takes a String: only a one-char string equal to a code matches, and null matches nothing
        // because equals(null) is false.
        for (CustomFieldOrderingType type : values()) {
            if (type.code.toString().equals(code)) {
                return type;
            }
        }
        return null;
    }
}

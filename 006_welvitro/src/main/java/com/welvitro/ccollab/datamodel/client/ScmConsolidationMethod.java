package com.welvitro.ccollab.datamodel.client;

/**
 * How the changelists of a review are merged for display. Stored as a one-letter code.
 */
public enum ScmConsolidationMethod {
    /**
     * The codes are stored, so each must stay unchanged and distinct.
     */
    CONSOLIDATE_NONE("N") {
        @Override
        public <T> T accept(IScmConsolidationMethodVisitor<T> visitor) {
            return visitor.visitNone();
        }
    },
    CONSOLIDATE_NONATOMIC("T") {
        @Override
        public <T> T accept(IScmConsolidationMethodVisitor<T> visitor) {
            return visitor.visitNonAtomic();
        }
    },
    CONSOLIDATE_ALL("A") {
        @Override
        public <T> T accept(IScmConsolidationMethodVisitor<T> visitor) {
            return visitor.visitAll();
        }
    };

    public interface IScmConsolidationMethodVisitor<T> {
        T visitNone();

        T visitNonAtomic();

        T visitAll();
    }

    private final String code;

    ScmConsolidationMethod(String code) {
        this.code = code;
    }

    public abstract <T> T accept(IScmConsolidationMethodVisitor<T> visitor);

    public String getCode() {
        return code;
    }

    /**
     * An unknown or unset code (a user who never chose) gives CONSOLIDATE_NONATOMIC.
     */
    public static ScmConsolidationMethod getFromCode(String code) {
        for (ScmConsolidationMethod method : values()) {
            // Called on the constant's code, so a null argument matches nothing and falls through
            // to the default.
            if (method.code.equals(code)) {
                return method;
            }
        }
        // The fallback is CONSOLIDATE_NONATOMIC, not CONSOLIDATE_NONE, so an unknown code does not
        // mean no consolidation.
        return CONSOLIDATE_NONATOMIC;
    }
}

package com.welvitro.ccollab.datamodel.remotesystem.github.domain.branchprotection;

/**
 * Which branches a branch listing returns: all of them, or only the protected ones.
 */
public enum BranchProtectionFilter {
    /**
     * No parameter value, so there is no filtering on protection.
     */
    ALL(null),
    ENABLED(Boolean.TRUE),
    /**
     * FALSE asks for the unprotected branches only.
     */
    DISABLED(Boolean.FALSE);

    private final Boolean protectedValue;

    BranchProtectionFilter(Boolean protectedValue) {
        this.protectedValue = protectedValue;
    }

    /**
     * Value of the "protected" query parameter; null for all branches.
     */
    public Boolean getProtectedValue() {
        return protectedValue;
    }
}

/*
 * Names license types by a string value, with COLLAB's value empty. isRelevantToProduct decides
 * which products count toward each type, and modules lists the types other than COLLAB.
 */
package com.welvitro.license;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum LicenseType {
    COLLAB(""),
    SIMULINK("simulink"),
    DOORS("doors");

    private final String value;
    LicenseType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive comparison, so for COLLAB only the empty string matches.
     */
    public boolean equalsName(String otherName) {
        return value.equals(otherName);
    }

    /**
     * Returns a new mutable list in declaration order without the given type; passing null removes
     * nothing.
     */
    public static List<LicenseType> getAllExceptOne(LicenseType typeToIgnore) {
        List<LicenseType> list = new ArrayList<LicenseType>(Arrays.asList(LicenseType.values()));
        list.remove(typeToIgnore);
        return list;
    }
    public static List<LicenseType> modules() {
        return getAllExceptOne(COLLAB);
    }
    /**
     * A null licenseType throws from the switch. COLLAB accepts collab, reviewer, free, demo and
     * hosted products alike.
     */
    public static boolean isRelevantToProduct(LicenseType licenseType, LicenseProduct product)
    {
        switch (licenseType){
            case SIMULINK:
                return product.isSimulink();
            case DOORS:
                return product.isDoors();
            case COLLAB:
                return product.isCollab()
                        || product.isReviewer()
                        || product.isFree()
                        || product.isDemo()
                        || product.isHosted();
            default:
                return false;
        }
    }

    public String getValue() {
        return value;
    }
}

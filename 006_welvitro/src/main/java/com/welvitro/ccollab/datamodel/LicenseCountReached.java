package com.welvitro.ccollab.datamodel;

/**
 * One time a user was turned away because all licence seats were in use.
 */
public class LicenseCountReached extends EngineObjectBase<LicenseCountReached, LicenseCountReachedData> {
    /**
     * Adds nothing to the base object; the data row holds the user and the date.
     */
    public LicenseCountReached(Engine engine, LicenseCountReachedData data) {
        super(engine, data);
    }
}

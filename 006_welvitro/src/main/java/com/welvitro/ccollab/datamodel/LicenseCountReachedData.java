package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Date;
import java.util.Map;

/**
 * One time a user was turned away because all licence seats were in use.
 */
public class LicenseCountReachedData extends DataObjectBase<LicenseCountReached, LicenseCountReachedData> {
    public Integer userId = 0;
    /**
     * Stays at epoch 0 until initialize sets the moment of refusal.
     */
    public Date actionDate = new Date(0);

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);
        // An indexed id that references a user row.
        validators.put("userId", DataValidator.getIndexedId().setForeignKey(UserData.class, false));
    }

    /**
     * Both values are stored as given; the caller supplies the time.
     */
    void initialize(Integer userId, Date actionDate) {
        this.userId = userId;
        this.actionDate = actionDate;
    }
}

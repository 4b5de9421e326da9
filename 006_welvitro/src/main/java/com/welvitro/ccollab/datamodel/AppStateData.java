package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.periodic.ApplicationStateCacheManager;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;

/**
 * One logged reading of the application state: when it was taken, how many users were logged in
 * and how many were active in the past month.
 */
public class AppStateData extends DataObjectBase<AppState, AppStateData> {
    /**
     * Epoch and zero counts until the object is initialized.
     */
    public Date snapshot = new Date(0);
    public Integer nUsersLoggedIn = 0;
    public Integer nUsersPastMonth = 0;

    /**
     * Takes the numbers from the application state manager's current snapshot.
     */
    void initializeFromCurrentManagerSettings() {
        ApplicationStateCacheManager.Snapshot state = ApplicationStateCacheManager.INSTANCE.getSnapshot();
        // The reading is stamped with the current UTC time, not a time taken from the manager
        // snapshot.
        this.snapshot = UtcDateUtils.UTC();
        this.nUsersLoggedIn = state.getNumUsersCurrentlyLoggedIn();
        this.nUsersPastMonth = state.getNumUsersActivePast30Days();
    }
}

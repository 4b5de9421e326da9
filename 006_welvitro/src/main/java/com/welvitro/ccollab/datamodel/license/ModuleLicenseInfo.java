/*
 * Extends the common LicenseInfo fields with the list of users active on a module.
 */
package com.welvitro.ccollab.datamodel.license;

import java.util.List;

public class ModuleLicenseInfo extends LicenseInfo {

    private List<ModuleActiveUser> activeModuleUsers;
    
    public List<ModuleActiveUser> getActiveModuleUsers() {
        return activeModuleUsers;
    }

    public void setActiveModuleUsers(List<ModuleActiveUser> activeModuleUsers) {
        this.activeModuleUsers = activeModuleUsers;
    }
}

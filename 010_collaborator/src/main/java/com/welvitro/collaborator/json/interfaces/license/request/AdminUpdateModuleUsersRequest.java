/*
 * Lists the users to add and the users to release for one license kind, each user given as a login
 * lookup request, so one call can change both sides.
 */
package com.welvitro.collaborator.json.interfaces.license.request;

import com.welvitro.collaborator.json.interfaces.license.LicenseType;
import com.welvitro.collaborator.json.interfaces.user.request.UserFindByLoginRequest;

import java.util.List;

public interface AdminUpdateModuleUsersRequest {

    List<UserFindByLoginRequest> getUsersToAdd();

    List<UserFindByLoginRequest> getUsersToRelease();

    LicenseType getLicenseType();

    void setUsersToAdd(List<UserFindByLoginRequest> usersToAdd);

    void setUsersToRelease(List<UserFindByLoginRequest> usersToRelease);

    void setLicenseType(LicenseType licenseType);
}

/*
 * Declares reading remote login options and a single write call that takes and returns the same
 * options type.
 */
package com.welvitro.collaborator.json.services.admin;

import com.welvitro.collaborator.json.interfaces.systemadmin.remotelogin.AdminRemoteLoginOptions;

public interface AdminRemoteLoginOptionService {

    AdminRemoteLoginOptions getRemoteLoginOptions();

    AdminRemoteLoginOptions createOrEditRemoteLoginOptions(AdminRemoteLoginOptions AdminRemoteLoginOptionsReq);
}

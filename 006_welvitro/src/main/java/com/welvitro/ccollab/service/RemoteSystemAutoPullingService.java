/*
 * Contract for creating, updating and deleting auto-pulling configurations for a remote system,
 * each done on behalf of a user; create and update may throw a validation exception.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.RemoteSystemAutoPulling;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.RemoteSystemAutoPullingValidationException;

public interface RemoteSystemAutoPullingService {

  RemoteSystemAutoPulling create(User actor, String host, String username, String password, String scope, String remoteSystemToken) throws RemoteSystemAutoPullingValidationException;

  RemoteSystemAutoPulling update(User actor, int autoPullingId, String host, String username, String password, String scope) throws RemoteSystemAutoPullingValidationException;

  void delete(User actor, int id);
}

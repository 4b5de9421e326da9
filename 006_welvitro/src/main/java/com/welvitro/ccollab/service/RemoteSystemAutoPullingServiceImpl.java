/*
 * Stores auto-pulling configurations through the engine's DAO, where the host must be unique.
 * Before create or update, checkForDuplication looks up records with the same host, with any
 * trailing slash removed. It rejects the call if a record other than the one being edited matches.
 * The host is then stored in that same trimmed form.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystemAutoPulling;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.RemoteSystemAutoPullingValidationException;
import com.welvitro.ccollab.datamodel.dao.RemoteSystemAutoPullingDao;
import com.welvitro.util.Strings;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteSystemAutoPullingServiceImpl implements RemoteSystemAutoPullingService {
  
  private static final Log LOG = LogFactory.getLog(RemoteSystemAutoPullingServiceImpl.class);
  
  private final Engine engine;

  public RemoteSystemAutoPullingServiceImpl(Engine engine) {
    this.engine = engine;
  }

  private RemoteSystemAutoPullingDao dao() {
    return engine.getRemoteSystemAutoPullingDao();
  }

  @Override
  public RemoteSystemAutoPulling create(User actor, String host, String username, String password, String scope, String remoteSystemToken) throws RemoteSystemAutoPullingValidationException {
    // Passing 0 excludes only a record with id 0, so for a new entry any existing record with this
    // host is a clash.
    checkForDuplication(host, 0);
    // A null username or scope is stored as an empty string; the password and token are passed as
    // given.
    return dao().create(Strings.removeTrailingSlash(host), username == null ? "" : username, password, scope == null ? "" : scope,
        remoteSystemToken);
  }

  @Override
  public RemoteSystemAutoPulling update(User actor, int autoPullingId, String host, String username, String password, String scope) throws RemoteSystemAutoPullingValidationException {
    checkForDuplication(host, autoPullingId);
    RemoteSystemAutoPulling autoPulling = dao().find(autoPullingId);
    // An unknown id changes nothing and returns null, after the duplicate check has already run.
    if (autoPulling != null) {
      autoPulling.setHost(Strings.removeTrailingSlash(host));
      autoPulling.setUsername(username);
      autoPulling.setPassword(password);
      autoPulling.setScope(scope);
      autoPulling.save();
    }
    return autoPulling;
  }

  private void checkForDuplication(String host, int autoPullingId) throws RemoteSystemAutoPullingValidationException {
    List<RemoteSystemAutoPulling> duplicated = dao().find(Strings.removeTrailingSlash(host));
    // The record being updated is dropped from the matches, so saving it again with its own host
    // passes; e.g. updating id 4 with host "x/" when only id 4 has host "x" succeeds.
    duplicated = duplicated.stream().filter(d -> !d.getId().equals(autoPullingId)).collect(Collectors.toList());
    if (!duplicated.isEmpty()) {
      throw new RemoteSystemAutoPullingValidationException("Auto pulling configuration cannot be saved as specified repository is already used in '" + duplicated.get(0).getHost() + "'");
    }
  }

  @Override
  public void delete(User actor, int id) {
    dao().delete(id);
  }

}

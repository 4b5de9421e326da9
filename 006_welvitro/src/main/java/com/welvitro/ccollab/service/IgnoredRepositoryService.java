/*
 * Declares adding an ignored repository and listing ignored repository URLs for a kind of remote
 * system.
 */
package com.welvitro.ccollab.service;

import com.welvitro.ccollab.datamodel.IgnoredRepository;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import java.util.List;

public interface IgnoredRepositoryService {
    IgnoredRepository create(String repo);

    List<String> find(RemoteSystemToken remoteSystemToken);
}

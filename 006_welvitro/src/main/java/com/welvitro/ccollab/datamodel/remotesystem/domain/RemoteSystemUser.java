package com.welvitro.ccollab.datamodel.remotesystem.domain;

import java.util.List;

/**
 * A user of a remote system as a pull request names it.
 */
public interface RemoteSystemUser {

    /**
     * The name the remote system uses; getUsernameAliases carries the other forms.
     */
    String getUsername();

    /**
     * The names and e-mails that may identify this user in Collaborator.
     */
    List<String> getUsernameAliases();
}

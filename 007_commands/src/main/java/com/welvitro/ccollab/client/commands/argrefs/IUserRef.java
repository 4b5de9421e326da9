package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;

/**
 * Refers to a user by login, as given on the command line.
 */
public interface IUserRef {
    /**
     * In UserRefByLogin this is trimmed and never blank; match users through resolvesTo, not by
     * comparing this text.
     */
    String getRef();

    /**
     * @return true when the user is the one referred to
     */
    boolean resolvesTo(UserInfo user);
}

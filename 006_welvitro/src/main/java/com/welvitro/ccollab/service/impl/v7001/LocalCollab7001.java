package com.welvitro.ccollab.service.impl.v7001;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.service.api.v7001.NotAuthorizedException;
import com.welvitro.utils.Hashing;

/**
 * The v7001 API called from inside the server, on behalf of a user already known there (no login
 * ticket, no licence seat taken: the caller has been admitted already). How a local caller obtains
 * a login ticket is left to the hosting subclass.
 */
public abstract class LocalCollab7001 extends Collab7001
{
    private final Engine engine;
    private final User user;

    protected LocalCollab7001(Engine engine, User user)
    {
        this.engine = engine;
        this.user = user;
    }

    @Override
    protected User requireTicketedUser()
    {
        if (user == null) {
            throw new NotAuthorizedException();
        }
        return user;
    }

    /**
     * @return null when the password is the user's, else why not
     */
    @Override
    protected String checkPassword(String password)
    {
        final String hash = password == null ? Hashing.MD5_EMPTY : Hashing.getMD5Ascii(password);
        if (hash.equalsIgnoreCase(requireTicketedUser().getPasswordHash())) {
            return null;
        }
        return "Invalid password";
    }

    @Override
    protected Engine getEngine()
    {
        return engine;
    }
}

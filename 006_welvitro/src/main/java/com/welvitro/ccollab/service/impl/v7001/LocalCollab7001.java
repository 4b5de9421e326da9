package com.welvitro.ccollab.service.impl.v7001;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LoginTicket;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.service.api.v7001.NotAuthorizedException;
import com.welvitro.utils.Hashing;

/**
 * The v7001 API called from inside the server, on behalf of a user already known there (no login
 * ticket, no licence seat taken: the caller has been admitted already; Collab7001 skips its JSON
 * API licence check for this class). Final, so no remote endpoint can inherit that exemption.
 */
public final class LocalCollab7001 extends Collab7001
{
    private final Engine engine;
    private final User user;

    public LocalCollab7001(Engine engine, User user)
    {
        this.engine = engine;
        this.user = user;
    }

    @Override
    protected User requireTicketedUser()
    {
        // The constructor accepts a null user. Every call that needs the user then fails here.
        if (user == null) {
            throw new NotAuthorizedException();
        }
        return user;
    }

    /**
     * @return null when the password is the user's, else why not
     */
    @Override
    public String checkPassword(String password)
    {
        // A null password is compared with Hashing.MD5_EMPTY. Hex case is ignored in the
        // comparison.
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

    /**
     * The login ticket of this API's user, after checking the password; an unexpired ticket of
     * the user is reused, else one is made with the server's ticket lifetime.
     *
     * @throws NotAuthorizedException when the login is not this API's user or the password is wrong
     */
    @Override
    public String getLoginTicket(String login, String password)
    {
        User self = requireTicketedUser();
        // The login must match exactly, case included. This API acts only for its own user.
        if (login == null || !login.equals(self.getLogin())) {
            throw new NotAuthorizedException("Local API calls are made for " + self.getLogin() + " only");
        }
        String whyNot = checkPassword(password);
        if (whyNot != null) {
            throw new NotAuthorizedException(whyNot);
        }
        LoginTicket ticket = engine.loginTicketFindByUser(self);
        // A missing or expired ticket is replaced by a new one with the server's configured
        // lifetime.
        if (ticket == null || ticket.isExpired()) {
            ticket = engine.loginTicketCreate(self, engine.getSystemGlobals().getLoginTicketTtlSeconds());
        }
        return ticket.getUid();
    }
}

package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.lang.StringUtils;

/**
 * A user given by login; logins are compared ignoring case.
 */
public class UserRefByLogin implements IUserRef {
    private final String login;

    public UserRefByLogin(String login) throws ConversionException {
        // Null, empty and whitespace-only logins fail here, so the stored login is never blank.
        if (StringUtils.isBlank(login)) {
            throw new ConversionException("A user login must not be blank");
        }
        this.login = login.trim();
    }

    public String getRef() {
        return login;
    }

    public boolean resolvesTo(UserInfo user) {
        // A null user or another login gives false; " Bob " matches a user with login "bob".
        return user != null && login.equalsIgnoreCase(user.getLogin());
    }

    @Override
    public String toString() {
        return login;
    }
}

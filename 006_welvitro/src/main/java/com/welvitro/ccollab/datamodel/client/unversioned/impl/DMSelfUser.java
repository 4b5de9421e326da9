/*
 * Extends the shared user model with fields for the current user: email, guid, login, and whether
 * the user is an administrator or may create projects. The protected constructor hands the common
 * data to DMUser and stores the extra values, which the getters return unchanged. toString nests
 * the parent's text under "super()" before listing these fields. The private no-argument
 * constructor leaves every added field at its default.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.unversioned.ISelfUser;
import com.welvitro.util.ToStringBuilder;

/**
 * Data model class used to represent a Self User
 *
 */
public class DMSelfUser extends DMUser implements ISelfUser
{
    private String email;
    private String guid;
    private String login;
    private boolean isAdministrator;
    private boolean isAllowedToCreateProjects;

    private DMSelfUser()
    {
    }

    protected DMSelfUser(
            DMUser.InitData superInitData,
            String email,
            String guid,
            String login,
            boolean isAdministrator,
            boolean isAllowedToCreateProjects)
    {
        super(superInitData);
        this.email = email;
        this.guid = guid;
        this.login = login;
        this.isAdministrator = isAdministrator;
        this.isAllowedToCreateProjects = isAllowedToCreateProjects;
    }

    @Override
    public String getEmail()
    {
        return email;
    }

    @Override
    public String getGuid()
    {
        return guid;
    }

    @Override
    public String getLogin()
    {
        return login;
    }

    @Override
    public boolean isAdministrator()
    {
        return isAdministrator;
    }

    @Override
    public boolean isAllowedToCreateProjects()
    {
        return isAllowedToCreateProjects;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("super()", super.toString());
        builder.append("email", email);
        builder.append("guid", guid);
        builder.append("login", login);
        builder.append("isAdministrator", isAdministrator);
        builder.append("isAllowedToCreateProjects", isAllowedToCreateProjects);
        return builder.toString();
    }
}

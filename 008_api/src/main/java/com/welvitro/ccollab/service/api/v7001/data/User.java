package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;

/**
 * A user as seen by API clients.
 */
public class User implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 0 until set.
     */
    private int id;
    private String fullName;
    private String login;
    /**
     * The date and time patterns are kept as strings; nothing here parses or checks them.
     */
    private String dateFormatPattern;
    private String timeFormatPattern;
    /**
     * False until set.
     */
    private boolean administrator;
    /**
     * Null until set.
     */
    private String email;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getFullName()
    {
        return fullName;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public String getDateFormatPattern()
    {
        return dateFormatPattern;
    }

    public void setDateFormatPattern(String dateFormatPattern)
    {
        this.dateFormatPattern = dateFormatPattern;
    }

    public String getTimeFormatPattern()
    {
        return timeFormatPattern;
    }

    public void setTimeFormatPattern(String timeFormatPattern)
    {
        this.timeFormatPattern = timeFormatPattern;
    }

    public boolean isAdministrator()
    {
        return administrator;
    }

    public void setAdministrator(boolean administrator)
    {
        this.administrator = administrator;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }
}

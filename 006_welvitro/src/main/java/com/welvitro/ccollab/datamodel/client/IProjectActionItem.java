/*
 * Describes a project row with link, text, status, title, creator, role and creation date;
 * extending Comparable lets lists of these be sorted by their natural order.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.Date;

public interface IProjectActionItem extends Comparable<IProjectActionItem>
{
    public String getRelativeUrl();

    public Integer getId();

    public String getProjectText();

    public String getProjectStatus();

    public String getProjectTitle();

    public String getCreatorText();

    public ProjectUserStatus getRole();

    public Boolean isCreatorCurrentUser();

    public Boolean isTerminal();

    public Date getCreationDate();

    public String getCreationDateString();
}

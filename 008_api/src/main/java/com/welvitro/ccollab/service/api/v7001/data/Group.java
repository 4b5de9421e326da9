package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;

/**
 * A group of users, with its depth in the group hierarchy.
 */
public class Group implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; nothing here checks it.
     */
    private String guid;
    private String title;
    private String description;
    /**
     * The three flags are independent and all false until set.
     */
    private boolean associableWithReviews;
    private boolean reviewPool;
    private boolean active;
    /**
     * Depth in the hierarchy; GroupsList relies on it to show nesting, and nothing here checks its
     * range.
     */
    private int level;

    public String getGuid()
    {
        return guid;
    }

    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isAssociableWithReviews()
    {
        return associableWithReviews;
    }

    public void setAssociableWithReviews(boolean associableWithReviews)
    {
        this.associableWithReviews = associableWithReviews;
    }

    public boolean isReviewPool()
    {
        return reviewPool;
    }

    public void setReviewPool(boolean reviewPool)
    {
        this.reviewPool = reviewPool;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

}

/*
 * Describes one commit: id, author, hash, date and date text, message, status and a visible flag,
 * filled by its constructor or through the Convert annotations. Equality and hashing use only the
 * full stored hash.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.Date;
import java.util.Objects;

/** Details for a single Commit in a DMReviewSummaryChangelist
 */
@Convertible
public class DMReviewSummaryChange implements IReviewSummaryChange {
    @Convert
    private Integer id;
    @Convert
    private String author;
    @Convert
    private String hash;
    @Convert
    private Date date;
    @Convert
    private String dateString;
    @Convert
    private String message;
    @Convert
    private String status;
    @Convert
    private boolean visible;

    public DMReviewSummaryChange()
    {
    }

    public DMReviewSummaryChange(Integer id, String author, String hash, Date date, String dateString, String message, String status, boolean visible)
    {
        this.id = id;
        this.author = author;
        this.hash = hash;
        this.date = date;
        this.dateString = dateString;
        this.message = message;
        this.status = status;
        this.visible = visible;
    }

    public Integer getId()
    {
        return id;
    }

    public String getAuthor()
    {
        return author;
    }

    /**
     * Cuts hashes longer than ten characters down to their first 11 characters; a 40-character
     * hash returns 11, while a 10-character or null hash is returned as is. The stored field keeps
     * the full value, which equals uses.
     */
    public String getHash(){return hash != null && hash.length() > 10 ? hash.substring(0, 11): hash; }

    public Date getDate()
    {
        return date;
    }

    public String getDateString()
    {
        return dateString;
    }

    public String getComment()
    {
        return message;
    }

    public String getStatus()
    {
        return status;
    }

    public boolean isVisible()
    {
        return visible;
    }

    @Override
    public String toString()
    {
        ToStringBuilder b = new ToStringBuilder(this);
        b.append("id", id);
        b.append("author", author);
        b.append("hash", hash);
        b.append("date", date);
        b.append("message", message);
        b.append("status", status);

        return b.toString();
    }

    /**
     * Two changes are equal only when the other's hash is non-null and matches this one's, so a
     * change with a null hash equals nothing, not even itself; every other field is ignored.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof DMReviewSummaryChange) {
            DMReviewSummaryChange that = (DMReviewSummaryChange) other;
            result = (that.hash != null && that.hash.equals(this.hash));
        }
        return result;
    }

    /**
     * Hashes the same single field that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(hash);
    }
}

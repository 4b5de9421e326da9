/*
 * Read-only value for one user notification as sent to the client. It holds an identifier, a
 * creation date already formatted as text, a title, a body, a link with its label and a read flag.
 * The public constructor or serialization sets every field once, and the class has no setters.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IUserNotification;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

@Convertible
public class DMUserNotification implements IUserNotification, IsSerializable {
    @Convert
    private Integer id;
    @Convert
    private String creationDateFormatted;
    @Convert
    private String title;
    @Convert
    private String text;
    @Convert
    private String link;
    @Convert
    private String linkTitle;
    @Convert
    private boolean isRead;

    /**
     * Kept for GWT RPC, which needs a no-argument constructor; it leaves every field null or
     * false.
     */
    @SuppressWarnings("unused")
    private DMUserNotification() {
    }

    /**
     * In the argument list link comes before linkTitle, so callers must keep the two strings in
     * that order.
     */
    public DMUserNotification(final Integer id, final String creationDateFormatted,
                              final String title, final String text,
                              final String link,final String linkTitle,
                              final boolean isRead) {
        this.id = id;
        this.creationDateFormatted = creationDateFormatted;
        this.title = title;
        this.text = text;
        this.link = link;
        this.isRead = isRead;
        this.linkTitle = linkTitle;
    }

    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public String getCreationDateFormatted() {
        return this.creationDateFormatted;
    }

    @Override
    public String getTitle() { return this.title; }

    @Override
    public String getLinkTitle() {
        return this.linkTitle;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getLink() {
        return this.link;
    }

    @Override
    public boolean isRead() {
        return this.isRead;
    }

    /**
     * Labels the formatted date as creationDate and quotes the string fields, so a null string
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "DMUserNotification{" +
                "id=" + id +
                ", creationDate=" + creationDateFormatted +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", link='" + link + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}

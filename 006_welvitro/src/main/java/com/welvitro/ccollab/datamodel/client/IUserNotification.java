/*
 * Read-only view of a notification's id, formatted creation date, title, text, link and read flag.
 */
package com.welvitro.ccollab.datamodel.client;

public interface IUserNotification
{
	Integer getId();

	String getCreationDateFormatted();

	String getTitle();

	String getText();

	String getLink();

	String getLinkTitle();

	boolean isRead();
}

package com.welvitro.ccollab.datamodel;

/**
 * Delivers notifications outside the application, e.g. by e-mail.
 */
public interface INotifier
{
	/**
	 * @param notif        the notification just created
	 * @param sendImmediately deliver now rather than with the next batch of notifications
	 */
	void sendNotification( Notification notif, boolean sendImmediately );
}

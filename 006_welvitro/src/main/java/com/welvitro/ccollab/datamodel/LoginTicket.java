/*
 * Wraps a LoginTicketData record and answers expiry questions from its creation time and
 * time-to-live. Validity is checked both against the ticket's own lifetime and against the
 * system-wide ticket lifetime from the engine globals.
 */
package com.welvitro.ccollab.datamodel;

import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

public final class LoginTicket extends EngineObjectBase<LoginTicket, LoginTicketData> {

	public LoginTicket(Engine engine, LoginTicketData data) {
		super(engine, data);
	}

	public String getUid() {
		return this.data.uid;
	}

	public String getUsername() {
		return this.data.username;
	}

	public boolean isExpired() {
		// A negative own lifetime marks the ticket as expired, whatever its creation time.
		if (this.data.timeToLiveSeconds < 0)
			return true;
		int timeToExpireSecs = getEngine().getSystemGlobals().getLoginTicketTtlSeconds();
		Date now = new Date();
		// Either limit can expire the ticket, and a zero disables that limit. For example, a
		// ticket created at 10:00 with a system limit of 3600 and its own limit of 0 is expired
		// after 11:00.
		return isExpired(now, timeToExpireSecs) || isExpired(now, this.data.timeToLiveSeconds);
	}

	public Date getCreationDate() {
		return this.data.creationInstant;
	}

	public void setCreationDate(Date date) {
		this.data.creationInstant = date;
	}

	/**
	 * @param now
	 * @param timeToExpireSecs
	 *            0 means forever
	 */
	private boolean isExpired(Date now, int timeToExpireSecs) {
		if (timeToExpireSecs == 0) {
			return false;
		}
		// Exactly at the expiration instant the ticket still counts as valid, because before() is
		// strict.
		Date expiration = DateUtils.addSeconds(this.data.creationInstant, timeToExpireSecs);
		if (expiration.before(now)) {
			return true;
		}
		return false;
	}

	public void setTimeToLiveSeconds(int seconds) {
		this.data.timeToLiveSeconds = seconds;
	}

	public Long getSecsToLive(Long ttl) {
		if (ttl == null) {
			return null; // ticket never expires
		} else {
			// The value is in milliseconds. Integer division truncates toward zero, and the result
			// turns negative once the ticket is past its lifetime.
			long expiresAt = getCreationDate().getTime() + ttl * 1000;
			long currDate = new Date().getTime();
			return (expiresAt - currDate) / 1000;
		}
	}

	public LoginTicketSource getSource() {
		// Parses the stored name. It throws IllegalArgumentException when the stored text matches
		// no constant.
		return LoginTicketSource.valueOf(this.data.source);
	}

	public String getRefreshToken() {
		return this.data.refreshToken;
	}

	public boolean isCollaborator() {
		return LoginTicketSource.COLLABORATOR.equals(getSource());
	}
}

/*
 * Persistent fields of a login ticket, their per-field validators, and a small builder for lookup
 * criteria by username or uid. Tickets are filled in through an initialize overload. That overload
 * stamps the current UTC time as the creation instant, and LoginTicket later measures expiry from
 * that instant.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Maps;
import com.welvitro.ccollab.datamodel.annotation.LooseConsistency;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.utils.Hashing;

import java.util.Date;
import java.util.Map;

final class LoginTicketData extends DataObjectBase<LoginTicket, LoginTicketData> {
	private static final int INITIAL_DATABASE_VERSION = 613;
	private static final int DEFAULT_TTL_SECONDS = 0; // forever

	/**
	 * Until initialize runs, the creation instant is the engine's minimum database date.
	 */
	public Date creationInstant = Engine.MIN_DATABASE_DATE;
	public String uid = "";
	public String username = "";
    public String source = "";
    public String refreshToken = "";

	@LooseConsistency
	public Integer timeToLiveSeconds = DEFAULT_TTL_SECONDS;

	public LoginTicketData() {
	}

	/**
	 * Creates a ticket that never expires, with a newly generated uid and COLLABORATOR as its
	 * source.
	 */
	public void initialize(String username) {
		initialize(username, DEFAULT_TTL_SECONDS);
	}

	public void initialize(String username, int timeToLiveSeconds) {
		this.uid = Hashing.getGuid();
		setUsername(username);
		setTimeToLiveSeconds(timeToLiveSeconds);
		this.creationInstant = UtcDateUtils.UTC();
		setSource(LoginTicketSource.COLLABORATOR);
	}

    /**
     * Used for tickets with an explicit source. A null uid is replaced by a generated GUID, and a
     * null or empty refresh token is stored as an empty string.
     */
    public void initialize(String username, int timeToLiveSeconds, String uid, LoginTicketSource source, String refreshToken) {
        setUid(uid);
        setUsername(username);
        setTimeToLiveSeconds(timeToLiveSeconds);
        setSource(source);
        setRefreshToken(refreshToken);
        this.creationInstant = UtcDateUtils.UTC();
    }
    
	LoginTicketData setRefreshToken(String refreshToken) {
		this.refreshToken = Strings.isNullOrEmpty(refreshToken) ? "" : refreshToken;
		return this;
	}

	LoginTicketData setUsername(String username) {
		this.username = username;
		return this;
	}

	LoginTicketData setUid(String uid) {
		this.uid = uid == null ? Hashing.getGuid() : uid;
		return this;
	}

	LoginTicketData setTimeToLiveSeconds(int timeToLiveSeconds) {
		this.timeToLiveSeconds = timeToLiveSeconds;
		return this;
	}

	LoginTicketData setSource(LoginTicketSource source) {
		// Stores the constant's name, which LoginTicket.getSource turns back into the enum with
		// valueOf. Passing null throws NullPointerException here.
		this.source = source.name();
		return this;
	}


	@Override
	public void getValidators(Map<String, DataValidator> validators) {
		super.getValidators(validators);
		// setSince ties each rule to a database version. The source and refreshToken rules start
		// at 900, while the other fields start at INITIAL_DATABASE_VERSION.
		validators.put("uid", new DataValidator(0, 1500, 8).setSince(INITIAL_DATABASE_VERSION));
		validators.put("username", new DataValidator(2, 64).setSince(INITIAL_DATABASE_VERSION));
		validators.put("creationInstant", new DataValidator(0, Integer.MAX_VALUE).setSince(INITIAL_DATABASE_VERSION));
		validators.put("timeToLiveSeconds", new DataValidator(-1, Integer.MAX_VALUE).setSince(INITIAL_DATABASE_VERSION));
		validators.put("source", new DataValidator(0, 64).setSince(900));
        validators.put("refreshToken", new DataValidator(0, 64).setSince(900));
	}

	// / Returns a new criteria builder object
	static QueryCriteria newQueryCriteria() {
		return new QueryCriteria();
	}

	// / Criteria object for finding a token
	static class QueryCriteria {

		Map<String, Object> criteria = Maps.newHashMap();

		private QueryCriteria() {
		}

		QueryCriteria setUsername(String username) {
			criteria.put("username", username);
			return this;
		}

		QueryCriteria setUid(String uid) {
			criteria.put("uid", uid);
			return this;
		}

		/**
		 * Returns the live map, not a copy, so further setter calls change a map already handed
		 * out.
		 */
		Map<String, Object> build() {
			return criteria;
		}
	}
}

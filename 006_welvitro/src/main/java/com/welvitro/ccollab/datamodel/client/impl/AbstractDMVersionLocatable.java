/*
 * Base class for items that record who created them and when, both as a Date and as three
 * preformatted strings. The creator is held only as an id and resolved on demand against a
 * conversation provider attached after construction through initBackReferences; for a positive id,
 * getCreator returns null until that provider is set.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IConversationProvider;
import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.Date;

@Convertible
public abstract class AbstractDMVersionLocatable implements IsSerializable {
	@Convert
	private Integer creatorId;

	@Convert
	protected Date creationDate;
    @Convert
    protected String creationDateTimeString;
    @Convert
    protected String creationDateString;
    @Convert
    protected String creationTimeString;

	/**
	 * GwtTransient, so it is not part of GWT RPC serialization and stays null until
	 * initBackReferences sets it.
	 */
	@GwtTransient
	private IConversationProvider conversationProvider;

	protected AbstractDMVersionLocatable(InitData initData) {
		creatorId = initData.creatorId;
		creationDate = initData.creationDate;
        creationDateTimeString = initData.creationDateTimeString;
        creationDateString = initData.creationDateString;
        creationTimeString = initData.creationTimeString;
	}

	protected AbstractDMVersionLocatable() {
		creatorId = null;
		creationDate = null;
        creationDateTimeString = null;
        creationDateString = null;
        creationTimeString = null;
	}


	/**
	 * Abstract levels hold a parent reference that is specific to the sub api levels
	 * @param conversationProvider
	 */
	protected void initBackReferences(IConversationProvider conversationProvider){
		// Only stores the reference; creator lookups depend on it.
		this.conversationProvider = conversationProvider;
	}

	public IConversationProvider getConversationProvider() {
		return this.conversationProvider;
	}

	int getCreatorId() {
		return creatorId;
	}

	/**
	 * @return the creator as found in the conversation provider, or null if it cannot be resolved.
	 */
	public IUser getCreator() {
		// Only a positive id is looked up. A review provider resolves it with getUser and a
		// project provider with getContributingUser; any other or missing provider yields null.
		// Example: id 42 with a review provider returns that provider's contributor with id 42, or
		// null if absent.
		if (this.creatorId > 0) {
			if (this.conversationProvider instanceof AbstractDMReviewConversationProvider) {
				return ((AbstractDMReviewConversationProvider)this.conversationProvider).getUser(this.creatorId);
			} else if (conversationProvider instanceof AbstractDMProjectConversationProvider){
			   return ((AbstractDMProjectConversationProvider)this.conversationProvider).getContributingUser(this.creatorId);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public Date getCreationDate() {
		return creationDate;
	}

    public String getCreationDateTimeString() {
        return creationDateTimeString;
    }

    public String getCreationDateString() {
        return creationDateString;
    }

    public String getCreationTimeString() {
        return creationTimeString;
    }

    @Override
	public String toString(){
		// Only the creator id and Date appear; the three formatted strings are left out.
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("creatorId", creatorId);
		builder.append("creationDate", creationDate);
		return builder.toString();
	}

	/**
	 * Copies all five creation fields into a new InitData, matching the protected constructor.
	 */
	protected InitData getInitData() {
		return new InitData(creatorId, creationDate, creationDateTimeString, creationDateString, creationTimeString);
	}

	/**
	 * Immutable holder for the creator id, creation Date and its three formatted forms.
	 */
	public static class InitData {
		private final Integer creatorId;
		private final Date creationDate;
        private final String creationDateTimeString;
        private final String creationDateString;
        private final String creationTimeString;

		public InitData(Integer creatorId, Date creationDate, String creationDateTimeString,
                        String creationDateString, String creationTimeString) {
			this.creatorId = creatorId;
			this.creationDate = creationDate;
            this.creationDateTimeString = creationDateTimeString;
            this.creationDateString = creationDateString;
            this.creationTimeString = creationTimeString;
		}
	}
}

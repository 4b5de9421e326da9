/*
 * Models a project's summary: status, name, general info, participants, reviews and an overall
 * conversation. It is sent to the client and merged with newer snapshots from the server. After
 * deserialization, initAfterDeserialize points each child back at this summary. updateFrom then
 * copies changed values from a fresh snapshot and collects IUpdate objects, some built here and
 * some returned by the children's own updateFrom methods. Listeners hear about changes only when
 * the caller runs those updates. Project-level conversation lookups return empty or null results,
 * and only the overall conversation is exposed.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.ICustomField;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IProjectConversation;
import com.welvitro.ccollab.datamodel.client.IProjectSummary;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.ProjectStatus;
import com.welvitro.ccollab.datamodel.client.listener.IProjectSummaryListener;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ArrayLists;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Convertible
public class DMProjectSummary extends AbstractDMProjectConversationProvider implements IProjectSummary, IsSerializable, InitAfterDeserialize {

	/**
	 * GWT RPC does not serialize this field, so listeners must be registered again on a
	 * deserialized instance.
	 */
	@GwtTransient
	private final ListenerList<IProjectSummaryListener> listeners = new ListenerList<>();

	@Convert
	private int projectId;

	@Convert
	private ProjectStatus status;

	@Convert
	private Boolean allowedToBeCompleted;

	@Convert
	private String updateToken;

	@Convert
	protected Integer refreshInterval;

	@Convert
	private String name;

	@Convert
	private DMProjectGeneralInfo generalInfo;

	@Convert
	private List<DMProjectParticipant> participants;

	@Convert
	private DMProjectReviews reviews;

	@Convert
	protected DMProjectConversation overallConversation;

	/**
	 * Bundles every constructor argument. Because the class is nested, the summary constructor
	 * reads its private fields directly.
	 */
	public static class InitData {
		private final int projectId;
		private final ProjectStatus status;
		private final Boolean allowedToBeCompleted;
		private final String updateToken;
		private final Integer refreshInterval;
		private final String name;
		private final DMProjectGeneralInfo generalInfo;
		private final List<DMProjectParticipant> participants;
		private final DMProjectReviews reviews;
		private final DMProjectConversation overallConversation;

		public InitData(int projectId, ProjectStatus status, Boolean allowedToBeCompleted, String updateToken, Integer refreshInterval,
										String name, DMProjectGeneralInfo generalInfo, List<DMProjectParticipant> participants, DMProjectReviews reviews, DMProjectConversation overallConversation) {
			this.projectId = projectId;
			this.status = status;
			this.allowedToBeCompleted = allowedToBeCompleted;
			this.updateToken = updateToken;
			this.refreshInterval = refreshInterval;
			this.name = name;
			this.generalInfo = generalInfo;
			this.participants = participants;
			this.reviews = reviews;
			this.overallConversation = overallConversation;
		}
	}

	/**
	 * GWT serialization uses this constructor, and the framework then fills the fields; the
	 * explicit zero and null values are only placeholders until that happens.
	 */
	@SuppressWarnings("unused")
	protected DMProjectSummary() {
		super();
		projectId = 0;
		updateToken = null;
		name = null;
		generalInfo = null;
		participants = null;
		reviews = null;
	}

	public DMProjectSummary(InitData initData) {
		// The participants list is cast to ArrayList, so it must be an ArrayList or null,
		// otherwise a ClassCastException is thrown. The same list instance goes to both the
		// superclass and this class.
		super(new AbstractDMProjectConversationProvider.InitData(initData.projectId, initData.refreshInterval, (ArrayList<DMProjectParticipant>) initData.participants, "", "", ""));
		projectId = initData.projectId;
		status = initData.status;
		allowedToBeCompleted = initData.allowedToBeCompleted;
		updateToken = initData.updateToken;
		refreshInterval = initData.refreshInterval;
		name = initData.name;
		generalInfo = initData.generalInfo;
		participants = initData.participants;
		reviews = initData.reviews;
		overallConversation = initData.overallConversation;
	}

	@Override
	public void initAfterDeserialize() {
		if (generalInfo != null) {
			generalInfo.initBackReferences(this);
		}
		if (participants != null) {
			for (DMProjectParticipant participant : participants) {
				if (participant != null) {
					participant.initBackReferences(this);
				}
			}
		}
		if (overallConversation != null) {
			overallConversation.initBackReferences(this);
		}
		if (reviews != null) {
			reviews.initBackReferences(this);
		}
	}

	/**
	 * Takes changes from a newer snapshot and returns IUpdate objects that notify listeners only
	 * when the caller runs them. other must be non-null. generalInfo and overallConversation here
	 * must also be non-null whenever the matching field in other is. Each anonymous IUpdate reads
	 * its field when it runs, not when it is built, so an update run after a second updateFrom
	 * reports the newer value.
	 */
	public ArrayList<IUpdate> updateFrom(DMProjectSummary other) {
		final ArrayList<IUpdate> updates = Lists.newArrayList();

		// A null in other means unchanged, so this method can never clear name, status or
		// allowedToBeCompleted.
		if (other.name != null && !Objects.equals(name, other.name)) {
			name = other.name;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (IProjectSummaryListener listener : listeners.getListeners()) {
						listener.nameChanged(DMProjectSummary.this, name);
					}
				}
			});
		}

		if (other.status != null && !Objects.equals(status, other.status)) {
			status = other.status;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (IProjectSummaryListener listener : listeners.getListeners()) {
						listener.statusChanged(DMProjectSummary.this, status);
					}
				}
			});
		}

		if (other.allowedToBeCompleted != null && !Objects.equals(allowedToBeCompleted, other.allowedToBeCompleted)) {
			allowedToBeCompleted = other.allowedToBeCompleted;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (IProjectSummaryListener listener : listeners.getListeners()) {
						listener.allowedToBeCompletedChanged(DMProjectSummary.this, allowedToBeCompleted);
					}
				}
			});
		}

		// Child objects update themselves, and their IUpdate lists are appended here in field
		// order: summary fields, general info, participants, reviews, then conversation.
		if (other.generalInfo != null) {
			updates.addAll(generalInfo.updateFrom(other.generalInfo));
		}

		if (other.participants != null) {
			// DmUtils.update receives two callbacks. The first sets back references on the
			// participants it passes as added right away, before any IUpdate runs, and then
			// returns the IUpdate for participantsAdded. The second returns the IUpdate for
			// participantsRemoved.
			updates.addAll(DmUtils.update(participants, other.participants,
					addedParticipants -> {
						// init the back references of the added participants
						for (DMProjectParticipant addedParticipant : addedParticipants) {
							addedParticipant.initBackReferences(this);
						}

						return () -> {
							for (IProjectSummaryListener listener : listeners.getListeners()) {
								listener.participantsAdded(this, addedParticipants);
							}
						};
					},

					removedParticipants -> () -> {
						for (IProjectSummaryListener listener : listeners.getListeners()) {
							listener.participantsRemoved(this, removedParticipants);
						}
					})
			);
		}

		// Reviews are replaced only when the action item count differs. With the same count the
		// existing object is updated in place. reviews must be non-null here, and the replacement's back
		// reference is not set by this method.
		if (other.reviews != null && reviews.getActionItems().size() != other.reviews.getActionItems().size()) {
			reviews = other.reviews;
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (IProjectSummaryListener listener : listeners.getListeners()) {
						listener.projectReviewsChanged(DMProjectSummary.this);
					}
				}
			});
		} else if (other.reviews != null) {
			updates.addAll(reviews.updateFrom(other.reviews));
		}

		if (other.overallConversation != null) {
			updates.addAll(overallConversation.updateFrom(other.overallConversation));
		}

		// Unlike the fields above, updateToken is taken as is on every call, even when the
		// incoming value is null.
		updateToken = other.updateToken;

		return updates;
	}

	public String getUpdateToken() {
		return updateToken;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ProjectStatus getStatus() {
		return status;
	}

	@Override
	public boolean allowedToBeCompleted() {
		// Unboxes the Boolean, so this throws NullPointerException while allowedToBeCompleted is
		// null.
		return allowedToBeCompleted;
	}

	@Override
	public DMProjectGeneralInfo getGeneralInfo() {
		return generalInfo;
	}

	@Override
	public List<DMProjectParticipant> getParticipants() {
		return participants;
	}

	@Override
	public DMProjectReviews getReviews() {
		return reviews;
	}

	@Override
	public void setParticipants(List<DMProjectParticipant> participants) {
		this.participants = participants;
	}

	@Override
	public int getProjectId() {
		return projectId;
	}

	@Override
	public IProjectConversation getOverallConversation() {
		return overallConversation;
	}

	@Override
	public ArrayList<? extends IConversation> getConversations() {
		// project level conversations are not supported
		return ArrayLists.emptyArrayList();
	}

	@Override
	public IConversation getConversation(IVersion version, ILocator locator) {
		// project level conversations are not supported
		return null;
	}

	@Override
	public IConversation getConversation(QualifiedLocator locator) {
		// project level conversations are not supported
		return null;
	}

	@Override
	public String getWhyNotAllowedToCreateComment() {
		return null;
	}

	@Override
	public String getWhyNotAllowedToCreateDefect() {
		return null;
	}

	@Override
	public String getWhyNotAllowedToUploadContent() {
		return null;
	}

	/**
	 * Returns null rather than the empty list that getConversations returns, so callers must check
	 * for null.
	 */
	@Override
	public ArrayList<? extends ICustomField> getDefectCustomFields() {
		// project level conversations are not supported
		return null;
	}

	@Override
	public boolean allowsNewConversations() {
		// all project summaries can have overall conversations
		return true;
	}

	@Override
	public String getReviewOverview() {
		return null;
	}

	public int getRefreshIntrval() {
		// Unboxes the Integer, so this throws NullPointerException while refreshInterval is null.
		return refreshInterval;
	}

	@Override
	public void addProjectSummaryListener(IProjectSummaryListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeProjectSummaryListener(IProjectSummaryListener listener) {
		listeners.remove(listener);
	}

	@Override
	public int getId() {
		// Returns the same value as getProjectId.
		return projectId;
	}

	/**
	 * Scans the list linearly and returns the first participant with a matching id, or null if
	 * there is none; participants must be non-null.
	 */
	public DMProjectParticipant getUser(int userId) {
		for (DMProjectParticipant user : getParticipants()) {
			if (user.getUserId() == userId) {
				return user;
			}
		}

		return null;
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("super()", super.toString());
		builder.append("status", status);
		builder.append("allowedToBeCompleted", allowedToBeCompleted);
		builder.append("updateToken", updateToken);
		builder.append("refreshInterval", refreshInterval);
		builder.append("name", name);
		builder.append("generalInfo", generalInfo);
		builder.append("participants", participants);
		builder.append("reviews", reviews);

		return builder.toString();
	}

}

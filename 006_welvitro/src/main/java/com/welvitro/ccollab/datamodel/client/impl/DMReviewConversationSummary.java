/*
 * Holds one conversation's summary flags, its overall thread state and a map from user id to
 * per-user thread state, and merges a newer copy of the same summary into itself. updateFrom
 * changes the fields at once but returns deferred IUpdate actions, which notify the general
 * listeners or the per-participant state listeners only when run. The listener registries and the
 * file back-reference are GWT-transient, and getFile returns null until initBackReferences sets
 * the file.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IConversationSummary;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewParticipant;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryListener;
import com.welvitro.ccollab.datamodel.client.listener.IConversationSummaryStateListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ListenerMultiMap;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("GwtInconsistentSerializableClass")
@Convertible
public class DMReviewConversationSummary extends AbstractDMReviewConversation implements IConversationSummary, IUpdateable<DMReviewConversationSummary>, IsSerializable {
	/**
	 * Excluded from GWT RPC serialization, like the other GwtTransient fields, so it is absent
	 * after a round trip until initBackReferences sets it again.
	 */
	@GwtTransient
	private DMReviewSummaryFile file;

	@GwtTransient
	private int firstEntryId;

	@GwtTransient
	private final ListenerList<IConversationSummaryListener> listeners = new ListenerList<>();

	@GwtTransient
	private final ListenerMultiMap<IReviewParticipant, IConversationSummaryStateListener> stateListeners = ListenerMultiMap.create();

	@Convert
	private ILocator locator;

	@Convert
	private boolean isUnread;

	@Convert
	private UserThreadState state;

	@Convert(since = 7010)
	private boolean containsUserComment;

	@Convert(since = 13000)
	private boolean conversionCommentsOnly;

	@Convert(since = 13700)
	private int latestCommentVersion;

	/**
	 * Per-user thread states keyed by user id; updateFrom mutates this map in place, and getStates
	 * hands out the same live instance.
	 */
	@Convert
	private HashMap<Integer, UserThreadState> states;

	/**
	 * GWT RPC needs a no-argument constructor for IsSerializable types, so this private one must
	 * stay.
	 */
	@SuppressWarnings("UnusedDeclaration")
	private DMReviewConversationSummary() {
	}

	/**
	 * Stores the given states map by reference, not as a copy; copy() passes in a fresh map so
	 * that two summaries never share one.
	 */
	public DMReviewConversationSummary(AbstractDMReviewConversation.InitData superInitData, ILocator locator, boolean isUnread, boolean containsUserComment, boolean conversionCommentsOnly, int latestCommentVersion, UserThreadState state, HashMap<Integer, UserThreadState> states, int firstEntryId) {
		super(superInitData);

		this.locator = locator;
		this.isUnread = isUnread;
		this.state = state;
		this.states = states;
		this.containsUserComment = containsUserComment;
		this.conversionCommentsOnly = conversionCommentsOnly;
		this.latestCommentVersion = latestCommentVersion;
		this.firstEntryId = firstEntryId;
	}

	protected void initBackReferences(DMReviewSummaryFile file) {
		this.file = file;
	}

	/**
	 * Update this conversation summary with all changes from the given conversation summary.
	 *
	 * @param other The conversation summary to update from. Must not be {@code null}.
	 * @return A list of {@link IUpdate} items.
	 */
	@Override
	public ArrayList<IUpdate> updateFrom(final DMReviewConversationSummary other) {
		if (other == null) {
			throw new IllegalArgumentException("updateFrom(null) not valid.");
		}

		// Collects deferred notifications; nothing is sent to listeners until the caller runs
		// them.
		final ArrayList<IUpdate> updates = Lists.newArrayList();

		if (other.isUnread != isUnread) {
			isUnread = other.isUnread;

			// The action reads the field when it runs, not when it is created, so it reports
			// whatever value isUnread holds at that moment.
			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (final IConversationSummaryListener listener : listeners.getListeners()) {
						listener.unreadStateChanged(DMReviewConversationSummary.this, isUnread);
					}
				}
			});
		}

		if (other.containsUserComment != containsUserComment) {
			containsUserComment = other.containsUserComment;

			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (final IConversationSummaryListener listener : listeners.getListeners()) {
						listener.containsUserCommentChanged(DMReviewConversationSummary.this, containsUserComment);
					}
				}
			});
		}

		// A null incoming state is treated as "no information" and leaves the current state
		// untouched, with no event.
		if (other.state != null && !other.state.equals(this.state)) {
			this.state = other.state;

			updates.add(new IUpdate() {
				@Override
				public void run() {
					for (final IConversationSummaryListener listener : listeners.getListeners()) {
						listener.stateChanged(DMReviewConversationSummary.this, state);
					}
				}
			});
		}

		// Requires this summary's own states map to be non-null whenever the incoming one is,
		// since it is used without a check.
		if (other.states != null && !other.states.equals(states)) {
			// Merges the incoming keys: drop users missing from other, then add users only other
			// has. For example, {1:A, 2:B} merged with {2:C, 3:D} gives {2:B, 3:D} before the
			// loop.
			states.keySet().retainAll(other.states.keySet());
			HashMap<Integer, UserThreadState> newStates = new HashMap<>(other.states);
			newStates.keySet().removeAll(states.keySet());
			states.putAll(newStates);

			// Continuing that example, key 2 changes to C and fires an event; key 3 already equals
			// D and fires none; removed key 1 fires nothing. Replacing a value for an existing key
			// is not a structural change, so put inside this iteration is allowed.
			for (Map.Entry<Integer, UserThreadState> entry : states.entrySet()) {
				final Integer userId = entry.getKey();

				UserThreadState thisState = entry.getValue();
				final UserThreadState otherState = other.states.get(userId);

				if (otherState != null && !otherState.equals(thisState)) {
					states.put(userId, otherState);

					// Lazy initialize only if necessary.
					Map<Integer, IReviewParticipant> participantByUserId = null;
					// Indexes the participants that have state listeners and a user by their user
					// id; Maps.uniqueIndex throws IllegalArgumentException if two such
					// participants share a user id.
					if (participantByUserId == null) {
						Iterable<IReviewParticipant> userParticipants = Iterables.filter(stateListeners.getListeners().keySet(),
								new Predicate<IReviewParticipant>() {

							@Override
							public boolean apply(IReviewParticipant participant) {
								return participant.getUser() != null;
							}
						});
						participantByUserId = Maps.uniqueIndex(userParticipants,
								new Function<IReviewParticipant, Integer>() {

							@Override
							public Integer apply(IReviewParticipant participant) {
								return participant.getUser().getId();
							}
						});
					}
					final IReviewParticipant participant = participantByUserId.get(userId);

					// otherState and participant are captured as finals, so this action reports
					// the value seen during the merge.
					updates.add(new IUpdate() {
						@Override
						public void run() {
							for (final IConversationSummaryStateListener listener : stateListeners.getListeners(participant)) {
								listener.stateChanged(DMReviewConversationSummary.this, participant, otherState);
							}
						}
					});
				}
			}
		}

		return updates;
	}

	@Override
	public DMReviewConversationSummary copy() {
		// Copies the states map so that a later updateFrom on either summary leaves the other's
		// map unchanged; the locator and the other values are shared as they are.
		HashMap<Integer, UserThreadState> states = Maps.newHashMap(this.states);

		DMReviewConversationSummary newConversationSummary = new DMReviewConversationSummary(
			getInitData(),
			locator,
			isUnread,
			containsUserComment,
			conversionCommentsOnly,
			latestCommentVersion,
			state,
			states,
			firstEntryId
		);

		// The copy keeps the same file back-reference but starts with empty listener registries.
		newConversationSummary.initBackReferences(file);
		return newConversationSummary;
	}

	@Override
	public DMReviewSummaryFile getFile() {
		return file;
	}

	@Override
	public ILocator getLocator() {
		return locator;
	}

	@Override
	public int getFirstEntryId() {
		return firstEntryId;
	}

	@Override
	public boolean isUnread() {
		return isUnread;
	}

	@Override
	public boolean containsUserComment() {
		return containsUserComment;
	}

	@Override
	public boolean conversionCommentsOnly() {
		return conversionCommentsOnly;
	}

	@Override
	public int latestCommentVersion() {
		return latestCommentVersion;
	}

	@Override
	public UserThreadState getState() {
		// Reports NO_COMMENT when no overall state was given or received.
		return MoreObjects.firstNonNull(state, UserThreadState.NO_COMMENT);
	}

	public HashMap<Integer, UserThreadState> getStates() {
		return states;
	}

	@Override
	public UserThreadState getState(IReviewParticipant participant) {
		// Only accepts DMReviewParticipant instances; any other implementation causes a
		// ClassCastException in the cast.
		return getState(((DMReviewParticipant)participant).getUserId().intValue());
	}

	@Override
	public UserThreadState getState(int participantUserId) {
		// Users without an entry in the map read as NO_COMMENT.
		return MoreObjects.firstNonNull(states.get(participantUserId), UserThreadState.NO_COMMENT);
	}

	@Override
	public void addConversationSummaryListener(IConversationSummaryListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeConversationSummaryListener(IConversationSummaryListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void addConversationSummaryStateListener(IReviewParticipant participant, IConversationSummaryStateListener listener) {
		// Registers a listener that runs only for state changes of this participant's user,
		// through the index built in updateFrom.
		stateListeners.put(participant, listener);
	}

	@Override
	public void removeConversationSummaryStateListener(IReviewParticipant participant, IConversationSummaryStateListener listener) {
		stateListeners.remove(participant, listener);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		builder.append("super()", super.toString());
		builder.append("locator", locator);
		builder.append("isUnread", isUnread);
		builder.append("containsUserComment", containsUserComment);
		builder.append("state", state);
		builder.append("states", states);
		return builder.toString();
	}

	@SuppressWarnings("UnusedDeclaration")
	static ArrayList<IUpdate> update(ArrayList<DMReviewConversationSummary> convos, ArrayList<DMReviewConversationSummary> otherConvos, Function<ArrayList<DMReviewConversationSummary>, IUpdate> addHandler) {
		return DmUtils.updateIndelible(convos, otherConvos, addHandler, COMPARATOR);
	}
}

/*
 * Gives each kind of review event a stable integer id and a schema of up to three references: the
 * expected class of each and whether it may be null. Writers check a candidate reference against
 * that schema through the validateRef methods. Readers call fromId to turn a stored code back into
 * a constant, then call accept on it with a stored ReviewEvent. accept reads the event's raw
 * reference ids, loads or decodes each one through the event's engine, and passes the typed values
 * to the matching IEventVisitor method. Adding an event type means a new constant with an unused
 * id, a new visitor method, and a throwing default in AbstractEventVisitor.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.datamodel.client.Phase;

import java.util.EnumSet;

import javax.annotation.Nonnull;

/**
 * The order of constructor arguments is the id, then (type, nullable) pairs for ref1, ref2 and
 * optionally ref3. Each constant's accept body must read the refs in the same order and as the
 * same types that it declares here.
 */
public enum EventType {
	/**
	 * The comment is in ref1 and the acting user in ref2. Neither may be null.
	 */
	REDACT(1, Comment.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Comment comment = event.getEngine().loadEngineObjectById(Comment.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitRedact(comment, actor);
		}

	},
	SUBSCRIPTION_MATCHED(2, Subscription.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Subscription subscription = event.getEngine().loadEngineObjectById(Subscription.class, event.getRef1Id());
			User user = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitSubscriptionMatched(subscription, user);
		}

	},
	/**
	 * The role ref is declared nullable, yet accept still passes ref2's id to the engine and
	 * forwards whatever comes back, possibly null, as the role.
	 */
	PARTICIPANT_USER_ROLE_SET(3, User.class, false, Role.class, true, User.class, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			User user = event.getEngine().loadEngineObjectById(User.class, event.getRef1Id());
			Role role = event.getEngine().loadEngineObjectById(Role.class, event.getRef2Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef3Id());
			return visitor.visitParticipantUserRoleSet(user, role, actor);
		}
	},
	/**
	 * The Phase refs are stored as database codes, not engine object ids, so accept decodes them
	 * with Phase.fromDbCode instead of loading them.
	 */
	PHASE_CHANGED (4, Phase.class, false, Phase.class, false, User.class, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			// Ref order is before, after, actor. Swapping ref1 and ref2 would silently reverse the
			// reported transition.
			Phase before = Phase.fromDbCode(event.getRef1Id());
			Phase after = Phase.fromDbCode(event.getRef2Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef3Id());
			return visitor.visitPhaseChanged(before, after, actor);
		}
	},
	/**
	 * No second reference is declared, so validateRef2 accepts only null. The true flag has no
	 * effect, because validateRef checks the missing type before it looks at the flag.
	 */
	ATTACHMENT_ATTACHED(5, User.class, false, null, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef1Id());
			return visitor.visitAttachmentAttached(actor);
		}
	},
	ASSIGNMENT_STATE_CHANGED(6, User.class, false, AssignmentState.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			User user = event.getEngine().loadEngineObjectById(User.class, event.getRef1Id());
			// The state is stored as the integer value of a character, not as an engine id. ref2Id
			// must therefore be non-null here for intValue, and the cast keeps the low 16 bits.
			// For example, 65 becomes the char 'A', which AssignmentState.fromCharacter then maps.
			AssignmentState code = AssignmentState.fromCharacter((char)event.getRef2Id().intValue());
			return visitor.visitAssignmentStateChanged(user, code);
		}
	},
	/**
	 * Only the actor is stored on the event itself.
	 */
	REVIEW_REJECTED(7, User.class, false, null, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			User actor = engine.loadEngineObjectById(User.class, event.getRef1Id());
			// The rejection text comes from the event's review, not from the event. Every rejected
			// event of one review therefore reports that review's current reason.
			String reason = event.getReview().getRejectReason();
			return visitor.visitReviewRejected(actor, reason);
		}
	},
	DEFECT_STATE_CHANGED(8, Defect.class, false, DefectState.class, false, User.class, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			Defect defect = engine.loadEngineObjectById(Defect.class, event.getRef1Id());
			// As with assignment states, the defect state is a character code held in ref2. It is
			// turned back into a DefectState by Defect.getState rather than loaded from the
			// engine.
			DefectState state = Defect.getState((char)event.getRef2Id().intValue());
			User actor = engine.loadEngineObjectById(User.class, event.getRef3Id());
			return visitor.visitDefectStateChanged(defect, state, actor);
		}
	},
	CHANGELIST_ADDED(9, Changelist.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			Changelist changelist = engine.loadEngineObjectById(Changelist.class, event.getRef1Id());
			User actor = engine.loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitChangelistAdded(changelist, actor);
		}
	},
	CHANGELIST_REMOVED(10, Changelist.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			Changelist changelist = engine.loadEngineObjectById(Changelist.class, event.getRef1Id());
			User actor = engine.loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitChangelistRemoved(changelist, actor);
		}
	},
	/**
	 * In this role-set variant the role is ref1 and may be null, the target is a group in ref2,
	 * and the actor in ref3 is optional.
	 */
	PARTICIPANT_REVIEW_POOL_ROLE_SET(11, Role.class, true, GroupDescription.class, false, User.class, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Role role = event.getEngine().loadEngineObjectById(Role.class, event.getRef1Id());
			GroupDescription group =  event.getEngine().loadEngineObjectById(GroupDescription.class, event.getRef2Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef3Id());
			return visitor.visitParticipantReviewPoolRoleSet(role, group, actor);
		}
	},
	REVIEW_POOL_TAKEN(12, Role.class, false, GroupDescription.class, false, User.class, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Role role = event.getEngine().loadEngineObjectById(Role.class, event.getRef1Id());
			GroupDescription group =  event.getEngine().loadEngineObjectById(GroupDescription.class, event.getRef2Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef3Id());
			return visitor.visitReviewPoolTaken(role, group, actor);
		}
	},
	SUBSCRIPTION_GROUP_MATCHED(13, Subscription.class, false, GroupDescription.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Subscription subscription = event.getEngine().loadEngineObjectById(Subscription.class, event.getRef1Id());
			GroupDescription group = event.getEngine().loadEngineObjectById(GroupDescription.class, event.getRef2Id());
			return visitor.visitSubscriptionGroupMatched(subscription, group);
		}

	},
	/**
	 * The single-argument constructor declares no references, so every validateRef call accepts
	 * only null. accept never calls the visitor and always returns null, so callers must tolerate
	 * a null result.
	 */
	DOCUMENT_CONVERSION_COMPLETED(14) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			return null;
		}
	},
	/**
	 * The actor ref is declared nullable for both checklist events, so visitor implementations may
	 * receive a null actor.
	 */
	CHECKLIST_ADDED(15, Checklist.class, false, User.class, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			Checklist checklist = engine.loadEngineObjectById(Checklist.class, event.getRef1Id());
			User actor = engine.loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitChecklistAdded(checklist, actor);
		}
	},
	CHECKLIST_REMOVED(16, Checklist.class, false, User.class, true) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			Checklist checklist = engine.loadEngineObjectById(Checklist.class, event.getRef1Id());
			User actor = engine.loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitChecklistRemoved(checklist, actor);
		}
	},
	/**
	 * ref1 holds the new template and ref2 the previous one, matching the parameter order of
	 * visitReviewTemplateChange.
	 */
	TEMPLATE_CHANGED(17, ReviewTemplate .class, false, ReviewTemplate .class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			ReviewTemplate  newTemplate = engine.loadEngineObjectById(ReviewTemplate .class, event.getRef1Id());
			ReviewTemplate  prevTemplate = engine.loadEngineObjectById(ReviewTemplate .class, event.getRef2Id());
			User actor = engine.loadEngineObjectById(User.class, event.getRef3Id());
			return visitor.visitReviewTemplateChange(newTemplate, prevTemplate, actor);
		}
	},
	COMMENT_EDIT(18, Comment.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Comment comment = event.getEngine().loadEngineObjectById(Comment.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitCommentEdit(comment, actor);
		}
	},
	/**
	 * This constant and OVERALL_COMMENT_DELETE both dispatch to visitCommentDelete with the same
	 * arguments. A visitor cannot tell the two apart from the call alone.
	 */
	COMMENT_DELETE(19, Conversation.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Conversation conversation = event.getEngine().loadEngineObjectById(Conversation.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitCommentDelete(conversation, actor);
		}
	},
	OVERALL_COMMENT_DELETE(20, Conversation.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Conversation conversation = event.getEngine().loadEngineObjectById(Conversation.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitCommentDelete(conversation, actor);
		}
	},
	PIN_MOVED(21, Version.class, false, Conversation.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Version version = event.getEngine().loadEngineObjectById(Version.class, event.getRef1Id());
			Conversation conversation = event.getEngine().loadEngineObjectById(Conversation.class, event.getRef2Id());
			User user = event.getEngine().loadEngineObjectById(User.class, event.getRef3Id());
			return visitor.visitMovePin(version, conversation, user);
		}
	},
	VERSION_DELETE(22, Version.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Version version = event.getEngine().loadEngineObjectById(Version.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitVersionDelete(version, actor);
		}
	},
	COMMENT_CONVERT(23, Comment.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Comment comment = event.getEngine().loadEngineObjectById(Comment.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitCommentConvert(comment, actor);
		}
	},
	VERSION_REVIEWED_CHANGED(24, Version.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Version version = event.getEngine().loadEngineObjectById(Version.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitVersionReviewedChanged(version, actor);
		}
	},
	COMMENT_ADD(25, Comment.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Comment comment = event.getEngine().loadEngineObjectById(Comment.class, event.getRef1Id());
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitCommentAdd(comment, actor);
		}
	},
	PULL_REQUEST_ADDED_OR_REMOVED(26, Comment.class, false, User.class, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Engine engine = event.getEngine();
			Comment comment = engine.loadEngineObjectById(Comment.class, event.getRef1Id());
			User actor = engine.loadEngineObjectById(User.class, event.getRef2Id());
			return visitor.visitPullRequestLink(comment, actor);
		}
	},
	/**
	 * Only the actor is a reference. The review passed to the visitor is taken from the event, so
	 * it is always the review the event belongs to.
	 */
	ALL_COMMENT_DEFECT_DELETE(27, User.class, false, null, false) {
		@Override
		public <T> T accept(ReviewEvent event, IEventVisitor<T> visitor) {
			Review review = event.getReview();
			User actor = event.getEngine().loadEngineObjectById(User.class, event.getRef1Id());
			return visitor.visitAllCommentsDefectsDelete(actor, review);
		}
	}
	;

	/**
	 * This is the persisted code looked up by fromId. It must be unique across constants, or
	 * building FROM_ID_MAP fails.
	 */
	private final int eventTypeId;
	/**
	 * A null type means the slot is unused, and validateRef then accepts only a null reference.
	 */
	private final Class<? extends IHasId> ref1Type;
	private final Class<? extends IHasId> ref2Type;
	private final Class<? extends IHasId> ref3Type;
	/**
	 * These flags are consulted only when the matching type is non-null.
	 */
	private final boolean ref1CanBeNull;
	private final boolean ref2CanBeNull;
	private final boolean ref3CanBeNull;

	/**
	 * The two-reference form leaves ref3 without a type, so validateRef3 accepts only null for
	 * these constants.
	 */
	private EventType(int eventTypeId, Class<? extends IHasId> ref1Type, boolean ref1CanBeNull, Class<? extends IHasId> ref2Type, boolean ref2CanBeNull) {
		this.eventTypeId = eventTypeId;
		this.ref1Type = ref1Type;
		this.ref2Type = ref2Type;
		this.ref1CanBeNull = ref1CanBeNull;
		this.ref2CanBeNull = ref2CanBeNull;
		// This true has no effect, because a null ref3Type makes validateRef return ref == null
		// before it reads the flag.
		this.ref3Type = null;
		this.ref3CanBeNull = true;
	}

	/**
	 * The flags arrive as Boolean objects and are unboxed into the primitive fields. The literal
	 * true/false arguments in the constants are autoboxed on the way in.
	 */
	private EventType(int eventTypeId, Class<? extends IHasId> ref1Type, Boolean ref1CanBeNull, Class<?extends IHasId> ref2Type, Boolean ref2CanBeNull, Class<?extends IHasId> ref3Type, Boolean ref3CanBeNull) {
		this.eventTypeId = eventTypeId;
		this.ref1Type = ref1Type;
		this.ref2Type = ref2Type;
		this.ref1CanBeNull = ref1CanBeNull;
		this.ref2CanBeNull = ref2CanBeNull;
		this.ref3Type = ref3Type;
		this.ref3CanBeNull = ref3CanBeNull;
	}

	/**
	 * This form delegates with no types and false flags, so all three slots accept only null.
	 */
	private EventType(int eventTypeId) {
		this(eventTypeId, null, false, null, false);
	}

	/**
	 * The validateRef methods check a reference against this constant's schema for that slot. They
	 * do not load anything.
	 */
	public boolean validateRef1(IHasId ref1){
		return validateRef(ref1Type, ref1CanBeNull, ref1);
	}

	public boolean validateRef2(IHasId ref2){
		return validateRef(ref2Type, ref2CanBeNull, ref2);
	}

	public boolean validateRef3(IHasId ref3){
		return validateRef(ref3Type, ref3CanBeNull, ref3);
	}

	/**
	 * There are three outcomes. No declared type: valid only if ref is null. Null ref with a
	 * declared type: valid only if the slot is nullable. Otherwise: valid only if ref is an
	 * instance of the type, so subclasses pass too. For example, validateRef(User.class, false,
	 * null) is false, and validateRef(null, true, null) is true.
	 */
	private static boolean validateRef(Class<?> refType, boolean refCanBeNull, IHasId ref) {
		if(refType == null){
			return ref == null;
		}
		if(ref == null){
			return refCanBeNull;
		}
		return refType.isInstance(ref);
	}

	/**
	 * There is one callback per distinct dispatch target. Two event types share
	 * visitCommentDelete, and DOCUMENT_CONVERSION_COMPLETED has no callback at all.
	 */
	public static interface IEventVisitor<T>{
		public T visitRedact(Comment comment, User actor);
		public T visitAssignmentStateChanged(User user, AssignmentState code);
		public T visitSubscriptionMatched(Subscription subscription, User user);
		public T visitSubscriptionGroupMatched(Subscription subscription, GroupDescription group);
		public T visitParticipantUserRoleSet(User user, Role role, User actor);
		public T visitPhaseChanged(Phase before, Phase after, User actor);
		public T visitAttachmentAttached(User actor);
		public T visitReviewRejected(User actor, String reason);
		public T visitDefectStateChanged(Defect defect, DefectState state, User actor);
		public T visitChangelistAdded(Changelist changelist, User actor);
		public T visitChangelistRemoved(Changelist changelist, User actor);
		public T visitParticipantReviewPoolRoleSet(Role role, GroupDescription group, User actor);
		public T visitReviewPoolTaken(Role role, GroupDescription group, User actor);
		public T visitChecklistAdded(Checklist checklist, User actor);
		public T visitChecklistRemoved(Checklist checklist, User actor);
		public T visitReviewTemplateChange(ReviewTemplate  newTemplate, ReviewTemplate  prevTemplate, User actor);
		public T visitCommentEdit(Comment comment, User actor);
		public T visitCommentDelete(Conversation conversation, User actor);
		public T visitMovePin(Version version, Conversation conversation, User actor);
		public T visitVersionDelete(Version version, User actor);
		public T visitVersionReviewedChanged(Version object, User actor);
		public T visitCommentConvert(Comment object, User actor);
		public T visitCommentAdd(Comment object, User actor);
		public T visitPullRequestLink(Comment comment, User actor);
		public T visitAllCommentsDefectsDelete(User actor, Review review);
	}

	/**
	 * Every callback throws UnsupportedOperationException, so a subclass overrides only the event
	 * types it expects. Any other event passed through accept with it fails loudly instead of
	 * returning a default.
	 */
	public static class AbstractEventVisitor<T> implements IEventVisitor<T> {

		@Override
		public T visitRedact(Comment comment, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitAssignmentStateChanged(User user, AssignmentState code) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitSubscriptionMatched(Subscription subscription, User user) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitSubscriptionGroupMatched(Subscription subscription, GroupDescription group) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitParticipantUserRoleSet(User user, Role role, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitPhaseChanged(Phase before, Phase after, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitAttachmentAttached(User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitReviewRejected(User actor, String reason) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitDefectStateChanged(Defect defect, DefectState state, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitChangelistAdded(Changelist changelist, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitChangelistRemoved(Changelist changelist, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitParticipantReviewPoolRoleSet(Role role, GroupDescription group, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitReviewPoolTaken(Role role, GroupDescription group, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitChecklistAdded(Checklist checklist, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitChecklistRemoved(Checklist checklist, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitReviewTemplateChange(ReviewTemplate  newTemplate, ReviewTemplate  prevTemplate, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitCommentEdit(Comment comment, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitCommentDelete(Conversation conversation, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitMovePin(Version version, Conversation conversation, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitVersionDelete(Version version, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitVersionReviewedChanged(Version object, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitCommentConvert(Comment object, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitCommentAdd(Comment object, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitPullRequestLink(Comment comment, User actor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public T visitAllCommentsDefectsDelete(User actor, Review review) {
			throw new UnsupportedOperationException();
		}

	}

	/**
	 * The lookup boxes the code and reads the prebuilt map. A code with no constant yields null
	 * rather than an exception, so callers must null-check before calling accept.
	 */
	public static EventType fromId(int eventTypeCode) {
		return FROM_ID_MAP.get(Integer.valueOf(eventTypeCode));
	}

	/**
	 * Maps.uniqueIndex keys each constant by its id and throws if two constants share an id, which
	 * aborts class initialization. The field is initialized after the enum constants exist, so
	 * EnumSet.allOf sees all of them.
	 */
	private static ImmutableMap<Integer, EventType> FROM_ID_MAP = Maps.uniqueIndex(EnumSet.allOf(EventType.class), new Function<EventType, Integer>() {
		@Override
		public Integer apply(@Nonnull EventType from) {
			return Integer.valueOf(from.getEventTypeId());
		}
	});

	public int getEventTypeId() {
		return eventTypeId;
	}

	/**
	 * There is no matching accessor for ref3's type. Callers outside the enum can inspect only the
	 * first two slots, or check a value with validateRef3.
	 */
	public Class<? extends IHasId> getRef1Type() {
		return ref1Type;
	}

	public Class<? extends IHasId> getRef2Type(){
		return ref2Type;
	}

	/**
	 * Implementations read the event's engine and ref ids, resolve each slot as declared, and
	 * return whatever the visitor returns. The generic T lets one enum serve visitors that render,
	 * collect or transform events.
	 */
	public abstract <T> T accept(ReviewEvent event, IEventVisitor<T> visitor);
}

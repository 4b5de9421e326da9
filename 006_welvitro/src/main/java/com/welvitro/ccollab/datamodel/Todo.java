package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.ActionItemType;

import java.util.Date;

/**
 * <pre>
 *
 * List of items to do. Might be for change in the review or for sign item
 * </pre>
 *
 */
public final class Todo extends EngineObjectBase<Todo, TodoData> {
    /**
     * A single shared zero-length array; having no elements, it can be handed out to any caller.
     */
    public static final Todo[] EMPTY_ARRAY = new Todo[]{};

    public Todo(Engine engine, TodoData data) {
        super(engine, data);
    }

    public Review getReview() {
        // The review is loaded by its stored id through the engine on every call; this object
        // keeps no reference to it.
        return getEngine().loadEngineObjectById(Review.class, data.reviewId);
    }

    public Integer getReviewId() {
        return data.reviewId;
    }

    public User getUser() {
        return getEngine().loadEngineObjectById(User.class, data.userId);
    }

    public Date getDateCreated() {
        return data.dateCreated;
    }

    public Status getStatus() {
        // Returns null when the stored character matches none of OPEN, CLOSED or DEFUNCT.
        return Status.getStatusForCode(data.statusCode);
    }

    public void markClosed() {
        TodoCache.getInstance().clearCache(getReviewId());

        if (Status.OPEN == getStatus()) {
            data.statusCode = Status.CLOSED.getCode();
        }
    }

    public void markDefunct() {
    	TodoCache.getInstance().clearCache(getReviewId());
    	
        if (Status.OPEN == getStatus()) {
            data.statusCode = Status.DEFUNCT.getCode();
        }
    }

    public ActionItem getActionItem() {
        Action action = Action.getActionForCode(data.actionCode);
        // An unknown or null action code yields no item rather than an exception.
        if (action == null) {
            return null;
        }
        return action.getActionItemFor(this);
    }

    public boolean getActionItemForHome() {
        Action action = Action.getActionForCode(data.actionCode);
        // An unknown or null action code answers false.
        if (action == null) {
            return false;
        }
        return action.getActionItemForHome(this);
    }

    public Action getAction() {
        return Action.getActionForCode(data.actionCode);
    }

    public enum Status {
        OPEN('O'),
        CLOSED('C'),
        DEFUNCT('D');

        private final Character code;

        private Status(Character code) {
            this.code = code;
        }

        public Character getCode() {
            return code;
        }

        public static Status getStatusForCode(Character statusCode) {
            for (Status status : values()) {
                // Compares the boxed Character with equals, so a null code matches no constant and
                // the loop falls through to return null.
                if (status.getCode().equals(statusCode)) {
                    return status;
                }
            }
            return null;
        }
    }

    /**
     * Defines actions as things that must be done in order review to be completed.
     */
    public enum Action {

        COMMIT_REVIEWED_MATERIALS(1000, "commit changes") {
            @Override
            public ActionItem getActionItemFor(Todo todo) {
                Review review = todo.getReview();
                if (review == null) {
                    return null;
                }
                return ActionItem.create(todo.getEngine(), todo.getUser(), review, null, ActionItemType.REVIEW_NEEDS_COMMIT, todo);
            }

            @Override
            public boolean getActionItemForHome(Todo todo) {
                return true;
            }
        },
        SIGN_REVIEWED_MATERIALS(2000, "sign review") {
            @Override
            public ActionItem getActionItemFor(Todo todo) {
                //todo: return correctly constructed Action Item
                return null;
            }

            @Override
            public boolean getActionItemForHome(Todo todo) {
                return false;
            }

        };

        private final Integer code;
        private final String actionDescription;

        private Action(Integer code, String actionDescription) {
            this.code = code;
            this.actionDescription = actionDescription;
        }

        public Integer getCode() {
            return code;
        }

        public abstract ActionItem getActionItemFor(Todo todo);

        public abstract boolean getActionItemForHome(Todo todo);

        public String getActionDescription() {
            return actionDescription;
        }

        /**
         * Linear scan of the constants by code: 1000 gives COMMIT_REVIEWED_MATERIALS, while 1500
         * or null gives null.
         */
        public static Action getActionForCode(Integer actionCode) {
            for (Action action : values()) {
                if (action.getCode().equals(actionCode)) {
                    return action;
                }
            }
            return null;
        }
    }
}

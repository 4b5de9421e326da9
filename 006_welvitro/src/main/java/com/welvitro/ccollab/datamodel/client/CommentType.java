/*
 * Enumerates the kinds of comment a conversation can hold, each tied to a short stored code and
 * three flags: visible, audit and caused by author. A code-to-constant map is built once when the
 * enum class loads, so getFromCode can turn a stored code back into a constant. The flags feed
 * isCountedInMetricsSummary, which cancelsAcceptedStatus builds on, while the static predicates
 * test fixed lists of constants. Callers that need per-type behaviour pass an ICommentTypeVisitor
 * to accept, and each constant calls its own visit method.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.welvitro.convert.ConvertDefault;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Comment types that can exist in a conversation.
 *
 * @see IComment#getType
 */
public enum CommentType {
    /**
     * Constructor arguments are, in order, the stored code, whether the comment is visible,
     * whether it is an audit message and whether it is caused by the author.
     */
    @ConvertDefault
    USER_COMMENT("USER", true, false, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitUserComment();
        }
    },

    FILE_ANNOTATION("NOTE", true, false, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitFileAnnotation();
        }
    },

    ACCEPT("ACPT", true, false, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitAccept();
        }
    },

    /**
     * The only constant built with visible false, so isCountedInMetricsSummary and
     * cancelsAcceptedStatus are always false for it.
     */
    MARK_READ("MRED", false, false, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitMarkRead();
        }
    },

    /**
     * FILE_UPLOAD, FILE_RENAME and FILES_REMOVED are the only constants with causedByAuthor false;
     * being audit messages, they are also left out of the metrics summary.
     */
    FILE_UPLOAD("UPLD", true, true, false) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitFileUpload();
        }
    },

    FILE_RENAME("FRNM", true, true, false) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitFileRename();
        }
    },

    FILES_REMOVED("CDEL", true, true, false) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitFilesRemoved();
        }
    },

    /**
     * The defect, checklist, signing, rebase, comment-delete and pull-request constants are audit
     * messages, so they are not counted in the metrics summary and never cancel an accepted
     * status.
     */
    DEFECT_NEW("DNEW", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectNew();
        }
    },

    DEFECT_CHANGE("DCHG", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectChange();
        }
    },

    DEFECT_DELETE("DDEL", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectDelete();
        }
    },

    /**
     * Chat Driven Comment - Defect Marked Fixed
     */
    DEFECT_MARK_FIXED("DMFX", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectMarkFixed();
        }
    },

    /**
     * Chat Driven Comment - Defect Marked Rejected
     */
    DEFECT_MARK_REJECT("DMRJ", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectMarkReject();
        }
    },

    /**
     * Chat Driven Comment - Defect Marked Open
     */
    DEFECT_MARK_OPEN("DMOP", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectMarkOpen();
        }
    },

    /**
     * Chat Driven Comment - Defect Marked External
     */
    DEFECT_MARK_EXTERNAL("DMEX", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectMarkExternal();
        }
    },

    DEFECT_MARK_NOT_EXTERNAL("DMNX", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDefectMarkNotExternal();
        }
    },

    CHECKLIST_CHANGED("CCHG", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitChecklistChanged();
        }
    },

    CHECKLIST_ITEM_CHECKED("CHKC", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitChecklistItemChecked();
        }
    },

    CHECKLIST_ITEM_UNCHECKED("CHKU", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitChecklistItemUnchecked();
        }
    },

    SIGNED("SIGN", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitSigned();
        }
    },

    DECLINED_TO_SIGN("SIGX", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDeclinedToSign();
        }
    },

    /**
     * Visible and not an audit message, so it is counted in the metrics summary and cancels
     * accepted status, the same as REMOTE_SYSTEM and DOCUMENT_CONVERSION.
     */
    COMMENT_MOVED("CMVD", true, false, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitCommentMoved();
        }
    },

    REMOTE_SYSTEM("RSYS", true, false, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitRemoteSystemComment();
        }
    },

    DOCUMENT_CONVERSION("DCNV", true, false, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitDocumentConversion();
        }
    },

    REBASE_SQUASH_FILE("RSFL", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitRebaseSquashFileComment();
        }
    },

    COMMENT_DELETE("COMD", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitCommentDelete();
        }
    },

    PULL_REQUEST_ADDED("PRAD", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitPullRequestAdded();
        }
    },

    PULL_REQUEST_REMOVED("PRRM", true, true, true) {
        @Override
        public <T> T accept( final ICommentTypeVisitor<T> visitor ) {
            return visitor.visitPullRequestRemoved();
        }
    };

    /**
     * Read once when the class initializes, so changing the system property later has no effect;
     * the empty default leaves ACCEPT counted in the metrics summary.
     */
    private static final String IGNORE_ACCEPT_WHEN_REPORTING_PROP = System.getProperty("smartbear.reports.ignore.accepted.comments", "");

    /**
     * Key of typesByCode; codes must stay unique among constants, since Maps.uniqueIndex throws on
     * a duplicate key and the class would then fail to initialize.
     */
    private final String code;
    private final boolean visible;

    // Audit messages are replies generated automatically by the system when a user takes some action that we want to keep a record of.
    private final boolean audit;

    private final boolean causedByAuthor;
    /**
     * Enum constants are constructed before this static initializer runs, so values() already
     * holds every constant here.
     */
    private static final Map<String, CommentType> typesByCode = initializeTypesByCodeMap();

    /**
     * Maps each constant's code to the constant, for example "NOTE" to FILE_ANNOTATION; the Guava
     * map is immutable and keeps the constant order.
     */
    private static Map<String, CommentType> initializeTypesByCodeMap() {
        return Maps.uniqueIndex(Arrays.asList(values()), new Function<CommentType, String>() {
            @Override
            public String apply(@Nonnull CommentType commentType) {
                return commentType.getCode();
            }
        });
    }

    public String getCode() {
        return code;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isAuditMessage() {
        return audit;
    }

    /**
     * FILE_ANNOTATION is always excluded, and ACCEPT is excluded when the ignore property is set;
     * otherwise a type counts when it is visible and not an audit message. For example
     * USER_COMMENT counts, MARK_READ does not because it is invisible, and FILE_UPLOAD does not
     * because it is an audit message.
     */
    public boolean isCountedInMetricsSummary() {
        if (this == FILE_ANNOTATION) {
            return false;
        }

        // The property values that exclude ACCEPT are "true", "y" and "yes" in any letter case;
        // any other value, including the empty default, keeps ACCEPT counted.
        if (this == ACCEPT &&
                ("true".equalsIgnoreCase(IGNORE_ACCEPT_WHEN_REPORTING_PROP) ||
                 "y".equalsIgnoreCase(IGNORE_ACCEPT_WHEN_REPORTING_PROP) ||
                 "yes".equalsIgnoreCase(IGNORE_ACCEPT_WHEN_REPORTING_PROP))) {
            return false;
        }

        return isVisible() && !isAuditMessage();
    }

    public boolean isCausedByAuthor() {
        return causedByAuthor;
    }

    /**
     * True for every counted type except ACCEPT, so USER_COMMENT and COMMENT_MOVED cancel an
     * accepted status, while ACCEPT, FILE_ANNOTATION, MARK_READ and every audit type never do.
     */
    public boolean cancelsAcceptedStatus() {
        return isCountedInMetricsSummary() && (this != ACCEPT);
    }

    /**
     * Tries an exact map lookup first and only then a case-insensitive scan of all constants; for
     * example "note" misses the map and the scan finds FILE_ANNOTATION. Returns null when no code
     * matches.
     */
    public static CommentType getFromCode(String code) {
        CommentType result = typesByCode.get(code);
        if (result == null) {
            for (CommentType type : values()) {
                if (type.getCode().equalsIgnoreCase(code)) {
                    return type;
                }
            }
        }
        return result;
    }

    // Is defect related comment with audit message
    public static boolean isDefectAudit(CommentType commentType) {
        // Tests a fixed list of defect constants rather than the audit flag, so other audit types
        // such as FILE_UPLOAD return false; a null argument throws NullPointerException from the
        // switch.
        switch (commentType) {
            case DEFECT_NEW:
            case DEFECT_CHANGE:
            case DEFECT_DELETE:
            case DEFECT_MARK_EXTERNAL:
            case DEFECT_MARK_FIXED:
            case DEFECT_MARK_REJECT:
            case DEFECT_MARK_OPEN:
            case DEFECT_MARK_NOT_EXTERNAL:
                return true;
            default:
                return false;
        }
    }

    // Is comment caused by user chat including environmental comments
    public static boolean isUserChatDriven(CommentType commentType) {
        // Covers the same defect constants as isDefectAudit plus USER_COMMENT, REMOTE_SYSTEM and
        // ACCEPT; a null argument throws NullPointerException.
        switch (commentType) {
            case DEFECT_NEW:
            case DEFECT_CHANGE:
            case DEFECT_DELETE:
            case DEFECT_MARK_EXTERNAL:
            case DEFECT_MARK_FIXED:
            case DEFECT_MARK_REJECT:
            case DEFECT_MARK_OPEN:
            case DEFECT_MARK_NOT_EXTERNAL:
            case USER_COMMENT:
            case REMOTE_SYSTEM:
            case ACCEPT:
                return true;
            default:
                return false;
        }
    }

    public static boolean isUserTyped(CommentType commentType) {
        // True only for USER_COMMENT, REMOTE_SYSTEM and FILE_ANNOTATION; FILE_ANNOTATION is absent
        // from isUserChatDriven, and ACCEPT, which is present there, is absent here.
        switch (commentType) {
            case USER_COMMENT:
            case REMOTE_SYSTEM:
            case FILE_ANNOTATION:
                return true;
            default:
                return false;
        }
    }

    public static boolean isMentionable(CommentType commentType) {
        // Only DEFECT_NEW, DEFECT_CHANGE and USER_COMMENT return true; other defect constants such
        // as DEFECT_DELETE return false.
        switch (commentType) {
            case DEFECT_NEW:
            case DEFECT_CHANGE:
            case USER_COMMENT:
                return true;
            default:
                return false;
        }
    }

    public static boolean isChecklist(CommentType commentType) {
        // Matches the three checklist constants; SIGNED and DECLINED_TO_SIGN are not included.
        switch (commentType) {
            case CHECKLIST_CHANGED:
            case CHECKLIST_ITEM_CHECKED:
            case CHECKLIST_ITEM_UNCHECKED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Enum constructors are implicitly private, and only the constant declarations above can call
     * this one.
     */
    CommentType(String code, boolean visible, boolean audit, boolean causedByAuthor) {
        this.code = code;
        this.visible = visible;
        this.audit = audit;
        this.causedByAuthor = causedByAuthor;
    }

    /**
     * Has one method per constant, each reached only through that constant's accept; adding a
     * constant means adding a method here and updating every implementation.
     */
    public interface ICommentTypeVisitor<T> {
        T visitUserComment();

        T visitFileAnnotation();

        T visitAccept();

        T visitMarkRead();

        T visitFileUpload();

        T visitFileRename();

        T visitFilesRemoved();

        T visitDefectNew();

        T visitDefectChange();

        T visitDefectDelete();

        T visitDefectMarkFixed();

        T visitDefectMarkReject();

        T visitDefectMarkOpen();

        T visitDefectMarkExternal();

        T visitDefectMarkNotExternal();

        T visitChecklistItemUnchecked();

        T visitChecklistItemChecked();

        T visitChecklistChanged();

        T visitSigned();

        T visitDeclinedToSign();

        T visitCommentMoved();

        T visitRemoteSystemComment();

        T visitDocumentConversion();

        T visitRebaseSquashFileComment();

        T visitCommentDelete();

        T visitPullRequestAdded();

        T visitPullRequestRemoved();
    }

    /**
     * Abstract, so every constant must override it, and the compiler checks that each new type
     * dispatches to a visitor method.
     */
    public abstract <T> T accept( final ICommentTypeVisitor<T> visitor );
}

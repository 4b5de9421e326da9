/*
 * Wraps one stored notification template, exposing its title and message text and a suppression
 * flag kept as a Y or N character in the data object. The nested TemplateType enum lists each kind
 * of notification with a numeric code, resource bundle keys for its default title and message, and
 * a display name. The code is the persisted value, and fromCode maps it back through a lookup map
 * built once at class load. createDefaultNotificationTemplates walks every template type and reads
 * its default text from the NotificationMessages bundle. It then creates any missing templates
 * through the engine or, on request, overwrites the existing ones.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.collections.UnmodifiableFastFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

public class NotificationTemplate extends EngineObjectBase<NotificationTemplate, NotificationTemplateData>
{
    /**
     * Shared with NotificationTemplateData, which registers this same instance as the validator
     * for its suppressed field.
     */
    static final DataValidator SUPPRESSED_VALIDATOR = new DataValidator(1, 1).setSince(612);

    public NotificationTemplate(Engine engine, NotificationTemplateData data)
    {
        super(engine, data);
    }

    /**
     * The getters and setters below read and write the data object directly; the setters do no
     * checking of their own.
     */
    public String getTitleTemplate()
    {
        return data.titleTemplate;
    }

    public void setTitleTemplate(String titleTemplate)
    {
        data.titleTemplate = titleTemplate;
    }

    public String getMessageTemplate()
    {
        return data.messageTemplate;
    }

    public void setMessageTemplate(String messageTemplate)
    {
        data.messageTemplate = messageTemplate;
    }

    public boolean isSuppressed()
    {
        // CHAR_Y is the receiver of equals, so a null suppressed field reads as not suppressed
        // instead of throwing, and any value other than Y, such as N, also means not suppressed.
        return Engine.CHAR_Y.equals( data.suppressed );
    }

    public void setSuppressed( boolean suppressed )
    {
        // Always stores one of the two characters, never null.
        data.suppressed = suppressed ? Engine.CHAR_Y : Engine.CHAR_N;
    }

    public TemplateType getTemplateType()
    {
        // Returns null when the stored code matches no constant, for example the data object's
        // default code of 0.
        return TemplateType.fromCode( data.templateCode );
    }

    /**
     * Each constant's code is the stored identity of its type, and the codes run from 1 to 66 with
     * no gaps. Changing a code would make stored templates map to another type or to null. A
     * duplicate code would let the later constant replace the earlier one in TYPES_BY_CODE. A new
     * constant also needs both of its keys in the NotificationMessages bundle, or
     * createDefaultNotificationTemplates fails when it reaches that constant.
     */
    public enum TemplateType implements IDropDownItem {

        AUTHOR_COMPLETE_NOCHECKIN( 1, "author.complete.nocheckin.title", "author.complete.nocheckin.message",
                                   "Author Complete Nocheckin" ),
        USER_COMPLETE_UNREAD( 2, "user.complete.unread.title", "user.complete.unread.message", "User Complete Unread" ),
        USER_INSPECTION_RESUME( 3, "user.inspection.resume.title", "user.inspection.resume.message",
                                "User Inspection Resume" ),
        LIST_CANCEL( 4, "list.cancel.title", "list.cancel.message", "List Cancel" ),
        LIST_NEWFILES( 5, "list.newfiles.title", "list.newfiles.message", "List New Files" ),
        USER_NEWFILES( 6, "user.newfiles.title", "user.newfiles.message", "User New Files" ),
        LIST_COMPLETE_NOCHECKIN_UNREAD( 7, "list.complete.nocheckin.unread.title",
                                        "list.complete.nocheckin.unread.message", "List Complete Nocheckin Unread" ),
        LIST_INSPECTION_RESUME_CHAT( 8, "list.inspection.resume.chat.title", "list.inspection.resume.chat.message",
                                     "List Inspection Resume Chat" ),
        LIST_REWORK( 9, "list.rework.title", "list.rework.message", "List Rework" ),
        USER_WAITINGFAILED( 10, "user.waitingfailed.title", "user.waitingfailed.message", "User Waiting Failed" ),
        LIST_COMPLETE_CHECKIN_UNREAD( 11, "list.complete.checkin.unread.title", "list.complete.checkin.unread.message",
                                      "List Complete Checkin Unread" ),
        LIST_REVIEW_STALLED_REVIEWER_NOT_FINISHED( 12, "list.review.stalled.reviewer.not.finished.title",
                                                   "list.review.stalled.reviewer.not.finished.message",
                                                   "List Review Stalled Reviewer Not Finished" ),
        AUTHOR_COMPLETE_NOCHECKIN_UNREAD( 13, "author.complete.nocheckin.unread.title",
                                          "author.complete.nocheckin.unread.message",
                                          "Author Complete Nocheckin Unread" ),
        USER_INSPECTION_START( 14, "user.inspection.start.title", "user.inspection.start.message",
                               "User Inspection Start" ),
        LIST_COMPLETE_CHECKIN( 15, "list.complete.checkin.title", "list.complete.checkin.message",
                               "List Complete Checkin" ),
        LIST_INPROGRESS_USERADDED( 16, "list.inprogress.useradded.title", "list.inprogress.useradded.message",
                                   "List In Progress User Added" ),
        USER_INSPECTION_RESUME_CHAT( 17, "user.inspection.resume.chat.title", "user.inspection.resume.chat.message",
                                     "User Inspection Resume Chat" ),
        USER_REWORK( 18, "user.rework.title", "user.rework.message", "User Rework" ),
        USER_COMPLETE( 19, "user.complete.title", "user.complete.message", "User Complete" ),
        LIST_INSPECTION_RESUME( 20, "list.inspection.resume.title", "list.inspection.resume.message",
                                "List Inspection Resume" ),
        LIST_INSPECTION_START( 21, "list.inspection.start.title", "list.inspection.start.message",
                               "List Inspection Start" ),
        LIST_INPROGRESS_USERREMOVED( 22, "list.inprogress.userremoved.title", "list.inprogress.userremoved.message",
                                     "List In Progress User Removed" ),
        LIST_CONTINUE_PLANNING( 23, "list.continue.planning.title", "list.continue.planning.message",
                                "List Continue Planning" ),
        AUTHOR_INSPECTION( 24, "author.inspection.title", "author.inspection.message", "Author Inspection" ),
        AUTHOR_COMPLETE_CHECKIN_UNREAD( 25, "author.complete.checkin.unread.title",
                                        "author.complete.checkin.unread.message", "Author Complete Checkin Unread" ),
        AUTHOR_COMPLETE_CHECKIN( 26, "author.complete.checkin.title", "author.complete.checkin.message",
                                 "Author Complete Checkin" ),
        LIST_COMPLETE_NOCHECKIN( 27, "list.complete.nocheckin.title", "list.complete.nocheckin.message",
                                 "List Complete Nocheckin" ),
        LIST_AUTHOR_FINISH_REVIEW_REQUIRED( 28, "list.author.finish.review.required.title",
                                            "list.author.finish.review.required.message",
                                            "List Author Finish Review Required" ),
        LIST_REVIEW_STALLED_AUTHOR_NOT_REWORKING( 29, "list.review.stalled.author.not.reworking.title",
                                                  "list.review.stalled.author.not.reworking.message",
                                                  "List Review Stalled Author Not Reworking" ),
        REVIEW_STALLED_AUTHOR_NOT_REWORKING( 30, "review.stalled.author.not.reworking.title",
                                             "review.stalled.author.not.reworking.message",
                                             "Review Stalled Author Not Reworking" ),
        REVIEW_STALLED_REVIEWER_NOT_FINISHED( 31, "review.stalled.reviewer.not.finished.title",
                                              "review.stalled.reviewer.not.finished.message",
                                              "Review Stalled Reviewer Not Finished" ),
        USER_CANCEL( 32, "user.cancel.title", "user.cancel.message", "User Cancel" ),
        LIST_INPROGRESS_USERCHANGED( 33, "list.inprogress.userchanged.title", "list.inprogress.userchanged.message",
                                     "List In Progress User Changed" ),
        AUTHOR_FINISH_REVIEW_REQUIRED( 34, "author.finish.review.required.title",
                                       "author.finish.review.required.message", "Author Finish Review Required" ),
        AUTHOR_CONTINUE_PLANNING( 35, "author.continue.planning.title", "author.continue.planning.message",
                                  "Author Continue Planning" ),
        AUTHOR_REWORK( 36, "author.rework.title", "author.rework.message", "Author Rework" ),
        USER_POKE( 37, "user.poke.title", "user.poke.message", "Poke" ),
        USER_REJECT( 38, "user.reject.title", "user.reject.message", "User Reject" ),
        LIST_REJECT( 39, "list.reject.title", "list.reject.message", "List Reject" ),
        USER_ANNOTATING_START( 40, "user.annotating.start.title", "user.annotating.message", "User Annotating" ),
        LIST_ANNOTATING_START( 41, "list.annotating.start.title", "list.annotating.message", "List Annotating" ),
        REVIEW_STALLED_AUTHOR_FINISH_ANNOTATING( 42, "review.stalled.author.finish.annotating.title",
                                                 "review.stalled.author.finish.annotating.message",
                                                 "Review Stalled Author Finish Annotating" ),
        USER_COMPLETE_SIGNATURE( 43, "user.complete.signature.title", "user.complete.signature.message",
                                 "User Complete Signature" ),
        LIST_COMPLETE_CHECKIN_WAITFORSIGNATURE( 44, "list.complete.checkin.waitforsignature.title",
                                                "list.complete.checkin.waitforsignature.message",
                                                "List Complete Waiting for Signature" ),
        REVIEW_SIGNATURE_DECLINED( 45, "review.signature.declined.title","review.signature.declined.message",
                                   "List Signature Declined" ),
        AUTHOR_REVIEW_SIGNED_NOCHECKIN( 46, "author.review.signed.nocheckin.title",
                                        "author.review.signed.nocheckin.message", "Author Review Signed" ),
        AUTHOR_REVIEW_SIGNED_CHECKIN( 47, "author.review.signed.checkin.title", "author.review.signed.checkin.message",
                                      "Author Review Signed CHECKIN" ),
        REVIEW_POOL_PARTICIPANT_REQUIRED( 48, "reviewpool.candidate.title", "reviewpool.candidate.message",
                                          "Review Pool Participant Required" ),
        AUTHOR_USERADDED( 49, "author.useradded.title", "author.useradded.message", "Author added to a Review" ),
        LICENSE_USERS_EXCEEDING( 50, "license.userexceeding.title", "license.userexceeding.message",
                                 "Admin notification about exceeding the users according to the License" ),
        REVIEW_APPROCHING_DEADLINE_AUTHOR_FINISH_ANNOTATING( 51,
                "review.approaching.deadline.author.finish.annotating.title",
                "review.approaching.deadline.author.finish.annotating.message",
                "Review Approaching Deadline Author Finish Annotating" ),
        REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING( 52,
                "review.approaching.deadline.author.not.reworking.title",
                "review.approaching.deadline.author.not.reworking.message",
                "Review Approaching Deadline Author Not Reworking" ),
        LIST_REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING( 53,
                "list.review.approaching.deadline.author.not.reworking.title",
                "list.review.approaching.deadline.author.not.reworking.message",
                "List Review Approaching the Deadline Author Not Reworking" ),
        REVIEW_APPROCHING_DEADLINE_REVIEWER_NOT_FINISHED( 54,
                "review.approching.deadline.reviewer.not.finished.title",
                "review.appraching.deadline.reviewer.not.finished.message",
                "Review Approaching Deadline Reviewer Not Finished" ),
        LIST_REVIEW_APPROCHING_DEADLINE_REVIEWER_NOT_FINISHED( 55,
                "list.review.approaching.deadline.reviewer.not.finished.title",
                "list.review.approaching.deadline.reviewer.not.finished.message",
                "List Review Approaching Deadline Reviewer Not Finished" ),
        LIST_CALENDAR_INVITE( 56, "list.calendar.invite.title", "list.calendar.invite.message",
                              "List Calendar Invite" ),
        REVIEW_DEADLINE_CHANGE( 57, "review.deadline.change.title", "review.deadline.change.message",
                                "Review Deadline Change" ),
        USER_MENTIONED( 58, "user.mentioned.title", "user.mentioned.message", "User Mentioned" ),
        USER_DEFECT_ASSIGNED( 59, "user.defect.assigned.title", "user.defect.assigned.message",
                              "User Defect Assigned" ),
        USER_DEFECT_UNASSIGNED( 60, "user.defect.unassigned.title", "user.defect.unassigned.message",
                                "User Defect Unassigned" ),
        LICENSE_NOT_VALID( 61, "license.not.valid.title", "license.not.valid.message",
                           "Admin notification about invalid license" ),
        LICENSE_EXPIRED( 62, "license.expired.title", "license.expired.message",
                         "Admin notification about expired license" ),
        LICENSE_ILLEGAL_UPGRADE( 63, "license.illegal.upgrade.title", "license.illegal.upgrade.message",
                                 "Admin notification about illegal upgrade" ),
        USER_DEFECT_DELETE( 64, "user.defect.delete.title", "user.defect.delete.message", "User Defect Delete" ),
        USER_DEFECT_FIXED( 65, "user.defect.fix.title", "user.defect.fix.message", "User Defect Fixed" ),
        USER_DEFECT_REJECTED( 66, "user.defect.reject.title", "user.defect.reject.message", "User Defect Rejected" );


        /**
         * The numeric identity, used by getTypeCode, getValue and the code lookup map.
         */
        private final int code;
        /**
         * Keys into the NotificationMessages bundle for the default title and message text.
         */
        private final String titleResourceKey;
        private final String messageResourceKey;
        /**
         * Human-readable label returned through getDisplayName for drop-down lists.
         */
        private final String displayName;

        TemplateType(int code, String titleResourceKey, String messageResourceKey, String displayName) {
            this.code = code;
            this.titleResourceKey = titleResourceKey;
            this.messageResourceKey = messageResourceKey;
            this.displayName = displayName;
        }

        /**
         * Returns the codes of the five approaching-deadline types in list order, which gives [51,
         * 52, 53, 54, 55]; a new list is built on each call.
         */
        public static List<Integer> getApproachingDeadlineTypeCodes() {
            return getApproachingDeadlineTemplateTypes().stream().map(
                    TemplateType::getTypeCode).collect(Collectors.toList());
        };

        /**
         * @return List of {@link TemplateType} which are related to approaching a review's deadline
         */
        private static List<TemplateType> getApproachingDeadlineTemplateTypes() {
            // Arrays.asList gives a fixed-size list, so elements cannot be added to or removed
            // from the result.
            return Arrays.asList(
                    REVIEW_APPROCHING_DEADLINE_AUTHOR_FINISH_ANNOTATING,
                    REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING,
                    LIST_REVIEW_APPROCHING_DEADLINE_AUTHOR_NOT_REWORKING,
                    REVIEW_APPROCHING_DEADLINE_REVIEWER_NOT_FINISHED,
                    LIST_REVIEW_APPROCHING_DEADLINE_REVIEWER_NOT_FINISHED
            );
        }

        public int getTypeCode() {
            return this.code;
        }

        public String getTitleResourceKey() {
            return this.titleResourceKey;
        }

        public String getMessageResourceKey() {
            return this.messageResourceKey;
        }

        @Override
        public String getDisplayName() {
            return this.displayName;
        }

        @Override
        public String getHelpText() {
            // No help text is offered for any template type in the drop-down.
            return "";
        }

        @Override
        public String getValue() {
            // The drop-down value is the code as text; for example, USER_POKE gives "37".
            return String.valueOf(this.code);
        }

        /**
         * Declared after the constants, so by Java's enum initialization order every constant
         * already exists when initializeTypesByCodeMap calls values().
         */
        private static final Map<Integer, TemplateType> TYPES_BY_CODE = initializeTypesByCodeMap();

        static TemplateType fromCode( int templateCode ) {
            // Returns null for a code with no constant; the int is boxed to an Integer key for the
            // lookup.
            return TYPES_BY_CODE.get(templateCode);
        }

        private static Map<Integer, TemplateType> initializeTypesByCodeMap() {
            HashMap<Integer, TemplateType> result = new HashMap<>();
            // Keyed on getTypeCode; if two constants shared a code, the later one in declaration
            // order would win.
            for ( TemplateType tt : TemplateType.values() ) {
                result.put( tt.getTypeCode(), tt );
            }
            return UnmodifiableFastFactory.unmodifiableMap( result );
        }
    }

    /**
     * Resets each existing template's title and message to the bundle defaults, and creates any
     * template that is missing.
     */
    public static void recreateDefaultNotificationTemplates( Engine engine ) {
        createDefaultNotificationTemplates( engine, true );
    }

    /**
     * For each type the message and title are read first, and ResourceBundle.getString throws
     * MissingResourceException for a missing key. That stops the loop partway, leaving the types
     * already processed changed. Existing templates are left alone unless resetExisting is true,
     * and a reset touches only the title and message, not the suppression flag.
     */
    public static void createDefaultNotificationTemplates( Engine engine, boolean resetExisting ) {

        // Loaded by base name for the JVM's default locale, so the default text follows that
        // locale.
        ResourceBundle resource = ResourceBundle.getBundle( "com.welvitro.ccollab.datamodel.NotificationMessages" );

        for ( TemplateType tt : NotificationTemplate.TemplateType.values() ) {
            String messageTemplate = resource.getString( tt.getMessageResourceKey() );
            String titleTemplate = resource.getString( tt.getTitleResourceKey() );

            // A null lookup is treated as no template of this type yet and leads to creation in
            // the else branch.
            NotificationTemplate message = engine.notificationTemplateByTemplateType( tt );
            if ( message != null ) {
                if( resetExisting ) {
                    message.setTitleTemplate( titleTemplate );
                    message.setMessageTemplate( messageTemplate );
                    message.save( true );
                }
            }
            else {
                // New templates start from the bundle text; the engine is given the type itself
                // rather than its code.
                engine.notificationTemplateCreate( tt, titleTemplate, messageTemplate );
            }
        }
    }

    @Override
    public String toString()
    {
        // Appends the title template in parentheses to the base description.
        return super.toString() + " (" + getTitleTemplate() + ")";
    }
}

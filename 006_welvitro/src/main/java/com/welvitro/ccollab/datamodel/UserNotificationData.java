/*
 * Holds the stored fields of a user notification, with defaults of 0 ids, empty strings, N flags
 * and the UNKNOWN type. Validators declares the creator and owner ids as foreign keys to user data
 * and the review id as a weak foreign key to review data, and it bounds the text fields.
 * getValidators adds these under the Fields names. initialize takes its values from the objects
 * passed in and keeps the defaults wherever an argument is null.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.UserNotificationType;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public class UserNotificationData extends DataObjectBase<UserNotification, UserNotificationData> {
    /**
     * Ids default to 0 rather than null; initialize leaves an id at 0 when the matching user or
     * review argument is null.
     */
    public Integer creatorId = 0;
    public Integer userId = 0;
    public Date createdOn = Engine.MIN_DATABASE_DATE;
    public String title = "";
    public String text = "";
    public String groupUUID = "";
    public Character isRead = Engine.CHAR_N;
    public Character isDeleted = Engine.CHAR_N;
    /**
     * Holds an enum constant's name; it stays UNKNOWN when no type is given.
     */
    public String type = UserNotificationType.UNKNOWN.name();

    public String link = "";
    public String linkTitle = "";

    public Integer reviewId = 0;
    public Integer templateCode = 0;

    public static class Validators {
        /**
         * The creator id is built from a plain object id, while the owner and review ids are built
         * from indexed ids.
         */
        public static final DataValidator CREATOR_ID = DataValidator.getObjectId().setForeignKey(UserData.class, true);
        public static final DataValidator USER_ID = DataValidator.getIndexedId().setForeignKey(UserData.class, true);
        public static final DataValidator REVIEW_ID = DataValidator.getIndexedId().setForeignKey(ReviewData.class, true).weakForeignKey().setSince(912);
        public static final DataValidator TEMPLATE_CODE = DataValidator.getIndexedId().setSince(912);
        /**
         * The bounds follow the same min, max order as the Lengths constants in UserData: a title
         * takes 1 to 255 characters and the text up to 1024.
         */
        public static final DataValidator TITLE = new DataValidator(1, 255);
        public static final DataValidator TEXT = new DataValidator(0, 1024);
        public static final DataValidator TYPE = new DataValidator(0, 255);
        public static final DataValidator LINK = new DataValidator(0, 255);
        public static final DataValidator LINK_TITLE = new DataValidator(0, 255);
        public static final DataValidator GROUP_UUID = new DataValidator(0, 255);
    }

    public static class Fields {
        public static final String ID = "id";
        public static final String CREATOR_ID = "creatorId";
        public static final String CREATED_ON = "createdOn";
        public static final String USER_ID = "userId";
        public static final String REVIEW_ID = "reviewId";
        public static final String TEMPLATE_CODE = "templateCode";
        public static final String TITLE = "title";
        public static final String TEXT = "text";
        public static final String TYPE = "type";
        public static final String LINK = "link";
        public static final String LINK_TITLE = "linkTitle";
        public static final String GROUP_UUID = "groupUUID";
    }

    @Override
    public void getValidators(Map<String, DataValidator> out) {
        // The base class's validators go in first, then one entry for each Fields name except ID
        // and CREATED_ON.
        super.getValidators(out);
        out.put(Fields.CREATOR_ID, Validators.CREATOR_ID);
        out.put(Fields.USER_ID, Validators.USER_ID);
        out.put(Fields.REVIEW_ID, Validators.REVIEW_ID);
        out.put(Fields.TEMPLATE_CODE, Validators.TEMPLATE_CODE);
        out.put(Fields.TITLE, Validators.TITLE);
        out.put(Fields.TEXT, Validators.TEXT);
        out.put(Fields.TYPE, Validators.TYPE);
        out.put(Fields.LINK, Validators.LINK);
        out.put(Fields.LINK_TITLE, Validators.LINK_TITLE);
        out.put(Fields.GROUP_UUID, Validators.GROUP_UUID);
    }

    public void initialize(User creator, User notificationOwner,
                           Review review,
                           int templateCode,
                           String title, String text, String link, String linkTitle, String groupUUID,
                           UserNotificationType notificationType) {

        // A null argument leaves the declared default in place, so a notification without a review
        // keeps reviewId 0.
        if (creator != null) this.creatorId = creator.getId();
        if (notificationOwner != null) this.userId = notificationOwner.getId();
        if (review != null) this.reviewId = review.getId();

        // templateCode is a primitive int, so it is always written, 0 included.
        this.templateCode = templateCode;

        if (groupUUID != null) {
            this.groupUUID = groupUUID;
        }

        // The creation time is stamped here in UTC rather than taken from the caller.
        this.createdOn = UtcDateUtils.UTC();

        if (title != null) this.title = title;
        if (text != null) this.text = text;
        if (link != null) this.link = link;
        if (linkTitle != null) this.linkTitle = linkTitle;

        // A null type falls back to UNKNOWN, matching the field's default.
        this.type = notificationType != null ?
                notificationType.name() :
                UserNotificationType.UNKNOWN.name();
    }

    @Override
    protected Set<String> getFieldsForHTMLEscaping() {
        return null;
    }
}

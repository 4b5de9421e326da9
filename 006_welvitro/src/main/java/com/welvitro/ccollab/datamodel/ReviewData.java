/*
 * Holds the stored columns of a review: title, creator, dates, phase, rule template, custom field
 * template, privacy flag and group. getValidators sets bounds and foreign keys for these columns.
 * initialize fills the creator, the title and the two creation times, and leaves every other field
 * at its default.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.util.ControlCharacterUtil;
import com.welvitro.util.UtcDateUtils;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public class ReviewData extends DataObjectBase<Review, ReviewData>
{
    @SuppressWarnings({"UnusedDeclaration"}) public static class Fields
    {
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String CREATOR_ID = "creatorId";
        public static final String CREATION_DATE = "creationDate";
        public static final String DEADLINE = "deadline";
        public static final String PHASE_ID = "phaseId";
        public static final String RULE_TEMPLATE = "ruleTemplate";
        public static final String CUSTOM_FIELD_TEMPLATE_ID = "customFieldTemplateId";
        public static final String PRIVATE_VIEW = "privateView";
        public static final String GROUP_ID = "groupId";
    }

    public String title = "";
    public Integer creatorId = 0;
    @NotUpdatable
    public Date creationDate = Engine.MIN_DATABASE_DATE;
    // will be set when created
    public Integer lastPhaseChangeDateInSecs = 0;
    public Date deadline = Engine.MIN_DATABASE_DATE;
    /**
     * A new review starts with phase id 1, rule template "Standard" and custom field template id 1
     * unless these are changed after initialize.
     */
    public Integer phaseId = 1;
    public String ruleTemplate = "Standard";
    public Integer customFieldTemplateId = 1;
    public Character privateView = Engine.CHAR_N;
    public Integer groupId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators)
    {
        super.getValidators(validators);

        // Only the title validator is flagged with setShouldCtxIndex.
        DataValidator titleFieldValidator = new DataValidator(0, 255);
        titleFieldValidator.setShouldCtxIndex(true);
        
        validators.put(Fields.TITLE, titleFieldValidator);
        validators.put(Fields.RULE_TEMPLATE, new DataValidator(0, 255));

        // The foreign key flags differ: the creator uses false, while the custom field template
        // and the group use true.
        validators.put(Fields.CREATOR_ID, DataValidator.getIndexedId().setForeignKey(UserData.class, false));
        validators.put(Fields.PHASE_ID, DataValidator.getIndexedId());
        validators.put(Fields.CUSTOM_FIELD_TEMPLATE_ID, DataValidator.getObjectId().setForeignKey(ReviewTemplateData.class, true));

        validators.put(Fields.PRIVATE_VIEW, new DataValidator(1, 1).setSince(37));
        validators.put(Fields.GROUP_ID, DataValidator.getIndexedId().setForeignKey(GroupDescriptionData.class, true).setSince(525));
    }

    /**
     * creationDate and lastPhaseChangeDateInSecs come from two separate UTC() calls, so they can
     * differ slightly. deadline keeps MIN_DATABASE_DATE.
     */
    public void initialize(User creator, String title)
    {
        this.title = ControlCharacterUtil.replaceCRLF(title);
        this.creatorId = creator.getId();

        // set creation and phaseChange date to now; deadline is left empty
        this.creationDate = UtcDateUtils.UTC();
        // The milliseconds are divided by 1000 before the cast, so 5,000 ms stores 5 and any
        // fraction of a second is dropped.
        this.lastPhaseChangeDateInSecs = (int)(UtcDateUtils.UTC().getTime() / 1000L);
    }

    /**
     * Returns null rather than an empty set, unlike RemoteSystemData, which names title and token.
     */
    @Override
    protected Set<String> getFieldsForHTMLEscaping() {
        return null;
    }
}

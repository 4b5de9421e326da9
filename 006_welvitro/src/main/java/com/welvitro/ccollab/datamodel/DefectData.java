/*
 * DefectData holds a defect's own persistent fields on top of the shared locatable ones: a state
 * code that defaults to open, an external name defaulting to "", and an assignee id where 0 means
 * none. initialize overwrites these defaults only with non-null arguments and then hands the
 * shared fields to initializeBase. getValidators adds rules for text, external name and assignee
 * under the Fields keys. HTML escaping is turned off because getFieldsForHTMLEscaping returns
 * null, which htmlEscapingFields treats as nothing to escape.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;
import java.util.Set;

public final class DefectData extends VersionLocatableDataObjectBase<Defect, DefectData> {
    /**
     * @see DefectState
     */
    public Character state   = DefectState.OPEN.getCode();
    public String      externalName = "";
    public Integer      assigneeId = 0;

    @Override
    public void getValidators(Map<String, DataValidator> validators) {
        super.getValidators(validators);

        // Text is also marked for context indexing.
        DataValidator textFieldValidator = new DataValidator(0, 65535);
        textFieldValidator.setShouldCtxIndex(true);
        validators.put(Fields.TEXT, textFieldValidator);
        validators.put(Fields.EXTERNAL_NAME, Defect.EXTERNAL_NAME_VALIDATOR);
        validators.put(Fields.ASSIGNEEID, DataValidator.getIndexedId().setSince(907));
    }

    public void initialize(Engine engine,
                           User creator,
                           Review review,
                           Version version,
                           ILocator location,
                           String text,
                           String externalName,
                           Conversation conversation,
                           User assignee) {

        if (text != null)
            this.text = text;
        if (externalName != null)
            this.externalName = externalName;
        if (assignee != null)
            assigneeId = assignee.getId();

        initializeBase(engine, creator, review, version, location, conversation);
    }

    public static class Fields {
        public static final String ID = "id";

        public static final String STATE = "state";

        public static final String TEXT = "text";

        public static final String EXTERNAL_NAME = "externalname";

        public static final String ASSIGNEEID = "assigneeId";
    }

    /**
     * Null rather than an empty set makes htmlEscapingFields skip its whole field scan.
     */
    @Override
    protected Set<String> getFieldsForHTMLEscaping() {
        return null;
    }
}

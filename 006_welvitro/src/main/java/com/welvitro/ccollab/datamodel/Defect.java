/*
 * Defect wraps a DefectData record and turns its stored values into domain answers: the
 * one-character state code becomes a DefectState through a lookup table built once in the static
 * block, and the assignee id becomes a User loaded through the engine. State changes go through
 * package-private setters that write the code, clear the external name and then raise a
 * DEFECT_STATE_CHANGED review event. Severity, type and other user-defined fields come from the
 * review's template, and createSystemMetaData seeds the two default selection fields. Saving and
 * deleting drop the per-review defect cache entry so that later lookups reload.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.base.Strings;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.customfields.CustomFieldBuilder;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.service.CacheService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Defect extends VersionLocatableEngineObjectBase<Defect, DefectData>
        implements IHasMetaData {

    /**
     * Shared with DefectData.getValidators, which registers it for the external name field.
     */
    public static final DataValidator EXTERNAL_NAME_VALIDATOR =
            new DataValidator(0, 255).setSince(725);

    public static final Defect[] EMPTY_ARRAY = new Defect[0];

    /**
     * Read-only after the static block and keyed by DefectState.getCode(); the instance and static
     * getState methods both read it, and if two states shared a code the later one in values()
     * would win.
     */
    private static final Map<Character, DefectState> STATE_BY_CODE;

    static
    {
        Map<Character, DefectState> map =
                new HashMap<>(DefectState.values().length);
        for (DefectState defectState : DefectState.values())
        {
            map.put(defectState.getCode(), defectState);
        }

        STATE_BY_CODE = Collections.unmodifiableMap(map);
    }

    /**
     * Category name passed to metaDataDescriptionsForCategory to find the defect custom field
     * descriptions.
     */
    public static final String DEFECT_CUSTOM_FIELDS = "AdminDefectFields";

    /**
     * Title used both when seeding the selection field and when looking up its chosen item.
     */
    public static final String DEFECT_SEVERITY = "Severity";

    public static final String DEFECT_TYPE = "Type";

    public Defect(Engine engine, DefectData data) {
        super(engine, data);
    }

    /**
     * Null or empty text is ignored, so the stored text is kept rather than cleared.
     */
    void setText(String text) {
        if ((text != null) && (text.length() > 0)) {
            data.text = text;
        }
    }

    /**
     * Built from the id, so id 42 gives "D42".
     */
    public String getName() {
        return "D" + getId();
    }

    public String getHtml() {
        return getName();
    }

    public boolean isMarkedFixed() {
        return getState() == DefectState.FIXED;
    }

    public boolean isMarkedReject() {
        return getState() == DefectState.REJECT;
    }

    public boolean isMarkedExternal() {
        return getState() == DefectState.EXTERNAL;
    }

    /**
     * Returns null for a code missing from the table, unlike the static getState(Character), which
     * throws.
     */
    public DefectState getState() {
        return STATE_BY_CODE.get(data.state);
    }

    /**
     * Non-external defects hold "" because setState resets the name, so this returns null for
     * them.
     */
    public String getExternalName() {
        return Strings.emptyToNull(data.externalName);
    }

    /**
     * An id of 0 or below means no assignee, which is what setAssignee(null) stores.
     */
    public User getAssignee() {
        if (data.assigneeId > 0) {
            return (User) getEngine().loadById(UserData.class, data.assigneeId);
        }

        return null;
    }

    public void setAssignee(User assignee) {
        if (Objects.nonNull(assignee)) {
            data.assigneeId = assignee.getId();
        } else {
            data.assigneeId = 0;
        }
    }

    /**
     * The code and the cleared external name are written before the event is raised, so the event
     * sees the new state.
     */
    private void setState(DefectState state, User actor) {
        data.state = state.getCode();
        data.externalName = "";

        // attempt to notify after update
        getEngine().reviewEventCreate(getReview(),
                EventType.DEFECT_STATE_CHANGED,
                this,
                state,
                actor);
    }

    /**
     * The name is assigned after setState because setState resets externalName to "".
     */
    void setMarkedExternal(String name, User actor) {
        setState(DefectState.EXTERNAL, actor);
        data.externalName = name;
    }

    void setMarkedOpen(User actor) {
        setState(DefectState.OPEN, actor);
    }

    void setMarkedFixed(User actor) {
        setState(DefectState.FIXED, actor);
    }

    void setMarkedReject(User actor) {
        setState(DefectState.REJECT, actor);
    }

    @Override
    public MetaDataObject getUserDefinedFields() {
        return getReview().getTemplate().getUserDefinedDefectFields(this);
    }

    public static MetaDataObject getUserDefinedFieldDefaults(Review review) {
        return review.getTemplate().getUserDefinedDefectFieldDefaults();
    }

    /**
     * Active fields are joined with " / " and inactive ones are skipped without adding a
     * separator; the first flag keeps a separator from leading, so two active fields with display
     * strings A and B give "A / B".
     */
    public String getUserDefinedFieldsSummary() {
        StringBuilder result = new StringBuilder(100);
        MetaDataObject metaData = getUserDefinedFields();
        List<MetaDataDescription> fields = metaData.getFields();
        boolean first = true;
        for (MetaDataDescription description : fields) {
            if (description.isActive()) {
                if (!first) {
                    result.append(" / ");
                }

                result.append(metaData.getDisplayString(description.getTitle(),
                        "",
                        ", "));
                first = false;
            }
        }

        return result.toString();
    }

    @Deprecated
    public IDropDownItem getSeverity() {
        return getUserDefinedFields().getSelectItem(Defect.DEFECT_SEVERITY);
    }

    @Deprecated
    public IDropDownItem getType() {
        return getUserDefinedFields().getSelectItem(Defect.DEFECT_TYPE);
    }

    /**
     * Returns an immutable empty list when either argument is null; otherwise returns a new list
     * of the defects whose creator equals the user, in input order.
     */
    public static List<Defect> getDefectsByUser(List<Defect> defects,
                                                User user) {
        if (defects == null || user == null) {
            return Collections.emptyList();
        }
        List<Defect> userDefects = new ArrayList<>(defects.size());
        for (Defect defect : defects) {
            if (user.equals(defect.getCreator())) {
                userDefects.add(defect);
            }
        }

        return userDefects;
    }

    /**
     * Throws for any code not in the table, including null, because no state maps to it.
     */
    public static DefectState getState(Character databaseCode)
            throws IllegalArgumentException
    {
        DefectState state = STATE_BY_CODE.get(databaseCode);

        if (state == null)
        {
            throw new IllegalArgumentException("Unrecognized defect state code: "
                        + databaseCode);
        }

        return state;
    }

    /**
     * Seeds fields only when the defect category has no descriptions yet, so repeated calls add
     * nothing: Severity at sequence 1 with Major and Minor, and Type at sequence 2 with twelve
     * items numbered 1 to 12.
     */
    static void createSystemMetaData(Engine engine) {
        List<MetaDataDescription> descs = getUserDefinedFieldMetaData(engine);

        if (descs.isEmpty()) {
            MetaDataDescription severityDef =
                    CustomFieldBuilder.defectField(Defect.DEFECT_SEVERITY,
                            CustomFieldBuilder.Type.SELECTION)
                            .setSequence(1)
                            .build(engine);

            MetaDataDescription typeDef =
                    CustomFieldBuilder.defectField(Defect.DEFECT_TYPE,
                            CustomFieldBuilder.Type.SELECTION)
                            .setSequence(2)
                            .build(engine);

            engine.metaDataSelectItemCreate(severityDef, "Major",
                    "Significant problem, possibly with no work-around", 1);
            engine.metaDataSelectItemCreate(severityDef, "Minor",
                    "Small problem, work-around available", 2);
            engine.metaDataSelectItemCreate(typeDef,
                    "Algorithm",
                    null,
                    1);
            engine.metaDataSelectItemCreate(typeDef, "Build", null, 2);
            engine.metaDataSelectItemCreate(typeDef, "Data Access", null, 3);
            engine.metaDataSelectItemCreate(typeDef, "Documentation", null, 4);
            engine.metaDataSelectItemCreate(typeDef, "Error-Handling", null, 5);
            engine.metaDataSelectItemCreate(typeDef, "Interface", null, 6);
            engine.metaDataSelectItemCreate(typeDef, "Maintainability", null, 7);
            engine.metaDataSelectItemCreate(typeDef, "Performance", null, 8);
            engine.metaDataSelectItemCreate(typeDef, "Robustness", null, 9);
            engine.metaDataSelectItemCreate(typeDef, "Style", null, 10);
            engine.metaDataSelectItemCreate(typeDef, "Testing", null, 11);
            engine.metaDataSelectItemCreate(typeDef, "Text", null, 12);
        }
    }

    static List<MetaDataDescription>
    getUserDefinedFieldMetaData(Engine engine) {
        return engine.metaDataDescriptionsForCategory(DEFECT_CUSTOM_FIELDS);
    }

    /**
     * Only invalidates the cached defect list for this defect's review.
     */
    @Override
    protected void deleteParts() {
        CacheService.DEFECTS_BY_REVIEW_CACHE.invalidate(getReviewId());
    }

    /**
     * The cache entry is dropped after the superclass save, so a reload triggered by the miss
     * reads the saved data.
     */
    @Override
    public void save(boolean immediate) {
        super.save(immediate);
        CacheService.DEFECTS_BY_REVIEW_CACHE.invalidate(getReviewId());
    }
}

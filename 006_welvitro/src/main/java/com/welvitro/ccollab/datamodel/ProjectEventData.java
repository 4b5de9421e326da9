/*
 * Builds and validates the row for a project event: an event type id, a project id, up to three
 * optional reference ids and a time in epoch seconds. The two shorter initialize overloads pass
 * nulls through to the five-argument one. That method asks the EventType to accept each reference
 * before any field is written, then stores the ids and the current time.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.datamodel.client.IHasId;
import com.welvitro.ccollab.datamodel.internal.DataValidator;

import java.util.Map;

public class ProjectEventData extends DataObjectBase<ProjectEvent, ProjectEventData>
{
    public static final String EVENT_TYPE_ID = "eventTypeId";
    public static final String PROJECT_ID = "projectId";
    public static final String REF1_ID = "ref1Id";
    public static final String REF2_ID = "ref2Id";
    public static final String REF3_ID = "ref3Id";
    public static final String OCCURRED_AT = "occurredAt";

    public Integer eventTypeId = 0;
    public Integer projectId = 0;
    public Integer ref1Id = 0;
    public Integer ref2Id = 0;
    public Integer ref3Id = 0;
    public Integer occurredAt = 0;

    @Override public void getValidators( final Map<String, DataValidator> validatorsMap )
    {
        // Registers the six fields declared above, and nothing else, since super.getValidators is
        // not called. Only the project id is tied to another table, as a weak foreign key.
        validatorsMap.put(ProjectEventData.EVENT_TYPE_ID, new DataValidator(1, 1000));
        validatorsMap.put(PROJECT_ID, DataValidator.getIndexedId().setForeignKey(ProjectData.class, false).weakForeignKey());
        validatorsMap.put(REF1_ID, new DataValidator(0, Integer.MAX_VALUE));
        validatorsMap.put(REF2_ID, new DataValidator(0, Integer.MAX_VALUE));
        validatorsMap.put(REF3_ID, new DataValidator(0, Integer.MAX_VALUE));
        validatorsMap.put(ProjectEventData.OCCURRED_AT, new DataValidator(0, Integer.MAX_VALUE, true));
    }

    public void initialize( final Project project, final EventType eventType )
    {
        initialize(project, eventType, null, null);
    }

    public void initialize( final Project project, final EventType eventType, final IHasId ref1, final IHasId ref2 )
    {
        initialize(project, eventType, ref1, ref2, null);
    }

    /**
     * The reference checks run in the order ref3, ref1, ref2. Any failure throws
     * DataModelException before a field changes, so a rejected call leaves all fields at their
     * earlier values. A null reference that the event type accepts is stored as id 0. project and
     * eventType must be non-null.
     */
    public void initialize( final Project project, final EventType eventType, final IHasId ref1, final IHasId ref2, final IHasId ref3 )
    {
        if (!eventType.validateRef3(ref3))
        {
            throw new DataModelException("improper ref3 type for event: " + ref3 + ", " + eventType);
        }

        if (!eventType.validateRef1(ref1))
        {
            throw new DataModelException("improper ref1 type for event: " + ref1 + ", " + eventType);
        }
        if (!eventType.validateRef2(ref2))
        {
            throw new DataModelException("improper ref2 type for event: " + ref2 + ", " + eventType);
        }

        this.projectId = project.getId();
        this.eventTypeId = eventType.getEventTypeId();
        this.ref1Id = ref1 == null ? Integer.valueOf(0) : ref1.getId();
        this.ref2Id = ref2 == null ? Integer.valueOf(0) : ref2.getId();
        this.ref3Id = ref3 == null ? Integer.valueOf(0) : ref3.getId();
        // Milliseconds divided by 1000 give whole epoch seconds, truncated; for example, 1,500,999
        // ms stores 1,500. ProjectEvent.getTimestamp multiplies this back to milliseconds.
        this.occurredAt = (int)(System.currentTimeMillis() / 1000L);
    }
}

/*
 * Translates between internal datamodel objects and the v7001 service data objects, using
 * overloaded static convert methods and keeping no per-call state. Custom-field input goes through
 * two steps: the map-building method checks each field against the metadata and the review's phase
 * to decide whether it may be left empty, then hands the values to the single-field method, which
 * returns a string, a drop-down id or a set of ids. Errors from every field are collected and
 * thrown together. The access and activity enum conversions read two lookup tables built once by
 * the static initializer, and API locations are turned into a LocationData holder.
 */
package com.welvitro.ccollab.service.impl.v7001;

import com.google.common.base.Joiner;
import com.google.common.collect.EnumBiMap;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewCustomFieldProperties;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.IGroup;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.unversioned.PhaseHelper;
import com.welvitro.ccollab.datamodel.customfields.MandatoryPhasesManager;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.ccollab.service.api.v7001.data.ActionItem;
import com.welvitro.ccollab.service.api.v7001.data.CellLocation;
import com.welvitro.ccollab.service.api.v7001.data.ConversationLocation;
import com.welvitro.ccollab.service.api.v7001.data.CoordLocation;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.api.v7001.data.Group;
import com.welvitro.ccollab.service.api.v7001.data.LabelLocation;
import com.welvitro.ccollab.service.api.v7001.data.LineLocation;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.api.v7001.data.OverallLocation;
import com.welvitro.ccollab.service.api.v7001.data.ReviewLocation;
import com.welvitro.ccollab.service.api.v7001.data.User;
import com.welvitro.ccollab.service.api.v7001.data.spec.ActivityTypeSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ReviewAccessSpec;
import com.welvitro.util.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains methods for converting between DataModel objects and their SOAP-layer counterparts.
 */
public class Collab7001DMConverter {
    /**
     * Converts a DataModel ActionItem into a transferrable object
     *
     * @param ai - the ActionItem to be converted
     * @return the converted ActionItem
     */
    public static ActionItem convert(com.welvitro.ccollab.datamodel.ActionItem ai) {
        // Only the title and the next-action text are copied; the title ends up in the transfer
        // object's text property.
        ActionItem aa = new ActionItem();

        aa.setText(ai.getTitle());
        aa.setNextActionText(ai.getNextActionText());

        return aa;
    }

    /**
     * Converts a DataModel GroupsList into a transferrable object
     *
     * @param groupList - the GroupsList to be converted
     * @return the converted GroupsList
     */
    public static com.welvitro.ccollab.service.api.v7001.data.GroupsList convert(com.welvitro.ccollab.datamodel.client.unversioned.GroupsList groupList) {
        ArrayList<IGroup> nodes = groupList.getNodes();
        // Presized to the node count, since exactly one Group is added per node.
        ArrayList<Group> soapGroups = new ArrayList<>(nodes.size());

        com.welvitro.ccollab.service.api.v7001.data.GroupsList soapGroupList = new com.welvitro.ccollab.service.api.v7001.data.GroupsList();

        for (IGroup node : nodes) {
            Group group = new Group();
            group.setGuid(node.getGuid());
            group.setTitle(node.getTitle());
            group.setDescription(node.getDescription());
            group.setAssociableWithReviews(node.isAssociableWithReviews());
            group.setReviewPool(node.isReviewPool());
            group.setActive(node.isActive());
            // The level comes from the list rather than the node, so each node keeps its depth as
            // it is in this particular list.
            group.setLevel(groupList.getLevel(node));
            soapGroups.add(group);
        }
        soapGroupList.setGroups(soapGroups);

        return soapGroupList;
    }

    /**
     * Converts a list of SOAP CustomFields into key/value pairs usable internally
     *
     * @param review       - the review whose phase decides which fields are mandatory
     * @param customFields - the CustomFields to be converted
     * @param mdo          - the metadata object describing the available fields
     * @return a Map containing the keys and values
     */
    public static Map<String, Object> convert(Review review, ArrayList<CustomField> customFields, MetaDataObject mdo) {
        // Problems are gathered across all fields rather than failing on the first one, so one
        // call can report every bad field at once.
        List<String> errors = new ArrayList<>(5);
        Map<String, Object> metaData = new HashMap<>(10);
        for (CustomField cf : customFields) {
            String key = cf.getKey();
            // Only a null key is caught here; any other key, empty or not, goes on to the metadata
            // lookup.
            if (key == null) {
                errors.add("CustomField.key may not be empty.");
                continue;
            }
            MetaDataDescription field = mdo.getField(key);
            if (field == null) {
                errors.add("No such custom field: " + key);
                continue;
            }
            try {
                ReviewCustomFieldProperties customFieldProperties = new ReviewCustomFieldProperties(field);
                MandatoryPhasesManager mandatoryPhasesManager = customFieldProperties.getMandatoryPhasesManager();

                Set<Phase> mandatoryPhases = mandatoryPhasesManager.getMandatoryPhases();
                Phase currentPhase = review.getPhase();
                // shouldRework lets a field be left empty when its rework flag or any-phase flag
                // is set and either the review is inspecting with open defects, or it is in rework
                // and the any-phase flag is off.
                boolean shouldRework = false;
                boolean isCompletedMandatory = mandatoryPhasesManager.isReworkAllowed();
                boolean isAnyPhaseMandatory = mandatoryPhasesManager.isAnyPhaseIncluded();
                if (isCompletedMandatory || isAnyPhaseMandatory) {
                    if (currentPhase == Phase.INSPECTING && review.hasOpenDefects()) {
                        shouldRework = true;
                    }
                    if (currentPhase == Phase.REWORK && !isAnyPhaseMandatory) {
                        shouldRework = true;
                    }
                }

                boolean isPhaseMandatory;
                // With the any-phase flag on, an inspecting review with no open defects counts as
                // mandatory whatever the phase set says; every other case is decided by
                // PhaseHelper from the configured phases.
                if (isAnyPhaseMandatory && currentPhase == Phase.INSPECTING && !review.hasOpenDefects()) {
                    isPhaseMandatory = true;
                } else {
                    isPhaseMandatory = PhaseHelper.isPhaseMandatory(currentPhase, mandatoryPhases);
                }
                // Example: a field mandatory in the current phase with rework allowed, on an
                // INSPECTING review with open defects, gives isPhaseMandatory true but
                // shouldRework true, so acceptEmpty is true and an empty value passes.
                boolean acceptEmpty = !isPhaseMandatory || shouldRework;
                ArrayList<String> values = new ArrayList<>();
                List<String> rawValues = cf.getValue();
                // A null or empty raw list leaves values empty, and the single-field convert then
                // decides whether that is allowed.
                if (rawValues != null && !rawValues.isEmpty()) {
                    // Each raw multi-selection string goes through Strings.fillCollectionByToken
                    // with the "|" separator, so one string can add several items; other types
                    // copy the raw strings unchanged.
                    if (field.getType() == MetaDataDescription.Type.MULTI_SELECTION) {
                        for (String value : rawValues) {
                            Strings.fillCollectionByToken(values, value, "|");
                        }
                    } else {
                        values.addAll(rawValues);
                    }
                }

                // A ServiceException from the single-field conversion is caught below, so a
                // failing field is recorded and never put into the map.
                Object value = convert(field, values, acceptEmpty);
                metaData.put(key, value);
            } catch (ServiceException e) {
                errors.add(e.getMessage());
            }
        }

        // If any field failed, the partly filled map is dropped and the messages are thrown
        // together, one per line.
        if (errors.size() > 0) {
            throw new ServiceException(Joiner.on("\n").join(errors));
        }

        return metaData;
    }

    /**
     * Converts the values of a single custom field into the value stored internally
     *
     * @param field         - the description of the custom field
     * @param values        - the values to be converted
     * @param acceptedEmpty - whether an empty value is acceptable for this field
     * @return the converted value
     */
    public static Object convert(MetaDataDescription field, ArrayList<String> values, boolean acceptedEmpty) throws ServiceException {
        String EMPTY_STRING = "";
        MetaDataDescription.Type type = field.getType();

        // A null list is rejected before any type check, so callers must pass an empty list, not
        // null, to mean "no value".
        if (values == null) {
            throw new ServiceException("CustomField.value may not be null.");
        }

        switch (type) {
            case STRING:
            case STRINGBIG:
            case SELECTION:
            case TREE_SELECTION:
                // Single-valued types need exactly one value unless empty is accepted. Zero values
                // with acceptedEmpty false throws, and two values with acceptedEmpty false also
                // throws. Two values with acceptedEmpty true pass, and only the first is used
                // below.
                int numValues = values.size();

                // field which might have single value!
                if (!(numValues == 1 || acceptedEmpty)) {
                    throw new ServiceException("Mandatory field " + field.getTitle() + " requires non-null value! ");
                }
        }

        // Sanity check!
        for (String value : values) {
            // Null entries are rejected for every type, including multi-selection, before any
            // lookup.
            if (value == null) {
                throw new ServiceException("Values may not be null.");
            }
        }

        switch (type) {
            case STRING:
            case STRINGBIG:
                // Starts as the empty string so that zero values, which only get this far when
                // empty is accepted, reach the early return below.
                String value = EMPTY_STRING;
                if (values.size() > 0) {
                    value = values.get(0);
                }
                // An accepted empty string is returned without truncation or validation.
                if (value.isEmpty() && acceptedEmpty) {    // empty value acceptable for this not mandatory field
                    return value;
                }
                // Over-long input is cut down rather than rejected: with a maximum of 10, a
                // 15-character value keeps its first 10 characters and is then validated.
                if (value.length() > field.getMaximum()) {
                    value = value.substring(0, field.getMaximum());
                }
                // validateInput returns null when the value is acceptable and an error message
                // otherwise.
                String error = field.validateInput(value);
                if (error != null) {
                    throw new ServiceException(error);
                }
                return value;

            default:
                Map<String, Integer> itemMap = field.getDropDownDisplayValueIDs();
                if (type == MetaDataDescription.Type.SELECTION || type == MetaDataDescription.Type.TREE_SELECTION) {
                    // 0 stands for "no selection" when an empty selection is accepted, whether no
                    // value was given or the value is an empty string.
                    if (acceptedEmpty && values.size() == 0) {
                        return 0;
                    }

                    String key = values.get(0);
                    if (key.isEmpty() && acceptedEmpty) {    // empty value acceptable for this not mandatory field
                        return 0;
                    }

                    // The submitted string is matched against the items' display values, and the
                    // matching item id is stored.
                    Integer id = itemMap.get(key);
                    if (id == null) {
                        throw new ServiceException("No such drop-down item: " + key);
                    }
                    return id;
                } else if (type == MetaDataDescription.Type.MULTI_SELECTION) {
                    // No count check applies to multi-selection, so an empty list yields an empty
                    // set, and duplicate items collapse into one id.
                    Set<Integer> ids = new HashSet<>(values.size());
                    for (String v : values) {
                        Integer id = itemMap.get(v);
                        if (id == null) {
                            throw new ServiceException("No such drop-down item: " + v);
                        }
                        ids.add(id);
                    }

                    return ids;
                } else if (acceptedEmpty) {
                    return EMPTY_STRING;
                } else {
                    throw new ServiceException("Cannot set custom fields of type " + type.name());
                }
        }
    }


    /**
     * Converts a DataModel User into a transferrable object
     *
     * @param ccollabUser - the User to be converted
     * @return the converted User
     */
    public static User convert(com.welvitro.ccollab.datamodel.User ccollabUser) {
        // Copies identity and formatting fields one to one; the display name becomes the full
        // name.
        User user = new User();
        user.setId(ccollabUser.getId());
        user.setFullName(ccollabUser.getDisplayName());
        user.setLogin(ccollabUser.getLogin());
        user.setDateFormatPattern(ccollabUser.getDateFormatPattern());
        user.setTimeFormatPattern(ccollabUser.getTimeFormatPattern());
        user.setAdministrator(ccollabUser.isAdministrator());
        return user;
    }

    /**
     * Filled once by the static initializer below and used by the four enum convert methods, each
     * reading one direction of a table.
     */
    static EnumBiMap<ReviewAccessSpec, ReviewAccess> reviewAccessConversionMap;
    static EnumBiMap<ActivityTypeSpec, ActivityType> activityTypeConversionMap;

    static {
        // Each datamodel constant's accept call with the converter visitor gives the matching spec
        // constant, so the table is keyed by spec and its inverse view serves the other direction.
        ActivityTypeConverter atConverter = new ActivityTypeConverter();
        HashMap<ActivityTypeSpec, ActivityType> tempAtMap = new HashMap<ActivityTypeSpec, ActivityType>();
        for (ActivityType activityType : ActivityType.values()) {
            tempAtMap.put(activityType.accept(atConverter), activityType);
        }
        activityTypeConversionMap = EnumBiMap.create(tempAtMap);

        ReviewAccessConverter raConverter = new ReviewAccessConverter();
        HashMap<ReviewAccessSpec, ReviewAccess> tempRaMap = new HashMap<ReviewAccessSpec, ReviewAccess>();
        for (ReviewAccess reviewAccess : ReviewAccess.values()) {
            tempRaMap.put(reviewAccess.accept(raConverter), reviewAccess);
        }
        reviewAccessConversionMap = EnumBiMap.create(tempRaMap);
    }

    public static ReviewAccess convert(ReviewAccessSpec reviewAccessSpec) {
        // Returns whatever the table holds for the spec, or null when the spec has no entry.
        return reviewAccessConversionMap.get(reviewAccessSpec);
    }

    public static ReviewAccessSpec convert(ReviewAccess reviewAccess) {
        // Uses the inverse view of the same table, so both directions stay consistent without a
        // second map.
        return reviewAccessConversionMap.inverse().get(reviewAccess);
    }

    public static ActivityType convert(ActivityTypeSpec activityTypeSpec) {
        return activityTypeConversionMap.get(activityTypeSpec);
    }

    public static ActivityTypeSpec convert(ActivityType activityType) {
        return activityTypeConversionMap.inverse().get(activityType);
    }

    /**
     * Converts an API location into a location data block that contains values usable by the DataModel.
     *
     * @param location - the location to be converted
     * @param engine   - the engine used to load the comment of a conversation location
     * @return the converted location
     */
    public static LocationData convert(Location location, Engine engine) {
        // Every field of the result starts as null; each branch sets the review, version and
        // locator it can supply.
        LocationData ld = new LocationData();

        // The class is compared exactly, so a subclass of any of these location types matches no
        // branch and ends in the exception below.
        Class<? extends Location> klass = location.getClass();
        if (klass == LineLocation.class) {
            LineLocation ll = (LineLocation) location;
            // The locator spans from the start line to the end line given by the request.
            LineLocator locator = new LineLocator(ll.getLineNumber(), ll.getLineNumberEnd());
            ld.setReviewID(ll.getReviewID());
            ld.setVersionID(ll.getVersionID());
            ld.setLocator(locator);
        } else if (klass == CoordLocation.class) {
            CoordLocation cl = (CoordLocation) location;
            CoordinateLocator locator = new CoordinateLocator(cl.getPage(), cl.getX(), cl.getY(), cl.getXx(), cl.getYy(), cl.getPinNumber());
            // The coordinate id is not a constructor argument, so it is set separately on the
            // locator.
            locator.setId(cl.getId());
            ld.setReviewID(cl.getReviewID());
            ld.setVersionID(cl.getVersionID());
            ld.setLocator(locator);
        } else if (klass == CellLocation.class) {
            CellLocation cl = (CellLocation) location;
            CellLocator locator = new CellLocator(cl.getSheet(), cl.getRow(), cl.getColumn());
            ld.setReviewID(cl.getReviewID());
            ld.setVersionID(cl.getVersionID());
            ld.setLocator(locator);
        } else if (klass == LabelLocation.class) {
            LabelLocation ll = (LabelLocation) location;
            LabelLocator locator = new LabelLocator(ll.getLabel());
            ld.setReviewID(ll.getReviewID());
            ld.setVersionID(ll.getVersionID());
            ld.setLocator(locator);
        } else if (klass == ConversationLocation.class) {
            ConversationLocation cl = (ConversationLocation) location;
            // The conversation id is used as a comment id. The review, version and locator then
            // come from that comment's chat thread, not from the request.
            int commentID = cl.getConversationID();
            Comment comment = engine.loadEngineObjectById(Comment.class, commentID);
            if (comment == null) {
                throw new IllegalArgumentException("No such comment #" + commentID);
            }
            ChatThread conv = comment.getChatThread();
            Version version = conv.getOriginVersion();
            // A thread with no origin version leaves versionID null.
            if (version != null) {
                ld.setVersionID(version.getId());
            }
            ld.setReviewID(comment.getReview().getId());
            // The new location reuses the thread's original locator, so it points at the same
            // place as the conversation.
            ld.setLocator(conv.getOriginLocation());
        } else if (klass == OverallLocation.class) {
            OverallLocation ol = (OverallLocation) location;
            ld.setReviewID(ol.getReviewID());
            ld.setVersionID(ol.getVersionID());
            // The overall locator is a single shared instance, not a new object per call.
            ld.setLocator(OverallLocator.INSTANCE);
        } else if (klass == ReviewLocation.class) {
            ReviewLocation rl = (ReviewLocation) location;
            ld.setReviewID(rl.getReviewID());
            ld.setVersionID(null);  // a review-level location has no version
            ld.setLocator(OverallLocator.INSTANCE);
        } else {
            // Location types with no branch here, including subclasses, are rejected rather than
            // given an empty LocationData.
            throw new IllegalArgumentException("Can't convert type: " + klass.getName());
        }

        return ld;
    }

    /**
     * Helper class for storing location data
     */
    public static class LocationData {
        /**
         * Holds one review id, an optional version id and one locator for a converted location;
         * any of them may still be null when read.
         */
        private Integer reviewID = null;
        private Integer versionID = null;
        private ILocator locator = null;

        public Integer getReviewID() {
            return reviewID;
        }

        public void setReviewID(Integer reviewID) {
            this.reviewID = reviewID;
        }

        public Integer getVersionID() {
            return versionID;
        }

        public void setVersionID(Integer versionID) {
            this.versionID = versionID;
        }

        public ILocator getLocator() {
            return locator;
        }

        public void setLocator(ILocator locator) {
            this.locator = locator;
        }
    }

}

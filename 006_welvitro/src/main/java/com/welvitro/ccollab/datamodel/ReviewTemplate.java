/*
 * Represents one review template: a ReviewTemplateData record whose boolean settings are stored as
 * the Y/N characters Engine.CHAR_Y and Engine.CHAR_N. The custom field descriptions, disabled
 * external links and disabled remote systems are not columns of that record. They are integer-id
 * sets in named metadata groups that createSystemMetaData registers and that the getters and
 * setters here read and write. Checklists and roles are resolved from ids at call time, through a
 * shared cache and the template's main role. cloneTemplate copies all of this to a new template,
 * and the static helpers build or pick the single template used by the simple product setup.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Lists;
import com.welvitro.ccollab.datamodel.client.IDropDownItem;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.customfields.CustomFieldBuilder;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.manager.FeatureSetEnterprise;
import com.welvitro.ccollab.datamodel.utils.AuditLogBuilder;
import com.welvitro.ccollab.datamodel.utils.TemplateUtils;
import com.welvitro.ccollab.service.CacheService;
import com.welvitro.util.UtcDateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Engine object backed by ReviewTemplateData that also serves as a drop-down item: its value is
 * the id and its display text is the name.
 */
public class ReviewTemplate extends EngineObjectBase<ReviewTemplate, ReviewTemplateData> implements IDropDownItem {

    private static final Log LOG = LogFactory.getLog(ReviewTemplate.class);

    public static final ReviewTemplate[] EMPTY_ARRAY = new ReviewTemplate[0];

    public static final String TEMPLATE_ID_APPENDIX_IN_DROPDOWN_ITEM_NAME = " (id ";
    /**
     * Metadata group that holds the review, participant and defect field description lists as
     * integer sets, keyed by the three constants below; createSystemMetaData registers all three
     * keys under it.
     */
    public static final String TEMPLATE_CUSTOM_FIELDS = "TemplateCustomFields";
    public static final String REVIEW_FIELDS = "ReviewFields";
    public static final String DEFECT_FIELDS = "DefectFields";
    public static final String PARTICIPANT_FIELDS = "ParticipantFields";
    public static final String CHECKLIST_FIELDS = "ChecklistFields";
    /**
     * This group and DISABLED_EXTERNAL_LINKS form the group/key pair for the disabled external
     * link ids; the two remote-system constants below work the same way for disabled remote
     * systems.
     */
    public static final String TEMPLATE_DISABLED_EXTERNAL_LINKS = "TemplateDisabledExternalLinks";
    private static final String DISABLED_EXTERNAL_LINKS = "DisabledExternalLinks";
    private static final String DISABLED_REMOTE_SYSTEMS_LINKING = "DisabledRemoteSystemsLinking";
    private static final String TEMPLATE_DISABLED_REMOTE_SYSTEMS_LINKING = "TemplateDisabledRemoteSystemsLinking";
    /**
     * Name that getSimpleTemplate looks up before it tries the current product name.
     */
    private static final String LEGACY_CODEREVIEWER_TEMPLATE_NAME = "CodeReviewer";
    /**
     * Default pull-request title pattern whose ${...} placeholders name the remote system token,
     * the pull request id and its title.
     */
    public static final String DEFAULT_PULL_REQUEST_REVIEW_TEMPLATE = "${remotesystem.token} pull request #${pullrequest.id}. ${pullrequest.title}";

    public static final int NAME_LENGTH_MAX = 255;

    /**
     * Held here as well as in the base class so that engine-level helpers such as getSystemGlobals
     * and the metadata description methods can be called directly.
     */
    private Engine engine;

    public ReviewTemplate(Engine engine, ReviewTemplateData data) {
        super(engine, data);
        this.engine = engine;
    }

    /**
     * Compares only structural content, not name, description or the boolean settings. Checks run
     * in a fixed order and return false at the first mismatch, after logging which part differed.
     * Checklists and participant fields are compared only when the product features support them.
     * Checklists include disabled ones, but field descriptions and roles are limited to active
     * entries.
     */
    public boolean equalsByNonEditableFields(ReviewTemplate otherTemplate) {
        // Both checklist lists come sorted by checklist id, so they line up position by position
        // regardless of load order, and the disabled ones are included.
        if (Product.getFeatures().supportsChecklists() && !TemplateUtils.isReviewTemplateChecklistsEqualIgnoreIds(getReviewTemplateChecklistsSortedByChecklistId(false), otherTemplate.getReviewTemplateChecklistsSortedByChecklistId(false))) {
            LOG.info("ReviewTemplateChecklists is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        if (!Objects.equals(getReviewFieldDescriptions(true), otherTemplate.getReviewFieldDescriptions(true))) {
            LOG.info("ReviewFieldDescriptions is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        if (Product.getFeatures().supportsParticipantCustomFields() && !Objects.equals(getParticipantFieldDescriptions(true), otherTemplate.getParticipantFieldDescriptions(true)) ) {
            LOG.info("ParticipantFieldDescriptions is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        if (!Objects.equals(getDefectFieldDescriptions(true), otherTemplate.getDefectFieldDescriptions(true))) {
            LOG.info("DefectFieldDescriptions is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        // List equality, so both the roles and their order must match; the order comes from the
        // main role's role id list.
        if (!Objects.equals(getRoles(true), otherTemplate.getRoles(true))) {
            LOG.info("Roles is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        if (!Objects.equals(getDisabledExternalLinks(), otherTemplate.getDisabledExternalLinks())) {
            LOG.info("DisabledExternalLinks is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        // Both booleans are autoboxed, so this is a plain value comparison.
        if (!Objects.equals(isRemoteSystemLinksEnabled(), otherTemplate.isRemoteSystemLinksEnabled())) {
            LOG.info("RemoteSystemLinksEnabled is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        if (!Objects.equals(getDisabledRemoteSystemsLinking(), otherTemplate.getDisabledRemoteSystemsLinking())) {
            LOG.info("DisabledRemoteSystemsLinking() is not pass the equality check for template id " + getId() + " and template to compare with is " + otherTemplate.getId());
            return false;
        }
        return true;
    }

    /**
     * Drop-down value is the decimal id, for example id 42 gives "42".
     */
    public String getValue() {
        return Integer.toString(getId());
    }

    public String getHelpText() {
        return null;
    }

    public String getDisplayName() {
        return data.name;
    }

    /**
     * Returns a shared stateless instance, so callers can reuse it freely across sorts.
     */
    public static Comparator<ReviewTemplate> getComparatorByDisplayName() {
        return COMPARATOR_BY_DISPLAY_NAME;
    }

    /**
     * Case-insensitive order by name, so "alpha" sorts before "Beta". A null name throws
     * NullPointerException inside compare.
     */
    private static final Comparator<ReviewTemplate> COMPARATOR_BY_DISPLAY_NAME = new Comparator<ReviewTemplate>() {
        public int compare(ReviewTemplate x, ReviewTemplate y) {
            return x.getDisplayName().compareToIgnoreCase(y.getDisplayName());
        }
    };

    /**
     * Resolved once per instance in the field initializer, and then passed to the engine by every
     * field-description getter and setter, so all of them work against the same metadata object.
     */
    private MetaDataObject metaDataTemplateCustomField = getMetaData(TEMPLATE_CUSTOM_FIELDS);

    /**
     * Prefixes the current name, for example "Main" becomes "CLONE - Main".
     */
    public String getCloneName() {
        return "CLONE - " + data.name;
    }

    public String getName() {
        return data.name;
    }

    public void setName(String name) {
        data.name = name;
    }

    public String getDescription() {
        return data.description;
    }

    public void setDescription(String description) {
        data.description = description;
    }

    /**
     * Calls equals on the stored value, so this flag must not be null. The override flags further
     * down use CHAR_Y.equals instead, and there a null stored value reads as false.
     */
    public boolean getUseReviewRejectReason() {
        return data.rejReason.equals(Engine.CHAR_Y);
    }

    /**
     * Stores CHAR_Y or CHAR_N; getReviewRejectReason checks this flag before it reads the global
     * reason list.
     */
    public void setReviewRejectReason(boolean useReviewRejectReasons) {
        data.rejReason = (useReviewRejectReasons ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean isCommentsDuringReworkEnabled() {
        return data.isCommentsDuringRework.equals(Engine.CHAR_Y);
    }

    public void setCommentsDuringRework(boolean commentsDuringRework) {
        data.isCommentsDuringRework = (commentsDuringRework ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean isCommentsAfterDeadlineEnabled() {
        return data.isCommentsAfterDeadline.equals(Engine.CHAR_Y);
    }

    public void setCommentsAfterDeadline(boolean commentsAfterDeadline) {
        data.isCommentsAfterDeadline = (commentsAfterDeadline ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean isReopenReviewIfCommentAdded() {
        return data.isReopenReviewIfCommentAdded.equals(Engine.CHAR_Y);
    }

    public void setReopenReviewIfCommentAdded(boolean reopenReviewIfCommentAdded) {
        data.isReopenReviewIfCommentAdded = (reopenReviewIfCommentAdded ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean isAllowToAssignDefects() {
        return data.isAllowToAssignDefects.equals(Engine.CHAR_Y);
    }

    public void setAllowToAssignDefects(boolean isAllowToAssignDefects) {
        data.isAllowToAssignDefects = (isAllowToAssignDefects ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean isRemoveHeadersAndFooters() {
        return data.isRemoveHeadersAndFooters.equals(Engine.CHAR_Y);
    }

    public void setRemoveHeadersAndFooters(boolean removeHeadersAndFooters) {
        data.isRemoveHeadersAndFooters = (removeHeadersAndFooters ? Engine.CHAR_Y : Engine.CHAR_N);
    }    
    
    public boolean isOverrideGlobalReviewDeadline() {
        return Engine.CHAR_Y.equals(data.isOverrideGlobalReviewDeadline);
    }

    public void setOverrideGlobalReviewDeadline(boolean isOverrideReviewDeadline) {
        data.isOverrideGlobalReviewDeadline = (isOverrideReviewDeadline ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    /**
     * When the product lacks review deadlines, this returns 0 whatever is stored. cloneTemplate
     * copies through this getter, so in that case a clone gets 0 days.
     */
    public Integer getReviewDeadlineDays() {
        if (!Product.getFeatures().supportsReviewDeadlines()) {
            return 0;
        }
        return data.reviewDeadlineDays;
    }

    /**
     * True only for a positive day count: 5 days gives true, while 0 days or the feature being off
     * gives false.
     */
    public boolean isDeadlineSupported() {
        return getReviewDeadlineDays() > 0;
    }

    public void setReviewDeadlineDays(Integer reviewDeadline) {
        data.reviewDeadlineDays = reviewDeadline;
    }

    public boolean isOverrideGlobalEnableEditableComments() {
        return Engine.CHAR_Y.equals(data.isOverrideGlobalEnableEditableComments);
    }

    public void setOverrideGlobalEnableEditableComments(boolean isOverrideGlobalEnableEditableComments) {
        data.isOverrideGlobalEnableEditableComments = (isOverrideGlobalEnableEditableComments ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean isEnableEditableComments() {
        return Engine.CHAR_Y.equals(data.isEnableEditableComments);
    }

    public void setEnableEditableComments(boolean isEnableEditableComments) {
        data.isEnableEditableComments = (isEnableEditableComments ? Engine.CHAR_Y : Engine.CHAR_N);
    }


    public boolean isOverrideGlobalReviewAccessRestriction() {
        return Engine.CHAR_Y.equals(data.isOverrideGlobalReviewAccessRestriction);
    }

    public void setOverrideGlobalReviewAccessRestriction(boolean isOverrideGlobalReviewAccessRestriction) {
        data.isOverrideGlobalReviewAccessRestriction = isOverrideGlobalReviewAccessRestriction ? Engine.CHAR_Y : Engine.CHAR_N;
    }
    
	/**
	 * Without the access-restriction feature, this always reports ANYONE; otherwise it decodes the
	 * stored code. cloneTemplate copies this effective value.
	 */
	public ReviewAccess getReviewAccessRestriction() {
		if (!Product.getFeatures().canRestrictAccessToReviewContent()) {
			return ReviewAccess.ANYONE;
		}
		return ReviewAccess.fromCode(data.reviewAccessRestriction);
	}
    
    /**
     * Only the enum's code is stored; getReviewAccessRestriction turns it back into the enum
     * through fromCode.
     */
    public void setReviewAccessRestriction(ReviewAccess reviewAccess) {
    	data.reviewAccessRestriction = reviewAccess.getCode();
    }

    /**
     * Returns null when the flag is N or the system-wide reason text is empty; otherwise it
     * returns one entry per line of that text. StringUtils.split treats each of CR and LF as a
     * separator and drops empty tokens, so "A\r\nB\n\nC" yields [A, B, C].
     */
    public ArrayList<String> getReviewRejectReason() {
        if (data.rejReason.equals(Engine.CHAR_N))
            return null;

        // The reasons are global, not per template; this template only decides whether they apply.
        final String reviewRejectReasons = engine.getSystemGlobals().getReviewRejectReasons();
        if (reviewRejectReasons.isEmpty())
            return null;

        final String[] reasons = StringUtils.split(reviewRejectReasons, "\r\n");
        return Lists.newArrayList(reasons);
    }

    public void setReviewTitleTemplate(String reviewTitleTemplate) {
        data.reviewTitleTemplate = reviewTitleTemplate;
    }

    public String getReviewTitleTemplate() {
        return data.reviewTitleTemplate ;
    }

    public void setPrReviewTitleTemplate(String prReviewTitleTemplate) {
        data.prReviewTitleTemplate = prReviewTitleTemplate;
    }

    public String getPrReviewTitleTemplate() {
        return data.prReviewTitleTemplate ;
    }

    public boolean isDefault() {
        return data.isDefault.equals(Engine.CHAR_Y);
    }

    /* package */void setDefault(boolean isDefault) {
        // Package-private; setUpSimpleTemplate uses it to make exactly one template the default.
        data.isDefault = (isDefault ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    public boolean isActive() {
        return data.active.equals(Engine.CHAR_Y);
    }

    public void setActive(boolean active) {
        data.active = (active ? Engine.CHAR_Y : Engine.CHAR_N);
    }

    /**
     * Considers only checklists that exist and are enabled. It returns the first one marked as
     * default, or failing that the first in the list, and null when there are none.
     */
    public Checklist getDefaultCheckList(){

        final List<ReviewTemplateChecklists> templateChecklists = getReviewTemplateChecklists(true);
        if (CollectionUtils.isEmpty(templateChecklists)) {
            return null;
        }

        final ReviewTemplateChecklists reviewTemplateChecklists = templateChecklists.stream()
                .filter(ReviewTemplateChecklists::isChecklistDefault)
                .findFirst().orElse(templateChecklists.get(0));
        return reviewTemplateChecklists.getChecklist();
    }

    public static final DataValidator isChecklistMandatoryValidator = new DataValidator(1, 1).setSince(812);
    /**
     * Returns this template's checklist links, optionally keeping only those whose checklist
     * exists and is enabled. When loading into the cache fails, the error is logged and an empty
     * list is returned instead of throwing.
     */
    public List<ReviewTemplateChecklists> getReviewTemplateChecklists(boolean onlyEnabled) {
        try {
            // The shared cache is keyed by template id and holds only link ids, so the link
            // objects themselves are loaded again on every call.
            final List<Integer> reviewTemplateChecklistIds = CacheService.REVIEW_TEMPLATE_CHECKLISTS_BY_TEMPLATE_CACHE.get(this.getId(), // on a cache miss, query the DB for all Review Template Checklists
                    () -> getEngine().reviewTemplateChecklistsFind(false, this.getId()).stream()
                            .map(ReviewTemplateChecklists::getId)
                            .collect(Collectors.toList())
            );
            // Turns the cached ids into ReviewTemplateChecklists objects.
            List<ReviewTemplateChecklists> reviewTemplateChecklists = getEngine().queryObjectsByIds(ReviewTemplateChecklistsData.class, reviewTemplateChecklistIds);
            if (onlyEnabled) { // filter enabled/disabled
                reviewTemplateChecklists = reviewTemplateChecklists.stream().filter((ReviewTemplateChecklists reviewTemplateChecklist) -> {
                    final Checklist checklist = reviewTemplateChecklist.getChecklist();
                    return checklist != null && checklist.isEnabled();
                }).collect(Collectors.toList());
            }
            return reviewTemplateChecklists;
        } catch (ExecutionException e) {
            getLog().error("Cannot load review template checklists from database to add them to cache", e);
            return Collections.emptyList();
        }
    }

    /**
     * Sorts the returned list in place by checklist id, which gives equalsByNonEditableFields a
     * stable order to compare.
     */
    public List<ReviewTemplateChecklists> getReviewTemplateChecklistsSortedByChecklistId(boolean onlyEnabled) {
        final List<ReviewTemplateChecklists> reviewTemplateChecklists = getReviewTemplateChecklists(onlyEnabled);
        reviewTemplateChecklists.sort(Comparator.comparing(ReviewTemplateChecklists::getChecklistId));
        return reviewTemplateChecklists;
    }

    /**
     * Maps the enabled links to their Checklist objects and drops any link whose checklist is
     * null.
     */
    public List<Checklist> getChecklists() {
        return getReviewTemplateChecklists(true).stream().map(ReviewTemplateChecklists::getChecklist)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    public boolean isRemoteSystemLinksEnabled() {
        return Engine.CHAR_Y.equals(data.isRSLEnabled);
    }

    public void setRemoteSystemLinksEnabled(boolean isEnabled) {
        data.isRSLEnabled = (isEnabled ? Engine.CHAR_Y : Engine.CHAR_N);
    }
    
    /**
     * The stored roleId points to a main role, and that role's getRoleIds list selects the roles
     * returned here. With onlyActive set, roles that are not enabled are removed.
     */
    public List<Role> getRoles(boolean onlyActive) {
        final Role mainRole = getEngine().loadEngineObjectById(Role.class, data.roleId);
        List<Role> roles = getEngine().queryObjectsByIds(RoleData.class, mainRole.getRoleIds());

        if (onlyActive) {
            roles = roles.stream()
                    .filter(curRole -> curRole.isEnabled())
                    .collect(Collectors.toList());
        }
        return roles;
    }

    /**
     * Only the example role's id is stored, so templates set from the same example share one main
     * role.
     */
    public void setRolesByExample(Role exampleRole) {
        setRolesByExampleId(exampleRole.getId());
    }

    public int getRoleId() {
        return data.roleId;
    }

    public Role getRole() {
        return getEngine().loadEngineObjectById(Role.class, data.roleId);
    }

    /**
     * Sets the main role id that getRoles, getRole and the audit log resolve.
     */
    public void setRolesByExampleId(Integer id) {
        data.roleId = id;
    }
    
    /**
     * Builds the review's custom field values from the active review field descriptions the first
     * time a review id is seen. Later calls for that review on this instance return the same
     * object, even if the descriptions change in the meantime.
     */
    public MetaDataObject getUserDefinedReviewFields(Review review) {
        MetaDataObject result = userDefinedReviewFieldsCache.get(review.getId());

        if (result == null) {
            result = MetaDataObject.createFromFields(getEngine(),
                    getReviewFieldDescriptions(true),
                    review);

            userDefinedReviewFieldsCache.put(review.getId(), result);
        }

        return result;
    }

    /**
     * Per-instance cache from review id to its review custom field values.
     */
    private final HashMap<Integer, MetaDataObject> userDefinedReviewFieldsCache = new HashMap<Integer, MetaDataObject>();

    /**
     * Same caching pattern as the review fields, keyed by review id but built from the participant
     * field descriptions.
     */
    public MetaDataObject getUserDefinedParticipantFields(Review review) {
        MetaDataObject result = userDefinedParticipantsFieldsCache.get(review.getId());

        if (result == null) {
            result = MetaDataObject.createFromFields(getEngine(),
                    getParticipantFieldDescriptions(true),
                    review);

            userDefinedParticipantsFieldsCache.put(review.getId(), result);
        }

        return result;
    }

    /**
     * The field descriptions come from the checklist item itself, not from the template; the
     * results are cached by checklist item id.
     */
    public MetaDataObject getUserDefinedChecklistItemsFields(ReviewChecklistItem reviewChecklistItem) {
        MetaDataObject result = userDefinedChecklistItemsFieldsCache.get(reviewChecklistItem.getId());
        if (result == null) {
            result = MetaDataObject.createFromFields(getEngine(),
                    reviewChecklistItem.getChecklistItemFieldDescriptions(true),
                    reviewChecklistItem);
            userDefinedChecklistItemsFieldsCache.put(reviewChecklistItem.getId(), result);
        }
        return result;
    }

    private final HashMap<Integer, MetaDataObject> userDefinedParticipantsFieldsCache = new HashMap<Integer, MetaDataObject>();
    private final HashMap<Integer, MetaDataObject> userDefinedChecklistItemsFieldsCache = new HashMap<Integer, MetaDataObject>();

    /**
     * A null owner gives an object holding only the default values of the active defect fields.
     */
    public MetaDataObject getUserDefinedDefectFieldDefaults() {
        return MetaDataObject.  createFromFields(getEngine(),
                getDefectFieldDescriptions(true),
                null);
    }

    /**
     * The defect's review must use this template, or IllegalArgumentException is thrown before
     * anything is built or cached.
     */
    public MetaDataObject getUserDefinedDefectFields(Defect defect) {
        if (!defect.getReview().getTemplate().equals(this)) {
            throw new IllegalArgumentException("Defect's review has a different template.");
        }

        // The cache is keyed by defect id and filled only after the template check has passed.
        MetaDataObject result = userDefinedDefectFieldsCache.get(defect.getId());

        if (result == null) {
            result = MetaDataObject.createFromFields(getEngine(),
                    getDefectFieldDescriptions(true),
                    defect);

            userDefinedDefectFieldsCache.put(defect.getId(), result);
        }

        return result;
    }

    /**
     * Same as the defect defaults, but for the active review field descriptions.
     */
    public MetaDataObject getUserDefinedReviewFieldDefaults() {
        return MetaDataObject.createFromFields(getEngine(),
                getReviewFieldDescriptions(true),
                null);
    }

    private final HashMap<Integer, MetaDataObject> userDefinedDefectFieldsCache = new HashMap<Integer, MetaDataObject>();

    public void setReviewFieldDescriptions(List<MetaDataDescription> metaDataDescriptions) {
        setMetaDataFieldDescriptions(metaDataDescriptions, REVIEW_FIELDS);
    }

    public void setParticipantFieldDescriptions(List<MetaDataDescription> metaDataDescriptions) {
        setMetaDataFieldDescriptions(metaDataDescriptions, PARTICIPANT_FIELDS);
    }

    /**
     * Replaces the whole stored set with the ids of the given links; duplicates collapse because
     * the ids go into a set.
     */
    public void setDisabledExternalLinks(ExternalLink[] disabledExternalLinks) {
        HashSet<Integer> externalLinkIds = new HashSet<Integer>(disabledExternalLinks.length);

        for (int f = 0; f < disabledExternalLinks.length; f++) {
            externalLinkIds.add(disabledExternalLinks[f].getId());
        }

        // Writes into the TEMPLATE_DISABLED_EXTERNAL_LINKS group that createSystemMetaData
        // registered.
        MetaDataObject metaData = getMetaData(ReviewTemplate.TEMPLATE_DISABLED_EXTERNAL_LINKS);
        metaData.setIntegerSet(ReviewTemplate.DISABLED_EXTERNAL_LINKS, externalLinkIds);
    }

    /**
     * Same as setDisabledExternalLinks, but writes remote system ids to the remote-systems linking
     * group.
     */
    public void setDisabledRemoteSystemsLinking(RemoteSystem[] disabledRemoteSystems) {
        HashSet<Integer> disabledRemoteSystemIds = new HashSet<Integer>(disabledRemoteSystems.length);
        for (int idx = 0; idx < disabledRemoteSystems.length; idx++) {
            disabledRemoteSystemIds.add(disabledRemoteSystems[idx].getId());
        }
        MetaDataObject metaData = getMetaData(ReviewTemplate.TEMPLATE_DISABLED_REMOTE_SYSTEMS_LINKING);
        metaData.setIntegerSet(ReviewTemplate.DISABLED_REMOTE_SYSTEMS_LINKING, disabledRemoteSystemIds);
    }

    /**
     * Reads the current list, appends the link and writes everything back. Disabling an already
     * disabled link leaves the stored set unchanged.
     */
    public void disableExternalLink(ExternalLink externalLink) {
        List<ExternalLink> disabledExternalLinks = new ArrayList<ExternalLink>(getDisabledExternalLinks());

        disabledExternalLinks.add(externalLink);

        setDisabledExternalLinks(disabledExternalLinks.toArray(new ExternalLink[disabledExternalLinks.size()]));
    }

    public List<MetaDataDescription> getReviewFieldDescriptions(boolean onlyActive) {
        return getMetaDataFieldDescriptions(REVIEW_FIELDS, onlyActive);
    }

    /**
     * Each field list is stored under its own key in the single template metadata object captured
     * at construction.
     */
    public List<MetaDataDescription> getMetaDataFieldDescriptions(String fieldName, boolean onlyActive) {
        return engine.getMetaDataFieldDescriptions(fieldName, onlyActive, metaDataTemplateCustomField);
    }

    public List<MetaDataDescription> getParticipantFieldDescriptions(boolean onlyActive) {
        return getMetaDataFieldDescriptions(PARTICIPANT_FIELDS, onlyActive);
    }

    /**
     * A missing id set gives an immutable empty list; otherwise the links are loaded by id.
     */
    public List<ExternalLink> getDisabledExternalLinks() {
        MetaDataObject metaData = getMetaData(TEMPLATE_DISABLED_EXTERNAL_LINKS);
        Set<Integer> externalLinkIds = metaData.getIntegerSet(DISABLED_EXTERNAL_LINKS);

        final List<ExternalLink> results;

        if (externalLinkIds == null) {
            results = Collections.emptyList();
        }
        else {
            results = getEngine().queryObjectsByIds(ExternalLinkData.class, externalLinkIds);
        }

        return results;
    }

    /**
     * Same as getDisabledExternalLinks, but for the remote-system id set.
     */
    public List<RemoteSystem> getDisabledRemoteSystemsLinking() {
        MetaDataObject metaData = getMetaData(TEMPLATE_DISABLED_REMOTE_SYSTEMS_LINKING);
        Set<Integer> remoteSystemIds = metaData.getIntegerSet(DISABLED_REMOTE_SYSTEMS_LINKING);

        final List<RemoteSystem> results;

        if (remoteSystemIds == null) {
            results = Collections.emptyList();
        }
        else {
            results = getEngine().queryObjectsByIds(RemoteSystemData.class, remoteSystemIds);
        }

        return results;
    }


    public void setDefectFieldDescriptions(List<MetaDataDescription> metaDataDescriptions) {
        setMetaDataFieldDescriptions(metaDataDescriptions, DEFECT_FIELDS);
    }

    /**
     * Writes through the engine to the same metadata object that the getters read.
     */
    public void setMetaDataFieldDescriptions(List<MetaDataDescription> metaDataDescriptions, String fieldName) {
        engine.setMetaDataFieldDescriptions(metaDataDescriptions, metaDataTemplateCustomField, fieldName);
    }

    public List<MetaDataDescription> getDefectFieldDescriptions(boolean onlyActive) {
        return getMetaDataFieldDescriptions(DEFECT_FIELDS, onlyActive);
    }

    /**
     * Creates a new template with the same name and description, not getCloneName, and copies the
     * settings through their getters, so feature-gated values are copied as they take effect. Only
     * active field descriptions are copied. The new template gets the same main role id and the
     * same disabled links and remote systems, and each remote-system relation is recreated. With
     * disableCurrent set, this template is deactivated, and a timestamp description is added if it
     * had none. Both templates are saved together at the end.
     */
    public ReviewTemplate cloneTemplate(boolean disableCurrent) {
        ReviewTemplate templateNew = engine.reviewTemplateCreate(getName(), getDescription());
        templateNew.setReviewTitleTemplate(getReviewTitleTemplate());
        templateNew.setPrReviewTitleTemplate(getPrReviewTitleTemplate());
        templateNew.setReviewRejectReason(getUseReviewRejectReason());
        templateNew.setCommentsDuringRework(isCommentsDuringReworkEnabled());
        templateNew.setCommentsAfterDeadline(isCommentsAfterDeadlineEnabled());
        templateNew.setReopenReviewIfCommentAdded(isReopenReviewIfCommentAdded());
        templateNew.setAllowToAssignDefects(isAllowToAssignDefects());
        templateNew.setRemoveHeadersAndFooters(isRemoveHeadersAndFooters());
        templateNew.setOverrideGlobalReviewDeadline(isOverrideGlobalReviewDeadline());
        templateNew.setReviewDeadlineDays(getReviewDeadlineDays());
        templateNew.setOverrideGlobalEnableEditableComments(isOverrideGlobalEnableEditableComments());
        templateNew.setEnableEditableComments(isEnableEditableComments());
        templateNew.setOverrideGlobalReviewAccessRestriction(isOverrideGlobalReviewAccessRestriction());
        templateNew.setReviewAccessRestriction(getReviewAccessRestriction());
        templateNew.setRemoteSystemLinksEnabled(isRemoteSystemLinksEnabled());

        // Only active field descriptions are passed on, so inactive ones are not carried into the
        // clone.
        templateNew.setReviewFieldDescriptions(getReviewFieldDescriptions(true));
        templateNew.setDefectFieldDescriptions(getDefectFieldDescriptions(true));
        if (Product.getFeatures().supportsParticipantCustomFields()) {
            templateNew.setParticipantFieldDescriptions(getParticipantFieldDescriptions(true));
        }
        if (Product.getFeatures().supportsChecklists()) {
            // Includes disabled checklists and keeps each link's mandatory and default flags. The
            // new template's id is used, so it must already have one at this point.
            List<ReviewTemplateChecklists> reviewTemplateChecklists = getReviewTemplateChecklists(false);
            reviewTemplateChecklists.forEach(reviewTemplateChecklist -> getEngine().reviewTemplateChecklistCreate(
                    templateNew.getId(), reviewTemplateChecklist.getChecklistId(), reviewTemplateChecklist.isChecklistMandatory(),
                    reviewTemplateChecklist.isChecklistDefault()));
        }
        // Shares the main role id rather than copying the roles, so both templates resolve the
        // same role list.
        templateNew.setRolesByExampleId(getRoleId());
        List<ExternalLink> externalLinks = getDisabledExternalLinks();
        final ExternalLink[] externalLinksArray = new ExternalLink[externalLinks.size()];
        templateNew.setDisabledExternalLinks(externalLinks.toArray(externalLinksArray));
        List<RemoteSystem> remoteSystems = getDisabledRemoteSystemsLinking();
        final RemoteSystem[] remoteSystemsArray = new RemoteSystem[remoteSystems.size()];
        templateNew.setDisabledRemoteSystemsLinking(remoteSystems.toArray(remoteSystemsArray));
        // Each relation between this template and a remote system is recreated for the new
        // template with the same auto-create-defect flag and default project.
        List<RemoteSystemReviewTemplateRelation> remoteSystemReviewTemplateRelations = engine.getRemoteSystemReviewTemplateRelations(0, this.getId(), null, false);
        for (RemoteSystemReviewTemplateRelation relation : remoteSystemReviewTemplateRelations) {
            engine.remoteSystemReviewTemplateRelationCreateOrUpdate(templateNew.getId(), relation.getRemoteSystemId(), relation.getAutoCreateDefect(), relation.getDefaultProject());
        }

        if (disableCurrent) {
            setActive(false);
            // An existing description is kept; only an empty one is replaced by the UTC timestamp
            // note.
            if (StringUtils.isEmpty(getDescription())) {
                setDescription("Automatically updated on " + UtcDateUtils.UTC(System.currentTimeMillis()).toString() + "UTC");
            }
        }
        // One save persists the new template's settings and this template's deactivation together.
        engine.saveAll();
        return templateNew;
    }

    /**
     * Builds a multi-selection review field with the given prompt, description, sequence and
     * per-user flag through CustomFieldBuilder.
     */
    public static MetaDataDescription createUserDefinedReviewMultiSelectValue(Engine engine, String prompt, String description, int sequence, boolean perUser) {
        return CustomFieldBuilder.reviewField(prompt, CustomFieldBuilder.Type.MULTI_SELECTION)
                .setDescription(description).setSequence(sequence).setPerUser(perUser)
                .build(engine);
    }

    /**
     * For every template returned, this removes the review field descriptions whose category is
     * "AdminDefectFields", writes the rest back and refreshes the template. Templates that had no
     * such fields are rewritten too. A null list does nothing, and static synchronization stops
     * two calls from running at once.
     */
    public static synchronized void purgeDefectFieldsFromReviewTemplates(Engine engine) {
        List<ReviewTemplate> templates = engine.getReviewTemplatesList(1000);
        if (templates != null) {
            for (ReviewTemplate template : templates) {
                // Reads inactive descriptions too, and copies them into an ArrayList so they can
                // be removed from a mutable list.
                List<MetaDataDescription> descriptions = new ArrayList<MetaDataDescription>(template.getReviewFieldDescriptions(false));
                // Removing through the iterator avoids ConcurrentModificationException while the
                // list is traversed.
                Iterator<MetaDataDescription> iter = descriptions.iterator();
                while (iter.hasNext()) {
                    if ("AdminDefectFields".equals(iter.next().getCategory())) {
                        iter.remove();
                    }
                }
                template.setReviewFieldDescriptions(descriptions);
                template.refresh();
            }
        }
    }

    /**
     * Chooses the template in a fixed order: the legacy CodeReviewer name, then the current
     * product name, and only if both are missing, a newly built template.
     */
    public static ReviewTemplate getSimpleTemplate(Engine engine) {
        ReviewTemplate template = engine.reviewTemplateByName(LEGACY_CODEREVIEWER_TEMPLATE_NAME);

        if (template != null) {
            // Reuse the legacy CodeReviewer template if it is already set up.
            return template;
        }
        else {
            // Otherwise look for a template named after the current product.
            String templateName = Product.current.getProductName();
            template = engine.reviewTemplateByName(templateName);

            if (template != null) {
                return template;
            }
            else {
                // No suitable template exists yet, so set up a new one.
                String templateDescription = "The template used when " + Product.current.getProductName() + " is installed instead of " + FeatureSetEnterprise.SINGLETON.getName();
                return setUpSimpleTemplate(engine, templateName, templateDescription);
            }
        }
    }

    /**
     * Creates the template with role id 1, a single big-text "Overview" review field at sequence 1
     * and no defect fields. It then makes that template the only active and default one.
     */
    private static ReviewTemplate setUpSimpleTemplate(Engine engine, String templateName, String templateDescription) {
        ReviewTemplate template = engine.reviewTemplateCreate(templateName, templateDescription);

        template.setRolesByExampleId(1);

        MetaDataDescription mddReviewOverview = CustomFieldBuilder.reviewField("Overview", CustomFieldBuilder.Type.BIG_STRING).setSequence(1).build(engine);

        template.setReviewFieldDescriptions(Collections.singletonList(mddReviewOverview));
        template.setDefectFieldDescriptions(Collections.<MetaDataDescription>emptyList());

        // Every other template returned is deactivated and loses its default flag, so after the
        // save exactly this template is active and default among them.
        for ( ReviewTemplate t : engine.getReviewTemplatesList(10000) ) {
            boolean isSimpleTemplate = t.equals(template);

            t.setActive(isSimpleTemplate);
            t.setDefault(isSimpleTemplate);
        }

        // Persists the new template together with the active and default changes made to all the
        // others.
        engine.saveAll();

        return template;
    }

    /*package*/ static void createSystemMetaData(Engine engine) {
        // Registers the three integer-set keys of the template custom fields group, then creates
        // the group's defaults object. The two groups below follow the same pattern of description
        // first, then defaults.
        engine.metaDataDescriptionCreate(TEMPLATE_CUSTOM_FIELDS, REVIEW_FIELDS, MetaDataDescription.Type.INTEGER_SET, ReviewTemplate.class);
        engine.metaDataDescriptionCreate(TEMPLATE_CUSTOM_FIELDS, PARTICIPANT_FIELDS, MetaDataDescription.Type.INTEGER_SET, ReviewTemplate.class);
        engine.metaDataDescriptionCreate(TEMPLATE_CUSTOM_FIELDS, DEFECT_FIELDS, MetaDataDescription.Type.INTEGER_SET, ReviewTemplate.class);
        MetaDataObject.createForDefaults(engine, TEMPLATE_CUSTOM_FIELDS);

        engine.metaDataDescriptionCreate(TEMPLATE_DISABLED_EXTERNAL_LINKS, DISABLED_EXTERNAL_LINKS, MetaDataDescription.Type.INTEGER_SET, ReviewTemplate.class);
        MetaDataObject.createForDefaults(engine, TEMPLATE_DISABLED_EXTERNAL_LINKS);

        engine.metaDataDescriptionCreate(TEMPLATE_DISABLED_REMOTE_SYSTEMS_LINKING, DISABLED_REMOTE_SYSTEMS_LINKING, MetaDataDescription.Type.INTEGER_SET, ReviewTemplate.class);
        MetaDataObject.createForDefaults(engine, TEMPLATE_DISABLED_REMOTE_SYSTEMS_LINKING);
    }

    @Override
    public String toString() {
        // Appends the name to the base text, for example a template named Main ends with "
        // (Main)".
        return super.toString() + " (" + getDisplayName() + ")";
    }

    @Override
    public AuditLogBuilder getAuditLogBuilder() {
        // Most flags are logged as their raw Y/N values. rejReason logs the resolved reason list,
        // which is null when the flag is off, and roleId logs the loaded main Role object rather
        // than the number.
        return new AuditLogBuilder("id", getId())
                .append ("name", getName())
                .append ("description", getDescription())
                .append ("rejReason", getReviewRejectReason())
                .append("reviewTitleTemplate", getReviewTitleTemplate())
                .append("prReviewTitleTemplate", getPrReviewTitleTemplate())
                .append ("active", data.active)
                .append ("isDefault", data.isDefault)
                .append("roleId", getRole())
                .append ("isRSLEnabled", data.isRSLEnabled)
                .append ("isCommentsDuringRework", data.isCommentsDuringRework)
                .append ("isCommentsAfterDeadline", data.isCommentsAfterDeadline)
                .append ("isOverrideGlobalReviewDeadline", data.isOverrideGlobalReviewDeadline)
                .append ("reviewDeadlineDays", data.reviewDeadlineDays)
                .append ("isOverrideGlobalEnableEditableComments", data.isOverrideGlobalEnableEditableComments)
                .append ("isEnableEditableComments", data.isEnableEditableComments)
                .append("isOverrideGlobalReviewAccessRestriction", data.isOverrideGlobalReviewAccessRestriction)
                .append("reviewAccessRestriction", data.reviewAccessRestriction)
                .append("isRemoveHeadersAndFooters", data.isRemoveHeadersAndFooters);
    }

    /**
     * True when at least one enabled role requires an electronic signature.
     */
    public boolean requiresSignatures() {
        return getRoles(true).stream().anyMatch(role -> role.isRequiredElectronicSignature());
    }

    @Override
    protected void deleteParts() {
        // Deletes this template's checklist links, including disabled ones, and its remote-system
        // relations before the base deletion runs.
        List<ReviewTemplateChecklists> reviewTemplateChecklists = getReviewTemplateChecklists(false);
        DataModelUtils.delete(reviewTemplateChecklists);

        List<RemoteSystemReviewTemplateRelation> remoteSystemReviewTemplateRelations = engine.getRemoteSystemReviewTemplateRelations(0, this.getId(), null, false);
        DataModelUtils.delete(remoteSystemReviewTemplateRelations);
        LOG.info("Delete template with id " + getId());

        super.deleteParts();
    }
}

package com.welvitro.ccollab.datamodel.client.impl;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.IClientSystemGlobals;
import com.welvitro.ccollab.datamodel.client.PagedImageDiffZoomLevel;
import com.welvitro.ccollab.datamodel.client.VersionOrder;
import com.welvitro.collections.PathTree;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;

/**
 * System-wide settings and the current user's preferences, as sent to clients when they connect.
 */
@SuppressWarnings("serial")
@Convertible
public class DMClientSystemGlobals implements IClientSystemGlobals, IsSerializable {

    /**
     * Gathers the many constructor arguments into one object. InitData has no getters; the outer
     * class reads its private fields directly, which Java allows for a nested class.
     */
    public static class InitData {
        private final Boolean showGroupSelect;
        private final String createBugUrlTemplate;
        private final String systemWideWarnings;
        private final String systemWideMessage;
        private final String defectLabelSingular;
        private final String defectsLabelPlural;
        private final String groupLabelSingular;
        private final String groupsLabelPlural;
        private final int reviewDeadlineDefault;
        private final boolean allowMarkAllRead;
        private final String serverGuid;
        private final DMUser self;
        private final String fullName;
        private final String phone;
        private final String email;
        private final boolean tutorialMode;
        private final VersionOrder defaultVersionOrder;
        private final PathTree.ChildrenStyle defaultTreeView;
        private final ArrayList<Integer> moderatorAuthorSubscriptions;
        private final ArrayList<String> moderatorFileSubscriptions;
        private final ArrayList<Integer> moderatorTemplateSubscriptions;
        private final ArrayList<Integer> reviewerAuthorSubscriptions;
        private final ArrayList<String> reviewerFileSubscriptions;
        private final ArrayList<Integer> reviewerTemplateSubscriptions;
        private final ArrayList<Integer> observerAuthorSubscriptions;
        private final ArrayList<String> observerFileSubscriptions;
        private final ArrayList<Integer> observerTemplateSubscriptions;
        private final boolean eSigsEnabled;
        private final char eSignatureEnableStatus;
        private final String eSigsSignPrompt;
        private final String eSigsDeclinePrompt;
        private final boolean nextPageScrollMode;
        private final PagedImageDiffZoomLevel diffViewerDefaultScale;

        /**
         * Parameters are positional, and many neighbours share a type: eight Strings open the
         * list, and the nine subscription lists follow one another. Swapped arguments still
         * compile and land in the wrong field. The lists run moderator, reviewer, observer, each
         * as author, file and template.
         */
        public InitData(Boolean showGroupSelect, String createBugUrlTemplate, String systemWideWarnings, String systemWideMessage,
                        String defectLabelSingular, String defectsLabelPlural, String groupLabelSingular, String groupsLabelPlural,
                        int reviewDeadlineDefault, boolean allowMarkAllRead, String serverGuid, DMUser self, String fullName, String
                        phone, String email, boolean tutorialMode, VersionOrder defaultVersionOrder, PathTree.ChildrenStyle
                        defaultTreeView, ArrayList<Integer> moderatorAuthorSubscriptions, ArrayList<String>
                        moderatorFileSubscriptions, ArrayList<Integer> moderatorTemplateSubscriptions, ArrayList<Integer>
                        reviewerAuthorSubscriptions, ArrayList<String> reviewerFileSubscriptions, ArrayList<Integer>
                        reviewerTemplateSubscriptions, ArrayList<Integer> observerAuthorSubscriptions, ArrayList<String>
                        observerFileSubscriptions, ArrayList<Integer> observerTemplateSubscriptions, boolean eSigsEnabled, char
                        eSignatureEnableStatus, String eSigsSignPrompt, String eSigsDeclinePrompt, boolean nextPageScrollMode,
                        PagedImageDiffZoomLevel diffViewerDefaultScale) {
            // Objects and lists are stored by reference. A caller that changes a list after this
            // call also changes the globals built from it.
            this.showGroupSelect = showGroupSelect;
            this.createBugUrlTemplate = createBugUrlTemplate;
            this.systemWideWarnings = systemWideWarnings;
            this.systemWideMessage = systemWideMessage;
            this.defectLabelSingular = defectLabelSingular;
            this.defectsLabelPlural = defectsLabelPlural;
            this.groupLabelSingular = groupLabelSingular;
            this.groupsLabelPlural = groupsLabelPlural;
            this.reviewDeadlineDefault = reviewDeadlineDefault;
            this.allowMarkAllRead = allowMarkAllRead;
            this.serverGuid = serverGuid;
            this.self = self;
            this.fullName = fullName;
            this.phone = phone;
            this.email = email;
            this.tutorialMode = tutorialMode;
            this.defaultVersionOrder = defaultVersionOrder;
            this.defaultTreeView = defaultTreeView;
            this.moderatorAuthorSubscriptions = moderatorAuthorSubscriptions;
            this.moderatorFileSubscriptions = moderatorFileSubscriptions;
            this.moderatorTemplateSubscriptions = moderatorTemplateSubscriptions;
            this.reviewerAuthorSubscriptions = reviewerAuthorSubscriptions;
            this.reviewerFileSubscriptions = reviewerFileSubscriptions;
            this.reviewerTemplateSubscriptions = reviewerTemplateSubscriptions;
            this.observerAuthorSubscriptions = observerAuthorSubscriptions;
            this.observerFileSubscriptions = observerFileSubscriptions;
            this.observerTemplateSubscriptions = observerTemplateSubscriptions;
            this.eSigsEnabled = eSigsEnabled;
            this.eSignatureEnableStatus = eSignatureEnableStatus;
            this.eSigsSignPrompt = eSigsSignPrompt;
            this.eSigsDeclinePrompt = eSigsDeclinePrompt;
            this.nextPageScrollMode = nextPageScrollMode;
            this.diffViewerDefaultScale = diffViewerDefaultScale;
        }

        /**
         * The form the JSON API client (009 JsonAPIHandler) calls: one more object slot among the
         * subscription lists, which that client always passes as null. The server form above has
         * no such field, so the value is not kept.
         */
        public InitData(Boolean showGroupSelect, String createBugUrlTemplate, String systemWideWarnings, String systemWideMessage,
                        String defectLabelSingular, String defectsLabelPlural, String groupLabelSingular, String groupsLabelPlural,
                        int reviewDeadlineDefault, boolean allowMarkAllRead, String serverGuid, DMUser self, String fullName, String
                        phone, String email, boolean tutorialMode, VersionOrder defaultVersionOrder, PathTree.ChildrenStyle
                        defaultTreeView, ArrayList<Integer> moderatorAuthorSubscriptions, ArrayList<String>
                        moderatorFileSubscriptions, ArrayList<Integer> moderatorTemplateSubscriptions, ArrayList<Integer>
                        reviewerAuthorSubscriptions, ArrayList<String> reviewerFileSubscriptions, ArrayList<Integer>
                        reviewerTemplateSubscriptions, ArrayList<Integer> observerAuthorSubscriptions, ArrayList<String>
                        observerFileSubscriptions, ArrayList<Integer> observerTemplateSubscriptions,
                        ArrayList<Integer> unusedGroupSubscriptions, boolean eSigsEnabled, char
                        eSignatureEnableStatus, String eSigsSignPrompt, String eSigsDeclinePrompt, boolean nextPageScrollMode,
                        PagedImageDiffZoomLevel diffViewerDefaultScale) {
            // Passes every argument except unusedGroupSubscriptions through, in the same order. A
            // field added to the other constructor has to be threaded through here too.
            this(showGroupSelect, createBugUrlTemplate, systemWideWarnings, systemWideMessage, defectLabelSingular,
                    defectsLabelPlural, groupLabelSingular, groupsLabelPlural, reviewDeadlineDefault, allowMarkAllRead,
                    serverGuid, self, fullName, phone, email, tutorialMode, defaultVersionOrder, defaultTreeView,
                    moderatorAuthorSubscriptions, moderatorFileSubscriptions, moderatorTemplateSubscriptions,
                    reviewerAuthorSubscriptions, reviewerFileSubscriptions, reviewerTemplateSubscriptions,
                    observerAuthorSubscriptions, observerFileSubscriptions, observerTemplateSubscriptions, eSigsEnabled,
                    eSignatureEnableStatus, eSigsSignPrompt, eSigsDeclinePrompt, nextPageScrollMode, diffViewerDefaultScale);
        }
    }

    @Convert
    private Boolean showGroupSelect;
    @Convert
    private String createBugUrlTemplate;
    @Convert
    private String systemWideWarnings;
    @Convert
    private String systemWideMessage;
    @Convert
    private String defectLabelSingular;
    @Convert
    private String defectsLabelPlural;
    @Convert
    private String groupLabelSingular;
    @Convert
    private String groupsLabelPlural;
    @Convert
    private int reviewDeadlineDefault;
    @Convert
    private boolean allowMarkAllRead;
    @Convert
    private String serverGuid;
    @Convert
    private DMUser self;
    @Convert
    private String fullName;
    @Convert
    private String phone;
    @Convert
    private String email;
    @Convert
    private boolean tutorialMode;
    @Convert
    private VersionOrder defaultVersionOrder;
    @Convert
    private PathTree.ChildrenStyle defaultTreeView;
    @Convert
    private ArrayList<Integer> moderatorAuthorSubscriptions;
    @Convert
    private ArrayList<String> moderatorFileSubscriptions;
    @Convert
    private ArrayList<Integer> moderatorTemplateSubscriptions;
    @Convert
    private ArrayList<Integer> reviewerAuthorSubscriptions;
    @Convert
    private ArrayList<String> reviewerFileSubscriptions;
    @Convert
    private ArrayList<Integer> reviewerTemplateSubscriptions;
    @Convert
    private ArrayList<Integer> observerAuthorSubscriptions;
    @Convert
    private ArrayList<String> observerFileSubscriptions;
    @Convert
    private ArrayList<Integer> observerTemplateSubscriptions;
    @Convert
    private boolean eSigsEnabled;
    @Convert
    private char eSignatureEnableStatus;
    @Convert
    private String eSigsSignPrompt;
    @Convert
    private String eSigsDeclinePrompt;
    @Convert
    private boolean nextPageScrollMode;
    @Convert
    private PagedImageDiffZoomLevel diffViewerDefaultScale;

    /**
     * For serialization.
     */
    protected DMClientSystemGlobals() {
    }

    /**
     * Copies initData field by field. A field missed here silently keeps its Java default (null,
     * false, 0 or the zero char), which is the same state the no-argument constructor leaves.
     */
    public DMClientSystemGlobals(InitData initData) {
        this.showGroupSelect = initData.showGroupSelect;
        this.createBugUrlTemplate = initData.createBugUrlTemplate;
        this.systemWideWarnings = initData.systemWideWarnings;
        this.systemWideMessage = initData.systemWideMessage;
        this.defectLabelSingular = initData.defectLabelSingular;
        this.defectsLabelPlural = initData.defectsLabelPlural;
        this.groupLabelSingular = initData.groupLabelSingular;
        this.groupsLabelPlural = initData.groupsLabelPlural;
        this.reviewDeadlineDefault = initData.reviewDeadlineDefault;
        this.allowMarkAllRead = initData.allowMarkAllRead;
        this.serverGuid = initData.serverGuid;
        this.self = initData.self;
        this.fullName = initData.fullName;
        this.phone = initData.phone;
        this.email = initData.email;
        this.tutorialMode = initData.tutorialMode;
        this.defaultVersionOrder = initData.defaultVersionOrder;
        this.defaultTreeView = initData.defaultTreeView;
        // Lists are shared, not copied, so this object and initData hold the same list instances.
        this.moderatorAuthorSubscriptions = initData.moderatorAuthorSubscriptions;
        this.moderatorFileSubscriptions = initData.moderatorFileSubscriptions;
        this.moderatorTemplateSubscriptions = initData.moderatorTemplateSubscriptions;
        this.reviewerAuthorSubscriptions = initData.reviewerAuthorSubscriptions;
        this.reviewerFileSubscriptions = initData.reviewerFileSubscriptions;
        this.reviewerTemplateSubscriptions = initData.reviewerTemplateSubscriptions;
        this.observerAuthorSubscriptions = initData.observerAuthorSubscriptions;
        this.observerFileSubscriptions = initData.observerFileSubscriptions;
        this.observerTemplateSubscriptions = initData.observerTemplateSubscriptions;
        this.eSigsEnabled = initData.eSigsEnabled;
        this.eSignatureEnableStatus = initData.eSignatureEnableStatus;
        this.eSigsSignPrompt = initData.eSigsSignPrompt;
        this.eSigsDeclinePrompt = initData.eSigsDeclinePrompt;
        this.nextPageScrollMode = initData.nextPageScrollMode;
        this.diffViewerDefaultScale = initData.diffViewerDefaultScale;
    }

    /** whether the user is asked for a group when creating a review; unknown counts as no */
    public boolean isShowGroupSelect() {
        return Boolean.TRUE.equals(showGroupSelect);
    }

    public String getCreateBugUrlTemplate() {
        return createBugUrlTemplate;
    }

    public String getSystemWideWarnings() {
        return systemWideWarnings;
    }

    public String getSystemWideMessage() {
        return systemWideMessage;
    }

    @Override
    public String getDefectLabelSingular() {
        return defectLabelSingular;
    }

    @Override
    public String getDefectsLabelPlural() {
        return defectsLabelPlural;
    }

    public String getGroupLabelSingular() {
        return groupLabelSingular;
    }

    public String getGroupsLabelPlural() {
        return groupsLabelPlural;
    }

    public int getReviewDeadlineDefault() {
        return reviewDeadlineDefault;
    }

    public boolean isAllowMarkAllRead() {
        return allowMarkAllRead;
    }

    public String getServerGuid() {
        return serverGuid;
    }

    @Override
    public DMUser getSelf() {
        return self;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public boolean isTutorialMode() {
        return tutorialMode;
    }

    public VersionOrder getDefaultVersionOrder() {
        return defaultVersionOrder;
    }

    public PathTree.ChildrenStyle getDefaultTreeView() {
        return defaultTreeView;
    }

    /**
     * The list getters return the stored lists themselves, which may be null. Changes made through
     * them alter this object.
     */
    public ArrayList<Integer> getModeratorAuthorSubscriptions() {
        return moderatorAuthorSubscriptions;
    }

    public ArrayList<String> getModeratorFileSubscriptions() {
        return moderatorFileSubscriptions;
    }

    public ArrayList<Integer> getModeratorTemplateSubscriptions() {
        return moderatorTemplateSubscriptions;
    }

    public ArrayList<Integer> getReviewerAuthorSubscriptions() {
        return reviewerAuthorSubscriptions;
    }

    public ArrayList<String> getReviewerFileSubscriptions() {
        return reviewerFileSubscriptions;
    }

    public ArrayList<Integer> getReviewerTemplateSubscriptions() {
        return reviewerTemplateSubscriptions;
    }

    public ArrayList<Integer> getObserverAuthorSubscriptions() {
        return observerAuthorSubscriptions;
    }

    public ArrayList<String> getObserverFileSubscriptions() {
        return observerFileSubscriptions;
    }

    public ArrayList<Integer> getObserverTemplateSubscriptions() {
        return observerTemplateSubscriptions;
    }

    public boolean isESigsEnabled() {
        return eSigsEnabled;
    }

    public char getESignatureEnableStatus() {
        return eSignatureEnableStatus;
    }

    public String getESigsSignPrompt() {
        return eSigsSignPrompt;
    }

    public String getESigsDeclinePrompt() {
        return eSigsDeclinePrompt;
    }

    public boolean isNextPageScrollMode() {
        return nextPageScrollMode;
    }

    public PagedImageDiffZoomLevel getDiffViewerDefaultScale() {
        return diffViewerDefaultScale;
    }

    /**
     * Only the server id, the user and the singular defect label appear. Name, phone, email,
     * prompts and subscription lists are left out of the output.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("serverGuid", serverGuid);
        builder.append("self", self);
        builder.append("defectLabelSingular", defectLabelSingular);
        return builder.toString();
    }
}

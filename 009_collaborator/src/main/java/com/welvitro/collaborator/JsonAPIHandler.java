/*
 * Fetches review data from a review server's JSON API and turns it into client datamodel objects,
 * and sends small change requests such as checklist and remote-link edits. Each public method
 * creates its own JsonBatchCommand, takes the API facade from it, sends one or two requests, and
 * hands the response objects to private converters. Those converters nest: a review summary or
 * review file is built from contributor, conversation, defect, version, checklist, participant and
 * SCM converters, which in turn call the locator, date and custom-field helpers. The two update
 * methods fetch a delta using the current object's update token on the calling thread, then apply
 * it on a caller-supplied executor. Apart from the logger and two action strings, no state is kept
 * between calls.
 */
package com.welvitro.collaborator;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.client.CollabClientServerConnectivityException;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.client.ActionItemType;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.AssignmentState;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.CustomFieldModifyRole;
import com.welvitro.ccollab.datamodel.client.DefectState;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.FileType;
import com.welvitro.ccollab.datamodel.client.IClientSystemGlobals;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.PagedImageDiffZoomLevel;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.ReviewAccessException;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.SignatureStatus;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.VersionType;
import com.welvitro.ccollab.datamodel.client.impl.AbstractDMReviewConversation;
import com.welvitro.ccollab.datamodel.client.impl.AbstractDMReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.impl.AbstractDMVersionLocatable;
import com.welvitro.ccollab.datamodel.client.impl.DMActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMAutomaticLink;
import com.welvitro.ccollab.datamodel.client.impl.DMChecklistItem;
import com.welvitro.ccollab.datamodel.client.impl.DMClientActionItem;
import com.welvitro.ccollab.datamodel.client.impl.DMClientAtomicChangelist;
import com.welvitro.ccollab.datamodel.client.impl.DMClientFile;
import com.welvitro.ccollab.datamodel.client.impl.DMClientFileDefect;
import com.welvitro.ccollab.datamodel.client.impl.DMClientScmMaterials;
import com.welvitro.ccollab.datamodel.client.impl.DMClientSystemGlobals;
import com.welvitro.ccollab.datamodel.client.impl.DMContributor;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomField;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldMultiSelection;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldSelection;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldString;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldStringBig;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldTreeSelection;
import com.welvitro.ccollab.datamodel.client.impl.DMCustomFieldType;
import com.welvitro.ccollab.datamodel.client.impl.DMDefect;
import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogAccumulator;
import com.welvitro.ccollab.datamodel.client.impl.DMDefectLogEntry;
import com.welvitro.ccollab.datamodel.client.impl.DMFileChangeInformation;
import com.welvitro.ccollab.datamodel.client.impl.DMGroup;
import com.welvitro.ccollab.datamodel.client.impl.DMRemoteSystem;
import com.welvitro.ccollab.datamodel.client.impl.DMRemoteSystemItem;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewChecklist;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewComment;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewConversation;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewConversationSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewFile;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewGeneralInfo;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewMovingOn;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewParticipant;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummary;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryChange;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryChangelist;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewTemplate;
import com.welvitro.ccollab.datamodel.client.impl.DMRole;
import com.welvitro.ccollab.datamodel.client.impl.DMScm;
import com.welvitro.ccollab.datamodel.client.impl.DMScmMaterials;
import com.welvitro.ccollab.datamodel.client.impl.DMTemplateChecklist;
import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.impl.DMVersion;
import com.welvitro.ccollab.datamodel.client.impl.IUpdate;
import com.welvitro.ccollab.datamodel.client.listener.IConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewGeneralInfoListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewMovingOnListener;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ConversationProviderAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewConversationAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewFileAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewGeneralInfoAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewMovingOnAdapter;
import com.welvitro.ccollab.datamodel.client.listener.adapter.ReviewSummaryAdapter;
import com.welvitro.ccollab.datamodel.client.listener.trace.TraceConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.trace.TraceConversationProviderListener;
import com.welvitro.ccollab.datamodel.client.listener.trace.TraceReviewFileListener;
import com.welvitro.ccollab.datamodel.client.listener.trace.TraceReviewGeneralInfoListener;
import com.welvitro.ccollab.datamodel.client.listener.trace.TraceReviewMovingOnListener;
import com.welvitro.ccollab.datamodel.client.listener.trace.TraceReviewSummaryListener;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.group.response.GroupDescription;
import com.welvitro.collaborator.json.interfaces.group.response.GroupListResponse;
import com.welvitro.collaborator.json.interfaces.remotesystem.ReviewRemoteSystemType;
import com.welvitro.collaborator.json.interfaces.review.AutomaticLink;
import com.welvitro.collaborator.json.interfaces.review.Contributor;
import com.welvitro.collaborator.json.interfaces.review.HasReviewId;
import com.welvitro.collaborator.json.interfaces.review.ReviewChecklist;
import com.welvitro.collaborator.json.interfaces.review.ReviewChecklistItem;
import com.welvitro.collaborator.json.interfaces.review.ReviewPhase;
import com.welvitro.collaborator.json.interfaces.review.TemplateChecklist;
import com.welvitro.collaborator.json.interfaces.review.conversation.CommentSummary;
import com.welvitro.collaborator.json.interfaces.review.conversation.Conversation;
import com.welvitro.collaborator.json.interfaces.review.conversation.DefectSummary;
import com.welvitro.collaborator.json.interfaces.review.conversation.Locator;
import com.welvitro.collaborator.json.interfaces.review.conversation.LocatorByVersion;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ConversationSummary;
import com.welvitro.collaborator.json.interfaces.review.materials.ReviewVersion;
import com.welvitro.collaborator.json.interfaces.review.materials.Version;
import com.welvitro.collaborator.json.interfaces.review.request.RemoteSystemLinkRequest;
import com.welvitro.collaborator.json.interfaces.review.request.ReviewChecklistRequest;
import com.welvitro.collaborator.json.interfaces.review.response.DefectLogEntry;
import com.welvitro.collaborator.json.interfaces.review.response.ParticipantState;
import com.welvitro.collaborator.json.interfaces.review.response.RemoteSystemsResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewFile;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewGeneralInfo;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewMovingOn;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewParticipant;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewRemoteSystem;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewRemoteSystemItem;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewSummary;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewSummaryChange;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewSummaryChangelist;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewSummaryFile;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewTemplate;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewTemplateResponse;
import com.welvitro.collaborator.json.interfaces.review.response.ScmMaterials;
import com.welvitro.collaborator.json.interfaces.serverinfo.request.SystemGlobalValuesRequest;
import com.welvitro.collaborator.json.interfaces.serverinfo.response.SystemGlobalValuesResponse;
import com.welvitro.collaborator.json.interfaces.session.request.ClientBuildRequest;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettings;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettingsTarget;
import com.welvitro.collaborator.json.interfaces.systemadmin.RoleSettings;
import com.welvitro.collaborator.json.interfaces.user.ActionItem;
import com.welvitro.collaborator.json.interfaces.user.ClientFileDefect;
import com.welvitro.collaborator.json.interfaces.user.request.ClientGuidRequest;
import com.welvitro.collaborator.json.interfaces.user.response.ClientActionItem;
import com.welvitro.collaborator.json.interfaces.user.response.ClientActionItemResponse;
import com.welvitro.collaborator.json.interfaces.user.response.ClientAtomicChangelist;
import com.welvitro.collaborator.json.interfaces.user.response.ClientFile;
import com.welvitro.collaborator.json.interfaces.user.response.ClientScmMaterials;
import com.welvitro.collaborator.json.interfaces.user.response.UserInfo;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every member is static and the class keeps no instance state, so each call stands alone and
 * builds whatever it needs from scratch.
 */
public class JsonAPIHandler {

    /**
     * Checked only through isDebugEnabled before trace listeners are attached, so that listener
     * setup costs nothing when debug logging is off.
     */
    private static final Log LOG = LogFactory.getLog(JsonAPIHandler.class);

    /**
     * Action words that processChecklist compares case-insensitively; addReviewChecklist and
     * removeReviewChecklist pass these constants rather than free text.
     */
    private static final String ACTION_ADD = "add";
    private static final String ACTION_REMOVE = "remove";

    /**
     * Null or empty input returns null, so optional server dates such as a completion date become
     * null instead of failing to parse. Any other text is parsed with the shared format from
     * JsonUtils, and a mismatch throws ParseException, which is why so many converters below
     * declare that exception.
     */
    private static Date getDate(String dateString) throws ParseException {
        if (Strings.isNullOrEmpty(dateString)) return null;
        return JsonUtils.getDateFormat().parse(dateString);
    }
    /**
     * Sends only the review id, the item id and the new checked flag; the call's result is not
     * read, so the caller sees only whether it threw.
     */
    public static void setChecklistItemStatus(int reviewId, Integer checklistItemId, boolean status)  throws CollabClientException{

        ReviewChecklistItem request = JsonUtils.create(ReviewChecklistItem.class);
        request.setReviewId(reviewId);
        request.setId(checklistItemId);
        request.setChecked(status);
        // A fresh command object is made per call, as in every public method here; the handler
        // keeps none between calls.
        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        jsonBatchCommand.getCollaboratorJsonApi().reviewApi().checklistApi().setChecklistItemStatus(request);
    }

    /**
     * The action is matched case-insensitively against the literals "Refresh" and "Remove"; any
     * other value, null included, builds the request but sends nothing. The item id set here names
     * an existing link, unlike addRemoteSystemLink, which names a remote system and a reference.
     */
    public static void modifyRemoteSystems(int reviewId, Integer remoteSystemItemId, String action) throws CollabClientException {
        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();
        RemoteSystemLinkRequest request = JsonUtils.create(RemoteSystemLinkRequest.class);

        request.setReviewId(reviewId);
        request.setId(remoteSystemItemId);
        if ("Refresh".equalsIgnoreCase(action)) {
            jsonApi.reviewApi().remoteSystemLinksApi().refreshRemoteSystemLink(request);
        } else if ("Remove".equalsIgnoreCase(action)) {
            jsonApi.reviewApi().remoteSystemLinksApi().removeRemoteSystemLink(request);
        }
    }


    /**
     * Makes two requests in order: the current user first, then a fixed set of named system
     * globals. The user becomes a DMUser that is stored inside the returned globals object.
     */
    public static IClientSystemGlobals getClientSystemGlobals() throws  CollabClientException{

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();
        UserInfo userInfo = jsonApi.userApi().settingsApi().getSelfUser();
        DMUser.InitData initDataUser = new DMUser.InitData(userInfo.getId(), userInfo.getFullName());
        DMUser dmUser = new DMUser(initDataUser);

        SystemGlobalValuesRequest request = JsonUtils.create(SystemGlobalValuesRequest.class);

        // These names are the only globals asked for, and the same strings are used as keys when
        // reading the response map below, so adding a global means adding its name here and
        // reading it in the InitData call.
        List<String> globals = new ArrayList<>();
        globals.add("showGroupSelect");
        globals.add("bugCreateUrlTemplate");
        globals.add("defectLabelSingular");
        globals.add("defectsLabelPlural");
        globals.add("groupLabelSingular");
        request.setSystemGlobalValuesNames(globals);
        SystemGlobalValuesResponse response = jsonApi.userApi().getClientSystemGlobalValues(request);
        // new Boolean(String) is true only for "true" in any letter case, so a missing key (null)
        // or any other text gives false. Every other argument is a fixed null, 0, false, 'N' or
        // the default zoom level rather than a server value, and the positions must match the
        // InitData constructor exactly.
        DMClientSystemGlobals.InitData initData = new DMClientSystemGlobals.InitData(
                new Boolean(response.getSystemGlobalValues().get("showGroupSelect")),
                response.getSystemGlobalValues().get("bugCreateUrlTemplate"),
                null,
                null,
                response.getSystemGlobalValues().get("defectLabelSingular"),
                response.getSystemGlobalValues().get("defectsLabelPlural"),
                response.getSystemGlobalValues().get("groupLabelSingular"),
                null,
                0,
                false,
                null,
                dmUser,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                'N',
                null,
                null,
                false,
                PagedImageDiffZoomLevel.DEFAULT_ZOOM_LEVEL);
        return new DMClientSystemGlobals(initData);
    }

    /**
     * Picks the action type by priority: needs-commit wins over requires-action, and an item with
     * neither flag is typed REVIEW_CANCELED. For example, both flags true gives
     * REVIEW_NEEDS_COMMIT; needsCommit false and requiresUserAction true gives
     * REVIEW_IN_PROGRESS_RESPOND. The second argument is always null here.
     */
    private static DMActionItem.InitData getDMActionItemInitData(ActionItem actionItem){
        ActionItemType type;

        if (actionItem.getReviewNeedsCommit()) {
            type = ActionItemType.REVIEW_NEEDS_COMMIT;
        } else if (actionItem.getRequiresUserAction()) {
            type = ActionItemType.REVIEW_IN_PROGRESS_RESPOND;
        } else {
            type = ActionItemType.REVIEW_CANCELED;
        }

        return new DMActionItem.InitData(
                type,
                null,
                actionItem.getRelativeUrl(),
                actionItem.getReviewId(),
                actionItem.getReviewText(),
                actionItem.getNextActionText(),
                actionItem.getRoleText());
    }
    /**
     * Lists.transform returns a lazy Guava view over the server list: each get runs apply again
     * and builds a new DMActionItem, so two reads of the same index give two distinct objects, and
     * the view does not support add.
     */
    public static List<DMActionItem> getActionItems() throws CollabClientException{
        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        List<ActionItem> actionitems = jsonBatchCommand.getCollaboratorJsonApi().userApi().getActionItems();

        List<DMActionItem> dmActionItems = Lists.transform(actionitems, new Function<ActionItem, DMActionItem>() {
            @Override
            public DMActionItem apply(ActionItem actionItem) {
                return new DMActionItem(getDMActionItemInitData(actionItem));
            }
        });
        return  dmActionItems;
    }

    /**
     * Keys the result by defect id, so a repeated id keeps the later defect. The state starts as
     * OPEN and is replaced only when the server text equals the OPEN, FIXED or EXTERNAL name
     * ignoring case; a null or unknown state stays OPEN. For example, "fixed" gives FIXED and
     * "rejected" gives OPEN.
     */
    private static HashMap<Integer,DMClientFileDefect> getDMClientFileDefect(List<ClientFileDefect> clientFileDefects){
        HashMap<Integer,DMClientFileDefect> dmClientFileDefects = Maps.newHashMapWithExpectedSize(clientFileDefects.size());

        for (ClientFileDefect clientFileDefect : clientFileDefects) {
            DefectState state = DefectState.OPEN;
            if (DefectState.OPEN.getName().equalsIgnoreCase(clientFileDefect.getState())) {
                state= DefectState.OPEN;
            }
            if (DefectState.FIXED.getName().equalsIgnoreCase(clientFileDefect.getState())) {
                state= DefectState.FIXED;
            }
            if (DefectState.EXTERNAL.getName().equalsIgnoreCase(clientFileDefect.getState())) {
                state= DefectState.EXTERNAL;
            }
            // The origin locator goes through getLocator, so a missing locator becomes the overall
            // locator rather than null.
            DMClientFileDefect dmClientFileDefect = new DMClientFileDefect (
                    clientFileDefect.getDefectId(),
                    clientFileDefect.getOriginVersionId(),
                    clientFileDefect.getOriginVersionContentMD5(),
                    getLocator(clientFileDefect.getOriginLocator()),
                    clientFileDefect.getText(),
                    state);
            dmClientFileDefects.put(clientFileDefect.getDefectId(),dmClientFileDefect);
        }
        return dmClientFileDefects;
    }

    /**
     * Keys are synthetic, "ClientFile0", "ClientFile1" and so on in list order, so two entries
     * with the same local file both survive. The counter restarts at 0 on every call, so keys are
     * unique only within one returned map.
     */
    private static HashMap<String, DMClientFile> getDMClientFiles (List<ClientFile> clientFiles){

        HashMap<String, DMClientFile> dmClientFiles = Maps.newHashMapWithExpectedSize(clientFiles.size());

        int index=0;
        for (ClientFile clientFile:clientFiles) {
            List<ClientFileDefect> cfDefects = clientFile.getDefects();
            DMClientFile dmClientFile = new DMClientFile(
                    clientFile.getLocalFile(),
                    getDMClientFileDefect(clientFile.getDefects()));
            dmClientFiles.put("ClientFile"+ index++,dmClientFile);
        }
        return dmClientFiles;
    }

    /**
     * Same synthetic keying as getDMClientFiles, "ClientAtomicChangelist0" upward; each
     * changelist's own files map is numbered again from "ClientFile0".
     */
    private static HashMap<String, DMClientAtomicChangelist> getDMClientAtomicChangelist (List<ClientAtomicChangelist> clientAtomicChangelists) {

        HashMap<String, DMClientAtomicChangelist> dmClientAtomicChangelists = Maps.newHashMapWithExpectedSize(clientAtomicChangelists.size());

        int index=0;
        for(ClientAtomicChangelist clientAtomicChangelist : clientAtomicChangelists) {
            DMClientAtomicChangelist dmClientAtomicChangelist = new DMClientAtomicChangelist(
                    clientAtomicChangelist.getScmId(),
                    getDMClientFiles(clientAtomicChangelist.getClientFiles()));
            dmClientAtomicChangelists.put("ClientAtomicChangelist"+index++,dmClientAtomicChangelist);
        }

        return dmClientAtomicChangelists;
    }

    /**
     * Asks for the action items tied to one client GUID. Each item gets the same type rules as
     * getActionItems through getDMActionItemInitData, since ClientActionItem is passed where an
     * ActionItem is expected, plus a map of its SCM materials. Unlike getActionItems, the result
     * is a real ArrayList built once, not a lazy view.
     */
    public static List<DMClientActionItem> getClientActionItems(String clientGuid) throws CollabClientException{

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();

        ClientGuidRequest request = JsonUtils.create(ClientGuidRequest.class);
        request.setClientGuid(clientGuid);
        ClientActionItemResponse response = jsonApi.userApi().getClientActionItems(request);

        List<ClientActionItem> clientActionItems = response.getClientActionItems();
        List<DMClientActionItem> dmClientActionItems = Lists.newArrayListWithCapacity(clientActionItems.size());

        for (ClientActionItem clientActionItem:clientActionItems) {

            DMActionItem.InitData superInitData = getDMActionItemInitData(clientActionItem);

            List<ClientScmMaterials> clientScmMaterials = clientActionItem.getClientScmMaterials();

            // Materials are keyed "SCMMaterials0", "SCMMaterials1" and so on per action item; the
            // two null arguments are slots this response does not fill.
            HashMap<String, DMClientScmMaterials> scmMaterials = Maps.newHashMapWithExpectedSize(clientScmMaterials.size());
            int index =0 ;
            for (ClientScmMaterials clientScmMaterial:clientScmMaterials) {
                DMClientScmMaterials dmClientScmMaterials = new DMClientScmMaterials(
                        clientScmMaterial.getToken(),
                        null,
                        null,
                        getDMClientFiles(clientScmMaterial.getClientFiles()),
                        getDMClientAtomicChangelist(clientScmMaterial.getClientAtomicChangelists())
                );
                scmMaterials.put("SCMMaterials"+index++, dmClientScmMaterials);
            }
            DMClientActionItem dmClientActionItem = new DMClientActionItem(superInitData, scmMaterials);
            // initAfterDeserialize runs on each item before it is added, the same step taken on
            // review summaries and review files after they are built from init data.
            dmClientActionItem.initAfterDeserialize();
            dmClientActionItems.add(dmClientActionItem);
        }
        return dmClientActionItems;
    }

    /**
     * True only for the two types that getDMActionItemInitData assigns when a flag asks for user
     * action; REVIEW_CANCELED, every other type and null give false.
     */
    public static boolean isUserActionRequired(ActionItemType type) {

        if (type == ActionItemType.REVIEW_NEEDS_COMMIT || type == ActionItemType.REVIEW_IN_PROGRESS_RESPOND) {
            return true;
        }
        return false;
    }

    /**
     * Never returns null: a null input yields an empty mutable list. The transformed view is
     * copied into a new ArrayList, so each DMUser is built exactly once, carrying only id and full
     * name.
     */
    public static ArrayList<DMUser> getDMUsers(List<UserInfo> userInfos) {

        if (userInfos == null) return new ArrayList<DMUser>();

        List<DMUser> dmUsers = Lists.transform(userInfos, new Function<UserInfo, DMUser>() {
            @Override
            public DMUser apply(UserInfo userInfo) {
                DMUser.InitData initData = new DMUser.InitData(userInfo.getId(), userInfo.getFullName());
                return new DMUser(initData);
            }
        });

        return new ArrayList<DMUser>(dmUsers);
    }

    /**
     * Keeps the input order and copies each role's ids, names, the minimum and maximum counts
     * allowed in a review and the signing flag. The list must not be null, since its size is read
     * first.
     */
    private static ArrayList<DMRole> getDMRoles (List<RoleSettings> roleSettings) {
        ArrayList<DMRole> dmRoles = Lists.newArrayListWithCapacity(roleSettings.size());
        for (RoleSettings roleSetting:roleSettings) {
            DMRole dmRole = new DMRole(
                    roleSetting.getId(),
                    roleSetting.getSystemName(),
                    roleSetting.getName(),
                    roleSetting.getDescription(),
                    roleSetting.getMinimumRequiredInReview(),
                    roleSetting.getMaximumAllowedInReview(),
                    roleSetting.isRequiredToSign());
            dmRoles.add(dmRole);
        }
        return dmRoles;
    }

    /**
     * Maps by constant name, so each ReviewPhase must have a Phase of the same name or valueOf
     * throws IllegalArgumentException; null maps to null.
     */
    public static Phase fromReviewPhase(ReviewPhase reviewPhase) {
        if (reviewPhase == null) return null;
        return Phase.valueOf(reviewPhase.name());
    }

    /**
     * Maps the seven modify roles one-to-one by name; null, and any constant not listed, gives
     * null instead of throwing.
     */
    private static CustomFieldModifyRole fromCustomFieldModifyRole(com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldModifyRole modifyRole) {
        if (modifyRole == null) return null;
        switch (modifyRole) {
            case ANY:
                return CustomFieldModifyRole.ANY;
            case ASSIGNED:
                return CustomFieldModifyRole.ASSIGNED;
            case AUTHOR:
                return CustomFieldModifyRole.AUTHOR;
            case MODERATOR:
                return CustomFieldModifyRole.MODERATOR;
            case AUTHOR_MODERATOR:
                return CustomFieldModifyRole.AUTHOR_MODERATOR;
            case AUTHOR_ASSIGNED:
                return CustomFieldModifyRole.AUTHOR_ASSIGNED;
            case MODERATOR_ASSIGNED:
                return CustomFieldModifyRole.MODERATOR_ASSIGNED;
            default: return null;
        }
    }

    /**
     * Builds the part shared by every custom field type. Visible and mandatory phase lists become
     * sets, so repeated phases collapse. The field type is mapped by name, so it must exist in
     * DMCustomFieldType even for types the caller then skips. The fifth argument is always null
     * here.
     */
    private static DMCustomField.InitData getCommonInitData (CustomFieldSettings customFieldSettings) {
        List<ReviewPhase> reviewVisiblePhases = customFieldSettings.getVisiblePhases();
        List<ReviewPhase> reviewMandatoryPhases = customFieldSettings.getMandatoryPhases();
        HashSet<Phase> visiblePhases = new HashSet<>(reviewVisiblePhases.size());
        for (ReviewPhase reviewPhase:reviewVisiblePhases) {
            Phase phase = fromReviewPhase(reviewPhase);
            visiblePhases.add(phase);
        }
        HashSet<Phase> mandatoryPhases = new HashSet<>(reviewMandatoryPhases.size());
        for (ReviewPhase reviewPhase:reviewMandatoryPhases) {
            Phase phase = fromReviewPhase(reviewPhase);
            mandatoryPhases.add(phase);
        }
        return new DMCustomField.InitData(
               DMCustomFieldType.valueOf(customFieldSettings.getCustomFieldType().name()),
               customFieldSettings.getTitle(),
               customFieldSettings.getDescription(),
               visiblePhases, null,
               mandatoryPhases,
               customFieldSettings.isAnyPhaseMandatory(),
               customFieldSettings.isAllowInspectionReworkMoving(),
               fromCustomFieldModifyRole(customFieldSettings.getCustomFieldModifyRole()));
    }

    /**
     * Builds the shared init data first, then the subtype matching the field type. A type with no
     * case here adds nothing, so the result can be shorter than the input. The list must not be
     * null.
     */
    private static ArrayList<DMCustomField> getDMCustomFields (List<CustomFieldSettings> listOfCustomFieldSettings) {
        ArrayList<DMCustomField> dmCustomFields = Lists.newArrayListWithCapacity(listOfCustomFieldSettings.size());

        for (CustomFieldSettings customFieldSettings:listOfCustomFieldSettings) {
            DMCustomField.InitData initData = getCommonInitData(customFieldSettings);

            switch (customFieldSettings.getCustomFieldType()) {
                case MULTI_SELECTION:
                    DMCustomFieldMultiSelection dmCustomFieldMultiSelection =
                            new DMCustomFieldMultiSelection(initData, customFieldSettings.getItems());
                    dmCustomFields.add(dmCustomFieldMultiSelection);
                    break;
                case SELECTION:
                    DMCustomFieldSelection dmCustomFieldSelection =
                            new DMCustomFieldSelection(initData, customFieldSettings.getDefaultValue(), customFieldSettings.getItems());
                    dmCustomFields.add(dmCustomFieldSelection);
                    break;
                case STRING:
                    // A blank or whitespace-only validator means no pattern; otherwise the text is
                    // compiled at once, and an invalid regex throws PatternSyntaxException out of
                    // the whole conversion.
                    String validatorString = customFieldSettings.getValidator();
                    Pattern validator = StringUtils.isNotBlank(validatorString) ? Pattern.compile(validatorString) : null;
                    DMCustomFieldString dmCustomFieldString = new DMCustomFieldString(
                            initData, customFieldSettings.getDefaultValue(),
                            customFieldSettings.getMinimumLength(),
                            customFieldSettings.getMaximumLength(),
                            validator);
                    dmCustomFields.add(dmCustomFieldString);
                    break;
                case STRINGBIG:
                    DMCustomFieldStringBig dmCustomFieldStringBig = new DMCustomFieldStringBig(
                            initData, customFieldSettings.getDefaultValue(),
                            customFieldSettings.getMinimumLength(),
                            customFieldSettings.getMaximumLength());
                    dmCustomFields.add(dmCustomFieldStringBig);
                    break;
                case TREE_SELECTION:
                    DMCustomFieldTreeSelection dmCustomFieldTreeSelection = new DMCustomFieldTreeSelection(
                            initData,
                            customFieldSettings.getDefaultValue(),
                            customFieldSettings.getItems(),
                            null // item children are not provided
                    );
                    dmCustomFields.add(dmCustomFieldTreeSelection);
                    break;
            }

        }
        return dmCustomFields;
    }

    /**
     * Copies regex, title, tooltip, URL format and case flag per link, keeping input order; the
     * input list must not be null.
     */
    private static ArrayList<DMAutomaticLink> getDMAutomaticLinks (List<AutomaticLink> automaticLinks) {
        ArrayList<DMAutomaticLink> dmAutomaticLinks= Lists.newArrayListWithCapacity(automaticLinks.size());
        for (AutomaticLink automaticLink:automaticLinks) {
            DMAutomaticLink dmAutomaticLink = new DMAutomaticLink(
                    automaticLink.getRegex(),
                    automaticLink.getTitle(),
                    automaticLink.getTooltip(),
                    automaticLink.getUrlFormat(),
                    automaticLink.getCaseSensitive());
            dmAutomaticLinks.add(dmAutomaticLink);
        }
        return dmAutomaticLinks;
    }

    /**
     * Null gives null. The template's roles, its three custom-field groups (review, participant
     * and defect) and its automatic links go through their converters, so those lists must be
     * non-null; the remaining flags and deadline values are copied as they are.
     */
    private static DMReviewTemplate getReviewTemplate(ReviewTemplate reviewTemplate) {
        if (reviewTemplate == null) {
            return null;
        }
        return new DMReviewTemplate(
                reviewTemplate.getId(),
                reviewTemplate.getName(),
                reviewTemplate.getDescription(),
                reviewTemplate.getUsedByDefault(),
                getDMRoles(reviewTemplate.getRoles()),
                getDMCustomFields(reviewTemplate.getReviewCustomFields()),
                null,
                getDMCustomFields(reviewTemplate.getParticipantCustomFields()),
                getDMCustomFields(reviewTemplate.getDefectCustomFields()),
                getDMAutomaticLinks(reviewTemplate.getAutomaticLinks()),
                reviewTemplate.getActive(),
                reviewTemplate.getRemoteSystemLinksEnabled(),
                reviewTemplate.isCommentsDuringReworkEnabled(),
                reviewTemplate.isCommentsAfterDeadlineEnabled(),
                reviewTemplate.isReopenReviewIfCommentAdded(),
                reviewTemplate.isAllowToAssignDefects(),
                reviewTemplate.isRemoveHeadersAndFooters(),
                reviewTemplate.isOverrideGlobalReviewDeadline(),
                reviewTemplate.getReviewDeadlineDays(),
                reviewTemplate.isOverrideGlobalEnableEditableComments(),
                reviewTemplate.isEnableEditableComments(),
                reviewTemplate.isOverrideGlobalReviewAccessRestriction(),
                reviewTemplate.getReviewAccessRestriction());
    }

    /**
     * Sends the review id to the summary API and converts each group description; a null entry
     * becomes a null element, because getDMGroup returns null for it.
     */
    public static List<DMGroup> getGroups(int reviewId) throws CollabClientException{

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();

        HasReviewId request = JsonUtils.create(HasReviewId.class);

        request.setReviewId(reviewId);

        GroupListResponse response = jsonApi.reviewApi().summaryApi().getGroupList(request);

        List<GroupDescription> groups = response.getGroupList();
        List<DMGroup> dmGroups = Lists.newArrayListWithCapacity(groups.size());

        for (GroupDescription group:groups) {
            DMGroup dmGroup = getDMGroup(group);
            dmGroups.add(dmGroup);
        }

        return dmGroups;
    }

    private static Map<Integer, List<DMCustomField>> getDMChecklistCustomFields(
            Map<Integer, List<CustomFieldSettings>> map) {
        return map.entrySet().stream()
                .collect(Collectors.toMap(
                        entry -> entry.getKey(),
                        entry -> getDMCustomFields(entry.getValue())));
    }
    /**
     * Keys by checklist id through Collectors.toMap, which throws IllegalStateException if two
     * checklists share an id. A null enabled flag counts as false through Boolean.TRUE.equals.
     */
    private static Map<Integer, DMTemplateChecklist> getDMTemplateChecklists(
            List<TemplateChecklist> reviewChecklists) {

        return reviewChecklists.stream().collect(Collectors.toMap(
                reviewChecklist -> reviewChecklist.getId(),
                reviewChecklist -> new DMTemplateChecklist(
                        reviewChecklist.getId(),
                        reviewChecklist.getTitle(),
                        Boolean.TRUE.equals(reviewChecklist.isEnabled()))));
    }

    /**
     * Sends the client's product build with the request, then converts each template in order; the
     * response list must not be null.
     */
    public static List<DMReviewTemplate> getReviewTemplates() throws CollabClientException{

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();

        ClientBuildRequest request = JsonUtils.create(ClientBuildRequest.class);
        request.setClientBuild(Product.current.getProductBuild());

        ReviewTemplateResponse response = jsonApi.reviewApi().summaryApi().getReviewTemplates(request);
        List<ReviewTemplate> reviewTemplates = response.getReviewTemplates();
        List<DMReviewTemplate> dmReviewTemplates = Lists.newArrayListWithCapacity(reviewTemplates.size());

        for (ReviewTemplate reviewTemplate:reviewTemplates) {
            DMReviewTemplate dmTemplate = getReviewTemplate(reviewTemplate);
            dmReviewTemplates.add(dmTemplate);
        }

        return dmReviewTemplates;
    }

    /**
     * Null gives null; otherwise the contributor becomes a DMUser from id and full name plus the
     * contributor's initials.
     */
    private static DMContributor getDMContributor(Contributor contributor) {

        if (contributor == null) return null;

        DMUser.InitData initDataUser = new DMUser.InitData(contributor.getId(), contributor.getFullName() );
        DMContributor.InitData initdata = new DMContributor.InitData(
                initDataUser,
                contributor.getInitials());
        return new DMContributor(initdata);
    }

    /**
     * Unlike getDMUsers, a null list returns null rather than an empty list, so callers must allow
     * for null contributors.
     */
    private static ArrayList<DMContributor> getDMContributors (List<Contributor> contributors) {

        if (contributors == null) return null;

        ArrayList<DMContributor> dmContributors = Lists.newArrayListWithCapacity(contributors.size());

        for (Contributor contributor:contributors) {
            DMContributor dmContributor = getDMContributor(contributor);
            dmContributors.add(dmContributor);
        }
        return dmContributors;
    }

    /**
     * Maps each field title to the set of its values; copying into a HashSet drops duplicate
     * values and their order. A repeated title keeps the later entry, and the input list must not
     * be null.
     */
    private static HashMap<String, HashSet<String>> getCustomFieldValues(List<CustomFieldSettingsTarget> customFieldSettingsTargets) {

        HashMap<String, HashSet<String>> customFieldValues = new HashMap<>(customFieldSettingsTargets.size());

        for (CustomFieldSettingsTarget customFieldSettingsTarget:customFieldSettingsTargets) {

            String key = customFieldSettingsTarget.getCustomFieldTitle();
            HashSet<String> values = new HashSet<>(customFieldSettingsTarget.getCustomFieldValue());
            customFieldValues.put(key, values);
        }
        return customFieldValues;
    }

    /**
     * The base init data holds the creator id and parsed creation date, with three empty strings
     * in the remaining slots. The state goes through DefectState.valueOf, which needs the exact
     * constant name, unlike the case-insensitive match in getDMClientFileDefect.
     */
    private static DMDefect getDMDefect(DefectSummary defectSummary) throws ParseException {

        if (defectSummary == null) return null;

        AbstractDMVersionLocatable.InitData superInitData = new AbstractDMVersionLocatable.InitData(
                defectSummary.getCreatorId(),
                getDate(defectSummary.getCreationDate()),
                "",
                "",
                "");
        return new DMDefect (
                superInitData,
                defectSummary.getDefectId(),
                defectSummary.getText(),
                DefectState.valueOf(defectSummary.getState()),
                null,
                defectSummary.getExternalName(),
                defectSummary.getWhyNotAllowedToFix(),
                defectSummary.getWhyNotAllowedToReject(),
                defectSummary.getWhyNotAllowedToModify(),
                defectSummary.getWhyNotAllowedToDelete(),
                defectSummary.isOutdated(),
                getCustomFieldValues(defectSummary.getCustomFieldValue()),
                null
        );
    }

    /**
     * Null gives null; otherwise defects are keyed by defect id and a repeated id keeps the later
     * one.
     */
    private static HashMap<Integer, DMDefect> getDMDefects(List<DefectSummary> defectSummarys) throws ParseException{

        if (defectSummarys == null) return null;

        HashMap<Integer, DMDefect> defects = new HashMap<>(defectSummarys.size());

        for (DefectSummary defectSummary:defectSummarys) {
            Integer key = defectSummary.getDefectId();
            DMDefect dmDefect = getDMDefect(defectSummary);
            defects.put(key,dmDefect);
        }
        return defects;
    }

    /**
     * Uses the same base init data as getDMDefect. Comment type and publish state are looked up by
     * exact constant name, so an unknown value throws IllegalArgumentException.
     */
    private static DMReviewComment getDMComment(CommentSummary commentSummary) throws ParseException {

        if (commentSummary == null) return null;

        AbstractDMVersionLocatable.InitData superInitData = new AbstractDMVersionLocatable.InitData(
                commentSummary.getCreatorId(),
                getDate(commentSummary.getCreationDate()),
                "",
                "",
                "");
        int id = commentSummary.getCommentId();
        String text = commentSummary.getText();
        CommentType type = CommentType.valueOf(commentSummary.getType());
        return new DMReviewComment(
                superInitData,
                id,
                text,
                type,
                PublishState.valueOf(commentSummary.getPublishState()),
                commentSummary.getMarkedRead(),
                commentSummary.getWhyNotAllowedToRedact(),
                commentSummary.isOutdated(),
                null,
                null);
    }

    /**
     * Null gives null; comments are keyed by comment id, and a repeated id keeps the later
     * comment.
     */
    private static HashMap<Integer, DMReviewComment> getComments(List<CommentSummary> commentSummarys) throws ParseException{

        if (commentSummarys == null) return null;

        HashMap<Integer, DMReviewComment> comments = new HashMap<>(commentSummarys.size());

        for (CommentSummary commentSummary:commentSummarys) {
            Integer key = commentSummary.getCommentId();
            DMReviewComment dmComment = getDMComment(commentSummary);
            comments.put(key,dmComment);
        }
        return comments;
    }

    /**
     * The file type, change type and version type come from strings by exact constant name, while
     * the file source comes from another enum's name(); the date goes through getDate, so a blank
     * date is null.
     */
    private static DMVersion getDMVersion(Version version) throws ParseException {
        if (version == null) return null;

        return new DMVersion(
                version.getMd5(),
                version.getId(),
                version.getScmVersionName(),
                version.getComment(),
                getDate(version.getDate()),
                version.getAuthor(),
                version.getPath(),
                version.getLocalPath(),
                version.getName(),
                FileType.valueOf(version.getFileType()),
                ChangeType.valueOf(version.getChangeType()),
                FileSource.valueOf(version.getSource().name()),
                version.getTitle(),
                null,
                version.getNumPages(),
                VersionType.valueOf(version.getVersionType()),
                null,
                false);
    }

    /**
     * Null gives null; versions are keyed by version id, which getDMReviewFile uses to hold both
     * current and upstream versions.
     */
    private static HashMap<Integer, DMVersion> getDMVersions (List<Version> versions) throws ParseException{

        if (versions==null) return null;

        HashMap<Integer, DMVersion> dmVersions= new HashMap<>(versions.size());

        for (Version version:versions) {
            Integer key = version.getId();
            DMVersion dmVersion = getDMVersion(version);
            dmVersions.put(key,dmVersion);
        }
        return dmVersions;
    }

    /**
     * A missing locator means the whole target, so null gives the shared OverallLocator. The type
     * text must be a LocatorType constant name or valueOf throws. A type with no case here also
     * falls through to the overall locator.
     */
    private static ILocator getLocator (Locator locator) {
        if (locator == null) return OverallLocator.INSTANCE;
        LocatorType locatorType = LocatorType.valueOf(locator.getType());
        switch(locatorType) {
            case OVERALL:
                return OverallLocator.INSTANCE;
            case LABEL:
                return new LabelLocator(locator.getLabel());
            case LINE:
                return new LineLocator(locator.getLineNumber());
            case COORDINATE:
                return new CoordinateLocator(locator.getPage(), locator.getX(), locator.getY(), locator.getPinNumber());
        }
        return OverallLocator.INSTANCE;
    }

    /**
     * Null gives null. The locators list must be non-null; it becomes a version id to locator map,
     * so a repeated version id keeps the later locator. Comments and defects go through their map
     * converters, which pass null lists through as null.
     */
    private static DMReviewConversation getDMConversation(Conversation conversation) throws ParseException{

        if (conversation == null) return null;

        AbstractDMReviewConversation.InitData superInitData = new AbstractDMReviewConversation.InitData(
                conversation.getOriginVersionId(),
                getLocator(conversation.getOriginLocator()));

        List<LocatorByVersion> locatorByVersions = conversation.getLocators();
        HashMap<Integer, ILocator> locators = new HashMap<>(locatorByVersions.size());
        for (LocatorByVersion locatorByVersion:locatorByVersions) {
            Integer key = locatorByVersion.getVersionId();
            ILocator iLocator = getLocator(locatorByVersion.getLocator());
            locators.put(key,iLocator);
        }
        HashMap<Integer, DMReviewComment> comments = getComments(conversation.getComments());
        HashMap<Integer, DMDefect> defects = getDMDefects(conversation.getDefects());
        return new DMReviewConversation(
                superInitData,
                comments,
                defects,
                locators,
                conversation.getOriginVersionContentMD5(),
                UserThreadState.valueOf(conversation.getUserThreadState()),
                conversation.getWhyNotAllowedToAccept(),
                conversation.getConversationId(),
                "");

    }

    /**
     * Null gives null; otherwise conversations are converted in input order.
     */
    private static ArrayList<DMReviewConversation> getDMConversations (List<Conversation> conversations) throws ParseException{
        if (conversations==null) return null;

        ArrayList<DMReviewConversation> dmConversations = Lists.newArrayListWithCapacity(conversations.size());
        for (Conversation conversation:conversations) {
            DMReviewConversation dmConversation = getDMConversation(conversation);
            dmConversations.add(dmConversation);
        }
        return dmConversations;
    }

    /**
     * Null gives null; the last InitData argument is always false here.
     */
    private static DMGroup getDMGroup(GroupDescription group) {
        if (group == null) return null;
        DMGroup.InitData initData = new DMGroup.InitData(
                group.getGuid(),
                group.getTitle(),
                group.getDescription(),
                group.isAllowAssociateWithReviews(),
                group.isReviewPool(),
                group.isEnabled(),
                false);

        return new DMGroup(initData);
    }
    /**
     * Null gives null. Only title, template, group, creation and completion dates, reject reason,
     * access, custom fields and the why-not-allowed texts come from the response; every other slot
     * is a fixed empty string, null, false or 1. The review access text must name a ReviewAccess
     * constant.
     */
    private static DMReviewGeneralInfo getDMReviewGeneralInfo(ReviewGeneralInfo reviewGeneralInfo) throws ParseException{

        if (reviewGeneralInfo == null) return null;

        return new DMReviewGeneralInfo(
                reviewGeneralInfo.getTitle(),
                null,
                getReviewTemplate(reviewGeneralInfo.getReviewTemplate()),
                getDMGroup(reviewGeneralInfo.getGroup()),
                null,
                null,
                getDate(reviewGeneralInfo.getCreationDate()),
                "",
                "",
                getDate(reviewGeneralInfo.getCompletionDate()),
                "",
                "",
                reviewGeneralInfo.getWhyNotAllowedToCancel(),
                "",
                reviewGeneralInfo.getWhyNotAllowedToModify(),
                reviewGeneralInfo.getWhyNotAllowedToModifyReview(),
                reviewGeneralInfo.getWhyNotAllowedToModifyChecklist(),
                reviewGeneralInfo.getWhyNotAllowedToModifyChecklistItem(),
                reviewGeneralInfo.getWhyNotAllowedToModifyParticipants(),
                reviewGeneralInfo.getWhyNotAllowedToModifyRemoteSystemLinks(),
                reviewGeneralInfo.getWhyNotAllowedToAddReviewPoolParticipant(),
                reviewGeneralInfo.getWhyNotAllowedToReopen(),
                reviewGeneralInfo.getWhyNotAllowedToReject(),
                "",
                reviewGeneralInfo.getRejectReason(),
                false,
                false,
                ReviewAccess.valueOf(reviewGeneralInfo.getReviewAccess()),
                getCustomFieldValues(reviewGeneralInfo.getCustomFieldValue()) ,
                1,
                false,
                null);
    }

    /**
     * Null gives null. The user and role must be present, since their ids are read directly, while
     * the pool group may be null. Assignment state and signature status are looked up by exact
     * constant name.
     */
    private static DMReviewParticipant getDMReviewParticipant(ReviewParticipant reviewParticipant) {
        if (reviewParticipant == null) return null;

        return new DMReviewParticipant(
                reviewParticipant.getUser().getId(),
                getDMGroup(reviewParticipant.getPoolGroup()),
                reviewParticipant.getRole().getId(),
                AssignmentState.valueOf(reviewParticipant.getAssignmentState()),
                "",
                "",
                reviewParticipant.getWhyNotAllowedToPoke(),
                "",
                "",
                "",
                "",
                "",
                getCustomFieldValues(reviewParticipant.getCustomFieldValue()),
                SignatureStatus.valueOf(reviewParticipant.getSignatureStatus()),
                "");
    }

    /**
     * The user id defaults to 0 when there is no user info or its id is null, so an item nobody
     * has modified still converts. A blank modified date becomes null.
     */
    private static DMChecklistItem getDMReviewChecklistItem(ReviewChecklistItem reviewChecklistItem) throws ParseException {
        if(reviewChecklistItem == null) return null;

        int userId =0;
        UserInfo userInfo = reviewChecklistItem.getUserInfo();
        if (userInfo != null && userInfo.getId() != null) {
            userId = userInfo.getId();
        }
        return new DMChecklistItem(
                reviewChecklistItem.getId(),
                reviewChecklistItem.getTitle(),
                reviewChecklistItem.isChecked(),
                getDate(reviewChecklistItem.getDateModified()),
                "",
                userId,
                getCustomFieldValues(reviewChecklistItem.getCustomFieldValue()));
    }

    /**
     * Unlike its sibling converters, this has no null check, so the item list must not be null;
     * items are keyed by id.
     */
    private static Map<Integer, DMChecklistItem> getDMReviewChecklistItems(List<ReviewChecklistItem> checklistItems) throws ParseException {
        Map<Integer,DMChecklistItem> dmReviewChecklistItems = new HashMap<>();
        for (ReviewChecklistItem reviewChecklistItem:checklistItems) {
            dmReviewChecklistItems.put(reviewChecklistItem.getId(),getDMReviewChecklistItem(reviewChecklistItem));
        }
        return dmReviewChecklistItems;
    }


    /**
     * A null mandatory flag counts as false; the checklist's items and custom fields must both be
     * non-null lists.
     */
    private static DMReviewChecklist getDMReviewChecklist(ReviewChecklist reviewChecklist) throws ParseException {
        if (reviewChecklist == null) return null;

        return new DMReviewChecklist(
                reviewChecklist.getId(),
                reviewChecklist.getTitle(),
                Boolean.TRUE.equals(reviewChecklist.isMandatory()),
                getDMReviewChecklistItems(reviewChecklist.getChecklistItems()),
                getDMCustomFields(reviewChecklist.getChecklistCustomFields()));
    }


    /**
     * Null gives null. The linked remote system is optional and stays null when absent; when
     * present, its type must be non-null, because its name is stored as text.
     */
    private static DMRemoteSystemItem getDMReviewRemoteSystemItem(ReviewRemoteSystemItem remoteSystemItem) throws ParseException {

        if (remoteSystemItem == null)return null;

        DMRemoteSystem dmRemoteSystem = null;
        ReviewRemoteSystem reviewRemoteSystem = remoteSystemItem.getRemoteSystem();

        if (reviewRemoteSystem != null)  {
            ReviewRemoteSystemType remoteSystemType = reviewRemoteSystem.getType();
            dmRemoteSystem = new DMRemoteSystem(
                    reviewRemoteSystem.getId(),
                    reviewRemoteSystem.getTitle(),
                    remoteSystemType.name());
        }

        return new DMRemoteSystemItem(
                remoteSystemItem.getId(),
                remoteSystemItem.getTitle(),
                remoteSystemItem.getUrl(),
                remoteSystemItem.getStatus(),
                dmRemoteSystem,
                true,
                remoteSystemItem.getRemoteReviewId());

    }

    /**
     * Null gives null; checklists are keyed by checklist id, and a repeated id keeps the later
     * one.
     */
    private static Map<Integer, DMReviewChecklist> getReviewChecklists (List<ReviewChecklist> reviewChecklists) throws ParseException{

        if (reviewChecklists == null) return null;

        Map<Integer, DMReviewChecklist> dmReviewChecklists = new HashMap<>(reviewChecklists.size());

        for (ReviewChecklist reviewChecklist:reviewChecklists) {
            Integer key = reviewChecklist.getId();
            DMReviewChecklist dmReviewChecklist = getDMReviewChecklist(reviewChecklist);
            dmReviewChecklists.put(key,dmReviewChecklist);
        }
        return dmReviewChecklists;
    }

    /**
     * Null gives null; items are keyed by remote item id, the id that modifyRemoteSystems sends
     * back.
     */
    private static HashMap<Integer, DMRemoteSystemItem> getReviewRemoteSystemItems (List<ReviewRemoteSystemItem> remoteSystemItems) throws ParseException{
        if (remoteSystemItems == null) return null;

        HashMap<Integer, DMRemoteSystemItem> dmRemoteSystemItems = new HashMap<>(remoteSystemItems.size());

        for (ReviewRemoteSystemItem remoteSystemItem:remoteSystemItems) {
            Integer key = remoteSystemItem.getId();
            DMRemoteSystemItem dmReviewRemoteSystemItem = getDMReviewRemoteSystemItem(remoteSystemItem);
            dmRemoteSystemItems.put(key,dmReviewRemoteSystemItem);
        }
        return dmRemoteSystemItems;
    }

    /**
     * Null gives null; otherwise the entry combines the converted defect, locators from
     * getLocator, the current and original file version ids and the file path.
     */
    private static DMDefectLogEntry getDMDefectLogEntry(DefectLogEntry defectLogEntry) throws ParseException{
        if (defectLogEntry == null) return null;

        return new DMDefectLogEntry(
                getDMDefect(defectLogEntry.getDefectSummary()),
                getLocator(defectLogEntry.getLocator()),
                defectLogEntry.getFileVersionId(),
                getLocator(defectLogEntry.getLocator()),
                defectLogEntry.getOriginalFileVersionId(),
                defectLogEntry.getFilePath());
    }

    /**
     * Entries are keyed by the id of their defect summary, so each entry's summary must be
     * non-null here even though getDMDefect allows null. The finished map is wrapped in a
     * DMDefectLogAccumulator.
     */
    private static DMDefectLogAccumulator getDMDefectLogEntrys (List<DefectLogEntry> defectLogEntrys) throws ParseException{

        if (defectLogEntrys == null) return null;

        HashMap<Integer, DMDefectLogEntry> dmDefectLogEntrys = new HashMap<>(defectLogEntrys.size());

        for (DefectLogEntry defectLogEntry:defectLogEntrys) {
            Integer key = defectLogEntry.getDefectSummary().getDefectId();
            DMDefectLogEntry dmDefectLogEntry = getDMDefectLogEntry(defectLogEntry);
            dmDefectLogEntrys.put(key,dmDefectLogEntry);
        }
        return new DMDefectLogAccumulator(dmDefectLogEntrys);
    }

    /**
     * Participants are keyed by user id, so two entries for the same user keep only the later one;
     * every entry needs a user.
     */
    private static HashMap<Integer, DMReviewParticipant> getDMReviewParticipants(List<ReviewParticipant> reviewParticipants) {
        if (reviewParticipants == null) return null;

        HashMap<Integer, DMReviewParticipant> dmReviewParticipants = new HashMap<>(reviewParticipants.size());

        for (ReviewParticipant reviewParticipant:reviewParticipants) {
            Integer key = reviewParticipant.getUser().getId();
            DMReviewParticipant dmReviewParticipant = getDMReviewParticipant(reviewParticipant);
            dmReviewParticipants.put(key,dmReviewParticipant);
        }
        return dmReviewParticipants;
    }

    /**
     * Maps each review participant id to its thread state, looked up by exact constant name; null
     * gives null.
     */
    private static HashMap<Integer, UserThreadState> getStates(List<ParticipantState> participantStates) {
        if (participantStates == null) return null;

        HashMap<Integer, UserThreadState> states = new HashMap<>(participantStates.size());

        for (ParticipantState participantState:participantStates) {
            Integer key = participantState.getReviewParticipantId();
            UserThreadState state = UserThreadState.valueOf(participantState.getState());
            states.put(key,state);
        }

        return states;
    }


    /**
     * No null check here, so each list element must be present. The two fixed arguments, false and
     * 0, are not read from the response; both origin and current locators go through getLocator,
     * so missing ones become overall locators.
     */
    private static DMReviewConversationSummary getDMConversationSummary(ConversationSummary conversationSummary) {
        AbstractDMReviewConversation.InitData superInitData = new AbstractDMReviewConversation.InitData(
                conversationSummary.getOriginVersionId(),
                getLocator(conversationSummary.getOriginLocator()));

        return new DMReviewConversationSummary(
                superInitData,
                getLocator(conversationSummary.getLocator()),
                conversationSummary.isUnread(),
                conversationSummary.getContainsUserComment(),
                false,
                0,
                UserThreadState.valueOf(conversationSummary.getState()),
                getStates(conversationSummary.getParticipantStates()),
                conversationSummary.getFirstEntryId());
    }

    /**
     * Null gives null; otherwise summaries keep input order.
     */
    private static ArrayList<DMReviewConversationSummary> getDMConversationSummarys(List<ConversationSummary> conversationSummarys){
        if (conversationSummarys == null) return null;

        ArrayList<DMReviewConversationSummary> dmConversationSummarys = Lists.newArrayListWithCapacity(conversationSummarys.size());
        for (ConversationSummary conversationSummary:conversationSummarys) {
            DMReviewConversationSummary dmConversationSummary = getDMConversationSummary(conversationSummary);
            dmConversationSummarys.add(dmConversationSummary);
        }
        return dmConversationSummarys;
    }

    /**
     * Change type and file source are parsed from strings by exact constant name; line counts,
     * status, rework count and annotation are copied, and nested conversation summaries may be
     * null.
     */
    private static DMReviewSummaryFile getReviewSummaryFile(ReviewSummaryFile reviewSummaryFile) {
        if (reviewSummaryFile == null) return null;

        return new DMReviewSummaryFile(
                reviewSummaryFile.getLatestVersionId(),
                reviewSummaryFile.getPath(),
                reviewSummaryFile.getLocalFilePath(),
                ChangeType.valueOf(reviewSummaryFile.getChangeType()),
                FileSource.valueOf(reviewSummaryFile.getFileSource()),
                reviewSummaryFile.getLinesAdded(),
                reviewSummaryFile.getLinesModified(),
                reviewSummaryFile.getLinesDeleted(),
                reviewSummaryFile.getStatusText(),
                reviewSummaryFile.getNumReworks(),
                reviewSummaryFile.getAnnotation(),
                getDMConversationSummarys(reviewSummaryFile.getConversationSummarys()));
    }

    /**
     * Null gives null. The change date is passed on as raw text, unlike the changelist date, which
     * getDate parses.
     */
    private static DMReviewSummaryChange getReviewSummaryChange(ReviewSummaryChange reviewSummaryChange) {

        if (reviewSummaryChange == null) return null;

        return new DMReviewSummaryChange(
                reviewSummaryChange.getId(),
                reviewSummaryChange.getAuthor(),
                reviewSummaryChange.getHash(),
                reviewSummaryChange.getDate(),
                "",
                reviewSummaryChange.getComment(),
                reviewSummaryChange.getStatus(),
                reviewSummaryChange.isVisible());

    }

    /**
     * Null gives null; order is kept and a null element stays null.
     */
    private static List<DMReviewSummaryFile> getFiles(List<ReviewSummaryFile> reviewSummaryFiles) {
        if (reviewSummaryFiles == null) return null;

        List<DMReviewSummaryFile> files = Lists.newArrayListWithCapacity(reviewSummaryFiles.size());

        for (ReviewSummaryFile reviewSummaryFile:reviewSummaryFiles) {
            files.add(getReviewSummaryFile(reviewSummaryFile));
        }
        return files;
    }

    /**
     * Same shape as getFiles; the list is typed by the interface so the changelist InitData can
     * take it directly.
     */
    private static List<IReviewSummaryChange> getChanges(List<ReviewSummaryChange> reviewSummaryChanges) {
        if (reviewSummaryChanges == null) return null;

        List<IReviewSummaryChange> changes = Lists.newArrayListWithCapacity(reviewSummaryChanges.size());

        for (ReviewSummaryChange reviewSummaryChange:reviewSummaryChanges) {
            changes.add(getReviewSummaryChange(reviewSummaryChange));
        }
        return changes;
    }

    /**
     * Null gives null. Changes go into the InitData, while the files are passed separately to the
     * constructor; the date is parsed and may be null.
     */
    private static DMReviewSummaryChangelist getReviewSummaryChangelist(ReviewSummaryChangelist reviewSummaryChangelist) throws ParseException{

        if (reviewSummaryChangelist == null) return null;

        DMReviewSummaryChangelist.InitData initData = new DMReviewSummaryChangelist.InitData(
                reviewSummaryChangelist.getScmId(),
                reviewSummaryChangelist.getName(),
                reviewSummaryChangelist.getAuthors(),
                getDate(reviewSummaryChangelist.getDate()),
                "",
                reviewSummaryChangelist.getDescription(),
                getChanges(reviewSummaryChangelist.getChanges()));
        Collection<DMReviewSummaryFile> files = getFiles(reviewSummaryChangelist.getReviewSummaryFiles());
        return new DMReviewSummaryChangelist(initData, files);
    }

    /**
     * Null gives null; changelists are keyed by their changelist id.
     */
    private static HashMap<Integer, DMReviewSummaryChangelist> getDMReviewSummaryChangelists (List<ReviewSummaryChangelist> reviewSummaryChangelists) throws ParseException {

        if (reviewSummaryChangelists == null) return null;

        HashMap<Integer, DMReviewSummaryChangelist> dmReviewsummaryChangeLists = new HashMap<>(reviewSummaryChangelists.size());

        for (ReviewSummaryChangelist reviewSummaryChangelist:reviewSummaryChangelists) {
            Integer key = reviewSummaryChangelist.getChanglistId();
            DMReviewSummaryChangelist dmReviewSummaryChangelist = getReviewSummaryChangelist(reviewSummaryChangelist);
            dmReviewsummaryChangeLists.put(key,dmReviewSummaryChangelist);
        }
        return dmReviewsummaryChangeLists;
    }

    /**
     * Shared by SCM materials and review files: only token and display name are set, and the other
     * two slots are null.
     */
    private static DMScm.InitData getDMScmInitData(String token, String displayName) {

        return new DMScm.InitData(token, displayName, null, null);
    }

    /**
     * Null gives null. The default consolidation method is looked up by exact name, the
     * consolidated changelist ids are copied into a set so repeats collapse, and the consolidated
     * changelist may be null.
     */
    private static DMScmMaterials getDMScmMaterials(ScmMaterials scmMaterials) throws  ParseException{

        if (scmMaterials == null) return null;

        DMScm.InitData superInitData = getDMScmInitData(scmMaterials.getToken(), scmMaterials.getDisplayName());
        return new DMScmMaterials (
                superInitData,
                ScmConsolidationMethod.valueOf(scmMaterials.getDefaultConsolidationMethod()),
                getDMReviewSummaryChangelists(scmMaterials.getReviewSummaryChangelists()),
                Sets.<Integer>newHashSet(scmMaterials.getConsolidatedChangelistIds()),
                getReviewSummaryChangelist(scmMaterials.getConsolidatedChangelist()));
    }

    /**
     * Overload over a list: null gives null, and materials are keyed by their string id, so a
     * repeated id keeps the later entry.
     */
    private static HashMap<String,DMScmMaterials> getDMScmMaterials(List<ScmMaterials> scmMaterials) throws ParseException{

        if (scmMaterials == null) return null;
        HashMap<String,DMScmMaterials> dmScmMaterials = new HashMap<>(scmMaterials.size());

        for (ScmMaterials scmMaterial:scmMaterials) {
            String key = scmMaterial.getId();
            DMScmMaterials dmScmMaterial = getDMScmMaterials(scmMaterial);
            dmScmMaterials.put(key,dmScmMaterial);
        }
        return dmScmMaterials;
    }

    /**
     * Null gives null. Each key must be an ActivityType constant name, or valueOf throws; for
     * example a key naming an activity maps that activity to its explanation text.
     */
    private static HashMap<ActivityType,String> getNotAllowedStrings(Map<String, String> notAllowedStrings) {
        if (notAllowedStrings == null) return null;

        HashMap<ActivityType,String> strings = new HashMap<>(notAllowedStrings.size());

        for (String notAllowedString:notAllowedStrings.keySet()) {
            ActivityType activityType = ActivityType.valueOf(notAllowedString);
            String value = notAllowedStrings.get(notAllowedString);
            strings.put(activityType,value);
        }
        return strings;
    }

    /**
     * Null gives null; the phase must be present and is mapped by its enum name, and the signature
     * status by exact name. The last argument is always null here.
     */
    private static DMReviewMovingOn getDMReviewMovingOn(ReviewMovingOn reviewMovingOn) {
        if (reviewMovingOn == null) return null;
        return new DMReviewMovingOn(
                reviewMovingOn.getExplanation(),
                Phase.valueOf(reviewMovingOn.getPhase().name()),
                getNotAllowedStrings(reviewMovingOn.getWhyNotAllowedToWait()),
                getNotAllowedStrings(reviewMovingOn.getWhyNotAllowedToFinish()),
                reviewMovingOn.getWhyNotAllowedToAnnotate(),
                reviewMovingOn.isAuthorRole(),
                reviewMovingOn.getAuthorRoleName(),
                reviewMovingOn.isNeedsSignatures(),
                SignatureStatus.valueOf(reviewMovingOn.getSignatureStatus()),
                null);
    }

    /**
     * Sends one request with the review id, update token and active flag. The response feeds first
     * the conversation-provider base data, then the summary InitData, whose argument order must
     * match its constructor. The summary is finished with initAfterDeserialize before it is
     * returned.
     */
    private static DMReviewSummary getReviewSummary (
            int reviewId,
            Map<String,ScmConsolidationMethod> consolidationMethods,
            String updateToken,
            boolean active) throws CollabClientException, ParseException{

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();
        ReviewSummary response = jsonApi.reviewApi().summaryApi().getReviewSummary(reviewId, updateToken, active);

        AbstractDMReviewConversationProvider.InitData superInitData = new AbstractDMReviewConversationProvider.InitData(
                response.getReviewId(),
                response.getRefreshInterval(),
                getDMContributors(response.getContributors()),
                response.getWhyNotAllowedToCreateComment(),
                response.getWhyNotAllowedToCreateDefect(),
                response.getWhyNotAllowedToMarkRead(),
                response.getWhyNotAllowedToUploadContent());

        // The update token stored is the one passed in; general info, participants, defect log,
        // overall conversation, SCM materials, moving-on state, both checklist kinds and remote
        // links each go through their converter, and open defects are copied.
        DMReviewSummary.InitData initdata = new DMReviewSummary.InitData (
                superInitData,
                updateToken,
                response.getName(),
                response.isCommitTodo(),
                getDMReviewGeneralInfo(response.getGeneralInfo()),
                getDMReviewParticipants(response.getReviewParticipants()),
                getDMDefectLogEntrys(response.getDefectLogEntrys()),
                getDMConversation(response.getOverallConversation()),
                getDMScmMaterials(response.getScmMaterials()),
                getDMReviewMovingOn(response.getReviewMovingOn()),
                getDMTemplateChecklists(response.getTemplateChecklists()),
                getReviewChecklists(response.getReviewChecklists()),
                getReviewRemoteSystemItems(response.getRemoteSystemItems()),
                response.getOpenDefects(),
                false,
                null,
                false);

        DMReviewSummary dmReviewSummary = new DMReviewSummary(initdata);
        dmReviewSummary.initAfterDeserialize();
        return dmReviewSummary;
    }

    /**
     * A full fetch passes an empty consolidation map, a null update token and active true. When
     * debug logging is on, a trace listener is added to the summary, its conversation-provider
     * side, its general info, its overall conversation and its moving-on state, each followed by
     * its adapter's init on the same object. For that, general info, overall conversation and
     * moving-on must all be non-null.
     */
    public static DMReviewSummary getReviewSummary(int reviewId)
            throws CollabClientException, ParseException{
        DMReviewSummary dmReviewSummary = getReviewSummary(reviewId, Collections.<String, ScmConsolidationMethod>emptyMap(), null, true);

        if (LOG.isDebugEnabled()) {

            TraceReviewSummaryListener reviewSummaryListener = new TraceReviewSummaryListener();
            dmReviewSummary.addReviewSummaryListener(reviewSummaryListener);
            ReviewSummaryAdapter.init(dmReviewSummary, reviewSummaryListener);

            IConversationProviderListener convoProviderListener = new TraceConversationProviderListener();
            dmReviewSummary.addConversationProviderListener(convoProviderListener);
            ConversationProviderAdapter.init(dmReviewSummary, convoProviderListener);

            IReviewGeneralInfoListener generalInfoListener = new TraceReviewGeneralInfoListener();
            dmReviewSummary.getGeneralInfo().addReviewGeneralInfoListener(generalInfoListener);
            ReviewGeneralInfoAdapter.init(dmReviewSummary.getGeneralInfo(), generalInfoListener);

            IConversationListener convoListener = new TraceConversationListener();
            dmReviewSummary.getOverallConversation().addConversationListener(convoListener);
            ReviewConversationAdapter.init(dmReviewSummary.getOverallConversation(), (IReviewConversationListener) convoListener);

            IReviewMovingOnListener movingOnListener = new TraceReviewMovingOnListener();
            dmReviewSummary.getMovingOn().addMovingOnListener(movingOnListener);
            ReviewMovingOnAdapter.init(dmReviewSummary.getMovingOn(), movingOnListener);

            LOG.debug(dmReviewSummary + " event trace listeners initialized");
        }
        return dmReviewSummary;
    }

    /**
     * Null gives null; maps each local path to its version id, so two versions with the same local
     * path keep the later id.
     */
    private static HashMap<String, Integer> getReviewPathVersionIds(List<ReviewVersion> reviewVersions){

        if (reviewVersions==null) return null;

        HashMap<String, Integer> reviewPathVersionIds= new HashMap<>(reviewVersions.size());
        for (ReviewVersion reviewVersion:reviewVersions) {
            String key = reviewVersion.getLocalPath();
            Integer value = reviewVersion.getId();
            reviewPathVersionIds.put(key,value);
        }
        return reviewPathVersionIds;
    }

    /**
     * Fetches one file version of a review with the given token and active flag, and builds the
     * same conversation-provider base data as the summary. The response's SCM must be non-null,
     * since its token and display name are read directly.
     */
    private static DMReviewFile getReviewFile(
            int reviewId,
            int versionId,
            String updateToken,
            boolean active) throws CollabClientException, ParseException{

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();
        ReviewFile response = jsonApi.reviewApi().reviewMaterialsApi().getReviewFile(reviewId, versionId, updateToken, active);
        AbstractDMReviewConversationProvider.InitData superInitData = new AbstractDMReviewConversationProvider.InitData(
                response.getReviewId(),
                response.getRefreshInterval(),
                getDMContributors(response.getContributors()),
                response.getWhyNotAllowedToCreateComment(),
                response.getWhyNotAllowedToCreateDefect(),
                response.getWhyNotAllowedToMarkRead(),
                response.getWhyNotAllowedToUploadContent());

        DMScm.InitData dmScmInitData = getDMScmInitData(response.getScm().getToken(), response.getScm().getDisplayName());
        DMScm scm = new DMScm(dmScmInitData);

        // The change information gets one item: a single fixed column value, the response's
        // default and previous version ids, MODIFIED, and the commits display mode.
        DMFileChangeInformation fileChangeInformation = new DMFileChangeInformation();
        List<String> columnValues = new ArrayList<>();
        columnValues.add("eclipse_default_data");
        fileChangeInformation.addItem(
                columnValues,
                response.getDefaultVersionId(),
                response.getDefaultPrevVersionId(),
                ChangeType.MODIFIED,
                false,
                false,
                DiffViewerDisplayMode.COMMITS);
        // Sets the default to the last item position, getItemsCount() - 1, which selects the item
        // just added when it is the last.
        fileChangeInformation.setDefaultItemIndex(fileChangeInformation.getItemsCount() - 1);

        // Current and upstream versions both go through getDMVersions; automatic links and defect
        // custom fields must be non-null lists, and the change type text must name a ChangeType
        // constant.
        DMReviewFile.InitData initData = new DMReviewFile.InitData(
                superInitData,
                versionId,
                updateToken,
                getDMConversation(response.getOverallConversation()),
                getDMConversations(response.getConversations()),
                getDMVersions(response.getVersions()),
                getDMVersions(response.getUpstreamVersions()),
                getReviewPathVersionIds(response.getReviewPathVersionIds()),
                getDMAutomaticLinks(response.getAutomaticLinks()),
                getDMCustomFields(response.getDefectCustomFields()),
                scm,
                ChangeType.valueOf(response.getChangeType()),
                fileChangeInformation,
                null,
                null,
                null,
                false,
                false,
                false);

        DMReviewFile dmReviewFile = new DMReviewFile(initData);
        dmReviewFile.initAfterDeserialize();

        // In debug mode a trace listener is added to the file and to its conversation-provider
        // side, each followed by its adapter's init.
        if (LOG.isDebugEnabled()) {

            TraceReviewFileListener reviewFileListener = new TraceReviewFileListener();
            dmReviewFile.addReviewFileListener(reviewFileListener);
            ReviewFileAdapter.init(dmReviewFile, reviewFileListener);

            IConversationProviderListener convoProviderListener = new TraceConversationProviderListener();
            dmReviewFile.addConversationProviderListener(convoProviderListener);
            ConversationProviderAdapter.init(dmReviewFile, convoProviderListener);

            LOG.debug(dmReviewFile + " event trace listeners initialized");
        }
        return dmReviewFile;
    }

    public static DMReviewFile getReviewFile(int reviewId, int versionId) throws CollabClientException, ParseException {

        // A full fetch uses a null update token and active true, as the public summary fetch does.
        DMReviewFile dmReviewFile = getReviewFile(reviewId,versionId,null,true);
        if (LOG.isDebugEnabled()) {
            TraceReviewFileListener reviewFileListener = new TraceReviewFileListener();
            dmReviewFile.addReviewFileListener(reviewFileListener);
            ReviewFileAdapter.init(dmReviewFile, reviewFileListener);

            IConversationProviderListener convoProviderListener = new TraceConversationProviderListener();
            dmReviewFile.addConversationProviderListener(convoProviderListener);
            ConversationProviderAdapter.init(dmReviewFile, convoProviderListener);

            LOG.debug(dmReviewFile + " event trace listeners initialized");
        }
        return dmReviewFile;
    }

    /**
     * The review id, first version id and update token are read from the current file, so it must
     * have at least one version. The delta is fetched on the calling thread, so connection, access
     * and parse errors reach the caller; only the merge runs on the executor. There, updateFrom
     * returns a list of updates, and each is run in order.
     */
    public static void updateReviewFile(final DMReviewFile currentState, Executor updateExecutor, boolean active)
            throws ReviewAccessException, CollabClientServerConnectivityException, NoLicenseAvailableException, CollabClientException, ParseException{
        int reviewId = currentState.getId();
        int versionId = currentState.getVersions().get(0).getId();
        String updateToken = currentState.getUpdateToken();
        final DMReviewFile delta = getReviewFile(reviewId, versionId, updateToken, active);
        updateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<IUpdate> updates = currentState.updateFrom(delta);
		for (IUpdate update : updates) {
			update.run();
		}
            }
        });
    }

    /**
     * Same two-stage flow as updateReviewFile: fetch the delta now using the summary's update
     * token, then merge it and run each returned update in order on the executor. The
     * consolidation map is handed to the private fetch unchanged.
     */
    public static void updateReviewSummary(
            final DMReviewSummary currentState,
            Map<String, ScmConsolidationMethod> consolidationMethods,
            Executor updateExecutor,
            boolean active)
            throws ReviewAccessException, CollabClientServerConnectivityException, NoLicenseAvailableException, CollabClientException, ParseException{
        int reviewId = currentState.getId();
        String updateToken = currentState.getUpdateToken();
        final DMReviewSummary delta = getReviewSummary(reviewId,consolidationMethods, updateToken, active);
        updateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<IUpdate> updates = currentState.updateFrom(delta);
		for (IUpdate update : updates) {
			update.run();
		}
            }
        });
    }


    /**
     * Lists every remote system the server reports; the type name is given as an empty string
     * here, while remote-system items read from a review keep their type name.
     */
    public static List<DMRemoteSystem> getRemoteSystems() throws CollabClientException, ParseException {

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();
        RemoteSystemsResponse remoteSystemResponse = jsonApi.systemAdminApi().remoteSystemIntegrationApi().getRemoteSystems();

        List<ReviewRemoteSystem> remoteSystems = remoteSystemResponse.getRemoteSystems();
        List<DMRemoteSystem> dmRemoteSystems = new ArrayList<>(remoteSystems.size());

        for (ReviewRemoteSystem remoteSystem:remoteSystems) {
            DMRemoteSystem dmRemoteSystem = new DMRemoteSystem(remoteSystem.getId(),remoteSystem.getTitle(), "");
            dmRemoteSystems.add(dmRemoteSystem);
        }

        return dmRemoteSystems;
    }

    /**
     * Links a review to a remote system by that system's id and a reference text;
     * modifyRemoteSystems later addresses the created link by its item id instead.
     */
    public static void addRemoteSystemLink (int reviewId, Integer remoteSystemId, String reference) throws CollabClientException {

        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();
        RemoteSystemLinkRequest request = JsonUtils.create(RemoteSystemLinkRequest.class);

        request.setReviewId(reviewId);
        request.setRemoteSystemId(remoteSystemId);
        request.setRef(reference);

        jsonApi.reviewApi().remoteSystemLinksApi().addRemoteSystemLink(request);
    }


    /**
     * Matches the action case-insensitively against ACTION_ADD and ACTION_REMOVE; any other value,
     * null included, builds the request but sends nothing.
     */
    private static void processChecklist(int reviewId, Integer checklistId, String action) throws CollabClientException{
        JsonBatchCommand jsonBatchCommand = new JsonBatchCommand();
        CollaboratorJsonApi jsonApi = jsonBatchCommand.getCollaboratorJsonApi();
        ReviewChecklistRequest request = JsonUtils.create(ReviewChecklistRequest.class);

        request.setReviewId(reviewId);
        request.setChecklistId(checklistId);

        if (ACTION_ADD.equalsIgnoreCase(action)) {
            jsonApi.reviewApi().checklistApi().addChecklist(request);
        }
        else if (ACTION_REMOVE.equalsIgnoreCase(action)) {
            jsonApi.reviewApi().checklistApi().removeChecklist(request);
        }
    }

    /**
     * Adds the checklist with this id to the review through processChecklist.
     */
    public static void addReviewChecklist(int reviewId, Integer checklistId) throws CollabClientException {
        processChecklist(reviewId, checklistId, ACTION_ADD);
    }

    /**
     * Removes the checklist with this id from the review through processChecklist.
     */
    public static void removeReviewChecklist(int reviewId, Integer checklistId) throws CollabClientException {
        processChecklist(reviewId, checklistId, ACTION_REMOVE);
    }
}

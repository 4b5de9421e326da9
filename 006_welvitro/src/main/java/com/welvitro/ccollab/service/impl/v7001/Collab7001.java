/*
 * Implements the review, defect, comment, project, assignment and group operations of the
 * CodeCollaborator API once, for both the local and the JSON entry points. Most public methods
 * follow one path: resolve the caller with requireTicketedUser, load the target review, defect,
 * comment or project, ask the data model's whyIsNotAllowed... methods for a refusal reason, and
 * only then hand the change to Workflow, the engine or the object itself. Comment, accept and
 * defect operations also run checkLicenseForJsonApiUser, which exempts LocalCollab7001. API
 * locations are first turned into a review ID, an optional version ID and a locator by
 * Collab7001DMConverter. Subclasses supply the caller, the engine and the password check through
 * the three abstract methods at the end.
 */
package com.welvitro.ccollab.service.impl.v7001;

import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.ActiveUserCounterSingleton;
import com.welvitro.ccollab.datamodel.Assignment;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.CommentTextFactory;
import com.welvitro.ccollab.datamodel.Conversation;
import com.welvitro.ccollab.datamodel.Defect;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.GroupDescription;
import com.welvitro.ccollab.datamodel.JiraAssignment;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.MetaDataDescription;
import com.welvitro.ccollab.datamodel.MetaDataObject;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Project;
import com.welvitro.ccollab.datamodel.ProjectComment;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.ReviewTemplate;
import com.welvitro.ccollab.datamodel.Role;
import com.welvitro.ccollab.datamodel.TextFormattingProcessor;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.UserData;
import com.welvitro.ccollab.datamodel.UserVersionAction;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.Workflow;
import com.welvitro.ccollab.datamodel.client.ActivityType;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.IGroup;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMGroup;
import com.welvitro.ccollab.datamodel.client.impl.ServerDMFactory;
import com.welvitro.ccollab.datamodel.group.IGroupsManager;
import com.welvitro.ccollab.datamodel.remotesystem.jira.JiraLegacyConfigJson;
import com.welvitro.ccollab.datamodel.remotesystem.jira.service.JiraLegacyService;
import com.welvitro.ccollab.datamodel.triggers.TriggerFactory;
import com.welvitro.ccollab.service.ServiceFactory;
import com.welvitro.ccollab.service.api.NoLicenseRequired;
import com.welvitro.ccollab.service.api.v7001.CodeCollaborator;
import com.welvitro.ccollab.service.api.v7001.NotAuthorizedException;
import com.welvitro.ccollab.service.api.v7001.ServerNotInitializedException;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.ccollab.service.api.v7001.ServiceRuntimeException;
import com.welvitro.ccollab.service.api.v7001.data.ActionItem;
import com.welvitro.ccollab.service.api.v7001.data.ConversationLocation;
import com.welvitro.ccollab.service.api.v7001.data.CustomField;
import com.welvitro.ccollab.service.api.v7001.data.GroupsList;
import com.welvitro.ccollab.service.api.v7001.data.Location;
import com.welvitro.ccollab.service.api.v7001.data.PoolAssignmentBySpec;
import com.welvitro.ccollab.service.api.v7001.data.ReviewLocation;
import com.welvitro.ccollab.service.api.v7001.data.UserAssignmentBySpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ActivityTypeSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.DisplayChangeListAsSpec;
import com.welvitro.ccollab.service.api.v7001.data.spec.ReviewAccessSpec;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shared implementation of CodeCollaborator methods for the local and the JSON API.
 */
public abstract class Collab7001 implements CodeCollaborator
{
    private static final Log LOG = LogFactory.getLog(Collab7001.class);

    //region API Methods
    //----------------------------------------------------------------------------------------------

    public boolean checkLoginTicket()
    {
        // Success is reported as true and only NotAuthorizedException is turned into false, so
        // callers can probe the ticket without a try block; any other exception from
        // requireTicketedUser still propagates.
        try
        {
            requireTicketedUser();
            return true;
        }
        catch (NotAuthorizedException e)
        {
            return false; // No we're not logged in
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getProductVersion()
    {
        // Read straight from the Product.current static without resolving a caller, so this works
        // before login.
        return Product.current.getProductVersionNumber();
    }

    public void addReviewURLs(int reviewID, ArrayList<String> urls, String uploadComments)
    {
        // getReview throws ServiceException when the review is missing or the caller may not see
        // its content, so Workflow.addURLs only ever receives an accessible review.
        User actor = requireTicketedUser();

        Review review = getReview(reviewID, actor);

        Workflow.addURLs(actor, review, urls, uploadComments);
    }

    public void cancelReview(int reviewID) throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        User actor = requireTicketedUser();

        // Resolving the review first means a missing or inaccessible review is reported before the
        // cancel permission is asked.
        Review review = getReview(reviewID, actor);

        // Check that the user is allowed to cancel the review
        if (!review.isAllowedToCancelReview(actor))
            throw new ServiceException(review.whyIsNotAllowedToCancelReview(actor));

        // * Note that we do cancel even if the user is not a participant
        Workflow.cancelReview(actor, review);
    }

    @NoLicenseRequired
    public int createReview(String userLogin) throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        // The NoLicenseRequired marker sits on this method, and it never calls
        // checkLicenseForJsonApiUser either.
        User actor = requireTicketedUser();

        // The creator defaults to the caller. A different login, compared without case so "Bob"
        // and "bob" count as the same, is honoured only for administrators and must name an
        // existing user.
        User creator = actor;
        if (null != userLogin && !actor.getLogin().equalsIgnoreCase(userLogin))
        {
            // This is allowed if the user is an administrator.
            if (!actor.isAdministrator())
                throw new ServiceException("Must be authenticated as an administrator to create a review for a "
                                                   + "different user.");

            // Otherwise, set the creator to this user and create the review as them.
            creator = getEngine().userByLogin(userLogin);
            if (null == creator) throw new ServiceException("User with login '" + userLogin + "' does not exist.");
        }

        // Eligibility is checked on the creator, not the caller, so an administrator acting for a
        // user who may not review is still refused. A null or empty reason means allowed.
        String whyNot = creator.getWhyNotAllowedToReview();
        if (!Strings.isNullOrEmpty(whyNot))
            throw new ServiceException("User '" + creator.getDisplayName() + "' not allowed to create Reviews: "
                    + whyNot);

        // The review starts with a fixed placeholder title and is saved before its ID is returned,
        // so the ID can be used straight away in calls such as updateReview.
        Review review = getEngine().reviewCreate(creator, "Untitled Review");
        review.save();
        return review.getId();
    }

    /**
     * {@inheritDoc}
     */
    @NoLicenseRequired
    @Override
    public int createProject(final String userLogin)
            throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        final User actor = requireTicketedUser();

        // The create-projects permission is checked on the caller before any impersonation, so an
        // administrator acting for another user still needs that permission.
        if (!actor.isAllowedToCreateProjects()) {
            throw new ServiceException("You are not allowed to create new projects. " +
                    "Contact your administrator.");
        }

        User creator = actor;
        // Same impersonation rule as createReview: login compared ignoring case, administrators
        // only, and the named user must exist.
        if (Objects.nonNull(userLogin) && !actor.getLogin().equalsIgnoreCase(userLogin))
        {
            // This is allowed if the user is an administrator.
            if (!actor.isAdministrator()) {
                throw new ServiceException("Must be authenticated as an administrator to create " +
                        "a project for a different user.");
            }

            // Otherwise, set the creator to this user and create the project as them.
            creator = getEngine().userByLogin(userLogin);
            if (Objects.isNull(creator)) {
                throw new ServiceException("User with login '" + userLogin + "' does not exist.");
            }
        }

        // Creation is delegated to the project service bound to this engine, with the resolved
        // creator as owner.
        final Project project = ServiceFactory.getProjectService(getEngine()).createProject(creator);
        return project.getId();
    }

    /**
     * @inheritDoc
     */
    public int findLatestVersion(int reviewID, String filePath)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        // Checked before the login is resolved, so an empty path is refused even for a caller
        // without a ticket; StringUtils.isEmpty treats null and "" alike.
        if (StringUtils.isEmpty(filePath)) {
            throw new ServiceException("filePath may not be null.");
        }

        User actor = requireTicketedUser();

        final Review review = getReview(reviewID, actor);

        // Searches only the list from getMostRecentVersions, in four passes of decreasing
        // strictness: exact, exact ignoring case, suffix, and suffix ignoring case. Each pass
        // returns its single match, throws when more than one version matches, or falls through to
        // the next pass when none does.
        List<Version> mostRecentVersions = review.getMostRecentVersions();

        // The predicates' own argument is also called filePath and would shadow the parameter, so
        // this copy gives the anonymous classes a reference to the requested path.
        final String filePathToCompareWith = filePath;

        // Collections2.filter returns a live view, so size() and getFirstObject evaluate the
        // predicate again over the list. That is harmless here because the list is not changed in
        // between.
        Collection<Version> matches = Collections2.filter(mostRecentVersions, new VersionFilePathPredicate()
        {
            @Override
            protected boolean apply(String filePath) {
                return filePathToCompareWith.equals(filePath);
            }
        });

        // First bullet of checking filePath of newest versions of files and returning the ID
        // of the one that matches.  Multiple files with the exact same path is an error.
        if (matches.size() > 1)
            throw new ServiceException("Multiple ("+ matches.size()+") files in this review have the exact path '"
                                               + filePath + "' - specify 'version' instead of 'file' to disambiguate");
        // Exactly one version matched at this point, so the first element is the answer.
        if (!matches.isEmpty())
            return SmartBearUtils.getFirstObject(matches).getId();

        // Otherwise fall back to case insensitive search
        matches = Collections2.filter(mostRecentVersions, new VersionFilePathPredicate()
        {
            @Override
            protected boolean apply(String filePath) {
                return filePathToCompareWith.equalsIgnoreCase(filePath);
            }
        });
        // Reached only when no path matched exactly. Two paths that differ only in case, such as
        // "A.java" and "a.java", make this pass ambiguous.
        if (matches.size() > 1)
            throw new ServiceException("Multiple ("+ matches.size()+") files in this review have the path '"
                                               + filePath + "' (case insensitive) - specify exact case of the path to"
                                               + " disambiguate");
        if (!matches.isEmpty())
            return SmartBearUtils.getFirstObject(matches).getId();

        // Otherwise, look for paths in the review that end with that string
        matches = Collections2.filter(mostRecentVersions, new VersionFilePathPredicate()
        {
            @Override
            protected boolean apply(String filePath) {
                // defaultString turns a null path into "", so endsWith never sees null; "" can
                // only end with an empty request, and that was refused at the top.
                return StringUtils.defaultString(filePath).endsWith(filePathToCompareWith);
            }
        });
        if (matches.size() > 1)
            throw new ServiceException("Multiple ("+ matches.size()+") files in this review end with the path '"
                                               + filePath + "' - specify the full path to disambiguate");
        if (!matches.isEmpty())
            return SmartBearUtils.getFirstObject(matches).getId();

        // Otherwise look for paths in the review that end with that string, ignoring case
        matches = Collections2.filter(mostRecentVersions, new VersionFilePathPredicate()
        {
            @Override
            protected boolean apply(String filePath) {
                // Same suffix test ignoring case, through the project's own Strings helper; it is
                // fully qualified because Guava's Strings is imported under that name.
                return com.welvitro.util.Strings.endsWithIgnoreCase(StringUtils.defaultString(filePath),
                        filePathToCompareWith);
            }
        });
        if (matches.size() > 1)
            throw new ServiceException("Multiple ("+ matches.size()+") files in this review end with the path '"
                                               + filePath + "' (case insensitive) - specify correct case of path to"
                                               + " disambiguate");
        if (!matches.isEmpty())
            return SmartBearUtils.getFirstObject(matches).getId();

        // All four passes came up empty; the message includes the review's display text to help
        // the caller.
        throw new ServiceException("Could not find file in "+review.getDisplayText(true)+" with path '"+filePath+"'");
    }

    /**
     * {@inheritDoc}
     */
    public void setAnnotation(int reviewID, int versionID, String comment) throws ServiceException
    {
        User actor = requireTicketedUser();

        Review review = getReview(reviewID, actor);

        // Only a null reason allows the change. Any non-null string is thrown as the exception
        // message.
        String reason = review.whyIsNotAllowedToModify(actor);
        if (reason != null)
            throw new ServiceException(reason);

        // The version must belong to this review; getVersionRequired throws ServiceException
        // otherwise.
        Version version = getVersionRequired(review, versionID);

        // * Note that we do annotate even if the user is not a participant
        Workflow.annotateVersion(review, actor, version, comment);
    }

    public int createComment(int reviewID, String comment)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        // The review ID is wrapped in a location so the general createCommentAt path handles a
        // review-level comment.
        ReviewLocation rl = new ReviewLocation();
        rl.setReviewID(reviewID);

        User actor = requireTicketedUser();

        Review review = getReview(reviewID, actor);
        // Reopening is asked for only when the caller is a participant, the template enables
        // reopen-on-comment, and the review is COMPLETED. For example, a non-participant
        // commenting on a completed review leaves it completed.
        boolean reopenCompleted = false;

        /* reopen the review if comment added to a completed review and setting is enabled and the commenter is a participant */
        if (!review.getParticipants().contains(actor))
        {
            reopenCompleted = false;
        }
        else
        {
            reopenCompleted = review.getTemplate().isReopenReviewIfCommentAdded()
                    && review.getPhase() == Phase.COMPLETED;
        }

        // A null conversation ID means the comment starts no thread link.
        return createCommentAt(rl, comment, null, reopenCompleted);
    }

    public int createCommentAt(Location location, String comment)
    {
        // This overload never reopens a review and never joins a conversation.
        return createCommentAt(location, comment, null, false);
    }


    /**
     * {@inheritDoc}
     */
    public int createCommentAt(Location location, String comment, Integer conversationId, boolean reopenReview)
    {
        // The user is resolved first because the license check needs it.
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);

        Engine engine = actor.getEngine();
        // The converter splits the API location into review ID, optional version ID and locator.
        // The review ID is checked for null explicitly because getReview takes a primitive int and
        // unboxing null would fail without a useful message.
        Collab7001DMConverter.LocationData locationData = Collab7001DMConverter.convert(location, engine);

        Integer reviewID = locationData.getReviewID();
        if (reviewID == null) {
            throw new ServiceException("reviewID is required");
        }
        Review review = getReview(reviewID, actor);
        ILocator locator = locationData.getLocator();
        // getVersion returns null when the location names no version, so Workflow.addComment can
        // receive a null version.
        Version version = getVersion(review, locationData.getVersionID());

        // A null ID yields a null conversation; otherwise the conversation is loaded from the
        // caller's engine by ID.
        Conversation conversation = resolveConversation(engine, conversationId);

        // Note that we don't check that actor is assigned to the review, everyone can add a comment.
        return Workflow.addComment( review, actor, version, locator, comment
                , conversation, reopenReview
        );
    }

    @Override
    public int createProjectComment(final Integer projectId, final String comment) {
        final User actor = requireTicketedUser();

        checkLicenseForJsonApiUser(actor);

        final Engine engine = actor.getEngine();
        // Checked before getProject, which loads by this ID without a null test of its own.
        if (projectId == null) {
            throw new ServiceException("projectID is required");
        }

        Integer projectID = projectId;
        Project project = getProject(projectID, actor);
        // Project comments are created directly through the engine as USER_COMMENT, not through
        // Workflow. getProject only requires the project to exist.
        final ProjectComment projectComment = engine.projectCommentCreate(project, actor,
                CommentType.USER_COMMENT, comment);

        return projectComment.getId();
    }

    /**
     * Looks for a Project with the specified ID
     *
     * @param projectID The ID of the Project to look for
     *
     * @return The Project with that ID
     *
     * @throws ServiceException if the Project can not be found
     */
    private Project getProject(final Integer projectID, final User actor) {
        // A project ID with no match turns into a ServiceException that names the ID.
        Project project = getEngine().loadEngineObjectById(Project.class,projectID);
        if (project == null) {
            throw new ServiceException("Can not find project ID: "+ projectID);
        }

        return project;
    }

    private void checkLicenseForJsonApiUser(User currentUser)
    {
        // Local API calls don't check any licenses.
        if (this instanceof com.welvitro.ccollab.service.impl.v7001.LocalCollab7001) {
            return;
        } else {
            // JSON API calls require a license, but a user who is already logged in is not counted a second time.
            ActiveUserCounterSingleton activeUserCounterSingleton = ActiveUserCounterSingleton.getInstance();

            // A user the active-user counter already records as logged in passes without being
            // counted a second time.
            if(activeUserCounterSingleton.isUserLogged(currentUser)){
                return;
            }
            
            // A non-null message means no license is available. It is thrown as
            // NoLicenseAvailableException rather than ServiceException, so callers can tell the
            // two apart.
            String error = LicenseManager.checkLicenseForUserLogin( currentUser, "JSON API" );
            if ( error != null ) {
                throw new NoLicenseAvailableException(error);
            }
        }
    }

    public void editComment(Integer commentId, String commentText) {

        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);

        // getComment only checks that the comment exists; Workflow.editComment receives the actor
        // together with the comment and the new text.
        Workflow.editComment(actor,getComment(actor, commentId), commentText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void editProjectComment(final Integer commentId, String commentText) {
        final User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        final ProjectComment comment = getProjectComment(actor, commentId);
        // Only the caller's own USER_COMMENT is changed. For any other type or author the call
        // returns without error and without a change. Guava's Objects.equal tolerates null on
        // either side.
        if (com.google.common.base.Objects.equal(comment.getType(), CommentType.USER_COMMENT)
                && com.google.common.base.Objects.equal(comment.getCreator(), actor)) {

            // The text is run through the formatting processor for this actor before it is stored,
            // as acceptProjectComment and markProjectConversationRead also do.
            commentText = TextFormattingProcessor.process(commentText, actor);
            comment.setText(commentText);
            comment.save(true);
        }
    }

    public void convertComment(Integer commentId,
                               String commentText,
                               Integer assigneeId,
                               ArrayList<CustomField> customFields)
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);

        // Assignee ID and custom fields are passed on unchanged; the comment is only checked for
        // existence here.
        Workflow.convertComment(actor,getComment(actor, commentId), commentText, assigneeId, customFields);
    }

    public void redactComment (int commentId) {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);

        // Like the other comment operations: ticket, license, existence check, then Workflow.
        Workflow.redactComment(actor, getComment(actor, commentId));
    }

    public void deleteComment (int commentId) {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);

        // Same path as redactComment, but it ends in Workflow.deleteComment.
        Workflow.deleteComment(actor, getComment(actor, commentId));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteProjectComment(final int commentId) {
        final User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        final ProjectComment comment = getProjectComment(actor, commentId);
        // Deletion is allowed only for the caller's own ACCEPT or USER_COMMENT entries. Any other
        // case, such as a MARK_READ entry, is ignored without an error.
        if (com.google.common.base.Objects.equal(comment.getCreator(), actor)
                && (com.google.common.base.Objects.equal(comment.getType(), CommentType.ACCEPT)
                || com.google.common.base.Objects.equal(comment.getType(), CommentType.USER_COMMENT))) {
            comment.delete();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void redactProjectComment(final int commentId) {
        final User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        final ProjectComment comment = getProjectComment(actor, commentId);
        //REDACT OUR OWN COMMENTS - skip remote system comments
        comment.redact(actor, !CommentType.REMOTE_SYSTEM.equals(comment.getType()));
        comment.save(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(int reviewID)
    {
        // Review-level accept: the ID is wrapped in a location and sent through the general
        // acceptAt path.
        final ReviewLocation rl = new ReviewLocation();
        rl.setReviewID(reviewID);
        acceptAt(rl);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void acceptConversation(int conversationId) {
        // Conversation-level accept: the conversation ID travels as a location, not as the
        // separate conversationId argument.
        final ConversationLocation cl = new ConversationLocation();
        cl.setConversationID(conversationId);
        acceptAt(cl);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void acceptAt(Location location)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        // No extra conversation is attached in this overload.
        acceptAt(location, null);
    }

    /**
     * @inheritDoc
     */
    public void acceptAt( Location location, Integer conversationId ) throws NotAuthorizedException
                                                                            , ServerNotInitializedException
                                                                            , ServiceException
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);

        Engine engine = actor.getEngine();
        // Location handling matches createCommentAt: the converter yields the locator, the review
        // ID and an optional version ID.
        Collab7001DMConverter.LocationData ld = Collab7001DMConverter.convert(location, engine);
        ILocator loc = ld.getLocator();

        Integer reviewID = ld.getReviewID();
        Review review = getReview(reviewID, actor);
        // A location without a version ID gives a null version, exactly as in createCommentAt.
        Version version = getVersion(review, ld.getVersionID());

        Conversation conversation = resolveConversation(engine, conversationId);

        // Note that we don't check that actor is assigned to the review, everyone can add a comment.
        Workflow.addCommentAccept(review, actor, version, loc, conversation);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int acceptProjectComment(final Integer projectId) throws ServiceRuntimeException {
        final User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        final Engine engine = actor.getEngine();

        final Project project = getProject(projectId, actor);
        // The accept text is produced by CommentType.ACCEPT from a text factory for the actor,
        // then formatted like an edited comment, and it is stored as an ACCEPT project comment
        // whose ID is returned.
        String commentText = CommentType.ACCEPT.accept(new CommentTextFactory(actor, ""));
        commentText = TextFormattingProcessor.process(commentText, actor);
        final ProjectComment comment = engine.projectCommentCreate(project, actor,
                CommentType.ACCEPT, commentText);
        return comment.getId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void markConversationRead(int conversationId) {
        final User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        // The conversation is looked up and marked inside Workflow from its ID.
        Workflow.markConversationRead(actor, conversationId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void markProjectConversationRead(final Integer projectId) {
        final User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        final Engine engine = actor.getEngine();

        final Project project = getProject(projectId, actor);
        // For projects, "read" is recorded as a MARK_READ project comment rather than as a flag,
        // and the new comment's ID is discarded.
        String commentText = CommentType.MARK_READ.accept(new CommentTextFactory(actor, ""));
        commentText = TextFormattingProcessor.process(commentText, actor);
        engine.projectCommentCreate(project, actor,CommentType.MARK_READ, commentText);
    }

    /**
     * @inheritDoc
     * @deprecated Use createDefectAt
     */
    @Deprecated
    public int createDefect(int reviewID
                            , String comment
                            , ArrayList<CustomField> customFields)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        // The deprecated review-level form wraps the ID in a location and uses the location-based
        // call.
        ReviewLocation rl = new ReviewLocation();
        rl.setReviewID(reviewID);

        return createDefectAt(rl, comment, customFields);
    }


    /**
     * {@inheritDoc}
     */
    public int createDefectAt(Location location
                              , String comment
                              , ArrayList<CustomField> customFields)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        // No conversation and no assignee in this overload.
        return createDefectAt(location, comment, customFields, null, null);
    }

    /**
     * {@inheritDoc}
     */
    public int createDefectAt(Location location,
                              String comment,
                              ArrayList<CustomField> customFields,
                              Integer conversationId,
                              Integer assigneeId)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        Engine engine = actor.getEngine();

        Collab7001DMConverter.LocationData ld = Collab7001DMConverter.convert(location, engine);

        // The review is resolved and access is checked before the text is validated, so a missing
        // review is reported even when the text is null.
        Review review = getReview(ld.getReviewID(), actor);

        if (comment == null) throw new ServiceException("The defect text is required.");

        // A null list is treated as empty, so the required-field check below still runs and names
        // every missing field.
        if (customFields == null)
            customFields = new ArrayList<CustomField>();

        // Find required custom fields for this review template
        Set<String> reviewTemplateRequiredCustomFieldNames = new HashSet<String>();
        // Required defect fields are collected by title from the template, and titles are later
        // compared with each CustomField key.
        for (MetaDataDescription mdd : review.getTemplate().getDefectFieldDescriptions(true))
        {
            if (mdd.isRequired())
                reviewTemplateRequiredCustomFieldNames.add( mdd.getTitle() );
        }

        // Find the custom fields that are present in the passed data
        Set<String> customFieldNamesPresent = new HashSet<String>();
        for ( CustomField cf : customFields )
        {
            customFieldNamesPresent.add( cf.getKey() );
        }

        // If the review template required fields are not found in the data set, then throw an exception
        Sets.SetView<String> missingFields = Sets.difference( reviewTemplateRequiredCustomFieldNames, customFieldNamesPresent);
        if ( !missingFields.isEmpty() )
        {
            throw new ServiceException( "Missing required custom field(s): " + Joiner.on( ", " ).join( missingFields ) );
        }

        ILocator locator = ld.getLocator();
        Version version = getVersion( review, ld.getVersionID() );
        // The template's default values for user-defined defect fields go to the converter and to
        // the second, stricter check below.
        MetaDataObject mdo = review.getTemplate().getUserDefinedDefectFieldDefaults();
        Map<String, Object> metaData = Collab7001DMConverter.convert(review, customFields, mdo);

        // The second check runs on the converted map, after the name check above has passed.
        checkRequiredCustomFieldsPresent(metaData, mdo);

        Conversation conversation = resolveConversation(engine, conversationId);
        User assignee = null;
        // The assignee is looked up only when the template allows assigning defects. Otherwise
        // assigneeId is ignored and a null assignee is passed on.
        if (review.getTemplate().isAllowToAssignDefects()) {
            assignee = (User) engine.loadById(UserData.class, assigneeId);
        }

        // Note that we don't check that actor is assigned to the review, everyone can add a comment.
        return Workflow.addDefect(review, actor, version, locator, comment, metaData, conversation, assignee);
    }

    /**
     * @param metaData - map of custom fields
     * @param mdo - MetaDataObject
     * @throws ServiceException if at least one of required MetaDataDescriptions id not in metaData
     */
    private void checkRequiredCustomFieldsPresent(Map<String,Object> metaData, MetaDataObject mdo) throws ServiceException {
        // Problems are collected rather than thrown one by one, so a single exception lists every
        // field at once.
        List<String> errors = new ArrayList<String>();
        List<MetaDataDescription> fields = mdo.getFields();

        // Every field in the defaults object is examined, and any field already present in the
        // converted map is accepted straight away.
        for (MetaDataDescription field : fields) {
            String fieldName = field.getTitle();
            if (metaData.containsKey(fieldName)) {
                continue;
            }
            switch (field.getType()){
                // An absent multi-selection field is always accepted.
                case MULTI_SELECTION:   continue;
                case STRING:
                case STRINGBIG:
                    // An absent text field is accepted when its default is non-null and
                    // validateInput returns null, which means no validation error.
                    String defaultValue = mdo.getString(fieldName);
                    if(defaultValue != null && field.validateInput(defaultValue) == null){
                        continue;
                    }
                // A text field whose default is missing or invalid falls through from the case
                // above to here, like every other type. For example, an absent STRING field with a
                // null default gives: The field "X" is required.
                default:
                    errors.add("The field \"" + fieldName + "\" is required." );
            }
        }
        if ( errors.size() > 0 ) {
            // Messages are joined with newlines into one ServiceException.
            throw new ServiceException(Joiner.on( "\n" ).join( errors ));
        }
    }

    /**
     * {@inheritDoc}
     */
    public void updateDefect(int defectID
        , String comment
        , ArrayList<CustomField> customFields
        , Integer assigneeId
    )
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);

        // The defect must exist and the review must allow this actor to modify it; both failures
        // throw ServiceException.
        Defect defect = getDefectForModify( defectID, actor );
        MetaDataObject mdo = defect.getUserDefinedFields();
        Review review = defect.getReview();
        // Custom fields are converted against the defect's current user-defined fields rather than
        // the template defaults used at creation, and no required-field check is made on update.
        Map<String, Object> metaData = Collab7001DMConverter.convert(review, customFields, mdo);

        // A null comment becomes "" and is then trimmed, so "  fixed  " is stored as "fixed" and
        // Workflow.changeDefect never receives null text.
        comment = StringUtils.defaultString(comment);
        comment = StringUtils.trim(comment);

        User assignee = null;
        // Same assignee rule as createDefectAt: the ID is used only when the template allows
        // assigning defects.
        if (review.getTemplate().isAllowToAssignDefects()) {
            assignee = (User) defect.getEngine().loadById(UserData.class, assigneeId);
        }

        Workflow.changeDefect( actor, defect, comment, metaData, assignee );
    }

    /**
     * {@inheritDoc}
     */
    public void deleteDefect( int defectID)
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        // Deletion asks the review for its own delete permission, separate from the modify
        // permission.
        Workflow.deleteDefect(actor, getDefectForDelete(defectID, actor));
    }

    /**
     * {@inheritDoc}
     */
    public void markDefectExternal( int defectID, String externalName)
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        // Marking a defect external needs only the modify permission.
        Workflow.markDefectExternal(actor, getDefectForModify(defectID, actor), externalName);
    }

    /**
     * {@inheritDoc}
     */
    public void markDefectFixed( int defectID )
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        // Fixing asks for the fix permission, which is distinct from modify.
        Workflow.markDefectFixed(actor, getDefectForFix(defectID, actor));
    }

    /**
     * {@inheritDoc}
     */
    public void markDefectReject( int defectID)
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        // Rejecting asks for its own reject permission.
        Workflow.markDefectReject(actor, getDefectForReject(defectID, actor));
    }

    /**
     * {@inheritDoc}
     */
    public void markDefectNotExternal( int defectID)
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        // Clearing the external mark needs the same modify permission as setting it.
        Workflow.markDefectNotExternal(actor, getDefectForModify(defectID, actor));
    }

    /**
     * {@inheritDoc}
     */
    public void markDefectOpen( int defectID)
    {
        User actor = requireTicketedUser();
        checkLicenseForJsonApiUser(actor);
        // Reopening a defect is treated as a modification.
        Workflow.markDefectOpen(actor, getDefectForModify(defectID, actor));
    }

    /**
     * {@inheritDoc}
     */
    public void deleteReview( int reviewID ) throws NotAuthorizedException, ServerNotInitializedException,
                                                    ServiceException
    {
        User actor = requireTicketedUser();

        Review review = getReview( reviewID, actor );
        // Only reviews still in PLANNING can be deleted. The message names the review and its
        // current phase.
        if( review.getPhase() != Phase.PLANNING ) {
            throw new ServiceException("Reviews can only be deleted if they're still in the planning phase." +
                                               "  ("+review.getDisplayText(true)+" is in the "
                                               + review.getPhase().getName() + " phase)");
        }

        // Deletion reuses the cancel permission, so whoever may cancel a planning review may also
        // delete it.
        if (!review.isAllowedToCancelReview(actor)) {
            throw new ServiceException(review.whyIsNotAllowedToCancelReview(actor));
        }

        // Triggers run before the delete so they still see the review. A trigger failure is only
        // logged as a warning and the delete still goes ahead.
        try {
            TriggerFactory.getTriggers().reviewDeleted(review, actor);
        } catch (Exception e) {
            review.getEngine().getLog().warn("Phase changing trigger threw an exception: ", e);
        }
        review.delete();
    }

    /**
     * @inheritDoc
     */
    public void updateReview(int reviewID,
                             String title,
                             String groupGuid,
                             Date deadline,
                             DisplayChangeListAsSpec displayChangeListAs,
                             ReviewAccessSpec restrictAccess,
                             String templateName
    ) throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        User actor = requireTicketedUser();

        Review review = getReview(reviewID,actor);
        Engine engine = getEngine();
        IGroupsManager groupsManager = engine.getGroupsManager();

        // Each argument left null leaves that property unchanged. The single save() at the end
        // runs only if every supplied value passed its checks.
        if ( null != title )
        {
            review.setTitle(title);
        }

        if ( null != groupGuid  )
        {
            // The checks on the group run in order: reporting-only, then inactive, then whether
            // the groups manager lets this actor associate it.
            GroupDescription groupDesc =  engine.groupByGuid(groupGuid);

            if(groupDesc.isReportingOnly() ) {
                throw new ServiceException("This group can not be associated with Reviews.");
            }

            if ( !groupDesc.isActive() ) {
                throw new ServiceException("Disabled groups cannot be associated with a review.");
            }

            if ( !groupsManager.groupCanBeAssociatedWithReviewByUser(actor,groupDesc) )
            {
                throw new ServiceException("You must be an administrator to access that group.");
            }

            review.setGroup(groupDesc);
        }

        if ( null != deadline )
        {
            review.setDeadline(deadline);
        }

        if ( null != restrictAccess )
        {
            // The API access spec is converted and must appear in the system-wide set of access
            // modes allowed per review.
            ReviewAccess reviewAccess = Collab7001DMConverter.convert(restrictAccess);

            Set<ReviewAccess> allowed = getEngine().getSystemGlobals().getAllowedReviewSpecificAccess();

            if ( ! allowed.contains(reviewAccess) )
            {
                throw new ServiceException("Supplied review access is not allowed: '"
                                                   + reviewAccess.getDisplayName()
                                                   + "'");
            }

            review.setReviewAccess(reviewAccess);
        }

        if( null != templateName) {
            // The template must exist by name and be active. It is applied as the system user
            // rather than the caller.
            ReviewTemplate template = getEngine().reviewTemplateByName(templateName);

            if (null == template)
                throw new ServiceException("Template '"+ templateName +"' not found");

            if (!template.isActive())
                throw new ServiceException("Template '" + template.getName() + "' is currently inactive");

            review.setTemplate(template, getEngine().userGetSystem());
        }

        review.save();
    }

    /**
     * @inheritDoc
     */
    public void updateReviewCustomFields(int reviewID, ArrayList<CustomField> customFields)
        throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        User actor = requireTicketedUser();
        Review review = getReview(reviewID,actor);
        // Field descriptions come from the review's template for this review, and the API fields
        // are converted against them before Workflow applies them.
        MetaDataObject mdo = review.getTemplate().getUserDefinedReviewFields(review);
        Map<String,Object> metaData = Collab7001DMConverter.convert(review, customFields, mdo);

        Workflow.updateReviewCustomFields(actor, review, metaData);
    }

    /**
     * {@inheritDoc}
     */
    public void startAnnotatingPhase(int reviewID) throws NotAuthorizedException, ServerNotInitializedException,
                                                          ServiceException
    {
        User actor = requireTicketedUser();
        Review review = getReview(reviewID,actor);

        // Either a null or an empty reason allows the phase change.
        String whyNot = review.whyIsNotAllowedToAnnotateReview(actor);
        if ( !Strings.isNullOrEmpty(whyNot) )
        {
            throw new ServiceException(whyNot);
        }

        Workflow.changeReviewPhase(actor, review, Phase.ANNOTATING);
    }

    /**
     * {@inheritDoc}
     */
    public void finishReviewPhase( int reviewID, ActivityTypeSpec finishedUntil )
            throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        User          actor  = requireTicketedUser();
        Review        review = getReview( reviewID, actor );

        // Pre-inspection phases are finished as a planning step for the whole review. Otherwise
        // the caller's own assignment is finished.
        if( review.getPhase().isPreInspection() )
        {
            Workflow.finishPlanningPhase(actor, review);
        }
        else
        {
            Assignment   assignment = review.getAssignmentForUser(actor);
            // A missing spec, or one that converts to null, falls back to the activity type in the
            // caller's notification send-to preference.
            ActivityType until      = ObjectUtils.defaultIfNull( Collab7001DMConverter.convert(finishedUntil)
                                                                              , actor.getNotificationPreferenceSendTo().getActivityType()
            );

            // ActivityType.Any is always the first activity argument; only the second comes from
            // the caller or the preference.
            Workflow.finishReview( assignment
                                 , ActivityType.Any
                                 , until
            );
        }
    }

    /**
     * {@inheritDoc}
     */
    public void pokeReviewParticipant(int reviewID, String participantLogin)
    {
        // The login is looked up before any ticket check; the caller is resolved later in
        // doReviewParticipantsPoke.
        User participant = getEngine().userByLogin(participantLogin);

        if( null==participant )
            throw new ServiceException("User login '"+participantLogin+"' not found.");

        doReviewParticipantPoke(reviewID, participant);
    }

    protected void doReviewParticipantPoke(int reviewID, User participant)
    {
        doReviewParticipantsPoke(reviewID, Collections.singletonList(participant));
    }

    protected void doReviewParticipantsPoke(int reviewID, List<User> participants)
    {
        final User actor = requireTicketedUser();

        Review review = getReview(reviewID, actor);

        // Every participant must have an assignment in the review before anyone is poked, so a
        // single non-participant aborts the whole batch.
        List<Assignment> assignments = Lists.newArrayListWithExpectedSize(participants.size());
        for (User participant : participants) {
            Assignment assignment = review.getAssignmentForUser(participant);

            if (null == assignment) {
                throw new ServiceException("User '" + participant.getDisplayName() + "' is not a participant in " +
                        review.getDisplayText(false));
            }

            assignments.add(assignment);
        }

        pokeParticipantAssignments(actor, assignments);
    }

    private void pokeParticipantAssignments(User actor, List<Assignment> assignments) throws ServiceException {
        // Two passes: every assignment is first checked for a refusal reason and only then are
        // they all poked, so one refusal leaves none poked.
        for (Assignment assignment : assignments) {
            String whyNotAllowed = assignment.whyIsNotAllowedToBePokedBy(actor);

            if (StringUtils.isNotBlank(whyNotAllowed)) {
                throw new ServiceException(whyNotAllowed);
            }
        }
        for (Assignment assignment : assignments) {
            assignment.poke(actor);
        }
    }

    public void pokeReviewPoolParticipant(final int reviewID, final String groupGuid) throws ServiceRuntimeException
    {
        final User actor = requireTicketedUser();
        final Review review = getReview(reviewID, actor);

        // Takes the first unassigned pool assignment whose group GUID equals the argument;
        // Objects.equal also handles a null GUID.
        final Assignment assignment = Iterables.tryFind(review.getUnassignedReviewPoolAssignments(),
                new Predicate<Assignment>()
                {
                    @Override
                    public boolean apply(final Assignment assignment)
                    {
                        return com.google.common.base.Objects.equal(groupGuid, assignment.getPoolGroup().getGuid());
                    }
                }).orNull();

        // No pending pool assignment for that group; the message names the GUID and the review ID.
        if (assignment == null) {
            throw new ServiceException("No Review Pool assignments with Group guid '" + groupGuid +
                    "' are pending in Review " + review.getId());
        }

        pokeParticipantAssignments(actor, Collections.singletonList(assignment));
    }

    public void createReviewPoolAssignment(int reviewID, String groupGuid, String roleSystemName)
            throws ServiceRuntimeException
    {
        final User actor = requireTicketedUser();
        final Review review = getReview(reviewID, actor);

        // The group must exist; unlike setAssignments, its active and review-pool states are not
        // checked here.
        GroupDescription group = getEngine().groupByGuid(groupGuid);
        if (group == null) {
            throw new ServiceException("Unknown Group guid '" + groupGuid + "': Group may have been deleted");
        }

        // The role is resolved against the review's template, so a role missing from that template
        // is refused.
        Role role = getEngine().roleBySystemName(review.getTemplate(), roleSystemName);
        if (role == null) {
            throw new ServiceException("Role '" + roleSystemName + "' not found or not active");
        }

        Workflow.createReviewPoolAssignment(actor, review, group, role, false);
    }

    /**
     * Find a Review Pool assignment by group and role.
     *
     * @throws ServiceException if an assignment is not found
     */
    private static Assignment findReviewPoolAssignment(final Review review, final String groupGuid,
                                                       final String roleSystemName) throws ServiceException
    {
        // Only unassigned pool assignments are searched. The group GUID must match exactly and the
        // role system name is compared ignoring case; the first match wins.
        final Assignment matchingAssignment =
                Iterables.tryFind(review.getUnassignedReviewPoolAssignments(),
                        new Predicate<Assignment>()
                        {
                            @Override
                            public boolean apply(@Nonnull final Assignment assignment)
                            {
                                return com.google.common.base.Objects.equal(groupGuid, assignment.getPoolGroup().getGuid()) &&
                                        StringUtils.equalsIgnoreCase(roleSystemName, assignment.getRole().getSystemName());
                            }
                        }).orNull();

        if (matchingAssignment == null) {
            throw new ServiceException("No Review Pool assignments with Group guid '" + groupGuid +
                    "' and Role " + roleSystemName + " are pending in Review " + review.getId());
        }
        return matchingAssignment;
    }

    public void takeReviewPoolAssignment(int reviewID, String groupGuid, String roleSystemName)
            throws ServiceRuntimeException
    {
        final User actor = requireTicketedUser();
        final Review review = getReview(reviewID, actor);

        boolean foundMatchingAssignment = false;
        // All assignments are scanned, not only unassigned ones, so the error can tell "already
        // taken" apart from "not found".
        for (final Assignment assignment : review.getAllAssignments()) {
            if (assignment.getPoolGroup() != null && com.google.common.base.Objects.equal(groupGuid, assignment.getPoolGroup().getGuid()) &&
                    StringUtils.equalsIgnoreCase(roleSystemName, assignment.getRole().getSystemName())) {
                foundMatchingAssignment = true;

                // The first matching slot with no user is taken. For example, with two matching
                // slots where the first is already taken and the second is free, the second is
                // taken.
                if (assignment.getUser() == null) {
                    Workflow.takeReviewPoolAssignment(actor, assignment);
                    return;
                }
            }
        }

        // A match was seen but every match already had a user.
        if (foundMatchingAssignment) {
            throw new ServiceException("This Review Pool selection has already been taken.");
        } else {
            throw new ServiceException("No Review Pool assignments with Group guid '" + groupGuid +
                    "' and Role " + roleSystemName + " were found in Review " + review.getId());
        }
    }

    public void removeReviewPoolAssignment(int reviewID, String groupGuid, String roleSystemName)
            throws ServiceRuntimeException
    {
        final User actor = requireTicketedUser();
        final Review review = getReview(reviewID, actor);
        // Only unassigned pool assignments can be found this way, so a slot someone has already
        // taken is reported as missing.
        final Assignment matchingAssignment = findReviewPoolAssignment(review, groupGuid, roleSystemName);
        Workflow.assignmentRemove(actor, review, matchingAssignment);
    }

    public void setAssignments(int reviewId,
                               final ArrayList<UserAssignmentBySpec> userAssignmentSpecs,
                               final ArrayList<PoolAssignmentBySpec> poolAssignmentSpecs)
        throws ServiceRuntimeException
    {

        User actor = requireTicketedUser();
        Review review = getReview(reviewId, actor);

        // Both lists are fully built and validated before the review changes, so any bad spec
        // throws with the review's assignments untouched.
        List<Review.PoolAssignmentInfo> poolAssignments = new ArrayList<Review.PoolAssignmentInfo>();
        List<Review.AssignmentInfo> userAssignments = new ArrayList<Review.AssignmentInfo>();

        //-- do user assignments
        if ( userAssignmentSpecs != null )
            for (UserAssignmentBySpec spec : userAssignmentSpecs) {
                // Each user must exist by login and each role must exist in the review's current
                // template.
                User user = getEngine().userByLogin( spec.getUserLogin() );

                if ( user == null )
                    throw new ServiceException( "There is no user with the login: "+spec.getUserLogin() );

                Role role = getEngine().roleBySystemName(review.getTemplate(), spec.getRoleSystemName() );

                if ( role == null )
                    throw new ServiceException( "There is no role with the system name "+ spec.getRoleSystemName() +" in the review template "+review.getTemplate().getName() );

                Review.AssignmentInfo assignment = new Review.AssignmentInfo(user, role);

                userAssignments.add( assignment );
            }
        //-- do review pool assignments
        if (poolAssignmentSpecs != null)
        {
            for (PoolAssignmentBySpec spec : poolAssignmentSpecs)
            {
                String guid = spec.getGroupGuid();
                String roleSystemName = spec.getRoleSystemName();
                GroupDescription group = getEngine().groupByGuid(guid);

                // Pool groups must exist, be active and be review pools, checked in that order.
                if ( group==null )
                {
                    throw new ServiceException("There does not exist a group with the guid: "+guid);
                }

                if ( !group.isActive() )
                {
                    throw new ServiceException("The group with guid "+guid+" and name "
                            +group.getDisplayName()+" is not an active group");
                }

                if ( !group.isReviewPool() )
                {
                    throw new ServiceException("The group with guid "+guid+" and name "
                            +group.getDisplayName()+" is not a review pool");
                }

                Role role = getEngine().roleBySystemName(review.getTemplate(), roleSystemName );

                if(role == null)
                {
                    throw new ServiceException("The role with system name "+roleSystemName+
                            " does not exist in the current in use template");
                }

                Review.PoolAssignmentInfo info = new Review.PoolAssignmentInfo(group, role);

                poolAssignments.add(info);
            }
        }

        // we clear and set assignments according to the desired spec
        review.setAssignments( userAssignments );
        review.setPoolAssignments(actor, poolAssignments);
    }

    /**
     * {@inheritDoc}
     */
    public void rejectReview( int reviewID, String reason ) throws NotAuthorizedException, ServerNotInitializedException,
                                                                   ServiceException
    {
        User actor = requireTicketedUser();
        Review review = getReview(reviewID, actor);

        // Only a null reason allows the rejection, unlike reopen and uncancel below, which also
        // accept an empty reason.
        String whyNot = review.whyIsNotAllowedToRejectReview(actor);
        if (whyNot != null) {
            throw new ServiceException(whyNot);
        }

        Workflow.rejectReview(actor, review, reason);
    }

    /**
     * {@inheritDoc}
     */
    public void reopenReview( int reviewID ) throws NotAuthorizedException, ServerNotInitializedException,
                                                    ServiceException
    {
        User actor = requireTicketedUser();
        Review review = getReview(reviewID, actor);

        String reason = review.whyIsNotAllowedToReopenReview(actor);
        // Either a null or an empty reason allows reopening.
        if ( null != reason && !StringUtils.isEmpty(reason) ) {
            throw new ServiceException(reason);
        }
        Workflow.reopenReview( actor, review );
    }

    /**
     * {@inheritDoc}
     */
    public void uncancelReview( int reviewID ) throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        User actor = requireTicketedUser();
        Review review = getReview(reviewID, actor);

        String reason = review.whyIsNotAllowedToUncancelReview(actor);

        // Same rule as reopenReview: a null or empty reason allows it.
        if ( null != reason && !StringUtils.isEmpty(reason) ) {
            throw new ServiceException(reason);
        }

        Workflow.uncancelReview( actor, review );
    }

    /**
     * {@inheritDoc}
     */
    public void waitReview( int reviewID, ActivityTypeSpec waitingUntil )
            throws NotAuthorizedException, ServerNotInitializedException, ServiceException
    {
        User   actor = requireTicketedUser();
        Review review = getReview(reviewID,actor);

        // A missing spec falls back to the caller's wait notification preference, not the send-to
        // preference used by finishReviewPhase.
        ActivityType until = ObjectUtils.defaultIfNull(Collab7001DMConverter.convert(waitingUntil), actor.getNotificationPreferenceWait().getActivityType());

        Assignment assignment = review.getAssignmentForUser(actor);
        // Waiting needs the caller's own assignment; a non-participant gets a ServiceException
        // naming the login.
        if (assignment == null) {
            throw new ServiceException("User '" + actor.getLogin() + "' is not a participant in " +
                    review.getDisplayText(true));
        }

        Workflow.waitForResponse(assignment, until);
    }

    @Override
    public com.welvitro.ccollab.service.api.v7001.data.User getCurrentUser() {
        // Converts the ticketed data-model user to its API form.
        return Collab7001DMConverter.convert(requireTicketedUser());
    }

    @Override
    public ArrayList<ActionItem> getActionItems() {
        final User user = requireTicketedUser();
        // Each data-model action item is converted in order into an API action item.
        final List<com.welvitro.ccollab.datamodel.ActionItem> actionItems = user.getActionItems();
        final ArrayList<ActionItem> out = Lists.newArrayListWithExpectedSize(actionItems.size());
        for (com.welvitro.ccollab.datamodel.ActionItem actionItem : actionItems) {
            out.add(Collab7001DMConverter.convert(actionItem));
        }
        return out;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GroupsList getPoolGroupsList() throws NotAuthorizedException, ServerNotInitializedException {
        // Only active review-pool groups make it into the list.
        Predicate<GroupDescription> include = new Predicate<GroupDescription>()
        {
            public boolean apply(final GroupDescription group)
            {
                return group.isActive() && group.isReviewPool();
            }
        };

        // Starts from every group the engine returns and builds the tree with the group cache
        // enabled.
        Set<GroupDescription> groups = Sets.newHashSet(getEngine().groupsFind());

        com.welvitro.ccollab.datamodel.client.unversioned.GroupsList pools = buildGroupsList(groups, include, true);

        return Collab7001DMConverter.convert(pools);
    }

    /**
     * @inheritDoc
     */
    public GroupsList getGroupsList(int reviewId)
    {
        User actor = requireTicketedUser();
        Review review = getReview(reviewId, actor);
        // A fresh DMGroup is built for the review and its GUID is passed on as the review's
        // current group.
        DMGroup group = ServerDMFactory.getNewGroup(review, requireTicketedUser());
        // true lets a non-administrator see the wider set of groups when the review's access mode
        // allows it; the review-summary variant below passes false.
        com.welvitro.ccollab.datamodel.client.unversioned.GroupsList groupsList = generateGroupsList(group.getGuid(),
                review, true);
        return Collab7001DMConverter.convert(groupsList);
    }

    public GroupsList getGroupsListForReviewSummary(int reviewId)
    {
        User actor = requireTicketedUser();
        Review review = getReview(reviewId, actor);
        DMGroup group = ServerDMFactory.getNewGroup(review, requireTicketedUser());
        com.welvitro.ccollab.datamodel.client.unversioned.GroupsList groupsList = generateGroupsList(group.getGuid(),
                review, false);
        return Collab7001DMConverter.convert(groupsList);
    }

    public com.welvitro.ccollab.datamodel.client.unversioned.GroupsList generateGroupsList(String gUid,
                                                                                                    Review review,
                                                                                                    boolean includeAllGroupsForNonAdmin)
    {

        // The wider set is used only when the flag is set and the review's access mode is ANYONE,
        // PARTICIPANTS or GROUP_OR_PARTICIPANTS.
        Set<GroupDescription> groups = getGroupsUserCanAssociateWithReviews(includeAllGroupsForNonAdmin && includeAllGroupsByReviewAccess(review));
        GroupDescription reviewGroup = getEngine().groupByGuid(gUid);
        // The review's own group is added even if the user could not normally associate it, so the
        // current selection still appears.
        if (reviewGroup != null) {
            groups.add(reviewGroup);
        }

        // Active, non-reporting groups are included, plus the review's own group whatever its
        // state; a disabled current group is therefore still listed.
        Predicate<GroupDescription> include = group -> group.isActive() && !group.isReportingOnly(); if ( gUid != null )
        {
            include = Predicates.or(include, Predicates.equalTo(getEngine().groupByGuid(gUid)));
        }

        // This list is built without the group cache, unlike the pool list.
        return buildGroupsList( groups, include, false );
    }

    private Set<GroupDescription> getGroupsUserCanAssociateWithReviews(boolean includeAllGroupsForNonAdmin)
    {
        IGroupsManager groupsManager = getEngine().getGroupsManager();
        // The two-argument overload is used only when the wider set is wanted.
        return includeAllGroupsForNonAdmin ? groupsManager.groupsUserCanAssociateWithReviews(requireTicketedUser(), true)
                    : groupsManager.groupsUserCanAssociateWithReviews (requireTicketedUser());
    }

    private boolean includeAllGroupsByReviewAccess(Review review)
    {
        // Without a review there is no access mode, so the narrower set is used.
        if (review == null) {
            return false;
        }
        ReviewAccess reviewAccess = review.getReviewAccess();
        return ReviewAccess.ANYONE.equals(reviewAccess)
        || ReviewAccess.PARTICIPANTS.equals(reviewAccess)
                || (ReviewAccess.GROUP_OR_PARTICIPANTS.equals(reviewAccess));
    }

    public com.welvitro.ccollab.datamodel.client.unversioned.GroupsList buildGroupsList(Set<GroupDescription> groups,
                                                                             Predicate<GroupDescription> include,
                                                                             boolean useCache)
    {
        // Get graph of groups and their parents (but its children will not have been loaded yet).
        Map<GroupDescription, Set<GroupDescription>> parentsGraph = getEngine().groupsRelateParents(groups, useCache);

        // Invert the parents graph, using only the included groups as nodes, creating each node's set of sub-groups.
        // This builds a tree structure as a forest containing a single level of parents and their sets of children.
        HashMap<GroupDescription, Set<GroupDescription>> groupsForest =
                GroupDescription.toTree(parentsGraph, include, GroupDescription.ALPHA_BY_TITLE);

        // Now traverse the graph and dump it out in depth first pre-order, adjusting each to set the indent level.
        List<GroupDescription> groupsList = Lists.newArrayList();
        Map<GroupDescription, Integer> groupLevels = Maps.newHashMap();

        // The forest stores its root groups under the null key; each root is walked depth first
        // starting at indent 0.
        for (GroupDescription group : groupsForest.get(null))
        {
            addGroupAndChildren(group, groupsForest, 0, groupsList, groupLevels);
        }

        // The cache makes each GroupDescription serialize to one DMGroup instance, so the objects
        // in the list and the keys of the level map are the same objects and lookups between them
        // match.
        Map<GroupDescription, DMGroup> serializationCache = Maps.newHashMapWithExpectedSize(groups.size());

        ArrayList<IGroup> dmGroupsList = Lists.newArrayListWithCapacity(groupsList.size());
        for (GroupDescription group : groupsList)
        {
            dmGroupsList.add(serialize(group, serializationCache));
        }

        HashMap<IGroup, Integer> dmGroupLevels = Maps.newHashMapWithExpectedSize(groupLevels.size());
        for (Map.Entry<GroupDescription, Integer> entry : groupLevels.entrySet())
        {
            // Levels are keyed by the same serialized instances that appear in the list.
            dmGroupLevels.put(serialize(entry.getKey(), serializationCache), entry.getValue());
        }

        return new com.welvitro.ccollab.datamodel.client.unversioned.GroupsList(dmGroupsList,
                dmGroupLevels);
    }

    private DMGroup serialize(final GroupDescription group, final Map<GroupDescription, DMGroup> cache)
    {
        // Serialized groups are reused within one buildGroupsList call.
        DMGroup serialized = cache.get(group);
        if (serialized == null)
        {
            serialized = ServerDMFactory.newGroup(group);
            cache.put(group, serialized);
        }
        return serialized;
    }

    /**
     * Recurse into a group structure, adding it and its children to a list and setting their indent
     * level in a map as it unwinds.
     *
     * @param group        The group to traverse
     * @param groupsForest A structure linking groups to their child groups
     * @param indent       The indent level to use
     * @param groupsList   A growing list of groups in flattened out depth first order
     * @param groupLevels  A growing map of groups to their indent levels
     */
    private void addGroupAndChildren(GroupDescription group,
                                     HashMap<GroupDescription, Set<GroupDescription>> groupsForest,
                                     int indent,
                                     List<GroupDescription> groupsList,
                                     Map<GroupDescription, Integer> groupLevels)
    {
        // Pre-order: a parent is added before its children. For example, root A with child B with
        // child C gives [A, B, C] with levels 0, 1 and 2. A group reached again is added again and
        // keeps the last level written.
        groupsList.add(group);
        groupLevels.put(group, indent);

        Set<GroupDescription> children = groupsForest.get(group);
        if (children != null)
        {
            for (GroupDescription child : children)
            {
                addGroupAndChildren(child, groupsForest, indent + 1, groupsList, groupLevels);
            }
        }
    }

    @Override
    public void signReview(int reviewId, String login, String password) {
        // Signing first re-authenticates the caller and requires them to be a participant.
        Assignment assignment = checkSignatureAuthentication(reviewId, login, password);
        Workflow.signReview(assignment);
    }

    @Override
    public void declineReviewSignOff(int reviewId, String login, String password, String commentText) {
        // Declining sign-off goes through the same re-authentication as signing.
        Assignment assignment = checkSignatureAuthentication(reviewId, login, password);
        Workflow.declineReviewSignOff(assignment, commentText);
    }

    private Assignment checkSignatureAuthentication(final int reviewId, final String login, final String password) {
        final User currentUser = requireTicketedUser();
        // The login must resolve to the same user as the ticket. An unknown login, which resolves
        // to no user, fails the same way as a different user's login.
        final User userFromDb = currentUser.getEngine().userByLogin(login);

        if (!currentUser.equals(userFromDb)) {
            // The message omits "or password" when SSO is enabled, because no password is checked
            // then.
            throw new ServiceException("The login " + (currentUser.getEngine().getSystemGlobals().isSSOEnabled() ? "" : "or password") +
                    " that you entered did not match our records. Please double-check and try again");
        }
        // The password is checked only when SSO is off. checkPassword returns null on success and
        // a reason otherwise.
        if (!currentUser.getEngine().getSystemGlobals().isSSOEnabled()) {
            final String result = checkPassword(password);
            if (result != null) {
                throw new ServiceException("Signature Authentication failed: " + result);
            }
        }

        final Review review = getReview(reviewId, currentUser);
        // Only user assignments count; a caller with no user assignment in the review is refused.
        return requireAssignment(review, currentUser);
    }

    @Override
    public String[] createJiraTicket(int reviewId, String project, int[] userIds) throws ServiceException, NotAuthorizedException, ServerNotInitializedException {
        final User currentUser = requireTicketedUser();
        final Review review = getReview(reviewId, currentUser);
        // The service returns an error message or null, and a message is thrown as
        // ServiceException before any links are built.
        final String errorMsg = new JiraLegacyService().createJiraTicket(review, project, userIds, getEngine().getSystemGlobals().getUrlExternal(false));
        if(errorMsg != null) {
            throw new ServiceException(errorMsg);
        }

        // One link per user ID, in the same order as the argument array.
        final String[] jiraTicketLinks = new String[userIds.length];
        for(int i = 0; i<userIds.length; i++) {
            int userId = userIds[i];
            // For each user, the Jira assignments for that user and review are looked up and the
            // first one's issue key is used for the link.
            List<JiraAssignment> assignments = review.getEngine().jiraAssignmentFind(1, userId, review.getId(), null, null, null);
            final JiraLegacyConfigJson jiraLegacyConfigJson = new JiraLegacyService().checkConfiguration(review.getEngine());
            // When the Jira configuration check returns null, that user's link is "".
            if(jiraLegacyConfigJson != null) {
                jiraTicketLinks[i] = jiraLegacyConfigJson.getJiraTicketLink(assignments.get(0).getIssueKey());
            }
            else {
                jiraTicketLinks[i] = "";
            }
        }
        return jiraTicketLinks;
    }

    @Override
    public Set<String> getGroupEmails(Set<String> GUIDs)
    {
        Set<String> emails = new HashSet<String>();
        // GUIDs with no matching group are skipped, and collecting into a set drops duplicate
        // emails from users in several groups.
        for(String guid : GUIDs) {
            GroupDescription group = getEngine().groupByGuid(guid);
            if(group!= null) {
                List<User> users = getEngine().usersByGroup(group);
                for(User user: users) {
                   emails.add(user.getEmail());
                }
            }
        }
        return emails;
    }

    @Override
    public Set<com.welvitro.ccollab.service.api.v7001.data.User> getGroupUsers(Set<String> GUIDs) {
        Set<com.welvitro.ccollab.service.api.v7001.data.User> users = new HashSet<>();
        for (String guid : GUIDs) {
            GroupDescription group = getEngine().groupByGuid(guid);
            if (group != null) {
                List<User> userGroups = getEngine().usersByGroup(group);
                // Each group member becomes an API user that carries only ID and email.
                for (User userGroup : userGroups) {
                    com.welvitro.ccollab.service.api.v7001.data.User user = new com.welvitro.ccollab.service.api.v7001.data.User();
                    user.setId(userGroup.getId());
                    user.setEmail(userGroup.getEmail());
                    users.add(user);
                }
            }
        }
        return users;
    }

    @Override
    public int createUserVersionAction(int versionId, int reviewId) throws ServiceRuntimeException {

        User actor = requireTicketedUser();
        // The action is recorded for the ticketed caller and saved before its ID is returned.
        UserVersionAction userVersionAction = getEngine().userVersionActionCreate(actor.getId(), reviewId, versionId);
        userVersionAction.save();

        return userVersionAction.getId();
    }
    //----------------------------------------------------------------------------------------------
    //endregion

    //region Helper methods
    //----------------------------------------------------------------------------------------------

    /** Determines user has assigned to a specific review and return an assignment
     *
     * @param review review object
     * @param user actor
     * @return assignment
     * @throws ServiceException if the user not found in the list of assignments
     */
    protected Assignment requireAssignment(Review review, User user) throws ServiceException {

        // Only user assignments are searched and the first one for this user is returned.
        for (Assignment assignment : review.getUserAssignments()) {
            if (user.equals(assignment.getUser())) {
                return assignment;
            }
        }

        throw new ServiceException("User '" + user.getDisplayName() + "' is not a participant in Review " +
                review.getId());
    }

    /**
     * Resolves a Conversation by ID if the argument is not null
     *
     * @param conversationId the ID of the Conversation to resolve
     *
     * @return the Conversation, else null
     */
    protected Conversation resolveConversation(Engine engine, Integer conversationId) {
        Conversation conversation=null;
        // A null ID means no conversation; otherwise the conversation is loaded by ID from the
        // given engine.
        if (conversationId != null) {
            conversation = engine.loadEngineObjectById(Conversation.class, conversationId);
        }

        return conversation;
    }

    /**
     * Looks for a review with the specified ID
     *
     * @param reviewID The ID of the review to look for
     *
     * @return The Review with that ID
     *
     * @throws ServiceException if the review can not be found
     */
    public Review getReview(int reviewID, User actor) throws ServiceException
    {
        // Most API methods reach their review through here, so the existence and content-access
        // checks are made in one place; any non-null reason is thrown.
        Review review = getEngine().loadEngineObjectById(Review.class,reviewID);
        if (review == null) {
            throw new ServiceException("Can not find review ID: "+ reviewID);
        }

        String reason = review.whyIsNotAllowedToAccessContent( actor );
        if (reason != null) {
            throw new ServiceException(reason);
        }

        return review;
    }

    /**
     * Looks for a comment with the specified ID
     *
     * @return The Comment with that ID
     *
     */
    private Comment getComment(User actor, int commentID)
    {
        Engine engine = actor.getEngine();
        // Uses the caller's engine rather than getEngine(), and only checks that the comment
        // exists.
        Comment comment = engine.loadEngineObjectById(Comment.class, commentID);

        if (comment == null)
        {
            throw new ServiceException("No such comment ID: " + commentID);
        }
        return comment;
    }

    /**
     * Looks for a comment with the specified ID.
     *
     * @return The Comment with that ID
     */
    private ProjectComment getProjectComment(User actor, int commentID)
    {
        Engine engine = actor.getEngine();
        // Same existence check as getComment, but for project comments.
        ProjectComment comment = engine.loadEngineObjectById(ProjectComment.class, commentID);

        if (comment == null)
        {
            throw new ServiceException("No such comment ID: " + commentID);
        }
        return comment;
    }

    private Defect getDefectForFix(int defectID, User actor) throws ServiceException
    {
        Defect defect = findDefect(defectID);

        // The defect's own review decides the fix permission, and a non-null reason becomes the
        // exception message.
        String reason = defect.getReview().whyIsNotAllowedToFixDefect(actor,defect);
        if (reason != null) {
            throw new ServiceException(reason);
        }

        return defect;
    }

    private Defect getDefectForModify( int defectID, User actor) throws ServiceException
    {
        Defect defect = findDefect(defectID);

        // Modify permission, used for update, external, not-external and reopen.
        String reason = defect.getReview().whyIsNotAllowedToModifyDefect(actor,defect);
        if (reason != null) {
            throw new ServiceException(reason);
        }

        return defect;
    }

    private Defect getDefectForReject(int defectID, User actor) throws ServiceException
    {
        Defect defect = findDefect(defectID);

        // Reject permission, asked of the defect's review.
        String reason = defect.getReview().whyIsNotAllowedToRejectDefect(actor, defect);
        if (reason != null) {
            throw new ServiceException(reason);
        }

        return defect;
    }

    private Defect getDefectForDelete(int defectID, User actor) throws ServiceException
    {
        Defect defect = findDefect(defectID);

        // Delete permission, asked of the defect's review.
        String reason =  defect.getReview().whyIsNotAllowedToDeleteDefect(actor, defect);
        if ( reason != null ) {
            throw new ServiceException(reason);
        }

        return defect;
    }

    /**
     * Finds a Defect with the specified ID
     *
     * @throws ServiceException if defectID can not be found
     */
    private Defect findDefect(int defectID)
    {
        // Every defect lookup comes through here, so the four permission helpers share one
        // not-found message.
        Defect defect = getEngine().loadEngineObjectById(Defect.class,defectID);

        if ( null == defect ) {
            throw new ServiceException("Can not find Defect with ID:"+defectID);
        }

        return defect;
    }
    /**
     *  Returns version when it exists in a specified review.
     *  Returns null if versionID is null.
     *
     * @param review review
     * @param versionID version id
     * @return return version if exists
     * @throws ServiceException throws if version does not exists i a specified review
     */
    private Version getVersion(Review review, Integer versionID){
        // A null ID means the caller named no version; any other ID must exist in the review.
        if (versionID == null) {
            return null;
        }

        return getVersionRequired(review, versionID);
    }

    /**
     * Returns mandatory version form a review
     *
     * @param review review
     * @param versionID version id
     * @return version
     *
     * @throws ServiceException if version is null
     */
    private Version getVersionRequired(Review review, int versionID) throws ServiceException{

        // Looked up within the review, so a version ID from another review is not found.
        Version version = review.getVersion(versionID);

        if (version != null) {
            return version;
        }

        throw new ServiceException("Version #"+versionID+ " not found in Review: "+ review.getDisplayText(true));
    }

    /**
     * Supplies the logged-in caller. checkLoginTicket treats a NotAuthorizedException from it as
     * not logged in.
     */
    protected abstract User requireTicketedUser();

    /**
     * Returns null when the password is accepted and a reason otherwise;
     * checkSignatureAuthentication relies on this.
     */
    protected abstract String checkPassword(String password);

    /**
     * The engine used for most lookups in this class; getComment and the comment-creating methods
     * use the caller's engine instead.
     */
    protected abstract Engine getEngine();
    //----------------------------------------------------------------------------------------------
    //endregion
}

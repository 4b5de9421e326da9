/*
 * Builds the client data model for one file of an unversioned review. One public constructor
 * serves the initial load and takes a starting locator and a promote flag; the other serves a
 * client update, carrying an update token with no locator and no promotion. Both delegate to a
 * private constructor. When promote is set, that constructor gives the base class the real version
 * of the current logical version instead of the requested version. build() collects the users who
 * wrote chat or defect-audit comments on valid versions, sorted by display name, and resolves the
 * initial locator, moving it to the latest version when promotion applies.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.common.base.Strings;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IUser;
import com.welvitro.ccollab.datamodel.client.Phase;
import com.welvitro.ccollab.datamodel.client.ReviewAccess;
import com.welvitro.ccollab.datamodel.client.impl.DMUser;
import com.welvitro.ccollab.datamodel.client.impl.ReviewFileServerDMFactory;
import com.welvitro.ccollab.datamodel.displaymodel.ChatThread;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalVersion;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @see ReviewFileServerDMFactory
 */
public class UnversionedReviewFileServerDMFactory extends ReviewFileServerDMFactory {
    private static final Log LOG = LogFactory.getLog(UnversionedReviewFileServerDMFactory.class);

    /**
     * Keeps the requested version even when promotion makes the base class work on the latest one.
     * getInitialLocator needs it to find threads and to map the locator forward.
     */
    private final Version initialVersion;
    private final ILocator initialLocator;

    public UnversionedReviewFileServerDMFactory(User currentUser, Review review, Version version, ILocator initialLocator, boolean promote, LogicalFileHistory history, String clientGuid, IDiffViewerOptions diffViewerOptions, DiffViewerDisplayMode diffViewerDisplayMode) {
        // This is an initial load, so the update token is null and isInitialLoad is true.
        this(currentUser, review, version, initialLocator, promote, history, clientGuid, null/*updateToken*/, diffViewerOptions, diffViewerDisplayMode, true);
    }
    
    /**
     * Create an update for a client
     *
     * @param updateToken       update token received from the client
     */
    public UnversionedReviewFileServerDMFactory(User currentUser, Review review, Version version, LogicalFileHistory history, String clientGuid, final String updateToken, IDiffViewerOptions diffViewerOptions, DiffViewerDisplayMode diffViewerDisplayMode) {
        this(currentUser, review, version, null/*initialLocator*/, false, history, clientGuid, updateToken, diffViewerOptions, diffViewerDisplayMode, true);
        // The assert only has an effect when assertions are enabled, and it runs after
        // construction has finished.
        assert(updateToken != null);
    }


    private UnversionedReviewFileServerDMFactory(User currentUser, Review review, Version version, ILocator initialLocator, boolean promote, LogicalFileHistory history, String clientGuid, final String updateToken, IDiffViewerOptions diffViewerOptions, DiffViewerDisplayMode diffViewerDisplayMode, boolean isInitialLoad) {
        // For example, with promote set and a request for an older version, the base class
        // receives history.getCurrent().getRealVersion() instead.
        super(currentUser, review, promote ? history.getCurrent().getRealVersion() : version, history, clientGuid, review.getEngine().getServerBuild(), updateToken, diffViewerOptions, diffViewerDisplayMode, isInitialLoad);

        this.initialVersion = version;
        this.initialLocator = initialLocator;
        // getInitialLocator reads this flag back through isPromote.
        setPromote(promote);
    }

    @Override
    protected DMUnversionedContributor newContributor(User user) {
        // Strings.emptyToNull turns an empty email into null before it is passed on.
        return new DMUnversionedContributor(getContributorInitData(user), Strings.emptyToNull(user.getEmail()));
    }

    private ILocator getInitialLocator() {
        ILocator initialLocator;
        // Promotion needs both a stored locator and the promote flag. Otherwise the stored
        // locator, which may be null, is returned unchanged.
        if (this.initialLocator != null && isPromote()) {
            LogicalVersion latestVersion = history.getCurrent();

            // When a chat thread already exists at the requested version and locator, the first
            // such thread's locator for the latest version's id is used.
            final ChatThread convo = SmartBearUtils.getFirstObject(threads.getThreads(initialVersion, this.initialLocator));
            if (convo != null) {
                initialLocator = convo.getAllLocators().get(latestVersion.getId());
            } else {
                // try to map to the latest version
                ILocator promotedLocator = null;
                try {
                    // With no thread to follow, the locator is mapped from the requested version's
                    // logical version to the latest one. An IOException falls back to the original
                    // locator, and the finally block clears the thread factory's cache in every
                    // case.
                    promotedLocator = threadFactory.mapLocator(null, this.initialLocator, history.getLogicalVersion(initialVersion), latestVersion);
                } catch (final IOException e) {
                    LOG.debug("Unable to promote locator " + this.initialLocator, e);
                    //just use original locator in this case
                    promotedLocator = this.initialLocator;
                } finally {
                    // regardless of result, clear our cache
                    threadFactory.clearCache();
                }
                
                initialLocator = promotedLocator;
            }
        } else {
            initialLocator = this.initialLocator;
        }
        return initialLocator;
    }

    @Override
    public DMUnversionedReviewFile build() {
        Phase phase = review.getPhase();
        ReviewAccess reviewAccess = review.getReviewAccess();
        Set<User> usersCreatedComments = getCommentAndDefectAuthors();
        List<IUser> users = new ArrayList<>();
        for (User user : usersCreatedComments) {
            DMUser dmUser = new DMUser(new DMUser.InitData(user.getId(), user.getDisplayName()));
            users.add(dmUser);
        }
        // String.compareTo makes the order case-sensitive, so "Zed" comes before "amy". A null
        // display name causes a NullPointerException.
        Collections.sort(users, new Comparator<IUser>() {
            @Override
            public int compare(final IUser o1, final IUser o2) {
                return o1.getDisplayName().compareTo(o2.getDisplayName());
            }
        });

        final ILocator initialLocator = getInitialLocator();
        // The locator is resolved only once the author list is complete.
        return new DMUnversionedReviewFile(getInitData(true), phase, reviewAccess, users, initialLocator);
    }

    private Set<User> getCommentAndDefectAuthors() {
        // Only valid logical versions that are backed by a real version count. Their logical ids
        // form the filter used below.
        List<Integer> versionIds = history.getLogicalVersionsValid().stream().filter(logicalVersion -> logicalVersion.getRealVersion() != null)
                .map(LogicalVersion::getId).collect(Collectors.toList());

        // A comment is kept when its version id is in that list, it has a creator, and its type is
        // user-chat-driven or a defect audit. versionIds is a List, so each contains check is a
        // linear scan.
        List<Comment> comments = review.getComments().stream().filter(comment -> versionIds.contains(comment.getVersionId())
                && comment.getCreator() != null && ((CommentType.isUserChatDriven(comment.getType())) || CommentType.isDefectAudit(comment.getType())))
                .collect(Collectors.toList());

        // Collecting into a Set removes duplicates, so a user with several comments appears once.
        return comments.stream().map(Comment::getCreator).collect(Collectors.toSet());
    }
}

/*
 * Commits the local changes of a pre-commit review to source control and then dismisses the
 * review's commit to-do. executeJson fetches the review and its changelists. buildCommitDataJson
 * filters them and splits them into atomic changelists, for SCMs in
 * SCMS_WITH_COMMITTABLE_ATOMIC_CHANGELISTS, and plain file lists grouped by client configuration.
 * commitReviewContents commits the atomic changes first and the grouped files second. CommitData
 * carries both groups plus the review title used for a default comment, and with dismissOnly set
 * only the to-do dismissal runs.
 */
package com.welvitro.ccollab.client.commands;

import com.google.common.base.Strings;
import com.welvitro.CollabClientRuntimeException;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.IAskUser;
import com.welvitro.beans.IScmOptions;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractExistingReviewCommand;
import com.welvitro.ccollab.client.commands.argrefs.IReviewSuggestor;
import com.welvitro.ccollab.client.commands.argrefs.ReviewSuggestorFactory;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.ReviewPhase;
import com.welvitro.collaborator.json.interfaces.review.materials.ReviewChangelist;
import com.welvitro.collaborator.json.interfaces.review.materials.ReviewVersion;
import com.welvitro.collaborator.json.interfaces.review.response.ReviewInfo;
import com.welvitro.scm.IScmChangeWithCommitSupport;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmClientConfigurationWithCommitSupport;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.clearcase.ClearCaseSystem;
import com.welvitro.scm.impl.concurrentvs.CvsSystem;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.scm.impl.subversion.SubversionSystem;
import com.welvitro.scm.impl.tfs.TfsSystem;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandCommit extends AbstractExistingReviewCommand
{
    /**
     * Changelists from these SCMs are committed as a whole through getScmAtomicChangelist.
     * Changelists from the other supported SCMs are committed file by file.
     */
    private static final List<IScmSystem> SCMS_WITH_COMMITTABLE_ATOMIC_CHANGELISTS = Arrays.asList( PerforceSystem.INSTANCE );
    private static final List<IScmSystem> SCMS_WITH_COMMIT_FILE_SUPPORT = Arrays.asList( SubversionSystem.INSTANCE, TfsSystem.INSTANCE, ClearCaseSystem.INSTANCE, CvsSystem.INSTANCE );
    /**
     * Must stay below the two lists above: static fields initialize in textual order, and the
     * helper would otherwise call addAll on null lists. The result is unmodifiable.
     */
    private static final List<IScmSystem> SCMS_WITH_COMMIT_SUPPORT = getScmsWithCommitSupport();

    private static List<IScmSystem> getScmsWithCommitSupport()
    {
        List<IScmSystem> scmsWithCommit = new ArrayList<IScmSystem>();
        scmsWithCommit.addAll( SCMS_WITH_COMMITTABLE_ATOMIC_CHANGELISTS );
        scmsWithCommit.addAll( SCMS_WITH_COMMIT_FILE_SUPPORT );
        return Collections.unmodifiableList( scmsWithCommit );
    }

    @Override
    protected IReviewSuggestor getReviewSuggestor()
    {
        return ReviewSuggestorFactory.createCommitReviewSuggestor(this);
    }

    /**
     * Declared after SCMS_WITH_COMMIT_SUPPORT so the list passed here is already built.
     */
    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
        CommandCommit.class,
        "commit",
        "Commit changes in the review",
        "Commit the changes from a pre-commit review to sourcecontrol. Be sure to include a relevant comment.",
        SCMS_WITH_COMMIT_SUPPORT,
        false
    );

    /**
     * Stays null unless set by option. Null makes promptForCommentIfNecessary ask the user, while
     * an empty string skips the prompt.
     */
    private String comment = null;

    @ValidateBean.Optional
    @ValidateBean.Description("Comment for reviewed changes")
    public void setComment( String comment )
    {
        this.comment = comment;
    }

    public String getComment()
    {
        return comment;
    }

    @ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.FLAG)
    @ValidateBean.Optional
    @ValidateBean.Description( "Ignore potential problems" )
    public void setForce(Boolean force)
    {
        this.force = force;
    }

    public Boolean isForce()
    {
        return force;
    }

    /**
     * When true, incomplete reviews may be committed, forced is passed to each atomic commit, and
     * a missing to-do goes unreported unless dismissOnly is also set.
     */
    private Boolean force = Boolean.FALSE;

    @ValidateBean.BooleanStyle(ValidateBean.BooleanStyleType.FLAG)
    @ValidateBean.Optional
    @ValidateBean.Description("Just dismiss the Action Item")
    public void setDismissOnly(Boolean dismissOnly) {
        this.dismissOnly = dismissOnly;
    }

    public Boolean isDismissOnly() { return dismissOnly; }

    private Boolean dismissOnly = Boolean.FALSE;

    public void dismissCommitTodoJson( Integer reviewId ) throws CollabClientException {
        CollaboratorJsonApi jsonApi = createJsonApi();
        jsonApi.userApi().dismissCommitTodo(reviewId);
    }

    @Override
    protected int executeJson( Integer reviewId, IProgressMonitor monitor) throws CollabClientException
    {
        // With dismissOnly set, nothing is committed and control goes straight to the to-do
        // dismissal.
        if (!dismissOnly)
        {
            // Of the 100 units, 20 go to building the commit data and 80 to committing.
            monitor.beginTask( "Commit Review Materials", 100 );

            CollaboratorJsonApi jsonApiFindReview = createJsonApi();
            ReviewInfo reviewInfo = jsonApiFindReview.reviewApi().utilitiesApi().findReviewById(reviewId);

            CollaboratorJsonApi jsonApiVersions = createJsonApi();
            List<ReviewChangelist> reviewChangelists = jsonApiVersions.reviewApi().reviewMaterialsApi().getVersions(reviewId);

            CommitData commitData = buildCommitDataJson( getScmOptions(), getAskUser(), reviewInfo, reviewChangelists, isForce(),
                    new SubProgressMonitor(monitor, 20));
            // buildCommitDataJson already throws when no changelist is local, but local
            // changelists can still all be filtered out later, for example when they were uploaded
            // from another machine, leaving both groups empty.
            if( commitData.groupedFiles.size() + commitData.atomicChanges.size() == 0 )
                throw new CollabClientInvalidInputException( "None of the code associated with this review requires checkin" );
            // The prompt comes after the commit data is built so the default comment can list what
            // will be committed.
            promptForCommentIfNecessary( commitData );
            commitReviewContents( commitData, comment, new SubProgressMonitor( monitor, 80 ), isForce() );
        }

        try
        {
            // Reached after a successful commit or directly in dismiss-only mode. A failed commit
            // throws before this point, so the to-do is left in place.
            dismissCommitTodoJson(reviewId);
            monitor.subTask("Review #" + reviewId + " commit to-do dismissed automatically.");
        } catch (CollabClientException e)
        {
            // A message containing CommitTodoNotFound is reported unless force is on without
            // dismissOnly. Every other CollabClientException from the dismissal is caught here and
            // produces no message.
            if (e.getMessage().contains("CommitTodoNotFound")) {
                if (dismissOnly || !isForce())
                    monitor.subTask("Review #" + reviewId + " does not have a commit to-do to dismiss.");
            }
        }

        return reviewId;
    }

    public static void commitReviewContents( CommitData commitData, String comment, IProgressMonitor monitor ) throws CollabClientException
    {
        // This overload always passes true as forced to the atomic commits.
        commitReviewContents( commitData, comment, monitor, true );
    }

    public static void commitReviewContents( CommitData commitData, String comment, IProgressMonitor monitor, Boolean forced ) throws CollabClientException
    {
        // Splits the 80 units between atomic changes and file groups in proportion to their
        // counts, always giving the atomic part between 1 and 78. For example, 2 atomic changes
        // and 3 file groups give 1 + 78*2/6 = 27, leaving 53 for the file lists.
        int atomicChangeWork = 1 + (78 * commitData.atomicChanges.size() / (1 + commitData.groupedFiles.size() + commitData.atomicChanges.size()));

        monitor.beginTask( "Committing Files", 80 );
        // Atomic changelists are committed before file lists, and only the atomic commits receive
        // the forced flag.
        commitAtomicChanges( commitData.atomicChanges, new SubProgressMonitor( monitor, atomicChangeWork ),
            comment, forced);
        commitFileLists( commitData.groupedFiles, new SubProgressMonitor( monitor, 80-atomicChangeWork ),
            comment);
        monitor.done();
    }

    private void promptForCommentIfNecessary( CommitData commitData ) throws CollabClientException
    {
        // Prompts only when no comment option was given. A null answer from the prompt becomes an
        // empty comment.
        if( comment == null  )
        {
            String defaultComment = commitData.calculateDefaultComment();
            comment = StringUtils.defaultString( getClient().askUserMultiLine( "Enter a commit comment", defaultComment ));
        }
    }

    public static CommitData buildCommitDataJson( IScmOptions options, IAskUser askUser, ReviewInfo reviewInfo, List<ReviewChangelist> reviewChangelists,
                                                  boolean force, IProgressMonitor monitor ) throws CollabClientException
    {
        monitor.beginTask( "Create lists of items to commit", 3 );

        // The phase check comes first, so an incomplete review fails before any changelist is
        // looked at unless force is set.
        if (reviewInfo.getReviewPhase() != ReviewPhase.COMPLETED && !force)
            throw new CollabClientInvalidInputException( "Cannot commit changes from an incomplete review (specify '--force' to override)" );

        // Determine if any of the changelists require commit
        boolean requiresCommit = false;
        // One local changelist is enough to go on. If every changelist is already committed, the
        // command stops here.
        for (ReviewChangelist changelist : reviewChangelists) {
            if (changelist.getCommitInfo().isLocal()) {
                requiresCommit = true;
                break;
            }
        }
        if( !requiresCommit )
            throw new CollabClientInvalidInputException( "None of the code associated with this review requires checkin" );

        List<IScmChangeWithCommitSupport> atomicChanges = new ArrayList<IScmChangeWithCommitSupport>();
        // The three units of this task go to validation, atomic sorting and file grouping, one
        // each.
        List<ReviewChangelist> validatedChanges = getValidatedReviewContents(reviewChangelists, new SubProgressMonitor( monitor, 1 ));

        IProgressMonitor loopMon = new SubProgressMonitor( monitor, 1 );
        loopMon.beginTask( "Sort changes for commit", validatedChanges.size() );
        // An explicit iterator lets atomic changelists be removed while looping, so
        // validatedChanges ends up holding only the changes to commit file by file.
        for( Iterator<ReviewChangelist> iter = validatedChanges.iterator(); iter.hasNext(); )
        {
            ReviewChangelist change = iter.next();
            IScmChangeWithCommitSupport atomicChange = getScmAtomicChangelist(options, askUser, change, new SubProgressMonitor( loopMon, 1) );
            if( atomicChange != null ) {
                atomicChanges.add(atomicChange);
                iter.remove();
            }
        }
        loopMon.done();

        // Only changelists that passed validation and were not taken as atomic reach file
        // grouping.
        Map<IScmClientConfiguration, List<File>> groupedFiles = getCommitFilesJson(options, askUser, validatedChanges, new SubProgressMonitor( monitor, 1) );
        monitor.done();

        return new CommitData( groupedFiles, atomicChanges, reviewInfo );
    }

    /*
     * Iterate through reviewVersions, put all called out files into a
     * list, grouped by client configuration
     */
    private static Map<IScmClientConfiguration, List<File>> getCommitFilesJson( IScmOptions options, IAskUser askUser, List<ReviewChangelist> changes, IProgressMonitor monitor ) throws CollabClientException
    {
        // Keys are client configurations, so files under the same configuration share one commit
        // call. Grouping follows the keys' equals and hashCode.
        Map<IScmClientConfiguration, List<File>> groupedFiles = new HashMap<IScmClientConfiguration, List<File>>();
        monitor.beginTask( "Adding files in changelists to commit list", changes.size() );

        for (ReviewChangelist change : changes) {
            List<ReviewVersion> versions = change.getVersions();
            IProgressMonitor versionsMon = new SubProgressMonitor(monitor, 1);
            versionsMon.beginTask("Adding files in changelist to commit list", versions.size());
            for (ReviewVersion version : versions) {
                // The SCM comes from the changelist's token, so it is the same for every version
                // in that changelist.
                IScmSystem scmSystem = ScmUtils.getScmSystemFromCode(change.getScmToken());
                // Versions without a local path have no file to commit and add nothing to the map.
                if (Strings.isNullOrEmpty(version.getLocalPath()))
                    continue; // Skip this file

                File localFile = new File(version.getLocalPath());

                // Resolves the client configuration for this local file from the given options,
                // askUser and SCM.
                IScmClientConfiguration clientConf = ScmUtils.requireScm(localFile, options, askUser, new SubProgressMonitor(versionsMon, 1), scmSystem);

                if (!groupedFiles.containsKey(clientConf))
                    groupedFiles.put(clientConf, new ArrayList<File>());
                groupedFiles.get(clientConf).add(localFile);
            }
            versionsMon.done();
        }
        monitor.done();
        return groupedFiles;
    }

    /*
     * This method will return a list whose items are the review
     * contents that are valid for commit.
     */
    private static List<ReviewChangelist> getValidatedReviewContents( List<ReviewChangelist> reviewChangelists, IProgressMonitor monitor )
    {
        List<ReviewChangelist> validated = new ArrayList<ReviewChangelist>();
        monitor.beginTask( "Getting review contents valid for commit", reviewChangelists.size() );

        for (ReviewChangelist changelist : reviewChangelists) {
            String whyChangeInvalid = whyReviewChangelistInvalidForCommit(changelist);
            // A non-blank reason skips the whole changelist and is reported as a subtask.
            if (StringUtils.isNotBlank(whyChangeInvalid))
                monitor.subTask("Changelist " + changelist.getId() + " skipped because: " + whyChangeInvalid);
            else {
                boolean validVersions = true;
                // Every version is checked, and the first version with a reason drops the entire
                // changelist.
                for (ReviewVersion v : changelist.getVersions()) {
                    String whyVersionInvalid = whyReviewVersionInvalidForCommit(v);
                    if (StringUtils.isNotBlank(whyVersionInvalid)) {
                        monitor.subTask("Changelist " + changelist.getId() + " skipped because of file '" + v.getScmPath() + "': " + whyVersionInvalid);
                        validVersions = false;
                        break;
                    }
                }
                if (validVersions)
                    validated.add(changelist);
                monitor.worked(1);
            }
        }

        monitor.done();

        return validated;
    }

    /**
     * @param change the review object representing the atomic changeslist in question
     * @param monitor to track progress
     * @return an atomic changelist object or null if <code>change</code> does
     *        not represent an atomic changelist or value for this operation.
     */
    private static IScmChangeWithCommitSupport getScmAtomicChangelist( IScmOptions options, IAskUser askUser, ReviewChangelist change, SubProgressMonitor monitor ) throws CollabClientException
    {
        IScmSystem scmSystem = ScmUtils.getScmSystemFromCode(change.getScmToken());
        if( scmSystem == null )
            throw new CollabClientException( "Changelist belongs to no SCM." );

        // Null means the change is handled file by file. This is the result for SCMs outside the
        // atomic list, already committed changes and changes without an SCM id.
        if( !SCMS_WITH_COMMITTABLE_ATOMIC_CHANGELISTS.contains( scmSystem ) )
            return null;

        if (!change.getCommitInfo().isLocal())  // Change already committed
            return null;

        if( StringUtils.isBlank( change.getCommitInfo().getScmId() ) )
            return null;

        // 30 units go to finding the client configuration and 70 to loading the changelist by its
        // SCM id.
        monitor.beginTask( "Loading atomic changelist", 100 );
        IScmClientConfiguration clientConfig = ScmUtils.requireScm(scmSystem, options, askUser, new SubProgressMonitor(monitor, 30));
        IScmChangelist atomicChange = clientConfig.getChangelist(change.getCommitInfo().getScmId(), new SubProgressMonitor(monitor, 70));
        monitor.done();
        // A local changelist that the SCM cannot find is an error, not a skip.
        if( atomicChange == null )
            throw new CollabClientException("Could not find " + scmSystem.getLocalAtomicChangelistsText() + " '"
                    + change.getCommitInfo().getScmId() + "', perhaps has already been committed", null);
        // Only changes implementing IScmChangeWithCommitSupport can be committed. Any other type
        // means the SCM list and the implementation disagree.
        if( atomicChange instanceof IScmChangeWithCommitSupport )
            return (IScmChangeWithCommitSupport) atomicChange;
        else
            throw new CollabClientRuntimeException( scmSystem.getName() + " is listed as having commitable atomic changelists, but operation is unsupported." );
    }

    private static String whyReviewChangelistInvalidForCommit( ReviewChangelist changelist )
    {
        // Checks run in order and the first reason wins. For example, a committed changelist from
        // another machine reports only "is already committed".
        if (!changelist.getCommitInfo().isLocal()) // Already committed
            return "is already committed";

        // Only changelists whose host GUID equals this client's GUID can be committed.
        if( !ConfigUtils.getClientGuid().equals( changelist.getCommitInfo().getHostGuid() ) )
            return "was uploaded from a different machine.";
        if( !SCMS_WITH_COMMIT_SUPPORT.contains( ScmUtils.getScmSystemFromCode(changelist.getScmToken()) ))
            return "does not belong to a SCM with implemented commit support";
        return null;
    }

    private static String whyReviewVersionInvalidForCommit( ReviewVersion version )
    {
        // Always returns null, so no single version blocks its changelist.
        return null;
    }

    private static void commitFileLists( Map<IScmClientConfiguration, List<File>> groupedFiles, IProgressMonitor monitor,
                                         String comment) throws CollabClientException
    {
        // Each configuration group gets 100 units.
        monitor.beginTask( "Commit lists of files", groupedFiles.size()*100 );
        for( Map.Entry<IScmClientConfiguration, List<File>> entry : groupedFiles.entrySet() )
        {
            IScmClientConfiguration clientConf = entry.getKey();
            List<File> files = entry.getValue();
            // A configuration without commit support throws and stops the remaining groups. Groups
            // committed before it stay committed.
            if( clientConf instanceof IScmClientConfigurationWithCommitSupport )
            {
                ((IScmClientConfigurationWithCommitSupport)clientConf).commit( files, comment,
                    new SubProgressMonitor( monitor, 100 ));
                monitor.subTask( "Committed " + files.size() + " files to " + clientConf.getScmSystem().getName() + ".");
            } else
                throw new CollabClientException( "Configuration not supported for commit operation" );
        }
        monitor.done();
    }

    private static void commitAtomicChanges( List<IScmChangeWithCommitSupport> atomicChanges, IProgressMonitor monitor,
                                             String comment, Boolean forced) throws CollabClientException
    {
        monitor.beginTask( "Commit atomic changelists", atomicChanges.size()*100 );
        for( IScmChangeWithCommitSupport atomicChange : atomicChanges )
        {
            IScmSystem scmSystem = atomicChange.getClientConfiguration().getScmSystem();
            // The forced flag is handed to the SCM change itself.
            atomicChange.commit( comment, new SubProgressMonitor( monitor, 100 ), forced );
            monitor.subTask( scmSystem.formatChangelist(atomicChange.getId()) + " has been committed to " + scmSystem.getName() );
        }
        monitor.done();
    }

    @Override
    public void validate() throws ValidateBean.ValidationException
    {
        super.validate();
    }

    /**
     * Holds the two commit groups produced by buildCommitDataJson, plus the review title for the
     * default comment.
     */
    public static class CommitData
    {
        private final Map<IScmClientConfiguration, List<File>> groupedFiles;
        private final List<IScmChangeWithCommitSupport> atomicChanges;
        private final String reviewDisplayText;

        /**
         * Builds multi-line text with the review title, one line per atomic changelist, one line
         * per SCM file group with its file count, and a fallback line when both groups are empty.
         * For example, one atomic change plus one group of 4 files gives the title, the formatted
         * change and "<scm name> - 4 files.".
         */
        public String calculateDefaultComment()
        {
            StringWriter defaultCommentWriter = new StringWriter();
            PrintWriter writer = new PrintWriter( defaultCommentWriter );

            writer.println(reviewDisplayText);

            // The raw cast lets the atomic changes be read as IScmChangelist to get their
            // configuration and id.
            for( IScmChangelist atomicChange : (List<IScmChangelist>) (List) atomicChanges )
            {
                IScmSystem scmSystem = atomicChange.getClientConfiguration().getScmSystem();
                writer.println(scmSystem.formatChangelist(atomicChange.getId()));
            }

            for( Map.Entry<IScmClientConfiguration, List<File>> entry : groupedFiles.entrySet() )
            {
                IScmSystem scmSystem = entry.getKey().getScmSystem();
                List<File> files = entry.getValue();

                writer.println(scmSystem.getName() + " - " + files.size() + " files." );
            }

            if( (atomicChanges.size() + groupedFiles.size()) == 0 )
                writer.println( "None of the files in this review appear to require commit." );

            return defaultCommentWriter.toString();
        }

        /**
         * Private, so only buildCommitDataJson creates instances. The lists are stored as given,
         * and only the title is kept from the review.
         */
        private CommitData(Map<IScmClientConfiguration, List<File>> groupedFiles, List<IScmChangeWithCommitSupport> atomicChanges, ReviewInfo reviewInfo )
        {
            this.groupedFiles = groupedFiles;
            this.atomicChanges = atomicChanges;
            this.reviewDisplayText = reviewInfo.getTitle();
        }
    }
}

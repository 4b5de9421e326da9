/*
 * Implements the "addchanges" command. It scans the given files and directories for locally
 * modified checkouts and groups them by SCM client configuration. For each group, the user chooses
 * the files, and those files become one changeset. executeJson builds an anonymous Processor that
 * captures a single AddFilesRequest, the list of temporary zip files and a holder for the
 * resulting review id. doExecute then drives that Processor in a fixed order: validate,
 * getCurrentFiles, addChangeset once per non-empty group, and finally finish, which uploads
 * everything in one call. getRevertedFiles is a standalone static helper that works out which
 * previously modified files under a directory are no longer modified.
 */
package com.welvitro.ccollab.client.commands;

import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.client.commands.argrefs.ILocalCheckoutsRef;
import com.welvitro.ccollab.datamodel.DataModelUtils;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.ccollab.datamodel.Scm.ChangesetParameters;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.progress.IteratorWithProgress;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.impl.accurev.AccuRevSystem;
import com.welvitro.scm.impl.clearcase.ClearCaseLocalCheckout;
import com.welvitro.scm.impl.clearcase.ClearCaseSystem;
import com.welvitro.scm.impl.concurrentvs.CvsSystem;
import com.welvitro.scm.impl.git.GitSystem;
import com.welvitro.scm.impl.mercurial.MercurialSystem;
import com.welvitro.scm.impl.mks.MksSystem;
import com.welvitro.scm.impl.none.NoneSystem;
import com.welvitro.scm.impl.subversion.SubversionSystem;
import com.welvitro.scm.impl.tfs.TfsPendingChange;
import com.welvitro.scm.impl.tfs.TfsSystem;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ObjectUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandAddChanges extends AbstractCreateReviewCommand implements ICommandAddChanges {

    /**
     * Fixed, unmodifiable list of SCMs offered as recommendations for this command.
     */
    public static final List<IScmSystem> VALID_SCMS = Collections.unmodifiableList(Arrays
            .asList(AccuRevSystem.INSTANCE, ClearCaseSystem.INSTANCE, CvsSystem.INSTANCE,
                    GitSystem.INSTANCE, MercurialSystem.INSTANCE, SubversionSystem.INSTANCE,
                    TfsSystem.INSTANCE, MksSystem.INSTANCE, NoneSystem.INSTANCE));

    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(
            CommandAddChanges.class, "addchanges",
            "attaches locally-modified files to a review") {

        @Override
        public Collection<IScmSystem> getRecommendedScms() {
            return VALID_SCMS;
        }

        @Override
        public String getLongDescription(IScmSystem scmSystem) {
            String scmName;
            // A null SCM gets the generic name "an SCM" in the help text.
            if (scmSystem != null) {
                scmName = scmSystem.getName();
            } else {
                scmName = "an SCM";
            }

            String help =
                    "Uploads locally modified files controlled by "
                            + scmName
                            + " to the "
                            + Product.current.getProductName()
                            + " server.\n"
                            + "\n"
                            + "The first argument is the review specifier, then any number of files or directories can be given.  "
                            + "Files are selected as-is; directories are scanned recursively for locally-modified files, which might include "
                            + "edits, additions, deletions, branches, integrations, moves, copies, and so on.\n"
                            + "\n"
                            + "After the scan is complete, a file list is presented in a graphical editor so you can review the files about to be "
                            + "uploaded and make any corrections you wish.\n"
                            + "\n"
                            + "For example, to create a new review and add all changes in the current directory and below, plus the file foo.txt, you would use:\n"
                            + "\tccollab addchanges new . foo.txt\n"
                            + "\n"
                            + "To upload modified files from the current working directory and all subdirectories to review 123:\n"
                            + "\n"
                            + "\tccollab addchanges 123 .\n"
                            + "\n"
                            + "To upload file foo.txt and modified files from c:\\dev\\project into a brand new review:\n"
                            + "\n"
                            + "\tccollab addchanges new foo.txt c:\\dev\\project\n";

            // The --diffbranch section is added only for ClearCase, which matches createChangeset
            // applying the branch only to ClearCase checkouts.
            if (ClearCaseSystem.INSTANCE.equals(scmSystem)) {
                help +=
                        "\nThe '--diffbranch' option allows local changes to be uploaded with a predecessor version in another branch as the previous version.\n"
                                + "\n"
                                + "For example, to create a new review and add all changes in the current directory and below, and compare them to the predecessor versions in the \\main branch, you would use:\n"
                                + "\n"
                                + "\tccollab addchanges --diffbranch main new .\n"
                                + "\n"
                                + "You can also use the special branch name 'pre' to refer to the predecessor branch.  For example, to add the local changes to "
                                + "hello.c compared to the most recent predecessor version in the previous branch to review 45, you would use:\n"
                                + "\n" + "\tccollab addchanges --diffbranch pre 45 hello.c\n";
            }

            return help;
        }
    };

    /**
     * Must be set before execution; doExecute reads fileSpecs.length and iterates the array
     * directly.
     */
    private ILocalCheckoutsRef[] fileSpecs;

    @Override
    @Command.Argument
    @ValidateBean.Ordering(2)
    @ValidateBean.Description("Local files or directories to scan for modified files")
    @ValidateBean.Token("file-spec")
    public void setFileSpecs(ILocalCheckoutsRef[] fileSpecs) {
        this.fileSpecs = fileSpecs;
    }

    @Override
    public ILocalCheckoutsRef[] getFileSpecs() {
        return this.fileSpecs;
    }

    @Override
    @ValidateBean.Optional
    @ValidateBean.Description("Comment used to upload files (default is \"Local changes\")")
    public void setUploadComment(String uploadComment) {
        this.uploadComment = uploadComment;
    }

    @Override
    public String getUploadComment() {
        // Only null is replaced by "Local changes"; an empty comment set by the user is kept as
        // is.
        return ObjectUtils.defaultIfNull(this.uploadComment, "Local changes");
    }

    private String uploadComment = null;

    @Override
    @ValidateBean.Token("diffbranch")
    @ValidateBean.Optional
    @ValidateBean.Description("(ClearCase only) specify either branch-name or \"predecessor\" to determine the earlier version for upload")
    public void setDiffBranch(String diffBranch) {
        this.diffBranchName = diffBranch;
    }

    @Override
    public String getDiffBranch() {
        return this.diffBranchName;
    }

    /**
     * Null means no diff branch, and the normal previous version is used for every checkout.
     */
    private String diffBranchName = null;

    @Override
    protected int executeJson(final Integer reviewId, IProgressMonitor monitor)
            throws CollabClientException {
        // Kept in step with request.getChangelists(): each addChangeset call appends one
        // descriptor and its zip file together, so both lists have the same length and order.
        final List<File> attacedFiles = new ArrayList<File>();
        final AddFilesRequest request = JsonUtils.create(AddFilesRequest.class);
        request.setReviewId(reviewId);
        request.setChangelists(new ArrayList<ChangelistDescriptor>());
        // Set only inside finish. doExecute either reaches finish or throws, so response.get() is
        // only reached after a value has been stored.
        final ClosureReturn<Integer> response = new ClosureReturn<Integer>();

        Processor processor = new Processor() {

            // Nothing to validate here, although doExecute still gives this step 15 of its 100
            // progress units.
            @Override
            public void validate(IProgressMonitor monitor) throws CollabClientException {}

            @Override
            public List<File> getCurrentFiles() throws CollabClientException {
                // When reviewId is null there is no existing review, so no files are treated as
                // already attached.
                if (reviewId == null) {
                    return Collections.emptyList();
                }

                CollaboratorJsonApi jsonApi = createJsonApi();
                // Asks the server for the local paths already in the review for this client GUID.
                // The resulting Files are handed to each file spec's getCheckouts call.
                final List<String> filePaths =
                        jsonApi.reviewApi().reviewMaterialsApi()
                                .getLocalFiles(reviewId, ConfigUtils.getClientGuid());
                return DataModelUtils.getReviewLocalPaths(filePaths);
            }

            @Override
            public void addChangeset(ChangesetParameters params, Set<IScmLocalCheckout> checkouts,
                    IProgressMonitor monitor) throws CollabClientException {
                // doExecute calls this once per group of checkouts keyed by client configuration
                // and skips empty groups. The first checkout therefore exists and stands for the
                // configuration of the whole set.
                IScmLocalCheckout checkout = SmartBearUtils.getFirstObject(checkouts);
                try {
                    // One temporary zip per changeset. Scm.buildChangeset writes into it, and the
                    // file is kept in attacedFiles for the final upload.
                    File targetZipFile = PathUtils.createTempFile("store-", ".zip");
                    IScmClientConfiguration config = checkout.getClientConfiguration();
                    IScmSystem system = config.getScmSystem();
                    IScmConnectionParameters connectionParams =
                            config.getServerConfiguration(checkout, null, null);
                    ChangelistDescriptor changelist =
                            Scm.buildChangeset(getRestrictedFilePattern(), null, params, system,
                                    connectionParams, targetZipFile, monitor);
                    request.getChangelists().add(changelist);
                    attacedFiles.add(targetZipFile);
                } catch (IOException e) {
                    // I/O failures while creating or filling the zip are rethrown as
                    // CollabClientException, which ends the whole command.
                    throw new CollabClientException(e);
                }
            }

            @Override
            public void finish(IProgressMonitor monitor) throws CollabClientException {
                monitor.subTask("Uploading files...");
                CollaboratorJsonApi jsonApi = createJsonApi();
                // All changesets go to the server in one request together with all zip files. The
                // id returned by addFiles, not the incoming reviewId, is the one stored and
                // reported.
                int reviewId = jsonApi.reviewApi().reviewMaterialsApi().addFiles(request, attacedFiles);
                response.set(reviewId);
                monitor.subTask("Local changes successfully attached to review " + reviewId);
            }
        };

        doExecute(processor, monitor);
        return response.get();
    }

    /**
     * Strategy for the upload steps. doExecute calls validate, then getCurrentFiles, then
     * addChangeset for each group that still has selected files, then finish only if at least one
     * group was added.
     */
    private interface Processor {

        void validate(IProgressMonitor monitor) throws CollabClientException;

        List<File> getCurrentFiles() throws CollabClientException;

        void addChangeset(ChangesetParameters params, Set<IScmLocalCheckout> checkouts,
                IProgressMonitor monitor) throws CollabClientException;

        void finish(IProgressMonitor monitor) throws CollabClientException;
    }

    private void doExecute(Processor processor, IProgressMonitor monitor)
            throws CollabClientException {
        // The 100 units are split as 15 for validation, 20 for loading checkouts and 65 for the
        // per-configuration loop. The loop also calls worked(5) after each group.
        monitor.subTask("Attaching changelist to review");
        monitor.beginTask("Attaching Changelist to Review", 100);

        processor.validate(new SubProgressMonitor(monitor, 15));
        checkAbort(monitor);

        // Get the current add file set
        final List<File> currentFiles = processor.getCurrentFiles();

        // Load all checkouts
        Map<IScmClientConfiguration, Set<IScmLocalCheckout>> checkoutsByClientConfig =
                new HashMap<IScmClientConfiguration, Set<IScmLocalCheckout>>();
        final IProgressMonitor checkoutsMonitor = new SubProgressMonitor(monitor, 20);
        // Each file spec gets 100 units of the checkout monitor, so the sub-monitor's total scales
        // with the number of specs.
        checkoutsMonitor.beginTask("Loading checkouts", fileSpecs.length * 100);
        for (ILocalCheckoutsRef checkoutRef : fileSpecs) {
            final List<IScmLocalCheckout> checkouts =
                    checkoutRef.getCheckouts(getScmOptions(), getAskUser(), currentFiles,
                            new SubProgressMonitor(checkoutsMonitor, 100));
            for (IScmLocalCheckout checkout : checkouts) {
                IScmClientConfiguration clientConfig = checkout.getClientConfiguration();
                // Groups checkouts by their client configuration using the map's key equality.
                // LinkedHashSet keeps discovery order and stores an equal checkout found by two
                // overlapping specs, such as "." and "foo.txt", only once.
                if (!checkoutsByClientConfig.containsKey(clientConfig)) {
                    checkoutsByClientConfig.put(clientConfig, new LinkedHashSet<IScmLocalCheckout>());
                }
                checkoutsByClientConfig.get(clientConfig).add(checkout);
            }
        }

        // Raised when no spec produced any checkout, which happens before any file selection or
        // upload.
        if (checkoutsByClientConfig.size() == 0) {
            throw new CollabClientInvalidInputException("No modified files found in the given directories");
        }

        checkAbort(monitor);
        // Iterates the groups with a share of the remaining 65 units each. The HashMap gives no
        // defined order, so groups are processed in no fixed order.
        final IteratorWithProgress<Entry<IScmClientConfiguration, Set<IScmLocalCheckout>>> itr =
                IteratorWithProgress.getIterator(checkoutsByClientConfig.entrySet(),
                        "adding changes from checkouts", new SubProgressMonitor(monitor, 65));
        int numFilesUploaded = 0;

        while (itr.hasNext()) {
            Map.Entry<IScmClientConfiguration, Set<IScmLocalCheckout>> entry = itr.next();
            IScmClientConfiguration clientConfig = entry.getKey();
            Set<IScmLocalCheckout> checkouts = entry.getValue();

            IProgressMonitor clientConfigMonitor = itr.getIterationProgressMonitor();
            // Each group's monitor has 100 units: 20 for file selection and 15 for collecting the
            // changeset, and the rest goes to the monitor passed to addChangeset.
            clientConfigMonitor.beginTask("Adding changes managed by "
                    + clientConfig.getDisplayableConfiguration(), 100);
            monitor.subTask("Adding changes managed by " + clientConfig.getDisplayableConfiguration());

            // let the client select which files to upload
            checkouts =
                    getClient().selectFiles(clientConfig, checkouts,
                            new SubProgressMonitor(clientConfigMonitor, 20));
            // If the user deselects every file of a group, that group gets no changeset, no zip
            // file and no count toward numFilesUploaded.
            if (checkouts.isEmpty()) {
                continue;
            }
            checkAbort(clientConfigMonitor);

            // create changelist
            ScmChangeset changeset =
                    createChangeset(checkouts, new SubProgressMonitor(clientConfigMonitor, 15));

            // upload
            checkAbort(monitor);
            monitor.subTask("Sending file contents to " + Product.current.getProductName()
                    + " server");

            // Each changeset carries the upload comment (default "Local changes"), the current UTC
            // time, the client configuration's user name as author, and this client's GUID.
            final ChangesetParameters params =
                    new ChangesetParameters(changeset, getUploadComment()).setDate(UtcDateUtils.UTC())
                            .setAuthor(clientConfig.getUserName())
                            .setHostGuid(ConfigUtils.getClientGuid());

            processor.addChangeset(params, checkouts, clientConfigMonitor);
            // Counts selected checkouts, so it is positive exactly when addChangeset has run at
            // least once.
            numFilesUploaded += checkouts.size();
            monitor.worked(5);
        }

        if (numFilesUploaded > 0) {
            processor.finish(monitor);
            monitor.done();
        } else {
            // Reached when every group was emptied by selection; finish is not called, so nothing
            // is uploaded.
            throw new OperationCanceledException("No files were selected for upload");
        }
    }


    // Changelist from modified local files, using diff-branch setting if any
    private ScmChangeset createChangeset(Set<IScmLocalCheckout> checkouts, IProgressMonitor monitor)
            throws CollabClientException {

        // Read once so that every ClearCase checkout in this set uses the same branch.
        final String diffBranchName = getDiffBranch();

        ScmChangeset changelist = new ScmChangeset();
        String msg = "Collecting " + checkouts.size() + " files for review";
        monitor.beginTask(msg, checkouts.size());
        monitor.subTask(msg);

        // Checks all checkouts before the loop. The result is true if any checkout reports it is
        // not locally modified, and a checkout whose check throws ScmCommunicationException counts
        // as modified.
        boolean locallyNonModifiedEdits = checkouts.stream().anyMatch(checkout -> {
            try {
                return !checkout.isLocallyModified(monitor);
            } catch (ScmCommunicationException e) {
                return false;
            }
        });

        for (IScmLocalCheckout file : checkouts) {
            msg = "Adding " + file.getLocalPath();
            monitor.subTask(msg);
            // When a diff branch is given, a ClearCase checkout is paired with its predecessor on
            // that branch instead of its usual previous version.
            if (diffBranchName != null && file instanceof ClearCaseLocalCheckout) {
                ClearCaseLocalCheckout clearCaseCheckout = (ClearCaseLocalCheckout) file;
                IScmVersion previous =
                        clearCaseCheckout.getBranchPredecessor(diffBranchName, new SubProgressMonitor(
                                monitor, 1));
                changelist.addLocalCheckout(file, previous);
            } else {
                // True for every checkout that is not a TfsPendingChange. A TFS pending change
                // gets true only when every checkout in the set reported itself modified; for
                // example, if one of three TFS changes reports unmodified, all three get false.
                boolean checkoutsAlreadyModified = !(file instanceof TfsPendingChange) || !locallyNonModifiedEdits;
                changelist.addLocalCheckout(file, checkoutsAlreadyModified, new SubProgressMonitor(
                        monitor, 1));
            }

            // Abort is checked after each file, so cancelling stops between files and leaves the
            // changeset partly built.
            checkAbort(monitor);
        }
        monitor.done();
        return changelist;
    }

    /**
     * Find any files which might have been recently reverted
     * 
     * @param dir
     *            path from where the file search was performed
     * @param modifiedFiles
     *            found modified local files
     * @param previouslyModifiedFiles
     *            locally-modified files previously in the review
     * @return previously modified files under dir that are no longer among the modified files, and therefore might have recently been reverted
     */
    public static List<File> getRevertedFiles(final File dir,
            final Collection<IScmLocalCheckout> modifiedFiles,
            final List<File> previouslyModifiedFiles) {
        // First keeps the previously modified files that lie under dir.
        List<File> revertedFiles = new ArrayList<File>();

        for (File prevModFile : previouslyModifiedFiles) {
            if (PathUtils.isParentPath(dir, prevModFile, false)) {
                revertedFiles.add(prevModFile);
            }
        }

        // Then drops each file that is still modified, matching by canonical path. For example,
        // previous [dir/a, dir/b, other/c] with modified [dir/a] gives [dir/b]. Matching relies on
        // File.equals, so previous entries must use the same canonical form, and each removal
        // drops only one equal entry.
        for (IScmLocalCheckout modifiedFile : modifiedFiles) {
            revertedFiles.remove(new File(PathUtils.canonicalize(modifiedFile.getLocalPath())));
        }

        return revertedFiles;
    }
}

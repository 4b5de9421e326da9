/*
 * Attaches named file versions to a review from the command line. executeJson builds a JSON-backed
 * Processor, and doExecute gathers version-spec lines from the arguments or from stdin and splits
 * them into tokens. doExecuteTask then resolves the SCM client configuration from the first path,
 * builds an ScmChangeset line by line, and hands it to the Processor, which zips it and posts it
 * to the review. ClearCase configurations take a separate route. That route skips lines whose
 * versions are already in the review and expands directories into their files. Both routes
 * overwrite uploadComment with the joined per-line comments before it goes into the changeset
 * parameters.
 */
package com.welvitro.ccollab.client.commands;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.welvitro.beans.ConfigUtils;
import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.admin.review.AbstractCreateReviewCommand;
import com.welvitro.ccollab.datamodel.Product;
import com.welvitro.ccollab.datamodel.Scm;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.interfaces.review.materials.ChangelistDescriptor;
import com.welvitro.collaborator.json.interfaces.review.materials.ReviewChangelist;
import com.welvitro.collaborator.json.interfaces.review.materials.ReviewVersion;
import com.welvitro.collaborator.json.interfaces.review.materials.request.AddFilesRequest;
import com.welvitro.collaborator.json.utils.JsonUtils;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.io.UserEditList;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmConnectionParameters;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmSystem;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmChangeset;
import com.welvitro.scm.impl.clearcase.ClearCaseClientConfiguration;
import com.welvitro.scm.impl.clearcase.ClearCaseCommandLs;
import com.welvitro.scm.impl.clearcase.ClearCaseDecoratedName;
import com.welvitro.scm.impl.clearcase.ClearCaseFileExists;
import com.welvitro.scm.impl.clearcase.ClearCaseSystem;
import com.welvitro.scm.impl.clearcase.ClearCaseUtils;
import com.welvitro.scm.impl.mks.MksSystem;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.scm.impl.subversion.SubversionSystem;
import com.welvitro.scm.impl.synergy.SynergySystem;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.Strings;
import com.welvitro.util.UtcDateUtils;
import com.welvitro.util.commons.ArrayUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CommandAddVersions extends AbstractCreateReviewCommand {
    /**
     * These SCMs serve as the recommended list in DESCRIPTOR and as the allowed list passed to
     * requireScm in doExecuteTask. The list is unmodifiable, so callers cannot change it.
     */
    public final static List<IScmSystem> VALID_SCMS = Collections.unmodifiableList(Arrays.asList(ClearCaseSystem.INSTANCE, MksSystem.INSTANCE
    , PerforceSystem.INSTANCE, SynergySystem.INSTANCE));

    /**
     * Help text that getLongDescription always emits first. The SCM-specific blocks below are
     * appended after it.
     */
    private final static String[] GENERAL_TEXT = new String[] {
            "Uploads specific versions of a file or files to a review.  A version-spec",
            "is given by a file path followed by a version, and optionally, a predecessor",
            "version:",
            "",
            "\tfile-path version [predecessor-version]",
            "",
            "If no predecessor version is explicity given, diffs will be generated using",
            "the predecessor version as determined from the SCM system.",
            "",
            "Adding versions for a single file can be done with command line arguments",
            "given after the review number.  To upload versions for multiple files, the",
            "file and versions may be submitted on lines read from standard input.  If",
            "the path and versions are not given on the command line, the client will",
            "expect to read them from stdin.  Each line read should be in the format shown",
            "for the version-spec option.  Some example command lines for reading versions",
            "from stdin:",
            "",
            "\tccollab addversions 86753",
            "\tccollab addversions last < versionlist.txt",
            "\tcat versionlist.txt | ccollab addversions new",
            "",
            "When supplying the version list on the command line or in an input file, the",
            "keyword 'local' can be used to denote the version corresponding to the local",
            "version of the file.  The 'local' keyword can only be used for the first",
            "version argument, not the predecessor version."
    };

    private final static String[] CLEARCASE_TEXT = new String[] {
            "Examples of specifying versions on the command line for ClearCase:",
            "",
            "\tccollab addversions new hello.c \\main\\mydev\\6 \\main\\8",
            "\tccollab addversions last Main.java /main/dev/31",
            "",
            "To compare the local version of the ClearCase file to a previous version in",
            "an edit list or input list, use 'local' as the initial version.  If the file",
            "is checked out as '/main/CHECKEDOUT', then 'local' is equivalent to using",
            "'/main/CHECKEDOUT' as the initial version.  Otherwise 'local' would refer to",
            "the latest version of the file.  For example, if the local file hello.c is",
            "at version '/main/9' and has predecessor '/main/8' then all of the following",
            "lines would be equivalent:",
            "",
            "\thello.c /main/9",
            "\thello.c local",
            "\thello.c /main/9 /main/8",
            "\thello.c local /main/8",
            "",
            "You can also reference a LATEST version, e.g.:",
            "",
            "\tccollab addversions new hello.c \\main\\ga_1.0\\6 \\main\\LATEST",
            "",
            "To upload a version with no predecessor version, use '\\main\\0':",
            "",
            "\tccollab addversions new hello.c \\main\\ga_1.0\\6 \\main\\0"
    };

    private static final String[] MKS_TEXT = new String[]{
            "An example of specifying MKS revisions on the command line:",
            "",
            "\tccollab addversions review hello.c 1.95 1.88"
    };

    private final static String[] SYNERGY_TEXT = new String[] {
            "An example of specifying versions on the command line:",
            "",
            "\tccollab addversions review hello.c:csrc:1 3.2.5 3.2"
    };

    /**
     * Appends one help block. Each array entry becomes one line, and empty entries produce just a
     * newline, so "" entries act as paragraph breaks.
     */
    private static void formatDescription(StringBuilder sb, String text[]) {
        // A block added after earlier text gets an extra newline, so consecutive blocks are
        // separated by a blank line.
        if (sb.length() > 0)
            sb.append('\n');
        for (String line : text) {
            if (StringUtils.isNotEmpty(line))
                sb.append(line);
            sb.append('\n');
        }
    }

    /**
     * Command metadata. It registers the "addversions" name and builds the long help text for
     * whichever SCM the caller passes in.
     */
    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandAddVersions.class, "addversions",
            "Attaches any 2 given versions to a review") {

        @Override
        public Collection<IScmSystem> getRecommendedScms() {
            return VALID_SCMS;
        }

        @Override
        public String getLongDescription(IScmSystem scmSystem) {
            StringBuilder description = new StringBuilder();
            formatDescription(description, GENERAL_TEXT);
            // An SCM outside VALID_SCMS gets only the general text. Perforce and Subversion also
            // get no extra block, so only ClearCase, MKS and Synergy add examples.
            if (VALID_SCMS.contains(scmSystem)) {
                if (ClearCaseSystem.INSTANCE.equals(scmSystem)) {
                    formatDescription(description, CLEARCASE_TEXT);
                } else if (MksSystem.INSTANCE.equals(scmSystem)) {
                    formatDescription(description, MKS_TEXT);
                } else if (PerforceSystem.INSTANCE.equals(scmSystem)
                        || SubversionSystem.INSTANCE.equals(scmSystem)) {
                    // do nothing special
                } else if (SynergySystem.INSTANCE.equals(scmSystem)) {
                    formatDescription(description, SYNERGY_TEXT);
                }
            }
            return description.toString();
        }
    };

    /**
     * These three fields come from the positional arguments. getVersionSpecs folds them into a
     * single version-spec placed ahead of any versionSpec entries.
     */
    private String filePath;
    private String version;
    private String predecessorVersion;

    /**
     * Optional positional argument at ordering 2. validate rejects it when no version accompanies
     * it.
     */
    @Command.Argument
    @ValidateBean.Optional
    @ValidateBean.Ordering(2)
    @ValidateBean.Description("Path of the file whose versions are to be added to the review.  Requires a value for <version>")
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Command.Argument
    @ValidateBean.Optional
    @ValidateBean.Ordering(3)
    @ValidateBean.Description("Version of the file to be added to the review.  Required if <file-path> is given")
    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    @Command.Argument
    @ValidateBean.Optional
    @ValidateBean.Ordering(4)
    @ValidateBean.Description("Predecessor version to be added to the review")
    public void setPredecessorVersion(String predecessorVersion) {
        this.predecessorVersion = predecessorVersion;
    }

    public String getPredecessorVersion() {
        return predecessorVersion;
    }

    /**
     * Setter for whole version-specs. Each entry is later tokenized as "path version
     * [previous-version]" by UserEditList.
     */
    @ValidateBean.Optional
    @ValidateBean.Ordering(5)
    @ValidateBean.Description("A version to be reviewed can be specified by a version-spec.  " +
            "A version-spec is given by <path> <version> [<previous-version>], where <path> " +
            "is the filename or server path of the file, <version> is the version " +
            "to be reviewed, and <previous-version> is an optional version that <version> " +
            "should be diff'ed against.  Each argument must be quoted if any embedded spaces " +
            "exist in an argument.  Typically a version-spec is not used on the commandline.  " +
            "Instead, specify the parts using the <file-path>, <version> and optionally the <predecessor-version> arguments.")
    public void setVersionSpec(String[] versionSpec) {
        this.versionSpec = versionSpec;
    }

    public String[] getVersionSpec() {
        return versionSpec;
    }

    /**
     * Defaults to an empty array rather than null, so getVersionSpecs can iterate it and size its
     * list when the option is never set.
     */
    private String[] versionSpec = ArrayUtils.EMPTY_STRING_ARRAY;

    private static final String DEFAULT_UPLOAD_COMMENT = "Local changes";

    private String uploadComment;

    @ValidateBean.Optional
    @ValidateBean.Description("Comment used to upload files (default is \"" + DEFAULT_UPLOAD_COMMENT + "\")")
    public void setUploadComment(String uploadComment) {
        this.uploadComment = uploadComment;
    }

    public String getUploadComment() {
        return uploadComment;
    }

    /**
     * Collects every version-spec line to process. The argument-built spec, if present, comes
     * first, followed by the versionSpec entries in order. An empty result makes doExecute read
     * from stdin instead.
     */
    public List<String> getVersionSpecs() {
        List<String> versionSpecs = new ArrayList<String>(getVersionSpec().length + 1);
        // Both path and version must be non-empty, otherwise no spec is built from the arguments.
        // For example, path "hello.c" with version "/main/9" gives the two quoted parts joined by
        // a space.
        if (StringUtils.isNotEmpty(getFilePath()) && StringUtils.isNotEmpty(getVersion())) {
            StringBuilder args = new StringBuilder();
            args.append(Strings.quote(getFilePath()))
                    .append(' ')
                    .append(Strings.quote(getVersion()));
            // The predecessor is appended as a third quoted part only when it is not blank.
            // Without it, the SCM's own predecessor is used later.
            if (StringUtils.isNotBlank(getPredecessorVersion())) {
                args.append(' ').append(Strings.quote(getPredecessorVersion()));
            }
            versionSpecs.add(args.toString());
        }

        for (String spec : versionSpec)
            versionSpecs.add(spec);

        return versionSpecs;
    }

    /**
     * Adds one cross-field rule on top of the inherited checks.
     */
    @Override
    public void validate() throws ValidateBean.ValidationException {
        super.validate();

        // A path given without a version fails here. A version given without a path passes
        // validation, but getVersionSpecs then ignores it.
        if (StringUtils.isNotBlank(getFilePath()) && StringUtils.isBlank(getVersion())) {
            throw new ValidateBean.ValidationException("A version must be given for " + getFilePath());
        }
    }

    /**
     * Adds one entry to versions for path. The entry is the requested version if ClearCase reports
     * the file existing at it; otherwise it is whatever allVersions maps the path to, which is
     * null when the path is absent there.
     */
    private void fillVersions(List<String> versions, Map<String, String> allVersions,
                              ClearCaseClientConfiguration clientConfig,
                              String path, String version, IProgressMonitor monitor) throws CollabClientException {
        String revisedVersion = version;
        boolean fileExisted = ClearCaseFileExists.fileExists(
                clientConfig, new File(path), version, monitor);
        if (!fileExisted) {
            revisedVersion = allVersions.get(path);

        }
        versions.add(revisedVersion);
    }

    /**
     * Lists a ClearCase directory three times: unrestricted, at version and at previousVersion.
     * The result maps each listed key to a version pair, or to null. A pair is [new, previous],
     * where "" means no predecessor. handleClearCaseAddVersion treats a null value as a deletion.
     */
    private Map<String, List<String>> getDirectoryContent(ClearCaseClientConfiguration clientConfig,
                                                          String directoryPath, String version,
                                                          String previousVersion, IProgressMonitor monitor) throws CollabClientException {
        Map<String, List<String>> result = new HashMap<String, List<String>>();
        // Passing null as the version gives the unrestricted listing. Its map is the fallback
        // source for fillVersions and decides whether a key still exists.
        Map<String, String> allVersions =
                ClearCaseCommandLs.getVersionMap(clientConfig, new File(directoryPath), null, monitor);
        Map<String, String> currentVersions =
                ClearCaseCommandLs.getVersionMap(clientConfig, new File(directoryPath), version, monitor);
        Map<String, String> previousVersions =
                ClearCaseCommandLs.getVersionMap(clientConfig, new File(directoryPath), previousVersion, monitor);

        // First pass handles every key present at the requested version.
        for (String key : currentVersions.keySet()) {
            if (!allVersions.containsKey(key)) {
                // The key is listed at version but absent from the unrestricted listing, so it
                // gets null rather than a pair.
                result.put(key, null);
            } else {
                List<String> versions = new ArrayList<String>();
                fillVersions(versions, allVersions, clientConfig, key, version, monitor);
                // A plain file gets both versions resolved. A directory gets only the new version
                // plus "" as its previous entry.
                if (!(new File(key).isDirectory())) {
                    fillVersions(versions, allVersions, clientConfig, key, previousVersion, monitor);
                } else {
                    versions.add("");
                }
                result.put(key, versions);
            }
        }
        // Second pass handles keys listed only at previousVersion. Keys already filled by the
        // first pass are skipped, so each key is resolved once.
        for (String key : previousVersions.keySet()) {
            if (result.containsKey(key)) {
                continue;
            }
            // Same rule as the first pass: a key missing from the unrestricted listing maps to
            // null.
            if (!allVersions.containsKey(key)) {
                result.put(key, null);
            } else {
                List<String> versions = new ArrayList<String>();
                fillVersions(versions, allVersions, clientConfig, key, previousVersion, monitor);
                // The second slot is "", so the version resolved from previousVersion is paired
                // with no predecessor.
                versions.add("");
                result.put(key, versions);
            }
        }
        return result;
    }

    /**
     * Returns true when versionString matches, ignoring case, the SCM name of version or of any
     * version reached by following getPrevious until it returns null. A null versionString never
     * matches, so the result is then always false.
     */
    private <V, C> boolean versionFound(String versionString, V version, Processor<V, C> processor) {
        if (versionString != null && versionString.equalsIgnoreCase(processor.getScmName(version))) {
            return true;
        }
        // The starting version was checked above, so the walk continues from its predecessor.
        version = processor.getPrevious(version);

        while (version != null) {
            if (versionString != null && versionString.equalsIgnoreCase(processor.getScmName(version))) {
                return true;
            }
            version = processor.getPrevious(version);
        }
        return false;
    }

    /**
     * Reports whether both the new and the previous version of fileName already appear in the
     * review's changelists. Both flags persist across changelists, so the two versions may be
     * found in different changelists.
     */
    private <V, C> boolean changelistContentExists(ClearCaseClientConfiguration clientConfig,
                                                   Processor<V, C> processor,
                                                   String fileName,
                                                   String versionNew,
                                                   String versionPrevious,
                                                   IProgressMonitor monitor)
            throws ScmCommunicationException, CollabClientException {

        // The review's changelists are fetched on every call. The JSON processor returns an empty
        // list when there is no review id, which makes this method return false.
        List<C> changelistsInReview = processor.getChangelists();

        String serverPath = clientConfig.getServerPath(fileName, monitor);
        // If versionPrevious is null, version2Found can never become true, so a line without a
        // predecessor is never treated as already present.
        boolean version1Found = false;
        boolean version2Found = false;

        for (C changelistInReview : changelistsInReview) {
            List<V> versions = processor.getVersions(changelistInReview);
            V versionFileFound = null;
            for (V version : versions) {
                // Only the first version in each changelist whose file path matches the server
                // path, ignoring case, is examined.
                if (serverPath.equalsIgnoreCase(processor.getFilePath(version))) {
                    versionFileFound = version;
                    break;
                }
            }
            if (versionFileFound != null) {
                if (!version1Found && versionFound(versionNew, versionFileFound, processor)) {
                    version1Found = true;
                }
                if (!version2Found && versionFound(versionPrevious, versionFileFound, processor)) {
                    version2Found = true;
                }
                // Returns as soon as both versions have been seen, without scanning the remaining
                // changelists.
                if (version1Found && version2Found) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds and sends the changeset for all input lines. inputLines must be non-empty, which
     * doExecute guarantees; the first token of the first line picks the SCM working area for every
     * line.
     */
    protected <V, C> void doExecuteTask(Processor<V, C> processor, IProgressMonitor monitor,
                                        List<String[]> inputLines)
            throws CollabClientException {

        // Only the first line's path is used to locate the SCM client configuration. All later
        // lines are resolved through that same configuration.
        String contextPath = inputLines.get(0)[0];
        log.debug("AddVersions:contextPath: " + contextPath);
        IScmClientConfiguration clientConfig = requireScm(new File(contextPath), new SubProgressMonitor(monitor, 5), VALID_SCMS);

        // ClearCase leaves here and runs its own flow. processor.validate and the generic per-line
        // handling below are then skipped.
        boolean isClearCase = clientConfig instanceof ClearCaseClientConfiguration;
        if (isClearCase) {
            log.debug("ClearCase AddVersions: handle Clearcase AddVersions");
            handleClearCaseAddVersion(inputLines, processor, clientConfig, true, monitor);
            return;
        }

        // The 5 units given to validate plus these 10 units and the 5 used by requireScm take 20
        // of the 100 units started in doExecute.
        processor.validate(new SubProgressMonitor(monitor, 5));
        monitor.worked(10);

        log.debug("doAttachByVersion: building changeset object");
        ScmChangeset changelist = new ScmChangeset();
        IProgressMonitor loopMonitor = new SubProgressMonitor(monitor, 30);
        loopMonitor.beginTask("Creating changelist", inputLines.size());
        List<String> comments = new ArrayList<String>();
        // Each token line is "path [version [previous]]". Extra tokens beyond the third are
        // ignored.
        for (String[] tokens : inputLines) {
            String serverPath = tokens[0];
            String version = (tokens.length > 1) ? tokens[1] : null;
            String versionPrevious = (tokens.length > 2) ? tokens[2] : null;
            // A missing or blank version becomes the keyword "local", meaning the local copy of
            // the file.
            if (StringUtils.isBlank(version)) {
                version = "local";
            }
            // Builds the progress text. For example, "/main/9" with predecessor "/main/8" yields
            // "Adding versions /main/9 and /main/8", while a lone version gives "Adding version
            // /main/9".
            StringBuilder sb = new StringBuilder();
            sb.append("Adding version");
            if (StringUtils.isNotBlank(versionPrevious)) {
                sb.append('s');
            }
            sb.append(' ').append(version);
            if (StringUtils.isNotBlank(versionPrevious)) {
                sb.append(" and ").append(versionPrevious);
            }
            monitor.subTask(sb.toString());

            // Version resolution and any local-checkout handling happen inside ScmChangeset, once
            // per line.
            changelist.addVersionsByName(clientConfig, serverPath, version, versionPrevious, new SubProgressMonitor(monitor, 1));
        }

        setUploadComment(StringUtils.join(comments, "\n"));
        loopMonitor.done();

        // Counts both named versions and local checkouts. The command fails rather than send an
        // empty changeset.
        int versionCount = changelist.getNewerVersions().size() + changelist.getLocalCheckouts().size();
        if (versionCount == 0)
            throw new CollabClientException("No files processed");

        // Parameters for the upload carry the upload comment, the current UTC time, the SCM user
        // name and this client's GUID.
        Scm.ChangesetParameters params = new Scm.ChangesetParameters(changelist, getUploadComment())
                .setDate(UtcDateUtils.UTC())
                .setAuthor(clientConfig.getUserName())
                .setHostGuid(ConfigUtils.getClientGuid());
        monitor.subTask("Sending local data to " + Product.current.getProductName() + " server");
        processor.processNewChangelist(changelist, params, loopMonitor);

        monitor.done();
    }

    /**
     * ClearCase variant of the per-line loop. Lines already in the review are skipped, decorated
     * names are split into path and version, per-line ClearCase comments are collected, and a
     * directory is expanded into its changed entries. If any line was skipped as already present,
     * nothing is uploaded.
     */
    protected <V, C> void handleClearCaseAddVersion(List<String[]> inputLines, Processor<V, C> processor,
                                                    IScmClientConfiguration clientConfig, boolean uploadSameVersionFiles,
                                                    IProgressMonitor monitor)
            throws CollabClientException {

        ScmChangeset changelist = new ScmChangeset();
        IProgressMonitor loopMonitor = new SubProgressMonitor(monitor, 30);
        loopMonitor.beginTask("Creating changelist", inputLines.size());
        List<String> comments = new ArrayList<String>();

        // Set once any line is found already in the review. After the loop it suppresses the
        // upload entirely, even if other lines were added to the changeset.
        boolean versionsofFileExist = false;
        for (String[] tokens : inputLines) {
            String serverPath = tokens[0];
            String version = (tokens.length > 1) ? tokens[1] : null;
            String versionPrevious = (tokens.length > 2) ? tokens[2] : null;

            // The duplicate check uses the raw tokens, before any decorated name is split below.
            if (changelistContentExists(
                    (ClearCaseClientConfiguration) clientConfig, processor,
                    serverPath, version, versionPrevious, monitor)) {
                log.debug(" ClearCase AddVersions WARNING: The content of the new changelist exists in the current Review!");
                versionsofFileExist = true;
                continue;
            }

            log.debug("ClearCase AddVersions: <input> path=" + serverPath
                    + ", version=" + version + ", versionPrevious=" + versionPrevious);

            // A decorated name carries both path and version. The path part replaces serverPath
            // for all later steps.
            if (ClearCaseDecoratedName.isDecorated(serverPath)) {
                ClearCaseDecoratedName ccName = new ClearCaseDecoratedName(serverPath);
                serverPath = new File(ccName.getFilename()).getPath();

                // For a path that is not view-extended, the version comes from the decoration. The
                // predecessor comes from the second token: its decoration's version if it is
                // decorated, otherwise the token as given.
                if (!ClearCaseUtils.isViewExtendedPath(serverPath)) {
                    version = ccName.getVersion();
                    if (tokens.length > 1) {
                        if (ClearCaseDecoratedName.isDecorated(tokens[1])) {
                            ClearCaseDecoratedName ver = new ClearCaseDecoratedName(tokens[1]);
                            versionPrevious = ver.getVersion();
                        } else {
                            // probably, only string version given
                            versionPrevious = tokens[1];
                        }
                    }
                }
            }

            log.debug("ClearCase AddVersions: <output> path=" + serverPath
                    + ", version=" + version + ", versionPrevious=" + versionPrevious);

            // A ClearCase comment is fetched for every line that reaches this point. The joined
            // comments become the upload comment after the loop.
            String comment = ClearCaseUtils.getCommentFromFilesInVersions(
                    serverPath, version, versionPrevious, clientConfig,
                    new SubProgressMonitor(monitor, 1));
            comments.add(comment);
            log.debug("ClearCase AddVersions: comment=" + comment);

            File file = new File(serverPath);
            // View-extended paths and non-directories are added as a single file. Anything else is
            // treated as a directory and expanded through getDirectoryContent.
            if (ClearCaseUtils.isViewExtendedPath(file.getPath()) || !file.isDirectory()) {
                if (StringUtils.isBlank(version)) {
                    version = "local";
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Adding version");
                if (StringUtils.isNotBlank(versionPrevious)) {
                    sb.append('s');
                }
                sb.append(' ').append(version);
                if (StringUtils.isNotBlank(versionPrevious)) {
                    sb.append(" and ").append(versionPrevious);
                }
                monitor.subTask(sb.toString());

                log.debug("ClearCase AddVersions: addVersionsByName, path=" + serverPath
                        + ", version=" + version + ", versionPrevious=" + versionPrevious);

                changelist.addVersionsByNameInClearCase(clientConfig, serverPath, version,
                        versionPrevious, false, uploadSameVersionFiles, new SubProgressMonitor(monitor, 1));
            } else {
                // Each directory entry is added with its own resolved pair. A null value is added
                // as a deletion, passing the line's own version and predecessor.
                Map<String, List<String>> directoryContent =
                        getDirectoryContent((ClearCaseClientConfiguration) clientConfig, serverPath,
                                version, versionPrevious, monitor);

                for (Map.Entry<String, List<String>> entry : directoryContent.entrySet()) {
                    String key = entry.getKey();
                    List<String> versions = entry.getValue();
                    if (versions == null) { // versions == null means we delete the file
                        changelist.addVersionsByNameInClearCase(clientConfig, key, version,
                                versionPrevious, true, uploadSameVersionFiles, new SubProgressMonitor(monitor, 1));
                    } else {
                        changelist.addVersionsByNameInClearCase(clientConfig, key, versions.get(0),
                                versions.get(1), false, uploadSameVersionFiles, new SubProgressMonitor(monitor, 1));
                    }
                }
                // The loop stops after the first directory line, so any input lines after it are
                // not processed.
                break; // we have already processed all directores with versions -> go out
            }
        }

        setUploadComment(StringUtils.join(comments, "\n"));
        loopMonitor.done();

        // Counted before the duplicate check so the same total serves the empty-changeset error
        // below.
        int versionCount = changelist.getNewerVersions().size() + changelist.getLocalCheckouts().size();

        // nothing is uploaded when some of the given versions are already in the review
        if (versionsofFileExist) {
            // Returns without error or upload. The progress text is the only sign that nothing was
            // sent.
            monitor.subTask("The content of the new changelist exists in the current Review!");
            return;
        }

        if (versionCount == 0) {
            throw new CollabClientException("No files processed");
        }

        Scm.ChangesetParameters params = new Scm.ChangesetParameters(changelist, getUploadComment())
                .setDate(UtcDateUtils.UTC())
                .setAuthor(clientConfig.getUserName())
                .setHostGuid(ConfigUtils.getClientGuid());
        // we need to say that we work with the ClearCase
        params.setClearCaseChangelist(true);
        monitor.subTask("Sending local data to " + Product.current.getProductName() + " server");
        processor.processNewChangelist(changelist, params, loopMonitor);

        monitor.done();
    }

    /**
     * The closure receives the server's response from the processor's addFiles call. Its value is
     * returned as the command result.
     */
    @Override
    protected int executeJson(Integer reviewId, IProgressMonitor monitor) throws CollabClientException {
        ClosureReturn<Integer> responseClosure = new ClosureReturn<Integer>();
        doExecute(createJsonProcessor(reviewId, responseClosure), monitor);
        return responseClosure.get();
    }

    /**
     * Starts the 100-unit progress task that the later steps subdivide. It then prepares the token
     * lines and runs doExecuteTask.
     */
    private <V, C> void doExecute(Processor<V, C> processor, IProgressMonitor monitor) throws CollabClientException {
        monitor.subTask("Attaching Named Versions to Review");
        monitor.beginTask("Attaching Named Versions to Review", 100);

        List<String> versionSpecs = getVersionSpecs();
        // When no spec came from arguments or options, the lines are read from standard input, as
        // in "ccollab addversions last < versionlist.txt".
        UserEditList editList = new UserEditList();
        if (versionSpecs.size() == 0)
            editList.readStdin();
        else
            editList.setLines(versionSpecs);

        // Drops lines that produce no tokens, such as blank lines, so every remaining line has at
        // least the path token.
        List<String[]> inputLines = Lists.newArrayList(
                Iterables.filter(editList.getLinesAsTokens(), new Predicate<String[]>() {
                    @Override
                    public boolean apply(String[] tokens) {
                        return tokens.length > 0;
                    }
                }
        ));

        // The check runs after filtering, so input made only of blank lines is rejected too.
        if (inputLines.size() == 0)
            throw new CollabClientInvalidInputException("No Versions are given");

        doExecuteTask(processor, monitor, inputLines);
    }

    private static final Log log = LogFactory.getLog(CommandAddVersions.class);

    /**
     * Abstracts the review back end. V is the review's version type and C is its changelist type.
     * The duplicate check walks them through getChangelists, getVersions, getFilePath, getScmName
     * and getPrevious, and processNewChangelist performs the upload.
     */
    protected interface Processor<V, C> {
        void validate(IProgressMonitor monitor) throws CollabClientException;

        List<C> getChangelists() throws CollabClientException;

        List<V> getVersions(C changelist);

        V getPrevious(V version);

        String getFilePath(V version);

        String getScmName(V version);

        void processNewChangelist(ScmChangeset changelist, Scm.ChangesetParameters params, IProgressMonitor monitor)
                throws ScmCommunicationException, CollabClientException;
    }

    /**
     * Processor backed by the JSON API. It reads the review's existing versions by reviewId and
     * uploads the changeset as a zip through addFiles, storing the response in responseClosure.
     */
    protected Processor<ReviewVersion, ReviewChangelist> createJsonProcessor(final Integer reviewId,
                                                                             final ClosureReturn<Integer> responseClosure) {
        Processor<ReviewVersion, ReviewChangelist> processor = new Processor<ReviewVersion, ReviewChangelist>() {
            @Override
            public void validate(IProgressMonitor monitor) throws CollabClientException {
                // do nothing
            }

            @Override
            public List<ReviewChangelist> getChangelists() throws CollabClientException {
                // Without a review id there is nothing to query. An empty list makes every
                // duplicate check return false.
                if (reviewId == null)
                    return Collections.emptyList();
                CollaboratorJsonApi jsonApi = createJsonApi();
                return jsonApi.reviewApi().reviewMaterialsApi().getVersions(reviewId);
            }

            @Override
            public List<ReviewVersion> getVersions(ReviewChangelist changelist) {
                return changelist.getVersions();
            }

            @Override
            public ReviewVersion getPrevious(ReviewVersion version) {
                // The base version serves as the predecessor link that versionFound walks until it
                // reaches null.
                return version.getBaseVersion();
            }

            @Override
            public String getFilePath(ReviewVersion version) {
                return version.getScmPath();
            }

            @Override
            public String getScmName(ReviewVersion version) {
                return version.getScmPath();
            }

            @Override
            public void processNewChangelist(ScmChangeset changelist, Scm.ChangesetParameters params, IProgressMonitor monitor) throws ScmCommunicationException, CollabClientException {
                // The request targets reviewId and starts with an empty changelist list. The
                // single descriptor built below is then added to it.
                AddFilesRequest request = JsonUtils.create(AddFilesRequest.class);
                request.setReviewId(reviewId);
                request.setChangelists(new ArrayList<ChangelistDescriptor>());
                IScmClientConfiguration config = null;
                IScmConnectionParameters scmParams = null;
                // Connection parameters come from the first newer version if there is one,
                // otherwise from the first local checkout. If both are empty, config, scmParams
                // and system all stay null.
                if (changelist.getNewerVersions().size() > 0) {
                    IScmVersion version = SmartBearUtils.getFirstObject(changelist.getNewerVersions());
                    config = version.getClientConfiguration();
                    scmParams = config.getServerConfiguration(null, version, null);
                } else if (changelist.getLocalCheckouts().size() > 0) {
                    IScmLocalCheckout checkout = SmartBearUtils.getFirstObject(changelist.getLocalCheckouts());
                    config = checkout.getClientConfiguration();
                    scmParams = config.getServerConfiguration(checkout, null, null);
                }
                IScmSystem system = config != null ? config.getScmSystem() : null;

                List<File> attachedFiles = new ArrayList<File>();
                try {
                    // The changeset is written to a temporary zip, which is attached to the
                    // request alongside its descriptor. An IOException is rethrown as
                    // CollabClientException.
                    File targetZipFile = PathUtils.createTempFile("store-", ".zip");
                    ChangelistDescriptor descriptor = Scm.buildChangeset
                            (getRestrictedFilePattern(), null, params, system, scmParams, targetZipFile, new SubProgressMonitor(monitor, 40));
                    request.getChangelists().add(descriptor);
                    attachedFiles.add(targetZipFile);
                } catch (IOException e) {
                    throw new CollabClientException(e);
                }

                CollaboratorJsonApi jsonApi = createJsonApi();
                // The server's response from addFiles is stored in the closure, where executeJson
                // reads it after doExecute returns.
                responseClosure.set(jsonApi.reviewApi().reviewMaterialsApi().addFiles(request, attachedFiles));
            }
        };
        return processor;
    }
}

package com.welvitro.ccollab.service.impl.unversioned;

import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.CollabConfig;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.CommentData;
import com.welvitro.ccollab.datamodel.DatabaseCondition;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.EventType;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.SmtpMailer;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.Workflow;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.CommentType;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.client.unversioned.ColoredSafeHtml;
import com.welvitro.ccollab.datamodel.client.unversioned.DiffOrientation;
import com.welvitro.ccollab.datamodel.client.unversioned.DisplayOrder;
import com.welvitro.ccollab.datamodel.client.unversioned.UserNotInitializedReason;
import com.welvitro.ccollab.datamodel.client.unversioned.debug.AlignedLogRecord;
import com.welvitro.ccollab.datamodel.remotesystem.domain.CommitStatus;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemPullRequest;
import com.welvitro.ccollab.datamodel.remotesystem.github.polling.GitHubPollingService;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemItemService;
import com.welvitro.ccollab.datamodel.remotesystem.service.RemoteSystemService;
import com.welvitro.ccollab.datamodel.remotesystem.utils.MessageGeneratingUtil;
import com.welvitro.ccollab.service.api.v7001.ServiceRuntimeException;
import com.welvitro.ccollab.service.impl.unversioned.UnversionedClientApiImpl.IServerDelegate;
import com.welvitro.ccollab.service.impl.v7001.LocalCollab7001;
import com.welvitro.diffs.Diff;
import com.welvitro.filetypes.ParsePoint;
import com.welvitro.filetypes.coloring.ContentSourceByteArray;
import com.welvitro.filetypes.coloring.IContentSource;
import com.welvitro.filetypes.coloring.SyntaxColoringHtmlCache;
import com.welvitro.text.SgmlStringReplacerRecipe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The server's part of the web client's API for one call: the session of the caller (who is logged
 * in, which uploads it has open, what its user still has to initialize) on the engine of the call.
 */
public class ServerDelegate implements IServerDelegate {

    /** Session attribute holding the id of the logged-in user. */
    public static final String SESSION_USER_ID = "com.welvitro.ccollab.userId";

    /** Session attribute holding the ids of the changelists whose upload the session started. */
    private static final String SESSION_CHANGELIST_REQUESTS = "com.welvitro.ccollab.changelistRequests";

    /** The source the licence and activity records give for logins through the web client. */
    private static final String WEB_UI = "Web UI";

    private static final Log LOG = LogFactory.getLog(ServerDelegate.class);
    /**
     * One SecureRandom for all password resets; its instances may be shared between threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The colours of the file contents shown, one cache for the server. */
    private static final SyntaxColoringHtmlCache COLORING = new SyntaxColoringHtmlCache(16 * 1024 * 1024);

    private final Engine engine;
    private final HttpSession session;
    private final File clientLog;

    /**
     * @param clientLog the file the web client's log records are written to
     */
    public ServerDelegate(Engine engine, HttpSession session, File clientLog) {
        this.engine = engine;
        this.session = session;
        this.clientLog = clientLog;
    }

    /**
     * Brings the database to the version of this server: an empty database gets its tables and
     * first data, an older one is upgraded, a ready one gets the server's start settings.
     *
     * @return the condition of the database afterwards
     */
    public static DatabaseCondition initializeDatabase(Engine engine) throws Exception {
        DatabaseCondition condition = engine.getDatabaseCondition();
        // Both conditions go through upgradeDataStore; the flag tells it whether the database is
        // empty and needs its tables and first data.
        if (condition == DatabaseCondition.NOT_INITIALIZED || condition == DatabaseCondition.NEEDS_UPGRADE) {
            engine.upgradeDataStore(condition == DatabaseCondition.NOT_INITIALIZED);
        } else if (condition == DatabaseCondition.READY) {
            engine.getSystemGlobals().onServerStart();
        } else {
            // Any other condition is only logged; the caller sees it in the returned condition.
            LOG.error("The database cannot be used: " + condition);
        }
        // Asked again rather than returning condition, so the caller gets the state after the
        // upgrade.
        return engine.getDatabaseCondition();
    }

    @Override
    public boolean login(String username, String password) {
        // Checked first, so with outside authentication no user is looked up.
        if (!CollabConfig.instance.isCollaboratorAuthentication()) {
            throw new ServiceRuntimeException("Users of this server log in through an outside directory, which this server cannot reach");
        }
        User user = engine.userByLogin(username);
        // Unknown, inactive and wrong-password logins all return false alike, so the answer does
        // not tell which.
        if (user == null || !user.isActive() || checkPassword(user, password) != null) {
            LOG.info("Failed login of '" + username + "'");
            return false;
        }
        // Checked only once the password is right; a missing license throws instead of returning
        // false, so the client can tell the two apart.
        String licenseProblem = LicenseManager.checkLicenseForUserLogin(user, WEB_UI);
        if (licenseProblem != null) {
            throw new NoLicenseAvailableException(licenseProblem);
        }
        // The session gets the user id only after save returns; if save throws, the session stays
        // logged out.
        user.save();
        session.setAttribute(SESSION_USER_ID, user.getId());
        LOG.info("User '" + user.getLogin() + "' logged in");
        return true;
    }

    /**
     * @return null when the password is the user's, else why not
     */
    @Override
    public String checkPassword(User user, String password) {
        // A null user gets the same message as a wrong password.
        return user == null ? "Invalid password" : new LocalCollab7001(engine, user).checkPassword(password);
    }

    @Override
    public void logout() {
        // A session without a user is still invalidated; only a known user gets a logout record
        // and a save.
        Integer userId = (Integer) session.getAttribute(SESSION_USER_ID);
        User user = userId == null ? null : engine.loadEngineObjectById(User.class, userId);
        if (user != null) {
            user.setLastLogout(WEB_UI);
            user.save();
            LOG.info("User '" + user.getLogin() + "' logged out");
        }
        session.invalidate();
    }

    /**
     * Gives the user a new password and mails it to the user's address.
     *
     * @return null when done, else why not
     */
    @Override
    public String resetPassword(User user) {
        SystemGlobals globals = engine.getSystemGlobals();
        // Refused before a password is made, so the old password stays in force when no mail can
        // go out.
        if (!globals.getEmailEnabled() || StringUtils.isBlank(globals.getSmtpHost())) {
            return "This server does not send e-mail.";
        }
        // The absolute value in base 36, digits 0-9 and a-z, at most 13 of them; 1295 gives "zz".
        String password = Long.toString(Math.abs(RANDOM.nextLong()), 36);
        SmtpMailer.Mail mail = new SmtpMailer.Mail();
        mail.from = globals.getDefaultFromAddress();
        mail.to.add(user.getEmail());
        mail.subject = StringUtils.defaultString(globals.getMailSubjectPrefix()) + "Password reset";
        mail.text = "The password of login " + user.getLogin() + " has been reset. The new password is: " + password;
        try {
            globals.newSmtpMailer().send(mail);
        } catch (IOException e) {
            LOG.warn("Could not mail the new password of " + user.getLogin(), e);
            return "The e-mail with the new password could not be sent: " + e.getMessage();
        }
        // Stored only after the mail went out, so a failed send leaves the old password in force.
        user.setPasswordPlainText(password);
        user.save();
        return null;
    }

    @Override
    public void log(ArrayList<AlignedLogRecord> logRecords) {
        // Locks on the class, not the instance: a delegate is made for each call, and all of them
        // share one log file.
        synchronized (ServerDelegate.class) {
            // true appends; records are written in the order given, one line each, in UTF-8.
            try (Writer out = new OutputStreamWriter(new FileOutputStream(clientLog, true), StandardCharsets.UTF_8)) {
                for (AlignedLogRecord record : logRecords) {
                    out.write(record.getTime() + " " + record.getLevel() + " " + record.getLoggerName() + " - "
                            + record.getMessage() + System.lineSeparator());
                }
            } catch (IOException e) {
                throw new ServiceRuntimeException("Could not write the client log: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public void clearLog() {
        synchronized (ServerDelegate.class) {
            try {
                // Opening without append truncates the file to zero length, creating it if
                // missing.
                new FileOutputStream(clientLog).close();
            } catch (IOException e) {
                throw new ServiceRuntimeException("Could not clear the client log: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Support's upload service is not part of this server.
     */
    @Override
    public String uploadFilesAndGenerateUrlForErrorReport(String userName, String userEmail, Integer reviewId,
                                                          boolean obfuscate) {
        // Always throws, naming the client log's path so the log can be sent some other way.
        throw new ServiceRuntimeException("This server has no upload service for error reports; the client log is in "
                + clientLog.getAbsolutePath());
    }

    /**
     * Initializes or upgrades the database when it is not ready; a ready one is left as it is.
     */
    @Override
    public void initializeServer() {
        // A ready database returns here, so onServerStart and the polling start below do not run
        // again.
        if (engine.getDatabaseCondition() == DatabaseCondition.READY) {
            return;
        }
        try {
            DatabaseCondition condition = initializeDatabase(engine);
            if (condition != DatabaseCondition.READY) {
                throw new ServiceRuntimeException("The database could not be initialized: " + condition);
            }
        } catch (ServiceRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceRuntimeException("The database could not be initialized: " + e.getMessage(), e);
        }
        // Reached only when the database ended up READY.
        GitHubPollingService.startAfterInit();
    }

    @Override
    public void initUser(User user, UserNotInitializedReason reason) {
        // Whatever the reason, it is marked false in this session, so isUserInitStatus returns
        // false for it.
        setUserInitStatus(reason, false);
    }

    /**
     * The diff as HTML: in a div whose long lines wrap or not, one div per line, of class "unchanged",
     * "deleted" (a line of the before version) or "inserted" (of the after version). The lines go from
     * startPrevLine of the before version and startCurrLine of the after version through the diffs' ranges,
     * numLines of them (null for all). UNIFIED shows both versions in one column; SIDE_BY_SIDE the column of
     * the version displayOrder puts first, with "empty" lines where the other version has more. With diffs,
     * skipUnchanged keeps only the numLinesContext unchanged lines next to each change.
     */
    @Override
    public ColoredSafeHtml buildDiff(Version afterVersion, Version beforeVersion, Charset charset, Diff[] diffs,
                                     int startCurrLine, int startPrevLine, Integer numLines,
                                     List<Integer> linesOfInterest, DiffOrientation type, boolean syntaxColoring,
                                     boolean wrapLines, int tabWidth, boolean skipUnchanged,
                                     DisplayOrder displayOrder, int numLinesContext) throws IOException {
        List<String> before = htmlLines(beforeVersion, charset, syntaxColoring, tabWidth);
        List<String> after = htmlLines(afterVersion, charset, syntaxColoring, tabWidth);
        boolean unified = type == DiffOrientation.UNIFIED;
        // Side by side, beforeSide shows the before version's column, otherwise the after
        // version's; unified shows both.
        boolean beforeSide = !unified && displayOrder == DisplayOrder.BEFORE_FIRST;
        List<String[]> rows = new ArrayList<>();
        int prev = startPrevLine;
        int curr = startCurrLine;
        for (Diff diff : diffs) {
            for (; curr < diff.currStartIdx; prev++, curr++) {
                rows.add(new String[] {"unchanged", beforeSide ? before.get(prev) : after.get(curr)});
            }
            // Deleted lines show in unified and on the before side, inserted ones in unified and
            // on the after side; unified lists a change as its deletions, then its insertions.
            for (int i = 0; (unified || beforeSide) && i < diff.prevCount; i++) {
                rows.add(new String[] {"deleted", before.get(diff.prevStartIdx + i)});
            }
            for (int i = 0; !beforeSide && i < diff.currCount; i++) {
                rows.add(new String[] {"inserted", after.get(diff.currStartIdx + i)});
            }
            // Pads the shorter side so both columns of a change have the same length. 2 deleted
            // and 5 inserted give, on the after side, 5 inserted rows and no empty ones; on the
            // before side, 2 deleted and 3 empty.
            int shownCount = beforeSide ? diff.prevCount : diff.currCount;
            for (int i = shownCount; !unified && i < Math.max(diff.prevCount, diff.currCount); i++) {
                rows.add(new String[] {"empty", ""});
            }
            // Both versions move past the change.
            prev = diff.prevStartIdx + diff.prevCount;
            curr = diff.currStartIdx + diff.currCount;
        }
        // Trailing unchanged lines stop at the end of the shorter version.
        for (; prev < before.size() && curr < after.size(); prev++, curr++) {
            rows.add(new String[] {"unchanged", beforeSide ? before.get(prev) : after.get(curr)});
        }

        StringBuilder html = new StringBuilder("<div style=\"white-space: ")
                .append(wrapLines ? "pre-wrap" : "pre").append("\">");
        int shown = 0;
        // numLines counts rows shown, not rows looked at; null shows all.
        for (int i = 0; i < rows.size() && (numLines == null || shown < numLines); i++) {
            // With skipUnchanged and at least one diff, an unchanged row is shown only when a
            // changed or empty row lies within numLinesContext rows on either side. With a context
            // of 2 and a change at row 10, rows 8 to 12 show.
            boolean nearChange = !skipUnchanged || diffs.length == 0 || !"unchanged".equals(rows.get(i)[0]);
            int last = Math.min(rows.size() - 1, i + numLinesContext);
            for (int j = Math.max(0, i - numLinesContext); !nearChange && j <= last; j++) {
                nearChange = !"unchanged".equals(rows.get(j)[0]);
            }
            if (nearChange) {
                String line = rows.get(i)[1];
                // An empty line becomes <br> so that its div keeps the height of a line.
                html.append("<div class=\"").append(rows.get(i)[0]).append("\">")
                        .append(line.isEmpty() ? "<br>" : line).append("</div>");
                shown++;
            }
        }
        return new ColoredSafeHtml(html.append("</div>").toString());
    }

    /**
     * The lines of the version, each in an element of its own, in one element whose white space is
     * kept; long lines wrap when wrapLines is on.
     */
    @Override
    public ColoredSafeHtml buildTextContent(Version version, Charset charset, boolean syntaxColoring,
                                            boolean wrapLines, int tabWidth) throws IOException {
        StringBuilder html = new StringBuilder("<div style=\"white-space: ").append(wrapLines ? "pre-wrap" : "pre")
                .append("\">");
        for (String line : htmlLines(version, charset, syntaxColoring, tabWidth)) {
            html.append("<div>").append(line.isEmpty() ? "<br>" : line).append("</div>");
        }
        return new ColoredSafeHtml(html.append("</div>").toString());
    }

    /** The HTML of each line of the version's content: escaped, tabs expanded to tabWidth, coloured when asked. */
    private List<String> htmlLines(Version version, Charset charset, boolean syntaxColoring, int tabWidth)
            throws IOException {
        // the version's own source detects the encoding; a charset asked for decodes the bytes with it
        IContentSource source = version.asContentSource();
        if (charset != null) {
            // The same bytes decoded with the charset asked for, keeping the lexical info of the
            // version's own source.
            source = new ContentSourceByteArray(version.getContent(), source.getLexicalInfo(), charset);
        }
        String content = source.getContent();
        List<ParsePoint> lines = engine.getParseLinesCache().getLines(source);
        // Start and end offsets of each line in content, in the form getSubRecipes takes, giving
        // one recipe per line.
        int[][] ranges = new int[lines.size()][];
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = new int[] {lines.get(i).getStart(), lines.get(i).getEnd()};
        }
        SgmlStringReplacerRecipe[] recipes = syntaxColoring
                ? COLORING.getColorRecipe(source, lines).getSubRecipes(ranges) : null;
        List<String> html = new ArrayList<>(ranges.length);
        for (int i = 0; i < ranges.length; i++) {
            String line = lines.get(i).substring(content);
            // Without colouring each line gets an empty recipe, so tab expansion and escaping
            // still apply.
            SgmlStringReplacerRecipe recipe = recipes == null ? new SgmlStringReplacerRecipe() : recipes[i];
            SgmlStringReplacerRecipe.addExpandedTabsAndSpaces(recipe, line, tabWidth);
            html.add(recipe.doReplacement(line, SafeHtmlUtils::htmlEscape));
        }
        return html;
    }

    /**
     * @return why the content of the version is not on this server, or null when it is
     */
    @Override
    public String getWhyNotAllowedToAccessFileContent(Version version) {
        // Only content kept on this server can be missing: a remote URL, an MD5 that is not 32
        // characters (the hex length of an MD5) or a deleted file gives null.
        boolean hasStoredContent = !version.isRemoteUrl() && version.getContentMD5().length() == 32
                && !ChangeType.DELETED.equals(version.getChangeType());
        if (hasStoredContent && !version.isContentAvailable()) {
            return "The content of this file is not in the server's content store.";
        }
        return null;
    }

    @Override
    public void createSaveChangelistRequest(User currentUser, Review review, Changelist changelist) {
        // setAttribute is called again even when the set came from the session, so a new set is
        // stored and a changed one is stored again.
        Set<Integer> requests = changelistRequests();
        requests.add(changelist.getId());
        session.setAttribute(SESSION_CHANGELIST_REQUESTS, requests);
    }

    @Override
    public boolean isValidSaveChangelistRequest(int changelistId) {
        // FileUploadServlet takes a version's content only while its changelist id is in this set.
        return changelistRequests().contains(changelistId);
    }

    @Override
    public void completeChangelistRequest(int changelistId) {
        Set<Integer> requests = changelistRequests();
        requests.remove(changelistId);
        session.setAttribute(SESSION_CHANGELIST_REQUESTS, requests);
    }

    @SuppressWarnings("unchecked")
    private Set<Integer> changelistRequests() {
        Set<Integer> requests = (Set<Integer>) session.getAttribute(SESSION_CHANGELIST_REQUESTS);
        // A new empty set when the session has none; only the callers that change it store it.
        return requests == null ? new HashSet<>() : requests;
    }

    @Override
    public boolean isUserInitStatus(UserNotInitializedReason reason) {
        // Only a stored Boolean.TRUE counts; an absent attribute reads as false.
        return Boolean.TRUE.equals(session.getAttribute(reason.getSessionTitle()));
    }

    @Override
    public void setUserInitStatus(UserNotInitializedReason reason, boolean status) {
        session.setAttribute(reason.getSessionTitle(), status);
    }

    /**
     * Links the pull request to the review, as the remote system's service removes it again: the
     * relation on the pull request's source branch with its merge record, the audit comment and
     * event by the logged-in user, the commits' status for the review's phase, then the link's
     * status and build statuses refreshed. The pull request's commits are not added as changelists.
     */
    @Override
    public void addPrToReview(RemoteSystem remoteSystem, Review review, int prId) throws IOException {
        RemoteSystemService service = remoteSystem.getService();
        // Fetched once; its branch, URL, title and state go into the relation.
        RemoteSystemPullRequest pullRequest = service.getPullRequest(prId);
        RemoteSystemReviewRelation relation = engine.remoteSystemReviewRelationCreate(review.getId(), prId,
                remoteSystem.getId(), pullRequest.getSourceBranch(), MessageGeneratingUtil.remoteSystemLinkTitle(
                        pullRequest.getUrl(), prId, pullRequest.getTitle(), remoteSystem),
                pullRequest.getReadableState(), RemoteSystemReviewRelation.Type.PR);
        // Saved before the merge info and the audit comment, which are both given the relation.
        relation.save();
        service.createPullRequestMergeInfo(relation);

        User user = engine.getCurrentUser();
        int commentId = Workflow.addPullRequestAuditComment(relation, user, CommentType.PULL_REQUEST_ADDED);
        // The audit comment is loaded back by its id so the review event can carry it.
        Comment comment = (Comment) engine.loadById(CommentData.class, commentId);
        engine.reviewEventCreate(review, EventType.PULL_REQUEST_ADDED_OR_REMOVED, comment, user);

        // The commits' status follows the review's current phase.
        service.setStatus(review, service.getPullRequestCommits(prId), CommitStatus.byReviewPhase(review.getPhase()),
                relation);
        // Runs last, once the relation, the comment and the commit statuses exist.
        new RemoteSystemItemService(relation).refreshRemoteSystemItemStatus();
        LOG.info("Added pull request " + relation.getPullRequestInfo() + " to " + review);
    }
}

/*
 * Exercises server jobs end to end against one ReviewServer, started once for the class on an
 * in-memory HSQLDB database. Its content, web files and client log live under a temporary
 * directory, and the system picks its HTTP port. Tests create data directly on an engine through
 * onEngine, then reach the server through GwtRpcClient calls, plain HTTP posts or direct provider
 * calls, and check the results back on an engine. The server and database are shared across tests,
 * so data one test creates stays for later ones, and the tests look up their own records by the
 * ids they got back.
 */
package com.welvitro.ccollab;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welvitro.ccollab.binary.DocumentProvider;
import com.welvitro.ccollab.binary.SpreadsheetProvider;
import com.welvitro.ccollab.binary.ZoomScale;
import com.welvitro.ccollab.datamodel.Changelist;
import com.welvitro.ccollab.datamodel.Comment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.RemoteSystemReviewRelation;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.Workflow;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.SpreadSheetDiffCellMethod;
import com.welvitro.ccollab.datamodel.client.impl.DMDiffViewerOptions;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewComment;
import com.welvitro.ccollab.datamodel.client.impl.DMReviewConversation;
import com.welvitro.ccollab.datamodel.client.impl.ReviewFileServerDMFactory;
import com.welvitro.ccollab.datamodel.client.unversioned.DiffOrientation;
import com.welvitro.ccollab.datamodel.client.unversioned.DisplayOrder;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.IWorkbook;
import com.welvitro.ccollab.datamodel.client.unversioned.impl.UnversionedServerDMFactory;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemType;
import com.welvitro.ccollab.datamodel.remotesystem.github.GitHubWebhookServlet;
import com.welvitro.index.IPagedDocTextMap;
import com.welvitro.utils.Hashing;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.github.GitHubServer;

/**
 * The jobs the review server's start joins, on one server started as main starts it, on an
 * in-memory database.
 */
class ReviewServerJobsTest {

    /**
     * Shared by every test: created in start and stopped in stop.
     */
    private static ReviewServer server;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        Properties settings = new Properties();
        // An in-memory HSQLDB database, so nothing is written to disk.
        settings.setProperty("db.url", "jdbc:hsqldb:mem:reviewserverjobs");
        settings.setProperty("db.user", "SA");
        settings.setProperty("content.dir", dir.resolve("content").toString());
        settings.setProperty("webserver.dir", dir.resolve("webserver").toString());
        settings.setProperty("client.log", dir.resolve("client.log").toString());
        // Port 0 lets the system choose a free port, which tests read back through
        // server.getPort().
        settings.setProperty("http.port", "0");
        server = ReviewServer.start(settings);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Lets the engine work throw checked exceptions, which a plain Function would not allow.
     */
    private interface Work<T> {
        T run(Engine engine) throws Exception;
    }

    /** Runs the work on an engine of the server and commits it. */
    private static <T> T onEngine(Work<T> work) throws Exception {
        Engine engine = server.getEngineManager().acquire();
        // Becomes true only after the work returns, so an engine whose work threw is handed back
        // to putBack as not valid.
        boolean valid = false;
        try {
            T result = work.run(engine);
            valid = true;
            return result;
        } finally {
            server.getEngineManager().putBack(engine, valid);
        }
    }

    /**
     * Builds an A4 PDF in memory with one page per text. Each text is a single line of 12-point
     * Helvetica starting at 72, 700 in points.
     */
    private static byte[] pdf(String... pageTexts) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (String text : pageTexts) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 12);
                    content.newLineAtOffset(72, 700);
                    content.showText(text);
                    content.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    /** Paged by the engine's document provider, then asked for its progress through the API. */
    @Test
    void pdfVersionIsPagedWithItsText() throws Exception {
        byte[] content = pdf("Hello review", "Second page");
        // The content is saved under its own MD5, the key that versionCreateWithMd5 then refers
        // to.
        String md5 = Hashing.getMD5(content);
        int[] ids = onEngine(engine -> {
            engine.getLargeObjectStore().save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
            Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "admin", "a document");
            Version version = engine.versionCreateWithMd5(changelist, "spec.pdf", "spec.pdf", null, ChangeType.ADDED,
                    FileSource.LOCAL, md5);
            Review review = engine.reviewCreate(engine.userByLogin("admin"), "Spec");
            review.addChangelist(changelist, engine.userByLogin("admin"));
            return new int[] {review.getId(), version.getId()};
        });
        int versionId = ids[1];

        onEngine(engine -> {
            Version version = engine.loadEngineObjectById(Version.class, versionId);
            assertTrue(version.isDocument());
            DocumentProvider documents = engine.getDocumentProvider();
            // A negative count means paging is still under way. The loop polls every 100 ms for up
            // to 30 seconds before the count is asserted.
            int pages = documents.getPageCountAndUpdateMetrics(version);
            for (long end = System.currentTimeMillis() + 30000; pages < 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(100);
                pages = documents.getPageCountAndUpdateMetrics(version);
            }
            assertEquals(2, pages);
            try (InputStream png = documents.getPageData(version, ZoomScale.FIFTY_PERCENT, 2)) {
                BufferedImage image = ImageIO.read(png);
                // A4 is about 595.3 points wide, and 595.3 × 81 / 72 rounds to 670 pixels; the
                // check allows one pixel either way.
                assertEquals(Math.round(PDRectangle.A4.getWidth() * 81 / 72), image.getWidth(), 1);
            }
            IPagedDocTextMap text = documents.loadPDTM(version);
            // The two page texts are joined with no separator between them.
            assertEquals("Hello reviewSecond page", text.getTextRectsText());
            int found = text.indexOfIgnoreCase("second page", 0);
            // Pages are numbered from 1, so 2 means the match lies on the second page.
            assertEquals(2, text.pageForPosition(found));
            assertTrue(text.textRectForPosition(found).getX() > 100, "the character's box is in pixels of the page image");
            return null;
        });

        // A fresh RPC session logged in as admin with password admin, the same start every API
        // test here uses.
        GwtRpcClient client = new GwtRpcClient(server.getPort());
        client.startSession();
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());
        GwtRpcClient.Reply progress = client.call("getProgressPage", ids[0], versionId);
        assertTrue(progress.ok, progress.text);
        // ConvertProgress {currentPage, totalPage}, each an Integer: the conversion finished, 2 pages
        assertEquals(-2, progress.values.get(2).asInt(), progress.text);
        assertEquals(2, progress.values.get(4).asInt(), progress.text);
    }

    /** A Java file of a review as the web client asks for it: escaped, coloured, tabs expanded to the tab width. */
    @Test
    void textContentIsEscapedColouredAndTabExpanded() throws Exception {
        // One tab opens the second line and another follows "if (a<b)".
        byte[] content = "class A {\n\tif (a<b)\treturn;\n}\n".getBytes(StandardCharsets.UTF_8);
        String md5 = Hashing.getMD5(content);
        int[] ids = onEngine(engine -> {
            engine.getLargeObjectStore().save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
            Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "admin", "code");
            Version version = engine.versionCreateWithMd5(changelist, "A.java", "A.java", null, ChangeType.ADDED,
                    FileSource.LOCAL, md5);
            Review review = engine.reviewCreate(engine.userByLogin("admin"), "Code");
            review.addChangelist(changelist, engine.userByLogin("admin"));
            return new int[] {review.getId(), version.getId()};
        });

        GwtRpcClient client = new GwtRpcClient(server.getPort());
        client.startSession();
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());
        // 4 is the tab width that produces the expansion checked below.
        GwtRpcClient.Reply reply = client.call("getTextContent", ids[0], ids[1], "UTF-8", true, 4, false);
        assertTrue(reply.ok, reply.text);
        // The second reply value is a 1-based index into the reply's string table, and that string
        // is the HTML.
        String html = reply.strings.get(reply.values.get(1).asInt() - 1);
        // the tab after "if (a<b)" (column 12, the entity one column) fills to column 16
        assertTrue(html.contains("<div>&nbsp; &nbsp; <span class=\"CodeKeyword\">if</span> (a&lt;b) &nbsp; &nbsp;"
                + "<span class=\"CodeKeyword\">return</span>;</div>"), html);
    }

    /** A changed line of two text versions in a review, diffed through the API: unified, then side by side. */
    @Test
    void textDiffMarksTheChangedLine() throws Exception {
        // One changelist holds two versions: result[1] is the original three lines and result[2]
        // the one with the middle line changed. result[0] is the review.
        int[] ids = onEngine(engine -> {
            Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "admin", "a change");
            int[] result = new int[3];
            String[] texts = {"one\ntwo\nthree\n", "one\n2 < 3\nthree\n"};
            for (int i = 0; i < 2; i++) {
                byte[] content = texts[i].getBytes(StandardCharsets.UTF_8);
                String md5 = Hashing.getMD5(content);
                engine.getLargeObjectStore().save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
                result[i + 1] = engine.versionCreateWithMd5(changelist, "count" + i + ".txt", "count" + i + ".txt", null,
                        ChangeType.ADDED, FileSource.LOCAL, md5).getId();
            }
            Review review = engine.reviewCreate(engine.userByLogin("admin"), "Counting");
            review.addChangelist(changelist, engine.userByLogin("admin"));
            result[0] = review.getId();
            return result;
        });
        GwtRpcClient client = new GwtRpcClient(server.getPort());
        client.startSession();
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());

        // The versions are passed as ids[2] then ids[1]. The output treats ids[1] as the earlier
        // text, so "two" is deleted and "2 < 3" inserted, with '<' escaped.
        GwtRpcClient.Reply unified = client.call("getTextDiff", ids[0], ids[2], ids[1], DiffOrientation.UNIFIED, "UTF-8",
                false, false, false, false, DisplayOrder.BEFORE_FIRST, 3, false, 4, true);
        assertTrue(unified.ok, unified.text);
        assertTrue(unified.strings.contains("<div style=\"white-space: pre-wrap\"><div class=\"unchanged\">one</div>"
                + "<div class=\"deleted\">two</div><div class=\"inserted\">2 &lt; 3</div>"
                + "<div class=\"unchanged\">three</div></div>"), unified.text);
        GwtRpcClient.Reply sides = client.call("getSideBySideNonWrappedTextDiff", ids[0], ids[2], ids[1], "UTF-8",
                false, false, false, false, DisplayOrder.BEFORE_FIRST, 3, false, 4);
        // One of the strings is the original side on its own: "two" marked deleted and no inserted
        // line.
        assertTrue(sides.strings.contains("<div style=\"white-space: pre\"><div class=\"unchanged\">one</div>"
                + "<div class=\"deleted\">two</div><div class=\"unchanged\">three</div></div>"), sides.text);
    }

    /** The content of a version uploaded in the session that started its upload; a version it did not start is refused. */
    @Test
    void uploadStoresTheContentOfAVersionTheSessionStarted() throws Exception {
        int[] ids = onEngine(engine -> {
            Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "admin", "first");
            Version base = engine.versionCreate(changelist, "Main.java", null, "unversioned", ChangeType.UPLOADED, FileSource.LOCAL);
            Review review = engine.reviewCreate(engine.userByLogin("admin"), "Upload");
            review.addChangelist(changelist, engine.userByLogin("admin"));
            return new int[] {review.getId(), base.getId()};
        });
        GwtRpcClient client = new GwtRpcClient(server.getPort());
        client.startSession();
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());
        // Starts an upload of a new version based on the existing one, in this session.
        GwtRpcClient.Reply started = client.call("startNewVersionFileUpload", ids[0], ids[1], "Main.java");
        assertTrue(started.ok, started.text);
        // Pair {first: changelist id, second: HashMap {"Main.java": version id}}
        int changelistId = started.values.get(2).asInt();
        int versionId = onEngine(engine -> engine.loadEngineObjectById(Changelist.class, changelistId).getVersions().get(0).getId());

        byte[] content = "class Main {}\n".getBytes(StandardCharsets.UTF_8);
        String md5 = Hashing.getMD5(content);
        // The raw content is the body and the version id a query parameter. The reply body is the
        // MD5 the server computed for what it stored.
        HttpResponse<String> upload = client.post(ReviewServer.UPLOAD_PATH + "?version=" + versionId, content);
        assertEquals(200, upload.statusCode(), upload.body());
        assertEquals(md5, upload.body().trim());
        // Checked on an engine: the stored MD5 and bytes match what was sent.
        onEngine(engine -> {
            Version version = engine.loadEngineObjectById(Version.class, versionId);
            assertEquals(md5, version.getContentMD5());
            assertArrayEquals(content, version.getContent());
            return null;
        });

        // This session did not start an upload for the base version, so the same post is refused
        // with 403.
        assertEquals(403, client.post(ReviewServer.UPLOAD_PATH + "?version=" + ids[1], content).statusCode());
    }

    /** Ending an upload deletes the failed versions of that upload only: a version of another changelist stays. */
    @Test
    void endingAnUploadKeepsAVersionOfAnotherChangelist() throws Exception {
        int[] ids = onEngine(engine -> {
            Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "admin", "first");
            Version base = engine.versionCreate(changelist, "Kept.java", null, "unversioned", ChangeType.UPLOADED, FileSource.LOCAL);
            Review review = engine.reviewCreate(engine.userByLogin("admin"), "Ending an upload");
            review.addChangelist(changelist, engine.userByLogin("admin"));
            return new int[] {review.getId(), base.getId()};
        });
        GwtRpcClient client = new GwtRpcClient(server.getPort());
        client.startSession();
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());
        GwtRpcClient.Reply started = client.call("startNewVersionFileUpload", ids[0], ids[1], "Kept.java");
        assertTrue(started.ok, started.text);
        int changelistId = started.values.get(2).asInt();

        // The base version, which belongs to the first changelist, is passed as failed; it must
        // still load afterwards.
        GwtRpcClient.Reply ended = client.call("endFileUpload", ids[0], changelistId, List.of(ids[1]));
        assertTrue(ended.ok, ended.text);
        assertNotNull(onEngine(engine -> engine.loadEngineObjectById(Version.class, ids[1])));
    }

    /** Ending an attachment upload deletes the caller's failed attachments only: another user's stays. */
    @Test
    void endingAnAttachmentUploadKeepsAnotherUsersAttachment() throws Exception {
        // The first attachment belongs to admin and the second to a newly created user.
        int[] ids = onEngine(engine -> {
            User admin = engine.userByLogin("admin");
            Review review = engine.reviewCreate(admin, "Ending an attachment upload");
            return new int[] {engine.getAttachmentDao().create(admin, review.getId(), "mine.txt").getId(),
                    engine.getAttachmentDao().create(engine.userCreate("carol"), review.getId(), "hers.txt").getId()};
        });
        GwtRpcClient client = new GwtRpcClient(server.getPort());
        client.startSession();
        assertTrue(client.call("login", "admin", "admin").first().asBoolean());
        // Both ids are passed as failed. Only admin's attachment is deleted, since admin is the
        // caller.
        GwtRpcClient.Reply ended = client.call("endAttachmentUpload", List.of(ids[0], ids[1]));
        assertTrue(ended.ok, ended.text);
        assertNull(onEngine(engine -> engine.getAttachmentDao().find(ids[0])));
        assertNotNull(onEngine(engine -> engine.getAttachmentDao().find(ids[1])));
    }

    @Test
    void diagnoseReportsAndRemovesContentNotMatchingItsName() throws Exception {
        // The content is stored under the MD5 of different text, so its key does not match what it
        // hashes to.
        byte[] content = "content".getBytes(StandardCharsets.UTF_8);
        String wrongMd5 = Hashing.getMD5("other content".getBytes(StandardCharsets.UTF_8));
        onEngine(engine -> {
            engine.getLargeObjectStore().save(wrongMd5, new ByteArrayInputStream(content), new NullProgressMonitor());
            return null;
        });
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // diagnose runs over the whole shared database. The test looks only for the lines about
        // its own entry and two general checks.
        ReviewServer.diagnose(server.getEngineManager(), new PrintStream(printed, true, "UTF-8"));

        String report = printed.toString("UTF-8");
        assertTrue(report.contains("File listed as " + wrongMd5 + " actually computes to " + Hashing.getMD5(content)), report);
        assertTrue(report.contains("FAILURE Deleted invalid content for " + wrongMd5), report);
        assertTrue(report.contains("SUCCESS 'REVIEW' Table: The table has the expected columns."), report);
        assertTrue(report.contains("SUCCESS Duplicate Group -> User member records"), report);
        // diagnose also deleted the mismatched content.
        boolean stillStored = onEngine(engine -> engine.getLargeObjectStore().exists(wrongMd5));
        assertFalse(stillStored);
    }

    /**
     * A pull request linked through the API shows in the review's summary and gets its build statuses
     * from a webhook, and is unlinked again.
     */
    @Test
    void linkedPullRequestGetsBuildStatusesFromTheWebhookUntilRemoved() throws Exception {
        // A GitHub API stub on a free port, stopped in finally even when an assertion fails.
        GitHubServer github = new GitHubServer(0);
        github.start();
        try {
            github.addRepository("acme/widgets");
            // The branch head is the commit whose statuses the webhook reports later.
            github.setBranch("acme/widgets", "feature", "abc123");
            int pullRequest = github.openPullRequest("acme/widgets", "Feature", "feature", "main");
            String repo = "http://localhost:" + github.getPort() + "/acme/widgets";
            int[] ids = onEngine(engine -> {
                engine.getSystemGlobals().setAllowSysadminReviews(true);
                // The settings JSON carries the repository URI, an API token and an auto-merge
                // choice. The system's URL is the stub's repository page.
                RemoteSystem remoteSystem = engine.remoteSystemCreate(RemoteSystemToken.GITHUB.name(), "Widgets",
                        "{\"repoURI\": \"" + repo + ".git\", \"apiToken\": \"token\", \"autoMerge\": \"Do nothing\"}", repo,
                        RemoteSystemType.PR.name(), 0);
                Review review = engine.reviewCreate(engine.userByLogin("admin"), "Widgets feature");
                return new int[] {review.getId(), engine.userByLogin("admin").getId(), remoteSystem.getId()};
            });
            int reviewId = ids[0];
            GwtRpcClient client = new GwtRpcClient(server.getPort());
            client.startSession();
            assertTrue(client.call("login", "admin", "admin").first().asBoolean());
            // Links the pull request by its number, passed as text.
            GwtRpcClient.Reply added = client.call("remoteSystemItemAdd", reviewId, ids[1], ids[2], String.valueOf(pullRequest));
            assertTrue(added.ok, added.text);
            // An unknown number is refused with a message that names the reference.
            GwtRpcClient.Reply unknown = client.call("remoteSystemItemAdd", reviewId, ids[1], ids[2], "99");
            assertEquals("Remote system item with reference '99' was not found", unknown.exceptionMessage(), unknown.text);
            // The pull-request link, whose title carries the PR number and title inside HTML.
            RemoteSystemReviewRelation link = onEngine(engine -> engine.remoteSystemReviewRelationFind(0, reviewId,
                    null, null, null, null, RemoteSystemReviewRelation.Type.PR.name())).get(0);
            assertTrue(link.getTitle().contains(">PR#" + pullRequest + ": Feature<"), link.getTitle());
            GwtRpcClient.Reply summary = client.call("getReviewSummaryEverythingButFiles", reviewId, 0f);
            assertTrue(summary.ok, summary.text);
            assertTrue(summary.strings.contains("Widgets feature"), summary.text);
            assertTrue(summary.strings.contains(link.getTitle()), summary.text);
            // A first event makes the build status, a second one for the same context updates it.
            for (String state : new String[] {"pending", "success"}) {
                ObjectNode status = github.setStatus("acme/widgets", "abc123", state, "ci/build", "Build " + state, null);
                // The stub's status with sha, branches and repository fields added, as sent in the
                // webhook body.
                ObjectNode body = status.deepCopy().put("sha", "abc123");
                body.putArray("branches").addObject().put("name", "feature");
                body.putObject("repository").put("full_name", "acme/widgets").put("html_url", repo);

                // Posted straight to the webhook servlet with the status event header.
                HttpURLConnection webhook = (HttpURLConnection) new URL("http://localhost:" + server.getPort()
                        + GitHubWebhookServlet.PATH).openConnection();
                webhook.setRequestMethod("POST");
                webhook.setRequestProperty(GitHubWebhookServlet.EVENT_HEADER, "status");
                webhook.setRequestProperty("Content-Type", "application/json");
                webhook.setDoOutput(true);
                try (OutputStream out = webhook.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                assertEquals(200, webhook.getResponseCode());
            }

            List<RemoteSystemReviewRelation> statuses = onEngine(engine -> engine.remoteSystemReviewRelationFind(0, reviewId,
                    null, null, null, null, RemoteSystemReviewRelation.Type.BUILD_STATUS.name()));
            // Two events for the same ci/build context leave a single build status, carrying the
            // later state.
            assertEquals(1, statuses.size());
            assertEquals("success", statuses.get(0).getStatus());
            assertTrue(statuses.get(0).getTitle().startsWith("ci/build: Build success</br>PR#" + pullRequest), statuses.get(0).getTitle());

            // A null type matches every relation type, so after removal nothing is left for the
            // review, build status included.
            assertTrue(client.call("remoteSystemItemRemove", reviewId, ids[1], link.getId()).ok);
            assertTrue(onEngine(engine -> engine.remoteSystemReviewRelationFind(0, reviewId, null, null, null, null, null)).isEmpty());
        } finally {
            github.stop();
        }
    }

    /**
     * A one-sheet workbook: B1 holds the rent and B2 the formula B1*2. evaluateAll stores the
     * computed result in the file, for example 24 when the rent is 12.
     */
    private static byte[] xlsx(double rent) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet("Budget");
            sheet.createRow(0).createCell(0).setCellValue("Rent");
            sheet.getRow(0).createCell(1).setCellValue(rent);
            sheet.createRow(1).createCell(0).setCellValue("Twice");
            sheet.getRow(1).createCell(1).setCellFormula("B1*2");
            workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            workbook.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Builds the file data a client receives for a version in a review. A null updateToken asks
     * for a full load, and the last argument is true only in that case.
     */
    private static ReviewFileServerDMFactory reviewFile(User user, Review review, Version version, String updateToken) {
        return new ReviewFileServerDMFactory(user, review, version, review.getCanonicalLogicalFileHistory(version), "test-client",
                review.getEngine().getServerBuild(), updateToken, DMDiffViewerOptions.create(false, false, false),
                DiffViewerDisplayMode.COMMITS, updateToken == null);
    }

    /** A file update after comments of two of its three conversations were deleted: every conversation, as it is now. */
    @Test
    void fileUpdateAfterDeletionsSendsEveryConversationOfTheFile() throws Exception {
        String conversations = onEngine(engine -> {
            // The setting is turned on for this work and restored in finally, because the server
            // is shared with the other tests.
            boolean editable = engine.getSystemGlobals().getEnableEditableComments();
            engine.getSystemGlobals().setEnableEditableComments(true);
            try {
                User admin = engine.userByLogin("admin");
                byte[] content = "one\ntwo\nthree\nfour\nfive\n".getBytes(StandardCharsets.UTF_8);
                String md5 = Hashing.getMD5(content);
                engine.getLargeObjectStore().save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
                Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "admin", "lines");
                Version version = engine.versionCreateWithMd5(changelist, "lines.txt", "lines.txt", null, ChangeType.ADDED,
                        FileSource.LOCAL, md5);
                Review review = engine.reviewCreate(admin, "Lines");
                review.addChangelist(changelist, admin);
                String[][] lines = {{"a1", "a2"}, {}, {"b1", "b2"}, {}, {"c1"}};
                for (int line = 0; line < lines.length; line++) {
                    for (String text : lines[line]) {
                        Workflow.addComment(review, admin, version, line + 1, text);
                    }
                }
                engine.saveAll();
                // the token then marks the events as seen (events of the last 3 seconds are asked for again)
                Thread.sleep(3100);
                // A full build returns the token that the later build passes to receive updates
                // only.
                String updateToken = reviewFile(admin, review, version, null).build().getUpdateToken();

                for (Comment comment : engine.commentsFind(0, review, null, null, null)) {
                    // Deletes a2 and b2, leaving one comment in each conversation.
                    if (comment.getText().endsWith("2")) {
                        Workflow.deleteComment(admin, comment);
                    }
                }
                engine.saveAll();

                // The TreeSet sorts the conversations, so the result does not depend on the order
                // the server sends them in.
                TreeSet<String> sent = new TreeSet<String>();
                for (DMReviewConversation conversation : reviewFile(admin, review, version, updateToken).build().getConversations()) {
                    List<String> texts = new ArrayList<String>();
                    for (DMReviewComment comment : conversation.getComments()) {
                        texts.add(comment.getText());
                    }
                    sent.add(texts.toString());
                }
                return sent.toString();
            } finally {
                engine.getSystemGlobals().setEnableEditableComments(editable);
            }
        });
        // All three conversations come back as they are now: a1 and b1 without their deleted
        // comments, and c1 unchanged.
        assertEquals("[[<div>a1</div>], [<div>b1</div>], [<div>c1</div>]]", conversations);
    }

    @Test
    void spreadsheetVersionsAreComparedCellByCell() throws Exception {
        int[] versionIds = onEngine(engine -> {
            Changelist changelist = engine.changelistCreate(null, engine.scmNone(), null, new Date(), "ann", "budgets");
            int[] ids = new int[2];
            // The rent changes from 10 to 12, so both B1 and the formula result in B2 (20 to 24)
            // differ.
            double[] rents = {10, 12};
            for (int i = 0; i < 2; i++) {
                byte[] content = xlsx(rents[i]);
                String md5 = Hashing.getMD5(content);
                engine.getLargeObjectStore().save(md5, new ByteArrayInputStream(content), new NullProgressMonitor());
                ids[i] = engine.versionCreateWithMd5(changelist, "budget" + i + ".xlsx", "budget" + i + ".xlsx", null,
                        ChangeType.ADDED, FileSource.LOCAL, md5).getId();
            }
            return ids;
        });

        onEngine(engine -> {
            Version before = engine.loadEngineObjectById(Version.class, versionIds[0]);
            Version after = engine.loadEngineObjectById(Version.class, versionIds[1]);
            assertTrue(after.isSpreadsheet());
            SpreadsheetProvider spreadsheets = engine.getSpreadsheetProvider();
            IWorkbook beforeBook = spreadsheets.loadWorkbook(before);
            IWorkbook afterBook = spreadsheets.loadWorkbook(after);

            QualifiedLocator next = spreadsheets.findNextDiff(after.getId(), afterBook, before.getId(), beforeBook, false, true,
                    SpreadSheetDiffCellMethod.EXCEL_BY_WHOLE_CELL, null, null, true);
            // The first difference found is row 0, column 1 of the Budget sheet, the rent cell.
            assertEquals(new CellLocator("Budget", 0, 1), next.getLocator());
            String table = UnversionedServerDMFactory.newWorksheetDiff(spreadsheets, afterBook, beforeBook, "Budget", afterBook,
                    false, true, SpreadSheetDiffCellMethod.EXCEL_BY_WHOLE_CELL, after.getId(), before.getId()).getTableHtml().asString();
            // The table shows the computed 24, and the formula appears in the cell's title.
            assertTrue(table.contains(">24<"), table);
            assertTrue(table.contains("title=\"=B1*2\""), table);
            return null;
        });
    }
}

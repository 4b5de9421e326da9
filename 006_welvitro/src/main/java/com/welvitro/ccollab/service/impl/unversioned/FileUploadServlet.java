package com.welvitro.ccollab.service.impl.unversioned;

import com.welvitro.ccollab.datamodel.Attachment;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.client.ReviewFileAction;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The contents of the files and attachments the web client's API starts uploads for: a POST with
 * the bytes of one file as its body and, as parameter, the id of the version ({@code ?version=ID},
 * from startFileUpload or startNewVersionFileUpload) or of the attachment ({@code ?attachment=ID},
 * from startAttachmentUpload) whose content they are stored as. It serves the
 * session logged in to the API: a version only of a changelist whose upload this session started
 * and has not ended, an attachment only of a review the user may upload files to. Anything else is
 * refused with an HTTP error; a stored content is answered with its MD5.
 */
public class FileUploadServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;
    private static final Log LOG = LogFactory.getLog(FileUploadServlet.class);

    private final transient IEngineManager engineManager;

    public FileUploadServlet(IEngineManager engineManager) {
        this.engineManager = engineManager;
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // false: no session is created, and a request without one is treated as not logged in.
        HttpSession session = request.getSession(false);
        Integer userId = session == null ? null : (Integer) session.getAttribute(ServerDelegate.SESSION_USER_ID);
        if (userId == null) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Not logged in.");
            return;
        }
        // read before the parameters, which would take a form-encoded body for theirs
        byte[] content = IOUtils.toByteArray(request.getInputStream());
        String versionId = request.getParameter("version");
        String attachmentId = request.getParameter("attachment");
        // Exactly one of the two parameters must be given; both or neither is a bad request.
        if ((versionId == null) == (attachmentId == null)) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Give either a version or an attachment id");
            return;
        }
        Engine engine;
        try {
            engine = engineManager.acquire();
        } catch (Exception e) {
            LOG.error("No engine for an upload", e);
            response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "The database cannot be reached");
            return;
        }
        // Handed to putBack: true only once the content is stored; every refusal and the
        // NumberFormatException path put the engine back with false.
        boolean valid = false;
        try {
            User user = engine.loadEngineObjectById(User.class, userId);
            // The user is loaded again on each request, so a user that is gone or has lost the
            // license is refused even inside a live session.
            String licenseProblem = user == null ? "Not logged in." : LicenseManager.checkLicenseForUserLogin(user);
            if (licenseProblem != null) {
                response.sendError(HttpServletResponse.SC_FORBIDDEN, licenseProblem);
                return;
            }
            engine.setCurrentUser(user);
            String md5;
            if (versionId != null) {
                // parseInt may throw; the catch below answers 400 and the engine goes back with
                // false.
                Version version = engine.loadEngineObjectById(Version.class, Integer.parseInt(versionId));
                // The version's changelist must be among the uploads this session registered; the
                // check reads only the session, so no client log is given.
                if (version == null || !new ServerDelegate(engine, session, null)
                        .isValidSaveChangelistRequest(version.getChangelistId())) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN,
                            "Version " + versionId + " is not part of an upload this session started");
                    return;
                }
                version.setContent(content);
                md5 = version.getContentMD5();
            } else {
                Attachment attachment = engine.loadEngineObjectById(Attachment.class, Integer.parseInt(attachmentId));
                // The review comes from the attachment's stored reviewId; a missing attachment and
                // a missing review both answer "No attachment".
                Review review = attachment == null ? null
                        : engine.loadEngineObjectById(Review.class, attachment.getRawData().reviewId);
                String whyNot = review == null ? "No attachment " + attachmentId
                        : review.getChangelistPermissionMessage(user, null, ReviewFileAction.UPLOAD);
                if (whyNot != null) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, whyNot);
                    return;
                }
                attachment.setContent(content);
                md5 = attachment.getContentMD5();
            }
            valid = true;
            // The response is written only after the content is stored: its MD5 on one text line.
            response.setContentType("text/plain");
            response.getWriter().println(md5);
        } catch (NumberFormatException e) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Not an id: " + e.getMessage());
        } finally {
            engineManager.putBack(engine, valid);
        }
    }
}

/*
 * Resolves version-local paths, which may carry the "/webserver" context, to files under the
 * webserver directory from SystemGlobals, and manages per-review folders inside it, one per module
 * folder. One shared instance is handed out through getInstance. Deletion chooses the directory by
 * version kind: for doors versions the path itself, for simulink versions the directory holding
 * the file. Zipping climbs from the file to its model-version directory and that directory's
 * parent, then walks the model-version directory recursively, naming entries relative to the
 * parent.
 */
package com.welvitro.ccollab.contentstore;

import com.welvitro.ccollab.datamodel.IWebserverObjectStore;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.Version;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WebserverContentStore implements IWebserverObjectStore {
    private static final Log LOG = LogFactory.getLog(WebserverContentStore.class);

    private static final WebserverContentStore INSTANCE = new WebserverContentStore();

    /**
     * Only deleteReviewContent walks both folders; copying review content and rewriting paths
     * touch the simulink folder alone.
     */
    private static final String[] MODULES_FOLDERS = new String[]{"simulink", "doors"};

    public static final String WEBSERVER_CONTEXT = "/webserver";

    public static final String SIMULINK_FOLDER = "simulink";

    private WebserverContentStore(){

    }

    public static WebserverContentStore getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean exists(String versionLocalFilepath) {
        if (StringUtils.isEmpty(versionLocalFilepath)) {
            return false;
        }
        return getFile(versionLocalFilepath).exists();
    }

    @Override
    public File getFile(String versionLocalFilepath) {
        if (StringUtils.isEmpty(versionLocalFilepath)) {
            LOG.warn("Can't find file with path " + versionLocalFilepath);
            return null;
        }
        File webserverDir = SystemGlobals.getWebserver();
        // Every occurrence of the context is removed, so "/webserver/simulink/7/m/v1/a.slx"
        // becomes "/simulink/7/m/v1/a.slx", which the File constructor resolves beneath the
        // webserver directory.
        return new File(webserverDir, versionLocalFilepath.replace(WebserverContentStore.WEBSERVER_CONTEXT, ""));
    }

    @Override
    public void deleteModelVersionDir(Version version) throws IOException {
        String versionLocalFilepath = version.getLocalFilePath();
        // exists already rejects empty paths and missing files, so the getFile calls below never
        // return null.
        if (!exists(versionLocalFilepath)) {
            LOG.warn("Can't find file with path " + versionLocalFilepath);
            return;
        }
        if (version.isDoors()) {
            File file = getFile(versionLocalFilepath);
            if (file.isDirectory()) {
                FileUtils.deleteDirectory(file);
            }
        } else if (version.isSimulink()) {
            // A simulink path names a file inside the model-version directory, so the whole
            // directory holding it is removed, not just the file.
            File modelVerDir = getFile(versionLocalFilepath).getParentFile();
            if (modelVerDir == null || !modelVerDir.isDirectory()) {
                return;
            }

            FileUtils.deleteDirectory(modelVerDir);
        }
    }

    @Override
    public void deleteReviewContent(Integer reviewId) throws IOException {
        for (String moduleFolder : MODULES_FOLDERS) {
            File reviewDir = new File(SystemGlobals.getWebserver(), moduleFolder + "/" + reviewId);
            FileUtils.deleteDirectory(reviewDir);
        }
    }

    @Override
    public void copyReviewContent(Integer srcReviewId, Integer destReviewId) throws IOException {
        File srcReviewDir = new File(SystemGlobals.getWebserver(), SIMULINK_FOLDER + "/" + srcReviewId);

        if (srcReviewDir.exists()) {
            File destReviewDir = new File(SystemGlobals.getWebserver(), SIMULINK_FOLDER + "/" + destReviewId);

            // mkdirs returns false when the destination already exists or cannot be created, and
            // in both cases nothing is copied, so an existing destination folder is left as it is.
            boolean createReviewFolder = destReviewDir.mkdirs();
            if (createReviewFolder) {
                FileUtils.copyDirectory(srcReviewDir, destReviewDir);
            }
        }
    }

    @Override
    public String copyReviewFilePath(String versionLocalFilepath, Integer srcReviewId, Integer destReviewId) {
        if (StringUtils.isEmpty(versionLocalFilepath)) {
            LOG.warn("Version filePath is empty " + versionLocalFilepath);
            return null;
        }

        String path = WEBSERVER_CONTEXT + "/" + SIMULINK_FOLDER + "/";

        // For example, "/webserver/simulink/5/m/v/a.slx" with source 5 and destination 9 becomes
        // "/webserver/simulink/9/m/v/a.slx"; a path without that prefix comes back unchanged.
        return versionLocalFilepath.replace(path + srcReviewId, path + destReviewId);
    }

    @Override
    public void addToZip(ZipOutputStream zipOutputStream, String versionLocalFilepath, String initialFolder) {
        if (!exists(versionLocalFilepath)) {
            return;
        }
        File modelVerDir = getFile(versionLocalFilepath).getParentFile();
        if (modelVerDir == null || !modelVerDir.isDirectory()) {
            return;
        }
        // The model directory is the model-version directory's parent; it fixes the root of the
        // entry names, while only the model-version directory's contents are written.
        File modelDir = modelVerDir.getParentFile();
        if (modelDir == null || !modelDir.isDirectory()) {
            return;
        }
        addFilesToZip(modelDir, modelVerDir, zipOutputStream, initialFolder);
    }

    /**
     * @param modelDir the outermost directory that gets added to the zip
     *                 This function is called initially with the model version directory as curDir and recursively traverses all files and directories under curDir
     * @param curDir   the directory which is being considered.
     */
    private void addFilesToZip(File modelDir, File curDir, ZipOutputStream zipOutputStream, String initialFolder) {
        try {
            File[] files = curDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        // With initialFolder "out", model directory ".../m" and file
                        // ".../m/v1/a.slx", the entry is "out/m/v1/a.slx".
                        String zipPath = initialFolder + "/" + modelDir.getName()
                                + "/" //the zip contains the modelDir directory itself, not only its contents, so add modelDirName to zip path
                                + file.getCanonicalPath().substring(modelDir.getCanonicalPath().length() + 1);//we add 1 to indicate the / at the beginning should be removed.
                        ZipEntry entry = new ZipEntry(zipPath);
                        zipOutputStream.putNextEntry(entry);
                        Files.copy(file.toPath(), zipOutputStream);
                    } else if (file.isDirectory()) {//recursively traverse all files in all of the directories
                        addFilesToZip(modelDir, file, zipOutputStream, initialFolder);
                    } //if it is neither a file nor a directory it is skipped.
                }
            }
        } catch (IOException e) {
            // An IOException ends the walk of this directory level, skipping its remaining files,
            // and is logged instead of thrown to the caller.
            LOG.error(e,e);
        }
    }
}

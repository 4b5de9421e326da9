package com.welvitro.ccollab.contentstore;

import com.welvitro.ccollab.datamodel.ArchiveResult;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.ObjectSummary;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.io.IgnoreCloseOutputStream;
import com.welvitro.io.ScratchFileOutputStream;
import com.welvitro.progress.IOUtilsWithProgress;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.util.commons.ObjectUtils;
import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A LargeObjectStore which stores objects in file-system directories that are based on the MD5.
 * Three levels of subdirectories are used to avoid having too many files in a single directory, so a
 * file with an MD5 like "aabbccdd750f2b5708c0ae07e5ae72a7" will correspond to a file at the path:
 * <pre> <i>root</i>/aa/bb/cc/aabbccdd750f2b5708c0ae07e5ae72a7 </pre>
 * and also an auxiliary data directory at:
 * <pre> <i>root</i>/aa/bb/cc/aabbccdd750f2b5708c0ae07e5ae72a7.aux/</pre>
 */
public final class DeepBucketsLargeContentStore implements ILargeObjectStore {

    private static final Log LOG = LogFactory.getLog("documentConversion");
    /** Pattern matching names of the bucket directories. */
    public static final Pattern BUCKET_DIR_PATTERN = Pattern.compile("\\p{XDigit}{2}");
    private final File contentRoot;
    private final File scratchArea;

    public DeepBucketsLargeContentStore(File root) {
        this.contentRoot = root;
        this.scratchArea = new File(root, "scratch");
    }

    /** Returns a relative path of a content file from the given MD5 to the corresponding binary file. */
    private static String relativeContentFileName(String md5) {
        // Steal the first 6 letters of the MD5 to turn into subdirectory names.
        // MD5s are well distributed, so the first bytes are just as good for randomness as the rest. 
        if (!Hashing.isValidMd5(md5)) {
            throw new IllegalArgumentException("Does not look like an MD5: " + md5);
        }
        return (md5.substring(0, 2) + "/" + md5.substring(2, 4) + "/" + md5.substring(4, 6) + "/" + md5);
    }

    /** Returns a relative path of an auxiliary data file from the given MD5. */
    private String relativeAuxDataFileName(String md5, String name) {
        // The name must be non-empty and contain no slash or backslash, so the aux file always
        // lands directly inside the .aux directory.
        if (!StringUtils.isNotEmpty(name) || !StringUtils.containsNone(name, "\\/")) {
            throw new IllegalArgumentException("Illegal auxiliary data name: " + name);
        }
        return (relativeAuxDirName(md5) + name); 
    }

    /** Lists all files in the auxiliary data directory. */
    private File[] listAuxiliaryFiles(String md5) {
        File auxDir = auxiliaryDir(md5);
        return ObjectUtils.defaultIfNull(auxDir.listFiles(), FileUtils.EMPTY_FILE_ARRAY);
    }

    private File auxiliaryDir(String md5) {
        return new File(contentRoot, relativeAuxDirName(md5));
    }

    /** Name of the auxiliary data directory for the given binary file. */
    public static String relativeAuxDirName(String md5) {
        return relativeContentFileName(md5) + ".aux/";
    }
    
    /** Produces a listing of files, sorted by name. */
    private File[] sortedListFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            // Avoid annoying checks for null.
            return FileUtils.EMPTY_FILE_ARRAY;
        }
        Arrays.sort(files);
        return files;
    }

    @Override
    public void accept(ILargeObjectVisitor visitor) throws IOException {
        // One matcher is reused for every name through reset. Only two-hex-digit directories count
        // as buckets, which skips "scratch" and the properties file.
        Matcher isBucket = BUCKET_DIR_PATTERN.matcher("");
        // Sorted listings make the visit order follow md5 order; the summary estimate depends on
        // that.
        for (File d1 : sortedListFiles(this.contentRoot)) {
            if (!isBucket.reset(d1.getName()).matches()) {
                continue;
            }
            for (File d2 : sortedListFiles(d1)) {
                if (!isBucket.reset(d2.getName()).matches()) {
                    continue;
                }
                for (File d3 : sortedListFiles(d2)) {
                    if (!isBucket.reset(d3.getName()).matches()) {
                        continue;
                    }
                    for (File contentFile : sortedListFiles(d3)) {
                        String md5 = contentFile.getName();
                        // A visitor returning false stops the whole walk, not just the current
                        // bucket.
                        if (Hashing.isValidMd5(md5) && !visitor.visit(md5)) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public ArchiveResult archive(ArchiveResult result, String md5, IObjectStoreArchive archive) throws IOException {
        Archive target = (Archive) archive;
        InputStream data = load(md5);
        if (data == null) {
            result.addFailure(md5);
        } else {
            target.store.save(md5, data, new NullProgressMonitor());
            // The original is deleted only after the copy is saved, so a failed save throws before
            // anything is lost.
            delete(md5); // this also deletes the .aux directory
            result.addSuccess(md5, target.store.getBytes(md5));
        }
        return result;
    }

    @Override
    public boolean auxiliaryExists(String md5, String name) throws IOException {
        if (!Hashing.isValidMd5(md5)) {
            return false;
        }
        return locationForAuxiliary(md5, name).isFile();
    }

    @Override
    public void delete(String md5) throws IOException {
        File location = locationFor(md5);
        LOG.info("Delete file with location: " + location);
        SmartBearUtils.deleteFile(location);
        // Aux files are removed before their directory, because the directory must be empty to be
        // deleted.
        for  (File aux : listAuxiliaryFiles(md5)) {
            LOG.info("Delete Auxiliary file with location: " + aux.getPath());
            SmartBearUtils.deleteFile(aux);
        }
        File auxiliaryDir = auxiliaryDir(md5);
        LOG.info("Delete Auxiliary directory with location: " + auxiliaryDir.getPath());
        SmartBearUtils.deleteFile(auxiliaryDir);
    }

    /** Returns the file holding the content for the given MD5. */
    public File locationFor(String md5) {
        return new File(this.contentRoot, relativeContentFileName(md5));
    }

    public File locationForAuxiliary(String md5, String name) {
        return new File(this.contentRoot, relativeAuxDataFileName(md5, name));
    }

    @Override
    public boolean exists(String md5) throws IOException {
        if (!Hashing.isValidMd5(md5)) {
            return false;
        }
        return locationFor(md5).isFile();
    }

    @Override
    public long getBytes(String md5) throws IOException {
        return getBytes(md5, false);
    }

    @Override
    public long getBytes(String md5, boolean includeAuxiliary) {
        // File.length() returns 0 for a missing file, so an absent object counts as zero bytes
        // rather than failing.
        long size = locationFor(md5).length();
        if (includeAuxiliary) {
            for  (File aux : listAuxiliaryFiles(md5)) {
                size += aux.length();
            }
        }
        return size;
    }

    /**
     * Estimates the object summary by scanning the first SAMPLESIZE objects in MD5 order
     * and extrapolating over the whole MD5 key space.
     */
    @Override
    public IObjectSummary getObjectSummaryEstimate() throws IOException {
        //control how many size to investigate
        final int SAMPLESIZE = 1000;
        //largest value of an 8-hex-digit MD5 prefix
        final long MAX_PREFIX = 0xFFFFFFFFL;
        
        // Holders are used because the anonymous visitor cannot assign to local variables.
        final ClosureReturn<Integer> numObjects = new ClosureReturn<Integer>(0);
        final ClosureReturn<Long> totalBytes = new ClosureReturn<Long>(0L);
        final ClosureReturn<Long> spaceCovered = new ClosureReturn<Long>();
        
        accept(new ILargeObjectVisitor(){
            @Override
            public boolean visit(String md5) throws IOException {
                numObjects.set(numObjects.get() + 1);
                totalBytes.set(totalBytes.get() + getBytes(md5, true));
                // The walk stops at the SAMPLESIZE-th object and records its 8-hex-digit prefix as
                // the fraction of key space scanned.
                if (numObjects.get() < SAMPLESIZE) {
                    return true;
                }
                spaceCovered.set(Long.parseLong(md5.substring(0,8), 16));
                return false;
            }
        });
        
        boolean estimate = false;
        
        // With fewer than SAMPLESIZE objects the walk ends without setting the prefix, and the
        // summary is exact.
        if(spaceCovered.get() == null) {
            return new ObjectSummary(numObjects.get(), totalBytes.get(), estimate);
        }
        estimate = true;
        // Example: if the 1000th md5 starts with "40000000" (0x40000000), scale is about 4.0, so
        // counts are multiplied by 4. A prefix of 0 would divide by zero and give an infinite
        // scale.
        double scale = MAX_PREFIX * 1.0 / spaceCovered.get();
        numObjects.set((int)(numObjects.get() * scale));
        totalBytes.set((long)(totalBytes.get() * scale));
        
        return new ObjectSummary(numObjects.get(), totalBytes.get(), estimate);
    }

    @Override
    public String getStoreInfo() {
        return "Deep buckets on-disk storage system, root at: " + PathUtils.canonicalize(contentRoot);
    }

    @Override
    public void initialize() throws IOException {
        // mkdirs returns false when the directory already exists, so isDirectory distinguishes
        // that case from a real failure.
        if (!scratchArea.mkdirs() && !scratchArea.isDirectory()) {
            throw new IOException("Could not initialize temporary file area: " + scratchArea);
        }
        ContentStoreInfo storeInfo = new ContentStoreInfo(contentRoot);
        // An existing properties file is never overwritten, so any pending lazy-upgrade marker is
        // kept.
        if (!storeInfo.exists()) {
            storeInfo.setVersionClass(DeepBucketsLargeContentStore.class);
            storeInfo.save();
        }
    }

    @Override
    public void initializeErrorFile() throws IOException {
        if (!exists(DocumentErrorUtil.ERROR_MD5)) {
            LOG.info("Initializing error file in content cache with md5=" + DocumentErrorUtil.ERROR_MD5);
            byte[] errorContent = IOUtils.toByteArray(DocumentErrorUtil.errorDocument());
            save(DocumentErrorUtil.ERROR_MD5, new ByteArrayInputStream(errorContent), new NullProgressMonitor());
        } else {
            LOG.info("Error file in content cache with md5=" + DocumentErrorUtil.ERROR_MD5 + " exists");
        }
    }

    @Override
    public IObjectStoreArchive initializeArchive(String name) throws IOException {
        return new Archive(new File(name));
    }

    private static class Archive implements IObjectStoreArchive {
        final DeepBucketsLargeContentStore store;

        public Archive(File archiveDir) throws IOException {
            // canWrite is false for a path that does not exist, so the archive directory must
            // already exist.
            if (!archiveDir.canWrite()) {
                throw new IOException("Archive location must be a writable path: " + archiveDir);
            }
            store = new DeepBucketsLargeContentStore(archiveDir);
            store.initialize();
        }
    }

    @Override
    public InputStream load(String md5) throws IOException {
        File file = locationFor(md5);
        if (!file.isFile()) {
            return null;
        }
        return new FileInputStream(file);
    }

    @Override
    public File loadFromFile(String md5) throws IOException {
        return locationFor(md5);
    }

    @Override
    public InputStream loadAuxiliary(String md5, String name) throws IOException {
        File file = locationForAuxiliary(md5, name);
        if (!file.isFile()) {
            return null;
        }
        return new FileInputStream(file);  
    }

    @Override
    public void save(String md5, InputStream data, IProgressMonitor monitor) throws IOException {
        safeWriteToFile(data, locationFor(md5), monitor);
    }

    @Override
    public void save(String md5, ISaveObjectCallback callback) throws IOException {
        // The content is written to a scratch file and moved into place only on close, so readers
        // never see a partly written file.
        ScratchFileOutputStream output = getScratchFileOutputStream(locationFor(md5));
        saveAnyByCallback(output, callback);
    }

    @Override
    public void saveAuxiliary(String md5, String name, InputStream data, IProgressMonitor monitor) throws IOException {
        safeWriteToFile(data, locationForAuxiliary(md5, name), monitor);
    }

    @Override
    public void saveAuxiliary(String md5, String name, ISaveObjectCallback callback) throws IOException {
        // Safely write to a scratch location and move it in afterward.
        ScratchFileOutputStream output = getScratchFileOutputStream(locationForAuxiliary(md5, name));
        saveAnyByCallback(output, callback);
    }

    private void saveAnyByCallback(ScratchFileOutputStream output, ISaveObjectCallback callback)
            throws IOException {
        // The ignoreClose is to keep the callback from prematurely closing the output stream,
        // causing it to write the file even though it was never really closed.
        IgnoreCloseOutputStream ignoreClose = new IgnoreCloseOutputStream(output); 
        boolean saved = false;
        try {
            saved = callback.saveObject(ignoreClose);
        } catch (IOException ioe) {
            output.abort();
            throw ioe;
        }
        // The result commits only when the callback reports success; false or an exception
        // discards the scratch file.
        if (saved) {
            try {
                output.close();
            } catch (IOException ioe) {
                output.abort();
                throw ioe;
            }
        } else {
            output.abort();
        }
    }

    private ScratchFileOutputStream getScratchFileOutputStream(File target) throws IOException {
        ensureParentExists(target);
        return new ScratchFileOutputStream(target, true);
    }

    /** Helper method to copy data into a file using a scratch file to protect against failure. */
    private void safeWriteToFile(InputStream data, File target, IProgressMonitor monitor) throws IOException {
        ScratchFileOutputStream output = getScratchFileOutputStream(target);
        try {
            IOUtilsWithProgress.copy(data, output, monitor);
        } catch (IOException ioe) {
            // The abort runs before the close in finally, so a failed copy is discarded rather
            // than committed.
            output.abort();
            throw ioe;
        } finally {
            IOUtils.closeQuietly(data);
            // Even if the close fails, the output will either be valid or we will have deleted it.
            output.close();
        }
    }

    static void ensureParentExists(File file) throws IOException {
        File parent = file.getParentFile();
        if (!parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Directory could not be created: " + parent);
        }
    }
}

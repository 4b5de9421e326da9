/*
 * Stores content blobs on disk, keyed by their MD5 hex string, under a root split into 256
 * two-hex-digit bucket directories. Named auxiliary files for a blob sit in a sibling "<md5>.aux"
 * directory. initialize() creates the buckets and the store-info file, and a static set limits
 * that setup to once per root per process. Writes go through a scratch output stream that is
 * closed on success or aborted on failure, and stream saves can re-hash the written file and
 * delete it on a mismatch. Every read, check, delete, size, visit and archive call derives its
 * paths from locationFor and getAuxiliaryDirectory.
 */
package com.welvitro.ccollab;

import com.welvitro.ccollab.contentstore.ContentStoreInfo;
import com.welvitro.ccollab.contentstore.DocumentErrorUtil;
import com.welvitro.ccollab.datamodel.ArchiveResult;
import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.ccollab.datamodel.ObjectSummary;
import com.welvitro.io.IgnoreCloseOutputStream;
import com.welvitro.io.ScratchFileOutputStream;
import com.welvitro.progress.IOUtilsWithProgress;
import com.welvitro.util.PathUtils;
import com.welvitro.util.SmartBearUtils;
import com.welvitro.utils.Hashing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * An implementation of {@link ILargeObjectStore} that uses a simple file system structure
 * to organize files.
 */
public class SimpleLargeContentStore implements ILargeObjectStore
{
    /**
     * Root of the store; every blob and auxiliary path is built beneath it, and it is fixed for
     * the life of the instance.
     */
    private final File contentDirectory;
    
    /**
     * Create a new simple file system mapping.
     * @param directory the absolute path to the root directory. The directory will be reused if it already exists,
     * or it will be created if it doesn't exist.  The location of the content store cannot be changed after it's created.
     */
    public SimpleLargeContentStore(String directory)
    {
        // Only null is rejected here; nothing on disk is touched until initialize() runs.
        if (directory == null)
        {
            throw new IllegalArgumentException("Directory is required.");
        }
        contentDirectory = new File(directory);
    }
    
    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#initialize()
     */
    public void initialize() throws IOException
    {
        // Delegates to the static, synchronized overload so that instances sharing a root share
        // one setup pass.
        initialize(contentDirectory);
    }

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#initializeErrorFile()
     */
    public void initializeErrorFile() throws IOException
    {
        // The error document is stored under the fixed ERROR_MD5 key, so it is written only once
        // and later calls just log.
        if ( !exists(DocumentErrorUtil.ERROR_MD5) )
        {
            log.info("Initializing error file in content cache with md5=6e61f5f507d128a546606d285106ae57");
            byte[] errorContent = IOUtils.toByteArray(DocumentErrorUtil.errorDocument());
            // Saved with validation off, so its hash is never checked against the key.
            save(DocumentErrorUtil.ERROR_MD5, new ByteArrayInputStream(errorContent), new NullProgressMonitor(), false);
        }
        else
        {
            log.info("Error file in content cache with md5=6e61f5f507d128a546606d285106ae57 exists");
        }
    }

	/**
	 * Roots already set up in this process, shared by all instances. File equality compares path
	 * strings, so a relative path and an absolute path to the same directory count as different
	 * roots.
	 */
	private static final HashSet<File> initializedDirectories = new HashSet<File>();
	private static final Log log = LogFactory.getLog(SimpleLargeContentStore.class);

	private static synchronized void initialize(File directory) throws IOException
	{
		// Repeat calls for a recorded root return at once, which makes initialize() cheap to call
		// before each use.
		if (initializedDirectories.contains(directory))
		{
			return;
		}
		log.info("Initializing content cache at " + directory.getAbsolutePath());

		boolean couldInitialize = false;

		// A plain file at the root path also lands here; mkdirs then returns false, so
		// couldInitialize stays false.
		if (!directory.exists() || !directory.isDirectory())
		{
			// create the root location
			if (directory.mkdirs())
			{
				couldInitialize = true;
				initializeCacheDirectory(directory);
			}
		}
		else
		{
			couldInitialize = true;
			initializeCacheDirectory(directory);
		}

		if (!couldInitialize)
		{
			log.error("Could not create content cache at " + directory.getAbsolutePath());
		}
		// The root is recorded even when creation failed, so later calls in this process do not
		// retry it.
		initializedDirectories.add(directory);
	}

	/**
	 * Also used for archive roots, so an archive gets the same 256-bucket layout as the live
	 * store.
	 */
	private static void initializeCacheDirectory(File directory) throws IOException
	{
		// create paths for all of our files
		File[] dirs = getDirectories(directory);

		for (int k = 0; k < dirs.length; k++)
		{
			File dir = dirs[k];
			if (!dir.exists() || !dir.isDirectory())
			{
				// mkdir, not mkdirs, is enough because the root already exists by this point; a
				// failure is logged and the loop goes on with the next bucket.
				if (!dir.mkdir())
				{
					log.error("Error creating content cache subdirectory " + dir.getAbsolutePath());
				}
			}
		}

		ContentStoreInfo storeInfo = new ContentStoreInfo(directory);
		// An existing store-info file is left as it is; only a fresh root gets this class recorded
		// as its version class.
		if (!storeInfo.exists())
		{
			storeInfo.setVersionClass(SimpleLargeContentStore.class);
			storeInfo.save();
		}
	}

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#save(java.lang.String, java.io.InputStream, org.eclipse.core.runtime.IProgressMonitor)
     */
    public void save(String md5, InputStream data, IProgressMonitor monitor) throws IOException
    {
        // Content validation is on unless the internal development-mode flag is set.
        save(md5, data, monitor, !SmartBearUtils.INTERNAL_DEV_MODE);
    }
    
    /**
     * Package-visible overload so that callers such as initializeErrorFile can skip the re-hash.
     */
    void save(String md5, InputStream data, IProgressMonitor monitor, boolean validateContents) throws IOException
    {
        final File fileFromMd5 = locationFor(md5);
        safeWriteToFile(data, fileFromMd5, monitor);

        // Validation reads the whole written file back and hashes it, which doubles the I/O for
        // large objects.
        if (validateContents && !validateFileContents(md5))
        {
            // delete removes the auxiliary directory as well, so a bad upload leaves nothing
            // behind under this md5.
            delete(md5);
            throw new IOException("File contents do not match expected MD5 hash string.");
        }
    }
    
    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#save(java.lang.String, com.welvitro.ccollab.datamodel.ILargeObjectStore.ISaveObjectCallback)
     */
    @Override
    public void save(String md5, ISaveObjectCallback callback) throws IOException
    {
        // locationFor throws IllegalArgumentException for an invalid md5 before any file is
        // opened.
        ScratchFileOutputStream output = getScratchFileOutputStream(locationFor(md5));
        saveAnyByCallback(output, callback);
    }

    public void saveAuxiliary(String md5, String name, InputStream data, IProgressMonitor monitor) throws IOException
    {
        // Rejects null, empty, or any name containing '/' or '\', which keeps the auxiliary file
        // inside its own .aux directory.
        checkValidAuxiliaryName(name);
        final File auxiliaryFileFromMd5Name = getAuxiliaryFileFromMd5Name(md5, name, true);
        safeWriteToFile(data, auxiliaryFileFromMd5Name, monitor);
    }
    
    @Override
    public void saveAuxiliary(String md5, String name, ISaveObjectCallback callback) throws IOException
    {
        checkValidAuxiliaryName(name);
        ScratchFileOutputStream output = getScratchFileOutputStream(locationForAuxiliary(md5, name));
        saveAnyByCallback(output, callback);
    }

    private void saveAnyByCallback(ScratchFileOutputStream output, ISaveObjectCallback callback) throws IOException
    {
        // The callback gets a wrapper whose close is ignored, so a callback that closes its stream
        // cannot finish the write; only this method closes or aborts the real stream.
        IgnoreCloseOutputStream ignoreClose = new IgnoreCloseOutputStream(output);

        boolean saved = false;
        try
        {
            // The callback's boolean chooses the outcome: true keeps the output, and false throws
            // it away through abort().
            saved = callback.saveObject(ignoreClose);
        }
        catch (IOException ioe)
        {
            output.abort();
            throw ioe;
        }

        if (saved)
        {
            try
            {
                output.close();
            }
            catch (IOException ioe)
            {
                // If closing fails, abort() is called so the failed write is discarded before the
                // exception is rethrown.
                output.abort();
                throw ioe;
            }
        }
        else
        {
            output.abort();
        }
    }

    private ScratchFileOutputStream getScratchFileOutputStream(File target) throws IOException
    {
        // The bucket or .aux directory is created first, because the scratch stream needs its
        // target's parent to exist.
        ensureParentExists(target);
        return new ScratchFileOutputStream(target, true);
    }

    private void safeWriteToFile(InputStream data, File target, IProgressMonitor monitor) throws IOException
    {
        ScratchFileOutputStream output = getScratchFileOutputStream(target);
        try
        {
            IOUtilsWithProgress.copy(data, output, monitor);
        }
        catch (IOException ioe)
        {
            output.abort();
            throw ioe;
        }
        finally
        {
            // The input stream is always closed here, so callers must not reuse it after a save.
            IOUtils.closeQuietly(data);
            output.close();
        }
    }

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#load(java.lang.String)
     */
    public InputStream load(String md5) throws IOException
    {
        File file = locationFor(md5);
        if ( !file.exists() )
        {
            // A missing blob is logged and reported as null instead of an exception; callers must
            // check for null.
            log.warn("Requested LOB file does not exist: " + PathUtils.canonicalize(file));
            return null;
        }
        return new FileInputStream(file);
    }

    /**
     * Returns the on-disk file for the given md5, whether or not it exists.
     */
	@Override
	public File loadFromFile(String md5) throws IOException
	{
        // No existence check is made, and an invalid md5 still throws through locationFor.
        return locationFor(md5);
	}

	public InputStream loadAuxiliary(String md5, String name) throws IOException
    {
        final File file = locationForAuxiliary(md5, name);
        if (file.exists())
        {
            return new FileInputStream(file);
        }
        // Unlike load, a missing auxiliary file returns null without logging.
        return null;
    }

    public File locationForAuxiliary(String md5, String name)
    {
        // create=false means no directory is made; this returns null for an invalid md5.
        return getAuxiliaryFileFromMd5Name(md5, name, false);
    }

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#exists(java.lang.String)
     */
    public boolean exists(String md5) throws IOException
    {
    	// The format is checked first because locationFor would throw on a bad md5, whereas this
    	// method answers false.
    	if (!Hashing.isValidMd5(md5))
    	{
    		return false;
    	}
        final File file = locationFor(md5);
        return file != null && file.exists();
    }

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#auxiliaryExists(java.lang.String, java.lang.String)
     */
    public boolean auxiliaryExists(String md5, String name) throws IOException
    {
    	if (!Hashing.isValidMd5(md5))
    	{
    		return false;
    	}
        final File file = locationForAuxiliary(md5, name);
        return file != null && file.exists();
    }

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#delete(java.lang.String)
     */
    public void delete(String md5) throws IOException
    {
        // locationFor throws on an invalid md5, so the null checks below never see a bad key.
        File file = locationFor(md5);
        if (file != null && file.exists())
        {
            SmartBearUtils.deleteFile(file);
        }
        // Also delete the directory with the aux files.
        final File aux = getAuxiliaryDirectory(md5);
        if (aux != null && aux.exists())
        {
            // Removes every auxiliary file for the blob along with their directory.
            FileUtils.deleteDirectory(aux);
        }
    }

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#getStoreInfo()
     */
    public String getStoreInfo()
    {
        return "On-disk storage system, root at: " + PathUtils.canonicalize(contentDirectory);
    }

    /* (non-Javadoc)
     * @see com.welvitro.ccollab.datamodel.ILargeObjectStore#getObjectSummaryEstimate()
     */
    public ObjectSummary getObjectSummaryEstimate() throws IOException
    {
        int numObjects = 0;
        long totalBytes = 0;

        // Scanning stops only after at least 4 buckets and at least 1000 entries, or when all 256
        // buckets have been read.
        final int MINIMUM_NUM_DIRS_TO_SCAN = 4;
        final int MINIMUM_NUM_FILES_TO_SCAN = 1000;

        final File[] dirs = getDirectories(contentDirectory);
        int d;
        for (d = 0; d < dirs.length  && ( d < MINIMUM_NUM_DIRS_TO_SCAN || numObjects < MINIMUM_NUM_FILES_TO_SCAN); d++)
        {
            // Every entry in a bucket is counted, .aux directories included, and File.length of
            // each entry is added to the total.
            final File[] files = dirs[d].listFiles();
            if (files != null)
            {
                numObjects += files.length;
                for (int f = 0; f < files.length; f++)
                {
                    totalBytes += files[f].length();
                }
            }
        }
        // The result is an estimate only when the loop stopped before the last bucket.
        boolean estimate = d < dirs.length;
        if (estimate && d > 0)
        {
            //Estimate extrapolated from the first directories subset.
            double scaleUp = (double) dirs.length / d;
            numObjects = (int) (numObjects * scaleUp);
            totalBytes = (long)(totalBytes * scaleUp);
        }

        return new ObjectSummary(numObjects, totalBytes, estimate);
    }

    /**
     * Returns the size of the file held at md5 in bytes.
     * 0 could mean the object exists but is empty or it has not yet been uploaded.
     */
    public long getBytes(String md5) throws IOException
    {
        return getBytes(md5, false);
    }

    public long getBytes(String md5, boolean includeAuxiliary)
	{
        final File file = locationFor(md5);
        // File.length returns 0 for a missing file, so an absent blob reads as 0 bytes and is not
        // an error.
        long result = file.length();
        if (includeAuxiliary)
        {
            // Only files directly inside the .aux directory are summed; an invalid md5 gives an
            // empty array.
            for (File f : getAuxiliaryFilesForMd5(md5))
            {
                result += f.length();
            }
        }

        return result;
    }
    
    /**
     * Opaque handle returned by initializeArchive; archive() accepts only this type and reads the
     * target root from it.
     */
    private static class Archive implements IObjectStoreArchive
    {
        private File archiveDirectoryPath;
    }

    @Override
    public ArchiveResult archive(ArchiveResult results, String md5, IObjectStoreArchive archive) throws IOException
    {
        // Handles from any other store cannot be used here and are reported as failures.
        if (!(archive instanceof Archive))
        {
            results.addFailure(md5);
            return results;
        }
        
        File archiveDirectory = ((Archive)archive).archiveDirectoryPath;
        
        if (archiveDirectory != null)
        {
            File fileToArchive = locationFor(md5);
            //Ignore non-existent or read-only files.
            if (fileToArchive.exists() && fileToArchive.canWrite())
            {
                File archivedFile = moveToArchive(archiveDirectory, fileToArchive);
                File auxiliaryDir = getAuxiliaryDirectory(md5);
                if (auxiliaryDir != null && auxiliaryDir.exists())
                {
                    // The auxiliary directory moves into the same two-character bucket, since its
                    // name starts with the md5. Its outcome does not affect the success reported
                    // for the blob.
                    moveToArchive(archiveDirectory, auxiliaryDir);
                }
                if (archivedFile != null)
                {
                    // The size recorded is that of the archived main file only.
                    results.addSuccess(md5, archivedFile.length());
                }
                else
                {
                    results.addFailure(md5);
                }
            }
        }
        else
        {
            results.addFailure(md5);    
        }
        
        return results;
    }

    @Override
    public IObjectStoreArchive initializeArchive(String path) throws IOException
    {
        File archiveDirectory = new File(path);
        // Each check fails fast with an IOException before any directory is created.
        if (archiveDirectory.isFile())
        {
            throw new IOException("Archive could not be created.  " + archiveDirectory + " is in the way."); 
        }
        
        if (archiveDirectory.isDirectory() && !archiveDirectory.canWrite())
        {
            throw new IOException("Cannot write to archive directory " + archiveDirectory);
        }
        
        if (!archiveDirectory.exists() && !archiveDirectory.mkdirs())
        {
            throw new IOException("Could not create archive directory " + archiveDirectory);
        }
        
        // Builds the bucket layout and store-info file in the archive root, so archived files land
        // in matching buckets.
        initializeCacheDirectory(archiveDirectory);
        
        Archive result = new Archive();
        result.archiveDirectoryPath = archiveDirectory;
        
        return result;
    }
    
    private static final String AUX_DIRECTORY_EXTENSION = "aux";
    
    private void checkValidAuxiliaryName(String name)
    {
        // StringUtils.isNotEmpty is false for null and "", so both fall through to the exception
        // even though its message mentions only slashes.
        if (StringUtils.isNotEmpty(name) && StringUtils.containsNone(name, "\\/"))
        {
            return;
        }
        throw new IllegalArgumentException("Name may not contain slashes or backslashes.");
    }

    /**
     * Return the path to the on-disk file that contains the bytes identified by md5.
     * This may not exist at this point in time.
     */
    public File locationFor(String md5)
    {
        if( !Hashing.isValidMd5(md5) )
        {
            throw new IllegalArgumentException("Invalid file content MD5: " + md5);
        }
        // For example, md5 "ab12..." maps to <root>/ab/ab12..., where the bucket is the first two
        // hex characters.
        return new File(contentDirectory, md5.substring(0, 2) + "/" + md5);
    }

    private File[] getAuxiliaryFilesForMd5(String md5)
    {
        if (!Hashing.isValidMd5(md5))
        {
            return new File[0];
        }
        final File auxiliaryDirectory = getAuxiliaryDirectory(md5);
        // listFiles returns null when the directory is missing or cannot be read, and that case is
        // turned into an empty array.
        final File[] files = (auxiliaryDirectory != null) ? auxiliaryDirectory.listFiles() : null;
        return (files != null) ? files : new File[0];
    }

    private File getAuxiliaryFileFromMd5Name(String md5, String name, boolean create)
    {
        final File auxiliaryDirectory = getAuxiliaryDirectory(md5);
        if (auxiliaryDirectory == null)
        {
            return null;
        }
        // mkdirs returns false when the directory already exists, so the isDirectory check keeps a
        // warning only for a real failure; no exception is thrown.
        if (create && !auxiliaryDirectory.mkdirs() && !auxiliaryDirectory.isDirectory())
            log.warn("Directory could not be created at path '" + auxiliaryDirectory + "'");
        return new File(auxiliaryDirectory, name);
    }

    private File getAuxiliaryDirectory(String md5)
    {
        if (!Hashing.isValidMd5(md5))
        {
            return null;
        }

        // For example, md5 "ab12..." gives <root>/ab/ab12....aux, next to the blob in the same
        // bucket.
        return new File(contentDirectory, md5.substring(0, 2) + "/" + md5 + "." + AUX_DIRECTORY_EXTENSION);
    }

    private File moveToArchive(File archiveDirectory, File fileToArchive)
    {
        String filename = fileToArchive.getName();
        // The bucket comes from the first two characters of the name, which works for both the
        // blob and its "<md5>.aux" directory.
        String directoryName = filename.substring(0, 2);
        File destinationDirectory = new File(archiveDirectory, directoryName);

        try
        {
            if (fileToArchive.isFile())
            {
                FileUtils.copyFileToDirectory(fileToArchive, destinationDirectory);
                File archivedFile = new File(destinationDirectory, filename);

                // Copy-then-delete moves the file. If the source cannot be deleted, the copy is
                // removed so that only one copy remains, and null reports the failure.
                if (fileToArchive.delete())
                {
                    return archivedFile;
                }
                else
                {
                    log.warn("Could not delete archived file " + fileToArchive);
                    SmartBearUtils.deleteFile(archivedFile);
                    return null;
                }
            }
            else if (fileToArchive.isDirectory())
            {
                // copyDirectoryToDirectory places the .aux directory under the destination bucket,
                // creating the bucket if needed.
                FileUtils.copyDirectoryToDirectory(fileToArchive, destinationDirectory);
                File archivedFile = new File(destinationDirectory, filename);

                FileUtils.deleteDirectory(fileToArchive);

                return archivedFile;
            }
            else
            {
                return null;
            }
        }
        catch (IOException ioe)
        {
            // Every IOException from copying or deleting is logged and turned into null, so
            // archive() records a failure instead of throwing.
            log.warn("Could not archive file " + fileToArchive + " to " + destinationDirectory);
            return null;
        }
    }
    
    private boolean validateFileContents(String md5) throws IOException 
    {
        File location = locationFor(md5);
        if (!location.exists())
        {
            return false;
        }
        
        try (InputStream fileContents = new FileInputStream(location))
        {
            // The stored key must equal the recomputed hash exactly, so the comparison is
            // case-sensitive.
            return md5.equals(Hashing.getMD5(fileContents));
        }
    }

    private static File[] getDirectories(File rootDirectory)
    {
		File[] result = new File[256];
		// Builds 256 bucket paths without touching the disk. For example, k=10 gives "a", which is
		// padded to "0a", and k=255 gives "ff".
		for (int k = 0; k <= 255; k++)
		{
			String hexString = Integer.toHexString(k);  // will never be longer than 2 characters
			if (hexString.length() == 1)
			{
				hexString = "0" + hexString;
			}
			File dir = new File(rootDirectory, hexString);
			result[k] = dir;
		}
		return result;
	}

    @Override
    public void accept(ILargeObjectVisitor visitor) throws IOException
    {
        for (File bucket : getDirectories(contentDirectory))
        {
            // Buckets that are missing or not directories are skipped.
            if (bucket.isDirectory())
            {
                File[] files = bucket.listFiles();
                if (files != null && files.length > 0)
                {
                    for (File file : files)
                    {
                        String name = file.getName();
                        // Only regular files with valid MD5 names are visited, so .aux directories
                        // and any other entries are passed over.
                        if (file.isFile() && Hashing.isValidMd5(name))
                        {
                            if (!visitor.visit(name))
                            {
                                // Stop if the visitor returns false.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    static void ensureParentExists(File file) throws IOException
    {
        final File parent = file.getParentFile();
        // mkdirs returns false when the directory already exists, so only a parent that is still
        // missing after the call causes an IOException.
        if (!parent.mkdirs() && !parent.isDirectory())
        {
            throw new IOException("Directory could not be created: " + parent);
        }
    }
}

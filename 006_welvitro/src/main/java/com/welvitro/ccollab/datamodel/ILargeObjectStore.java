package com.welvitro.ccollab.datamodel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Content-addressed store for large objects keyed by their md5, each with optional named auxiliary
 * objects.
 */
public interface ILargeObjectStore {

    /**
     * Prepares the store for use; call before saving or loading objects.
     */
    void initialize() throws IOException;
    void initializeErrorFile() throws IOException;

    /**
     * Saves content to the store.
     */
    void save(String md5, InputStream inputStream, IProgressMonitor monitor) throws IOException;

    /**
     * Saves content to the store.
     * <p/>
     * This method differs from the save method with an InputStream in that
     * the data will be streamed directly into the store.  That is, the
     * supplied object must not hold references to file streams, iterators,
     * or other resources that were opened prior to when the stream is passed-in.
     * The implementor isn't required to close the streams.
     *
     * @throws IOException
     */
    void save(String md5, ISaveObjectCallback callback) throws IOException;

    /**
     * Save an auxiliary object associated with a large object.
     */
    void saveAuxiliary(String md5, String auxiliaryName, InputStream inputStream, IProgressMonitor monitor) throws IOException;

    /**
     * Save an auxiliary object associated with a large object.
     * <p/>
     * This method differs from the save method with an InputStream in that
     * the data will be streamed directly into the store.  That is, the
     * supplied object must not hold references to file streams, iterators,
     * or other resources that were opened prior to when the stream is passed-in.
     * The implementor isn't required to close the streams.
     *
     * @throws IOException
     */
    void saveAuxiliary(String md5, String auxiliaryName, ISaveObjectCallback callback) throws IOException;

    /**
     * Loads a value from the store
     *
     * @return An InputStream containing the fetched object
     * @throws IOException
     */
    InputStream load(String md5) throws IOException;

    /**
     * Loads an object from the store into a local file and returns
     * the path of that file.
     * <p/>
     * Using this method is better than {@link #load(String)} for
     * very large objects.
     */
    File loadFromFile(String md5) throws IOException;

    /**
     * Loads an auxiliary object from the store.
     */
    InputStream loadAuxiliary(String md5, String auxiliaryName) throws IOException;

    /**
     * Returns the local file path to the auxiliary value from the store
     * <p/>
     * Not all implementations will support this method
     *
     * @return Absolute path to the object as a string
     * @throws IOException
     */
    default String loadAuxiliaryPath(String md5, String name) throws IOException {
        // Implementations that cannot expose a local file keep this default, so callers must
        // handle a null path and fall back to loadAuxiliary.
        return null;
    }

    /**
     * Checks only the main object for the md5; auxiliary objects are checked with auxiliaryExists.
     */
    boolean exists(String md5) throws IOException;

    boolean auxiliaryExists(String md5, String auxiliaryName) throws IOException;

    /**
     * Takes only the md5, so it addresses the object as a whole rather than a single auxiliary
     * name.
     */
    void delete(String md5) throws IOException;

    /**
     * The visitor's return value decides whether the auxiliary objects of each visited md5 are
     * also visited.
     */
    void accept(ILargeObjectVisitor visitor) throws IOException;

    String getStoreInfo();

    /**
     * Returns an estimate of the store's size.
     * <p/>
     * This method does not need to be efficient (or accurate).
     *
     * @return the result or <code>null</code> if the store cannot produce an estimate
     */
    IObjectSummary getObjectSummaryEstimate() throws IOException;

    /**
     * Returns the number of bytes for an object in the store.
     * Can be an approximation (if the underlying store does not support
     * a more efficient way of retrieving this value).
     *
     * @throws IOException
     */
    long getBytes(String md5) throws IOException;

    /**
     * Unlike the single-argument overload this declares no IOException, so an implementation must
     * handle I/O failures itself.
     */
    long getBytes(String md5, boolean isAuxObject);

    /**
     * The returned archive is the one to pass to archive(), which moves objects out of this store
     * into it.
     */
    IObjectStoreArchive initializeArchive(String outputRoot) throws IOException;

    /**
     * Move large objects with the given md5 hash from this store to the
     * given archive.
     *
     * @param archive     an archive opened by initializeArchive
     * @param md5         an md5 hash
     * @throws IOException if there is an error moving objects to the archive
     */
    ArchiveResult archive(ArchiveResult archiveResult, String md5, IObjectStoreArchive archive) throws IOException;

    /**
     * Callback for accept(), called once per stored md5.
     */
    interface ILargeObjectVisitor {

        /**
         * @return true to visit auxiliary objects
         */
        boolean visit(String md5) throws IOException;
    }

    /**
     * Size figures for a store; isEstimate tells whether the counts are approximate.
     */
    interface IObjectSummary {
        int getNumObjects();

        long getTotalBytes();

        boolean isEstimate();
    }

    /**
     * Marker type with no methods; each store defines its own archive and recognizes it in
     * archive().
     */
    interface IObjectStoreArchive {
    }

    /**
     * Method callback target for streaming an object.
     *
     * @see #save(String, ISaveObjectCallback)
     * @see #saveAuxiliary(String, String, ISaveObjectCallback)
     */
    interface ISaveObjectCallback {

        /**
         * Handles the supplied blob
         *
         * @param outputStream Stream to write the blob to
         * @return true if the blob was handled correctly
         */
        boolean saveObject(OutputStream outputStream) throws IOException;
    }
}

/*
 * Writes one document's page artifacts into a large-object store under a single base name: page
 * images, either written by a caller-supplied callback or encoded as PNG from a BufferedImage, and
 * per-page text-rectangle data. Each save goes through saveAuxiliary with an anonymous callback
 * that catches IOException and parks it in a ClosureReturn. The ClosureReturn is checked once
 * saveAuxiliary returns and rethrown as BinaryFileConversionException, with the same message used
 * for IOExceptions thrown by the store itself. The page-image methods return false when the
 * current thread was interrupted, telling the caller to stop visiting pages.
 */
package com.welvitro.ccollab.binary;

import com.welvitro.ccollab.datamodel.ILargeObjectStore;
import com.welvitro.collections.ClosureReturn;
import com.welvitro.index.TextRectArray;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *A Visitor that saves to the Document Cache:
 *
 * <ul>
 * <li>An image for each page
 * <li>A text rectangle map for each page
 * </ul>
 **/
public class CachePopulatingBinaryFileVisitor implements IBinaryFileVisitor
{

    private static final String PNG_FORMAT = "png";
    private ILargeObjectStore store;
    /**
     * Key under which every auxiliary entry for this document is saved; the conversion task passes
     * the content MD5 here.
     */
    private String baseName; 
    
    public CachePopulatingBinaryFileVisitor(ILargeObjectStore store, String baseName)
    {
        this.store = store;
        this.baseName = baseName;
    }

    public void visitEOF() throws BinaryFileConversionException
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Last page written for " + baseName);
        }
    }

    public boolean visitPage(final int pageNumber, final ZoomScale scale, final ImageWriterCallback callback) throws BinaryFileConversionException
    {
        if (LOG.isDebugEnabled()) {
        	LOG.debug("Writing page " +  pageNumber + " of " + baseName + " by callback.");
        }
        
        final String auxName = DocumentProvider.getPageName(pageNumber, scale);
        try {
        	final ClosureReturn<IOException> ioeReturn = new ClosureReturn<IOException>();
        	store.saveAuxiliary(baseName, auxName, new ILargeObjectStore.ISaveObjectCallback() {
					public boolean saveObject(OutputStream outputStream)
					{
						try {
							callback.writeImage(outputStream);
						} catch (IOException ioe) {
							ioeReturn.set(ioe);
							// Returning false reports the failed write to saveAuxiliary; the
							// parked exception itself is rethrown after the call returns.
							return false;
						}
						return true;
					}
        	});
        	// A failure inside the callback surfaces here, while an IOException thrown by the
        	// store itself lands in the catch below; both get the same page-and-document message.
        	if (ioeReturn.get() != null)
        		throw new BinaryFileConversionException("Error saving " + auxName + " for " + baseName, ioeReturn.get());
        } catch (IOException ioe) {
            throw new BinaryFileConversionException("Error saving " + auxName + " for " + baseName, ioe);
        }
        // Thread.interrupted() clears the interrupt flag as it reads it; a false result tells the
        // page loop to stop after this page.
        return !Thread.interrupted();
    }

    /**
     * Builds the entry name with the same getPageName call as visitPage, so a caller can check
     * whether a page at a given scale is already cached before rendering it.
     */
    public boolean auxiliaryExists(int pageNumber, ZoomScale scale) throws IOException
    {
        String auxName = DocumentProvider.getPageName(pageNumber, scale);
        return store.auxiliaryExists(baseName, auxName);
    }

    public boolean visitPage(final int pageNumber, final ZoomScale scale, final BufferedImage pageContent) throws BinaryFileConversionException
    {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Writing page " +  pageNumber + " of " + baseName);
        } 
        final String auxName = DocumentProvider.getPageName(pageNumber, scale);
        try {
        	final ClosureReturn<IOException> ioeReturn = ClosureReturn.create();
        	store.saveAuxiliary(baseName, auxName, new ILargeObjectStore.ISaveObjectCallback() {
					public boolean saveObject(OutputStream outputStream) throws IOException
					{
						try {
						    // Encodes the page as PNG directly into the store's output stream.
						    ImageIO.write(pageContent, PNG_FORMAT, outputStream);
						} catch (IOException ioe) {
							ioeReturn.set(ioe);
							return false;
						}
						return true;
					}
        	});
        	if (ioeReturn.get() != null)
        		throw new BinaryFileConversionException("Error saving " + auxName + " for " + baseName, ioeReturn.get());
        } catch (IOException ioe) {
            throw new BinaryFileConversionException("Error saving " + auxName + " for " + baseName, ioe);
        }
        // Same interrupt check as the callback overload above.
        return !Thread.interrupted();
    }

    private static final Log LOG = LogFactory.getLog(CachePopulatingBinaryFileVisitor.class);

    /**
     * Text rectangles are named by page number only, so a single entry serves every zoom scale.
     */
    public void visitPageText(int pageNumber, final TextRectArray textRectArray) throws
            BinaryFileConversionException
    {
        final String auxName = DocumentProvider.getPageTextName(pageNumber);
    	// A failure parked here is rethrown once saveAuxiliary returns, with the page name attached.
    	final ClosureReturn<IOException> ioeReturn = ClosureReturn.create();
        try {
        	store.saveAuxiliary(baseName, auxName, new ILargeObjectStore.ISaveObjectCallback() {
					
					public boolean saveObject(OutputStream outputStream) throws IOException
					{
						try {
							textRectArray.writeTo(outputStream);
							// Unlike the two image callbacks, which leave the stream open, this
							// one closes it after writing.
							outputStream.close();
						} catch (IOException ioe) {
							ioeReturn.set(ioe);
							return false;
						}
						return true;
					}
        	});
        	if (ioeReturn.get() != null)
        		throw new BinaryFileConversionException("Error saving " + auxName + " for " + baseName, ioeReturn.get());
        } catch (IOException ioe) {
            throw new BinaryFileConversionException("Error saving " + auxName + " for " + baseName, ioe);
        }

    }
}

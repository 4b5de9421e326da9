/*
 * A converter for a document with no pages: it reports zero pages and zero processed, signals
 * end-of-file at once when all pages are visited, and rejects any single-page request with
 * IndexOutOfBoundsException.
 */
package com.welvitro.ccollab.binary;

import java.io.IOException;

public class EmptyBinaryFileConverter implements IBinaryFileConverter
{
	public void init() {
	}
	
	public int getPageCount()
	{
		return 0;
	}

	public int getPageProcessed()
	{
		return 0;
	}
	
	public void visitAllPages(IBinaryFileVisitor visitor, ZoomScale scale) throws BinaryFileConversionException
	{
		visitor.visitEOF();
	}
	
	public void convertSpecificPage(IBinaryFileVisitor visitor, final int pageNumber, ZoomScale scale) throws BinaryFileConversionException, IndexOutOfBoundsException{
		throw new IndexOutOfBoundsException("Empty file has no pages.");
	}

    @Override
    public void onFinish() {
    }

    @Override
    public void close() throws IOException {

	}
}

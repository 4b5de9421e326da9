/*
 * Receives the callbacks a converter makes while walking a document. Each page image arrives
 * either as a callback that writes its encoded bytes to a stream or as a ready BufferedImage, page
 * text arrives as text rectangles, and visitEOF marks the end.
 */
package com.welvitro.ccollab.binary;

import com.welvitro.index.TextRectArray;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

public interface IBinaryFileVisitor
{
	public boolean visitPage(int page, ZoomScale scale, ImageWriterCallback writerCallback)
            throws BinaryFileConversionException;

    public boolean visitPage(int page, ZoomScale scale, BufferedImage image)
            throws BinaryFileConversionException;

    public boolean auxiliaryExists(int pageNumber, ZoomScale scale) throws IOException;

    public void visitPageText(int page, TextRectArray textRects) throws BinaryFileConversionException;
	
	public void visitEOF() throws BinaryFileConversionException;
	
	public interface ImageWriterCallback
	{
		void writeImage(OutputStream writer) throws IOException;
	}
}

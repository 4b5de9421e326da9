package com.welvitro.ccollab.binary;

import java.io.Closeable;

/**
 * Converters hold resources and must be closed; init comes before the other calls.
 */
public interface IBinaryFileConverter extends Closeable {
  public void init() throws BinaryFileConversionException;

  public int getPageCount() throws BinaryFileConversionException;

  /**
   * Pages converted so far, used for progress reporting.
   */
  public int getPageProcessed();

  public void visitAllPages(IBinaryFileVisitor visitor, ZoomScale scale) throws BinaryFileConversionException;

  public void convertSpecificPage(IBinaryFileVisitor visitor, final int pageNumber, ZoomScale scale)
          throws BinaryFileConversionException, IndexOutOfBoundsException;

  /**
   * A callback function to indicate that the associated conversion task will
   * finish (successfully or not).
   */
  public void onFinish();

}

package com.welvitro.ccollab.binary;

import com.google.common.base.Predicate;
import com.welvitro.ccollab.datamodel.SystemGlobals;
import com.welvitro.ccollab.datamodel.Version;

import java.io.File;

/**
 * As a Predicate, apply tells whether this factory handles the version; DocumentProvider uses the
 * first factory that accepts it.
 */
public interface IBinaryFileConverterFactory extends Predicate<Version> {
  /**
   * @param inputFile always the source document
   * @param converter
   * @return A converter instance
   */
  IBinaryFileConverter createConverter(File inputFile, SystemGlobals.PageConverterFramework converter);
  
  /**
   * @param inputFile always the source document
   * @param converter
   * @return A converter instance
   */
  IBinaryFileConverter createConverter(File inputFile, SystemGlobals.PageConverterFramework converter, boolean isScalable);

  /**
   * Used to distinguish between different converters
   */
  String getConverterName();
  
  /**
   * @return true if zoom is supported
   */
  boolean isScalable();

  /**
   * The PDF is written under tmpdir; jpedalFallback selects a fallback conversion path.
   */
  public File convertToTempPdf(File original, File tmpdir, boolean jpedalFallback) throws Exception;
}

/*
 * Holds line and page counts for one file version, read from the shared data object and filled by
 * two package-level setters. A nonzero stored page count is returned as is. For a document
 * version, a zero count triggers a lookup of a page-number file in the large object store, cached
 * by content MD5. The line setters pick a highlighting schema from the version's file path, wrap
 * the byte contents and copy the counter's results into the data, so the version must be loadable
 * before they run.
 */
package com.welvitro.ccollab.datamodel;

import com.welvitro.ccollab.service.CacheService;
import com.welvitro.filetypes.FileTypeUtils;
import com.welvitro.filetypes.coloring.ContentSourceByteArray;
import com.welvitro.highlighting.IHighlightingSchema;
import com.welvitro.highlighting.IHighlightingSchemasManager;
import com.welvitro.linecount.ITextLinesCounter;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the metrics information for a specific file contained
 * within a version.
 * 
 */
public final class FileMetrics extends EngineObjectBase<FileMetrics, FileMetricsData>
{
  private static final Log LOG = LogFactory.getLog( FileMetrics.class );

  // ---------------------------------------------------------------------------

  public FileMetrics( Engine engine, FileMetricsData fileMetricsData )
  {
    super( engine, fileMetricsData );
  }

   /**
    * Fetched from the engine on each call instead of being kept in this object.
    */
   private IHighlightingSchemasManager getHighlightingSchemasManager()
   {
      Engine engine = getEngine();
      return engine.getHighlightingSchemasManager();
   }

  public int getPages()
  {
    // A nonzero stored count wins, while zero means unknown and falls through to the document
    // lookup.
    if ( data.pages != 0 )
    {
      return data.pages;
    }

    // Handle documents - Use cache
    Version version = getVersion();
    if ( version.isDocument() )
    {
      final String md5 = version.getContentMD5();
      try
      {
        // The loader parses the auxiliary file's text only when it is all digits. A missing
        // stream, or text such as " 12" with a leading space, throws, so the catch below reports 0
        // pages.
        return CacheService.DOCUMENT_PAGE_NUMBER_BY_MD5_CACHE.get( md5, () -> {
                ILargeObjectStore store = getEngine().getLargeObjectStore();
                try (InputStream inputStream = store
                        .loadAuxiliary( getVersion().getContentMD5(), SystemGlobals.DOCUMENT_PAGE_NUMBER_FILE ))
                {
                    if ( inputStream != null )
                    {
                        String text = IOUtils.toString( inputStream, StandardCharsets.UTF_8.name() );
                        if ( StringUtils.isNumeric( text ) )
                        {
                            return Integer.parseInt( text );
                        }
                    }
                }
                throw new FileNotFoundException();
           });
      }
      catch ( Exception e )
      {
        LOG.debug( "Document with md5 " + md5 + " is not converted yet so number of pages is 0"  );
        return 0;
      }
    }

    // A non-document version without a stored count reports zero pages.
    return 0;
  }

  public int getLines()
  {
    return data.lines;
  }

  public int getLinesAdded()
  {
    return data.linesAdded;
  }

  public int getLinesRemoved()
  {
    return data.linesRemoved;
  }

  public int getLinesModified()
  {
    return data.linesModified;
  }

  public int getLinesAffected()
  {
    // Sum of the three change counts, e.g. 4 added, 2 removed and 1 modified gives 7.
    return getLinesAdded() + getLinesRemoved() + getLinesModified();
  }

  public int getLinesDelta()
  {
    return data.linesDelta;
  }

  public Integer getVersionId()
  {
    return data.versionId;
  }

  public Version getVersion()
  {
    return getEngine().loadEngineObjectById( Version.class, data.versionId );
  }

  // --------------------------------------------------------------------------

  void setMetricsForFirstVersion( final byte[] content )
  {
    // Every counted line is recorded as added because there is no earlier content, and the removed
    // and modified counts are left untouched.
    final ITextLinesCounter counter = getEngine().getTextLinesCounter();
    IHighlightingSchema highlightingSchema = FileTypeUtils.getHighlightingSchema(
        getHighlightingSchemasManager(), getVersion().getFilePath() );
    final ITextLinesCounter.Counts counts = counter.count( new ContentSourceByteArray( content, highlightingSchema, null ) );

    data.lines = counts.lines;
    data.linesAdded = counts.lines;
    data.linesDelta = counts.lines; // a little odd, should normally be
    // linesAdded + linesRemoved
  }

  void setMetricsForTwoVersions( final byte[] previousContent, final byte[] currentContent )
  {
    final ITextLinesCounter counter = getEngine().getTextLinesCounter();
    IHighlightingSchema highlightingSchema = FileTypeUtils.getHighlightingSchema(
        getHighlightingSchemasManager(), getVersion().getFilePath() );

    final ContentSourceByteArray currentSource = new ContentSourceByteArray( currentContent, highlightingSchema, null );
    final ContentSourceByteArray previousSource = new ContentSourceByteArray( previousContent, highlightingSchema, null );
    // The previous source goes first and the current one second, and all five results replace the
    // stored values.
    final ITextLinesCounter.Counts counts = counter.count( previousSource, currentSource );

    data.lines = counts.lines;
    data.linesAdded = counts.linesAdded;
    data.linesRemoved = counts.linesRemoved;
    data.linesModified = counts.linesModified;
    data.linesDelta = counts.linesDelta;
  }

  // --------------------------------------------------------------------------

  public static final FileMetrics[] EMPTY_ARRAY = new FileMetrics[0];
}

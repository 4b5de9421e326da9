/*
 * Runs `svn log` through the command-line binary and turns its XML output into LogEntry objects. A
 * constructor normalizes the revision bounds and limit through init, and getOptions turns them
 * into the argument list. processStdout then feeds the captured output to a SAX handler, and
 * getResults returns what that handler stored in entries. Calls must follow that order: until
 * processStdout has finished, getResults returns an empty array. The handler builds one entry per
 * logentry element from the path children it collects, reporting 100 units of progress per entry.
 */
package com.welvitro.scm.impl.subversion;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.common.IScmCommandLineBinary;
import com.welvitro.util.Strings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SubversionCommandLog extends SubversionCommandWithTarget implements IScmCommandLineBinary
{
  private static final String OPEN_BRACES = "{";
  private static final String CLOSED_BRACES = "}";
  private String revisionRange;
  private int limit;
  private boolean includeFiles;

  /**
   * Working-copy variant; it passes a null type, so any explicit bounds are formatted as a numeric
   * revision range.
   */
  public SubversionCommandLog(File svnExe, String username, String password,
                              String clientCertPass, File file, String earliestRevision, String latestRevision,
                              boolean includeFileList, int limit)
  {
    super(svnExe, username, password, clientCertPass, file);
    init(earliestRevision, latestRevision, includeFileList, limit, null);
  }

  /**
   * Server-path variant with a peg revision; a type of "date" selects the braced date-range format
   * in init, and any other type gives the numeric format.
   */
  public SubversionCommandLog(File svnExe, String username, String password,
                              String clientCertPass, String serverPath, String pegRevision, String earliestRevision, String latestRevision,
                              boolean includeFileList, int limit, String type)
  {
    super(svnExe, username, password, clientCertPass, serverPath, pegRevision);
    init(earliestRevision, latestRevision, includeFileList, limit, type);
  }

  /**
   * Derives revisionRange and limit once, at construction; getOptions only reads them.
   */
  private void init(String earliestRevision, String latestRevision, boolean includeFileList, int limit, String type)
  {
    this.includeFiles = includeFileList;

    // A bound counts as specified only when it is non-empty and not its default, "1" for earliest
    // or "HEAD" for latest, so leaving both at their defaults requests the whole history without a
    // --revision flag.
    boolean specifiedEarliestRevision = earliestRevision != null && earliestRevision.length() > 0 && !earliestRevision.equals("1");
    boolean specifiedLatestRevision = latestRevision != null && latestRevision.length() > 0 && !latestRevision.equals("HEAD");

    if (specifiedEarliestRevision || specifiedLatestRevision)
    {
        if ("date".equals(type))
        {
          // Date mode wraps each bound in braces and puts earliest first: "A" and "B" give
          // "{A}:{B}". Unspecified bounds default to an unbraced "1" or "HEAD".
          String earliestBound = specifiedEarliestRevision ? OPEN_BRACES + earliestRevision + CLOSED_BRACES : "1";
          String latestBound = specifiedLatestRevision ? OPEN_BRACES + latestRevision + CLOSED_BRACES : "HEAD";
          revisionRange = new StringBuffer().append(earliestBound)
                        .append(":").append(latestBound).toString();
        }
        else
        {
          // Numeric ranges are written newest first: earliest "5" with latest unspecified gives
          // "HEAD:5", and equal bounds "7" and "7" collapse to "7".
          if (!specifiedEarliestRevision) earliestRevision = "1";
          if (!specifiedLatestRevision) latestRevision = "HEAD";

          if (earliestRevision.equals(latestRevision))
            revisionRange = earliestRevision;
          else
            revisionRange = latestRevision + ":" + earliestRevision;
        }
    }
    else
    {
      // A null range makes getOptions leave out --revision entirely.
      revisionRange = null;
    }

    // Cap the limit at 10000 entries
    this.limit = Math.min(limit, 10000);
  }

  /**
   * @param file Must be a working copy path
   */
  public SubversionCommandLog(File svnExe, String username, String password,
                              String clientCertPass, File file, String earliestRevision, String latestRevision,
                              int limit)
  {
    // Convenience form that always asks for the changed-path list.
    this(svnExe, username, password, clientCertPass, file, earliestRevision, latestRevision, true, limit);
  }

  public SubversionCommandLog(File svnExe, String username, String password,
                              String clientCertPass, String serverPath, String pegRevision, String earliestRevision, String latestRevision,
                              int limit)
  {
    // Same as above for a server path, with the null type selecting numeric range formatting.
    this(svnExe, username, password, clientCertPass, serverPath, pegRevision, earliestRevision, latestRevision, true, limit, null);
  }

  /**
   * Copies the current entries into a new array; with no logentry elements parsed this is an empty
   * array.
   */
  public LogEntry[] getResults()
  {
    return entries.toArray(LogEntry.EMPTY_ARRAY);
  }

  @Override
  public List<String> getOptions()
  {
    final List<String> args = new ArrayList<String>();
    args.add("log");
    // The credential arguments come from the superclass and must follow the "log" subcommand.
    appendLoginCredentials(args);
    if (includeFiles)
      args.add("--verbose");

    args.add("--xml");
    args.add("--non-interactive");
    // Adds --revision only when init produced a range.
    if (!Strings.isNullOrEmpty(revisionRange))
    {
      args.add("--revision");
      args.add(revisionRange);
    }
    // A limit of zero or below skips --limit, and Math.min in init keeps negative values negative,
    // so they also mean "no limit".
    if (limit > 0)
    {
      args.add("--limit");
      args.add(String.valueOf(limit));
    }

    return args;
  }

  public void processStdout(final byte[] stdout, final IProgressMonitor monitor)
      throws ScmCommunicationException, IOException {
    // Total work is limit*100 to match the worked(100) reported per entry; without a limit, -1
    // marks the total as unknown.
    monitor.beginTask("Parsing subversion log", limit > 0 ? limit*100 : -1);
    processAsXml(stdout, getHandler(monitor));
    monitor.done();

    if (log.isDebugEnabled())
    {
      log.debug("Parsed " + entries.size() + " log entries");
      for (LogEntry logEntry : entries)
      {
        log.debug(logEntry);
      }
    }
  }

  /**
   * Handler state lives in anonymous-class fields: logentry and path start tags capture
   * attributes, and matching end tags combine them with the collected text.
   */
  private DefaultHandler getHandler(final IProgressMonitor monitor) {
    return new TextNodeBuildingDefaultHandler() {
      private List<LogEntry> xmlLog;
      private int revision;
      private String author;
      private String comment;
      private Date date;
      private List<LogPath> paths;
      private char action;
      private String copyFromPath;
      private int copyFromRev;
      private IPathState.NodeKind kind;

      @Override
      public void startDocument()
      {
        // Fresh collections per parse, released again in endDocument.
        xmlLog = new ArrayList<LogEntry>();
        paths = new ArrayList<LogPath>();
      }

      @Override
      public void innerStartElement(final String uri, final String localName,
                                    final String qName, final Attributes attributes) throws SAXException {
        if ("logentry".equals(qName)) {
          // Per-entry fields are reset at each logentry start so values from the previous entry
          // never carry over; clearing the shared paths list leaves earlier entries intact because
          // each one holds its own array.
          revision = parseRevisionNumber(attributes.getValue("revision"));
          author = "";
          date = null;
          comment = "";
          paths.clear();
        }
        if ("path".equals(qName)) {
          // A missing copyfrom-rev becomes 0, while an action that is not exactly one character
          // aborts the whole parse with a SAXException.
          copyFromPath = attributes.getValue("copyfrom-path");
          String rawKind = attributes.getValue("kind");
          // kind is only overwritten when the attribute is present and non-empty.
          if (!StringUtils.isEmpty(rawKind)) {
            kind = SubversionCommand.toNodeKind(rawKind);
          }
          String copyFromRevText = attributes.getValue("copyfrom-rev");
          if (copyFromRevText == null) {
            copyFromRev = 0;
          } else {
            copyFromRev = parseRevisionNumber(copyFromRevText);
          }
          final String actionText = attributes.getValue("action");
          if (actionText.length() == 1) {
            action = actionText.charAt(0);
          } else {
            throw new SAXException("Unexpected path action: " + actionText);
          }
        }
      }

      @Override
      public void innerEndElement(final String uri, final String localName,
                                  final String qName) throws SAXException {
        // End tags read the text the base handler collected for the element just closed.
        if ("author".equals(qName)) {
          author = getLastTextNode();
        }
        if ("msg".equals(qName)) {
          comment = getLastTextNode();
        }
        if ("date".equals(qName)) {
          date = SubversionCommand.readIso8601Date(getLastTextNode());
        }
        if ("path".equals(qName)) {
          // Pairs the path text with the attributes captured at this path's start tag and the
          // enclosing entry's revision.
          paths.add(new LogPath(getLastTextNode(), revision, action, copyFromPath, copyFromRev, kind));
        }
        if ("logentry".equals(qName)) {
          // Snapshots paths into an array here, so the later clear() at the next logentry does not
          // alter this entry.
          xmlLog.add(new LogEntry(revision, author, date, comment, paths.toArray(LogPath.EMPTY_ARRAY)));
          monitor.worked(100);
        }
      }

      @Override
      public void endDocument() {
        // Publishes the parsed list only once the document is complete; if parsing fails earlier,
        // entries keeps its previous contents.
        entries = xmlLog;
        xmlLog = null;
        paths = null;
      }
    };
  }

  /**
   * Starts empty so getResults works before any output has been parsed.
   */
  private List<LogEntry> entries = new ArrayList<LogEntry>();
  private static final Log log = LogFactory.getLog(SubversionCommandLog.class);

}

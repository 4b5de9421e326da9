/*
 * Runs p4 protects for one user, host address and depot path, parses each returned line into a
 * PermissionLine, and answers permission questions from those lines. processChunks must run before
 * hasAccessPermission, because permissionLines stays null until then. Parsing maps the first field
 * to an AccessPermission or an AccessRight and the second to a user or group target. Name, host
 * and file pattern are kept as text, and a leading minus on the pattern marks the line as
 * exclusionary.
 */
package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.progress.IteratorWithProgress;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;

class PerforceCommandProtects extends PerforceCommandBase implements IProtects {
  private static final Log log = LogFactory.getLog(PerforceCommandProtects.class);

  protected final String user;
  protected final InetAddress host;
  protected final String depotPath;
  /**
   * Kept in output order, which hasAccessPermission depends on when it scans from the end.
   */
  List<PermissionLine> permissionLines;

  public PerforceCommandProtects(CommandLineClientOptions options, String user, InetAddress host, String depotPath) {
    super(options);
    this.user = user;
    this.host = host;
    this.depotPath = depotPath;
  }


  @Override
  public List<String> getCommandArguments() {
    // host must be non-null, and its IP address text is passed rather than a name.
    return Arrays.asList(new String[]{"-u", user, "-h", host.getHostAddress(), depotPath});
  }

  @Override
  public String getCommand() {
    return "protects";
  }

  @Override
  protected void processChunks(List<CommandChunk> chunks, IProgressMonitor progressMonitor) throws ScmCommunicationException, IOException {
    permissionLines = new ArrayList<PermissionLine>();

    IteratorWithProgress<CommandChunk> itr = IteratorWithProgress.getIterator(chunks, "Processing permission lines", progressMonitor);
    for(CommandChunk chunk : itr) {
      if(chunk.getType() == 1) {
        permissionLines.add(PermissionLine.parse(chunk.getData()));
      } else if(chunk.getType() == 2) {
        throw new ScmCommunicationException("Could not call 'p4 protects': " + chunk.getData());
      }
    }
    if(log.isDebugEnabled()) {
      log.debug("Parsed " + permissionLines.size() + " permission lines for user '" + user + "' on depot path '" + depotPath + "'");
      for(PermissionLine permissionLine : permissionLines) {
        log.debug(permissionLine.toString());
      }
    }
  }

  /*
  * Walks the permission lines from the last to the first; the first line that
  * decides the permission wins. An exclusionary line with an access permission
  * denies access, an exclusionary line with an access right denies only the
  * permission it implies. If no line grants the permission, access is denied.
  * */
  @Override
  public boolean hasAccessPermission(AccessPermission permission) {
    // A non-exclusionary line grants only through an AccessPermission, so a plain =write line
    // never grants. Example: a write line for //a/... followed by an exclusionary =write line for
    // -//a/.... Asking WRITE meets the =write line first and is denied. Asking OPEN passes that
    // line and is granted by the write line.
    for(int i = permissionLines.size() - 1; i >= 0; i--) {
      PermissionLine permissionLine = permissionLines.get(i);

      if(permissionLine.isExclusionary()) {
        if(permissionLine.accessLevel instanceof AccessPermission) {//exclusionary permission lines deny regardless of level
          return false;
        } else if(permissionLine.accessLevel instanceof AccessRight && permissionLine.accessLevel.implies(permission)) {
          return false;
        }
      } else {
        if(permissionLine.accessLevel instanceof AccessPermission && permissionLine.accessLevel.implies(permission)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Unknown target text gives null, which PermissionLine.parse turns into an exception.
   */
  static enum PermissionLineTargetType {
    USER("user"),
    GROUP("group");

    public final String key;

    PermissionLineTargetType(String key) {
      this.key = key;
    }

    public static PermissionLineTargetType parse(String targetType) {
      for(PermissionLineTargetType testTargetType : PermissionLineTargetType.values()) {
        if(testTargetType.key.equals(targetType)) {
          return testTargetType;
        }
      }
      return null;
    }
  }

  static class PermissionLine {
    /**
     * Splits five whitespace-separated fields; the last must begin with // or -//, as in "read
     * group dev * -//depot/x/...".
     */
    private static final Pattern PERMISSION_LINE_PATTERN = Pattern.compile("^(.+)\\s+(.+)\\s+(.+)\\s+(.+)\\s+(-?//.*)$");

    public final AccessLevel accessLevel;
    public final PermissionLineTargetType targetType;
    public final String name;
    public final String host;
    public final String files;


    public PermissionLine(AccessLevel accessLevel, PermissionLineTargetType targetType, String name, String host, String files) {
      this.accessLevel = accessLevel;
      this.targetType = targetType;
      this.name = name;
      this.host = host;
      this.files = files;
    }

    /**
     * The access field is tried as an AccessPermission first, then as an AccessRight. Failing
     * both, or an unknown target type, throws.
     */
    static PermissionLine parse(String permissionLine) throws ScmCommunicationException {
      Matcher matcher = PERMISSION_LINE_PATTERN.matcher(permissionLine);
      if(!matcher.matches()) {
        throw new ScmCommunicationException("Could not parse Permission Line");
      }

      AccessLevel accessLevel = AccessPermission.parse(matcher.group(1));
      if(accessLevel == null) {
        accessLevel = AccessRight.parse(matcher.group(1));
      }
      if(accessLevel == null) {
        throw new ScmCommunicationException("Unrecognized Access Level '" + matcher.group(1) + "'");
      }

      PermissionLineTargetType targetType = PermissionLineTargetType.parse(matcher.group(2));
      if(targetType == null) {
        throw new ScmCommunicationException("Unrecognized permission line target type '" + matcher.group(2) + "'");
      }

      String name = matcher.group(3);
      String host = matcher.group(4);
      String files = matcher.group(5);

      return new PermissionLine(accessLevel, targetType, name, host, files);
    }

    @Override
    public String toString() {
      // Rebuilds the fields in parse order; the minus sign stays part of files.
      return new StringBuilder().append(accessLevel.getKey()).append(' ').append(targetType.key).append(' ').append(name).append(' ').append(host).append(' ').append(files).toString();
    }

    public boolean isExclusionary() {
      return files.startsWith("-");
    }

    /**
     * Compares all five fields by reflection, and hashCode uses the same fields so equal lines
     * hash alike.
     */
    public boolean equals(Object obj) {
      return EqualsBuilder.reflectionEquals(this, obj);
    }

    public int hashCode() {
      return HashCodeBuilder.reflectionHashCode(this);
    }
  }


}

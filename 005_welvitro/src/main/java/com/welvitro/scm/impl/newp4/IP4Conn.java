/*
 * Declares the operations a connection to a Perforce server offers: reading server and
 * client-workspace details, resolving, printing and querying file revisions singly or in batches,
 * listing and describing pending, shelved and submitted changelists, and reading counters, jobs,
 * fixes and users. It also covers submitting changelists and rewriting their descriptions. Results
 * come back as the P4* value types, which P4ClientConf and P4Checkout wrap into the generic SCM
 * model. Every method except getTriggerConnectionParameter reports server or transport failures as
 * ScmCommunicationException.
 */
package com.welvitro.scm.impl.newp4;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
import com.welvitro.func.UnsafeLambda;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IP4Conn {

  /**
   * Connection settings named by their P4 environment-variable names; getValue returns that name,
   * for example PORT gives "P4PORT", and getTriggerConnectionParameter takes one of these
   * constants as its key.
   */
  public static enum P4TriggerConnectionParameter {
    PORT("P4PORT"), USER("P4USER"), PASSWORD("P4PASSWD"), CLIENT("P4CLIENT"), CHARSET(
        "P4CHARSET"), COMMAND_CHARSET("P4COMMANDCHARSET"), LANGUAGE("P4LANGUAGE"),
        ;
    private String value;

    P4TriggerConnectionParameter(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  public P4ConnectionInfo connectionInfo() throws ScmCommunicationException;

  public P4ClientSpec clientSpec() throws ScmCommunicationException;

  public String resolveVersionSpecForDepotPath(String path, String versionSpec)
      throws ScmCommunicationException;

  /**
   * The revision's contents are not returned but handed to contentsHandler as an InputStream, and
   * the handler itself may throw IOException.
   */
  public void print(String depotFile, String versionSpec,
      UnsafeLambda<Void, InputStream, IOException> contentsHandler)
          throws ScmCommunicationException;

  public List<P4ChangeDescription> listLocalChanges() throws ScmCommunicationException;

  public P4ChangeDescription describe(String id) throws ScmCommunicationException;

  public P4ChangeDescription.P4ChangeInfo getChangelistInfo(String id) throws ScmCommunicationException;

  public P4ChangeDescription describeShelved(String id) throws ScmCommunicationException;

  public List<P4FileLog> fileLog(int maxRev, String file) throws ScmCommunicationException;

  /**
   * P4ClientConf passes the literal changelist name "default" here to count files opened in the
   * default changelist.
   */
  public List<P4OpenedFile> opened(String client, String changelist)
      throws ScmCommunicationException;

  public P4Fstat fstat(String file) throws ScmCommunicationException;

  public P4Fstat fstat(String file, String versionSpec) throws ScmCommunicationException;

  public P4Fstat fstatInteg(String targetChangeId, String branchSpec, String pathToCompare)
      throws ScmCommunicationException;

  public P4Fstat fstatShelved(String id, String depotFile) throws ScmCommunicationException;

  /**
   * Each pair is a path with an optional version spec; P4ClientConf passes a null spec when the
   * path already carries its revision, as in "//a/f#3".
   */
  public List<P4Fstat> fstatShelvedMulti(String id, Collection<Pair<String, String>> specs)
      throws ScmCommunicationException;

  /**
   * P4ClientConf walks the returned list in step with the specs it passed, so results must come
   * back one per spec and in the same order.
   */
  public List<P4Fstat> fstatMulti(Collection<Pair<String, String>> specs)
      throws ScmCommunicationException;

  public List<P4Fstat> fstatMulti(String id, Collection<Pair<String, String>> specs)
      throws ScmCommunicationException;

  public List<P4ResolvedFile> resolved(String file) throws ScmCommunicationException;

  public List<P4ResolvedFile> resolved(String id, String file)
      throws ScmCommunicationException;

  public List<String> listUnchanged() throws ScmCommunicationException;

  /**
   * Return all depot files by specified wildcard expression.
   */
  public List<String> files(String file) throws ScmCommunicationException;

  public Map<String, String> listCounters() throws ScmCommunicationException;

  public String getCounter(String counter) throws ScmCommunicationException;

  public List<P4Diff2> diff2(String... args) throws ScmCommunicationException;

  public P4Job job(String job) throws ScmCommunicationException;

  public Set<Integer> fixes(String job) throws ScmCommunicationException;

  public String submit(String args) throws ScmCommunicationException;

  /**
   * P4ClientConf never calls this form; it always goes through the overload below with an explicit
   * superAccess flag.
   */
  public void setChangeDescription(String id, String description, IProgressMonitor progress)
      throws ScmCommunicationException;

  public void setChangeDescription(String id, String description, IProgressMonitor progress,
      Boolean superAccess)
      throws ScmCommunicationException;

  public List<P4User> getUsers() throws ScmCommunicationException;

  /**
   * Unlike the other methods this one cannot fail with ScmCommunicationException; P4ClientConf
   * treats a null result as "not set" and falls back to the server info.
   */
  public String getTriggerConnectionParameter(P4TriggerConnectionParameter param);

  /**
   * start and end are passed through as strings: P4ClientConf sends changelist numbers from
   * getChangelistByIdRange and "yyyy/MM/dd HH:mm" dates from getChangelistByDateRange.
   */
  public List<P4ChangeDescription> listSubmittedChangesById(String start, String end)
      throws ScmCommunicationException;

}

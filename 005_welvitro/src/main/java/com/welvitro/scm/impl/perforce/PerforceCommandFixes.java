/*
 * Runs p4 fixes, optionally narrowed to one changelist, one job or both. The tagged records are
 * collected into a map from job name to the set of changelist numbers fixing that job.
 * addZtagRecord fills the map one record at a time, and getJobToChangelistsMapping hands it out.
 */
package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

class PerforceCommandFixes extends PerforceCommandZtagBase {
  private static final String JOB_KEY = "Job";
  private static final String CHANGE_KEY = "Change";
  private final Integer changelistId;
  private final String jobName;
  private final Map<String, Set<Integer>> jobsToChangelists;

  @Override
  protected void addZtagRecord(Map<String, String> record) throws ScmCommunicationException {
    String job = record.get(JOB_KEY);
    Integer change;
    try {
      change = Integer.valueOf(record.get(CHANGE_KEY));
    } catch (NumberFormatException e) {
      throw new ScmCommunicationException("Error parsing Perforce output: changelist Id: " + record.get(CHANGE_KEY), e);
    }

    if(!jobsToChangelists.containsKey(job)) {
      jobsToChangelists.put(job, new HashSet<Integer>());
    }
    jobsToChangelists.get(job).add(change);
  }

  public PerforceCommandFixes(CommandLineClientOptions config, Integer changelistId, String jobName) {
    super(config);
    this.changelistId = changelistId;
    this.jobName = jobName;
    this.jobsToChangelists = new HashMap<String, Set<Integer>>();
  }

  /**
   * Returns the live map, not a copy, so callers see later additions and can alter it.
   */
  public Map<String, Set<Integer>> getJobToChangelistsMapping() {
    return jobsToChangelists;
  }

  @Override
  protected boolean useSwitchS() {
    return true;
  }

  /**
   * Each filter is added only when it is set. Changelist 42 with job job7 gives [-c, 42, -j,
   * job7]; neither gives an empty list.
   */
  public List<String> getCommandArguments() {
    ArrayList<String> args = new ArrayList<String>();
    if(changelistId != null) {
      args.add("-c");
      args.add(changelistId.toString());
    }
    if(StringUtils.isNotBlank(jobName)) {
      args.add("-j");
      args.add(jobName);
    }
    return args;
  }

  public String getCommand() {
    return "fixes";
  }

  @Override
  protected Collection<String> getKeys() {
    // Lists the same two fields that addZtagRecord reads.
    return Arrays.asList(new String[]{JOB_KEY, CHANGE_KEY});
  }

  @Override
  protected String getNewRecordKey() {
    return JOB_KEY;
  }
}

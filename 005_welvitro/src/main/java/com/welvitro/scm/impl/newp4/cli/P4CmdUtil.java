/*
 * Static helpers that turn Perforce tagged output, held as one string map per record, into lists
 * and typed objects. parseFstat builds one P4Fstat per record and uses slurpAll to gather the
 * numbered resolveAction fields. slurpSubLevel reads two-level keys built by subList, and
 * getStatusInformation picks out the record whose code is stat.
 */
package com.welvitro.scm.impl.newp4.cli;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.impl.newp4.P4Fstat;
import com.welvitro.util.NumberUtils;

import java.util.List;
import java.util.Map;

public class P4CmdUtil {
  /**
   * Reads prefix0, prefix1 and so on in order, and stops at the first missing index. If
   * resolveAction0 and resolveAction1 exist but resolveAction2 is absent, two values come back,
   * even when resolveAction3 exists.
   */
  public static final List<String> slurpAll(String prefix, Map<String, String> map) {
    List<String> vals = Lists.newArrayList();
    for (int i = 0; map.containsKey(prefix+i); i++) {
      vals.add(map.get(prefix+i));
    }
    return vals;
  }
  
  /**
   * Keys look like prefix plus "i,j". The outer loop stops when "prefixI,0" is missing, and each
   * inner list stops at its first missing j. For example, p0,0, p0,1 and p1,0 give two entries:
   * key 0 with two values and key 1 with one.
   */
  public static final Map<Integer, List<String>> slurpSubLevel(String prefix, Map<String, String> map) {
    Map<Integer, List<String>> vals = Maps.newHashMap();
    for (int i = 0; map.containsKey(subList(prefix, i, 0)); i++) {
      List<String> sub = Lists.newArrayList();
      vals.put(i, sub);
  
      String key = "";
      for (int j = 0; map.containsKey(key = subList(prefix, i, j)); j++) {
        sub.add(map.get(key));
      }
    }
    return vals;
  }

  /**
   * A null list, an empty list or no record with code stat all throw rather than return null.
   */
  public static final Map<String, String> getStatusInformation(List<Map<String, String>> inputList) throws ScmCommunicationException {
    Map<String, String> map = null;

    if (inputList != null) {
      for (Map<String, String> listMap : inputList) {
        if (listMap.containsKey("code") && "stat".equals(listMap.get("code"))) {
          map = listMap;
          break;
        }
      }
    }

    if (map == null) {
      throw new ScmCommunicationException("Perforce output doesn't contain a status information");
    }

    return map;
  }

  /**
   * ("p", 2, 1) gives "p2,1".
   */
  private static final String subList(String prefix, int index, int subIndex) {
    return String.format("%s%d,%d", prefix, index, subIndex);
  }
  
  /**
   * maps must be non-null. Records holding a desc key are skipped, absent fields stay null, and
   * headTime gets 0 as the default passed to parseLong.
   */
  public static final List<P4Fstat> parseFstat(List<Map<String, String>> maps) {
    List<P4Fstat> results = Lists.newArrayListWithCapacity(maps.size());
    for (Map<String, String> fstat : maps) {
      if (fstat.containsKey("desc")) continue;
      P4Fstat r = new P4Fstat();
      r.clientFile = fstat.get("clientFile");
      r.depotFile = fstat.get("depotFile");
      r.movedFile = fstat.get("movedFile");
      r.shelved = fstat.get("shelved");
      r.headAction = P4Fstat.Action.fromString(fstat.get("headAction"));
      r.headChange = fstat.get("headChange");
      r.headRev = fstat.get("headRev");
      r.headType = fstat.get("headType");
      r.movedRev = fstat.get("movedRev");
      r.haveRev = fstat.get("haveRev");
      r.action = P4Fstat.Action.fromString(fstat.get("action"));
      r.type = fstat.get("type");
      r.change = fstat.get("change");
      r.resolved = fstat.get("resolved");
      r.headTime = NumberUtils.parseLong(fstat.get("headTime"), 0L);
      r.resolveActions = slurpAll("resolveAction", fstat);
      results.add(r);
    }
    return results;
  }
}

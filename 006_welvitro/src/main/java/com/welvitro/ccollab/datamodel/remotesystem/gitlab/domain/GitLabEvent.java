/*
 * Maps GitLab event names such as "Note Hook" to constants through a static lookup table built
 * once from values().
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import java.util.HashMap;
import java.util.Map;

public enum GitLabEvent {
  PUSH("Push Hook"),
  PULL_REQUEST("Merge Request Hook"),
  COMMENT("Note Hook"),
  PIPELINE("Pipeline Hook");

  private String value;
  private static Map<String,GitLabEvent> values = new HashMap<>(GitLabEvent.values().length);
  static {
    for (GitLabEvent event : GitLabEvent.values()) {
      values.put(event.value, event);
    }
  }

  GitLabEvent(String value) {
    this.value = value;
  }

  /**
   * Matching is exact and case-sensitive, and any string not in the table yields null.
   */
  public static GitLabEvent byValue(String value) {
    return values.get(value);
  }
}

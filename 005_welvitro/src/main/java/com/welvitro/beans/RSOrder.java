package com.welvitro.beans;

/**
 * Contains the order in which Repository Service options are sorted.
 */
public enum RSOrder {
  /**
   * The ordinal gives the sort position of a repository service option, so reordering constants
   * changes display order.
   */
  REPO_URI,
  HOST_NAME,
  USER,
  PASS,
  WEBHOOK_SECRET,
  BRANCH,
  IGNORE_BRANCH,
  FULL_BRANCH,
  STATUS_CHECK,
  AUTO_CREATE,
  AUTO_MERGE,
  SELECT_MERGE,
  WAIT_FOR_ESIGN,
  COMPLETE_WITH_CONFLICTS,
  AUTO_CLOSE_WORKITEMS,
  AUTO_CLOSE,
  AUTO_ASSIGN,
  REOPEN, SYNC_GROUPS,
  WHEN_PR_IS_COMPLETED,
  WHEN_PR_IS_DECLINED,
}

package com.welvitro.scm.impl.newp4;

import com.welvitro.util.DeepObject;

import org.apache.commons.lang.StringUtils;

public class P4Diff2 extends DeepObject {
  /**
   * Status values for files present on only one side, or differing in content.
   */
  public static final String RIGHT_ONLY_STATUS = "right only";
  public static final String LEFT_ONLY_STATUS = "left only";
  public static final String CONTENT_STATUS = "content";
  public String status;
  public String leftFile;
  public String leftRevision;
  public String leftType;
  public String rightFile;
  public String rightRevision;
  public String rightType;

  /**
   * Returns the left depot file with its revision: //path/to/file#revision,
   * or null if there is no left file.
   */
  public String getLeftFullFileName() {
    // The revision is appended even if null, giving "//a/b#null".
    return StringUtils.isNotEmpty(leftFile) ? leftFile + "#" + leftRevision : null;
  }

  /**
   * Returns the right depot file with its revision: //path/to/file#revision,
   * or null if there is no right file.
   */
  public String getRightFullFileName() {
    return StringUtils.isNotEmpty(rightFile) ? rightFile + "#" + rightRevision : null;
  }
}

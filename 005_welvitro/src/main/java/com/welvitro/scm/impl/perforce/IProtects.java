/*
 * Models Perforce protection levels that a protection line can hold. An AccessPermission implies
 * itself and, recursively, each level listed as its child, while an AccessRight implies one
 * permission exactly. Both share AccessLevel so a line can hold either kind.
 */
package com.welvitro.scm.impl.perforce;

import com.welvitro.cmdline.ICommandLine;

interface IProtects extends ICommandLine {
  boolean hasAccessPermission(AccessPermission permission);

  public static interface AccessLevel {
    public boolean implies(AccessPermission permission);

    public String getKey();
  }

  /**
   * The children form a hierarchy: SUPER reaches ADMIN, then WRITE and REVIEW, then OPEN, READ and
   * LIST. OWNER implies only itself.
   */
  public static enum AccessPermission implements AccessLevel {
    LIST("list"),
    READ("read", LIST),
    OPEN("open", READ),
    WRITE("write", OPEN),
    REVIEW("review", READ),
    ADMIN("admin", WRITE, REVIEW),
    SUPER("super", ADMIN),
    OWNER("owner");

    private final String key;
    private final AccessPermission[] children;

    private AccessPermission(String key, AccessPermission... children) {
      this.key = key;
      this.children = children;
    }

    /**
     * Searches depth-first through the children. ADMIN.implies(LIST) walks ADMIN, WRITE, OPEN,
     * READ, LIST and is true. REVIEW.implies(OPEN) is false because REVIEW reaches only READ and
     * LIST.
     */
    public boolean implies(AccessPermission permission) {
      if(this == permission) {
        return true;
      }

      for(AccessPermission childPermission : children) {
        if(childPermission.implies(permission)) {
          return true;
        }
      }

      return false;
    }

    public String getKey() {
      return key;
    }

    /**
     * Matches the key exactly; unknown or null input gives null.
     */
    public static AccessPermission parse(String permission) {
      for(AccessPermission testPermission : AccessPermission.values()) {
        if(testPermission.key.equals(permission)) {
          return testPermission;
        }
      }
      return null;
    }
  }

  public static enum AccessRight implements AccessLevel {
    READ("=read", AccessPermission.READ),
    OPEN("=open", AccessPermission.OPEN),
    WRITE("=write", AccessPermission.WRITE),
    BRANCH("=branch", null);

    private final String key;
    private final AccessPermission permission;

    private AccessRight(String key, AccessPermission permission) {
      this.key = key;
      this.permission = permission;
    }

    /**
     * Uses equality only, with no hierarchy: =write implies WRITE but not OPEN, and BRANCH, which
     * holds null, implies no non-null permission.
     */
    public boolean implies(AccessPermission permission) {
      return this.permission == permission;
    }

    public String getKey() {
      return key;
    }

    public static AccessRight parse(String right) {
      for(AccessRight testRight : AccessRight.values()) {
        if(testRight.key.equals(right)) {
          return testRight;
        }
      }
      return null;
    }
  }


}

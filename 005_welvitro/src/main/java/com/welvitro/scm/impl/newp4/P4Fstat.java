/*
 * Mutable record of one file's fstat result, with public fields filled in by the connection and,
 * for the paths, rewritten in place by P4Checkout. The nested Action enum maps the server's action
 * strings to constants and dispatches each constant to a visitor, so callers handle every kind of
 * open action through one visitor method per constant instead of a switch.
 */
package com.welvitro.scm.impl.newp4;

import com.google.common.base.Strings;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.util.DeepObject;

import java.util.List;

public class P4Fstat extends DeepObject {
  public String clientFile;
  public String depotFile;
  public String movedFile;
  public String shelved;
  public Action headAction;
  public String headChange;
  public String headRev;
  public String headType;
  public String movedRev;
  public String haveRev;
  public Long headTime;
  public Action action;
  public String type;
  public String change;
  public String resolved;
  public List<String> resolveActions;

  /**
   * Each constant carries its server string and overrides accept to call its own visitor method,
   * so adding a constant also needs a new method in IP4FstatActionVisitor.
   */
  public enum Action {
    ADD("add") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitAdd();
      }
    },
    MOVE_DELETE("move/delete") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitMoveDelete();
      }
    },
    MOVE_ADD("move/add") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitMoveAdd();
      }
    },
    EDIT("edit") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitEdit();
      }
    },
    INTEGRATE("integrate") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitIntegrate();
      }
    },
    BRANCH("branch") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitBranch();
      }
    },
    DELETE("delete") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitDelete();
      }
    },
    /**
     * Its empty string never matches in fromString, because empty input returns null first;
     * UNKNOWN therefore only stands for non-empty text that matches no other constant.
     */
    UNKNOWN("") {
      @Override
      public <T> T accept(IP4FstatActionVisitor<T> visitor)
          throws ScmCommunicationException {
        return visitor.visitUnknown();
      }
    }
    ;

    private String action;

    Action(String action) {
      this.action = action;
    }

    public abstract <T> T accept(IP4FstatActionVisitor<T> visitor)
        throws ScmCommunicationException;

    /**
     * Null or empty input gives null, an exact case-sensitive match gives that constant, and
     * anything else gives UNKNOWN; for example "move/add" yields MOVE_ADD, while "Edit" yields
     * UNKNOWN.
     */
    public static Action fromString(String action) {
      if (Strings.isNullOrEmpty(action)) {
        return null;
      }
      for (Action value : values()) {
        if (value.action.equals(action)) {
          return value;
        }
      }
      return UNKNOWN;
    }
  }

  /**
   * One method per Action constant, each returning the caller's result type T and allowed to fail
   * with ScmCommunicationException, which accept passes on to its caller.
   */
  public interface IP4FstatActionVisitor<T> {
    T visitAdd() throws ScmCommunicationException;
    T visitMoveDelete() throws ScmCommunicationException;
    T visitMoveAdd() throws ScmCommunicationException;
    T visitEdit() throws ScmCommunicationException;
    T visitIntegrate() throws ScmCommunicationException;
    T visitBranch() throws ScmCommunicationException;
    T visitDelete() throws ScmCommunicationException;
    T visitUnknown() throws ScmCommunicationException;
  }
}

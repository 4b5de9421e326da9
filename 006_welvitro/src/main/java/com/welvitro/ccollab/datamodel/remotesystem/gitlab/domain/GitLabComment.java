/*
 * Maps a GitLab note's JSON "object_attributes" into the RemoteSystemComment interface, resolving
 * the file path and line span from the nested position data. The Position, LineRange and
 * LineRangeObject classes mirror the JSON nesting. The getters then walk that tree according to
 * the note type: commit notes carry a single line, while merge request notes carry a start and end
 * line range. A missing position marks a comment on the whole change rather than on a line.
 */
package com.welvitro.ccollab.datamodel.remotesystem.gitlab.domain;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvitro.ccollab.datamodel.remotesystem.domain.RemoteSystemComment;

public class GitLabComment implements RemoteSystemComment {
  // may also hold MergeRequestNote and CommitNote attributes

  @JsonProperty("note") private String text;
  @JsonProperty("commit_id") private String commit;
  @JsonProperty("noteable_type") private CommentType type;

  private Position position;

  public String getCommit() {
    return commit;
  }

  public void setCommit(String commit) {
    this.commit = commit;
  }

  public CommentType getType() {
    return type;
  }

  public void setType(CommentType type) {
    this.type = type;
  }

  public Position getPosition() {
    return position;
  }

  public void setPosition(Position position) {
    this.position = position;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public boolean isOverallComment() {
    // A null position means the note is attached to no file or line, so the path and line getters
    // below only apply when this returns false.
    return position == null;
  }

  @Override
  public String getCommitHash() {
    return commit;
  }

  @Override
  public String getPath() {
    // Dereferences position directly, so this is only meaningful for line comments, where
    // isOverallComment is false.
    return position.getPath();
  }

  @Override
  public int getLineNumber() {
    // Commit notes read one line from the position itself, and merge request notes read the start
    // of line_range. For example, a commit note with new_line null and old_line 12 yields 12.
    switch (getType()) {
      case COMMIT:
        return position.getLine();
      case MERGE_REQUEST:
        return position.getLineRange().getStart().getLine();
      default:
        return 0;
    }
  }

  @Override
  public int getLineNumberEnd() {
    // Only merge request notes have an end line, taken from line_range.end; commit notes report 0,
    // the same as an unknown type.
    switch (getType()) {
      case MERGE_REQUEST:
        return position.getLineRange().getEnd().getLine();
      default:
        return 0;
    }
  }

  public static class Position {
    @JsonProperty("line_range") private LineRange lineRange;
    @JsonProperty("new_path") private String path;
    @JsonProperty("new_line") private Integer newLine;
    @JsonProperty("old_line") private Integer oldLine;

    public Integer getLine() {
      // Prefers the line in the new file version and falls back to the old one, as for a deleted
      // line that has no new_line.
      return newLine == null ? oldLine : newLine;
    }

    public Integer getNewLine() {
      return newLine;
    }

    public void setNewLine(Integer newLine) {
      this.newLine = newLine;
    }

    public Integer getOldLine() {
      return oldLine;
    }

    public void setOldLine(Integer oldLine) {
      this.oldLine = oldLine;
    }

    public LineRange getLineRange() {
      return lineRange;
    }

    public void setLineRange(LineRange lineRange) {
      this.lineRange = lineRange;
    }

    public String getPath() {
      return path;
    }

    public void setPath(String path) {
      this.path = path;
    }
  }

  /**
   * This is for reading the 'line_range' off the position object for merge requests.
   */
  public static class LineRange {
    private LineRangeObject start;
    private LineRangeObject end;

    public LineRangeObject getStart() {
      return start;
    }

    public void setStart(LineRangeObject start) {
      this.start = start;
    }

    public LineRangeObject getEnd() {
      return end;
    }

    public void setEnd(LineRangeObject end) {
      this.end = end;
    }
  }

  /**
   * This represents the start and end objects on the 'line_range' object.
   */
  public static class LineRangeObject {
    @JsonProperty("new_line") private Integer newLine;
    @JsonProperty("old_line") private Integer oldLine;

    public Integer getNewLine() {
      return newLine;
    }

    public void setNewLine(Integer newLine) {
      this.newLine = newLine;
    }

    public Integer getOldLine() {
      return oldLine;
    }

    public void setOldLine(Integer oldLine) {
      this.oldLine = oldLine;
    }

    public Integer getLine() {
      // Same new-then-old fallback as Position.getLine, applied to one end of the range.
      return newLine == null ? oldLine : newLine;
    }
  }

  public enum CommentType {
    @JsonProperty("Commit") COMMIT,
    @JsonProperty("MergeRequest") MERGE_REQUEST
  }
}

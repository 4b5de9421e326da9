/*
 * Holds the summary of one file in a review changelist and keeps it in step with newer copies:
 * version, change kind, source, line counts, status, rework count, progress, annotation, per-user
 * version states and conversation summaries. updateFrom compares a newer instance field by field.
 * It writes each changed value into this object at once and returns tasks that notify the
 * registered listeners when they are run. The changelist back-reference is marked @GwtTransient,
 * so GWT RPC does not send it. initBackReferences must therefore be called after building or
 * receiving an instance, and copy repeats that wiring for the new object.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ChangeType;
import com.welvitro.ccollab.datamodel.client.FileSource;
import com.welvitro.ccollab.datamodel.client.IReviewSummaryFile;
import com.welvitro.ccollab.datamodel.client.VersionState;
import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryFileListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

@Convertible
public class DMReviewSummaryFile implements IReviewSummaryFile, IUpdateable<DMReviewSummaryFile>, IsSerializable {
  /**
   * Listeners belong to this instance alone: GWT RPC skips the field, and copy starts the new
   * object with an empty list.
   */
  @GwtTransient
  private final ListenerList<IReviewSummaryFileListener> listeners = new ListenerList<IReviewSummaryFileListener>();
  /**
   * Set only by initBackReferences and null until that call.
   */
  @GwtTransient
  private DMReviewSummaryChangelist changelist;
  /**
   * Package-private; exposed as getLatestVersionId and replaced whenever updateFrom sees a
   * different value.
   */
  @Convert
  int versionId;
  @Convert
  private String path;
  @Convert
  private String localFilePath;
  @Convert
  private ChangeType changeType;
  @Convert
  private FileSource fileSource;
  @Convert(since = 7000)
  private Integer linesAdded;
  @Convert(since = 7000)
  private Integer linesModified;
  @Convert(since = 7000)
  private Integer linesDeleted;
  @Convert
  private String statusText;
  @Convert(since = 7000)
  private Integer numReworks;
  @Convert
  private String annotation;
  @Convert
  private Integer progress;
  @Convert
  private ArrayList<DMReviewConversationSummary> conversations;
  @Convert(since = 11000)
  boolean hidden;
  @Convert(since = 13600)
  String whyIsNotAllowedToAccessContent;
  /**
   * updateFrom replaces the whole map reference rather than merging entries, and copy hands the
   * same map to the new instance.
   */
  @Convert(since = 14300)
  private Map<String, VersionState> userVersionStates;

  /**
   * Leaves every reference field null and versionId zero.
   */
  @SuppressWarnings("unused")
  public DMReviewSummaryFile() {
  }

  /**
   * Delegates with hidden false and with progress, the access reason and userVersionStates all
   * null; the int numReworks is boxed into the Integer field.
   */
  public DMReviewSummaryFile(int versionId, String path, String localFilePath, ChangeType changeType,
                             FileSource fileSource, Integer linesAdded, Integer linesModified, Integer linesDeleted,
                             String statusText, int numReworks, String annotation,
                             ArrayList<DMReviewConversationSummary> conversations) {
    this(versionId, path, localFilePath, changeType, fileSource, linesAdded, linesModified, linesDeleted, statusText,
        numReworks, annotation, conversations, false, null, null, null);
  }

  public DMReviewSummaryFile(int versionId, String path, String localFilePath, ChangeType changeType,
                             FileSource fileSource, Integer linesAdded, Integer linesModified, Integer linesDeleted,
                             String statusText, int numReworks, String annotation,
                             ArrayList<DMReviewConversationSummary> conversations, boolean hidden, Integer progress,
                             String whyIsNotAllowedToAccessContent, Map<String, VersionState> userVersionStates) {
    this.versionId = versionId;
    this.path = path;
    this.localFilePath = localFilePath;
    this.changeType = changeType;
    this.fileSource = fileSource;
    this.linesAdded = linesAdded;
    this.linesModified = linesModified;
    this.linesDeleted = linesDeleted;
    this.statusText = statusText;
    this.numReworks = numReworks;
    this.annotation = annotation;
    this.conversations = conversations;
    this.hidden = hidden;
    this.progress = progress;
    this.whyIsNotAllowedToAccessContent= whyIsNotAllowedToAccessContent;
    this.userVersionStates = userVersionStates;
  }

  /**
   * Must run before callers rely on getChangelist, and it gives each conversation this file as its
   * parent. A null conversations list is tolerated and simply skipped.
   */
  protected void initBackReferences(DMReviewSummaryChangelist changelist) {
    this.changelist = changelist;
    if (conversations != null) {
      for (DMReviewConversationSummary convo : conversations) {
        convo.initBackReferences(this);
      }
    }
  }

  /**
   * Throws IllegalArgumentException on null. A null in other for changeType, fileSource,
   * statusText or numReworks keeps the current value. For the line counts, progress, annotation
   * and userVersionStates a null is a real value and overwrites. path, localFilePath, hidden and
   * the access reason are not updated. Example: if only linesAdded goes from 10 to 12, the list
   * holds one task, which calls linesAddedChanged with 12.
   */
  @Override
  public ArrayList<IUpdate> updateFrom(final DMReviewSummaryFile other) {
    if (other == null) {
      throw new IllegalArgumentException("updateFrom(null) not valid.");
    }

    ArrayList<IUpdate> updates = Lists.newArrayList();

    // Each branch assigns first and then queues a task. The task reads the field when it runs, so
    // if a later update lands before the tasks run, listeners see the newer value.
    if (other.versionId != versionId) {
      versionId = other.versionId;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.latestVersionIdChanged(DMReviewSummaryFile.this, versionId);
          }
        }
      });
    }

    // Compared with != by reference, so the same constant counts as unchanged.
    if (other.changeType != null && other.changeType != changeType) {
      changeType = other.changeType;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.changeTypeChanged(DMReviewSummaryFile.this, changeType);
          }
        }
      });
    }

    if (other.fileSource != null && other.fileSource != fileSource) {
      fileSource = other.fileSource;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.fileSourceChanged(DMReviewSummaryFile.this, fileSource);
          }
        }
      });
    }

    // Objects.equal treats two nulls as equal and null against a number as a change, so clearing a
    // count to null also notifies listeners.
    if (!Objects.equal(other.linesAdded, linesAdded)) {
      linesAdded = other.linesAdded;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.linesAddedChanged(DMReviewSummaryFile.this, linesAdded);
          }
        }
      });
    }

    if (!Objects.equal(other.linesModified, linesModified)) {
      linesModified = other.linesModified;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.linesModifiedChanged(DMReviewSummaryFile.this, linesModified);
          }
        }
      });
    }

    if (!Objects.equal(other.linesDeleted, linesDeleted)) {
      linesDeleted = other.linesDeleted;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.linesDeletedChanged(DMReviewSummaryFile.this, linesDeleted);
          }
        }
      });
    }

    if (other.statusText != null && !other.statusText.equals(statusText)) {
      statusText = other.statusText;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.statusTextChanged(DMReviewSummaryFile.this, statusText);
          }
        }
      });
    }

    // Integer values are compared with equals rather than ==, so equal counts outside the small
    // cached range are not reported as changes.
    if (other.numReworks != null && !other.numReworks.equals(numReworks)) {
      numReworks = other.numReworks;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.numReworksChanged(DMReviewSummaryFile.this, numReworks);
          }
        }
      });
    }

    if (!Objects.equal(other.progress, progress)) {
      progress = other.progress;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.progressChanged(DMReviewSummaryFile.this, progress);
          }
        }
      });
    }

    if (!Objects.equal(other.annotation, annotation)) {
      annotation = other.annotation;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewSummaryFileListener listener : listeners.getListeners()) {
            listener.annotationChanged(DMReviewSummaryFile.this, annotation);
          }
        }
      });
    }

    // Like the other fields, userVersionStates is assigned here and listeners receive the current
    // map when the task runs.
    if (!Objects.equal(other.userVersionStates, userVersionStates)) {
            userVersionStates = other.userVersionStates;
            updates.add(() -> {
                for (IReviewSummaryFileListener listener : listeners.getListeners()) {
                    listener.userVersionStatesChanged(DMReviewSummaryFile.this, userVersionStates);
                }
            });
    }

    // A null conversation list in other leaves the current conversations untouched. The function
    // receives the added conversations and sets their parent to this file as soon as it is
    // applied. It returns a task that reports the whole added list in one conversationsAdded call
    // per listener.
    if (other.conversations != null) {
      updates.addAll(DMReviewConversationSummary.update(conversations, other.conversations,
          new Function<ArrayList<DMReviewConversationSummary>, IUpdate>() {
            @Override
            public IUpdate apply(final ArrayList<DMReviewConversationSummary> addedConversations) {
              for (DMReviewConversationSummary convo : addedConversations) {
                convo.initBackReferences(DMReviewSummaryFile.this);
              }
              return new IUpdate() {
                @Override
                public void run() {
                  for (IReviewSummaryFileListener listener : listeners.getListeners()) {
                    listener.conversationsAdded(DMReviewSummaryFile.this, addedConversations);
                  }
                }
              };
            }
          })
      );
    }

    return updates;
  }

  /**
   * Expects a non-null conversations list. Each conversation is copied through its own copy, while
   * the map and the remaining fields are shared by reference. The new file is attached to the same
   * changelist, its conversations point back to it, and it starts with no listeners.
   */
  public DMReviewSummaryFile copy() {
    ArrayList<DMReviewConversationSummary> newConversations =
        Lists.newArrayListWithExpectedSize(conversations.size());
    for (DMReviewConversationSummary conversation : conversations) {
      newConversations.add(conversation.copy());
    }
    DMReviewSummaryFile newFile =
        new DMReviewSummaryFile(versionId, path, localFilePath, changeType, fileSource, linesAdded, linesModified,
            linesDeleted, statusText, numReworks, annotation, newConversations, hidden, progress,
              whyIsNotAllowedToAccessContent, userVersionStates);
    newFile.initBackReferences(changelist);
    return newFile;
  }

  public DMReviewSummaryChangelist getChangelist() {
    return changelist;
  }

  public Integer getProgress() {
    return progress;
  }

  public int getLatestVersionId() {
    return versionId;
  }

  public boolean isHidden() { return hidden; }

  public String getPath() {
    return path;
  }

  /**
   * Returns null for both a null and an empty stored path, so callers never get a File built from
   * an empty string.
   */
  public File getLocalFile() {
    return Strings.isNullOrEmpty(localFilePath) ? null : new File(localFilePath);
  }

  public ChangeType getChangeType() {
    return changeType;
  }

  public FileSource getFileSource() {
    return fileSource;
  }

  public Integer getLinesAdded() {
    return linesAdded;
  }

  public Integer getLinesModified() {
    return linesModified;
  }

  public Integer getLinesDeleted() {
    return linesDeleted;
  }

  public String getStatusText() {
    return statusText;
  }

  public int getNumReworks() {
    return numReworks;
  }

  public String getAnnotation() {
    return annotation;
  }

  /**
   * Returns the live list, so changes made by callers show up in this summary and in later
   * updateFrom comparisons.
   */
  public ArrayList<DMReviewConversationSummary> getConversations() {
    return conversations;
  }

  public void addFileListener(IReviewSummaryFileListener listener) {
    listeners.add(listener);
  }

  public void removeFileListener(IReviewSummaryFileListener listener) {
    listeners.remove(listener);
  }

  public String whyIsNotAllowedToAccessContent() {
    return whyIsNotAllowedToAccessContent;
  }

  @Override
  public Map<String, VersionState> getUserVersionStates() {
    return userVersionStates;
  }

  /**
   * Leaves out hidden, the access reason and userVersionStates.
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("versionId", versionId);
    builder.append("path", path);
    builder.append("localFilePath", localFilePath);
    builder.append("changeType", changeType);
    builder.append("fileSource", fileSource);
    builder.append("linesAdded", linesAdded);
    builder.append("linesModified", linesModified);
    builder.append("linesDeleted", linesDeleted);
    builder.append("statusText", statusText);
    builder.append("numReworks", numReworks);
    builder.append("annotation", annotation);
    builder.append("conversations", conversations);
    builder.append("progress", progress);
    return builder.toString();
  }
}

/*
 * Holds one review conversation's comments, defects and per-version locators, and keeps a client
 * copy in step with copies sent by the server. updateFrom copies changed fields from a fresh copy
 * into this one right away, and returns deferred IUpdate actions that notify the registered
 * listeners only when they are run. initBackReferences links comments and defects to the
 * conversation provider; copy and updateFrom call it for the objects they create or add. The
 * static update and updateMoved methods reconcile whole lists of conversations and report added,
 * moved and deleted ones through caller-supplied handlers.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.IConversation;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.IReviewConversationProvider;
import com.welvitro.ccollab.datamodel.client.IVersion;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.listener.IConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;
import com.welvitro.util.ListenerList;
import com.welvitro.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Convertible
public class DMReviewConversation extends AbstractDMReviewConversation implements IReviewConversation, IUpdateable<DMReviewConversation>, IsSerializable {
  /**
   * Excluded from GWT serialization. Only the IUpdate actions built in updateFrom notify these
   * listeners, and only when those actions are run.
   */
  @GwtTransient
  private final ListenerList<IReviewConversationListener> listeners = new ListenerList<IReviewConversationListener>();
  /**
   * Stays null until initBackReferences is called.
   */
  @GwtTransient
  private AbstractDMReviewConversationProvider conversationProvider;

  /**
   * Map order does not matter to readers: getComments and getDefects return the values sorted by
   * creation date.
   */
  @Convert protected Map<Integer, DMReviewComment> comments;
  @Convert protected Map<Integer, DMDefect> defects;
  /**
   * Keyed by version id, as getLocator(int) looks entries up by the version's id.
   */
  @Convert private Map<Integer, ILocator> locators;
  @Convert private String originVersionContentMd5 = null;
  @Convert private UserThreadState userThreadState;
  @Convert private String whyNotAllowedToAccept;

  @Convert(since=8502) private Integer conversationId;
  @Convert private String remoteSystemTitle;

  /**
   * Leaves every field null. getComments, getDefects and isRead dereference the maps, so those
   * calls need populated maps.
   */
  protected DMReviewConversation() {
  }

  /**
   * Stores the given maps as they are, so the caller and this object share them. Back references
   * stay unset until initBackReferences is called.
   */
  public DMReviewConversation(InitData superInitData, Map<Integer, DMReviewComment> comments, Map<Integer, DMDefect> defects, Map<Integer, ILocator> locators, String originVersionContentMd5,
      UserThreadState userThreadState, String whyNotAllowedToAccept, Integer conversationId, String remoteSystemTitle) {
    super(superInitData);
    this.comments = comments;
    this.defects = defects;
    this.locators = locators;
    this.originVersionContentMd5 = originVersionContentMd5;
    this.userThreadState = userThreadState;
    this.whyNotAllowedToAccept = whyNotAllowedToAccept;
    this.conversationId = conversationId;
    this.remoteSystemTitle = remoteSystemTitle;
  }

  /**
   * The null checks cover conversations built with the no-arg constructor, whose maps are null.
   */
  void initBackReferences(AbstractDMReviewConversationProvider conversationProvider) {
    this.conversationProvider = conversationProvider;
    if (this.comments != null) {
      for (DMReviewComment comment : this.comments.values()) {
        comment.initBackReferences(this.conversationProvider);
      }
    }

    if (this.defects != null) {
      for (DMDefect defect : this.defects.values()) {
        defect.initBackReferences(this.conversationProvider);
      }
    }
  }

  /**
   * Fields change as soon as this method runs, but listeners hear nothing until the caller runs
   * the returned updates. The queued closures read the fields when they run, not when they are
   * created.
   */
  public ArrayList<IUpdate> updateFrom(final DMReviewConversation other) {
    final ArrayList<IUpdate> updates = Lists.newArrayList();

    // Objects.equal treats two nulls as equal, so a state going from null to null queues no
    // update.
    if (!Objects.equal(other.userThreadState, userThreadState)) {
      userThreadState = other.userThreadState;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewConversationListener listener : listeners.getListeners()) {
            listener.userThreadStateChanged(DMReviewConversation.this, userThreadState);
          }
        }
      });
    }

    if (!Objects.equal(other.whyNotAllowedToAccept, whyNotAllowedToAccept)) {
      whyNotAllowedToAccept = other.whyNotAllowedToAccept;
      updates.add(new IUpdate() {
        public void run() {
          for (IReviewConversationListener listener : listeners.getListeners()) {
            listener.whyNotAllowedToAcceptChanged(DMReviewConversation.this, whyNotAllowedToAccept);
          }
        }
      });
    }


    // A null comment map in the other copy leaves local comments untouched. The read state is
    // sampled before the merge so a change caused by it can be detected.
    if (other.comments != null) {
      final boolean wasRead = isRead();
      // New comments get their provider back reference before any listener sees them. No removal
      // handler is passed for comments, unlike defects below.
      updates.addAll(DmUtils.update(this.comments, other.comments, new Function<ArrayList<DMReviewComment>, IUpdate>() {
            public IUpdate apply(final ArrayList<DMReviewComment> newComments) {
              for (DMReviewComment comment : newComments) {
                comment.initBackReferences(conversationProvider);
              }

              return new IUpdate() {
                public void run() {
                  for (IReviewConversationListener listener : listeners.getListeners()) {
                    listener.commentsAdded(DMReviewConversation.this, newComments);
                  }
                }
              };
            }
          }, null));

      // Example: no local comments makes wasRead true; if the server adds one unread comment,
      // isRead becomes false and isReadChanged(false) is queued after commentsAdded.
      final boolean isRead = isRead();
      if (wasRead != isRead) {
        updates.add(new IUpdate() {
          public void run() {
            for (IReviewConversationListener listener : listeners.getListeners()) {
              listener.isReadChanged(DMReviewConversation.this, isRead);
            }
          }
        });
      }
    }

    // Defects pass both an add handler and a delete handler, so listeners hear about additions and
    // deletions.
    if (other.defects != null) {
      updates.addAll(DmUtils.update(this.defects, other.defects,
          new Function<ArrayList<DMDefect>, IUpdate>() {
            public IUpdate apply(final ArrayList<DMDefect> newDefects) {
              for (DMDefect defect : newDefects) {
                defect.initBackReferences(conversationProvider);
              }

              return new IUpdate() {
                public void run() {
                  for (IReviewConversationListener listener : listeners.getListeners()) {
                    listener.defectsAdded(DMReviewConversation.this, newDefects);
                  }
                }
              };
            }
          },
          new Function<ArrayList<DMDefect>, IUpdate>() {
            public IUpdate apply(final ArrayList<DMDefect> deletedDefects) {
              return new IUpdate() {
                public void run() {
                  for (IReviewConversationListener listener : listeners.getListeners()) {
                    listener.defectsDeleted(DMReviewConversation.this, deletedDefects);
                  }
                }
              };
            }
          }));
    }

    if (other.locators != null) {
      // The result of updateImmutable is not added to updates, so locator changes notify no
      // listener.
      DmUtils.updateImmutable(this.locators, other.locators, null, null);
    }

    return updates;
  }

  /**
   * Comments and defects go through DmUtils.copy, while the locator map is rebuilt around the same
   * ILocator objects. The copy gets its own empty listener list and the same provider.
   */
  public DMReviewConversation copy() {
    final HashMap<Integer, DMReviewComment> comments = DmUtils.copy(this.comments);
    final HashMap<Integer, DMDefect> defects = DmUtils.copy(this.defects);
    final HashMap<Integer, ILocator> locators = Maps.newHashMap(this.locators);
    
    DMReviewConversation newConversation = new DMReviewConversation(getInitData(), comments, defects, locators, originVersionContentMd5, userThreadState, whyNotAllowedToAccept, conversationId, remoteSystemTitle);
    newConversation.initBackReferences(conversationProvider);
    return newConversation;
  }


  public IReviewConversationProvider getConversationProvider() {
    return conversationProvider;
  }

  /**
   * Returns the id of the earliest comment, else of the earliest defect. It returns null when the
   * conversation has neither.
   */
  public Integer getId() {
    Integer result = null;
    ArrayList<DMReviewComment> comments = getComments();
    ArrayList<DMDefect> defects = getDefects();
    if (comments != null && !comments.isEmpty() && comments.get(0) != null) {
      result = comments.get(0).getId();
    } else if (defects != null && !defects.isEmpty() && defects.get(0) != null) {
      result = defects.get(0).getId();
    }
    return result;
  }

  /**
   * Gets conversation unique identifier in remote system.
   * @return Remote system conversation identifier.
   */
  @Override
  public Integer getConversationId() {
    return conversationId;
  }

  /**
   * Gets remote system title.
   * @return Remote system title.
   */
  @Override
  public String getRemoteSystemTitle() {
    return remoteSystemTitle;
  }

  /**
   * Builds a new list on each call, sorted by ascending creation date, so changes to the list do
   * not touch the map. Every comment needs a non-null creation date, or compareTo throws.
   */
  public ArrayList<DMReviewComment> getComments() {
    ArrayList<DMReviewComment> sortedComments = new ArrayList<DMReviewComment>(comments.values());
    Collections.sort(sortedComments, new java.util.Comparator<DMReviewComment>() {
        @Override
        public int compare(DMReviewComment r1, DMReviewComment r2) {
          Date cr1 = r1.getCreationDate();
          Date cr2 = r2.getCreationDate();
          return cr1.compareTo(cr2);
        }
      });
    return sortedComments;
  } 

  /**
   * Same contract as getComments: a fresh list, oldest first, and creation dates must be non-null.
   */
  public ArrayList<DMDefect> getDefects() {
    ArrayList<DMDefect> sortedDefects = new ArrayList<DMDefect>(defects.values());
    Collections.sort(sortedDefects, new java.util.Comparator<DMDefect>() {
        @Override
        public int compare(DMDefect r1, DMDefect r2) {
          Date cr1 = r1.getCreationDate();
          Date cr2 = r2.getCreationDate();
          return cr1.compareTo(cr2);
        }
      });
    return sortedDefects;
  } 

  public ILocator getLocator(IVersion version) {
    return getLocator(version.getId());
  }

  /**
   * A conversation whose origin is the overall locator has the same locator in every version.
   * Otherwise this returns null for a version with no entry.
   */
  public ILocator getLocator(int versionId) {
    if (OverallLocator.INSTANCE.equals(getOriginLocator())) {
      return OverallLocator.INSTANCE;
    }


    return locators.get(versionId);
  }

  /**
   * Cell and coordinate origins are reused unchanged for every version. Line, deleted, annotation
   * and label origins use the locator stored for the given version, which may be null.
   */
  public ILocator getNewCommentLocator(final IVersion version) {
    return getOriginLocator().accept(new ILocator.ILocatorVisitor<ILocator>() {
      @Override
      public ILocator visit(CellLocator locator) {
        return getOriginLocator();
      }

      @Override
      public ILocator visit(CoordinateLocator locator) {
        return getOriginLocator();
      }

      @Override
      public ILocator visit(LineLocator locator) {
        return getLocator(version);
      }

      @Override
      public ILocator visit(DeletedLocator locator) {
        return getLocator(version);
      }

      @Override
      public ILocator visit(OverallLocator locator) {
        return OverallLocator.INSTANCE;
      }

      @Override
      public ILocator visit(AnnotationLocator locator) {
        return getLocator(version);
      }

      @Override
      public ILocator visit(LabelLocator locator) {
        return getLocator(version);
      }
    });
  }

  /**
   * Returns the live map, not a copy.
   */
  public Map<Integer, ILocator> getLocators() {
    return locators;
  }

  public String getOriginVersionContentMD5() {
    return originVersionContentMd5;
  }

  public UserThreadState getUserThreadState() {
    return userThreadState;
  }

  public String getWhyNotAllowedToAccept() {
    return whyNotAllowedToAccept;
  }

  /**
   * Only the newest comment's read flag counts; defects are ignored. An empty conversation counts
   * as read.
   */
  public boolean isRead() {
    if (comments.isEmpty()) {
      return true;
    }

    ArrayList<DMReviewComment> commentsList = getComments();
    return commentsList.get(commentsList.size() - 1).isRead();
  }

  /**
   * The listener must be an IReviewConversationListener, or the cast throws ClassCastException.
   */
  public void addConversationListener(IConversationListener listener) {
    listeners.add((IReviewConversationListener) listener);
  }

  public void removeConversationListener(IConversationListener listener) {
    listeners.remove((IReviewConversationListener) listener);
  }

  /**
   * Compare 2 lists of conversations, consider both lists indelible, the only way to remove a conversations are with its removed comments
   *
   * @param convos List of conversations
   * @param otherConvos Other list of conversations
   * @return Updates for the difference in otherConvos.
   */
  static ArrayList<IUpdate> update(final DMVersion version, ArrayList<DMReviewConversation> convos, ArrayList<DMReviewConversation> otherConvos, final Function<ArrayList<DMReviewConversation>, IUpdate> addHandler) {
    // Conversations are ordered by their locator in the given version. Each one therefore needs a
    // locator for that version, or an overall origin, for compareTo to have a non-null argument.
    return DmUtils.updateIndelible(convos, otherConvos, addHandler, new java.util.Comparator<DMReviewConversation>() {
      @Override
      public int compare(DMReviewConversation o1, DMReviewConversation o2) {
        return o1.getLocator(version.getId()).compareTo(o2.getLocator(version.getId()));
      }
    });
  }

  /**
   * Updates the data model based on the set of conversations we have been given
   * @param convos The list of the current data model conversations
   * @param otherConvos The list of conversations from the server
   * @param addHandler when conversations are being added
   * @param removeHandler when conversations are being removed
   * @return List of updates for the difference
   */
  static ArrayList<IUpdate> updateMoved(ArrayList<DMReviewConversation> convos, ArrayList<DMReviewConversation> otherConvos, boolean deletedComment, boolean deletedOverallComment, final Function<ArrayList<DMReviewConversation>, IUpdate> addHandler, final Function<ArrayList<DMReviewConversation>, IUpdate> removeHandler) {
    ArrayList<IUpdate> updates = new ArrayList<IUpdate>();

    //convos represents the current data model conversations, otherConvos is the new set of conversations
    HashMap<Integer, DMReviewConversation> convosByComment = new HashMap<Integer, DMReviewConversation>();
    // Only conversations that have no comments are indexed here.
    HashMap<Integer, DMReviewConversation> convosByDefect = new HashMap<Integer, DMReviewConversation>();

    // Conversations whose origin is neither a coordinate nor a line are left out of this pairing.
    // The deletion pass further down still considers them.
    for (DMReviewConversation convo : convos) {
      LocatorType locatorType = convo.getOriginLocator().getType();
      if(locatorType.isNotCoordinate() && locatorType.isNotLine()) {
        continue;
      }
      if (!convo.getComments().isEmpty()) {
        convosByComment.put(convo.getComments().get(0).getId(), convo);
      } else if (!convo.getDefects().isEmpty()) {
        convosByDefect.put(convo.getDefects().get(0).getId(), convo);
      }
    }

    ArrayList<DMReviewConversation> oldConvos = new ArrayList<DMReviewConversation>();
    ArrayList<DMReviewConversation> newConvos = new ArrayList<DMReviewConversation>();

    //loop through conversations from the server.
    for (DMReviewConversation newConvo : otherConvos) {
      LocatorType locatorType = newConvo.getOriginLocator().getType();
      if(locatorType.isNotCoordinate() && locatorType.isNotLine()) {
        continue;
      }

      //find the one client side with the same comment id 
      DMReviewConversation oldConvo = null;
      if (!newConvo.getComments().isEmpty()) {
        DMReviewComment comment = newConvo.getComments().get(0);
        oldConvo = convosByComment.get(comment.getId());
      } else if (!newConvo.getDefects().isEmpty()) {
        DMDefect defect = newConvo.getDefects().get(0);
        oldConvo = convosByDefect.get(defect.getId());
      }

      if (oldConvo == null) { //comment from other conversation, add it if the original conversation is locally there, and the comment has been deleted locally
        // An unmatched server conversation is only added when deletedComment is set and an equal
        // conversation, by equals, is already local.
        if (convos.contains(newConvo)) {
          if(deletedComment) {
            final DMReviewConversation oldConversation = convos.get(convos.indexOf(newConvo));
            // Skips a server conversation whose first comment is the second comment of the equal
            // local one. That pattern fits the local first comment having been removed.
            if (oldConversation.getComments().size() >= 2 && oldConversation.getComments().get(1).getId() == newConvo.getComments().get(0).getId()) {
              continue;
            }
            newConvos.add(newConvo);
          }
        }
        continue;
      }


      //IF MOVING:
      //remove all comments from a conversation, and put comment on same conversation in same line
      //If the conversation has the same locator, and not the same lines, then move conversation as normal.

      //hmm, no way to know if other comment is deleted or moved at this level
      //if not moving, ignore it
      if(newConvo.equals(oldConvo) && !isDifferentLines(oldConvo, newConvo) && oldConvo.getComments().size() < newConvo.getComments().size()) { //This is where we can have comment moved just based on number of comments
        //is probably due to a comment being added
        oldConvos.add(oldConvo);
        newConvos.add(newConvo);
      }

      // This test and the one above exclude each other: one needs equal pairs on the same lines,
      // the other unequal non-line pairs or equal pairs on different lines. So each server
      // conversation is queued at most once.
      if (locatorType.isNotLine() && !newConvo.equals(oldConvo) || (locatorType.isLine() && newConvo.equals(oldConvo) && isDifferentLines(oldConvo, newConvo))) {
        //means moved, will be handled in below if statement, count as add and remove
        oldConvos.add(oldConvo);
        newConvos.add(newConvo);
      }
    }

    if (!oldConvos.isEmpty()) {
      // Removals are applied and reported before additions, so the remove handler sees only the
      // replaced conversations.
      convos.removeAll(oldConvos);
      updates.add(removeHandler.apply(oldConvos));
    }


    if (deletedComment) {
      // The shallow clone lets the difference be computed without touching convos. Any local
      // conversation missing from the server list is then removed from convos.
      ArrayList<DMReviewConversation> deletedConvos = (ArrayList<DMReviewConversation>) convos.clone();
      if(!Objects.equal(deletedConvos, otherConvos)) {
        deletedConvos.removeAll(otherConvos);
        convos.removeAll(deletedConvos);
        if (!deletedConvos.isEmpty()) {
          updates.add(removeHandler.apply(deletedConvos));
        }
      }
    }


    // New and replacement conversations are appended at the end of convos, not at a sorted
    // position.
    if (!newConvos.isEmpty()) {
      convos.addAll(newConvos);
      updates.add(addHandler.apply(newConvos));
     
    }
    return updates;
  }


  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("super()", super.toString());
    builder.append("comments", comments);
    builder.append("defects", defects);
    builder.append("locators", locators);
    builder.append("originVersionContentMd5", originVersionContentMd5);
    builder.append("userThreadState", userThreadState);
    builder.append("whyNotAllowedToAccept", whyNotAllowedToAccept);
    builder.append("conversationId", conversationId);
    builder.append("remoteSystemTitle", remoteSystemTitle);
    return builder.toString();
  }

  /**
   * Check if conversation locator type is line
   * @param conversation Conversation to check
   * @return True if locator type is line
   */
  private static boolean isLineConversationLocatorType(DMReviewConversation conversation) {
    LocatorType locatorType = conversation.getOriginLocator().getType();
    return locatorType.isLine();
  }

  /**
   * Returns true if two conversations have different line numbers.
   * @param conversation Conversation to compare
   * @param otherConversation Other conversation to compare
   * @return True if different lines
   */
  private static boolean isDifferentLines(DMReviewConversation conversation, 
      DMReviewConversation otherConversation) {
    // Any pair where either conversation is not line-typed counts as different. Two line
    // conversations count as the same only when their locator maps have the same version keys and
    // locators that compare equal.
    if(isLineConversationLocatorType(conversation) && 
        isLineConversationLocatorType(otherConversation)) {
      Map<Integer, ILocator> oldLocators = conversation.getLocators();
      Map<Integer, ILocator> newLocators = otherConversation.getLocators();
      if(oldLocators.size() != newLocators.size()) {
        return true;
      }
      for(Map.Entry<Integer, ILocator> entry : oldLocators.entrySet()) {
        Integer oldLocatorVersionId = entry.getKey();
        if(!newLocators.containsKey(oldLocatorVersionId)) {
          return true;
        }
        
        ILocator oldLocator = entry.getValue();
        ILocator newLocator = newLocators.get(oldLocatorVersionId);
        if(oldLocator.compareTo(newLocator) != 0) {
          return true;
        }        
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int compareTo(IConversation other) {
    // Sorts by origin version id, with a null version first, then by origin locator.
    return ComparisonChain.start()
        .compare(this.getOriginVersionId(), other.getOriginVersionId(), Ordering.natural().nullsFirst())
        .compare(this.getOriginLocator(), other.getOriginLocator())
        .result();
  }
}

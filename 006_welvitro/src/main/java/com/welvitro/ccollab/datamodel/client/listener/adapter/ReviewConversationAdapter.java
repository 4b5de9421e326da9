/*
 * No-op review conversation listener with static helpers. init replays comments and defects as
 * added batches, then the accept reason, the read flag and the thread state. deInit reports the
 * current defects as deleted. getDebugId gives a short text label, and allHelper wraps the
 * conversation in a SingleConversationAllHelper.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IDefect;
import com.welvitro.ccollab.datamodel.client.IReviewComment;
import com.welvitro.ccollab.datamodel.client.IReviewConversation;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.listener.IReviewConversationListener;
import com.welvitro.ccollab.datamodel.client.listener.all.SingleConversationAllHelper;

import java.util.ArrayList;

public class ReviewConversationAdapter implements IReviewConversationListener {
  public void commentsAdded(IReviewConversation conversation, ArrayList<? extends IReviewComment> newComments) {}

  public void defectsAdded(IReviewConversation conversation, ArrayList<? extends IDefect> newDefects) {}

  public void defectsDeleted(IReviewConversation conversation, ArrayList<? extends IDefect> deletedDefects) {}

  public void whyNotAllowedToAcceptChanged(IReviewConversation conversation, String whyNotAllowedToAccept) {}

  public void isReadChanged(IReviewConversation conversation, boolean isRead) {}

  public void userThreadStateChanged(IReviewConversation conversation, UserThreadState userThreadState) {}

  public static void init(IReviewConversation conversation, IReviewConversationListener convoListener) {
    ArrayList<? extends IReviewComment> comments = conversation.getComments();
    // Comments and defects are each sent only when non-empty. The list returned by the getter is
    // passed on as is.
    if (!comments.isEmpty()) {
      convoListener.commentsAdded(conversation, comments);
    }
    ArrayList<? extends IDefect> defects = conversation.getDefects();
    if (!defects.isEmpty()) {
      convoListener.defectsAdded(conversation, defects);
    }
    convoListener.whyNotAllowedToAcceptChanged(conversation, conversation.getWhyNotAllowedToAccept());
    convoListener.isReadChanged(conversation, conversation.isRead());
    convoListener.userThreadStateChanged(conversation, conversation.getUserThreadState());
  }

  public static void deInit(IReviewConversation conversation, IReviewConversationListener convoListener) {
    ArrayList<? extends IDefect> defects = conversation.getDefects();
    // Only defects are reversed: comments and flags get no removal event, and an empty defect list
    // sends nothing.
    if (!defects.isEmpty()) {
      convoListener.defectsDeleted(conversation, defects);
    }
  }

  public static String getDebugId(IReviewConversation convo) {
    String debugId;
    // The label is "overall" for the overall locator. Otherwise it is the first comment's id as
    // text, such as "17". A conversation with no comments gives "0".
    if (OverallLocator.INSTANCE.equals(convo.getOriginLocator())) {
      debugId = "overall";
    } else {
      ArrayList<? extends IReviewComment> comments = convo.getComments();
      if (!comments.isEmpty()) {
        debugId = Integer.toString(comments.get(0).getId());
      } else {
        debugId = "0";
      }
    }
    return debugId;
  }

  public static SingleConversationAllHelper allHelper(IReviewConversation convo) {
    return new SingleConversationAllHelper(convo);
  }
}

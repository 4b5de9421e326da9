/*
 * Empty callbacks for a project conversation listener, plus static helpers. init replays the
 * comments, the accept reason, the read flag and the thread state into a listener. deInit does
 * nothing. getDebugId builds a short text label for a conversation.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IProjectComment;
import com.welvitro.ccollab.datamodel.client.IProjectConversation;
import com.welvitro.ccollab.datamodel.client.OverallLocator;
import com.welvitro.ccollab.datamodel.client.UserThreadState;
import com.welvitro.ccollab.datamodel.client.impl.DMProjectConversation;
import com.welvitro.ccollab.datamodel.client.listener.IProjectConversationListener;

import java.util.ArrayList;

public class ProjectConversationAdapter implements IProjectConversationListener {
  public static void init(IProjectConversation projectConversation,
      IProjectConversationListener projectConversationListener) {
    ArrayList<? extends IProjectComment> comments = projectConversation.getComments();
    // Comments are sent only when there are any, so an empty conversation produces no
    // commentsAdded call.
    if (!comments.isEmpty()) {
      projectConversationListener.commentsAdded(projectConversation, comments);
    }
    // Because of this cast, init accepts only DMProjectConversation instances. Any other
    // IProjectConversation throws ClassCastException here, after the comments have already been
    // sent.
    projectConversationListener.whyNotAllowedToAcceptChanged((DMProjectConversation) projectConversation,
        projectConversation.getWhyNotAllowedToAccept());
    projectConversationListener.isReadChanged(projectConversation, projectConversation.isRead());
    projectConversationListener.userThreadStateChanged(projectConversation, projectConversation.getUserThreadState());
  }

  /**
   * The body is empty, so detaching sends no removal events for what init sent.
   */
  public static void deInit(IProjectConversation projectConversation,
      IProjectConversationListener projectConversationListener) {}

  public static String getDebugId(IProjectConversation convo) {
    String debugId;
    // The label is "overall" for the overall locator. Otherwise it is the first comment's id as
    // text, so a first comment with id 42 gives "42". A conversation with no comments gives "0".
    if (OverallLocator.INSTANCE.equals(convo.getOriginLocator())) {
      debugId = "overall";
    } else {
      ArrayList<? extends IProjectComment> comments = convo.getComments();
      if (!comments.isEmpty()) {
        debugId = Integer.toString(comments.get(0).getId());
      } else {
        debugId = "0";
      }
    }
    return debugId;
  }

  @Override
  public void commentsAdded(IProjectConversation projectConversation,
      ArrayList<? extends IProjectComment> newComments) {
  }

  @Override
  public void whyNotAllowedToAcceptChanged(DMProjectConversation dmProjectConversation, String whyNotAllowedToAccept) {
  }

  @Override
  public void isReadChanged(IProjectConversation conversation, boolean isRead) {
  }

  @Override
  public void userThreadStateChanged(IProjectConversation conversation, UserThreadState userThreadState) {
  }
}

/*
 * Empty implementations of the comment listener callbacks, plus a static init that replays a
 * comment's current state into any listener as if each value had just changed. A listener
 * subclasses this to override only the callbacks it needs, and calls init once after attaching so
 * that it starts in step with the comment.
 */
package com.welvitro.ccollab.datamodel.client.listener.adapter;

import com.welvitro.ccollab.datamodel.client.IComment;
import com.welvitro.ccollab.datamodel.client.PublishState;
import com.welvitro.ccollab.datamodel.client.listener.ICommentListener;

public class CommentAdapter implements ICommentListener {
  public void markedRead(IComment comment) {}

  public void editabilityChanged(IComment comment, boolean isEditable) {}

  public void convertabilityChanged(IComment comment, boolean isConvertable) {}

  public void originalVersionTitleChanged(IComment comment) {}

  public void textChanged(IComment comment, String text) {}

  public void commentDeleted(IComment comment) {}

  public void whyNotAllowedToRedactChanged(IComment comment, String whyNotAllowedToRedact) {}

  public void publishStateChanged(IComment comment, PublishState publishState) {}

  public static void init(IComment comment, ICommentListener commentListener) {
    // Read state is sent only when it is true, so an unread comment produces no markedRead call.
    // Text, convertability and deletion are never replayed by init.
    if (comment.isRead()) {
      commentListener.markedRead(comment);
    }
    commentListener.whyNotAllowedToRedactChanged(comment, comment.getWhyNotAllowedToRedact());
    commentListener.publishStateChanged(comment, comment.getPublishState());
    commentListener.editabilityChanged(comment, comment.isEditable());
    commentListener.originalVersionTitleChanged(comment);
  }
}

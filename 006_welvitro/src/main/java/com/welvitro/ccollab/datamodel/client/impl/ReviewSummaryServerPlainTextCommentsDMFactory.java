/*
 * A review-summary factory that differs from ReviewSummaryServerDMFactory only in how a comment's
 * message text is produced: its getUserMessageText override returns the comment's own getText()
 * value, and its constructor forwards every argument to the superclass.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.VersionLocatableEngineObjectBase;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;

import java.util.Map;

/**
 * This class extends from {@link ReviewSummaryServerDMFactory} and overrides {@link #getUserMessageText(VersionLocatableEngineObjectBase)}
 * method to return original comment text.
 */
public class ReviewSummaryServerPlainTextCommentsDMFactory extends ReviewSummaryServerDMFactory {

  /**
   * Takes the same seven arguments as the superclass constructor and passes them on in the same
   * order, so the factory is set up exactly as the parent would be.
   */
  public ReviewSummaryServerPlainTextCommentsDMFactory(Review review,
    Map<String, ScmConsolidationMethod> consolidationMethods, Map<String, ScmDisplayFileMode> displayFileModes,
    User currentUser, String clientGuid, int clientBuild,
    String updateToken) {
    super(review, consolidationMethods, displayFileModes, currentUser, clientGuid, clientBuild, updateToken);
  }

  @Override
  protected String getUserMessageText(VersionLocatableEngineObjectBase comment) {
    // Returns the result of getText() directly, so whatever the comment holds, null included,
    // reaches the caller unchanged.
    return comment.getText();
  }
}

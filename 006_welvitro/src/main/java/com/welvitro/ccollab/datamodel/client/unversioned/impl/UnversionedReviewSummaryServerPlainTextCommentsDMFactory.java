/*
 * A variant of the unversioned review summary factory that returns each user message's stored text
 * unchanged. It passes every constructor argument straight to the parent and overrides only
 * getUserMessageText.
 */
package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.VersionLocatableEngineObjectBase;
import com.welvitro.ccollab.datamodel.client.ScmConsolidationMethod;
import com.welvitro.ccollab.datamodel.client.ScmDisplayFileMode;

import java.util.Map;

/**
 * @see UnversionedReviewSummaryServerDMFactory
 */
public class UnversionedReviewSummaryServerPlainTextCommentsDMFactory extends UnversionedReviewSummaryServerDMFactory {

    public UnversionedReviewSummaryServerPlainTextCommentsDMFactory(final Review review, final Map<String, ScmConsolidationMethod> consolidationMethods, final Map<String, ScmDisplayFileMode> displayFileMode, final float changelistTableCharWidth, final User currentUser, final String clientGuid, final String updateToken) {
        super(review, consolidationMethods, displayFileMode, changelistTableCharWidth, currentUser, clientGuid, updateToken);
    }

    @Override
    protected String getUserMessageText(final VersionLocatableEngineObjectBase message) {
        // No conversion or formatting is applied, and the raw getText() value is returned exactly
        // as stored.
        return message.getText();
    }
}

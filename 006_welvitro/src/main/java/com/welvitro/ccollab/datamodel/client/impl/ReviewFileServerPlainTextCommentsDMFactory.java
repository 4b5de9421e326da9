/*
 * Produces the same per-file payload as its parent, but always builds threads as an initial load,
 * even when an update token is given. User message text is passed through unchanged.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.welvitro.ccollab.datamodel.Review;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.Version;
import com.welvitro.ccollab.datamodel.VersionLocatableEngineObjectBase;
import com.welvitro.ccollab.datamodel.client.DiffViewerDisplayMode;
import com.welvitro.ccollab.datamodel.client.IDiffViewerOptions;
import com.welvitro.ccollab.datamodel.displaymodel.LogicalFileHistory;

public class ReviewFileServerPlainTextCommentsDMFactory extends ReviewFileServerDMFactory
{
    public ReviewFileServerPlainTextCommentsDMFactory(
            User currentUser,
            Review review,
            Version version,
            LogicalFileHistory history,
            String clientGuid,
            int clientBuild,
            String updateToken,
            IDiffViewerOptions diffViewerOptions,
            DiffViewerDisplayMode diffViewerDisplayMode)
    {
        // true forces the full thread set for the history, while the token still sets the update
        // flags.
        super(currentUser, review, version, history, clientGuid, clientBuild, updateToken, diffViewerOptions, diffViewerDisplayMode, true);
    }

    /**
     * Returns the message's stored text as it is, without further processing.
     */
    @Override
    protected String getUserMessageText(VersionLocatableEngineObjectBase message)
    {
        return message.getText();
    }
}

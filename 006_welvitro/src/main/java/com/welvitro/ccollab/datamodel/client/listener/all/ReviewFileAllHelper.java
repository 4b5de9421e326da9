package com.welvitro.ccollab.datamodel.client.listener.all;

import com.welvitro.ccollab.datamodel.client.IReviewFile;

/**
 * Convenience helper class for performing listener operations on all conversations of a review
 * file.
 */
public class ReviewFileAllHelper extends ConversationProviderAllHelper
{
    /**
     * All behaviour comes from ConversationProviderAllHelper, which is given the file.
     */
    public ReviewFileAllHelper( IReviewFile reviewFile )
    {
        super( reviewFile );
    }
}

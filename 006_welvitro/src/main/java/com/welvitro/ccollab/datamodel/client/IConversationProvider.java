/*
 * Declares an owner of conversations: one overall conversation, the full list, and lookups by
 * version plus locator or by a qualified locator. It also carries permission strings, a refresh
 * interval and listener registration. Sub-interfaces override the getters with narrower return
 * types.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;

import java.util.ArrayList;

public interface IConversationProvider extends IClientEventProvider {
    @Override
    int getId();

    IConversation getOverallConversation();

    ArrayList<? extends IConversation> getConversations();

    IConversation getConversation(IVersion version, ILocator locator);

    IConversation getConversation(QualifiedLocator qLocator);

    String getWhyNotAllowedToCreateComment();

    String getWhyNotAllowedToCreateDefect();

    String getWhyNotAllowedToMarkRead();

    String getWhyNotAllowedToUploadContent();

    void addConversationProviderListener(IConversationProviderListener listener);

    void removeConversationProviderListener(IConversationProviderListener listener);

    int getRefreshInterval();

    /**
     * Returns null unless overridden, so callers must handle null. IReviewConversationProvider
     * redeclares this method abstract, so review providers do not inherit this default.
     */
    default ArrayList<? extends IContributor> getContributors() {
        return null;
    }

    ArrayList<? extends ICustomField> getDefectCustomFields();

    boolean allowsNewConversations();

    String getReviewOverview();
}

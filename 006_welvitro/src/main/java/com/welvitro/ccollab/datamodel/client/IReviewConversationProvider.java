/*
 * Redeclares every member of IConversationProvider with @Override. It narrows the overall
 * conversation, the list and both lookups to IReviewConversation, while the remaining members keep
 * their types.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IConversationProviderListener;
import com.welvitro.ccollab.datamodel.client.unversioned.QualifiedLocator;

import java.util.ArrayList;

public interface IReviewConversationProvider extends IConversationProvider, IClientEventProvider {
    @Override
    int getId();

    @Override
    IReviewConversation getOverallConversation();

    /**
     * The wildcard lets this narrower list override the parent's ArrayList<? extends
     * IConversation>, since it is a subtype of it.
     */
    @Override
    ArrayList<? extends IReviewConversation> getConversations();

    @Override
    IReviewConversation getConversation(IVersion associatedVersion, ILocator locator);

    @Override
    IReviewConversation getConversation(QualifiedLocator qLocator);

    @Override
    String getWhyNotAllowedToCreateComment();

    @Override
    String getWhyNotAllowedToCreateDefect();

    @Override
    String getWhyNotAllowedToMarkRead();

    @Override
    String getWhyNotAllowedToUploadContent();

    @Override
    void addConversationProviderListener(IConversationProviderListener listener);

    @Override
    void removeConversationProviderListener(IConversationProviderListener listener);

    @Override
    int getRefreshInterval();

    /**
     * Redeclared without a body, so review providers must implement it instead of inheriting the
     * parent's null default.
     */
    @Override
    ArrayList<? extends IContributor> getContributors();

    @Override
    ArrayList<? extends ICustomField> getDefectCustomFields();

    @Override
    boolean allowsNewConversations();

    @Override
    String getReviewOverview();
}

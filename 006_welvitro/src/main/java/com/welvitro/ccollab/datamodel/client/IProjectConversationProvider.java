/*
 * Adds a project id and narrows the overall conversation to IProjectConversation.
 */
package com.welvitro.ccollab.datamodel.client;

public interface IProjectConversationProvider extends IConversationProvider, IClientEventProvider {

    public int getProjectId();

    @Override
    IProjectConversation getOverallConversation();
}

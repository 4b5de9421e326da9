package com.welvitro.ccollab.datamodel.client.listener;

/**
 * Marker interface for all conversation-based DM entity listeners
 *
 */
public interface IConversationListener
{
}

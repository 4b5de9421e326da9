/*
 * Holds a list of template subscriptions, each a TemplateSubscriptionRequest, and serves as the
 * return type of UserService.getTemplateSubscriptions.
 */
package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.user.request.TemplateSubscriptionRequest;

import java.util.List;

public interface TemplateSubscriptionsResponse {
      List<TemplateSubscriptionRequest> getTemplateSubscriptions();
      void setTemplateSubscriptions(List<TemplateSubscriptionRequest> filePatternSubscriptionRequests);
 }

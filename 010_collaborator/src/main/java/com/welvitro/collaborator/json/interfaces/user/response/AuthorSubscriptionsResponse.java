/*
 * Carries a list of author subscriptions, each typed as the AuthorSubscriptionRequest that
 * UserService also accepts for creating and editing them.
 */
package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.user.request.AuthorSubscriptionRequest;

import java.util.List;

public interface AuthorSubscriptionsResponse {
	List<AuthorSubscriptionRequest> getAuthorSubscriptions();

	void setAuthorSubscriptions(List<AuthorSubscriptionRequest> authorSubscriptions);
}

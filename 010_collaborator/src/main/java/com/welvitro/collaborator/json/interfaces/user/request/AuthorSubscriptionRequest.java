/*
 * Combines an author subscription request with a login and adds no members of its own.
 */
package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.HasLogin;
import com.welvitro.collaborator.json.interfaces.subscription.request.AuthorRequest;

public interface AuthorSubscriptionRequest extends AuthorRequest, HasLogin {
}

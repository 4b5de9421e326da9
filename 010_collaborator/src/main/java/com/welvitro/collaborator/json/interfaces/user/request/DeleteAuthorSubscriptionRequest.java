package com.welvitro.collaborator.json.interfaces.user.request;

/**
 * Arguments of a JSON API command.
 */
public interface DeleteAuthorSubscriptionRequest {
}

package com.welvitro.collaborator.json.interfaces.group.request;

/**
 * Arguments of a JSON API command.
 */
public interface AuthorSubscriptionDeleteRequest {
}

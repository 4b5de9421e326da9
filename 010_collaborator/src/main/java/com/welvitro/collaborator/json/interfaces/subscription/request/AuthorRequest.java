package com.welvitro.collaborator.json.interfaces.subscription.request;

/**
 * Arguments of a JSON API command.
 */
public interface AuthorRequest {
}

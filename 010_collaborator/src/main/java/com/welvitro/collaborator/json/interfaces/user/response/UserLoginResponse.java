package com.welvitro.collaborator.json.interfaces.user.response;

/**
 * Result of a JSON API command.
 */
public interface UserLoginResponse {
}

package com.welvitro.collaborator.json.interfaces.automaticlink.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface AdminAutomaticLink {
}

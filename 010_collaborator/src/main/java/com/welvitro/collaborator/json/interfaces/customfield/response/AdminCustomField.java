package com.welvitro.collaborator.json.interfaces.customfield.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface AdminCustomField {
}

package com.welvitro.collaborator.json.interfaces.template.response;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface AdminTemplateChecklist {
}

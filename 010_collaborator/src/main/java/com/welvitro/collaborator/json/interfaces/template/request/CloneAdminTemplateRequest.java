/*
 * Request to clone the template identified through HasId, giving the copy a new name and saying
 * whether subscriptions are copied.
 */
package com.welvitro.collaborator.json.interfaces.template.request;

import com.welvitro.collaborator.json.interfaces.HasId;

public interface CloneAdminTemplateRequest extends HasId {
    Boolean isCopySubscriptions();
    void setCopySubscriptions(Boolean copySubscriptions);

    String getName();
    void setName(String name);
}

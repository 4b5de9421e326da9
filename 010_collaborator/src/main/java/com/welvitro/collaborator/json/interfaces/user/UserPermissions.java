/*
 * Extends the find-by-login request, so each permission set carries a login. Each administrative
 * right is held as one nullable Boolean: child groups, templates, custom fields, checklists,
 * roles, automatic links, remote systems, projects, and editing completed or reopening reviews.
 */
package com.welvitro.collaborator.json.interfaces.user;

import com.welvitro.collaborator.json.interfaces.user.request.UserFindByLoginRequest;

public interface UserPermissions extends UserFindByLoginRequest {
    Boolean getCreateChildGroups();
    void setCreateChildGroups(Boolean createChildGroups);

    Boolean getEditTemplates();
    void setEditTemplates(Boolean editTemplates);

    Boolean getEditCustomFields();
    void setEditCustomFields(Boolean editCustomFields);

    Boolean getEditChecklists();
    void setEditChecklists(Boolean editChecklists);

    Boolean getEditRoles();
    void setEditRoles(Boolean editRoles);

    Boolean getEditAutomaticLinks();
    void setEditAutomaticLinks(Boolean editAutomaticLinks);

    Boolean getCreateRemoteSystems();
    void setCreateRemoteSystems(Boolean createRemoteSystems);

    Boolean getEditCompletedReviews();
    void setEditCompletedReviews(Boolean edit);

    Boolean getCreateProjects();
    void setCreateProjects(Boolean createProjects);

    Boolean getReopenReviews();
    void setReopenReviews(Boolean reopen);
}

/*
 * Wraps a list of automatic links returned to the admin.
 */
package com.welvitro.collaborator.json.interfaces.automaticlink.response;

import java.util.List;

public interface AdminAutomaticLinks {

    List<AdminAutomaticLink> getAutomaticLinks();

    void setAutomaticLinks(List<AdminAutomaticLink> automaticLinks);

}

package com.welvitro.collaborator.json.interfaces.user.response;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ClientScmMaterials {

    String getToken();

    void setToken(String token);

    /**
     * Files appear both directly here and grouped in the atomic changelists below.
     */
    List<ClientFile> getClientFiles();

    void setClientFiles(List<ClientFile> clientFiles);

    List<ClientAtomicChangelist> getClientAtomicChangelists();

    void setClientAtomicChangelists(List<ClientAtomicChangelist> clientAtomicChangelists);
}

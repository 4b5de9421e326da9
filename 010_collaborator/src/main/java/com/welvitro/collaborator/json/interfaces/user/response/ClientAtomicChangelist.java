package com.welvitro.collaborator.json.interfaces.user.response;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ClientAtomicChangelist {

    /**
     * Files of one changelist, tagged by its SCM id.
     */
    String getScmId();

    void setScmId(String scmId);

    List<ClientFile> getClientFiles();

    void setClientFiles(List<ClientFile> clientFiles);
}

package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.user.ClientFileDefect;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ClientFile {

    /**
     * Defects belong to the file named by getLocalFile.
     */
    List<ClientFileDefect> getDefects();

    void setDefects(List<ClientFileDefect> defects);

    String getLocalFile();

    void setLocalFile(String localFile);
}

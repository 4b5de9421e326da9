/*
 * Bean-style contract for commands that attach changelists, pairing getters and setters for the
 * changelist references and the include and exclude strings.
 */
package com.welvitro.ccollab.client.commands;

import com.welvitro.ccollab.client.commands.argrefs.IChangelistRef;

public interface ICommandAddChangelist {

    void setChangelists(IChangelistRef... changelists);
    IChangelistRef[] getChangelists();

    void setExclude(String exclude);
    String getExclude();

    void setInclude(String include);
    String getInclude();
}

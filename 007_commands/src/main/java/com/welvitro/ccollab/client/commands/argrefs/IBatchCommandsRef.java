package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.IGlobalOptions;
import com.welvitro.beans.IScmOptions;
import com.welvitro.ccollab.client.commands.ISubCommanderDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;

/**
 * Refers to a batch of commands with their options.
 */
public interface IBatchCommandsRef {
    /**
     * @param main the command tree the command names are looked up in
     */
    BatchCommands getBatchCommands(IGlobalOptions defaultGlobalOptions, IScmOptions defaultScmOptions, ISubCommanderDescriptor main)
            throws CollabClientException;
}

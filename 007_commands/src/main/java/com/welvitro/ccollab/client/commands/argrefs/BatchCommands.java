package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.beans.GlobalOptions;
import com.welvitro.beans.ScmOptions;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.ISimpleCommandDescriptor;
import com.welvitro.collections.Pair;

import java.util.List;

/**
 * Commands to run in order with the same global and SCM options, each with its descriptor.
 */
public class BatchCommands {
    private final GlobalOptions globalOptions;
    private final ScmOptions scmOptions;
    private final List<Pair<ISimpleCommandDescriptor, Command>> commands;

    public BatchCommands(GlobalOptions globalOptions, ScmOptions scmOptions, List<Pair<ISimpleCommandDescriptor, Command>> commands) {
        this.globalOptions = globalOptions;
        this.scmOptions = scmOptions;
        this.commands = commands;
    }

    public GlobalOptions getGlobalOptions() {
        return globalOptions;
    }

    public ScmOptions getScmOptions() {
        return scmOptions;
    }

    public List<Pair<ISimpleCommandDescriptor, Command>> getCommands() {
        return commands;
    }
}

package com.welvitro.scm.impl.mks;

import com.mks.api.CmdRunner;
import com.mks.api.Command;
import com.mks.api.Option;
import com.mks.api.response.APIException;
import com.mks.api.response.Field;
import com.mks.api.response.Response;
import com.mks.api.response.WorkItem;
import com.welvitro.cmdline.ScmCommunicationException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An "si" command run through the Integrity API; subclasses add options and the selection.
 */
abstract class MksCommand
{
    /**
     * Subclasses read it in createCommand, for example for the user name in a filter.
     */
    protected final MksClientConfiguration clientConfig;
    /**
     * Each execute replaces it, and it is null until the first run.
     */
    private Response response;

    MksCommand(MksClientConfiguration clientConfig)
    {
        this.clientConfig = clientConfig;
    }

    protected abstract Command createCommand();

    protected static Command si(String name, Option... options)
    {
        Command command = new Command(Command.SI, name);
        for (Option option : options)
            command.addOption(option);
        return command;
    }

    /**
     * Runs the command once. monitor.done runs even when the call fails. An APIException is
     * rethrown as ScmCommunicationException with the same message.
     */
    void execute(CmdRunner runner, IProgressMonitor monitor) throws ScmCommunicationException
    {
        Command command = createCommand();
        monitor.beginTask("Running si " + command.getCommandName(), 1);
        try
        {
            response = runner.execute(command);
        }
        catch (APIException e)
        {
            throw new ScmCommunicationException(e.getMessage(), e);
        }
        finally
        {
            monitor.done();
        }
    }

    /** Runs the command on the configuration's connection. */
    Response execute(IProgressMonitor monitor) throws ScmCommunicationException
    {
        execute(clientConfig.getConnection().getRunner(), monitor);
        return response;
    }

    Response getResponse()
    {
        return response;
    }

    /** The text of the field, or null when the item does not have it. */
    static String field(WorkItem item, String name)
    {
        Field field = item.getField(name);
        return field == null ? null : field.getValueAsString();
    }
}

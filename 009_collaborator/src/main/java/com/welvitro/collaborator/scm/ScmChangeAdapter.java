/*
 * Wraps an array of SCM changelists so they can be shown as a label plus comma-joined ids and
 * turned into one review upload command. The constructors store the array, label, options,
 * post-commit flag and optional include and exclude masks. getUploadCommand reads all of these to
 * build one add-changelist command, or returns a no-op when the array is empty.
 */
package com.welvitro.collaborator.scm;

import com.welvitro.beans.IScmOptions;
import com.welvitro.ccollab.client.commands.CommandAddChangelist;
import com.welvitro.ccollab.client.commands.CommandNoop;
import com.welvitro.ccollab.client.commands.admin.review.AbstractReviewCommand;
import com.welvitro.ccollab.client.commands.argrefs.ChangelistRefByObject;
import com.welvitro.ccollab.client.commands.argrefs.IChangelistRef;
import com.welvitro.scm.IScmChangelist;
import com.welvitro.util.SmartBearUtils;

import java.util.List;

public class ScmChangeAdapter implements IScmChangeAdapter
{

    String displayLabel;

    IScmChangelist[] changes;

    IScmOptions options;

    boolean postCommit;

    List<String> excludeMask;

    List<String> includeMask;



    /**
     * Leaves both masks null, so the built command gets no include or exclude filter.
     */
    public ScmChangeAdapter(IScmChangelist[] changes, String displayLabel, IScmOptions options)
    {
        this(changes, displayLabel, options, false);
    }

    public ScmChangeAdapter(IScmChangelist[] changes, String displayLabel, IScmOptions options, boolean postCommit)
    {
        this.changes = changes;
        this.displayLabel = displayLabel;
        this.options = options;
        this.postCommit = postCommit;
    }

    /**
     * Either mask may be null or empty; in both cases getUploadCommand sets no filter for it.
     */
    public ScmChangeAdapter(IScmChangelist[] changes, String displayLabel, IScmOptions options, boolean postCommit, List<String> exclude, List<String> include)
    {
        this.changes = changes;
        this.displayLabel = displayLabel;
        this.options = options;
        this.postCommit = postCommit;
        this.excludeMask = exclude;
        this.includeMask = include;
    }

    public String getDisplayContents()
    {
        String displayContents;
        // With ids 12, 15 and 20 the result is "12,15,20"; an empty array gives "".
        if (changes.length == 0)
        {
            displayContents = "";
        }
        else
        {
            StringBuffer buff = new StringBuffer();
            buff.append(changes[0].getId());
            // Starting at index 1 after appending the first id puts commas only between ids.
            for (int i = 1; i < changes.length; i++)
            {
                buff.append(",");
                buff.append(changes[i].getId());
            }
            displayContents = buff.toString();
        }
        return displayContents;
    }

    public String getDisplayLabel()
    {
        return displayLabel;
    }

    public boolean isEmpty()
    {
        return changes.length == 0;
    }

    public AbstractReviewCommand getUploadCommand()
    {
        // An empty array has no first changelist to take the client configuration from below, so a
        // no-op command stands in.
        if (isEmpty())
        {
            return CommandNoop.INSTANCE;
        }

        // Only the first changelist's client configuration is used for the whole command.
        CommandAddChangelist command = new CommandAddChangelist(((IScmChangelist) SmartBearUtils.getFirstObject(changes)).getClientConfiguration());
        IChangelistRef[] changeRefs = new IChangelistRef[changes.length];
        for (int i = 0; i < changes.length; i++)
        {
            changeRefs[i] = new ChangelistRefByObject(changes[i]);
        }
        command.setPostCommit(postCommit);
        command.setChangelists(changeRefs);

        if (excludeMask != null && !excludeMask.isEmpty())
        {
            command.setExclude(String.join(",", excludeMask));
        }

        if (includeMask != null && !includeMask.isEmpty())
        {
            command.setInclude(String.join(",", includeMask));
        }

        // Set on every non-empty command, whatever the constructor arguments were.
        command.setIgnoreEmptyChangelists(true);
        return command;
    }

    public IScmOptions getScmOptions()
    {
        return options;
    }
}

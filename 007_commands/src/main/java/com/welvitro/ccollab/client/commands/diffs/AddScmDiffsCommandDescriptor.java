package com.welvitro.ccollab.client.commands.diffs;

import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.scm.IScmSystem;

import java.util.Collections;
import java.util.List;

/**
 * Descriptor of a command that uploads the diffs an SCM's diff command prints: its help names the
 * diff command, the diff options that matter and gives the examples.
 */
public class AddScmDiffsCommandDescriptor extends SimpleCommandDescriptor
{
	public AddScmDiffsCommandDescriptor(Class<? extends Command> command, String name, String oneLineDescription,
			List<String> diffOptions, String examples, String humanReadableCommandName, IScmSystem scmSystem)
	{
		// With no revision text, the help goes straight from the options to the examples.
		this(command, name, oneLineDescription, diffOptions, examples, humanReadableCommandName, null, scmSystem);
	}

	/**
	 * @param guiClientExampleText how revisions are given to the diff command, shown before the
	 *        examples
	 */
	public AddScmDiffsCommandDescriptor(Class<? extends Command> command, String name, String oneLineDescription,
			List<String> diffOptions, String examples, String humanReadableCommandName, String guiClientExampleText,
			IScmSystem scmSystem)
	{
		// The descriptor is given this one SCM only.
		super(command, name, oneLineDescription,
				longDescription(diffOptions, examples, humanReadableCommandName, guiClientExampleText, scmSystem),
				Collections.singletonList(scmSystem), false);
	}

	/**
	 * With diffOptions ["-r", "-c"] and "hg diff", the second paragraph reads: "Options of 'hg
	 * diff' that change the uploaded differences: -r, -c." Null or empty options drop that
	 * paragraph; the revision text follows after a blank line, the examples after a single
	 * newline.
	 */
	private static String longDescription(List<String> diffOptions, String examples, String humanReadableCommandName,
			String guiClientExampleText, IScmSystem scmSystem)
	{
		StringBuilder text = new StringBuilder();
		text.append("Runs '").append(humanReadableCommandName).append("' in the current ").append(scmSystem.getName())
				.append(" working directory with the arguments given after the review, and uploads the differences it prints ")
				.append("to the review.");
		if (diffOptions != null && !diffOptions.isEmpty())
		{
			text.append("\n\nOptions of '").append(humanReadableCommandName).append("' that change the uploaded differences: ");
			text.append(String.join(", ", diffOptions)).append('.');
		}
		if (guiClientExampleText != null)
			text.append("\n\n").append(guiClientExampleText);
		if (examples != null)
			text.append('\n').append(examples);
		return text.toString();
	}
}

package com.welvitro.ccollab.client.commands.admin.review.defect;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.commands.Command;
import com.welvitro.ccollab.client.commands.argrefs.IDefectRef;

/**
 * Base for commands on one existing defect, given as the first argument.
 */
public abstract class AbstractDefectCommand extends Command
{
	private IDefectRef defect;

	@Command.Argument
	@ValidateBean.Description("Defect to use.  Must be either an integer defect-id or 'last'")
	public void setDefect(IDefectRef defect)
	{
		this.defect = defect;
	}

	public IDefectRef getDefect()
	{
		return defect;
	}
}

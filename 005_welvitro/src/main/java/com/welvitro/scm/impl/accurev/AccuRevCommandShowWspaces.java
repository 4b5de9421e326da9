package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * "accurev show -fx wspaces": the workspaces of the user.
 */
class AccuRevCommandShowWspaces extends AccuRevXmlCommand<List<AccuRevWorkspace>>
{
	AccuRevCommandShowWspaces(AccuRevClientConfiguration clientConfig) throws ScmCommunicationException
	{
		super(clientConfig, "show", "wspaces");
	}

	@Override
	protected ConfigRequirement getConfigRequirement()
	{
		return ConfigRequirement.DepotOnly;
	}

	@Override
	protected List<AccuRevWorkspace> parse(Element response)
	{
		List<AccuRevWorkspace> workspaces = new ArrayList<AccuRevWorkspace>();
		// Each child named "Element" becomes one workspace, in response order.
		for (Element e : AccuRevUtils.children(response, "Element"))
			workspaces.add(new AccuRevWorkspace(e));
		return workspaces;
	}
}

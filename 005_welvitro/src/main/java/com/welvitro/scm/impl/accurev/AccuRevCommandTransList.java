package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;

/**
 * "accurev translist -fx [-s STREAM]": the transactions whose changes are pending promotion in the
 * stream, or in the workspace's stream.
 */
class AccuRevCommandTransList extends AccuRevXmlCommand<List<Integer>>
{
	AccuRevCommandTransList(AccuRevClientConfiguration clientConfig, String stream) throws ScmCommunicationException
	{
		// A null, empty or whitespace-only stream leaves out -s, so accurev picks the stream
		// itself.
		super(clientConfig, StringUtils.isBlank(stream) ? new String[] {"translist"} : new String[] {"translist", "-s", stream});
	}

	@Override
	protected ConfigRequirement getConfigRequirement()
	{
		return ConfigRequirement.DepotOrWorkspace;
	}

	@Override
	protected List<Integer> parse(Element response)
	{
		List<Integer> ids = new ArrayList<Integer>();
		for (Element t : AccuRevUtils.children(response, "transaction"))
		{
			// A missing or unparsable id becomes -1. Like zero, it is skipped, so only positive
			// ids are returned.
			int id = NumberUtils.parseInteger(t.getAttribute("id"), -1);
			if (id > 0)
				ids.add(id);
		}
		return ids;
	}
}

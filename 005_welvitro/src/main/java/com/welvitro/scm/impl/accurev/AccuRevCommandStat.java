package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

/**
 * "accurev stat -fx PATHS": the element versions of the workspace at the paths, below them with
 * recursive, and only those with pending changes (modified or kept) with pendingOnly.
 */
class AccuRevCommandStat extends AccuRevXmlCommand<List<AccuRevElementInfo>>
{
	AccuRevCommandStat(AccuRevClientConfiguration clientConfig, String[] paths, boolean recursive, boolean pendingOnly)
			throws ScmCommunicationException
	{
		super(clientConfig, args(paths, recursive, pendingOnly));
	}

	/**
	 * The subcommand "stat" must stay first, since AccuRevXmlCommand puts -fx right after the
	 * first argument; options come before the paths. An empty paths array gives a bare "stat".
	 */
	private static String[] args(String[] paths, boolean recursive, boolean pendingOnly)
	{
		List<String> args = new ArrayList<String>();
		args.add("stat");
		if (recursive)
			args.add("-R");
		if (pendingOnly)
			args.add("-p");
		args.addAll(Arrays.asList(paths));
		return args.toArray(new String[args.size()]);
	}

	@Override
	protected ConfigRequirement getConfigRequirement()
	{
		return ConfigRequirement.WorkspaceOnly;
	}

	@Override
	protected List<AccuRevElementInfo> parse(Element response)
	{
		List<AccuRevElementInfo> elements = new ArrayList<AccuRevElementInfo>();
		for (Element e : AccuRevUtils.children(response, "element"))
		{
			AccuRevElementInfo element = AccuRevElementInfo.fromStat(e);
			// A recursive listing also holds directories. They are dropped here, so callers only
			// ever get files.
			if (!element.isDirectory())
				elements.add(element);
		}
		return elements;
	}
}

package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;

/**
 * "accurev hist -fx -p DEPOT -t TIME [-s STREAM]": transactions with their element versions.
 */
class AccuRevCommandHist extends AccuRevXmlCommand<List<AccuRevTransactionInfo>>
{
	private final int count;

	/**
	 * @param count the most transactions to return; 0 for all
	 */
	AccuRevCommandHist(AccuRevClientConfiguration clientConfig, String stream, AccuRevTimeSpec time, int count)
			throws ScmCommunicationException
	{
		// The arguments are built by a static helper because nothing of this instance may be used
		// before super.
		super(clientConfig, args(clientConfig, stream, time));
		this.count = count;
	}

	private static String[] args(AccuRevClientConfiguration clientConfig, String stream, AccuRevTimeSpec time)
	{
		List<String> args = new ArrayList<String>();
		args.add("hist");
		args.add("-p");
		args.add(clientConfig.getDepotName());
		args.add("-t");
		args.add(time.toString());
		// A blank or null stream leaves out -s entirely.
		if (StringUtils.isNotBlank(stream))
		{
			args.add("-s");
			args.add(stream);
		}
		return args.toArray(new String[args.size()]);
	}

	@Override
	protected ConfigRequirement getConfigRequirement()
	{
		return ConfigRequirement.DepotOnly;
	}

	@Override
	protected List<AccuRevTransactionInfo> parse(Element response)
	{
		List<AccuRevTransactionInfo> transactions = new ArrayList<AccuRevTransactionInfo>();
		for (Element t : AccuRevUtils.children(response, "transaction"))
		{
			AccuRevTransactionInfo info = new AccuRevTransactionInfo();
			info.setTransactionId(t.getAttribute("id"));
			info.setTransactionType(t.getAttribute("type"));
			info.setTimestamp(t.getAttribute("time"));
			info.setUser(t.getAttribute("user"));
			info.setStreamName(AccuRevUtils.attr(t, "streamName"));
			// If several comment elements appear, the last one wins.
			for (Element c : AccuRevUtils.children(t, "comment"))
				info.setComment(c.getTextContent());
			for (Element v : AccuRevUtils.children(t, "version"))
				info.addElement(AccuRevElementInfo.fromHist(v));
			transactions.add(info);
		}
		// Trims only after parsing everything: count 3 of 10 keeps the first three in response
		// order, as a view of the full list.
		return count > 0 && transactions.size() > count ? transactions.subList(0, count) : transactions;
	}
}

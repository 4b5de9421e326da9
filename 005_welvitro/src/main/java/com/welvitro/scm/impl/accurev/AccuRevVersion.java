package com.welvitro.scm.impl.accurev;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.cmd.impl.IScmStreamCmd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;

/**
 * An element version, known by its element id and real version STREAM/VERSION; the version it is
 * compared against is chosen by an ancestor algorithm.
 */
class AccuRevVersion implements IScmVersion
{
	private final AccuRevClientConfiguration clientConfig;
	private final AccuRevTransactionInfo transaction;
	private final AccuRevElementInfo element;
	private final AncAlgorithm ancAlgorithm;

	AccuRevVersion(AccuRevClientConfiguration clientConfig, AccuRevTransactionInfo transaction, AccuRevElementInfo element,
			AncAlgorithm ancAlgorithm)
	{
		this.clientConfig = clientConfig;
		this.transaction = transaction;
		this.element = element;
		this.ancAlgorithm = ancAlgorithm;
	}

	AccuRevElementInfo getElement()
	{
		return element;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return clientConfig;
	}

	@Override
	public String getDepotPath()
	{
		return element.getDepotPath();
	}

	@Override
	public String getVersion()
	{
		return element.getRealVersion();
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		return getDepotPath() + " " + getVersion();
	}

	@Override
	public File getLocalPath()
	{
		return null;
	}

	@Override
	public boolean isLocalVersion()
	{
		return false;
	}

	/**
	 * The transaction's information, or for a workspace version the state of the element there.
	 */
	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
	{
		// Only versions from a history transaction have one. Workspace versions and ancestors come
		// through with null.
		if (transaction != null)
			return transaction;
		ScmCommitInfoSimple info = new ScmCommitInfoSimple();
		// A workspace version is credited to the configured user, with no date or comment.
		info.setAuthor(clientConfig.getUserName());
		// Defunct takes priority over new.
		info.setState(element.isDefunct() ? IScmCommitInfo.State.DELETING
				: element.isNew() ? IScmCommitInfo.State.ADDING : IScmCommitInfo.State.CONTROLLED);
		return info;
	}

	@Override
	public byte[] getContent(int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		// A version deleted by its transaction has empty content, and accurev is never run for it.
		if (transaction != null && transaction.getState() == IScmCommitInfo.State.DELETING)
			return new byte[0];
		byte[] content = clientConfig.cmdRunner.run(new Cat());
		// A maxContentSize of zero or less means no limit. For example, 10 bytes with a limit of 4
		// gives the first 4.
		return maxContentSize > 0 && content.length > maxContentSize ? Arrays.copyOf(content, maxContentSize) : content;
	}

	/**
	 * This version, then its ancestors as the algorithm picks them.
	 */
	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor) throws ScmCommunicationException
	{
		List<IScmVersion> history = new ArrayList<IScmVersion>();
		AccuRevVersion version = this;
		// numVersions of zero or less gives an empty list without running accurev.
		while (version != null && history.size() < numVersions)
		{
			history.add(version);
			// An ancestor is fetched only while another entry is still needed, so n entries cost
			// at most n-1 "anc" runs.
			version = history.size() < numVersions ? version.getAncestor() : null;
		}
		return history;
	}

	/** The ancestor this algorithm picks, or null when the version has none. */
	AccuRevVersion getAncestor() throws ScmCommunicationException
	{
		AccuRevElementInfo ancestor = clientConfig.cmdRunner.run(new Anc());
		// An ancestor keeps the same algorithm but has no transaction, so its commit info comes
		// from the element state.
		return ancestor == null ? null : new AccuRevVersion(clientConfig, null, ancestor, ancAlgorithm);
	}

	/** "accurev cat -e EID -v VERSION PATH". */
	private final class Cat extends AccuRevCommand<byte[]> implements IScmStreamCmd<byte[]>
	{
		private byte[] content;

		Cat() throws ScmCommunicationException
		{
			super(clientConfig);
		}

		@Override
		protected ConfigRequirement getConfigRequirement()
		{
			return ConfigRequirement.DepotOrWorkspace;
		}

		@Override
		public List<String> getCommand()
		{
			return Arrays.asList(getExe(), "cat", "-p", clientConfig.getDepotName(), "-e", Integer.toString(element.getElementId()),
					"-v", element.getRealVersion(), element.getDepotPath());
		}

		@Override
		public void handleStdOut(InputStream stdout) throws IOException
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The whole output is buffered; getContent truncates it afterwards.
			IOUtils.copy(stdout, out);
			content = out.toByteArray();
		}

		@Override
		public byte[] result()
		{
			return content;
		}
	}

	/** "accurev anc -fx [-1|-j] -e EID -v VERSION PATH". */
	private final class Anc extends AccuRevXmlCommand<AccuRevElementInfo>
	{
		Anc() throws ScmCommunicationException
		{
			// -fx ends up between "anc" and the algorithm option, giving "anc -fx -1 -p DEPOT
			// ...".
			super(clientConfig, "anc", ancAlgorithm.ancOption, "-p", clientConfig.getDepotName(), "-e",
					Integer.toString(element.getElementId()), "-v", element.getRealVersion(), element.getDepotPath());
		}

		@Override
		protected ConfigRequirement getConfigRequirement()
		{
			return ConfigRequirement.DepotOnly;
		}

		@Override
		protected AccuRevElementInfo parse(Element response)
		{
			for (Element e : AccuRevUtils.children(response, "element"))
			{
				// The first element with a "Real" attribute whose version part is not 0 wins; for
				// example, "5/0" is skipped. If none qualifies, the result is null.
				if (e.hasAttribute("Real") && !e.getAttribute("Real").endsWith("/0"))
					return AccuRevElementInfo.fromStat(e);
			}
			return null;
		}
	}
}

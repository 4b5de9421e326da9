package com.welvitro.scm.impl.accurev;

import com.welvitro.scm.IScmChangelist;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmLocalCheckout;
import com.welvitro.scm.IScmVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An AccuRev transaction as a changelist of its element versions.
 */
public class AccuRevAtomicChange implements IScmChangelist
{
	private final AccuRevClientConfiguration clientConfig;
	private final AccuRevTransactionInfo transaction;
	/** How the versions choose what they are compared against. */
	AncAlgorithm defaultAncAlgorithm;

	AccuRevAtomicChange(AccuRevClientConfiguration clientConfig, AccuRevTransactionInfo transaction)
	{
		this.clientConfig = clientConfig;
		this.transaction = transaction;
		// Falls back to PREDECESSOR when the configuration sets no algorithm.
		this.defaultAncAlgorithm = clientConfig.ancAlgorithm != null ? clientConfig.ancAlgorithm : AncAlgorithm.PREDECESSOR;
	}

	@Override
	public int compareTo(Object o)
	{
		// Orders by numeric transaction id; any other argument type throws ClassCastException.
		return Integer.compare(transaction.getTransactionId(), ((AccuRevAtomicChange) o).transaction.getTransactionId());
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return clientConfig;
	}

	@Override
	public String getId()
	{
		return transaction.getAtomicTransactionId();
	}

	@Override
	public IScmCommitInfo getCommitInfo()
	{
		return transaction;
	}

	@Override
	public boolean isAtomic()
	{
		return true;
	}

	@Override
	public boolean isPending()
	{
		// A transaction is already submitted, so it is never pending.
		return false;
	}

	@Override
	public void checkAccessPermission(String user, IProgressMonitor monitor)
	{
		// AccuRev does not support checking access permission
	}

	@Override
	public List<IScmVersion> getVersions(IProgressMonitor monitor)
	{
		List<IScmVersion> versions = new ArrayList<IScmVersion>();
		for (AccuRevElementInfo element : transaction.getElements())
		{
			// Directories are skipped, and each file version uses defaultAncAlgorithm as it stands
			// when this runs.
			if (!element.isDirectory())
				versions.add(new AccuRevVersion(clientConfig, transaction, element, defaultAncAlgorithm));
		}
		return versions;
	}

	@Override
	public List<IScmLocalCheckout> getLocalCheckouts(IProgressMonitor monitor)
	{
		// Null rather than an empty list, so callers must check for null.
		return null;
	}

	@Override
	public List<String> getChangelistLog()
	{
		// The empty list is immutable.
		return Collections.emptyList();
	}
}

/*
 * Represents one revision of a depot file as an IScmVersion, holding the connection, fstat record
 * and client configuration that its lookups need. Commit info is built in the constructor when a
 * changelist description is given, otherwise on the first getCommitInfo call, and is cached after
 * that. getContent prints the revision through the connection. getHistory walks backwards by
 * asking P4Utils.getBaseVersion for the base and recursing into that version's own history.
 */
package com.welvitro.scm.impl.newp4;

import com.google.common.collect.Lists;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.func.UnsafeLambda;
import com.welvitro.scm.IScmClientConfiguration;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.IScmCommitInfo.State;
import com.welvitro.scm.IScmVersion;
import com.welvitro.scm.ScmCommitInfoSimple;
import com.welvitro.scm.ScmUtils;
import com.welvitro.scm.impl.newp4.P4ChangeDescription.P4ChangeInfo;
import com.welvitro.scm.impl.newp4.P4Utils.ActionToCheck;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.SystemUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Represents a version of a given file in Perforce depot.
 */
public final class P4Version implements IScmVersion
{

	private IP4Conn conn;
	private P4Fstat fstat;
	private P4ClientConf conf;
	private String depotPath;
	private String versionSpec;
	private IScmCommitInfo info;
	/**
	 * Caches the changelist description. getCommitInfo and getHistory fill it when the constructor
	 * got null, and getHistory reads its change id, client and pending flag.
	 */
	private P4ChangeInfo change;

	/**
	 * A null change defers commit info to getCommitInfo; otherwise the state is computed here,
	 * which may call the server through P4Utils.getState.
	 */
	public P4Version(IP4Conn conn, P4Fstat fstat, P4ClientConf conf, P4ChangeInfo change, String depotPath,
			String versionSpec) throws ScmCommunicationException
	{
		this.conn = conn;
		this.fstat = fstat;
		this.conf = conf;
		this.depotPath = depotPath;
		this.versionSpec = versionSpec;
		if (change != null)
		{
			this.change = change;
			info = createCommitInfo(change.change, change.user, change.desc, change.time,
				P4Utils.getState(conf, conn, change.change, change.client, fstat, ActionToCheck.PREFER_HEAD_ACTION));
		}
	}

	private IScmCommitInfo createCommitInfo(String changeId, String author, String comment, Date date, State state)
	{
		ScmCommitInfoSimple ci = new ScmCommitInfoSimple();
		ci.setAtomicTransactionId(changeId);
		ci.setAuthor(author);
		ci.setComment(comment);
		ci.setDate(date);
		ci.setState(state);
		return ci;
	}

	@Override
	public IScmClientConfiguration getClientConfiguration()
	{
		return conf;
	}

	@Override
	public String getDepotPath()
	{
		return this.depotPath;
	}

	@Override
	public String getVersion()
	{
		return this.versionSpec;
	}

	@Override
	public String getFullyQualifiedVersion()
	{
		// Joins the two strings with no separator in between.
		return this.depotPath + this.versionSpec;
	}

	@Override
	public File getLocalPath()
	{
		return null; // We don't worry about locally mapped files
	}

	@Override
	public boolean isLocalVersion()
	{
		return false; // Like above, we assume that we won't use this against a local (mapped) version...
	}

	@Override
	public IScmCommitInfo getCommitInfo(IProgressMonitor monitor)
		throws ScmCommunicationException
	{
		if (info == null)
		{
			// A file in the default changelist has no numbered change, so its head change is used
			// instead. A positive head time, in seconds, replaces the changelist's date; for
			// example, headTime 1000 becomes a Date of 1,000,000 ms.
			String change = (fstat.change == null || "default".equals(fstat.change)) ? fstat.headChange : fstat.change;
			P4ChangeInfo i = conn.getChangelistInfo(change);
			Date infoDate = i.time;
			if (fstat.headTime != null && fstat.headTime > 0L)
				infoDate = new Date(fstat.headTime * 1000L);
			info = createCommitInfo(i.change, i.user, i.desc, infoDate,
				P4Utils.getState(conf, conn, i.change, i.client, fstat, ActionToCheck.PREFER_HEAD_ACTION));
			this.change = i;
		}

		return info;
	}

	@Override
	public byte[] getContent(final int maxContentSize, IProgressMonitor monitor) throws ScmCommunicationException
	{
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The open type wins over the head type. On systems other than Windows, a symlink's
		// content is only the first line of the printed text, written as UTF-8. Every other file
		// goes through ScmUtils.copy with maxContentSize.
		String typeToCheck = fstat.type == null ? fstat.headType : fstat.type;
		if(!SystemUtils.IS_OS_WINDOWS && "symlink".equals(typeToCheck))
		{
			conn.print(depotPath, versionSpec, new UnsafeLambda<Void, InputStream, IOException>()
		{
			@Override
			public Void f(InputStream input)
				throws IOException
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
				String target = reader.readLine();

				Writer writer = new OutputStreamWriter(bytes, "UTF-8");
				if (target != null)
					writer.write(target);
				// The writer is flushed but not closed; without the flush, the buffered characters
				// could stay out of the byte array.
				writer.flush();
				return null;
			}
		});
		}
		else
		{
			conn.print(depotPath, versionSpec, new UnsafeLambda<Void, InputStream, IOException>()
			{
				@Override
				public Void f(InputStream input)
					throws IOException
				{
					ScmUtils.copy(input, bytes, maxContentSize);
					return null;
				}
			});
		}
		return bytes.toByteArray();

	}

	@Override
	public List<IScmVersion> getHistory(int numVersions, IProgressMonitor monitor)
		throws ScmCommunicationException
	{
		// Spends 20 of 100 work units loading the changelist when none is cached. The remaining 80
		// are split between finding the base (20) and loading the base's history (60).
		SubMonitor sub = SubMonitor.convert(monitor, "Loading revision history", 100);

		List<IScmVersion> revisions = Lists.newArrayList();

		P4ChangeInfo info = change;
		if (info == null)
		{
			String change = (fstat.change == null || "default".equals(fstat.change)) ? fstat.headChange : fstat.change;
			info = conf.getChangelistInfo(change, sub.newChild(20));
			this.change = info;
		}
		sub.setWorkRemaining(80);

		// Add current version to history
		revisions.add(this);
		// Limit reached
		if (--numVersions == 0)
		{
			sub.done();
			return revisions;
		}

		// Unlike commit info, the base search prefers the open action over the head action.
		P4Version baseVersion = P4Utils.getBaseVersion(
				conf, conn, info.change, info.client, fstat, info.isPending(), ActionToCheck.PREFER_OPEN_ACTION, versionSpec, sub.newChild(20));
		if (baseVersion != null)
		{
			revisions.addAll(baseVersion.getHistory(numVersions, sub.newChild(60)));
		}

		sub.done();
		return revisions;
	}


}

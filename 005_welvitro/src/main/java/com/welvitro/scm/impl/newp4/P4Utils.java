/*
 * Maps the actions that 'p4 fstat' reports for a file to commit states, and finds the base version
 * that a file revision was derived from. getState picks an action through an ActionToCheck policy
 * and maps it through ACTION_TO_STATE. It then overrides the result for branch actions and, for
 * resolved deletes, may ask the server through fstatInteg. getBaseVersion picks an action the same
 * way and hands it to a BaseVersionResolver, which folds the fstat actions into add, change, move
 * and integrate cases. Those cases read the previous revision from filelog, integration records or
 * 'p4 resolved' output, and turn the file and revision into a P4Version through the client
 * configuration.
 */
package com.welvitro.scm.impl.newp4;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Tuple;
import com.welvitro.scm.IScmCommitInfo;
import com.welvitro.scm.impl.newp4.P4FileLog.Integration;
import com.welvitro.scm.impl.newp4.P4Fstat.Action;
import com.welvitro.scm.impl.perforce.PerforceSystem;
import com.welvitro.util.SmartBearUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Contains utility methods for various Perforce commands
 */
class P4Utils
{
	/**
	 * Receives the warning logged when fstat reports an action that has no mapped state.
	 */
	private static final Log LOG = LogFactory.getLog(P4Utils.class);

	// Selects which of the fstat actions (head or open) decides the result
	public static enum ActionToCheck
	{
		/**
		 * Uses the head revision's action and falls back to the open action when there is no head
		 * action; PREFER_OPEN_ACTION does the reverse.
		 */
		PREFER_HEAD_ACTION
		{
			@Override
			public Action accept(P4Fstat fstat)
			{
				return fstat.headAction != null ? fstat.headAction : fstat.action;
			}
		},
		PREFER_OPEN_ACTION
		{
			@Override
			public Action accept(P4Fstat fstat)
			{
				return fstat.action != null ? fstat.action : fstat.headAction;
			}
		},
		/**
		 * Uses only the open action, so a file that is not opened gives null, and getBaseVersion
		 * then returns null.
		 */
		OPEN_ACTION
		{
			@Override
			public Action accept(P4Fstat fstat)
			{
				return fstat.action;
			}
		};

		/**
		 * Returns the action chosen from the fstat record, or null when every field it reads is
		 * null.
		 */
		public abstract Action accept(P4Fstat fstat);
	}

	/**
	 * Only these seven actions have a state of their own: EDIT maps to CONTROLLED, MOVE_ADD shares
	 * BRANCHING with BRANCH, and MOVE_DELETE shares DELETING with DELETE.
	 */
	private static final Map<P4Fstat.Action, IScmCommitInfo.State> ACTION_TO_STATE = ImmutableMap.<P4Fstat.Action, IScmCommitInfo.State>builder()
		.put(P4Fstat.Action.ADD, IScmCommitInfo.State.ADDING)
		.put(P4Fstat.Action.BRANCH, IScmCommitInfo.State.BRANCHING)
		.put(P4Fstat.Action.DELETE, IScmCommitInfo.State.DELETING)
		.put(P4Fstat.Action.EDIT, IScmCommitInfo.State.CONTROLLED)
		.put(P4Fstat.Action.INTEGRATE, IScmCommitInfo.State.INTEGRATING)
		.put(P4Fstat.Action.MOVE_ADD, IScmCommitInfo.State.BRANCHING)
		.put(P4Fstat.Action.MOVE_DELETE, IScmCommitInfo.State.DELETING)
		.build();


	/**
	 * Computes a state from the fstat record alone. For example, headAction BRANCH with open
	 * action EDIT gives CONTROLLED through the first override, and open action BRANCH with
	 * headAction ADD gives INTEGRATING through the second, whatever the mapping gave.
	 */
	private static  IScmCommitInfo.State getState(P4Fstat fstat, ActionToCheck actionToCheck)
	{
		P4Fstat.Action action = actionToCheck.accept(fstat);

		IScmCommitInfo.State s = ACTION_TO_STATE.get(action);
		// An action missing from the map, including a null one, falls back to CONTROLLED and is
		// logged together with the whole fstat record.
		if (s == null)
		{
			// The action returned from 'p4 fstat' is something other than one of the actions above -- we don't recognize this "action"
			s = IScmCommitInfo.State.CONTROLLED;
			LOG.warn("Unknown state returned from fstat: " + (action != null ? action.toString() : "") + "\nContents:\n" +
				fstat.toString());
		}

		// The two overrides exclude each other, since each needs BRANCH on one side and something
		// else on the other; this one replaces the state with the mapped state of the open action.
		if (P4Fstat.Action.BRANCH.equals(fstat.headAction) && fstat.action != null
			&& !P4Fstat.Action.BRANCH.equals(fstat.action))
		{
			// Use the open action as the state, if the state reported at the head revision is "branch".
			s = ACTION_TO_STATE.get(fstat.action);
		}
		if (P4Fstat.Action.BRANCH.equals(fstat.action) && !P4Fstat.Action.BRANCH.equals(fstat.headAction))
		{
			// Use "integrate" as state if the open action is "branch" but the head action is not
			s = IScmCommitInfo.State.INTEGRATING;
		}

		return s;

	}

	/**
	 * Only when the state is DELETING, the file has resolve data and the configuration reports a
	 * change-content trigger, this makes one extra server call. It asks fstatInteg for the file at
	 * the change and reclassifies the delete as INTEGRATING if the first resolve action is 'delete
	 * from'.
	 */
	public static IScmCommitInfo.State getState(P4ClientConf conf, IP4Conn conn, String changeId, String client, P4Fstat fstat,
			ActionToCheck actionToCheck) throws ScmCommunicationException
	{
		IScmCommitInfo.State s = getState(fstat, actionToCheck);

		if (s == IScmCommitInfo.State.DELETING && fstat.resolved != null && conf.isChangeContentTrigger())
		{
			// If the file is deleted as part of an integration, we will treat this as a special case...
			// (determine if resolved as result of integration and reclassify if necessary)
			P4Fstat integ = conn.fstatInteg(client, fstat.depotFile, changeId);
			// With a null default, an empty resolve list leaves action null, so the comparison
			// below is false and the state stays DELETING.
			String action = Iterables.getFirst(integ.resolveActions, null);
			if ("delete from".equals(action))
				s = IScmCommitInfo.State.INTEGRATING;
		}

		return s;
	}

	/**
	 * Returns null when the chosen action is null or the resolver finds nothing. isPending selects
	 * the pending-change paths (have or latest revision, move source, head revision) or the
	 * submitted paths (filelog at versionSpec, or integration records at changeId).
	 */
	public static P4Version getBaseVersion(final P4ClientConf conf, final IP4Conn conn, final String changeId, final String client,
			final P4Fstat fstat, final boolean isPending, ActionToCheck actionToCheck, final String versionSpec, IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		// The single work unit goes entirely to child, which every resolver branch passes on to
		// the version lookup.
		SubMonitor sub = SubMonitor.convert(monitor, "Loading revision history", 1);
		Action action = actionToCheck.accept(fstat);
		final SubMonitor child = sub.newChild(1);
		P4Version baseVersion = null;
		if (action != null)
		{
			baseVersion = action.accept(new BaseVersionResolver()
			{

				@Override
				protected P4Version onAdd() throws ScmCommunicationException
				{
					return resolveBaseVersion(conf, conn, changeId, client, fstat, isPending, child);
				}

				@Override
				protected P4Version onChange() throws ScmCommunicationException
				{
					// For a pending change, the previous revision is the latest filelog revision
					// when a change-content trigger is configured, and otherwise the revision the
					// client has. The value 'none' means there is no earlier revision, so the base
					// is looked up as for an add.
					if (isPending)
					{
						String previousRev;
						if (conf.isChangeContentTrigger())
						{
							previousRev = SmartBearUtils.getFirstObject(conn.fileLog(1, fstat.depotFile)).rev;
						}
						else
						{
							previousRev = fstat.haveRev;
						}

						if ("none".equals(previousRev))
						{
							return resolveBaseVersion(conf, conn, changeId, client, fstat, isPending, child);
						}
						else
						{
							return conf.getVersion(Tuple.of(fstat.depotFile, PerforceSystem.INSTANCE.formatVersion(previousRev)),
									child);
						}
					}
					else
					{
						// A submitted revision whose head action is a resolved delete is traced
						// through its integration records; any other submitted change takes the
						// revision before it in filelog.
						if (fstat.resolved != null && Objects.equals(fstat.headAction, Action.DELETE))
						{
							return resolveBaseVersion(conf, conn, changeId, client, fstat, isPending, child);
						}
						else
						{
							return getBaseVersion(conf, conn, fstat, versionSpec, child);
						}
					}
				}

				@Override
				protected P4Version onMove() throws ScmCommunicationException
				{
					// A pending move's base is the source path and revision that fstat records; a
					// submitted one is looked up from the integration records at the change.
					if (isPending)
					{
						return conf.getVersion(Tuple.of(fstat.movedFile, PerforceSystem.INSTANCE.formatVersion(fstat.movedRev)),
								child);
					}
					else
					{
						return resolveBaseVersion(conf, conn, changeId, client, fstat, false, child);
					}
				}

				@Override
				protected P4Version onIntegrate() throws ScmCommunicationException
				{
					// A pending integration compares against the head revision of the same depot
					// file.
					if (isPending)
					{
						return conf.getVersion(Tuple.of(fstat.depotFile, PerforceSystem.INSTANCE.formatVersion(fstat.headRev)),
								child);
					}
					else
					{
						return getBaseVersion(conf, conn, fstat, versionSpec, child);
					}
				}
			});
		}

		monitor.done();
		return baseVersion;
	}

	/**
	 * Folds the visitor callbacks into four cases: add and branch use onAdd; edit, delete and
	 * move/delete use onChange; move/add uses onMove; integrate uses onIntegrate. An unknown
	 * action gives null.
	 */
	private abstract static class BaseVersionResolver implements P4Fstat.IP4FstatActionVisitor<P4Version>
	{
		protected abstract P4Version onAdd() throws ScmCommunicationException;

		protected abstract P4Version onMove() throws ScmCommunicationException;

		protected abstract P4Version onChange() throws ScmCommunicationException;

		protected abstract P4Version onIntegrate() throws ScmCommunicationException;

		@Override
		public P4Version visitAdd() throws ScmCommunicationException
		{
			return onAdd();
		}

		@Override
		public P4Version visitBranch() throws ScmCommunicationException
		{
			return onAdd();
		}

		@Override
		public P4Version visitMoveDelete() throws ScmCommunicationException
		{
			return onChange();
		}

		@Override
		public P4Version visitEdit() throws ScmCommunicationException
		{
			return onChange();
		}

		@Override
		public P4Version visitDelete() throws ScmCommunicationException
		{
			return onChange();
		}

		@Override
		public P4Version visitMoveAdd() throws ScmCommunicationException
		{
			return onMove();
		}

		@Override
		public P4Version visitIntegrate() throws ScmCommunicationException
		{
			return onIntegrate();
		}

		@Override
		public P4Version visitUnknown() throws ScmCommunicationException
		{
			return null;
		}

	}

	// Returns the source version of the integration recorded in the file log.
	//
	// If there are several integration records, only the first one matching
	// "moved from" (for move/add) or "add from" is used.
	private static P4Version getBaseFromIntegrations(P4ClientConf conf, P4FileLog log, IProgressMonitor monitor) throws ScmCommunicationException  {
		P4Version baseVersion;
		String how;
		if (Action.MOVE_ADD == log.action)
		{
			how = "moved from";
		}
		else
		{
			how = "add from";
		}

		// A single integration record is used whatever its 'how' is. With several records, one
		// must match 'how', and the result stays null if none does. The end revision erev is
		// passed as it stands, without formatVersion.
		if (log.integs.size() == 1)
		{
			Integration i = log.integs.get(0);
			baseVersion = conf.getVersion(Tuple.of(i.file, i.erev), monitor);
		}
		else
		{
			baseVersion = null;
			for (Integration i : log.integs)
			{
				if (how.equals(i.how))
				{
					baseVersion = conf.getVersion(Tuple.of(i.file, i.erev), monitor);
					break;
				}
			}
		}
		return baseVersion;
	}

	/**
	 * Reads the resolve records for the client file and takes the source file at its end revision.
	 * A single record is used as it stands. Among several, the first 'add from' record is used,
	 * and if none matches, the first record is used. An empty list is therefore the only case that
	 * skips every lookup.
	 */
	public static P4Version getResolvedBase(P4ClientConf conf, IP4Conn conn, String client, P4Fstat fstat,
			IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		P4Version resolvedBase = null;
		List<P4ResolvedFile> resolves = conn.resolved(client, fstat.clientFile);
		if (resolves.size() == 1)
		{
			P4ResolvedFile resolve = resolves.get(0);
			resolvedBase =
					conf.getVersion(Tuple.of(resolve.fromFile, resolve.endFromRev), monitor);
		}
		else
		{
			for (P4ResolvedFile resolve : resolves)
			{
				if ("add from".equals(resolve.how))
				{
					resolvedBase =
							conf.getVersion(Tuple.of(resolve.fromFile, resolve.endFromRev), monitor);
					break;
				}
			}
		}
		if (resolvedBase == null && resolves.size() > 0)
		{
			P4ResolvedFile resolve = resolves.get(0);
			resolvedBase =
					conf.getVersion(Tuple.of(resolve.fromFile, resolve.endFromRev), monitor);
		}
		return resolvedBase;
	}

	private static P4Version getBaseVersion(P4ClientConf conf, IP4Conn conn, P4Fstat fstat, String versionSpec,
			IProgressMonitor monitor)
			throws ScmCommunicationException
	{
		// Asks filelog for at most two records at versionSpec, newest first: the second record,
		// when present, is the previous revision and becomes the base, so a file with only one
		// revision gives null.
		List<P4FileLog> log = conn.fileLog(2, fstat.depotFile + versionSpec);
		P4Version previous = null;
		if (log.size() > 1)
		{
			P4FileLog fileLog = log.get(1);
			previous =
					conf.getVersion(Tuple.of(fileLog.depotFile, PerforceSystem.INSTANCE.formatVersion(fileLog.rev)),
							monitor);
		}
		return previous;
	}

	/**
	 * Submitted changes first use the integration records of the file's filelog entry at changeId.
	 * Pending changes, or an entry without integrations, fall back to the resolve records. A file
	 * without resolve data gets null.
	 */
	private static P4Version resolveBaseVersion(P4ClientConf conf, IP4Conn conn, String changeId, String client, P4Fstat fstat,
			boolean isPending, IProgressMonitor monitor) throws ScmCommunicationException
	{
		P4Version baseVersion = null;
		P4FileLog log = null;
		if (!isPending)
		{
			// Only the latest log record at the given change is needed
			log = SmartBearUtils.getFirstObject(conn.fileLog(1, fstat.depotFile + "@" + changeId));
		}

		if (log != null && !SmartBearUtils.isEmpty(log.integs))
		{
			baseVersion = getBaseFromIntegrations(conf, log, monitor);
		}
		else if (fstat.resolved != null)
		{
			baseVersion = getResolvedBase(conf, conn, client, fstat, monitor);
		}
		return baseVersion;
	}
}

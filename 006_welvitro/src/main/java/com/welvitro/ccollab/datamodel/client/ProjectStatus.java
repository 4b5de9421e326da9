/*
 * Enum of a project's lifecycle states. Each state carries a title, a database code and flags for
 * in-progress, activity logging and terminal state, and it dispatches to its own method in
 * IStatusVisitor. The static block builds the ordered SORTED_STATUSES list and the code lookup.
 * isBefore, getPrevious and getNext walk SORTED_STATUSES, so that list must contain every status
 * in order. fromDbCode converts stored codes back to constants.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.welvitro.convert.ConvertDefault;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ProjectStatus
	implements IHasId
{
	OPEN( "Planning", 1, false, true, false ) {
		@Override
		public <T> T accept( IStatusVisitor<T> visitor )
		{
			return visitor.visitNew();
		}
	},

	@ConvertDefault
	IN_PROGRESS( "In progress", 2, true, true, false ) {
		@Override
		public <T> T accept( IStatusVisitor<T> visitor )
		{
			return visitor.visitInProgress();
		}
	},

	COMPLETED( "Completed", 3, false, false, true ) {
		@Override
		public <T> T accept( IStatusVisitor<T> visitor )
		{
			return visitor.visitCompleted();
		}
	},

	DELETED( "Deleted", 4, false, false, true ) {
		@Override
		public <T> T accept( IStatusVisitor<T> visitor )
		{
			return visitor.visitDeleted();
		}
	};

	@SuppressWarnings( "checkstyle:visibilitymodifier" )
	final String title;

	private final int dbCode;

	// True if the state represented by this object is considered to be in-progress.
	private final boolean inProgress;

	// True if changes in state should be logged in the project's activity stream.
	private final boolean activityLogged;

	// True if the state represented by this object is terminal, e.g. there is no state transition allowed at all.
	private final boolean terminal;

	/**
	 * Currently holds all four statuses; isValidDueByPhase tests membership in it.
	 */
	public static final List<ProjectStatus> MANDATORY_PHASES;
	public static final List<ProjectStatus> SORTED_STATUSES;

	ProjectStatus( String title, int dbCode, boolean inProgress, boolean activityLogged, boolean terminal )
	{
		this.title = title;
		this.dbCode = dbCode;
		this.inProgress = inProgress;
		this.activityLogged = activityLogged;
		this.terminal = terminal;
	}

	public String getName()
	{
		return title;
	}

	@Override
	public Integer getId()
	{
		return Integer.valueOf( dbCode );
	}

	public int getDbCode()
	{
		return dbCode;
	}

	public boolean inProgress()
	{
		return inProgress;
	}

	public boolean isActivityLogged()
	{
		return activityLogged;
	}

	public boolean isTerminal()
	{
		return terminal;
	}

	/**
	 * Among the current constants, true only for DELETED.
	 */
	public boolean isFail()
	{
		return terminal && this != COMPLETED;
	}

	public boolean isValidDueByPhase()
	{
		return MANDATORY_PHASES.contains( this );
	}

	/**
	 * Given another {@link ProjectStatus} object, checks whether the current object comes before (but not exactly
	 * equal to) the other one in the defined sequence of statuses.
	 */
	public boolean isBefore( ProjectStatus other )
	{
		// Terminal states are never before anything, so COMPLETED.isBefore(DELETED) is false.
		if( isTerminal() )
		{
			return false;
		}

		boolean before = false;
		// Whichever of the two is met first in the order decides. IN_PROGRESS.isBefore(COMPLETED)
		// meets IN_PROGRESS first and returns true. X.isBefore(X) stops on other first and returns
		// false.
		for( ProjectStatus projectStatus : SORTED_STATUSES )
		{
			if( other.equals( projectStatus ) )
			{
				break;
			}

			if( equals( projectStatus ) )
			{
				before = true;
				break;
			}
		}

		return before;
	}

	public ProjectStatus getPrevious()
	{
		// The first status has no predecessor, so it returns itself; DELETED.getPrevious() gives
		// COMPLETED.
		if( this == OPEN )
		{
			return this;
		}

		int indexOfCurrent = SORTED_STATUSES.indexOf( this );
		return SORTED_STATUSES.get( indexOfCurrent - 1 );
	}

	public ProjectStatus getNext()
	{
		// Terminal states return themselves, so the index + 1 lookup never runs past the end.
		// OPEN.getNext() gives IN_PROGRESS.
		if( isTerminal() )
		{
			return this;
		}

		int indexOfCurrent = SORTED_STATUSES.indexOf( this );
		return SORTED_STATUSES.get( indexOfCurrent + 1 );
	}

	private static final Map<Integer, ProjectStatus> STATUS_BY_DB_CODE;
	/**
	 * Holds every integer from 1 up to the highest code, gaps included; here 1, 2, 3, 4.
	 */
	public final static List<Integer> STATUS_IDS_FOR_VIEW;

	public static ProjectStatus fromDbCode( int dbCode )
	{
		return STATUS_BY_DB_CODE.get( dbCode );
	}

	static
	{
		MANDATORY_PHASES = new ImmutableList.Builder<ProjectStatus>()
				.add( OPEN )
				.add( IN_PROGRESS )
				.add( COMPLETED )
				.add( DELETED )
				.build();

		// This list should be updated while a new status is added.
		SORTED_STATUSES = new ImmutableList.Builder<ProjectStatus>()
				.add( OPEN )
				.add( IN_PROGRESS )
				.add( COMPLETED )
				.add( DELETED )
				.build();

		Map<Integer, ProjectStatus> map = new HashMap<Integer, ProjectStatus>();
		for( ProjectStatus projectStatus : values() )
		{
			map.put( projectStatus.getDbCode(), projectStatus );
		}
		STATUS_BY_DB_CODE = Collections.unmodifiableMap( map );

		// Starting at 1 keeps at least one id in the list even if all codes were lower.
		int highest = 1;
		for( ProjectStatus projectStatus : values() )
		{
			if( projectStatus.getDbCode() > highest )
			{
				highest = projectStatus.getDbCode();
			}
		}
		List<Integer> projectStatusIds = Lists.newArrayList();
		for( int dbCode = 1; dbCode <= highest; dbCode++ )
		{
			projectStatusIds.add( dbCode );
		}
		STATUS_IDS_FOR_VIEW = projectStatusIds;
	}

	public interface IStatusVisitor<T>
	{
		T visitNew();

		T visitInProgress();

		T visitCompleted();

		T visitDeleted();
	}

	public abstract <T> T accept( IStatusVisitor<T> visitor );
}

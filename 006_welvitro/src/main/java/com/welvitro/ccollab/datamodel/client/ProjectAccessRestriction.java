/*
 * Enum of project access restriction levels, each with a display title and a numeric database
 * code. fromDbCode maps a code back to its constant through a lookup table built once, when the
 * class loads.
 */
package com.welvitro.ccollab.datamodel.client;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum ProjectAccessRestriction implements IHasId
{
	PROJECT_PARTICIPANT( "Project participant", 1 ),
	PROJECT_REVIEW_PARTICIPANT( "Project review participant", 2 ),
	ALL( "All", 3 ),;

	@SuppressWarnings( "checkstyle:visibilitymodifier" )
	final String title;

	private final int dbCode;

	ProjectAccessRestriction( String title, int dbCode )
	{
		this.title = title;
		this.dbCode = dbCode;
	}

	public String getName()
	{
		return title;
	}

	/**
	 * Ignores its argument and returns the same title as getName.
	 */
	public String getCustomName( String capitalDefectsLabelPlural )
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

	private static final Map<Integer, ProjectAccessRestriction> ACCESS_RESTRICTION_BY_DB_CODE;

	/**
	 * Returns null for any code without a constant, for example 0 or 4.
	 */
	public static ProjectAccessRestriction fromDbCode( int dbCode )
	{
		return ACCESS_RESTRICTION_BY_DB_CODE.get( dbCode );
	}

	/**
	 * Runs after all constants exist, so values() is complete when the map is filled.
	 */
	static
	{
		Map<Integer, ProjectAccessRestriction> map = new HashMap<Integer, ProjectAccessRestriction>();
		for( ProjectAccessRestriction accessRestriction : values() )
		{
			map.put( accessRestriction.getDbCode(), accessRestriction );
		}
		ACCESS_RESTRICTION_BY_DB_CODE = Collections.unmodifiableMap( map );
	}
}

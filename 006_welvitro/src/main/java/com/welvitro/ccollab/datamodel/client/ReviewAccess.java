package com.welvitro.ccollab.datamodel.client;

import com.google.common.base.Objects;
import com.welvitro.convert.ConvertDefault;

/**
 * REVIEWS SIMPLE ACCESS MODEL
 * ---------------------------
 *
 * Reviews can be restricted by the following:
 * 1.) ANYONE - no restrictions
 * 2.) PARTICIPANTS - must be a participant to access
 * 3.) GROUP - must have access rights to the review's associated group to access
 * 4.) GROUP_PARTICIPANTS - needs access to participants AND group
 *
 */
public enum ReviewAccess implements IDropDownItem {
	/**
	 * The char code is the value stored for persistence; fromCode maps it back.
	 */
	ANYONE( "Anyone", 'N', "No restrictions on who can access Reviews" ) {
		@Override
		public <T> T accept( IReviewAccessVisitor<T> visitor )
		{
			return visitor.visitAnyone();
		}
	},

	GROUP_OR_PARTICIPANTS( "Participants or Group Based", 'O',
			"Users must be participants in the Review or currently have access to " +
					"the Review's associated group to access Reviews" ) {
		@Override
		public <T> T accept( IReviewAccessVisitor<T> visitor )
		{
			return visitor.visitGroupOrParticipants();
		}
	},

	GROUP( "Group Based", 'G', "Users must have access to the Review's associated group to access Reviews" ) {
		@Override
		public <T> T accept( IReviewAccessVisitor<T> visitor )
		{
			return visitor.visitGroup();
		}
	},

	PARTICIPANTS( "Participants", 'Y', "Users must be participants in the Review to access Reviews" ) {
		@Override
		public <T> T accept( IReviewAccessVisitor<T> visitor )
		{
			return visitor.visitParticipants();
		}
	},

	@ConvertDefault
	GROUP_PARTICIPANTS( "Participants and Group Based", 'R',
			"Users must be participants in the Review " +
					"and currently have access to the Review's associated group to access Reviews" ) {
		@Override
		public <T> T accept( IReviewAccessVisitor<T> visitor )
		{
			return visitor.visitGroupParticipants();
		}
	};

	private final String title;
	@SuppressWarnings( "checkstyle:visibilitymodifier" )
	final char code;
	private final String helpText;

	ReviewAccess( String title, char code, String helpText )
	{
		this.code = code;
		this.title = title;
		this.helpText = helpText;
	}

	@Override
	public String getDisplayName()
	{
		return title;
	}

	@Override
	public String getHelpText()
	{
		return helpText;
	}

	@Override
	public String getValue()
	{
		return name();
	}

	/**
	 * GROUP_OR_PARTICIPANTS is absent because participation alone is not required there.
	 */
	public boolean requiresParticipantAccess()
	{
		return this == PARTICIPANTS || this == GROUP_PARTICIPANTS;
	}

	public boolean requiresGroupAccess()
	{
		// GROUP_OR_PARTICIPANTS counts here even though group access is only one of two ways in.
		return this == GROUP || this == GROUP_PARTICIPANTS || this == GROUP_OR_PARTICIPANTS;
	}

	public char getCode()
	{
		return code;
	}

	public static ReviewAccess fromCode( char code )
	{
		if( code == '1' )
		{
			// The code '1' is treated as participants-only access.
			return PARTICIPANTS;
		}

		// Any code that matches no constant falls back to ANYONE, so unknown stored values mean no
		// restriction.
		for( ReviewAccess ra : ReviewAccess.values() )
		{
			if( ra.code == code )
			{
				return ra;
			}
		}

		return ANYONE;
	}

	/**
	 * Returns the more restrictive combination of two access limits.
	 *
	 * @param a The first ReviewAccess value to combine.
	 * @param b The second ReviewAccess value to combine.
	 * @return The combined value.
	 */
	public static ReviewAccess combineAccessLimits( ReviewAccess a, ReviewAccess b )
	{
		// Goes from weakest to strongest: ANYONE yields to anything, then GROUP_OR_PARTICIPANTS
		// yields to the remaining values.
		if( a == ANYONE )
		{
			return b;
		}
		if( b == ANYONE )
		{
			return a;
		}

		if( a == GROUP_OR_PARTICIPANTS )
		{
			return b;
		}

		if( b == GROUP_OR_PARTICIPANTS )
		{
			return a;
		}

		if( Objects.equal( a, b ) )
		{
			return a;
		}

		// Only GROUP and PARTICIPANTS, in either order, reach this point, and together they need
		// both kinds of access.
		return GROUP_PARTICIPANTS;
	}

	/**
	 * Matches the constant name ignoring case, not the display title; returns null when nothing
	 * matches, including for null input.
	 */
	public static ReviewAccess getByString( String name )
	{
		for( ReviewAccess reviewAccess : ReviewAccess.values() )
		{
			if( reviewAccess.name().equalsIgnoreCase( name ) )
			{
				return reviewAccess;
			}
		}
		return null;
	}

	public interface IReviewAccessVisitor<T> {
		T visitAnyone();

		T visitGroupOrParticipants();

		T visitParticipants();

		T visitGroup();

		T visitGroupParticipants();
	}

	public abstract <T> T accept( IReviewAccessVisitor<T> visitor );
}

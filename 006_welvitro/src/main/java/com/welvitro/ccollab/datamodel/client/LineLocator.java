/*
 * Locates a single line or a line range in a file as an immutable value. A single line is stored
 * with an end of 0, and a range whose end equals its start is collapsed to that form. Equality,
 * hashing and ordering all use the pair (start, end), so a collapsed range and a single-line
 * locator are interchangeable. Visitors dispatch through accept to the LINE case.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.common.base.Objects;
import com.google.common.collect.ComparisonChain;
import com.welvitro.annotations.Immutable;

import java.util.logging.Level;
import java.util.logging.Logger;

@Immutable
public final class LineLocator extends AbstractLocator<LineLocator>
{
	private int lineNumber;
	/**
	 * Zero means "no range"; toString and the constructors rely on this.
	 */
	private int lineNumberEnd;

	/**
	 * Leaves both fields at 0.
	 */
	@SuppressWarnings( "initialization" )
	private LineLocator()
	{
	}

	public LineLocator( int lineNumber )
	{
		// Bad numbers are only logged; the locator is still built with them.
		if( lineNumber < 0 )
		{
			LOG.log( Level.WARNING, "Line locator has a negative line number: " + lineNumber );
		}
		if( lineNumber == 0 )
		{
			LOG.log( Level.WARNING, "Line locator has zero line number." );
		}
		this.lineNumber = lineNumber;
		lineNumberEnd = 0;
	}

	public LineLocator( int lineNumber, int lineNumberEnd )
	{
		if( lineNumber < 0 )
		{
			LOG.log( Level.WARNING, "Line locator has a negative line number: " + lineNumber );
		}
		if( lineNumberEnd < 0 )
		{
			LOG.log( Level.WARNING, "Line locator has a negative line number end: " + lineNumberEnd );
		}
		if( lineNumber == 0 )
		{
			LOG.log( Level.WARNING, "Line locator has zero line number." );
		}
		if( lineNumber == lineNumberEnd )
		{
			lineNumberEnd = 0;
		}
		this.lineNumber = lineNumber;
		this.lineNumberEnd = lineNumberEnd;
	}

	public int getLineNumber()
	{
		return lineNumber;
	}

	public int getLineNumberEnd()
	{
		return lineNumberEnd;
	}

	@Override
	public LocatorType getType()
	{
		return LocatorType.LINE;
	}

	@Override
	public <T> T accept( ILocatorVisitor<T> visitor )
	{
		return visitor.visit( this );
	}

	@Override
	public String toString()
	{
		return lineNumberEnd == 0 ? "Line " + lineNumber : "Lines " + lineNumber + ":" + lineNumberEnd;
	}

	@Override
	protected int compareToSame( @SuppressWarnings( "null" ) LineLocator that )
	{
		// Orders by start line, then by end. (3) sorts before (3, 7) because its end is 0.
		return ComparisonChain
				.start()
				.compare( lineNumber, that.lineNumber )
				.compare( lineNumberEnd, that.lineNumberEnd )
				.result();
	}

	@Override
	protected boolean equalsSame( LineLocator that )
	{
		return lineNumber == that.getLineNumber() && lineNumberEnd == that.getLineNumberEnd();
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode( lineNumber, lineNumberEnd );
	}

	private static final Logger LOG = Logger.getLogger( LineLocator.class.getName() );
}

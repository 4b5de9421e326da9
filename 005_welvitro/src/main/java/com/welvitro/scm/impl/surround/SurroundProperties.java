/*
 * Parses the colon-delimited property listing of a Surround item into a SurroundProperties value.
 * fromPropertyOutput reads the lines once and gathers the fields into a map. It then copies the
 * required fields into a new instance and throws ScmCommunicationException if any is absent.
 * Fields before the first checkout user line describe the item itself, and checkout fields come
 * only from the block of the checkout user who matches the given username.
 */
package com.welvitro.scm.impl.surround;

import com.welvitro.cmdline.ScmCommunicationException;
import com.welvitro.collections.Pair;
import com.welvitro.scm.ScmUtils;
import com.welvitro.util.ColumnedFields;
import com.welvitro.util.PathUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class SurroundProperties
{
	private final static String TAG_FILE_NAME_WITH_PATH = "File name with path";
	private final static String TAG_BRANCH = "Branch";
	private final static String TAG_WORKING_DIRECTORY = "Working directory";
	private final static String TAG_TYPE = "Type";
	private final static String TAG_LATEST_VERSION = "Latest version";
	private final static String TAG_LAST_FILE_MODIFIED_DATE = "Last File Modified Date";
	private final static String TAG_CHECKOUT_USER = "Checkout user";
	private final static String TAG_VERSION = "Version";
	private final static String TAG_COMMENTS = "Comments";
	private final static String TAG_CHECKOUT_DIRECTORY = "Checkout directory";

	public String fileNameWithPath;
	public String branch;
	public String workingDir;
	public String type;
	public String latestVersion;
	public Date lastModified;

	public boolean isCheckedOut;
	public String checkoutUser;
	public String checkoutVersion;
	public String checkoutComments;
	public String checkoutDir;
	public boolean exclusive;

	/**
	 * Captures the leading run of digits in a version value, so "  12 (exclusive)" yields "12"; a
	 * value with no leading digits does not match.
	 */
	private static final Pattern PATTERN_MATCH_VERSION = Pattern.compile("\\s*(\\d+).*" );

	private SurroundProperties()
	{
	}

	@Override
	public String toString()
	{
		return ReflectionToStringBuilder.toString( this, ToStringStyle.MULTI_LINE_STYLE );
	}

	public SurroundServerPath getServerPath()
	{
		return new SurroundServerPath(fileNameWithPath);
	}

	public String getLocalPath()
	{
		// Joins the working directory with the bare file name taken from the server path, using
		// the local platform separator.
		return PathUtils.joinPaths( workingDir, getServerPath().getFileName(), File.separatorChar );
	}

	public static SurroundProperties fromPropertyOutput( String[] output, String username ) throws ScmCommunicationException
	{
		// Sized to the line count with load factor 1, since no more keys can be stored than there
		// are lines.
		Map<String, String> map = new HashMap<String, String>( output.length, 1 );
		boolean exclusive = false;
		boolean isGlobal = true;
		boolean isUser = false;
		for( int i = 0; i < output.length; i++ )
		{
			Pair<String, String> pair = ColumnedFields.parseColonDelimitedPair( output[i] );
			// The first line that is not a key/value pair ends parsing, and the lines after it are
			// ignored.
			if( pair == null )
				break;

			if( StringUtils.equals( TAG_CHECKOUT_USER, pair.getKey() ) )
			{
				// From the first checkout user line on, fields are kept only while isUser is set;
				// with a null username none are kept, so the result reports no checkout.
				isGlobal = false;
				if( username != null )
				{
					// A later checkout user line after the matching user's block starts another
					// user's block, so parsing stops there.
					if( isUser )
						break;

					if( StringUtils.equalsIgnoreCase( username, pair.getValue() ) )
						isUser = true;
				}
			}

			if( ( isGlobal || isUser ) )
			{
				if( StringUtils.equals( pair.getKey(), TAG_VERSION ) )
				{
					if( StringUtils.isNotEmpty( pair.getValue() ) )
					{
						String version = pair.getValue();
						if( StringUtils.contains( version, "exclusive" ) )
							exclusive = true;

						Validate.isTrue( StringUtils.isNotEmpty( version ), "Missing version name" );

						Matcher m = PATTERN_MATCH_VERSION.matcher( version );
						// A value without a leading number is not stored, so a checked-out item
						// then fails with a missing Version field.
						if( m.matches() )
							map.put( pair.getKey(), m.group( 1 ) );
					}
				}
				else if( StringUtils.equals( pair.getKey(), TAG_COMMENTS ) )
				{
					StringBuilder comments = new StringBuilder();
					comments.append( pair.getValue() );

					// Comments may span several lines; they end at the checkout directory line
					while(++i < output.length)
					{
						pair = ColumnedFields.parseColonDelimitedPair( output[i] );
						if( pair != null && StringUtils.equals(pair.getKey(), TAG_CHECKOUT_DIRECTORY))
						{
							map.put( pair.getKey(), pair.getValue() );
							break;
						}
						else
						{
							comments.append( SystemUtils.LINE_SEPARATOR ).append(output[i]);
						}
					}

					map.put( TAG_COMMENTS, comments.toString() );
				}
				else
				{
					map.put( pair.getKey(), pair.getValue() );
				}
			}
		}

		SurroundProperties properties = new SurroundProperties();

		properties.fileNameWithPath = getRequiredFieldValue( map, TAG_FILE_NAME_WITH_PATH );
		properties.branch = getRequiredFieldValue( map, TAG_BRANCH );
		properties.workingDir = getRequiredFieldValue( map, TAG_WORKING_DIRECTORY );
		properties.type = getRequiredFieldValue( map, TAG_TYPE );

		properties.latestVersion = getRequiredFieldValue( map, TAG_LATEST_VERSION );

		properties.lastModified = SurroundDateParser.parse( getRequiredFieldValue( map, TAG_LAST_FILE_MODIFIED_DATE ) );

		properties.checkoutUser = map.get( TAG_CHECKOUT_USER );
		// Version and Checkout directory are required only when the item is checked out; comments
		// may stay null.
		properties.isCheckedOut = properties.checkoutUser != null;
		if( properties.isCheckedOut )
		{
			properties.checkoutVersion = getRequiredFieldValue( map, TAG_VERSION );
			properties.exclusive = exclusive;
			properties.checkoutComments = map.get( TAG_COMMENTS );
			properties.checkoutDir = getRequiredFieldValue( map, TAG_CHECKOUT_DIRECTORY );
		}

		if( ScmUtils.getLog().isDebugEnabled() )
			ScmUtils.getLog().debug( properties.toString() );

		return properties;
	}

	private static String getRequiredFieldValue( Map<String, String> map, String fieldName ) throws ScmCommunicationException
	{
		// Checks for the key rather than the value, so any field that is present passes whatever
		// its value.
		if( !map.containsKey( fieldName ) )
			throw new ScmCommunicationException( "Missing field " + fieldName + " in output" );

		return map.get( fieldName );
	}
}

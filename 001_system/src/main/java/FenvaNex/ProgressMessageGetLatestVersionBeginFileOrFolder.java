/*
 * Builds the progress message for the start of fetching the latest version of one repository file
 * or folder, and exposes its type metadata. The string constructor formats the
 * "GetLatestVersionBeginFileOrFolder" template with the path into _formatString. The ITypeable
 * constructor only forwards to the superclass. _GetType caches the Class by name on its first call
 * and returns the nested Attrib singleton for exact instances. The Attrib's constructor data lists
 * the single string parameter.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// Represents a message that's part of the get latest version operation.
/// </summary>
public class ProgressMessageGetLatestVersionBeginFileOrFolder extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Constructs this object with specified parameters.
	 * @param sRepositoryFileOrFolder The repository file or folder path.
	 */
	public ProgressMessageGetLatestVersionBeginFileOrFolder( String sRepositoryFileOrFolder )
	{
		super( 0 );
		// The path is the only value Format receives besides the template.
		_formatString = StringStaticWrapper.Format( Resources.ProgressMessages.GetString( "GetLatestVersionBeginFileOrFolder" ), sRepositoryFileOrFolder );
	}

	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		if ( thisClass == null )
		{
			// The literal must stay the class's fully qualified name, or _GetType throws
			// ClassNotFoundException.
			thisClass = Class.forName( "FenvaNex.ProgressMessageGetLatestVersionBeginFileOrFolder" );
		}
		return ( thisClass == this.getClass() )
				? ProgressMessageGetLatestVersionBeginFileOrFolderAttrib._INSTANCE
				: null;
	}

	public ProgressMessageGetLatestVersionBeginFileOrFolder( ITypeable obj )
	{
		super( obj );
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class ProgressMessageGetLatestVersionBeginFileOrFolderAttrib
			extends TypeInfo
			implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public ProgressMessageGetLatestVersionBeginFileOrFolderAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo p[] = null;
			// With one parameter the array has length 2: slot 0 is null and repositoryFileOrFolder
			// is at index 1 with position 1.
			p = new ParameterInfo[ 2 ];
			p[ 1 ] = TypeInfo.createParameterInfo( "repositoryFileOrFolder", "System.String", 1, 0 );
			addConstructorData( ".ctor", 6278, 0, null, null, p );
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
		}

		public void createTypeData()
		{
			addTypeData( "FenvaNex.ProgressMessageGetLatestVersionBeginFileOrFolder", "FenvaNex", 1048577, null );
		}

		public ProgressMessageGetLatestVersionBeginFileOrFolderAttrib( ITypeable obj )
		{
			super( obj );
		}
		/**
		 * Created eagerly at nested-class initialization and shared by every exact instance.
		 */
		public static final ProgressMessageGetLatestVersionBeginFileOrFolderAttrib _INSTANCE = __CreateClass__0x00000000();
		public static ProgressMessageGetLatestVersionBeginFileOrFolderAttrib  __CreateClass__0x00000000()
		{
			return new ProgressMessageGetLatestVersionBeginFileOrFolderAttrib();
		}
	}

}

/*
 * Builds the progress message for the end of fetching a labelled version of a repository file or
 * folder, and supplies type metadata for the runtime. Its string constructor puts the label and
 * the path into the "GetLabelVersionEndFileOrFolder" template and keeps the result in
 * _formatString. _GetType resolves and caches the Class once, then returns the shared nested
 * Attrib instance only when the object is exactly this class. The Attrib records one constructor
 * with label and path parameters.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// Represents a message that's part of the get label version operation.
/// </summary>
public class ProgressMessageGetLabelVersionEndFileOrFolder extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Constructs this object with specified parameters.
	 * @param sLabel The label.
	 * @param sRepositoryFileOrFolder The repository file or folder path.
	 */
	public ProgressMessageGetLabelVersionEndFileOrFolder( String sLabel, String sRepositoryFileOrFolder )
	{
		super( 0 );
		// Format receives the label first and the path second.
		_formatString = StringStaticWrapper.Format( Resources.ProgressMessages.GetString( "GetLabelVersionEndFileOrFolder" ), sLabel, sRepositoryFileOrFolder );
	}

	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		if ( thisClass == null )
		{
			// A stale literal after a rename makes this lookup throw ClassNotFoundException.
			thisClass = Class.forName( "FenvaNex.ProgressMessageGetLabelVersionEndFileOrFolder" );
		}
		return ( thisClass == this.getClass() )
				? ProgressMessageGetLabelVersionEndFileOrFolderAttrib._INSTANCE
				: null;
	}

	public ProgressMessageGetLabelVersionEndFileOrFolder( ITypeable obj )
	{
		super( obj );
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class ProgressMessageGetLabelVersionEndFileOrFolderAttrib
			extends TypeInfo
			implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public ProgressMessageGetLabelVersionEndFileOrFolderAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo p[] = null;
			// The array is one larger than the parameter count because index 0 is unused: label
			// sits at 1 and repositoryFileOrFolder at 2.
			p = new ParameterInfo[ 3 ];
			p[ 1 ] = TypeInfo.createParameterInfo( "label", "System.String", 1, 0 );
			p[ 2 ] = TypeInfo.createParameterInfo( "repositoryFileOrFolder", "System.String", 2, 0 );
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
			addTypeData( "FenvaNex.ProgressMessageGetLabelVersionEndFileOrFolder", "FenvaNex", 1048577, null );
		}

		public ProgressMessageGetLabelVersionEndFileOrFolderAttrib( ITypeable obj )
		{
			super( obj );
		}
		/**
		 * A single eager instance, returned by _GetType for every exact instance of the outer
		 * class.
		 */
		public static final ProgressMessageGetLabelVersionEndFileOrFolderAttrib _INSTANCE = __CreateClass__0x00000000();
		public static ProgressMessageGetLabelVersionEndFileOrFolderAttrib  __CreateClass__0x00000000()
		{
			return new ProgressMessageGetLabelVersionEndFileOrFolderAttrib();
		}
	}

}

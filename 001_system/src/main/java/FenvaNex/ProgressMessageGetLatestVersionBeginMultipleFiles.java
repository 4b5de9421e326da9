/*
 * Builds the argument-free progress message for the start of fetching the latest version of
 * several files, and carries runtime type metadata. The no-argument constructor stores the
 * "GetLatestVersionBeginMultipleFiles" resource text in _formatString directly. _GetType caches
 * the Class on first call and returns the nested Attrib singleton only for exact instances. The
 * Attrib records a constructor with no parameters.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// Represents a message that's part of the get latest version operation.
/// </summary>
public class ProgressMessageGetLatestVersionBeginMultipleFiles extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Constructs this object.
	 */
	public ProgressMessageGetLatestVersionBeginMultipleFiles()
	{
		super( 0 );
		// The resource text is stored as is, with no Format call, because there are no values to
		// insert.
		_formatString = Resources.ProgressMessages.GetString( "GetLatestVersionBeginMultipleFiles" );
	}

	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		if ( thisClass == null )
		{
			// Renaming the class without updating this literal makes forName throw
			// ClassNotFoundException.
			thisClass = Class.forName( "FenvaNex.ProgressMessageGetLatestVersionBeginMultipleFiles" );
		}
		return ( thisClass == this.getClass() )
				? ProgressMessageGetLatestVersionBeginMultipleFilesAttrib._INSTANCE
				: null;
	}

	public ProgressMessageGetLatestVersionBeginMultipleFiles( ITypeable obj )
	{
		super( obj );
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class ProgressMessageGetLatestVersionBeginMultipleFilesAttrib
			extends TypeInfo
			implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public ProgressMessageGetLatestVersionBeginMultipleFilesAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo p[] = null;
			// Length 1 holds only the unused null slot 0, which is how an empty parameter list is
			// recorded.
			p = new ParameterInfo[ 1 ];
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
			addTypeData( "FenvaNex.ProgressMessageGetLatestVersionBeginMultipleFiles", "FenvaNex", 1048577, null );
		}

		public ProgressMessageGetLatestVersionBeginMultipleFilesAttrib( ITypeable obj )
		{
			super( obj );
		}
		/**
		 * One instance is built eagerly and shared by all exact instances through _GetType.
		 */
		public static final ProgressMessageGetLatestVersionBeginMultipleFilesAttrib _INSTANCE = __CreateClass__0x00000000();
		public static ProgressMessageGetLatestVersionBeginMultipleFilesAttrib  __CreateClass__0x00000000()
		{
			return new ProgressMessageGetLatestVersionBeginMultipleFilesAttrib();
		}
	}

}

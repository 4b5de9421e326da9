/*
 * Builds the progress message for the start of a disconnect by filling a localized template with
 * the server name, and supplies runtime type metadata for the class. The string constructor
 * formats the "DisconnectBegin" resource into _formatString. The ITypeable constructor only
 * forwards to the superclass. _GetType caches the Class on its first call and returns the shared
 * ProgressMessageDisconnectBeginAttrib._INSTANCE.
 */
package FenvaNex;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/// <summary>
/// Represents a message that's part of the disconnect operation.
/// </summary>
public class ProgressMessageDisconnectBegin extends ProgressMessage implements Cloneable, ITypeableImplementable
{
	/**
	 * Constructs this object with specified parameters.
	 * @param sServerName The server name.
	 */
	public ProgressMessageDisconnectBegin( String sServerName )
	{
		super( 0 );
		_formatString = StringStaticWrapper.Format( Resources.ProgressMessages.GetString( "DisconnectBegin" ), sServerName );
	}

	private static Class thisClass;
	// Type info is only returned for this exact class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		if ( thisClass == null )
		{
			// This literal must match the class's fully qualified name by hand; after a rename or
			// package move, forName throws ClassNotFoundException out of _GetType.
			thisClass = Class.forName( "FenvaNex.ProgressMessageDisconnectBegin" );
		}
		return ( thisClass == this.getClass() )
				? ProgressMessageDisconnectBeginAttrib._INSTANCE
				: null;
	}

	public ProgressMessageDisconnectBegin( ITypeable obj )
	{
		super( obj );
	}

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public static class ProgressMessageDisconnectBeginAttrib
			extends TypeInfo
			implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public ProgressMessageDisconnectBeginAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			ParameterInfo p[] = null;
			// Slot 0 stays null and parameters start at index 1, so one constructor parameter
			// gives an array of length 2.
			p = new ParameterInfo[ 2 ];
			p[ 1 ] = TypeInfo.createParameterInfo( "serverName", "System.String", 1, 0 );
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
			addTypeData( "FenvaNex.ProgressMessageDisconnectBegin", "FenvaNex", 1048577, null );
		}

		public ProgressMessageDisconnectBeginAttrib( ITypeable obj )
		{
			super( obj );
		}
		/**
		 * Built once when the nested class initializes, so every exact instance shares this one
		 * metadata object.
		 */
		public static final ProgressMessageDisconnectBeginAttrib _INSTANCE = __CreateClass__0x00000000();
		public static ProgressMessageDisconnectBeginAttrib  __CreateClass__0x00000000()
		{
			return new ProgressMessageDisconnectBeginAttrib();
		}
	}

}

/*
 * Resolves a fixed set of runtime Type objects for CLR primitive and common types once, during
 * class initialization, and exposes them as public static finals so other data code can compare
 * against them without repeating the lookup. Each type name is mapped to a Java class name by
 * TypeUtils.getJavaClassName, loaded with Class.forName and wrapped with Type.GetTypeFromHandle.
 * The result is cached in a private static field and then passed once more through
 * GetTypeFromHandle into the public constant. The nested DbTypesAttrib class supplies the metadata
 * that _GetType returns for this type.
 */
package system.Data.Common;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holds only static state; neither instance constructor adds anything beyond the base class.
 */
public class DbTypes extends system.Object implements Cloneable, ITypeableImplementable
{

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Each constant is assigned once in the static initializer below; if an earlier entry fails to
	 * resolve, the later ones are never assigned and class initialization fails.
	 */
	public static final Type TypeOfBoolean;
	public static final Type TypeOfSByte;
	public static final Type TypeOfChar;
	public static final Type TypeOfInt16;
	public static final Type TypeOfInt32;
	public static final Type TypeOfInt64;
	public static final Type TypeOfByte;
	public static final Type TypeOfUInt16;
	public static final Type TypeOfUInt32;
	public static final Type TypeOfUInt64;
	public static final Type TypeOfDouble;
	public static final Type TypeOfSingle;
	public static final Type TypeOfDecimal;
	public static final Type TypeOfString;
	public static final Type TypeOfDateTime;
	public static final Type TypeOfObject;
	public static final Type TypeOfGuid;
	public static final Type TypeOfType;
	public static final Type TypeOfByteArray;
	public static final Type TypeOfFloat;
	public static final Type TypeOfTimespan;

	/**
	 * Per-type caches filled during static initialization; each public constant is derived from
	 * its cache, and singleType feeds both TypeOfSingle and TypeOfFloat.
	 */
	private static Type booleanType;
	private static Type sByteType;
	private static Type charType;
	private static Type int16Type;
	private static Type int32Type;
	private static Type int64Type;
	private static Type byteType;
	private static Type uInt16Type;
	private static Type uInt32Type;
	private static Type uInt64Type;
	private static Type doubleType;
	private static Type singleType;
	private static Type decimalType;
	private static Type stringType;
	private static Type dateTimeType;
	private static Type objectType;
	private static Type guidType;
	private static Type typeType;
	private static Type byteArrayType;
	private static Type timespanType;

	/**
	 * Runs once, when the class is initialized. Each cache must be set before its constant is
	 * derived from it, and any throwable from name mapping, class loading or wrapping jumps to the
	 * catch and skips the remaining assignments.
	 */
	static
	{
		try
		{
			if( booleanType == null )
			{
				booleanType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Boolean" ) ) ) );
			}
			TypeOfBoolean = Type.GetTypeFromHandle( booleanType );

			if( sByteType == null )
			{
				sByteType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.SByte" ) ) ) );
			}
			TypeOfSByte = Type.GetTypeFromHandle( sByteType );

			if( charType == null )
			{
				charType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Char" ) ) ) );
			}
			TypeOfChar = Type.GetTypeFromHandle( charType );

			if( int16Type == null )
			{
				int16Type = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Int16" ) ) ) );
			}
			TypeOfInt16 = Type.GetTypeFromHandle( int16Type );

			if( int32Type == null )
			{
				int32Type = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Int32" ) ) ) );
			}
			TypeOfInt32 = Type.GetTypeFromHandle( int32Type );

			if( int64Type == null )
			{
				int64Type = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Int64" ) ) ) );
			}
			TypeOfInt64 = Type.GetTypeFromHandle( int64Type );

			if( byteType == null )
			{
				byteType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Byte" ) ) ) );
			}
			TypeOfByte = Type.GetTypeFromHandle( byteType );

			if( uInt16Type == null )
			{
				uInt16Type = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.UInt16" ) ) ) );
			}
			TypeOfUInt16 = Type.GetTypeFromHandle( uInt16Type );

			if( uInt32Type == null )
			{
				uInt32Type = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.UInt32" ) ) ) );
			}
			TypeOfUInt32 = Type.GetTypeFromHandle( uInt32Type );

			if( uInt64Type == null )
			{
				uInt64Type = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.UInt64" ) ) ) );
			}
			TypeOfUInt64 = Type.GetTypeFromHandle( uInt64Type );

			if( doubleType == null )
			{
				doubleType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Double" ) ) ) );
			}
			TypeOfDouble = Type.GetTypeFromHandle( doubleType );

			if( singleType == null )
			{
				singleType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Single" ) ) ) );
			}
			TypeOfSingle = Type.GetTypeFromHandle( singleType );

			if( decimalType == null )
			{
				decimalType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Decimal" ) ) ) );
			}
			TypeOfDecimal = Type.GetTypeFromHandle( decimalType );

			if( stringType == null )
			{
				stringType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.String" ) ) ) );
			}
			TypeOfString = Type.GetTypeFromHandle( stringType );

			if( dateTimeType == null )
			{
				dateTimeType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.DateTime" ) ) ) );
			}
			TypeOfDateTime = Type.GetTypeFromHandle( dateTimeType );

			if( objectType == null )
			{
				objectType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Object" ) ) ) );
			}
			TypeOfObject = Type.GetTypeFromHandle( objectType );

			if( guidType == null )
			{
				guidType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Guid" ) ) ) );
			}
			TypeOfGuid = Type.GetTypeFromHandle( guidType );

			if( typeType == null )
			{
				typeType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Type" ) ) ) );
			}
			TypeOfType = Type.GetTypeFromHandle( typeType );

			if( byteArrayType == null )
			{
				// The array name goes through the same mapping as the scalar names, so
				// getJavaClassName has to turn the bracketed name into a loadable Java class name
				// or initialization stops here.
				byteArrayType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Byte[]" ) ) ) );
			}
			TypeOfByteArray = Type.GetTypeFromHandle( byteArrayType );

			// singleType was already set when TypeOfSingle was built, so this check is skipped and
			// TypeOfFloat is derived from the same System.Single entry.
			if( singleType == null )
			{
				singleType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.Single" ) ) ) );
			}
			TypeOfFloat = Type.GetTypeFromHandle( singleType );

			if( timespanType == null )
			{
				timespanType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( ( "System.TimeSpan" ) ) ) );
			}
			TypeOfTimespan = Type.GetTypeFromHandle( timespanType );
		}
		catch( Throwable thrown )
		{
			// The leading throw lets the compiler see that the catch completes abruptly, so the
			// static finals count as definitely assigned. rethrow throws the original throwable
			// unwrapped, and the JVM reports any non-Error from a static initializer as an
			// ExceptionInInitializerError to the code that first touched the class.
			throw rethrow( thrown );
		}
	}

	/**
	 * Returns the shared DbTypesAttrib metadata only when the runtime class is exactly DbTypes,
	 * and null for a subclass instance. The Class object is looked up by name on the first call
	 * and cached in thisClass; a failed lookup surfaces as ClassNotFoundException.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if( thisClass == null )
		{
			thisClass = Class.forName( "system.Data.Common.DbTypes" );
		}
		// For example, new DbTypes()._GetType() yields DbTypesAttrib._INSTANCE, while an instance
		// of an anonymous subclass compares unequal and yields null.
		return ( ( thisClass != getClass() ) ? false : true ) ? DbTypesAttrib._INSTANCE:null;
	}
	
	static private Class thisClass;

	public DbTypes()
	{
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
	{
		// The unchecked cast to T is erased at run time, so the original object is thrown as it
		// is; a caller that does not name T gets RuntimeException inferred, which needs no throws
		// clause.
		throw ( T ) thrown;
	}

	/**
	 * Metadata for DbTypes: its create*Data hooks register names, type strings and numeric flags
	 * with the TypeInfo base, and _INSTANCE is built eagerly when this nested class is
	 * initialized.
	 */
	public static class DbTypesAttrib extends TypeInfo implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final DbTypesAttrib _INSTANCE = createInstance();

		public DbTypesAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// Each constructor entry carries a one-slot parameter array with slot 0 left empty, as
			// there is no return value and there are no parameters; the static initializer is
			// listed as .cctor next to the parameterless .ctor.
			addConstructorData( ".cctor", 6289, 0, null, null, new ParameterInfo[ 0 + 1] );
			addConstructorData( ".ctor", 6278, 0, null, null, new ParameterInfo[ 0 + 1] );
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// Registers the 21 public constants by name, each typed as System.Type with the same
			// flag value; the private cache fields are not registered.
			addFieldData( "TypeOfBoolean", "System.Type", 51, null );
			addFieldData( "TypeOfSByte", "System.Type", 51, null );
			addFieldData( "TypeOfChar", "System.Type", 51, null );
			addFieldData( "TypeOfInt16", "System.Type", 51, null );
			addFieldData( "TypeOfInt32", "System.Type", 51, null );
			addFieldData( "TypeOfInt64", "System.Type", 51, null );
			addFieldData( "TypeOfByte", "System.Type", 51, null );
			addFieldData( "TypeOfUInt16", "System.Type", 51, null );
			addFieldData( "TypeOfUInt32", "System.Type", 51, null );
			addFieldData( "TypeOfUInt64", "System.Type", 51, null );
			addFieldData( "TypeOfDouble", "System.Type", 51, null );
			addFieldData( "TypeOfSingle", "System.Type", 51, null );
			addFieldData( "TypeOfDecimal", "System.Type", 51, null );
			addFieldData( "TypeOfString", "System.Type", 51, null );
			addFieldData( "TypeOfDateTime", "System.Type", 51, null );
			addFieldData( "TypeOfObject", "System.Type", 51, null );
			addFieldData( "TypeOfGuid", "System.Type", 51, null );
			addFieldData( "TypeOfType", "System.Type", 51, null );
			addFieldData( "TypeOfByteArray", "System.Type", 51, null );
			addFieldData( "TypeOfFloat", "System.Type", 51, null );
			addFieldData( "TypeOfTimespan", "System.Type", 51, null );
		}

		public void createTypeData()
		{
			// Records the CLR-side type name and namespace; the final argument is null here.
			addTypeData( "System.Data.Common.DbTypes", "System.Data", 1048576, null );
		}

		public DbTypesAttrib( ITypeable givenType )
		{

			super( givenType );
		}

		public static DbTypesAttrib createInstance()
		{

			return new DbTypesAttrib();
		}
	}

	/**
	 * Forwards the given typeable to the base constructor and sets no state of its own, since
	 * DbTypes holds only statics.
	 */
	public DbTypes( ITypeable givenType )
	{
		super( givenType );
	}
}

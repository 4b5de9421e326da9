/*
 * Implements the Visual Basic information functions: type tests (IsArray, IsDate, IsNumeric and
 * the rest), colour packing, array bounds, and type-name and type-code lookups. Most methods are
 * independent static checks on a single object. TypeName and VarType both get the object's runtime
 * Type through ObjectStaticWrapper and replace an array with its element type before classifying.
 * VarType delegates to the private recursive varType, which lazily caches the java.lang.Exception
 * class in the shared static exceptionClass field.
 */
package Microsoft.VisualBasic;

import Microsoft.VisualBasic.CompilerServices.ExceptionUtils;
import Microsoft.VisualBasic.CompilerServices.ProjectData;
import Microsoft.VisualBasic.CompilerServices.Utils;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ClrBoolean;
import system.ClrByte;
import system.ClrChar;
import system.ClrDouble;
import system.ClrInt16;
import system.ClrInt32;
import system.ClrInt64;
import system.ClrSByte;
import system.ClrSingle;
import system.ClrUInt16;
import system.ClrUInt32;
import system.ClrUInt64;
import system.DBNull;
import system.DateTime;
import system.Decimal;
import system.NotImplementedException;
import system.RankException;
import system.Type;
import system.ValueType;

public class Information
{
	/**
	 * Ignores its argument; no instance state exists.
	 */
	public Information(ITypeable iTypeable)
	{
	}

	public Information()
	{
	}

	/**
	 * Sixteen packed colours indexed by QBColor's 0..15 range, in the same low-byte-red layout
	 * that RGB builds.
	 */
	private static int[] QBColorTable = { 0, 0x800000, 0x8000, 0x808000, 
		                   0x80, 0x800080, 0x8080, 0xc0c0c0, 0x808080, 0xff0000, 
		                   0xff00, 0xffff00, 0xff, 0xff00ff, 0xffff, 0xffffff };

    public static boolean IsArray(Object obj) 
		{
        if (obj == null) 
        {
            return false;
        }

        return ObjectStaticWrapper.GetType(obj).get_IsArray();
    }

    public static boolean IsError(Object expression) 
		{
        if (expression == null) 
        {
            return false;
        }

        // Only Exception instances count as errors; any other object, including an ErrObject,
        // returns false.
        if (expression instanceof Exception) 
        {
            return true;
        }

        return false;
    }

    public static boolean IsReference(Object expression) 
		{
        // Null is not a ValueType, so IsReference(null) returns true.
        return !(expression instanceof ValueType);
    }

    public static boolean IsDate(Object expression) 
		{
        if (expression == null) 
        {
            return false;
        }

        if (expression instanceof DateTime) 
        {
            return true;
        }

        if (expression instanceof String) 
        {
            DateTime dt;

            try 
            {
                // Any parse failure is caught below and reported as false rather than thrown.
                dt = DateTime.Parse((String)expression);
                if (dt == null) 
                {
                    return false;
                }
            }
            catch (Exception e) 
            {
                return false;
            }
            return true;
        }

        return false;
    }

    public static boolean IsDBNull(Object expression) 
		{
        if (expression == null) 
        {
            return false;
        }

        if (expression instanceof DBNull) 
        {
            return true;
        }

        return false;
    }

    public static boolean IsNothing(Object obj) 
		{
        return obj == null;
    }

    public static int RGB(int red, int green, int blue) 
		{

        if (red < 0) 
        {
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Red"));
        }
        if (green < 0) 
        {
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Green"));
        }
        if (blue < 0) 
        {
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Blue"));
        }

        if (red > 0xff) 
        {
            red = 0xff;
        }
        if (green > 0xff) 
        {
            green = 0xff;
        }
        if (blue > 0xff) 
        {
            blue = 0xff;
        }

        // Channels above 0xff are clamped, not masked, so RGB(300, 0, 0) gives 0xff and not
        // 0x2c; negatives throw before this point.
        return ((blue & 0xff) << 16) | ((green & 0xff) << 8) | ((red & 0xff) << 0);
    }


    public static boolean IsNumeric(Object expression) 
		{
        if (expression == null) 
        {
            return false;
        }

        // Every listed wrapper counts as numeric without inspecting its value, including
        // ClrBoolean.
        if (expression instanceof ClrByte ||
                expression instanceof ClrSByte ||
                expression instanceof ClrInt16 ||
                expression instanceof ClrUInt16 ||
                expression instanceof ClrInt32 ||
                expression instanceof ClrUInt32 ||
                expression instanceof ClrInt64 ||
                expression instanceof ClrUInt64 ||
                expression instanceof ClrSingle ||
                expression instanceof ClrDouble ||
                expression instanceof Decimal ||
                expression instanceof ClrBoolean) 
        {
            return true;
        }

        if (expression instanceof ClrChar) 
        {
            // A single character is numeric only when it is a digit, so '5' gives true and '.'
            // gives false.
            return ClrChar.IsDigit((char)((ClrChar)expression).getValue());
        }

        String s;
        if (expression instanceof String) 
        {
            s = (String)expression;
        }
        else if (expression instanceof char[]) 
        {
            s = new String((char[])expression);
        }
        else 
        {
            return false;
        }

        try 
        {
            // The one-element array receives the parsed value, which is discarded because only the
            // yes or no answer is needed.
            if (VBUtils.isNumber(s, new double[1]) == false) 
            {
                return false;
            }
        }
        catch (Exception e) 
        {
            return false;
        }
        return true;
    }

    public static int QBColor(int color) 
		{
        // Valid range is 0 to 15 inclusive; 16 or any negative value falls through to the
        // exception.
        if (color >= 0 && color <= 15) 
        {
            return QBColorTable[color];
        }

        throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Color"));
    }

    public static String VbTypeName(String UrtName) 
		{
        if (UrtName == null)
            return null;

        // Matching ignores case and surrounding spaces, so " System.Int32" becomes "int32" and
        // maps to "Integer".
        String tmpName = UrtName.trim().toLowerCase();

        if (tmpName.startsWith("system.")) 
        {
            // Seven is the length of "system.", so only that prefix is removed.
            tmpName = tmpName.substring(7);
        }


        if (tmpName.equals("object"))
            return "Object";

        if (tmpName.equals("int16"))
            return "Short";

				// The clr-prefixed wrapper class names map to the same VB name as their CLR
				// counterparts.
				if ( tmpName.equals( "clrint16" ) )
					return "Short";
        
				if (tmpName.equals("int32"))
            return "Integer";
        
				if ( tmpName.equals( "clrint32" ) )
					return "Integer";

				if (tmpName.equals("int64"))
            return "Long";

				if ( tmpName.equals( "clrint64" ) )
					return "Long";

				if ( tmpName.equals( "clrsingle" ) )
					return "Single";

				if (tmpName.equals("single"))
            return "Single";
        
				if (tmpName.equals("double"))
            return "Double";

				if ( tmpName.equals( "clrdouble" ) )
					return "Double";

				if (tmpName.equals("boolean"))
            return "Boolean";
        
				if (tmpName.equals("clrboolean"))
            return "Boolean";
        
				if ( tmpName.equals( "char" ) )
					return "Char";

				if (tmpName.equals("clrchar"))
            return "Char";
        
				if (tmpName.equals("string"))
            return "String";

				// A Java String class name is accepted alongside the CLR name.
				if (tmpName.equals("java.lang.string"))
					return "String";
        
				if (tmpName.equals("byte"))
            return "Byte";

				if ( tmpName.equals( "clrbyte" ) )
					return "Byte";
        
				if (tmpName.equals("decimal"))
            return "Decimal";

				if (tmpName.equals("datetime"))
            return "Date";

        // Unrecognised names return null rather than throwing.
        return null;
    }



    public static String TypeNameOfCOMObject(Object obj, boolean flag) throws NotImplementedException
		{
        // Always throws, whatever the arguments.
        throw new NotImplementedException("The method TypeNameOfCOMObject in class VisualBasic.Information is not supported");
    }

    public static int UBound(Object arr, int rank) 
		{
        if (arr == null) 
        {
            throw (ArgumentNullException) ExceptionUtils.VbMakeException(
                                          new ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1","Array")), 9);
        }

        if (!IsArray(arr)) 
        {
            throw new ArgumentException("Not array arrived to UBound method of Information class");
        }

        // Rank is 1-based and must not exceed the array's rank; it is converted to the 0-based
        // dimension below, so rank 2 queries dimension 1.
        if (rank < 1 || rank > ArrayStaticWrapper.get_Rank(arr))
            throw new RankException(Utils.GetResourceString("Argument_InvalidRank1", "Rank"));

        return ArrayStaticWrapper.GetUpperBound(arr, rank - 1);

    }

    public static int LBound(Object arr, int rank) 
		{
        if (arr == null) 
        {
            throw (ArgumentNullException) ExceptionUtils.VbMakeException(
                                          new ArgumentNullException(Utils.GetResourceString("Argument_InvalidNullValue1","Array")), 9);
        }

        if (!IsArray(arr)) 
        {
            throw new ArgumentException("Not array arrived to LBound method of Information class");
        }

        // Same 1-based rank check as UBound.
        if (rank < 1 || rank > ArrayStaticWrapper.get_Rank(arr))
            throw new RankException(Utils.GetResourceString("Argument_InvalidRank1", "Rank"));

        return ArrayStaticWrapper.GetLowerBound(arr, rank - 1);
    }

    public static ErrObject Err() 
		{
        // Err and Erl both read the shared error object held by ProjectData.
        return ProjectData.GetErrorObject();
    }

    public static int Erl() 
		{
        return ProjectData.GetErrorObject().get_Erl();

    }

    public static String TypeName(Object varName) 
		{
        // Null returns the literal "Nothing" before any type lookup.
        if (varName == null) 
        {
            return "Nothing";
        }

        boolean isArray = false;
        Type type = ObjectStaticWrapper.GetType(varName);

        if (type.get_IsArray()) 
        {
            isArray = true;
            // Array element type is classified, and the rank suffix is appended afterwards.
            type = type.GetElementType();
        }

        String name;

        if (type.get_IsEnum()) 
        {
            name = type.get_Name();
        }
        else 
        {
            // map the CLR type code to the VB type name
            switch (Type.GetTypeCode(type)) 
            {
                // Codes not listed here, and every enum, keep the CLR type name.
                case 2:
                    name = "DBNull";
                    break;

                case 3:
                    name = "Boolean";
                    break;

                case 4:
                    name = "Char";
                    break;

                case 6:
                    name = "Byte";
                    break;

                case 7:
                    name = "Short";
                    break;

                case 9:
                    name = "Integer";
                    break;

                case 11:
                    name = "Long";
                    break;

                case 13:
                    name = "Single";
                    break;

                case 14:
                    name = "Double";
                    break;

                case 15:
                    name = "Decimal";
                    break;

                case 16:
                    name = "Date";
                    break;

                case 18:
                    name = "String";
                    break;

                default:
					name = type.get_Name();
                    break;
            }
        }

        // Only text after the first '+' is kept, so "Outer+Inner" becomes "Inner".
        int index = name.indexOf('+');
        if (index >= 0) 
        {
            name = name.substring(index + 1);
        }

        if (isArray) 
        {
            // The suffix has rank minus one commas, so rank 1 gives "[]" and rank 3 gives "[,,]";
            // the whole name then goes through VBFriendlyNameOfTypeName.
            int rank = ArrayStaticWrapper.get_Rank(varName);

            if (rank == 1) 
            {
                name += "[]";

            }
            else 
            {
                name += "[";
                for (int i = 0; i < rank - 1; i++) 
                {
                    name += ',';
                }
                name += "]";
            }
            name = Utils.VBFriendlyNameOfTypeName(name);
        }

        return name;
    }

    public static String SystemTypeName(String vbName) 
		{
        // vbName must be non-null because trim is called on it directly; matching ignores case and
        // surrounding spaces.
        String tmpStr = vbName.trim().toLowerCase();

        if (tmpStr.equals("object"))
            return "System.Object";

        if (tmpStr.equals("short"))
            return "System.Int16";
        
				if (tmpStr.equals("integer"))
            return "System.Int32";
        
				if (tmpStr.equals("single"))
            return "System.Single";
        
				if (tmpStr.equals("double"))
            return "System.Double";
        
				if (tmpStr.equals("date"))
            return "System.DateTime";
        
				if (tmpStr.equals("string"))
            return "System.String";
        
				if (tmpStr.equals("boolean"))
            return "System.Boolean";
        
				if (tmpStr.equals("decimal"))
            return "System.Decimal";
        
				if (tmpStr.equals("byte"))
            return "System.Byte";
        
				if (tmpStr.equals("char"))
            return "System.Char";
        
				if (tmpStr.equals("long"))
            return "System.Int64";
        
				// Unknown VB names return null.
				return null;
    }

    public static int VarType(Object VarName) 
		{
        if (VarName == null) 
        {
            return 9;
        }

        // Exceptions are answered before the type lookup, matching the default branch of varType
        // for Exception subclasses.
        if (VarName instanceof Exception) 
        {
            return 10;
        }

        return varType(ObjectStaticWrapper.GetType(VarName));
    }

    /**
     * Array and enum types are reduced to a single type code first, and the code is then mapped
     * through the switch.
     */
    private static int varType(Type varType) 
		{
        if (varType == null) 
        {
            return 9;
        }

        if (varType.get_IsArray()) 
        {
            Type type = varType.GetElementType();
            // An array of arrays returns a fixed value without recursing further.
            if (type.get_IsArray()) 
            {
                return 0x2009;
            }
            // Recursion classifies the element and sets the 0x2000 flag, so an Int32 array gives 3
            // | 0x2000 = 0x2003.
            int elemVal = varType(type);
            return (elemVal | 0x2000);
        }

        if (varType.get_IsEnum()) 
        {
            // Enums are classified by their underlying integral type, not as enums.
            varType = system.Enum.GetUnderlyingType(varType);
        } 

        if (varType == null) 
        {
            return 0;
        }

        switch ( Type.GetTypeCode( varType ) ) 
        {
            case 0:
                return 0;

            case 2:
                return 1;

            case 3:
                return 11;

            case 4:
                return 18;

            case 6:
                return 17;

            case 7:
                return 2;

            case 9:
                return 3;

            case 11:
                return 20;

            case 13:
                return 4;

            case 14:
                return 5;

            case 15:
                return 14;

            case 16:
                return 7;

            case 18:
                return 8;

            default:
				// Non-Exception value types return 0x24 and every other type returns 9; the
				// Exception class is loaded once and cached in exceptionClass.
				if (varType.IsSubclassOf(ObjectStaticWrapper.GetType(Information.exceptionClass == null ? (Information.exceptionClass = Information.loadClass("java.lang.Exception")) : Information.exceptionClass)))
                {
                    return 10;
                }

                if (varType.get_IsValueType()) 
                {
                    return 0x24;
                }

                return 9;
        }
    }

	/**
	 * Cache filled on first use by varType; null until then.
	 */
	static Class exceptionClass;

	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Converts the checked exception to an unchecked error, so varType needs no throws
			// clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

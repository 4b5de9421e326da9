/*
 * Converts type names between .NET notation and Java notation. The .NET side uses "System." names,
 * "+" for nested types, "[]" per dimension and an optional assembly suffix after a comma. The Java
 * side uses "system." names, "$" for nested types and JVM array descriptors such as "[I". A fixed
 * Java-to-.NET table drives one direction, and its inverse, without the one-letter primitive
 * codes, drives the other. The class also loads primitive array classes from descriptors, tests
 * for arrays and nested types, and derives type flags from a class's modifiers. All members are
 * static, and the only mutable state is two lazily cached Class references.
 */
package clr.runtime;

import clr.compiler.ITypeable;

import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import system.ArgumentException;
import system.ClrArray;
import system.Type;

// ---------------------------------------------------------------------
// Java 2 .NET and .NET 2 Java Name conversion methods
// ---------------------------------------------------------------------
public class TypeUtils
{

	/**
	 * The argument is not stored; every member is static, so an instance holds no state.
	 */
	public TypeUtils(ITypeable i)
	{		
	}

	public TypeUtils()
	{
	}

	/**
	 * map of java names to dot net names
	 */
	public static final Map JAVA_2_DOT_NET_NAMES = Collections.unmodifiableMap(initJava2DotNetNames());

	/**
	 * "[]" marks one dimension in a .NET name, and JAVA_ARRAY_SIGN "[" marks one in a JVM
	 * descriptor.
	 */
	private static final String DOT_NET_ARRAY_SIGN = "[]";
	private static final char DOT_NET_OPEN_ARRAY_SIGN = '[';
	private static final char DOT_NET_CLOSE_ARRAY_SIGN = ']';
	private static final char DOT_NET_SEP_ARRAY_SIGN = ',';
	private static final String JAVA_ARRAY_SIGN = "[";

	/**
	 * map of .NET names to Java names
	 */
	public static final Map DOT_NET_2_JAVA_NAMES;
	static {
		// This block must stay below JAVA_2_DOT_NET_NAMES, or that field would still be null here.
		// Each one-letter code shares its .NET name with a Clr wrapper entry, as "Z" and
		// "system.ClrBoolean" both do. Skipping the codes lets "System.Boolean" map back to
		// "system.ClrBoolean" whatever the HashMap order.
		Map map = new HashMap();
		Iterator iter = JAVA_2_DOT_NET_NAMES.keySet().iterator();
		for(Object key; iter.hasNext(); )
		{
			key = iter.next();
			
			if(isPrimitiveType((String)key)) continue;
			
			map.put(JAVA_2_DOT_NET_NAMES.get(key), key);
		}
		// Read only map
		DOT_NET_2_JAVA_NAMES = Collections.unmodifiableMap(map);
	}
	
	/**
	 * Only the codes B, C, D, F, I, J, S and Z count; 'V' does not. An empty string reaches
	 * charAt(0) and throws StringIndexOutOfBoundsException.
	 */
	private static boolean isPrimitiveType(String str)
	{
		if(str.length() > 1) return false;
		char ch = str.charAt(0);
		switch(ch)
		{
		case 'B':
		case 'C':
		case 'D':
		case 'F':
		case 'I':
		case 'J':
		case 'S':
		case 'Z':
			return true;
			
		}
		return false;
	}

	/**
	 * The table holds three groups: wrapper and core classes, one-letter JVM codes, and array
	 * wrapper classes. The last group lets a name such as "System.Byte[]" map straight to
	 * "system.ClrUInt8Array" without building a descriptor.
	 */
	private static Map initJava2DotNetNames()
	{
		Map names = new HashMap();
		names.put("java.lang.Throwable", "System.Exception");
		names.put("system.ClrByte","System.Byte");
		names.put("system.ClrBoolean","System.Boolean");
		names.put("system.ClrChar","System.Char");
		names.put("system.ClrDouble","System.Double");		
		names.put("system.ClrInt16","System.Int16");
		names.put("system.ClrInt32","System.Int32");
		names.put("system.ClrInt64","System.Int64");		
		names.put("system.ClrUInt16","System.UInt16");
		names.put("system.ClrUInt32","System.UInt32");
		names.put("system.ClrUInt64","System.UInt64");
		names.put("system.ClrSByte","System.SByte");
		names.put("system.ClrSingle", "System.Single");
		names.put("java.lang.String","System.String");
		names.put("java.lang.Object","System.Object");
		names.put("system.ClrVoid","System.Void");
		names.put("clr.System.ArrayStaticWrapper","System.Array");
		
		names.put("Z","System.Boolean");
		names.put("B","System.SByte");
		names.put("C","System.Char");
		names.put("S","System.Int16");
		names.put("I","System.Int32");
		names.put("D","System.Double");
		names.put("F","System.Single");
		names.put("J","System.Int64");
		
		names.put("system.ClrUInt8Array", "System.Byte[]");
		names.put("system.ClrUInt16Array", "System.UInt16[]");
		names.put("system.ClrUInt32Array", "System.UInt32[]");
		names.put("system.ClrUInt64Array", "System.UInt64[]");
		
		return names;
	}
	
	/**
	 * Strip the assembly version (if needed) and 
	 * convert from .net naming format.
	 */
	public static String getJavaClassName(String typeName)
	{
		//  in order to find out that this is byRef var,  and then return
		// only the type name taht really concerns us
		int isByRef = isByRefObject(typeName);
		// Only a '&' after the first character is removed, so "System.Int32&" becomes
		// "System.Int32".
		if(isByRef > 0)
		{
			typeName =  typeName.substring(0,isByRef) + typeName.substring(isByRef+1);			
		}
		
		int isInnerClass = typeName.indexOf('+');

		// if typeName is inner class then fix the type name
		// so that it will be mapped to existing one
		if(isInnerClass > 0)
		{
			typeName = typeName.replace('+','$');
		}
		
		// For a name like "System.Int32[,]", only the part before "[," is kept and mapped below,
		// giving "system.ClrInt32". Other arrays return at once as a JVM descriptor.
		if (isKindOfMultiDimArray(typeName))
		{
			typeName = typeName.substring(0,typeName.indexOf("[,"));
		}
		else if (isKindOfArray(typeName))
		{
			typeName = getArrayType2JavaArrayTypeName(typeName);
			return typeName;
		}
		
		// getting rid of assembly version if any
		if(typeName.indexOf(',') > 0)
		{
			// This strips an assembly suffix, so "System.Uri, System" becomes "System.Uri".
			typeName = getTypeNameFromAssemblyQualifiedName(typeName);
		}

		// Names not in the table that start with "System." only have their first letter lowered,
		// so "System.Uri" gives "system.Uri".
		String name = (String)TypeUtils.DOT_NET_2_JAVA_NAMES.get(typeName);
		if (null != name)
			return name;
		else if (typeName.startsWith("System."))
		{
			typeName = 's' + typeName.substring(1);
		}
		
		typeName = typeName.replace('+','$');
		return typeName;
	}
	
	/**
	 * The position must be above zero, so a name that begins with '[', as a JVM descriptor does,
	 * is not counted.
	 */
	public static boolean isKindOfArray(String typeName)
	{
		return typeName.indexOf('[') > 0;
	}
	
	public static boolean isKindOfMultiDimArray(String typeName)
	{
		return typeName.indexOf("[,") > 0;
	}
	
	public static int isByRefObject(String typeName)
	{
		return typeName.indexOf('&');
	}

	/**
	 * Gets the type name part of an assembly qualified name.
	 * @param assemblyQualifedName
	 * @return
	 */
	public static String getTypeNameFromAssemblyQualifiedName(String assemblyQualifedName)
	{
		int index = -1;
		// The comma search starts at the last ']', which passes over commas inside generic
		// argument brackets. In "System.Int32[], L" it finds index 14, so "System.Int32[]" is
		// returned.
		int arrayIndex = assemblyQualifedName.lastIndexOf(']');
		if(arrayIndex > 0) 
		{
			index = assemblyQualifedName.substring(arrayIndex).indexOf(',');
			index += arrayIndex;
		}
		else
			index = assemblyQualifedName.indexOf(',');
			
		
		if(index == -1) return assemblyQualifedName;
		
		// The chosen comma may still lie inside a bracket pair; this call moves it past any such
		// pair.
		index = findAssemblyNameSepCharIndex(assemblyQualifedName, index);
		
		if(index == -1) return assemblyQualifedName;
		
		return assemblyQualifedName.substring(0, index).trim();
	}

	// skips commas that lie inside square brackets
	private static int findAssemblyNameSepCharIndex(String assemblyQualifedName, int index)
	{
		// Pairs are taken left to right, each from a '[' to the first ']' after it. While the
		// comma lies strictly inside a pair, the next comma is taken. In "G[[T, L1]], L2", comma 4
		// lies inside 1..8, so the search moves to 10, and 10 is returned. The result is -1 when
		// no comma remains.
		int arrayOpenIndex = assemblyQualifedName.indexOf('[');
		int arrayCloseIndex = assemblyQualifedName.indexOf(']', arrayOpenIndex+1);
		
		while(arrayOpenIndex != -1 && index != -1)
		{
			while(index < arrayCloseIndex && index > arrayOpenIndex)
			{
				index =  assemblyQualifedName.indexOf(',', index + 1);
			}
			
			arrayOpenIndex = assemblyQualifedName.indexOf('[', arrayCloseIndex+1);
			arrayCloseIndex = assemblyQualifedName.indexOf(']', arrayOpenIndex+1);
		}
		return index;
	}
	
	/**
	 * Gets only assembly name
	 * @param assemblyQualifiedName
	 * @return
	 */
	public static String getAssemblyNameFromAssemblyQualifiedName(String assemblyQualifiedName)
	{
		// For example, the full name "L2, Culture=neutral" gives "L2". The result is null when
		// there is no assembly part.
		String fullName = getFullAssemblyNameFromAssemblyQualifiedName(assemblyQualifiedName);
		if(fullName == null) return null;
		int commaIndex = fullName.indexOf(',');
		if(commaIndex == -1) return fullName;
		return fullName.substring(0, commaIndex);
	}
	
	/**
	 * Gets the full assembly name part of an assembly qualified name.
	 * @param assemblyQualifiedName
	 * @return
	 */
	public static String getFullAssemblyNameFromAssemblyQualifiedName(String assemblyQualifiedName)
	{
		// Everything after the chosen comma is returned, trimmed, so "G[[T, L1]], L2" gives "L2".
		int index = assemblyQualifiedName.indexOf(',');
		if(index == -1 ) return null; 
		
		index = findAssemblyNameSepCharIndex(assemblyQualifiedName, index);
		if(index == -1) return null;
		
		return assemblyQualifiedName.substring(index + 1).trim();
	}
	

	/**
	 * converts dot net array name to java one
	 * */
	public static String getArrayType2JavaArrayTypeName(String typeName)
	{		
		// The cut is at the first comma, and the cut name is used only for the direct lookup; the
		// branches below scan the whole typeName.
		int comaIndex = typeName.indexOf(',');
		String typeNameExcludedAssembly = typeName;
		if(comaIndex > 0)
		{
			typeNameExcludedAssembly =  typeName.substring(0, comaIndex);
		}

		// check for space in the end of the string
		while(typeNameExcludedAssembly.endsWith(" "))
			typeNameExcludedAssembly = typeNameExcludedAssembly.substring(0, typeNameExcludedAssembly.length() - 1) ;
		
		// if direct substitution of dot net type name to java array name exists
		// return mapping string
		String directSubstitute = (String)DOT_NET_2_JAVA_NAMES.get(typeNameExcludedAssembly);
		
		// A match such as "system.ClrUInt8Array" has no brackets, so neither branch below changes
		// it.
		if(null != directSubstitute)
			typeName = directSubstitute;
		
		// define what kinf of array is in input
		int arrayStrIndex = typeName.lastIndexOf(DOT_NET_ARRAY_SIGN);
		// In "System.Int32[], L" the last "[]" is at 12, and ConvertArrayType turns it into "[I".
		if(arrayStrIndex > 0)
		{
			// convert correct C# array syntax to Java syntax 	
				typeName = ConvertArrayType(arrayStrIndex, typeName);
		}
		else if(typeName.indexOf('[') > 0)
		{
			// When there is a '[' but no "[]", the first cut is made just after that '['.
			arrayStrIndex = typeName.indexOf('[');
			++arrayStrIndex;
			
			typeName = ConvertArrayType(arrayStrIndex, typeName);
		}
		return typeName;
	}

	/**
	 * Each pass cuts at a "[]" and counts one dimension; the first pass uses arrayStrIndex, later
	 * passes the last "[]" left. The element name is then mapped, and one '[' is added per
	 * dimension. "System.String[][]" is cut at 15 and 13, so the result is "[[Ljava.lang.String;".
	 */
	private static String ConvertArrayType(int arrayStrIndex, String typeName)
	{
		int demension = 0;
		for(int index = arrayStrIndex; index != -1; index = typeName.lastIndexOf(DOT_NET_ARRAY_SIGN))
		{
			typeName = typeName.substring(0, index);
			++demension; 
		}
		typeName = getPrimitiveClassNameForArray(typeName);
		String tmp = (String)DOT_NET_2_JAVA_NAMES.get(typeName);
		if (tmp != null)	
			typeName = tmp;
	
		typeName = TypeUtils.ReplaceSystemNS(typeName);			
		
		StringBuffer buff = new StringBuffer(demension);
		buff.append(GetArrayDescription(demension));
		buff.append(GetObjectDescription(typeName));
	
		typeName = buff.toString();
		return typeName;
	}

	private static String ReplaceSystemNS(String typeName)
	{
		if(typeName.startsWith("System."))
		{
			typeName = 's'+typeName.substring(1);
		}
		return typeName;
	}
	
	/**
	 * For example, 3 gives "[[[", and zero or less gives "".
	 */
	public static String GetArrayDescription(int dimension)
	{
		if(dimension <= 0) return "";
	
		StringBuffer result = new StringBuffer(dimension);
		for(int i = dimension - 1; i >= 0; i--)
		{				
			result.append(JAVA_ARRAY_SIGN);
		}
		return result.toString();
	}
	
	/**
	 * "java.lang.String" gives "Ljava.lang.String;", while a code such as "I" stays bare.
	 */
	public static String GetObjectDescription(String typeName)
	{
		StringBuffer buff = new StringBuffer(typeName.length());
		if(!isPrimitiveType(typeName))
		{
			buff.append('L').append(typeName).append(';');
		}
		else
		{
			buff.append(typeName);
		}
		return buff.toString();
	}

	/**
	 * Returns Java data type equivalent of C# data type
	 * */
	private static String getPrimitiveClassNameForArray(String str)
	{
		// startsWith is used, so "System.Int16" and also longer names with that prefix map to "S";
		// "System.IntPtr" is not a primitive and is returned unchanged like the other class names.
		if((!str.startsWith("System.Int") || str.startsWith("System.IntPtr"))
			&& !str.startsWith("System.SByte")
			&& !str.startsWith("System.Single")
			&& !str.startsWith("System.Char")
			&& !str.startsWith("System.Double")
			&& !str.startsWith("System.Boolean")
		)
			return str;
		
		// Only names with a listed prefix get here. A "System.Int" name other than Int16, Int32,
		// Int64 or IntPtr matches no branch and reaches the throw. "System.Byte" and the unsigned
		// names stay class names.
		if(str.startsWith("System.SByte"))
		{
			return "B";
		}
		else if(str.startsWith("System.Boolean"))
		{
			return "Z";
		}
		else if(str.startsWith("System.Char"))
		{
			return "C";
		}
		else if(str.startsWith("System.Int16"))
		{
			return "S";
		}
		else if(str.startsWith("System.Int32"))
		{
			return "I";
		}
		else if (str.startsWith("System.Int64"))
		{
			return "J";
		}
		else if (str.startsWith("System.Single"))
		{
			return "F";
		}
		else if (str.startsWith("System.Double"))
		{
			return "D";
		}
		
		throw new ArgumentException("Cannot be thrown!!!");
	}

	public static Class loadPrimitiveArray(String className)
	{
		if(!className.startsWith("["))	
		{
			throw new IllegalArgumentException("Expected name of array class, got: "+className);
		}
		
		String s = className;
		
		// counting demensions
		int demension = 0;
		// Each pass drops everything up to and including the next '[', so "[[I" counts 2 and
		// leaves "I".
		for(int index = 0; index != -1; index = s.indexOf("["))
		{
			++demension;
			s = s.substring(index+1);	
		}
		
		// We got array of Objects
		if(s.startsWith("L"))
		{
			throw new IllegalArgumentException("Expected array of primitive type, got: "+className);
		}
			
		// Every size is zero, so the new array, such as int[0][0], is empty and is used only for
		// its Class.
		int dem[] = new int[demension];
		Object array = null;
		Class c = null;
		
		switch(s.charAt(0))
		{
		case 'Z':
			c = Boolean.TYPE;
			break;
		case 'B':
			c = Byte.TYPE;
			break;
		case 'C':
			c = Character.TYPE;
			break;
		case 'S':
			c = Short.TYPE;
			break;
		case 'I':
			c = Integer.TYPE;
			break;
		case 'J':
			c = Long.TYPE;
			break;
		case 'F':
			c = Float.TYPE;
			break;
		case 'D':
			c = Double.TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unkown type of primitive class: "+s);
		}
		
		try
		{			
			array = Array.newInstance(c, dem);
		}
		catch(RuntimeException e)
		{
			throw e;
		}		
		
		return array.getClass();
	}

	/**
	 * Table names map directly, so "system.ClrInt32" gives "System.Int32". Other "system." names
	 * get an uppercase first letter, and '$' becomes '+'.
	 */
	public static String getDotNetTypeName(String className)
	{
			String retVal = className;
			String value = (String) JAVA_2_DOT_NET_NAMES.get(className);
			if(value != null) retVal = value;
			
			if(retVal.startsWith("system."))
			{
				retVal = 'S' + retVal.substring(1);
			}
			
			retVal = retVal.replace('$', '+');
			
			// For a descriptor, '[' is counted, the element loses "L" and ";" and is mapped, then
			// one "[]" is added per dimension. "[[I" gives "System.Int32[][]".
			if(retVal.startsWith("["))
			{
				int demension = 0;
				for(int index=retVal.indexOf("["); index != -1; index = retVal.indexOf("["))
				{
					++demension; 
					retVal = retVal.substring(index+1);					
				}
				
				retVal = normalizeJavaName(retVal);
				
				value = (String) JAVA_2_DOT_NET_NAMES.get(retVal);
				if(value != null) retVal = value;
				
				if(retVal.startsWith("system."))
				{
					retVal = 'S' + retVal.substring(1);
				}
				
				StringBuffer buff = new StringBuffer(retVal);							
				for(int i = demension - 1; i >= 0; i--)
				{
					buff.append(DOT_NET_ARRAY_SIGN);
				}			
				retVal = buff.toString();				
			}			
			
			return retVal;
	}
	
	/**
	 * A non-primitive name is taken to be in "L...;" form, so its first and last characters are
	 * removed.
	 */
	private static String normalizeJavaName(String name)
	{
		if(isPrimitiveType(name)) return name;
		
		return name.substring(1, name.length() - 1);
	}

	public static String getDotNetTypeName(Class c)
	{
		return getDotNetTypeName(c.getName());		
	}

	public static boolean isArray(Object array)
	{
		if(array == null) return false;
		if(!array.getClass().isArray() && !(array instanceof ClrArray)) return false;
		
		return true;
	}

	/**
	 * getDeclaringClass is null for top-level, local and anonymous classes, so none of those count
	 * as nested.
	 */
	public static boolean isNestedType(Type t)
	{
		Class underlyingClass = t.getWrappedClass();
		Class outer = underlyingClass.getDeclaringClass();
		
		return (outer != null);
	}
	
	/**
	 * Both are loaded on first need in getDefaultTypeFlags and then reused.
	 */
	static Class delegateClass;
	static Class serializableClass;

	/**
	 * Extracting initial attributes from JAVA Class.
	 * @param c
	 * @return
	 */
	public static int getDefaultTypeFlags(Class c)
	{
		// Visibility bits are set only for nested classes, and a top-level class gets 0x1 only
		// when public. A public, final, top-level class that is not Serializable gives 0x1 | 0x100
		// = 0x101. A protected nested class gives 0x4 | 0x7 = 0x7.
		int flags =  0x00000000;
		boolean isNested = (c.getDeclaringClass() != null);
		int mod = c.getModifiers();
		// Java reports interfaces as abstract, so an interface gets both 0x80 and 0x20.
		if(Modifier.isAbstract(mod))
			flags |= 0x00000080;
		
		if(Modifier.isInterface(mod))
			flags |= 0x00000020;
		else
			flags |= 0x00000000;

		if(Modifier.isProtected(mod) && isNested)
		{
			flags |= 0x00000004; // Family
			flags |= 0x00000007; // Family or Assembly
		}
			
		if(Modifier.isPrivate(mod) && isNested)
		{
			flags |= 0x00000003; // Private
		}
		
		if(Modifier.isPublic(mod) && isNested)
		{
			flags |= 0x00000002; // Public
		}
		
		if(!isNested)
		{	
			if(!Modifier.isPublic(mod))
				flags |= 0x00000000;
			else
				flags |= 0x00000001;
		}
		
		// Because || short-circuits, "system.Delegate" is not loaded for a final class.
		if (Modifier.isFinal(mod)
		        || ((delegateClass == null ? (delegateClass = classForName("system.Delegate"))
		                : delegateClass).isAssignableFrom(c))) 
		{
			flags |= 0x00000100; // Sealed flag
		}
		
		// A class gets this bit when it implements Serializable directly or through a superclass
		// or interface.
		if ((serializableClass == null ? (serializableClass = classForName("java.io.Serializable"))
		        : serializableClass).isAssignableFrom(c)) 
		{
			flags |= 0x00002000; // Serializable flag
		}		
		return flags;
	}
	
	/**
	 * @param className
	 * @return
	 */
	static Class classForName(String className)
	{
		// The checked exception becomes NoClassDefFoundError with the same message, so callers
		// need no throws clause.
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

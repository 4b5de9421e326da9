/*
 * Supplies assembly metadata through static methods that return constants: a version string equal
 * to BrataZaAttrib's, an empty culture, a fixed integer hash setting, a zero-length public key,
 * and ten referenced assembly names including BrataZa. The instance query method walks ten
 * attribute kinds in a fixed order, including the key-file, key-name and delay-sign attributes.
 * For each kind it resolves the Type once into a static field and tests it against the requested
 * type. It then builds the attribute through the static factory or flags presence with a boxed
 * true in slot 0.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Reflection.AssemblyCompanyAttribute;
import system.Reflection.AssemblyConfigurationAttribute;
import system.Reflection.AssemblyCopyrightAttribute;
import system.Reflection.AssemblyDelaySignAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyKeyFileAttribute;
import system.Reflection.AssemblyKeyNameAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Type;

// assembly attributes for vault
public   class vaultAttrib extends system.Object implements Cloneable
{
	public static final long serialVersionUID = 13303790l;
	public static final long versionSignature = 1355918497l;
	/**
	 * Returns ten names in a new array on each call; BrataZa at index 4 has the same name as the
	 * query method of BrataZaAttrib.
	 */
	public static String[] getRefAssemblies()
	{
		Object _this = null; // guaranteed unused
		String[] result = new String[10];

		result[0] = "mscorlib";
		result[1] = "System.Xml";
		result[2] = "VelveVex";
		result[3] = "FenvaNex";
		result[4] = "BrataZa";
		result[5] = "rt";
		result[6] = "util";
		result[7] = "System";
		result[8] = "MelsaTro";
		result[9] = "DragnetLib";

		return result;
	}

	// custom attributes generator
	public Object[] vault(Type attrType, boolean isDefined) throws ClassNotFoundException
	{
		Object _this = null; // guaranteed unused
		Object[] attributes = new Object[10];

		// attribute instance of [type System.Reflection.AssemblyCopyrightAttribute]
		if (copyrightAttributeType == null)
			copyrightAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
		// Class.forName runs only when the cache field is still null; after that, every later call
		// on any instance reuses the stored Type. If the class cannot be loaded, the
		// ClassNotFoundException is thrown before the assignment, so the cache stays null and the
		// next call tries the lookup again.
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(copyrightAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[0] = createCopyrightAttribute("Copyright (c) 2003-2010 Example Corp. All Rights Reserved.");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyTitleAttribute]
		if (titleAttributeType == null)
			titleAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(titleAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[1] = createTitleAttribute("Example Corp Vault Command Line Client");
			}
			else
			{
				// In presence mode any match, whatever its kind, writes to slot 0, so a non-null
				// slot 0 says only that some kind matched.
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyKeyFileAttribute]
		if (keyFileAttributeType == null)
			keyFileAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyKeyFileAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(keyFileAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[2] = createKeyFileAttribute("");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyDelaySignAttribute]
		if (delaySignAttributeType == null)
			delaySignAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(delaySignAttributeType))))
		{
			if (isDefined == false)
			{
				// The delay-sign attribute is created from a boolean, here false, unlike the
				// string-based kinds around it.
				attributes[3] = createDelaySignAttribute(false);
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyTrademarkAttribute]
		if (trademarkAttributeType == null)
			trademarkAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(trademarkAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[4] = createTrademarkAttribute("");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyKeyNameAttribute]
		if (keyNameAttributeType == null)
			keyNameAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyKeyNameAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(keyNameAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[5] = createKeyNameAttribute("");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyProductAttribute]
		if (productAttributeType == null)
			productAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(productAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[6] = createProductAttribute("Example Corp Vault Command Line Client ");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyCompanyAttribute]
		if (companyAttributeType == null)
			companyAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(companyAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[7] = createCompanyAttribute("Example Corp");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyConfigurationAttribute]
		if (configurationAttributeType == null)
			configurationAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(configurationAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[8] = createConfigurationAttribute("");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Reflection.AssemblyDescriptionAttribute]
		if (descriptionAttributeType == null)
			descriptionAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(descriptionAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[9] = createDescriptionAttribute("Example Corp Vault Command Line Client");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// Slots are never compacted, so a caller scanning the result must skip nulls, and the
		// array length stays ten whatever matched.
		return attributes;
	}

	public static String getVersion()
	{
		return "5.1.1.19215";
	}

	public static String getCulture()
	{
		return "";
	}

	/**
	 * Same fixed value as the other attribute classes; no computation happens.
	 */
	public static int getHashAlgorithm()
	{
		return 32772;
	}

	/**
	 * Returns a zero-length byte array, never null.
	 */
	public static ClrUInt8Array getPublicKey()
	{
		Object _this = null; // guaranteed unused
		ClrUInt8Array result = ArraysOps.CreateUInt8Array(0);
		return result;
	}


	public vaultAttrib()
	{
		super();
	}
	/**
	 * Passes the ITypeable to the superclass constructor; this class keeps no instance state,
	 * since every field is static.
	 */
	public vaultAttrib(ITypeable _dummy) { super(_dummy); }

	/**
	 * Shared by every instance because they are static; the query method sets each one on its
	 * first successful lookup and reuses it from then on.
	 */
	private static Type copyrightAttributeType;
	private static Type titleAttributeType;
	private static Type keyFileAttributeType;
	private static Type delaySignAttributeType;
	private static Type trademarkAttributeType;
	private static Type keyNameAttributeType;
	private static Type productAttributeType;
	private static Type companyAttributeType;
	private static Type configurationAttributeType;
	private static Type descriptionAttributeType;
	
	/**
	 * Each factory builds a new attribute from its single argument with no validation; the query
	 * method calls them, but they are public and can be used on their own.
	 */
	public static AssemblyCopyrightAttribute createCopyrightAttribute(String p1)
	{
		return new AssemblyCopyrightAttribute(p1);
	}

	public static AssemblyTitleAttribute createTitleAttribute(String p1)
	{
		return new AssemblyTitleAttribute(p1);
	}

	public static AssemblyKeyFileAttribute createKeyFileAttribute(String p1)
	{
		return new AssemblyKeyFileAttribute(p1);
	}

	/**
	 * Takes a boolean, while every other factory in this class takes a string.
	 */
	public static AssemblyDelaySignAttribute createDelaySignAttribute(boolean p1)
	{
		return new AssemblyDelaySignAttribute(p1);
	}

	public static AssemblyTrademarkAttribute createTrademarkAttribute(String p1)
	{
		return new AssemblyTrademarkAttribute(p1);
	}

	public static AssemblyKeyNameAttribute createKeyNameAttribute(String p1)
	{
		return new AssemblyKeyNameAttribute(p1);
	}

	public static AssemblyProductAttribute createProductAttribute(String p1)
	{
		return new AssemblyProductAttribute(p1);
	}

	public static AssemblyCompanyAttribute createCompanyAttribute(String p1)
	{
		return new AssemblyCompanyAttribute(p1);
	}

	public static AssemblyConfigurationAttribute createConfigurationAttribute(String p1)
	{
		return new AssemblyConfigurationAttribute(p1);
	}

	/**
	 * Last factory, in the same order as the query method's blocks; slot 9 is filled from here.
	 */
	public static AssemblyDescriptionAttribute createDescriptionAttribute(String p1)
	{
		return new AssemblyDescriptionAttribute(p1);
	}

}

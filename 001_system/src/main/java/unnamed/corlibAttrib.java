/*
 * Supplies assembly metadata from static methods with constant results: a version string, an empty
 * culture, a fixed integer hash setting, a zero-length public key and the names of referenced
 * assemblies. The instance query method checks eight attribute kinds, among them a CLS-compliance
 * flag and two resource attributes, each against the requested type. A kind's Type is resolved
 * once and kept in a static field. A match then either creates the attribute through its static
 * factory or, for a presence check, stores a boxed true in slot 0.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.CLSCompliantAttribute;
import system.ClrUInt8Array;
import system.Reflection.AssemblyCompanyAttribute;
import system.Reflection.AssemblyCopyrightAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Resources.NeutralResourcesLanguageAttribute;
import system.Resources.SatelliteContractVersionAttribute;
import system.Type;

// assembly attributes for corlib
public   class corlibAttrib extends system.Object implements Cloneable
{
	public static final long serialVersionUID = 13303790l;
	public static final long versionSignature = 1355918497l;
	/**
	 * A new five-element array is made on each call; mscorlib appears at index 0 and again at
	 * index 4, so callers that need distinct names must drop the repeat.
	 */
	public static String[] getRefAssemblies()
	{
		Object _this = null; // guaranteed unused
		String[] result = new String[5];

		result[0] = "mscorlib";
		result[1] = "rt";
		result[2] = "jce";
		result[3] = "PhantomUtils";
		result[4] = "mscorlib";

		return result;
	}

	// custom attributes generator
	public Object[] corlib(Type attrType, boolean isDefined) throws ClassNotFoundException
	{
		Object _this = null; // guaranteed unused
		Object[] attributes = new Object[8];

		// attribute instance of [type System.Reflection.AssemblyCopyrightAttribute]
		if (copyrightAttributeType == null)
			copyrightAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
		// The static cache above is consulted before the test, so Class.forName runs only while
		// the field is null. A class the runtime cannot find aborts the whole call with
		// ClassNotFoundException, and no partial array is returned.
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(copyrightAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[0] = createCopyrightAttribute("(c) 2003-2004 Various Authors");
			}
			else
			{
				// In presence mode every matching kind writes to slot 0, not to its own slot, so
				// the result tells only whether at least one kind matched. Example: with attrType
				// set to the title attribute type and isDefined true, slot 0 becomes a boxed true
				// and slots 1 to 7 stay null.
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
				attributes[1] = createProductAttribute("MONO CLI");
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
				attributes[2] = createCompanyAttribute("MONO development team");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.CLSCompliantAttribute]
		if (clsCompliantAttributeType == null)
			clsCompliantAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.CLSCompliantAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(clsCompliantAttributeType))))
		{
			if (isDefined == false)
			{
				// Unlike the string-valued kinds, this attribute is built from a boolean, passed
				// here as false.
				attributes[3] = createClsCompliantAttribute(false);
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
				attributes[4] = createTitleAttribute("System.Security.dll");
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
				attributes[5] = createDescriptionAttribute("System.Security.dll");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Resources.SatelliteContractVersionAttribute]
		if (satelliteContractVersionAttributeType == null)
			satelliteContractVersionAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(satelliteContractVersionAttributeType))))
		{
			if (isDefined == false)
			{
				// The satellite contract version is passed as a string, the same text that
				// getVersion returns.
				attributes[6] = createSatelliteContractVersionAttribute("1.0.5000.0");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// attribute instance of [type System.Resources.NeutralResourcesLanguageAttribute]
		if (neutralResourcesLanguageAttributeType == null)
			neutralResourcesLanguageAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Resources.NeutralResourcesLanguageAttribute")));
		if ((attrType.IsAssignableFrom(Type.GetTypeFromHandle(neutralResourcesLanguageAttributeType))))
		{
			if (isDefined == false)
			{
				attributes[7] = createNeutralResourcesLanguageAttribute("en-US");
			}
			else
			{
				if (attrType != null)
					attributes[0] = Boxer.Box(true);
			}
		}

		// Objects in filled slots are created anew on every call, so callers may hold or alter
		// them without affecting later queries.
		return attributes;
	}

	public static String getVersion()
	{
		return "1.0.5000.0";
	}

	public static String getCulture()
	{
		return "";
	}

	public static int getHashAlgorithm()
	{
		return 32772;
	}

	/**
	 * Always an array built for length 0, so the public key is never null.
	 */
	public static ClrUInt8Array getPublicKey()
	{
		Object _this = null; // guaranteed unused
		ClrUInt8Array result = ArraysOps.CreateUInt8Array(0);
		return result;
	}


	public corlibAttrib()
	{
		super();
	}
	/**
	 * Forwards the ITypeable to the superclass constructor and keeps nothing of it here.
	 */
	public corlibAttrib(ITypeable _dummy) { super(_dummy); }

	/**
	 * These Type caches are static, so all instances share them; the query method fills each one
	 * the first time it sees null.
	 */
	private static Type copyrightAttributeType;
	private static Type productAttributeType;
	private static Type companyAttributeType;
	private static Type clsCompliantAttributeType;
	private static Type titleAttributeType;
	private static Type descriptionAttributeType;
	private static Type satelliteContractVersionAttributeType;
	private static Type neutralResourcesLanguageAttributeType;
	
	public static AssemblyCopyrightAttribute createCopyrightAttribute(String p1)
	{
		return new AssemblyCopyrightAttribute(p1);
	}

	public static AssemblyProductAttribute createProductAttribute(String p1)
	{
		return new AssemblyProductAttribute(p1);
	}

	public static AssemblyCompanyAttribute createCompanyAttribute(String p1)
	{
		return new AssemblyCompanyAttribute(p1);
	}

	/**
	 * The only factory here that takes a boolean; every other factory in this class takes a single
	 * string.
	 */
	public static CLSCompliantAttribute createClsCompliantAttribute(boolean p1)
	{
		return new CLSCompliantAttribute(p1);
	}

	public static AssemblyTitleAttribute createTitleAttribute(String p1)
	{
		return new AssemblyTitleAttribute(p1);
	}

	public static AssemblyDescriptionAttribute createDescriptionAttribute(String p1)
	{
		return new AssemblyDescriptionAttribute(p1);
	}

	public static SatelliteContractVersionAttribute createSatelliteContractVersionAttribute(String p1)
	{
		return new SatelliteContractVersionAttribute(p1);
	}

	/**
	 * Like the other factories, this is a thin wrapper with no checks, so a null argument goes
	 * straight to the attribute constructor.
	 */
	public static NeutralResourcesLanguageAttribute createNeutralResourcesLanguageAttribute(String p1)
	{
		return new NeutralResourcesLanguageAttribute(p1);
	}

}

/*
 * Supplies assembly-level metadata: two referenced assembly names, a version string, an empty
 * culture, a hash-algorithm code, an empty public key and nine attributes. ZenriVel_SharpZipLib
 * walks the attribute types in a fixed order, resolving and caching each Type in a static field on
 * first use. For each type the requested type accepts, it either builds the attribute through a
 * __CreateClass__ factory or flags the match. The flow mirrors DragnetLibAttrib, but slot order,
 * factory suffixes and the attribute set differ: here a COM visibility attribute takes the place
 * of the key-name one.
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
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;

/**
 * Assembly-level metadata for ZenriVel.SharpZipLib: the referenced assembly names, the version,
 * key data and nine assembly attributes that are built on request.
 */
public class ZenriVel_SharpZipLibAttrib extends system.Object implements Cloneable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public ZenriVel_SharpZipLibAttrib(){
	}

	/**
	 * Passes the typeable to the base constructor; the no-argument constructor above adds nothing.
	 */
	public ZenriVel_SharpZipLibAttrib(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * Returns a new two-element array on every call, so callers may change it freely.
	 */
	public static String[] getRefAssemblies() {
		String[] retval = null;
		retval = new String[2];
		retval[0] = "mscorlib";
		retval[1] = "System";
		return retval;
	}

	public static String getVersion() {
		return "0.84.0.0";
	}

	public static String getCulture() {
		return "";
	}

	/**
	 * Returns the same fixed hash-algorithm code as DragnetLibAttrib.
	 */
	public static int getHashAlgorithm() {
		return 0x8004;
	}

	/**
	 * Creates a new zero-length byte array each call, so no key bytes are reported.
	 */
	public static ClrUInt8Array getPublicKey() {
		ClrUInt8Array retval = null;
		retval = ArraysOps.CreateUInt8Array(0);
		return retval;
	}

	/**
	 * Each factory wraps one attribute constructor and passes its argument through unchanged.
	 * Suffix 0x00000005 builds a title attribute here but a product attribute in DragnetLibAttrib,
	 * so suffixes must not be matched across the two classes.
	 */
	public static AssemblyTrademarkAttribute __CreateClass__0x00000001(
		String trademark)
	{
		return new AssemblyTrademarkAttribute(
			trademark);
	}

	public static AssemblyCopyrightAttribute __CreateClass__0x00000003(
		String sgetCopyRight)
	{
		return new AssemblyCopyrightAttribute(
			sgetCopyRight);
	}

	public static AssemblyTitleAttribute __CreateClass__0x00000005(
		String sgetTitle)
	{
		return new AssemblyTitleAttribute(
			sgetTitle);
	}

	/**
	 * Builds the COM visibility attribute; the metadata method passes true.
	 */
	public static ComVisibleAttribute __CreateClass__0x00000007(
		boolean comVisible)
	{
		return new ComVisibleAttribute(
			comVisible);
	}

	public static AssemblyDelaySignAttribute __CreateClass__0x00000009(
		boolean bEnabled)
	{
		return new AssemblyDelaySignAttribute(
			bEnabled);
	}

	public static AssemblyProductAttribute __CreateClass__0x0000000b(
		String sgetProductName)
	{
		return new AssemblyProductAttribute(
			sgetProductName);
	}

	public static AssemblyCompanyAttribute __CreateClass__0x0000000d(
		String sgetCompanyName)
	{
		return new AssemblyCompanyAttribute(
			sgetCompanyName);
	}

	public static AssemblyConfigurationAttribute __CreateClass__0x0000000f(
		String sgetConfig)
	{
		return new AssemblyConfigurationAttribute(
			sgetConfig);
	}

	public static AssemblyDescriptionAttribute __CreateClass__0x00000011(
		String sgetAssemblyDescription)
	{
		return new AssemblyDescriptionAttribute(
			sgetAssemblyDescription);
	}

	/**
	 * Static caches filled on first use and numbered like the result slots of
	 * ZenriVel_SharpZipLib. This order is not the one DragnetLibAttrib uses.
	 */
	private static Type attribClass0 = null;
	private static Type attribClass1 = null;
	private static Type attribClass2 = null;
	private static Type attribClass3 = null;
	private static Type attribClass4 = null;
	private static Type attribClass5 = null;
	private static Type attribClass6 = null;
	private static Type attribClass7 = null;
	private static Type attribClass8 = null;

	public Object[] ZenriVel_SharpZipLib(
		Type internalClassType,
		boolean returnJCA) throws ClassNotFoundException
	{

		Object[] retval = null;
		int ind = 0;
		retval = new Object[9];
		// System.Reflection.AssemblyTrademarkAttribute
		if(attribClass0 == null)
		{
			attribClass0 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass0) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000001(
					"");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		// Incrementing ind after every block, matched or not, keeps each attribute at its fixed
		// slot.
		ind++;
		// System.Reflection.AssemblyCopyrightAttribute
		if(attribClass1 == null)
		{
			attribClass1 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass1) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000003(
					"Copyright 2001-2005 Jane Doe");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyTitleAttribute
		if(attribClass2 == null)
		{
			attribClass2 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass2) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000005(
					"ZenriVel.SharpZipLibrary");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Runtime.InteropServices.ComVisibleAttribute
		if(attribClass3 == null)
		{
			attribClass3 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass3) ) )
		{
			if(!returnJCA)
			{
				// COM visibility is reported as true, while delay signing, in the next block, is
				// reported as false.
				retval[ind] = __CreateClass__0x00000007(
					true);
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyDelaySignAttribute
		if(attribClass4 == null)
		{
			attribClass4 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass4) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000009(
					false);
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyProductAttribute
		if(attribClass5 == null)
		{
			attribClass5 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass5) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x0000000b(
					"#ZipLibrary");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyCompanyAttribute
		if(attribClass6 == null)
		{
			attribClass6 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass6) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x0000000d(
					"");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyConfigurationAttribute
		if(attribClass7 == null)
		{
			attribClass7 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass7) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x0000000f(
					"");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyDescriptionAttribute
		if(attribClass8 == null)
		{
			attribClass8 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass8) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000011(
					"A free C# compression library");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// Slots whose type did not match remain null; the array has nine entries on every
		// successful call.
		return retval;
	}

}

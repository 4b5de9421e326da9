/*
 * Supplies assembly-level metadata: five referenced assembly names, a version string, an empty
 * culture, a hash-algorithm code, an empty public key and nine assembly attributes built on
 * request. DragnetLib does the main work. It walks the attribute types in a fixed order and
 * resolves each one's Type, caching it in a static field. It then tests that Type against the
 * requested type and, on a match, either builds the attribute through a static __CreateClass__
 * factory or sets a boxed flag. The static caches are the only shared state; they are filled on
 * first use and reused afterwards.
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
import system.Reflection.AssemblyKeyNameAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Type;

public class DragnetLibAttrib extends system.Object implements Cloneable {

	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public DragnetLibAttrib(){
	}

	/**
	 * Builds a fresh five-element array on each call, so a caller may change its copy without
	 * affecting later results.
	 */
	public static String[] getRefAssemblies() {
		String[] retval = null;
		retval = new String[5];
		retval[0] = "mscorlib";
		retval[1] = "System";
		retval[2] = "System.Web";
		retval[3] = "System.Xml";
		retval[4] = "BrataZa";		
		return retval;
	}
		
	public Object[] DragnetLib(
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
		// ind advances after every block, filled or not, which keeps each attribute at its fixed
		// index.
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
					"Copyright \u00A9 2003-2010 Placeholder Corp. All Rights Reserved.");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyProductAttribute
		if(attribClass2 == null)
		{
			attribClass2 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass2) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000005(
					"");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyDelaySignAttribute
		if(attribClass3 == null)
		{
			attribClass3 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDelaySignAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass3) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000007(
					false);
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyDescriptionAttribute
		if(attribClass4 == null)
		{
			attribClass4 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass4) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000009(
					"Mantis Base Library");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyKeyNameAttribute
		if(attribClass5 == null)
		{
			attribClass5 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyKeyNameAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass5) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x0000000b(
					"");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyConfigurationAttribute
		if(attribClass6 == null)
		{
			attribClass6 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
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
		// System.Reflection.AssemblyCompanyAttribute
		if(attribClass7 == null)
		{
			attribClass7 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass7) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x0000000f(
					"Placeholder Corp");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// System.Reflection.AssemblyTitleAttribute
		if(attribClass8 == null)
		{
			attribClass8 = Type.GetTypeFromHandle(
				Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
		}

		if (internalClassType.IsAssignableFrom(Type.GetTypeFromHandle(
									attribClass8) ) )
		{
			if(!returnJCA)
			{
				retval[ind] = __CreateClass__0x00000011(
					"FenveVio");
			}
			else if (internalClassType != null)
			{
				retval[0] = Boxer.Box(true);
			}
		}
		ind++;
		// Slots whose type did not match remain null; the returned array has nine entries on every
		// successful call.
		return retval;
	}

	public static String getVersion() {
		return "5.1.1.19215";
	}

	public static String getCulture() {
		return "";
	}

	/**
	 * Returns a fixed hash-algorithm code, the same value ZenriVel_SharpZipLibAttrib reports.
	 */
	public static int getHashAlgorithm() {
		return 0x8004;
	}

	/**
	 * Creates a new zero-length byte array on each call, so no key bytes are reported.
	 */
	public static ClrUInt8Array getPublicKey() {
		ClrUInt8Array retval = null;
		retval = ArraysOps.CreateUInt8Array(0);
		return retval;
	}

	/**
	 * Passes the typeable to the base constructor; the no-argument constructor above adds nothing
	 * beyond the implicit super call.
	 */
	public DragnetLibAttrib(ITypeable typeable) {
		super(typeable);
	}

	/**
	 * Caches for the nine attribute Types, indexed like the result slots of DragnetLib. They are
	 * static, so every instance shares them once loaded.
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

	/**
	 * Each factory wraps exactly one attribute constructor and passes its argument through
	 * unchanged; DragnetLib calls each with a fixed value. The hexadecimal suffixes belong to this
	 * class: ZenriVel_SharpZipLibAttrib uses the same suffixes for different attribute types.
	 */
	public static AssemblyTrademarkAttribute __CreateClass__0x00000001(
		String sgetTrademark)
	{
		return new AssemblyTrademarkAttribute(
			sgetTrademark);
	}

		public static AssemblyCopyrightAttribute __CreateClass__0x00000003(
			String sgetAssemblyCopyright)
		{
			return new AssemblyCopyrightAttribute(
				sgetAssemblyCopyright);
		}

		public static AssemblyProductAttribute __CreateClass__0x00000005(
			String sgetProduct)
		{
			return new AssemblyProductAttribute(
				sgetProduct);
		}

		public static AssemblyDelaySignAttribute __CreateClass__0x00000007(
			boolean bDelaySign)
		{
			return new AssemblyDelaySignAttribute(
				bDelaySign);
		}

		public static AssemblyDescriptionAttribute __CreateClass__0x00000009(
			String sgetAssemblyDescription)
		{
			return new AssemblyDescriptionAttribute(
				sgetAssemblyDescription);
		}

		public static AssemblyKeyNameAttribute __CreateClass__0x0000000b(
			String sgetKeyName)
		{
			return new AssemblyKeyNameAttribute(
				sgetKeyName);
		}

		public static AssemblyConfigurationAttribute __CreateClass__0x0000000d(
			String sgetConfiguration)
		{
			return new AssemblyConfigurationAttribute(
				sgetConfiguration);
		}

		public static AssemblyCompanyAttribute __CreateClass__0x0000000f(
			String sgetCompany)
		{
			return new AssemblyCompanyAttribute(
				sgetCompany);
		}

		public static AssemblyTitleAttribute __CreateClass__0x00000011(
			String sgetAssemblyTitle)
		{
			return new AssemblyTitleAttribute(
				sgetAssemblyTitle);
		}

	}

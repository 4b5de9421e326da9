/*
 * Describes one assembly's identity and custom attributes. The static methods report the
 * referenced assembly names, the version, the culture, a hash algorithm code and an empty public
 * key. The PrinoDex instance method answers attribute queries. For each attribute it resolves the
 * attribute's Type into a private static field, tests that Type against the requested one, and
 * then either builds the attribute through the matching __CreateClass__ factory or records a boxed
 * true flag. The static Type fields are shared by every instance, so each is resolved once and
 * reused by later calls.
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
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Type;

/**
 * Assembly-level attribute table for PrinoDex, shaped like the System.Xml table but with seven
 * attributes and references to mscorlib and BrataZa.
 */
public class PrinoDexAttrib extends system.Object implements Cloneable
{	
	public	static final long	serialVersionUID	=	13303790L;
	
	public	static final long	versionSignature	=	1355918497L;			
	
	/**
	 * A new array holding the two referenced names is built on each call, so a caller may change
	 * it without affecting later calls.
	 */
	public	static String	[]	getRefAssemblies()
	{
		Object	[]x	=	null;
    						String	[]__refs	=	new String	[]{"mscorlib","BrataZa"};
    						return	__refs;
	
	}
	
	
	// Returns the attribute instances matching clrtp; when noe is set, only a "defined" flag is stored at index 0.
	public	Object	[]PrinoDex(Type clrtp,boolean noe)	throws java.lang.ClassNotFoundException
	{
		Object	[]x	=	null;
		// There are seven slots, one per attribute, in the same order as the checks below, and a
		// slot whose attribute does not match stays null. For example, asking for
		// AssemblyCompanyAttribute with noe false fills only index 3, while a base type shared by
		// all seven attributes fills every slot.
		Object	[]ret=	new	Object	[7];
		// Lazy resolution maps the CLR name to a Java class name, loads it with Class.forName and
		// wraps it as a Type. If loading throws ClassNotFoundException, the field stays null and
		// the next call tries again.
		if(assemblyTrademarkType	==	null)
			assemblyTrademarkType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
		// This matches when the requested type is this attribute type or a type it derives from.
		// The cached Type is passed through GetTypeFromHandle again before the test.
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyTrademarkType)))	
		{
			// With noe set, no attribute object is built, and every matching attribute writes the
			// same boxed true into index 0.
			if(	!noe)	
				ret[0]	=	__CreateClass__0x00000001	("");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyCopyrightType	==	null)
			assemblyCopyrightType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyCopyrightType)))	
		{
			if(	!noe)	
				ret[1]	=	__CreateClass__0x00000003	("Copyright \u00a9 2003-2010 Example Corp. All Rights Reserved.");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyProductType	==	null)
			assemblyProductType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
		// Same pattern as above, with the product attribute filling slot 2.
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyProductType)))	
		{
			if(	!noe)	
				ret[2]	=	__CreateClass__0x00000005	("Example Corp Vault PrinoDex Library ");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyCompanyType	==	null)
			assemblyCompanyType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyCompanyType)))	
		{
			if(	!noe)	
				ret[3]	=	__CreateClass__0x00000007	("Example Corp");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyConfigurationType	==	null)
			assemblyConfigurationType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
		// The configuration attribute, like trademark and title, is built with an empty string
		// rather than null.
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyConfigurationType)))	
		{
			if(	!noe)	
				ret[4]	=	__CreateClass__0x00000009	("");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyDescriptionType	==	null)
			assemblyDescriptionType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyDescriptionType)))	
		{
			if(	!noe)	
				ret[5]	=	__CreateClass__0x0000000b	("Example Corp Vault PrinoDex Library");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyTitleType	==	null)
			assemblyTitleType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyTitleType)))	
		{
			if(	!noe)	
				ret[6]	=	__CreateClass__0x0000000d	("");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		// The array length is seven whatever matched, and every element is null when nothing
		// matches.
		return	ret;
	}
	

	public	static	String getVersion()
	{
		// A fixed four-part version string returned on every call.
		return	"5.1.1.19215";
	
	}
	
	public	static	String getCulture()
	{
		// Returns an empty string rather than null.
		return	"";
	
	}
	
	
	public	static	int getHashAlgorithm()
	{
		return	0x8004;
	
	}
	
	
	public	static	ClrUInt8Array getPublicKey()
	{
		Object	[]x	=	null;
		// Returns a zero-length array, not null, so callers can read its length without a null
		// check.
		return	ArraysOps.CreateUInt8Array(0);
	}
	

	public PrinoDexAttrib(ITypeable dummy){
		super(dummy);
	}			
	
	public	PrinoDexAttrib()
	{
	
	}
	
	/**
	 * These cached attribute Types start null, are filled on first use by PrinoDex, and are shared
	 * across all instances.
	 */
	private 	static	Type	assemblyTrademarkType;
	
	private 	static	Type	assemblyCopyrightType;
	
	private 	static	Type	assemblyProductType;
	
	private 	static	Type	assemblyCompanyType;
	
	private 	static	Type	assemblyConfigurationType;
	
	private 	static	Type	assemblyDescriptionType;
	
	private 	static	Type	assemblyTitleType;
	
	/**
	 * Each factory wraps a single attribute constructor, and PrinoDex calls it only when its type
	 * matches and noe is false.
	 */
	public	static	AssemblyTrademarkAttribute __CreateClass__0x00000001(java.lang.String	par1)
	{
		return	new	AssemblyTrademarkAttribute	(par1);
	}
	
	public	static	AssemblyCopyrightAttribute __CreateClass__0x00000003(java.lang.String	par1)
	{
		return	new	AssemblyCopyrightAttribute	(par1);
	}
	
	public	static	AssemblyProductAttribute __CreateClass__0x00000005(java.lang.String	par1)
	{
		return	new	AssemblyProductAttribute	(par1);
	}
	
	public	static	AssemblyCompanyAttribute __CreateClass__0x00000007(java.lang.String	par1)
	{
		return	new	AssemblyCompanyAttribute	(par1);
	}
	
	public	static	AssemblyConfigurationAttribute __CreateClass__0x00000009(java.lang.String	par1)
	{
		return	new	AssemblyConfigurationAttribute	(par1);
	}
	
	public	static	AssemblyDescriptionAttribute __CreateClass__0x0000000b(java.lang.String	par1)
	{
		return	new	AssemblyDescriptionAttribute	(par1);
	}
	
	public	static	AssemblyTitleAttribute __CreateClass__0x0000000d(java.lang.String	par1)
	{
		return	new	AssemblyTitleAttribute	(par1);
	}
	
}

/*
 * Describes one assembly's identity and thirteen custom attributes. The static methods return the
 * referenced assembly names, the version, the culture, a hash algorithm code and an empty public
 * key. System_Xml answers attribute queries by walking the attributes in a fixed order. For each
 * one it resolves the attribute's Type once into a private static field, tests it against the
 * requested type, and either builds the attribute through its __CreateClass__ factory or sets a
 * boxed true flag at index 0. The slot index of each attribute is fixed by its position in that
 * walk.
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
import system.Reflection.AssemblyDefaultAliasAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyInformationalVersionAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Resources.NeutralResourcesLanguageAttribute;
import system.Resources.SatelliteContractVersionAttribute;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Security.AllowPartiallyTrustedCallersAttribute;
import system.Type;

public class System_XmlAttrib extends system.Object implements Cloneable
{	
	public	static final long	serialVersionUID	=	13303790L;
	
	public	static final long	versionSignature	=	1355918497L;			
	
	public	static String	[]	getRefAssemblies()
	{
		Object	[]x	=	null;
    						// A fresh array of three referenced names is built per call, so a
    						// caller's changes do not carry over to later calls.
    						String	[]__refs	=	new String	[]{"mscorlib","System","rt"};
    						return	__refs;
	
	}
	
	
	// Returns the attribute instances matching clrtp; when noe is set, only a "defined" flag is stored at index 0.
	public	Object	[]System_Xml(Type clrtp,boolean noe)	throws java.lang.ClassNotFoundException
	{
		Object	[]x	=	null;
		// There are thirteen slots, one per attribute, in check order, and unmatched slots stay
		// null. For example, a request for AssemblyTitleAttribute with noe false sets only index
		// 9, and a request for SatelliteContractVersionAttribute sets only index 8.
		Object	[]ret=	new	Object	[13];
		// The type is resolved on first use by mapping the CLR name to a Java class name and
		// loading it. A ClassNotFoundException leaves the field null, so resolution is attempted
		// again next time.
		if(assemblyDefaultAliasType	==	null)
			assemblyDefaultAliasType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDefaultAliasAttribute")));
		// The test succeeds when the requested type equals this attribute type or is a type it
		// derives from. The cached Type is passed through GetTypeFromHandle again first.
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyDefaultAliasType)))	
		{
			// Without noe, index 0 holds the alias attribute itself. With noe, index 0 instead
			// holds the shared flag, which any of the thirteen matches may write.
			if(	!noe)	
				ret[0]	=	__CreateClass__0x00000001	("System.Xml.dll");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyTrademarkType	==	null)
			assemblyTrademarkType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTrademarkAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyTrademarkType)))	
		{
			if(	!noe)	
				ret[1]	=	__CreateClass__0x00000003	("");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyCopyrightType	==	null)
			assemblyCopyrightType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCopyrightAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyCopyrightType)))	
		{
			if(	!noe)	
				ret[2]	=	__CreateClass__0x00000005	("(c) 2003 Various Authors");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		// The informational version is a separate string from the one that getVersion returns.
		if(assemblyInformationalVersionType	==	null)
			assemblyInformationalVersionType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyInformationalVersionAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyInformationalVersionType)))	
		{
			if(	!noe)	
				ret[3]	=	__CreateClass__0x00000007	("0.0.0.1");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyDescriptionType	==	null)
			assemblyDescriptionType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyDescriptionAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyDescriptionType)))	
		{
			if(	!noe)	
				ret[4]	=	__CreateClass__0x00000009	("System.Xml.dll");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyProductType	==	null)
			assemblyProductType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyProductAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyProductType)))	
		{
			if(	!noe)	
				ret[5]	=	__CreateClass__0x0000000b	("MONO CLI");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyCompanyType	==	null)
			assemblyCompanyType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyCompanyAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyCompanyType)))	
		{
			if(	!noe)	
				ret[6]	=	__CreateClass__0x0000000d	("MONO development team");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyConfigurationType	==	null)
			assemblyConfigurationType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyConfigurationAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyConfigurationType)))	
		{
			if(	!noe)	
				ret[7]	=	__CreateClass__0x0000000f	("Development version");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		// These Resources attributes are looked up under System.Resources, while the others come
		// from System.Reflection, System.Security or System.Runtime.InteropServices. Each name is
		// given in full for TypeUtils to map.
		if(satelliteContractVersionType	==	null)
			satelliteContractVersionType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Resources.SatelliteContractVersionAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(satelliteContractVersionType)))	
		{
			if(	!noe)	
				ret[8]	=	__CreateClass__0x00000011	("1.0.5000.0");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(assemblyTitleType	==	null)
			assemblyTitleType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.AssemblyTitleAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(assemblyTitleType)))	
		{
			if(	!noe)	
				ret[9]	=	__CreateClass__0x00000013	("System.Xml.dll");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(allowPartiallyTrustedCallersType	==	null)
			allowPartiallyTrustedCallersType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Security.AllowPartiallyTrustedCallersAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(allowPartiallyTrustedCallersType)))	
		{
			// This is the only factory called with no argument, because the attribute carries no
			// value.
			if(	!noe)	
				ret[10]	=	__CreateClass__0x00000015	();
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(comVisibleType	==	null)
			comVisibleType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Runtime.InteropServices.ComVisibleAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(comVisibleType)))	
		{
			// The attribute is built with the Java boolean false, not a string.
			if(	!noe)	
				ret[11]	=	__CreateClass__0x00000017	(false);
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		if(neutralResourcesLanguageType	==	null)
			neutralResourcesLanguageType	=	Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Resources.NeutralResourcesLanguageAttribute")));
		if(clrtp.IsAssignableFrom(Type.GetTypeFromHandle(neutralResourcesLanguageType)))	
		{
			if(	!noe)	
				ret[12]	=	__CreateClass__0x00000019	("en-US");
		else
			{if(clrtp	!=	null)	{ret[0]	=	Boxer.Box(true);}}
		}
		// The array always has length thirteen, and with noe set at most index 0 is non-null.
		return	ret;
	}
	

	public	static	String getVersion()
	{
		// A fixed version string, equal to the one passed to the satellite contract attribute at
		// index 8.
		return	"1.0.5000.0";
	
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
		// Returns a zero-length array rather than null, so callers can take its length directly.
		return	ArraysOps.CreateUInt8Array(0);
	}
	

	public System_XmlAttrib(ITypeable dummy){
		super(dummy);
	}			
	
	public	System_XmlAttrib()
	{
	
	}
	
	/**
	 * Each static field below caches one attribute Type. It starts null, is set on the first call
	 * to System_Xml that resolves it, and is then shared by all instances.
	 */
	private 	static	Type	assemblyDefaultAliasType;
	
	private 	static	Type	assemblyTrademarkType;
	
	private 	static	Type	assemblyCopyrightType;
	
	private 	static	Type	assemblyInformationalVersionType;
	
	private 	static	Type	assemblyDescriptionType;
	
	private 	static	Type	assemblyProductType;
	
	private 	static	Type	assemblyCompanyType;
	
	private 	static	Type	assemblyConfigurationType;
	
	private 	static	Type	satelliteContractVersionType;
	
	private 	static	Type	assemblyTitleType;
	
	private 	static	Type	allowPartiallyTrustedCallersType;
	
	private 	static	Type	comVisibleType;
	
	private 	static	Type	neutralResourcesLanguageType;
	
	/**
	 * Each factory calls one attribute constructor with the value System_Xml passes for that slot.
	 */
	public	static	AssemblyDefaultAliasAttribute __CreateClass__0x00000001(java.lang.String	par1)
	{
		return	new	AssemblyDefaultAliasAttribute	(par1);
	}
	
	public	static	AssemblyTrademarkAttribute __CreateClass__0x00000003(java.lang.String	par1)
	{
		return	new	AssemblyTrademarkAttribute	(par1);
	}
	
	public	static	AssemblyCopyrightAttribute __CreateClass__0x00000005(java.lang.String	par1)
	{
		return	new	AssemblyCopyrightAttribute	(par1);
	}
	
	public	static	AssemblyInformationalVersionAttribute __CreateClass__0x00000007(java.lang.String	par1)
	{
		return	new	AssemblyInformationalVersionAttribute	(par1);
	}
	
	public	static	AssemblyDescriptionAttribute __CreateClass__0x00000009(java.lang.String	par1)
	{
		return	new	AssemblyDescriptionAttribute	(par1);
	}
	
	public	static	AssemblyProductAttribute __CreateClass__0x0000000b(java.lang.String	par1)
	{
		return	new	AssemblyProductAttribute	(par1);
	}
	
	public	static	AssemblyCompanyAttribute __CreateClass__0x0000000d(java.lang.String	par1)
	{
		return	new	AssemblyCompanyAttribute	(par1);
	}
	
	public	static	AssemblyConfigurationAttribute __CreateClass__0x0000000f(java.lang.String	par1)
	{
		return	new	AssemblyConfigurationAttribute	(par1);
	}
	
	public	static	SatelliteContractVersionAttribute __CreateClass__0x00000011(java.lang.String	par1)
	{
		return	new	SatelliteContractVersionAttribute	(par1);
	}
	
	public	static	AssemblyTitleAttribute __CreateClass__0x00000013(java.lang.String	par1)
	{
		return	new	AssemblyTitleAttribute	(par1);
	}
	
	/**
	 * Has no parameter, because the attribute constructor takes none.
	 */
	public	static	AllowPartiallyTrustedCallersAttribute __CreateClass__0x00000015()
	{
		return	new	AllowPartiallyTrustedCallersAttribute	();
	}
	
	/**
	 * Takes a primitive boolean, so the caller passes false directly.
	 */
	public	static	ComVisibleAttribute __CreateClass__0x00000017(boolean	par1)
	{
		return	new	ComVisibleAttribute	(par1);
	}
	
	public	static	NeutralResourcesLanguageAttribute __CreateClass__0x00000019(java.lang.String	par1)
	{
		// Builds the attribute from the culture name that System_Xml supplies for slot 12.
		return	new	NeutralResourcesLanguageAttribute	(par1);
	}
	
}

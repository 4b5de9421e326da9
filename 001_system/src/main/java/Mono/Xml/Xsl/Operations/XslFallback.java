/*
 * Compiles an xsl:fallback element by compiling its child nodes as a template body, and on
 * evaluation runs that body against the transform processor. Compile leaves the body null when
 * there are no children, so Evaluate then does nothing. The nested TypeInfo subclass publishes the
 * class's methods, constructor and single field as type data.
 */
package Mono.Xml.Xsl.Operations;

import Mono.Xml.Xsl.XslTransformProcessor;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

	public class XslFallback extends XslCompiledElement implements Cloneable
		, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1355918497L;
	
	public XslFallback(Mono.Xml.Xsl.Compiler c)
	{
		super (c);
	}
	
	/**
	 * Compiled body of the fallback's children; null when the element had none.
	 */
	private XslOperation children;
	
	protected void Compile(Mono.Xml.Xsl.Compiler c)
	{
		// The input is moved onto the first child only for compiling and back to the parent
		// afterwards, so the caller finds the cursor on the fallback element again. With no
		// children the cursor never moved, so no restore is needed.
		if (!c.get_Input ().MoveToFirstChild ())
			return;
		children = c.CompileTemplateContent ();
		c.get_Input ().MoveToParent ();
	}
		
	public void Evaluate(XslTransformProcessor p) { if (children != null) children.Evaluate (p); }
	
	//////////////////////////////////
	// Automatically generated code //
	//////////////////////////////////
	
	public XslFallback(ITypeable _t)
	{
		super(_t);
	}
	
	/**
	 * Loads and caches this class on the first call. Returns the shared type data only for an
	 * exact XslFallback, and null for a subclass.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
			thisClass = Class.forName("Mono.Xml.Xsl.Operations.XslFallback");
		
		return (thisClass != this.getClass()) ? null :
			XslFallbackAttrib._INSTANCE;
	}
	
	private static Class thisClass;
	
	public static class XslFallbackAttrib extends TypeInfo
		 implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1355918497L;
		
		public static final XslFallbackAttrib _INSTANCE = new XslFallbackAttrib();
		
		public void createMethodData()
		{
			{
				ParameterInfo[] paramInfo = new ParameterInfo[2];
				
				ParameterInfo _param1 = createParameterInfo("c", "Mono.Xml.Xsl.Compiler", 1, 0);
				paramInfo[1] = _param1;
				addMethodData("Compile", null, 196, 0, null, null, paramInfo);
			}
			
			{
				ParameterInfo[] paramInfo = new ParameterInfo[2];
				
				ParameterInfo _param1 = createParameterInfo("p", "Mono.Xml.Xsl.XslTransformProcessor", 1, 0);
				paramInfo[1] = _param1;
				addMethodData("Evaluate", null, 198, 0, null, null, paramInfo);
			}
		}
		
		public void createConstructorData()
		{
			ParameterInfo[] paramInfo = new ParameterInfo[2];
			
			ParameterInfo _param1 = createParameterInfo("c", "Mono.Xml.Xsl.Compiler", 1, 0);
			paramInfo[1] = _param1;
			addConstructorData(".ctor", 6278, 0, null, null, paramInfo);
		}
		
		public void createPropertyData()
		{
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			addFieldData("children", "Mono.Xml.Xsl.Operations.XslOperation", 1, null);
		}
		
		public void createTypeData() { addTypeData("Mono.Xml.Xsl.Operations.XslFallback", "System.Xml", 1048576, null); }
		
		public XslFallbackAttrib()
		{
		}
		
		public XslFallbackAttrib(ITypeable _t)
		{
			super(_t);
		}
	}
}

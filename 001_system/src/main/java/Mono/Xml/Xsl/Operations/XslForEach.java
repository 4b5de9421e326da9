/*
 * Compiles an xsl:for-each instruction. The select attribute becomes an XPath expression, leading
 * xsl:sort children are registered with the compiler along with that expression, and the remaining
 * children become the loop body. Evaluate selects the node set, pushes it with a for-each context,
 * and runs the body once for each node NodesetMoveNext advances to. It then pops both in reverse
 * order.
 */
package Mono.Xml.Xsl.Operations;

import Mono.Xml.Xsl.Sort;
import Mono.Xml.Xsl.XslTransformProcessor;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.XPath.XPathExpression;

public class XslForEach extends XslCompiledElement implements Cloneable
		, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1355918497L;
	
	public XslForEach(Mono.Xml.Xsl.Compiler c)
	{
		super(c);
	}
	
	private XPathExpression select;
	/**
	 * Loop body; null when there were no children or when every element child was an xsl:sort.
	 */
	private XslOperation children;
	
	protected void Compile(Mono.Xml.Xsl.Compiler c)
	{
		// select is required, so AssertAttribute reports its absence before the expression is
		// compiled.
		c.AssertAttribute("select");
		select = c.CompileExpression(c.GetAttribute("select"));
		if (c.get_Input ().MoveToFirstChild ()) {
			// xsl:sort might exist, and in such case, we don't compile
			// its inner template.
			boolean alldone = true;
			// Scans the children in order, calling AddSort for each xsl:sort. The first text node
			// or non-sort element ends the scan with the cursor left on it, while other node kinds
			// are skipped.
			do {
				if (c.get_Input ().get_NodeType () == 4) {
					// text content then it is not a valid sort.
					alldone = false;
					break;
				}
				if (c.get_Input ().get_NodeType () != 1)
					continue; // ignore non-element
				if (StringStaticWrapper.op_Inequality(c.get_Input ().get_NamespaceURI (),"http://www.w3.org/1999/XSL/Transform")) {
					// non-xsl output element then it is not a valid sort.
					alldone = false;
					break;
				}
				if (StringStaticWrapper.op_Inequality(c.get_Input ().get_LocalName (),"sort")) {
					// non-xsl:sort element, then it is not a valid sort.
					alldone = false;
					break;
				}
				// Built while the compiler's input sits on this xsl:sort node.
				c.AddSort (select, new Sort (c));
			} while (c.get_Input ().MoveToNext ());
			// Called with the cursor on the child where the scan stopped, after any leading sorts.
			if (!alldone) // it is not xsl:sort element children.
				children = c.CompileTemplateContent ();
			// Returns the cursor to the for-each element, so the caller continues from there.
			c.get_Input ().MoveToParent ();
		}
	}
		
	public void Evaluate(XslTransformProcessor p)
	{
		// Without a body nothing is written for any node, so the select expression is not
		// evaluated at all.
		if (children == null)
			return;
		// The node set and for-each context are pushed before the loop and popped in reverse
		// order, so the processor's stacks end as they began.
		p.PushNodeset (p.Select(select));
		p.PushForEachContext ();
		while (p.NodesetMoveNext ())
			children.Evaluate (p);
		p.PopForEachContext ();
		p.PopNodeset ();
	}
	
	//////////////////////////////////
	// Automatically generated code //
	//////////////////////////////////
	
	public XslForEach(ITypeable _t)
	{
		super(_t);
	}
	
	/**
	 * Loads and caches this class on the first call. Returns the shared type data only for an
	 * exact XslForEach, and null for a subclass.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
			thisClass = Class.forName("Mono.Xml.Xsl.Operations.XslForEach");
		
		return (thisClass != this.getClass()) ? null :
			XslForEachAttrib._INSTANCE;
	}
	
	private static Class thisClass;
	
	public static class XslForEachAttrib extends TypeInfo
		 implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1355918497L;
		
		public static final XslForEachAttrib _INSTANCE = new XslForEachAttrib();
		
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
			addFieldData("select", "System.Xml.XPath.XPathExpression", 1, null);
			addFieldData("children", "Mono.Xml.Xsl.Operations.XslOperation", 1, null);
		}
		
		public void createTypeData() { addTypeData("Mono.Xml.Xsl.Operations.XslForEach", "System.Xml", 1048576, null); }
		
		public XslForEachAttrib()
		{
		}
		
		public XslForEachAttrib(ITypeable _t)
		{
			super(_t);
		}
	}
}

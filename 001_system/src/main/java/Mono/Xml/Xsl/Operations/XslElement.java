/*
 * Compiles an xsl:element instruction into an operation that writes an output element at transform
 * time, with its name and namespace taken from attribute value templates. Compile parses both
 * templates and tries to fold the name, or failing that the namespace, into constant strings; it
 * also compiles the use-attribute-sets list and the element's content. Evaluate uses those
 * precalculated strings where they exist and evaluates the templates otherwise. It then opens the
 * element, fills it with attribute sets and then content, and closes it, pushing the processor's
 * element state before and popping the CDATA state after. NameRef and NsRef let the precalculation
 * reach the name and ns fields through reference objects.
 */
package Mono.Xml.Xsl.Operations;

import Mono.Xml.Xsl.XslNameUtil;
import Mono.Xml.Xsl.XslTransformProcessor;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.XmlConvert;
import system.Xml.XmlException;
import system.Xml.XmlQualifiedName;
import system.Xml.Xsl.XsltCompileException;

public class XslElement extends XslCompiledElement implements Cloneable
	, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1355918497L;
	
	public XslElement(Mono.Xml.Xsl.Compiler c)
	{
		super(c);
	}
	
	/**
	 * Template for the name attribute; when its value is constant, the result lives in calcName
	 * and calcPrefix instead.
	 */
	private XslAvt name;
	
	private XslAvt ns;
	
	/**
	 * Set in Compile only for a constant name, and then it holds only the local part: "x:foo"
	 * leaves calcName "foo" and calcPrefix "x".
	 */
	private String calcName;
	private String calcNs;
	private String calcPrefix;
	
	/**
	 * Namespace declarations copied from the stylesheet at compile time; Evaluate uses them to
	 * resolve a prefix in the element name.
	 */
	private Hashtable nsDecls;
	
	private boolean isEmptyElement;
	
	private XslOperation value;
	
	private XmlQualifiedName [] useAttributeSets;

	protected void Compile(Mono.Xml.Xsl.Compiler c)
	{
		name = c.ParseAvtAttribute("name");
		ns = c.ParseAvtAttribute("namespace");
		nsDecls = c.GetNamespacesToCopy();

		// AttemptPreCalc yields a string only for a name that needs no run-time evaluation. A null
		// result leaves Evaluate to evaluate the name template.
		calcName = XslAvt.AttemptPreCalc(new XslElement.NameRef(this));
		if(calcName != null) {
			// Non AVT name.
			int colon = StringStaticWrapper.IndexOf(calcName, ':');
			// A leading colon, as in ":foo", would give an empty prefix, so it is rejected here
			// instead of being treated as unprefixed.
			if(colon == 0) {
				throw new XsltCompileException("Invalid name attribute.", (Throwable)null, c.get_Input ());
			}
			// With no colon IndexOf returns -1, so "foo" gets the empty prefix and keeps its whole
			// text as the local name.
			calcPrefix = (colon >= 0) ? StringStaticWrapper.Substring(calcName,0,colon) : StringStaticWrapper.Empty;
			if(colon > 0) {
				calcName = StringStaticWrapper.Substring(calcName,colon+1);
			}
			try {
				XmlConvert.VerifyNCName(calcName);
				if(StringStaticWrapper.op_Inequality(calcPrefix,StringStaticWrapper.Empty)) XmlConvert.VerifyNCName(calcPrefix);
			} catch(XmlException exc) {
				throw new XsltCompileException("Invalid name attribute.", exc, c.get_Input ());
			}
			// Without a namespace attribute, the namespace comes from the prefix's binding on the
			// stylesheet node. A non-empty prefix that resolves to the empty namespace is a
			// compile error.
			if(ns == null) {
				calcNs = c.get_Input ().GetNamespace(calcPrefix);
				if(StringStaticWrapper.op_Inequality(calcPrefix,StringStaticWrapper.Empty) && StringStaticWrapper.op_Equality(calcNs,StringStaticWrapper.Empty)) {
					throw new XsltCompileException("Invalid name attribute.", (Throwable)null, c.get_Input ());
				}
			}
		}
		else if(ns != null) {
			calcNs = XslAvt.AttemptPreCalc(new XslElement.NsRef(this));
		}

		useAttributeSets = c.ParseQNameListAttribute("use-attribute-sets");

		isEmptyElement = c.get_Input ().get_IsEmptyElement();
		// Content is compiled only when there are children, so value stays null for an empty
		// xsl:element. The cursor is moved back to the element afterwards.
		if (c.get_Input ().MoveToFirstChild ()) {
			value = c.CompileTemplateContent (1);
			c.get_Input ().MoveToParent ();
		}
	}

	public void Evaluate(XslTransformProcessor p)
	{
		String nm = null;
		String nmsp = null;
		String localName = null, prefix = null;
		XmlQualifiedName q = null;
		int colonIndex = 0;
		boolean isCData = false;

		XmlQualifiedName [] attrSets = null;
		int idx = 0;

		// For a precalculated name, nm is only the local part, so the prefix is taken from
		// calcPrefix further down.
		localName = nm = (calcName != null) ? calcName : name.Evaluate(p);

		// An explicit namespace, constant or evaluated, takes precedence; the namespace from
		// resolving the name's prefix applies only when none was given.
		nmsp = (calcNs != null) ? calcNs
			: ((ns != null) ? ns.Evaluate(p) : null);

		q = XslNameUtil.FromString (nm, nsDecls);
		localName = q.get_Name ();

		if (nmsp == null)
			nmsp = q.get_Namespace ();

		// A run-time name such as "x:foo" yields prefix "x". A name with no colon, which includes
		// every precalculated one, falls back to calcPrefix or to the empty prefix.
		colonIndex = StringStaticWrapper.IndexOf(nm,':');
		if(colonIndex > 0)
			prefix = StringStaticWrapper.Substring(nm,0,colonIndex);
		else {
			// The empty string is not a valid NCName, so verifying it makes a name with a leading
			// colon fail.
			if(colonIndex == 0)
				XmlConvert.VerifyNCName(StringStaticWrapper.Empty);
			prefix = (calcPrefix != null) ? calcPrefix : StringStaticWrapper.Empty;
		}

		if(StringStaticWrapper.op_Inequality(prefix,StringStaticWrapper.Empty))
			XmlConvert.VerifyNCName(prefix);
		XmlConvert.VerifyNCName(localName);

		// Read before the element state is pushed, so the PopCDataState at the end restores the
		// state from before this element.
		isCData = p.get_InsideCDataElement ();
		
		p.PushElementState (prefix, localName, nmsp, false);
		p.get_Out ().WriteStartElement (prefix, localName, nmsp);
		
		// Attribute sets run right after the start tag and before the content, so their attributes
		// land on this element before any child node is written.
		if(useAttributeSets != null) {
			attrSets = useAttributeSets;
			for(idx=0;idx<attrSets.length;idx++) {
				XmlQualifiedName s1 = attrSets[idx];
				p.ResolveAttributeSet(s1).Evaluate(p);
			}
		}
		if(value != null) value.Evaluate(p);
		
		// an empty xsl:element without attribute sets may be closed as an empty tag
		if (isEmptyElement && useAttributeSets == null)
			p.get_Out ().WriteEndElement ();
		else
			p.get_Out ().WriteFullEndElement ();
		p.PopCDataState (isCData);
	}
	
	/**
	 * Reference object over the name field, handed to XslAvt.AttemptPreCalc so it can read or
	 * assign that field.
	 */
	public static class NameRef extends ObjectRefWrapper
		 implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1355918497L;
		
		public NameRef(XslElement _x)
		{
			objref = _x;
		}
		
		public Object getValue()
		{
			return objref.name;
		}
		
		public void setValue(Object value)
		{
			objref.name = (XslAvt )value;
		}
		
		private XslElement objref;
		
		public NameRef(ITypeable _t)
		{
			super(_t);
		}
	}
	
	public static class NsRef extends ObjectRefWrapper
		 implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1355918497L;
		
		public NsRef(XslElement _x)
		{
			objref = _x;
		}
		
		public Object getValue()
		{
			return objref.ns;
		}
		
		public void setValue(Object value)
		{
			objref.ns = (XslAvt )value;
		}
		
		private XslElement objref;
		
		public NsRef(ITypeable _t)
		{
			super(_t);
		}
	}
	
	//////////////////////////////////
	// Automatically generated code //
	//////////////////////////////////
	
	public XslElement(ITypeable _t)
	{
		super(_t);
	}
	
	/**
	 * Loads and caches this class on the first call. Returns the shared type data only when the
	 * runtime class is exactly XslElement, and null for a subclass.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		if(thisClass == null)
			thisClass = Class.forName("Mono.Xml.Xsl.Operations.XslElement");
		
		return (thisClass != this.getClass()) ? null :
			XslElementAttrib._INSTANCE;
	}
	
	private static Class thisClass;
	
	/**
	 * Single shared instance describing Compile, Evaluate, the compiler-taking constructor and all
	 * nine instance fields by their type names.
	 */
	public static class XslElementAttrib extends TypeInfo
		 implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1355918497L;
		
		public static final XslElementAttrib _INSTANCE = new XslElementAttrib();
		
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
			addFieldData("name", "Mono.Xml.Xsl.Operations.XslAvt", 1, null);
			addFieldData("ns", "Mono.Xml.Xsl.Operations.XslAvt", 1, null);
			addFieldData("calcName", "System.String", 1, null);
			addFieldData("calcNs", "System.String", 1, null);
			addFieldData("calcPrefix", "System.String", 1, null);
			addFieldData("nsDecls", "System.Collections.Hashtable", 1, null);
			addFieldData("isEmptyElement", "System.Boolean", 1, null);
			addFieldData("value", "Mono.Xml.Xsl.Operations.XslOperation", 1, null);
			addFieldData("useAttributeSets", "System.Xml.XmlQualifiedName[]", 1, null);
		}
		
		public void createTypeData() { addTypeData("Mono.Xml.Xsl.Operations.XslElement", "System.Xml", 1048576, null); }
		
		public XslElementAttrib()
		{
		}
		
		public XslElementAttrib(ITypeable _t)
		{
			super(_t);
		}
	}
}

/*
 * Gives the SOAP header fault exception, which adds nothing to SoapException, a reflection model.
 * Its four constructors each forward message, code and optionally actor and inner exception
 * straight to the base. _GetType hands out the nested TypeInfo singleton only for an instance of
 * exactly this class. That singleton describes just the four constructors and the type itself.
 */
package system.Web.Services.Protocols;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.XmlQualifiedName;

public class SoapHeaderException extends SoapException implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * None of the four overloads keeps state of its own; each only picks the matching
	 * SoapException constructor.
	 */
	public SoapHeaderException(String message, XmlQualifiedName code) {
		super(message, code);
	}

	public SoapHeaderException(String message, XmlQualifiedName code, Throwable innerException) {
		super(message, code, innerException);
	}

	public SoapHeaderException(String message, XmlQualifiedName code, String actor) {
		super(message, code, actor);
	}

	public SoapHeaderException(String message, XmlQualifiedName code, String actor, Throwable innerException) {
		super(message, code, actor, innerException);
	}

	/** 
	 * Returns the type info only for this exact class, not for subclasses.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// After the first lookup the static holds the Class. Any subclass of this exception gets
		// null.
		if (thisClass == null) thisClass = Class.forName("system.Web.Services.Protocols.SoapHeaderException");
		boolean instanceOfClass = thisClass == getClass();
		if (instanceOfClass)
			return SoapHeaderExceptionAttrib._INSTANCE;
		else
			return null;
	}
	
	/**
	 * Passes the typeable to SoapException and nothing more.
	 */
	public SoapHeaderException(ITypeable typeable) { super(typeable); }
	public static class SoapHeaderExceptionAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built eagerly when the nested class loads.
		 */
		public static final SoapHeaderExceptionAttrib _INSTANCE = createClassInstance();
		public SoapHeaderExceptionAttrib()
		{
		}
		
		public SoapHeaderExceptionAttrib(ITypeable typeable) { super(typeable); }
		
		public static SoapHeaderExceptionAttrib createClassInstance() 
		{
			return new SoapHeaderExceptionAttrib();
		}
		
		/**
		 * Lists no methods, and properties, events and fields stay empty too. Inherited members
		 * are not repeated here.
		 */
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			// Slot 0 is null, then message and code sit at positions 1 and 2. Each later overload
			// extends this list by one or two entries.
			ParameterInfo[] parameters = new ParameterInfo[] {
				null,
				createParameterInfo("message", "System.String", 1, 0),
				createParameterInfo("code", "System.Xml.XmlQualifiedName", 2, 0)};
			// All four overloads register under .ctor with the same flag value, so only their
			// parameter lists tell them apart.
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				null,
				createParameterInfo("message", "System.String", 1, 0),
				createParameterInfo("code", "System.Xml.XmlQualifiedName", 2, 0),
				createParameterInfo("innerException", "System.Exception", 3, 0)};
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				null,
				createParameterInfo("message", "System.String", 1, 0),
				createParameterInfo("code", "System.Xml.XmlQualifiedName", 2, 0),
				createParameterInfo("actor", "System.String", 3, 0)};
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
			parameters = new ParameterInfo[] {
				null,
				createParameterInfo("message", "System.String", 1, 0),
				createParameterInfo("code", "System.Xml.XmlQualifiedName", 2, 0),
				createParameterInfo("actor", "System.String", 3, 0),
				createParameterInfo("innerException", "System.Exception", 4, 0)};
			addConstructorData(".ctor", 6278, 0, null, null, parameters);
		}
		
		public void createPropertyData()
		{
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
		}
		
		public void createTypeData()
		{
			// Unlike the attribute's type data, the last argument is null here.
			addTypeData("System.Web.Services.Protocols.SoapHeaderException",
				"System.Web.Services",
				1056769,
				null);
		}
		
	}
}

/*
 * Describes the abstract HTTP server protocol type to a reflection layer, alongside its public
 * protocol members. The nested HttpServerProtocolAttrib, a TypeInfo, records method, constructor,
 * property and type metadata through the inherited add* calls. Each entry can name a callback,
 * such as "methodAttr_4", that builds that member's attribute on request. Each callback caches the
 * attribute Type it resolves in its own static field, so only its first call does a class lookup
 * by name. _GetType hands out one shared metadata instance, and only for an object of exactly this
 * class.
 */
package system.Web.Services.Protocols;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.IO.Stream;
import system.NotImplementedException;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.Services.MonoTODOAttribute;

public abstract class HttpServerProtocol extends ServerProtocol implements Cloneable, ITypeableImplementable
{
	protected HttpServerProtocol(boolean isOneWay) {
		throw newNotImplemented();
	}
	
	public boolean get_IsOneWay() {
		throw newNotImplemented();
	}
	
	public LogicalMethodInfo get_MethodInfo() {
		throw newNotImplemented();
	}
	
	public static boolean AreUrlParametersSupported(LogicalMethodInfo methodInfo) {
		throw newNotImplemented();
	}
	
	public boolean Initialize() {
		throw newNotImplemented();
	}
	
	public Object[] ReadParameters() {
		throw newNotImplemented();
	}
	
	public boolean WriteException(Throwable e, Stream outputStream) {
		throw newNotImplemented();
	}
	
	public void WriteReturns(Object[] returnValues, Stream outputStream) {
		throw newNotImplemented();
	}
	
	/******************************************
	 * TypeInfo stuff
	 ******************************************/
	
	private static Class thisClass;
	
	/**
	 * Metadata holder for the outer class; a single shared instance is created when this class
	 * initialises and is returned from the outer _GetType.
	 */
	public static class HttpServerProtocolAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		/**
		 * Built once by newAttrib in the static block below, so every _GetType call on a matching
		 * object gets this same object.
		 */
		public static final HttpServerProtocolAttrib _INSTANCE;
		static {
			_INSTANCE = newAttrib();
		}
		
		/**
		 * One cached Type per attribute callback, all resolved from the same attribute class name;
		 * each stays null until its own callback first runs.
		 */
		private static Type classTodoType;
		private static Type constructorTodoType;
		private static Type areUrlTodoType;
		private static Type initializeTodoType;
		private static Type readParametersTodoType;
		private static Type writeExceptionTodoType;
		private static Type writeReturnsTodoType;
		private static Type isOneWayTodoType;
		private static Type methodInfoTodoType;
		
		public HttpServerProtocolAttrib() {}
		
		
		/**
		 * Each array holds the return value at index 0 and the parameters after it, and the
		 * position argument of createParameterInfo equals that index. The fifth argument of
		 * addMethodData names the callback below that supplies the method's attributes.
		 */
		public void createMethodData()
		{
			
			// Index 0 of each parameter array describes the return value
			ParameterInfo[] isOneWayParams = new ParameterInfo[1];
			isOneWayParams[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0 );
			// The getters pass null as their callback; their attributes are reached through
			// propAttr_1 and propAttr_2, which createPropertyData links to the IsOneWay and
			// MethodInfo properties instead.
			addMethodData( "get_IsOneWay", null, 2246, 0, null, null, isOneWayParams );
			
			ParameterInfo[] methodInfoParams = new ParameterInfo[1];
			methodInfoParams[0] = TypeInfo.createParameterInfo( null, "System.Web.Services.Protocols.LogicalMethodInfo", 0, 0 );
			addMethodData( "get_MethodInfo", null, 2246, 0, null, null, methodInfoParams );
			
			// One argument, so the length is 2: slot 0 is the Boolean result and slot 1 is
			// methodInfo at position 1.
			ParameterInfo[] areUrlParams = new ParameterInfo[2];
			areUrlParams[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0 );
			areUrlParams[1] = TypeInfo.createParameterInfo( "methodInfo", "System.Web.Services.Protocols.LogicalMethodInfo", 1, 0 );
			addMethodData( "AreUrlParametersSupported", null, 150, 0, "methodAttr_3", null, areUrlParams );
			
			ParameterInfo[] initializeParams = new ParameterInfo[1];
			initializeParams[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0 );
			addMethodData( "Initialize", null, 198, 0, "methodAttr_4", null, initializeParams );
			
			ParameterInfo[] readParametersParams = new ParameterInfo[1];
			readParametersParams[0] = TypeInfo.createParameterInfo( null, "System.Object[]", 0, 0 );
			addMethodData( "ReadParameters", null, 198, 0, "methodAttr_5", null, readParametersParams );
			
			ParameterInfo[] writeExceptionParams = new ParameterInfo[3];
			writeExceptionParams[0] = TypeInfo.createParameterInfo( null, "System.Boolean", 0, 0 );
			// Recorded as System.Exception, although the Java method takes a Throwable, because
			// the metadata keeps the .NET type names.
			writeExceptionParams[1] = TypeInfo.createParameterInfo( "e", "System.Exception", 1, 0 );
			writeExceptionParams[2] = TypeInfo.createParameterInfo( "outputStream", "System.IO.Stream", 2, 0 );
			addMethodData( "WriteException", null, 198, 0, "methodAttr_6", null, writeExceptionParams );
			
			// Void return: slot 0 stays empty
			ParameterInfo[] writeReturnsParams = new ParameterInfo[3];
			// The array keeps length 3 so returnValues and outputStream stay at the indexes that
			// match their positions 1 and 2.
			writeReturnsParams[1] = TypeInfo.createParameterInfo( "returnValues", "System.Object[]", 1, 0 );
			writeReturnsParams[2] = TypeInfo.createParameterInfo( "outputStream", "System.IO.Stream", 2, 0 );
			addMethodData( "WriteReturns", null, 198, 0, "methodAttr_7", null, writeReturnsParams );
		}
		
		
		public void createConstructorData()
		{
			// Uses the same layout as the methods; slot 0 stays null because a constructor has no
			// return value. Only the boolean constructor is described here.
			ParameterInfo[] constructorParams = new ParameterInfo[2];
			constructorParams[1] = TypeInfo.createParameterInfo( "isOneWay", "System.Boolean", 1, 0 );
			addConstructorData( ".ctor", 6276, 0, "constrAttr_1", null, constructorParams );
		}
		
		
		public void createPropertyData()
		{
			// Each property names its getter, which must match a name registered in
			// createMethodData; the null setter entry describes the property as having no setter.
			addPropertyData( "IsOneWay", "System.Boolean", 0, "get_IsOneWay", null, null, "propAttr_1" );
			addPropertyData( "MethodInfo", "System.Web.Services.Protocols.LogicalMethodInfo", 0, "get_MethodInfo", null, null, "propAttr_2" );
		}
		
		
		public void createEventData()
		{
		}
		
		
		public void createFieldData()
		{
		}
		
		
		public void createTypeData()
		{
			// Records the full type name, the assembly name, a numeric flag value and the short
			// name.
			addTypeData( "System.Web.Services.Protocols.HttpServerProtocol", "System.Web.Services", 1048704, "HttpServerProtocol" );
		}
		
		// Attributes of the type itself
		public Object[] HttpServerProtocol(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			// Returns a one-element array for the type's own attributes. The slot stays null
			// unless objClass is assignable from the cached attribute type. When it is,
			// checkAttribs false stores a new attribute instance and checkAttribs true stores
			// boxed true, which serves only as a presence flag. For example, a query for Object
			// matches and yields an instance.
			Object[] results = new Object[1];
			
			// TypeUtils maps the .NET name to a Java class name, and Class.forName loads it. A
			// ClassNotFoundException goes out to the caller, and the field stays null so the next
			// call tries again.
			if( classTodoType == null ) classTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(classTodoType)) )
			{
				if( !checkAttribs ) results[0] = newClassTodo("Figure out what this class does.");
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Named by createConstructorData; same pattern as above, but the attribute carries a
		 * message string.
		 */
		public Object[] constrAttr_1(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( constructorTodoType == null ) constructorTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(constructorTodoType)) )
			{
				if( !checkAttribs ) results[0] = newConstructorTodo("Is the bool parameter the one way?");
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Callback named by the AreUrlParametersSupported entry; its attribute is built without a
		 * message.
		 */
		public Object[] methodAttr_3(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( areUrlTodoType == null ) areUrlTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(areUrlTodoType)) )
			{
				if( !checkAttribs ) results[0] = newAreUrlTodo();
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Callback named by the Initialize entry.
		 */
		public Object[] methodAttr_4(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( initializeTodoType == null ) initializeTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(initializeTodoType)) )
			{
				if( !checkAttribs ) results[0] = newInitializeTodo();
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Callback named by the ReadParameters entry.
		 */
		public Object[] methodAttr_5(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( readParametersTodoType == null ) readParametersTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(readParametersTodoType)) )
			{
				if( !checkAttribs ) results[0] = newReadParametersTodo();
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Callback named by the WriteException entry.
		 */
		public Object[] methodAttr_6(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( writeExceptionTodoType == null ) writeExceptionTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(writeExceptionTodoType)) )
			{
				if( !checkAttribs ) results[0] = newWriteExceptionTodo();
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Callback named by the WriteReturns entry.
		 */
		public Object[] methodAttr_7(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( writeReturnsTodoType == null ) writeReturnsTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(writeReturnsTodoType)) )
			{
				if( !checkAttribs ) results[0] = newWriteReturnsTodo();
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Callback named by the IsOneWay property in createPropertyData, not by the get_IsOneWay
		 * method entry.
		 */
		public Object[] propAttr_1(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( isOneWayTodoType == null ) isOneWayTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(isOneWayTodoType)) )
			{
				if( !checkAttribs ) results[0] = newIsOneWayTodo();
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Callback named by the MethodInfo property.
		 */
		public Object[] propAttr_2(Type objClass, boolean checkAttribs) throws ClassNotFoundException
		{
			Object[] results = new Object[1];
			
			if( methodInfoTodoType == null ) methodInfoTodoType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.Services.MonoTODOAttribute")));
			if( objClass.IsAssignableFrom(Type.GetTypeFromHandle(methodInfoTodoType)) )
			{
				if( !checkAttribs ) results[0] = newMethodInfoTodo();
				else if( objClass != null ) results[0] = Boxer.Box(true);
			}
			
			return results;
		}
		
		/**
		 * Passes the ITypeable straight to TypeInfo; this constructor is not used for _INSTANCE.
		 */
		public HttpServerProtocolAttrib(ITypeable a) {super(a);}
		
		
	/**
	 * Used only by the static initializer that sets _INSTANCE.
	 */
	public static HttpServerProtocolAttrib newAttrib() {
		return new HttpServerProtocolAttrib();
	}
		/**
		 * The factories return a new attribute object on every call, so callers never share one.
		 * Only the class and constructor variants pass a message string.
		 */
		public static MonoTODOAttribute newClassTodo(String str) {
		return new MonoTODOAttribute(str);}
	public static MonoTODOAttribute newConstructorTodo(String str) {
		return new MonoTODOAttribute(str);}
	public static MonoTODOAttribute newAreUrlTodo() {
		return new MonoTODOAttribute();}
	public static MonoTODOAttribute newInitializeTodo() {
		return new MonoTODOAttribute();}
	public static MonoTODOAttribute newReadParametersTodo() {
		return new MonoTODOAttribute();}
	public static MonoTODOAttribute newWriteExceptionTodo() {
		return new MonoTODOAttribute();}
	public static MonoTODOAttribute newWriteReturnsTodo() {
		return new MonoTODOAttribute();}
	public static MonoTODOAttribute newIsOneWayTodo() {
		return new MonoTODOAttribute();}
	public static MonoTODOAttribute newMethodInfoTodo() {
		return new MonoTODOAttribute();}

	}

	public Type _GetType() throws ClassNotFoundException
	{
		// The class is resolved by name once and kept in thisClass for later calls.
		if( thisClass == null ) thisClass = Class.forName("system.Web.Services.Protocols.HttpServerProtocol");
		// Type information only exists for this exact class, not for subclasses
		return this.getClass() != thisClass ?
			null :
			HttpServerProtocolAttrib._INSTANCE;
	}
	
	/**
	 * Passes the ITypeable on to ServerProtocol.
	 */
	public HttpServerProtocol(ITypeable a) {super(a);}
	
	/**
	 * Same values as the nested class's constants of the same names.
	 */
	public static final long versionSignature = 1355918497L;
	public static final long serialVersionUID = 13303790L;
	
	/**
	 * Every protocol member above throws the exception built here.
	 */
	public static NotImplementedException newNotImplemented() {
		return new NotImplementedException();
	}
}

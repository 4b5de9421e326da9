/*
 * Event arguments carrying a single Throwable, plus a nested TypeInfo subclass describing the
 * class to a reflection layer. Its create*Data overrides register one getter, one constructor, the
 * Exception property, the backing field and the type name through TypeInfo's add calls, and
 * _GetType hands out the shared metadata instance.
 */
package system.Threading;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.EventArgs;
import system.Reflection.ParameterInfo;
import system.Type;

public class ThreadExceptionEventArgs extends EventArgs 
										implements Cloneable, ITypeableImplementable{

	public static final long serialVersionUID = 13303790l;
	public static final long versionSignature = 1355918497L;

	private static Class __ThisClass__0x00000000 = null; 
	
	private Throwable exception;

	public ThreadExceptionEventArgs(Throwable t){
		this.exception = t;
	}
	
	/**
	 * @return the exception
	 */
	public Throwable get_Exception() {
		return exception;
	}
	
	public Type _GetType() throws ClassNotFoundException {
		// The Class object is looked up once and cached; only an instance whose runtime class is
		// exactly this one gets the shared metadata, and a subclass gets null.
		if ( __ThisClass__0x00000000 == null )
			__ThisClass__0x00000000 = Class.forName("system.Threading.ThreadExceptionEventArgs");
		
		return ( __ThisClass__0x00000000 == this.getClass() ) ? ThreadExceptionEventArgsAttrib._INSTANCE :
		null;
	}

	public ThreadExceptionEventArgs(ITypeable iTypeable){
		super(iTypeable);
	}

	/**
	 * ThreadExceptionEventArgs Class attribute
	 *
	 */
	public static class ThreadExceptionEventArgsAttrib extends TypeInfo implements Cloneable{

		public static final long serialVersionUID = 13303790l;
		public static final long versionSignature = 1355918497L;

		/**
		 * Single instance created at class initialization through the factory method; _GetType
		 * returns this same object every time.
		 */
		public static final ThreadExceptionEventArgsAttrib _INSTANCE = __CreateClass__0x00000000();
		public static ThreadExceptionEventArgsAttrib __CreateClass__0x00000000(){
			return new ThreadExceptionEventArgsAttrib();
		} 
		
		public ThreadExceptionEventArgsAttrib(){
			
		}
		
		public void createMethodData() {

			addMethodData("get_Exception",null,0x00000886,0,null,null, new ParameterInfo[]{TypeInfo.createParameterInfo(null,"System.Exception",0,0)});
		}
		
		public void createConstructorData() {
	         addConstructorData(".ctor",0x00001886,0,null,null,new ParameterInfo[]{null, TypeInfo.createParameterInfo("t","System.Exception",1,0)}); 
		  }

		public void createPropertyData() {
		 	// Links the Exception property to the get_Exception accessor registered in
		 	// createMethodData.
		 	addPropertyData("Exception","System.Exception",0,"get_Exception",null,null,null);
		}
		
		public void createEventData() {
		}
		public void createFieldData() {
		 
		 addFieldData("exception","System.Exception",1,null);
		}
		
		public void createTypeData() {
		 addTypeData("System.Threading.ThreadExceptionEventArgs","System" ,0x00100001,null);
		}
		
		public ThreadExceptionEventArgsAttrib(ITypeable iTypeable){
			super(iTypeable);
		}
	}
	
}

/*
 * Holds a folder string and a file string as public fields that callers set after the no-argument
 * constructor. _GetType returns the nested descriptor singleton for exact instances. That
 * descriptor records the two string fields, a parameterless constructor and the type name, with no
 * methods, properties or events.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class WatcherPathPair extends system.Object implements java.lang.Cloneable,  ITypeableImplementable{
	public static final long versionSignature = 1355918497;
    public final static long serialVersionUID = 13303790;
    private static java.lang.Class thisClass;
	
	/**
	 * Both fields start as null and are never checked or normalized here.
	 */
	public String folder;
	public String file;

	public WatcherPathPair() {
	}
	
	 @Override
	   public Type _GetType() throws ClassNotFoundException {
	     if(thisClass == null) {
	       thisClass = Class.forName("FenvaNex.WatcherPathPair");
	     }     
	     boolean flag = (thisClass != getClass()) == false;        
	     return flag ? WatcherPathPairAttrib._INSTANCE : null;    
	   }    
	/**
	 * Leaves folder and file null.
	 */
	public WatcherPathPair(ITypeable typeable) {        
	     super(typeable);    
	   } 
	
	public static class WatcherPathPairAttrib extends TypeInfo implements Cloneable {
	       
		public static final long versionSignature = 1355918497;
	       public final static long serialVersionUID = 13303790;
	       public final static  WatcherPathPairAttrib _INSTANCE = __CreateClass__0x00000000();

	       public WatcherPathPairAttrib() {
	       }

	       @Override
	        public void createMethodData() 	 {
	        } 
	       
	       @Override 
	       public void createConstructorData() { 
	         ParameterInfo Pinfos1[] = null;
	         ParameterInfo Pinfos2[] = null;

	         // An empty one-element array describes a constructor that takes no parameters.
	         ParameterInfo Pinfos[] = new ParameterInfo[1];
	         
	         addConstructorData(".ctor", 0x1886, 0, Pinfos1, Pinfos2, Pinfos); 
	       } 
	          
	       @Override   
	       public void createPropertyData() {   
	       } 
	       
	       @Override 
	       public void createEventData() {        
	     }
	       
	       @Override
	       public void createFieldData() {
	    	 // Both fields share one flag value and the type System.String; the literal names must
	    	 // be edited by hand if the Java fields are renamed.
	    	 addFieldData("folder", "System.String", 0x3, null);
             addFieldData("file", "System.String", 0x3, null);
	       } 
	       
	       @Override 
	       public void createTypeData() { 
	    	 addTypeData("FenvaNex.WatcherPathPair", "FenvaNex", 0x100000, null);    
	       } 
	    	   
	       public WatcherPathPairAttrib(ITypeable typeable) {         
	         super(typeable);        
	       }    
	      
	       public static WatcherPathPairAttrib __CreateClass__0x00000000() {
	         return new WatcherPathPairAttrib();      
	       }     
	  }


}

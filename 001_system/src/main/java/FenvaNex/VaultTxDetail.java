/*
 * Carries one transaction's details as plain public fields: an ID, a user ID and login, a comment
 * and an array of history items. Callers fill the fields directly after the no-argument
 * constructor. _GetType returns the nested descriptor singleton for exact instances, and that
 * descriptor lists the five fields and a parameterless constructor but no methods or properties.
 */
package FenvaNex;

import BrataZa.VaultTxDetailHistoryItem;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultTxDetail extends system.Object implements java.lang.Cloneable,  ITypeableImplementable{
	public static final long versionSignature = 1355918497;
    public final static long serialVersionUID = 13303790;
    private static java.lang.Class thisClass;

	/**
	 * All five fields are public and unchecked, so they start at 0 or null until a caller assigns
	 * them.
	 */
	public long TxID;
	
	public int UserID;
	
	public String UserLogin;
	
	public String Comment;
	
	/**
	 * An array that may stay null; nothing here allocates it or enforces a length.
	 */
	public VaultTxDetailHistoryItem Items[];
	
	public  VaultTxDetail()
	{
	}
	
	@Override
	   public Type _GetType() throws ClassNotFoundException {
	     if(thisClass == null) {
	       thisClass = Class.forName("FenvaNex.VaultTxDetail");
	     }    
	     boolean flag = (thisClass != getClass()) == false;        
	     return flag ? VaultTxDetailAttrib._INSTANCE : null;     
	   }   
	   /**
	    * Leaves every public field at its Java default.
	    */
	   public VaultTxDetail(ITypeable typeable) {        
	     super(typeable);      
		}    
	   
	   public static class VaultTxDetailAttrib extends TypeInfo implements Cloneable {
	       public static final long versionSignature = 1355918497;
	       public final static long serialVersionUID = 13303790;
	       public final static  VaultTxDetailAttrib _INSTANCE = __CreateClass__0x00000000();

	       public VaultTxDetailAttrib() {
	       }

	       @Override
	       public void createMethodData() 	 {
	       }
	       
	       @Override 
	       public void createConstructorData() { 
	         ParameterInfo Pinfos1[] = null;
	         ParameterInfo Pinfos2[] = null;

	         // The one-element array is left empty, which describes the constructor as having no
	         // parameters; 0x1886 is 6278, the value other descriptors here pass in decimal.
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
	         // Lists the fields in declaration order, with type strings matching the Java types;
	         // the array field is given with a trailing "[]".
	         addFieldData("TxID", "System.Int64", 0x6, null);  
	         addFieldData("UserID", "System.Int32", 0x6, null); 
	         addFieldData("UserLogin", "System.String", 0x6, null);  
	         addFieldData("Comment", "System.String", 0x6, null); 
	         addFieldData("Items", "BrataZa.VaultTxDetailHistoryItem[]", 0x6, null); 	      
	       } 
	       
	       @Override 
	       public void createTypeData() {  
	         addTypeData("FenvaNex.VaultTxDetail", "FenvaNex", 0x100001, null);     
	       }  
	       
	       public VaultTxDetailAttrib(ITypeable typeable) {         
	         super(typeable);        
	       }    
	      
	       public static VaultTxDetailAttrib __CreateClass__0x00000000() {
	         return new VaultTxDetailAttrib();       
	       }      
	  }

}

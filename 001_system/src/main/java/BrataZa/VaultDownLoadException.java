/*
 * Exception subclass of VaultClientException that is built from an integer status code, which it
 * passes straight to the base constructor, and that adds no state of its own. _GetType caches the
 * Class object on first use and returns the shared VaultDownLoadExceptionAttrib._INSTANCE. That
 * instance describes the type and its single-int constructor to the TypeInfo-based type system.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultDownLoadException extends VaultClientException implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  
  static private Class thisClass;
  
  
  public VaultDownLoadException(int nStatusCode) 
  {
	  // Storing and interpreting the status code is left to VaultClientException, and no range
	  // check is done here.
	  super(nStatusCode);
  }
  
  
  // Type info is only returned for this exact class, not for subclasses.
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultDownLoadException"); return this.getClass() != thisClass?null: VaultDownLoadExceptionAttrib._INSTANCE;
  }
  
  public VaultDownLoadException(ITypeable typeable) 
  {
	  super(typeable);
  }
  

public static class VaultDownLoadExceptionAttrib extends TypeInfo implements Cloneable 
{
	public static VaultDownLoadExceptionAttrib __CreateClass__0x00000000() { return new VaultDownLoadExceptionAttrib(); }
  
	public VaultDownLoadExceptionAttrib() {
	}

	public VaultDownLoadExceptionAttrib(ITypeable typeable) {
      super(typeable);
	}

	public void createTypeData() { 
      addTypeData("BrataZa.VaultDownLoadException", "BrataZa", 1048577, null);
	}

	public void createEventData() {
	}

	public void createPropertyData() {
	}

	public void createConstructorData() { 
      ParameterInfo params[];
      // Length 2 because slot 0 stays empty and the single argument takes slot 1, the same layout
      // the method descriptors use, where slot 0 holds the return type.
      params = new ParameterInfo[2];
      // The name nStatusCode and type System.Int32 must agree with the Java constructor signature
      // above.
      params[1] = TypeInfo.createParameterInfo("nStatusCode","System.Int32",1,0);
      addConstructorData(".ctor", 6278, 0,null,null,params);
	}

	public void createMethodData() { 
	}
	public void createFieldData() { 
	}
		
  public static final VaultDownLoadExceptionAttrib _INSTANCE = __CreateClass__0x00000000();
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  	
}
}

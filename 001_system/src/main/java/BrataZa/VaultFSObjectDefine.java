/*
 * Holds two short codes, TypeFolder 1 and TypeFile 2, plus the nested VaultFSObjectDefineAttrib,
 * which describes the class and these constants to the TypeInfo system. _GetType caches the Class
 * object on first use and returns the attrib's shared instance.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultFSObjectDefine extends system.Object implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  
  static private Class thisClass;
  /**
   * Code 0 matches neither constant, so a zeroed short can be told apart from either a folder or a
   * file value.
   */
  public static final short TypeFolder = 1;
  public static final short TypeFile = 2;
  
  
  public VaultFSObjectDefine() 
  {
  }
  
  
  // Type info is only returned for this exact class, not for subclasses.
  public Type _GetType() throws ClassNotFoundException {
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultFSObjectDefine"); return this.getClass() != thisClass?null: VaultFSObjectDefineAttrib._INSTANCE;
  }
  
  public VaultFSObjectDefine(ITypeable typeable) 
  {
	  super(typeable);
  }
  

public static class VaultFSObjectDefineAttrib extends TypeInfo implements Cloneable 
{
	public static VaultFSObjectDefineAttrib __CreateClass__0x00000000() { return new VaultFSObjectDefineAttrib(); }
  
	public VaultFSObjectDefineAttrib() {
	}

	public VaultFSObjectDefineAttrib(ITypeable typeable) {
      super(typeable);
	}

	public void createTypeData() { 
      addTypeData("BrataZa.VaultFSObjectDefine", "BrataZa", 1048577, null);
	}

	public void createEventData() {
	}

	public void createPropertyData() {
	}

	public void createConstructorData() { 
      ParameterInfo params[];
      addConstructorData(".ctor", 6278, 0,null,null,params = new ParameterInfo[1]);
	}

	public void createMethodData() { 
	}
	public void createFieldData() { 
      // These are described as System.UInt16, and the values 1 and 2 read the same whether taken
      // as signed or unsigned.
      addFieldData("TypeFolder","System.UInt16",32854,null);
      addFieldData("TypeFile","System.UInt16",32854,null);
	}
		
  /**
   * Created once when the nested class initializes, and _GetType returns this same object on every
   * call that passes its class check.
   */
  public static final VaultFSObjectDefineAttrib _INSTANCE = __CreateClass__0x00000000();
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  	
}
}

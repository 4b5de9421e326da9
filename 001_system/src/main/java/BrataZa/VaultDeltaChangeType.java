/*
 * Holds integer codes for kinds of delta change (Add 1, Delete 2, Rename 4, Modified 5) as static
 * constants, plus a nested TypeInfo subclass that describes the class to the runtime type system.
 * _GetType loads the Class object on first use, caches it in a static field and hands back the
 * shared VaultDeltaChangeTypeAttrib._INSTANCE. The attrib class registers the type, one
 * parameterless constructor and the four constants as System.Int32 fields through the TypeInfo add
 * calls.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class VaultDeltaChangeType extends system.Object implements Cloneable, ITypeableImplementable {
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  
  static private Class thisClass;
  /**
   * The codes are not consecutive, since no constant here uses 3, so they cannot be treated as a
   * dense range.
   */
  public static final int Add = 1;
  public static final int Delete = 2;
  public static final int Rename = 4;
  public static final int Modified = 5;
  
  
  public VaultDeltaChangeType() 
  {
  }
  
  
  // Type info is only returned for this exact class, not for subclasses.
  public Type _GetType() throws ClassNotFoundException {
    // The static cache has no locking; two first calls may both run Class.forName, which yields
    // the same Class object, and a ClassNotFoundException propagates to the caller.
    if (thisClass == null) thisClass = Class.forName("BrataZa.VaultDeltaChangeType"); return this.getClass() != thisClass?null: VaultDeltaChangeTypeAttrib._INSTANCE;
  }
  
  public VaultDeltaChangeType(ITypeable typeable) 
  {
	  super(typeable);
  }
  

public static class VaultDeltaChangeTypeAttrib extends TypeInfo implements Cloneable 
{
	public static VaultDeltaChangeTypeAttrib __CreateClass__0x00000000() { return new VaultDeltaChangeTypeAttrib(); }
  
	public VaultDeltaChangeTypeAttrib() {
	}

	public VaultDeltaChangeTypeAttrib(ITypeable typeable) {
      super(typeable);
	}

	public void createTypeData() { 
      addTypeData("BrataZa.VaultDeltaChangeType", "BrataZa", 1048577, null);
	}

	public void createEventData() {
	}

	public void createPropertyData() {
	}

	public void createConstructorData() { 
      ParameterInfo params[];
      // Slot 0 stays empty and arguments start at slot 1, as the other descriptors show, so a
      // one-element array describes a constructor with no arguments.
      addConstructorData(".ctor", 6278, 0,null,null,params = new ParameterInfo[1]);
	}

	public void createMethodData() { 
	}
	public void createFieldData() { 
      // The field names are plain strings and must match the Java constant names exactly, with
      // System.Int32 standing for the Java int type.
      addFieldData("Add","System.Int32",32854,null);
      addFieldData("Delete","System.Int32",32854,null);
      addFieldData("Rename","System.Int32",32854,null);
      addFieldData("Modified","System.Int32",32854,null);
	}
		
  /**
   * Built once when the nested class initializes, and _GetType returns this same object.
   */
  public static final VaultDeltaChangeTypeAttrib _INSTANCE = __CreateClass__0x00000000();
  public static final long serialVersionUID = 13303790;
  public static final long versionSignature = 1355918497;
  	
}
}

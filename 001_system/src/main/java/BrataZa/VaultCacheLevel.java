/*
 * Groups four cache-level values as int constants. The class has no instance state. Its Attrib
 * record lists the four constants as fields next to an empty constructor, and _GetType returns
 * that record.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class  VaultCacheLevel extends  system.Object implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

    /* Allocate a VaultCacheLevelAttrib to hold attribute info for this class */
	 public static class VaultCacheLevelAttrib extends  TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultCacheLevelAttrib _INSTANCE = createTypeInfo();
		
		public VaultCacheLevelAttrib()
		{
			super();
		}

			public void createMethodData()
			{
			}
			public void createConstructorData()
			{
				ParameterInfo[] _params = null;
				int _newModifiers = 6278;
				String _newAttribTypeName = null;

				// .ctor()
				_params = new ParameterInfo[1];
				addConstructorData(".ctor", _newModifiers, 0, _newAttribTypeName, null, _params); 

			}
			public void createPropertyData()
			{
			}
			public void createEventData()
			{
			}
			public void createFieldData()
			{
				// Names must match the constants declared below; only the name and type are
				// recorded here, not the values 0, 2, 3 and 7.
				addFieldData("None", "System.Int32", 32854, null);
				addFieldData("Low", "System.Int32", 32854, null);
				addFieldData("Medium", "System.Int32", 32854, null);
				addFieldData("High", "System.Int32", 32854, null);

			}
			public void createTypeData()
			{
				addTypeData("BrataZa.VaultCacheLevel", "BrataZa", 1048577, null);
			}

			public VaultCacheLevelAttrib(ITypeable dummy)
			{
				super(dummy);
			}

			public static VaultCacheLevelAttrib createTypeInfo()
			{
				/* Create a VaultCacheLevelAttrib structure to hold attribute data for this class */
				return new  VaultCacheLevelAttrib();
			}
	}


	/**
	 * Values ascend from None to High, so they can be compared by size. They are not contiguous:
	 * 1, 4, 5 and 6 are unused, so they cannot index a four-element array. Each value's set bits
	 * include those of the one before it: 2 is 010, 3 is 011 and 7 is 111.
	 */
	public static final int None   = 0;
	public static final int Low    = 2;
	public static final int Medium = 3;
	public static final int High   = 7;

	/**
	 * Instances carry nothing; the constants are read statically.
	 */
	public  VaultCacheLevel()
    {
    }

  public Type _GetType()throws java.lang.ClassNotFoundException {
			  if(thisClass == null) {
				  thisClass = Class.forName("BrataZa.VaultCacheLevel");
			  }
			  // Gives the shared record only for an exact VaultCacheLevel instance, null
			  // otherwise.
			  return (thisClass == getClass()) ? VaultCacheLevelAttrib._INSTANCE : null;
		} 

	public VaultCacheLevel(ITypeable dummy) {
			super(dummy);
	}

}

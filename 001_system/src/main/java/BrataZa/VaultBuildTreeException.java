/*
 * An exception type that adds no state to VaultClientException beyond its own identity and an
 * integer status code passed to the base. Its nested Attrib class registers the one status-code
 * constructor and the type with the reflection layer, and _GetType returns that record.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class  VaultBuildTreeException extends  VaultClientException implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	private static Class thisClass;

    /* Allocate a VaultBuildTreeExceptionAttrib to hold attribute info for this class */
	 public static class VaultBuildTreeExceptionAttrib extends  TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final VaultBuildTreeExceptionAttrib _INSTANCE = createTypeInfo();
		
		public VaultBuildTreeExceptionAttrib()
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

				// .ctor(nStatusCode)
				_params = new ParameterInfo[2];
				// Two slots for one parameter: index 0 stays null and nStatusCode sits at position
				// 1.
				_params[1] = createParameterInfo("nStatusCode", "System.Int32", 1, 0);
				addConstructorData(".ctor", _newModifiers, 0, _newAttribTypeName, null, _params); 

			}
			public void createPropertyData()
			{
			}
			public void createEventData()
			{
			}
			/**
			 * Empty because the class declares no fields of its own; nothing inherited from
			 * VaultClientException is listed here.
			 */
			public void createFieldData()
			{
			}
			public void createTypeData()
			{
				addTypeData("BrataZa.VaultBuildTreeException", "BrataZa", 1048577, null);
			}

			public VaultBuildTreeExceptionAttrib(ITypeable dummy)
			{
				super(dummy);
			}

			public static VaultBuildTreeExceptionAttrib createTypeInfo()
			{
				/* Create a VaultBuildTreeExceptionAttrib structure to hold attribute data for this class */
				return new  VaultBuildTreeExceptionAttrib();
			}
	}


	  /**
	   * Passes the code unchanged to VaultClientException; since nothing else is stored, catching
	   * this type differs from catching the base only by type.
	   */
	  public  VaultBuildTreeException(int nStatusCode)
    {
        super(nStatusCode);
    }

  public Type _GetType()throws java.lang.ClassNotFoundException {
			  if(thisClass == null) {
				  thisClass = Class.forName("BrataZa.VaultBuildTreeException");
			  }
			  // Yields the shared record only for an exact VaultBuildTreeException instance and
			  // null for subclasses.
			  return (thisClass == getClass()) ? VaultBuildTreeExceptionAttrib._INSTANCE : null;
		} 

	/**
	 * Only forwards dummy to the superclass; no status code is supplied here.
	 */
	public VaultBuildTreeException(ITypeable dummy) {
			super(dummy);
	}

}

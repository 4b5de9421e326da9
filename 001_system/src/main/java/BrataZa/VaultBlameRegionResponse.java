/*
 * Holds one blame region as plain public fields and describes itself to a reflection layer. The
 * nested Attrib class records the type, its no-argument constructor and each of its thirteen
 * fields by name and type string. _GetType hands that record back. One shared Attrib instance is
 * built when the nested class is initialized and is reused for every lookup.
 */
package BrataZa;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**
* Contains the information about a blame region.
*/
public  class  VaultBlameRegionResponse extends  system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Filled on the first _GetType call, so Class.forName runs by name only once, and then reused;
	 * being static, it is shared by all instances.
	 */
	private static Class thisClass;

    /* Allocate a VaultBlameRegionResponseAttrib to hold attribute info for this class */
	 public static class VaultBlameRegionResponseAttrib extends  TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Built once during class initialization through createTypeInfo; _GetType returns this
		 * same object for every instance instead of building a new record.
		 */
		public static final VaultBlameRegionResponseAttrib _INSTANCE = createTypeInfo();
		
		public VaultBlameRegionResponseAttrib()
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
				// Index 0 stays null and the array has no further slots, so this entry describes a
				// constructor that takes no arguments.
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
				// Names and type strings must match the public fields below, one entry per field
				// in the same order; a field renamed or added there without an entry here is
				// absent from the metadata.
				addFieldData("OriginatingVersion", "System.Int64", 6, null);
				addFieldData("LeftFirstLine", "System.Int32", 6, null);
				addFieldData("LeftCountLines", "System.Int32", 6, null);
				addFieldData("RightFirstLine", "System.Int32", 6, null);
				addFieldData("RightCountLines", "System.Int32", 6, null);
				addFieldData("UserName", "System.String", 6, null);
				addFieldData("PreviousObjverID", "System.Int64", 6, null);
				addFieldData("ObjverID", "System.Int64", 6, null);
				addFieldData("Comment", "System.String", 6, null);
				addFieldData("LeftLines", "System.String[]", 6, null);
				addFieldData("RightLines", "System.String[]", 6, null);
				addFieldData("TxDate", "BrataZa.VaultDateTime", 6, null);
				addFieldData("Version", "System.Int32", 6, null);

			}
			public void createTypeData()
			{
				addTypeData("BrataZa.VaultBlameRegionResponse", "BrataZa", 1056769, null);
			}

			public VaultBlameRegionResponseAttrib(ITypeable dummy)
			{
				super(dummy);
			}

			public static VaultBlameRegionResponseAttrib createTypeInfo()
			{
				/* Create a VaultBlameRegionResponseAttrib structure to hold attribute data for this class */
				return new  VaultBlameRegionResponseAttrib();
			}
	}


	public  long             OriginatingVersion;
	public  int              LeftFirstLine;
	public  int              LeftCountLines;
	public  int              RightFirstLine;
	public  int              RightCountLines;
	public  String          UserName;
	public  long             PreviousObjverID;
	public  long             ObjverID;
	public  String          Comment;
	public  String[]          LeftLines;
	public  String[]          RightLines;
	public  VaultDateTime TxDate;
	public  int Version;
	  /**
	   * Line and count fields start at -1 while ObjverID, PreviousObjverID and Version start at 0;
	   * UserName and Comment start empty and both line arrays start zero-length, so a fresh object
	   * has no null String or array field.
	   */
	  public  VaultBlameRegionResponse()
    {
        // New-up the default structure.
        
        OriginatingVersion = -1;
        LeftFirstLine = -1;
        LeftCountLines = -1;
        RightFirstLine = -1;
        RightCountLines = -1;
        UserName = "";
        PreviousObjverID = (long)0;
        ObjverID = (long)0;
        Comment = "";
        LeftLines = new  String[0];
        RightLines = new  String[0];
        TxDate = VaultDate.EmptyDate();
        Version = 0;
    }

  /**
   * Returns the shared record only when the runtime class is exactly VaultBlameRegionResponse; an
   * instance of a subclass gets null unless the subclass overrides this method. Loading the class
   * by name can throw ClassNotFoundException.
   */
  public Type _GetType()throws java.lang.ClassNotFoundException {
			  if(thisClass == null) {
				  thisClass = Class.forName("BrataZa.VaultBlameRegionResponse");
			  }
			  return (thisClass == getClass()) ? VaultBlameRegionResponseAttrib._INSTANCE : null;
		} 

	/**
	 * Skips every default set above: it only passes dummy to the superclass, so numeric fields
	 * stay 0 and the String, array and TxDate fields stay null.
	 */
	public VaultBlameRegionResponse(ITypeable dummy) {
			super(dummy);
	}

}

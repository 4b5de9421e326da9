/*
 * Holds an object version ID and a length as two public long fields, and pairs them with a
 * reflection-style metadata record. _GetType hands back the shared CachedObjectVersionInfoAttrib
 * instance, whose create*Data methods register the type, its two fields and its two-argument
 * constructor by name and type string.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class CachedObjectVersionInfo extends system.Object implements Cloneable,
		ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1355918497;
	/**
	 * Set on the first _GetType call by Class.forName, then reused by every instance.
	 */
	private static Class thisClass;

	public long ObjVerID;
	public long Length;

	public CachedObjectVersionInfo(long ObjVerID, long Length)
	{

		this.ObjVerID = ObjVerID;
		this.Length = Length;
	}

	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class
					.forName("FenvaNex.CachedObjectVersionInfo");
		}
		// Only an object whose runtime class is exactly this one gets the metadata; a subclass
		// instance falls through to null.
		if (thisClass == this.getClass())
		{
			return CachedObjectVersionInfoAttrib._INSTANCE ;
		}
		return null;
	}

	public static class CachedObjectVersionInfoAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790 ;
      public static final long versionSignature = 1355918497;
      /**
       * Built once when the nested class is initialized, so every _GetType call returns this same
       * object.
       */
      public static final CachedObjectVersionInfoAttrib _INSTANCE = createInstance() ;
      
      public static CachedObjectVersionInfoAttrib createInstance() {
         return new CachedObjectVersionInfoAttrib() ;
      }
      public void createMethodData()
      {
			
      }
      public void createConstructorData()
      {
		// Slot 0 stays empty because a constructor has no return value. The two parameters sit at
		// indexes 1 and 2, matching the positions given to createParameterInfo, and are recorded
		// as verid and len.
		ParameterInfo[] parameterInfos = new ParameterInfo[3];
		parameterInfos[1] = TypeInfo.createParameterInfo("verid", "System.Int64", 1, 0);
		parameterInfos[2] = TypeInfo.createParameterInfo("len", "System.Int64", 2, 0);
		addConstructorData(".ctor", 6275, 0, null, null,
				parameterInfos);
		
      }
      public void createPropertyData()
      {
			
      }
      public void createEventData()
      {
			
      }
      public void createFieldData()
      {
			addFieldData("ObjVerID", "System.Int64", 6,  null);
			addFieldData("Length", "System.Int64", 6,  null);
      }
      public void createTypeData()
      {
         addTypeData("FenvaNex.CachedObjectVersionInfo", "FenvaNex", 1048577, null ); 
      }
      public CachedObjectVersionInfoAttrib() {
      }
      public CachedObjectVersionInfoAttrib(ITypeable oce) {
         super(oce) ;
      }
	}
	public CachedObjectVersionInfo(ITypeable t) {
    	super(t);
    }	

}

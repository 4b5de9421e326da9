/*
 * Event that carries a single integer progress value in a public, mutable field. It is built
 * either from an int or through the typeable constructor. The nested metadata class registers that
 * field and the int constructor. _GetType returns the metadata only for objects of exactly this
 * class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class ProgressChangedEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	/**
	 * The typeable constructor leaves this at the int default of 0. The int constructor stores its
	 * argument with no range check, so values outside 0 to 100 pass through unchanged.
	 */
	public int ProgressPercent;
	public ProgressChangedEvent(ITypeable typeable)
	{
		super(typeable);
	}
	
	public ProgressChangedEvent(int progressPercent)
	{
		this.ProgressPercent = -1;
		this.ProgressPercent = progressPercent;
	}
	
	public system.Type _GetType()throws ClassNotFoundException
	{
		if (ProgressChangedEvent.thisClass == null)
		{
			ProgressChangedEvent.thisClass = Class.forName("FenvaNex.ProgressChangedEvent");
		}
		// An exact class match is needed, so subclasses receive null.
		boolean flag = ProgressChangedEvent.thisClass == this.getClass();
		return flag ? FenvaNex.ProgressChangedEvent.ProgressChangedEventAttrib._INSTANCE : null;
	}
	
	public static class ProgressChangedEventAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		/**
		 * Single shared metadata object, created during class initialisation.
		 */
		public static final FenvaNex.ProgressChangedEvent.ProgressChangedEventAttrib _INSTANCE = createClass();
		
		public ProgressChangedEventAttrib()
		{
		}
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			parameters = new system.Reflection.ParameterInfo[2];
			// progressPercent is the only parameter, at index 1, because slot 0 is reserved for a
			// return value that constructors lack.
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("progressPercent", "System.Int32", 1, 0);
			addConstructorData(".ctor", 0x1886, 0x0, null, null, parameters);
		}
		
		public void createPropertyData()
		{
		}
		
		public void createEventData()
		{
		}
		
		public void createFieldData()
		{
			addFieldData("ProgressPercent", "System.Int32", 0x6, null);
		}
		
		public void createTypeData()
		{
			addTypeData("FenvaNex.ProgressChangedEvent", "FenvaNex", 0x100001, null);
		}
		
		public ProgressChangedEventAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.ProgressChangedEvent.ProgressChangedEventAttrib createClass()
		{
			return new ProgressChangedEventAttrib();
		}
	}
}

/*
 * Declares a delta type that adds nothing to VaultRepositoryDelta beyond two constructors and its
 * type metadata. The nested TypeInfo subclass registers the no-argument constructor and the type
 * name. _GetType returns that class's single instance only for objects whose class is exactly this
 * one.
 */
package FenvaNex;

import BrataZa.VaultRepositoryDelta;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class PendingChangeRepositoryDelta extends VaultRepositoryDelta implements Cloneable, ITypeableImplementable
{
	/**
	 * Filled lazily by the first _GetType call and shared afterwards.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	
	public PendingChangeRepositoryDelta()
	{
	}
	
	public system.Type _GetType()throws ClassNotFoundException
	{
		if (PendingChangeRepositoryDelta.thisClass == null)
		{
			PendingChangeRepositoryDelta.thisClass = Class.forName("FenvaNex.PendingChangeRepositoryDelta");
		}
		// Compares classes exactly, so subclasses get null unless they override this method.
		boolean flag = PendingChangeRepositoryDelta.thisClass == this.getClass();
		return flag ? FenvaNex.PendingChangeRepositoryDelta.PendingChangeRepositoryDeltaAttrib._INSTANCE : null;
	}
	
	public PendingChangeRepositoryDelta(ITypeable typeable)
	{
		super(typeable);
	}
	
	public static class PendingChangeRepositoryDeltaAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		/**
		 * Created once during class initialisation and returned by every matching _GetType call.
		 */
		public static final FenvaNex.PendingChangeRepositoryDelta.PendingChangeRepositoryDeltaAttrib _INSTANCE = createClass();
		
		public PendingChangeRepositoryDeltaAttrib()
		{
		}
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			// Length 1 holds only the empty return-value slot 0, which describes a constructor
			// with no parameters.
			parameters = new system.Reflection.ParameterInfo[1];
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
		}
		
		public void createTypeData()
		{
			addTypeData("FenvaNex.PendingChangeRepositoryDelta", "FenvaNex", 0x100000, null);
		}
		
		public PendingChangeRepositoryDeltaAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.PendingChangeRepositoryDelta.PendingChangeRepositoryDeltaAttrib createClass()
		{
			return new PendingChangeRepositoryDeltaAttrib();
		}
	}
}

/*
 * Wraps an existing VaultClientRepository by copying its ID, name, revision and a cloned root into
 * a new instance. A nested TypeInfo subclass describes the type's name and its repository
 * constructor. _GetType hands out the single metadata instance only when the runtime class is
 * exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class PendingChangeRepository extends VaultClientRepository implements Cloneable, ITypeableImplementable
{
	/**
	 * Loaded by name on the first _GetType call and reused by every later call and instance.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 0xCAFFEEL;
	public static final long versionSignature = 0x50D1ACA1L;
	
	public PendingChangeRepository(VaultClientRepository repository)
	{
		// The root goes through Clone(null) rather than being passed by reference. A null root is
		// passed on as null instead of being dereferenced.
		super(repository.get_RepID(), repository.get_RepName(), repository.get_RevID(), repository.get_Root() != null ? repository.get_Root().Clone(null) : null);
	}

	public system.Type _GetType()throws ClassNotFoundException
	{
		if (PendingChangeRepository.thisClass == null)
		{
			PendingChangeRepository.thisClass = Class.forName("FenvaNex.PendingChangeRepository");
		}
		// Exact class comparison, not instanceof, so a subclass instance gets null here unless it
		// overrides _GetType.
		boolean flag = PendingChangeRepository.thisClass == this.getClass();
		return flag ? FenvaNex.PendingChangeRepository.PendingChangeRepositoryAttrib._INSTANCE : null;
	}
	
	public PendingChangeRepository(ITypeable typeable)
	{
		super(typeable);
	}
	
	public static class PendingChangeRepositoryAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 0xCAFFEEL;
		public static final long versionSignature = 0x50D1ACA1L;
		/**
		 * Built once, when the nested class is initialised, through createClass.
		 */
		public static final FenvaNex.PendingChangeRepository.PendingChangeRepositoryAttrib _INSTANCE = createClass();
		
		public PendingChangeRepositoryAttrib()
		{
		}
		
		public void createMethodData()
		{
		}
		
		public void createConstructorData()
		{
			system.Reflection.ParameterInfo parameters[] = null;
			parameters = new system.Reflection.ParameterInfo[2];
			// Slot 0 is the return-value position, which constructors leave empty, so the single
			// parameter sits at index 1 with position 1.
			parameters[1] = clr.compiler.TypeInfo.createParameterInfo("repository", "FenvaNex.VaultClientRepository", 1, 0);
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
			addTypeData("FenvaNex.PendingChangeRepository", "FenvaNex", 0x100001, null);
		}
		
		public PendingChangeRepositoryAttrib(ITypeable typeable)
		{
			super(typeable);
		}
		
		public static FenvaNex.PendingChangeRepository.PendingChangeRepositoryAttrib createClass()
		{
			return new PendingChangeRepositoryAttrib();
		}
	}
}

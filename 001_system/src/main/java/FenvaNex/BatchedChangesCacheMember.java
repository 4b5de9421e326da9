/*
 * Lets a cache member group several changes into one batch, using a nesting counter guarded by the
 * member lock. The outermost BeginChanges takes the system mutex and runs the update callback,
 * while nested calls only raise the depth. Each EndChanges lowers the depth, and the one that
 * brings it back to zero saves the given object to disk and releases the mutex. Calls must
 * therefore be paired, and the mutex stays held for the whole batch. For example, Begin, Begin,
 * End, End runs the callback once, then saves and releases once on the last End.
 */
package FenvaNex;

import clr.System.ExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public abstract class BatchedChangesCacheMember extends CacheMember implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Nesting depth of open batches. A value of 0 means no batch is open and this member does not
	 * hold the system mutex.
	 */
	private int _doingChanges;
	public BatchedChangesCacheMember(String folder)
	{
		super(folder);
		_doingChanges = 0;
	}

	/**
	 * Reads the depth without taking the member lock.
	 */
	protected int get_DoingChanges()
	{
		return _doingChanges;
	}

	protected void BeginChanges(UpdateFunc updateFunc)
	{
		Object object = null;

		// Checking for depth 0, taking the mutex and raising the depth all happen inside one block
		// on the member lock, so they are not interleaved with another BeginChanges or EndChanges
		// on the same lock.
		synchronized (object = get_MemberLock())
		{
			if (_doingChanges == 0)
			{
				TakeSystemMutex();
				try
				{
					// The callback runs only when the outermost batch opens, after the mutex is
					// held; nested calls skip it.
					updateFunc.Invoke();
				}
				catch (Throwable thrown)
				{
					// If the callback fails, the mutex is released and the error rethrown before
					// the increment. The depth therefore stays 0 and no EndChanges is owed.
					try
					{
						ReleaseSystemMutex();
					}
					finally
					{
						// rethrow never returns normally. Writing throw in front lets the compiler
						// treat this path as ending here.
						throw rethrow(thrown);
					}
				}
			}
			_doingChanges++;
		}
	}

	protected void EndChanges(Object cacheMember)
	{
		try
		{
			Object object = null;

			synchronized (object = get_MemberLock())
			{
				// The decrement comes first, so one EndChanges more than BeginChanges takes the
				// depth from 0 to -1 and triggers the exception.
				_doingChanges--;
				if (_doingChanges < 0)
				{
					throw ExceptionStaticWrapper.ExceptionCtor("EndChanges() called too many times.");
				}

				if (_doingChanges == 0)
				{
					// If the save throws, the mutex is still released and the depth is already
					// 0.
					try
					{
						// Only the call that closes the outermost batch writes cacheMember;
						// earlier EndChanges calls just lower the depth.
						SaveObjectToDisk(cacheMember);
					}
					finally
					{
						ReleaseSystemMutex();
					}
				}
			}
		}
		catch (Throwable thrown)
		{
			// Passes the exception on unchanged, whether checked or not.
			throw rethrow(thrown);
		}
	}

	private static java.lang.Class thisClass;
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("FenvaNex.BatchedChangesCacheMember");
		}

		boolean isSameClass = thisClass == this.getClass();
		if (isSameClass)
		{
			return BatchedChangesCacheMemberAttrib._INSTANCE;
		}

		return null;
	}

	// rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to a type variable is unchecked and erased, so it does no runtime check and the
		// original throwable is thrown as is.
		throw (T) thrown;
	}

	public static class BatchedChangesCacheMemberAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
    	public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public final static BatchedChangesCacheMemberAttrib _INSTANCE = __CreateClass__0x00000000();

		public BatchedChangesCacheMemberAttrib()
		{
		}

		public void createMethodData()
		{
			// get_DoingChanges
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 0;
				int i = 0;
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 0
				parameters[i] = createParameterInfo(null, "System.Int32", i, 0); // Type: System.Int32

				addMethodData("get_DoingChanges", null, 2180, 0, defaultMethod, defaultMethod, parameters); // Attributes: Family, HideBySig, SpecialName
			}

			// BeginChanges
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 1;
				int i = 0;
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("updateFunc", "FenvaNex.CacheMember+UpdateFunc", i, 0); // Type: FenvaNex.CacheMember+UpdateFunc

				addMethodData("BeginChanges", null, 132, 0, defaultMethod, defaultMethod, parameters); // Attributes: Family, HideBySig
			}

			// EndChanges
			{
				system.Reflection.MethodInfo defaultMethod = null;

				int parameterCount = 1;
				int i = 0;
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("cacheMember", "System.Object", i, 0); // Type: System.Object

				addMethodData("EndChanges", null, 132, 0, defaultMethod, defaultMethod, parameters); // Attributes: Family, HideBySig
			}
		}

		public void createConstructorData()
		{
			system.Reflection.ConstructorInfo defaultConstructor = null;

			// regular constructors
			{
				int parameterCount = 1;
				int i = 0;
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("folder", "System.String", i, 0); // Type: System.String

				addConstructorData(".ctor", 6278, 0, defaultConstructor, defaultConstructor, parameters); // Attributes: Public, HideBySig, SpecialName, RTSpecialName
			}
		}

		public void createPropertyData()
		{
			// Exposes the depth as a read-only property backed by get_DoingChanges; no setter is
			// recorded.
			addPropertyData("DoingChanges", "System.Int32", 0, "get_DoingChanges", null, null, null); // Attributes: None
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("_doingChanges", "System.Int32", 1, null); // Attributes: Private
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.BatchedChangesCacheMember", "FenvaNex", 1048704, null); // Attributes: AutoLayout, AnsiClass, BeforeFieldInit, Abstract
		}

		public BatchedChangesCacheMemberAttrib(ITypeable typeable) {
				super(typeable);
		}

		public static BatchedChangesCacheMemberAttrib __CreateClass__0x00000000()
		{
			return new BatchedChangesCacheMemberAttrib();
		}
	}


	public BatchedChangesCacheMember(ITypeable typeable) {
		super (typeable);
	}
}

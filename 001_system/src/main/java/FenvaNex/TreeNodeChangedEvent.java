/*
 * Event carrying one repository path, and when the two-argument constructor is used a
 * forceSynchronous flag, both passed as given to RepositoryPathAbstractEvent. It declares no
 * fields or logic of its own. Its nested TypeInfo subclass describes both public constructors.
 * _GetType returns that descriptor's shared instance only for an object whose runtime class is
 * exactly this one, and null otherwise.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TreeNodeChangedEvent extends RepositoryPathAbstractEvent implements Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	/**
	 * Cached after the first Class.forName lookup so later _GetType calls on any instance reuse
	 * it.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;

	public TreeNodeChangedEvent(String repositoryPath)
	{
		// Delegates to the superclass's one-argument constructor, which decides how the
		// synchronous setting starts.
		super(repositoryPath);
	} //TreeNodeChangedEvent

	public TreeNodeChangedEvent(String repositoryPath, boolean forceSynchronous)
	{
		super(repositoryPath, forceSynchronous);
	} //TreeNodeChangedEvent

	public Type _GetType() throws ClassNotFoundException
	{
		if (TreeNodeChangedEvent.thisClass == null)
		{
			TreeNodeChangedEvent.thisClass = Class.forName("FenvaNex.TreeNodeChangedEvent");
		}
		// The comparison uses getClass(), the most derived class, so any subclass instance that
		// does not override _GetType gets null.
		boolean firstBody = (TreeNodeChangedEvent.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return TreeNodeChangedEventAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class TreeNodeChangedEventAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final TreeNodeChangedEventAttrib _INSTANCE;

		static
		{
			// Built in the static initializer, once per class load, before _GetType can read it.
			_INSTANCE = __CreateClass__0x00000000();
		} //TreeNodeChangedEventAttrib

		public TreeNodeChangedEventAttrib()
		{
		} //TreeNodeChangedEventAttrib.TreeNodeChangedEventAttrib

		public void createMethodData()
		{
		} //TreeNodeChangedEventAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			Object target1 = null;
			// The one-parameter overload is registered first, with the array [null,
			// repositoryPath].
			ParameterInfo[] params = new ParameterInfo[1 + 1];
			params[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
			// The variable is pointed at a new array instead of reusing the old one, so the first
			// registration keeps its own. Slots 1 and 2 hold repositoryPath and forceSynchronous,
			// in constructor order.
			params = new ParameterInfo[2 + 1];
			params[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("forceSynchronous", "System.Boolean", 2, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target1,
				null,
				params);
		} //TreeNodeChangedEventAttrib.createConstructorData

		public void createPropertyData()
		{
		} //TreeNodeChangedEventAttrib.createPropertyData

		public void createEventData()
		{
		} //TreeNodeChangedEventAttrib.createEventData

		public void createFieldData()
		{
		} //TreeNodeChangedEventAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.TreeNodeChangedEvent",
				"FenvaNex",
				1048577,
			null);
		} //TreeNodeChangedEventAttrib.createTypeData

		public TreeNodeChangedEventAttrib(ITypeable typeable)
		{
			super(typeable);
		} //TreeNodeChangedEventAttrib.TreeNodeChangedEventAttrib

		public static TreeNodeChangedEventAttrib __CreateClass__0x00000000()
		{
			return new TreeNodeChangedEventAttrib();
		} //TreeNodeChangedEventAttrib.__CreateClass__0x00000000

	} //TreeNodeChangedEventAttrib

	public TreeNodeChangedEvent(ITypeable typeable)
	{
		// Passes the ITypeable to RepositoryPathAbstractEvent; this overload is not among those
		// listed in createConstructorData.
		super(typeable);
	} //TreeNodeChangedEvent.TreeNodeChangedEvent


	
} //TreeNodeChangedEvent

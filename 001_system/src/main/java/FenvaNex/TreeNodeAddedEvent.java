/*
 * Event carrying one repository path, and optionally a forceSynchronous flag, both handed
 * unchanged to RepositoryPathAbstractEvent. The class adds no fields or behavior of its own. A
 * nested TypeInfo subclass describes both public constructors, and _GetType returns its shared
 * instance only when the object's runtime class is exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TreeNodeAddedEvent extends RepositoryPathAbstractEvent implements Cloneable, ITypeableImplementable
{
	public static final long versionSignature = 1355918497L;
	/**
	 * Filled by Class.forName on the first _GetType call and reused after that by every instance.
	 */
	private static Class thisClass;
	public static final long serialVersionUID = 13303790L;

	public TreeNodeAddedEvent(String repositoryPath)
	{
		// Uses the superclass's one-argument constructor, leaving any synchronous setting to it.
		super(repositoryPath);
	} //TreeNodeAddedEvent

	public TreeNodeAddedEvent(String repositoryPath, boolean forceSynchronous)
	{
		super(repositoryPath, forceSynchronous);
	} //TreeNodeAddedEvent

	public Type _GetType() throws ClassNotFoundException
	{
		if (TreeNodeAddedEvent.thisClass == null)
		{
			TreeNodeAddedEvent.thisClass = Class.forName("FenvaNex.TreeNodeAddedEvent");
		}
		// A subclass instance fails this identity check and gets null unless that subclass
		// overrides _GetType.
		boolean firstBody = (TreeNodeAddedEvent.thisClass != getClass()) ? false : true;
		if (firstBody)
		{
			return TreeNodeAddedEventAttrib._INSTANCE;
		}
		return null;
	} //GetType

	public static class TreeNodeAddedEventAttrib extends TypeInfo implements Cloneable
	{
		public static final long versionSignature = 1355918497L;
		public static final long serialVersionUID = 13303790L;
		public static final TreeNodeAddedEventAttrib _INSTANCE;

		static
		{
			// Created once, when the nested class initializes, so every _GetType call returns the
			// same object.
			_INSTANCE = __CreateClass__0x00000000();
		} //TreeNodeAddedEventAttrib

		public TreeNodeAddedEventAttrib()
		{
		} //TreeNodeAddedEventAttrib.TreeNodeAddedEventAttrib

		public void createMethodData()
		{
		} //TreeNodeAddedEventAttrib.createMethodData

		public void createConstructorData()
		{
			Object target = null;
			Object target1 = null;
			// The first overload has one parameter, so the array is [null, repositoryPath].
			ParameterInfo[] params = new ParameterInfo[1 + 1];
			params[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target,
				null,
				params);
			// A new array for the second overload, so the one already registered is not
			// overwritten; it holds [null, repositoryPath, forceSynchronous] at positions 1 and 2.
			params = new ParameterInfo[2 + 1];
			params[1] = TypeInfo.createParameterInfo("repositoryPath", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("forceSynchronous", "System.Boolean", 2, 0);
			addConstructorData(".ctor",
				6278,
				0,
				target1,
				null,
				params);
		} //TreeNodeAddedEventAttrib.createConstructorData

		public void createPropertyData()
		{
		} //TreeNodeAddedEventAttrib.createPropertyData

		public void createEventData()
		{
		} //TreeNodeAddedEventAttrib.createEventData

		public void createFieldData()
		{
		} //TreeNodeAddedEventAttrib.createFieldData

		public void createTypeData()
		{
			addTypeData("FenvaNex.TreeNodeAddedEvent",
				"FenvaNex",
				1048577,
			null);
		} //TreeNodeAddedEventAttrib.createTypeData

		public TreeNodeAddedEventAttrib(ITypeable typeable)
		{
			super(typeable);
		} //TreeNodeAddedEventAttrib.TreeNodeAddedEventAttrib

		public static TreeNodeAddedEventAttrib __CreateClass__0x00000000()
		{
			return new TreeNodeAddedEventAttrib();
		} //TreeNodeAddedEventAttrib.__CreateClass__0x00000000

	} //TreeNodeAddedEventAttrib

	/**
	 * Forwards the ITypeable to the superclass; the two overloads registered above do not include
	 * this one.
	 */
	public TreeNodeAddedEvent(ITypeable typeable)
	{
		super(typeable);
	} //TreeNodeAddedEvent.TreeNodeAddedEvent


	
} //TreeNodeAddedEvent

/*
 * An event type that carries no data of its own beyond what BaseEvent holds, so a listener tells
 * it apart by its type alone. Besides the no-argument constructor it only supplies TypeInfo
 * metadata through a nested class, returned by _GetType for this exact class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Event for changes to the change set items.
 */
@SuppressWarnings("all")
public class ChangeSetItemsChangedEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
	/** Serial version UID. */
	public static final long serialVersionUID = 13303790L;
	/** Version signature. */
	public static final long versionSignature  = 1355918497L;

	/** Cache for class type. */
	private transient static Class thisClass;

	/**
	 * Constructor.
	 */
	public ChangeSetItemsChangedEvent()
	{
	}

	/**
	 * Generated  method for VJS.TypeInfo.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// The Class lookup happens on the first call and is cached afterwards.
		if( thisClass == null )
			thisClass = Class.forName("FenvaNex.ChangeSetItemsChangedEvent");

		// Subclass instances get null rather than this class's metadata.
		if( thisClass != this.getClass())
			return null;
		return ChangeSetItemsChangedEventAttrib._INSTANCE;
	}

	/**
	 * Generated constructor for VJS.TypeInfo.
	 */
	public ChangeSetItemsChangedEvent(ITypeable t) { super(t); }

	public static class ChangeSetItemsChangedEventAttrib extends TypeInfo implements Cloneable 
	{
		public static final long serialVersionUID = 13303790L;
		public static final long  versionSignature = 1355918497L;

		public ChangeSetItemsChangedEventAttrib()
		{
		}
		public void createMethodData()
		{
		}
		public void createConstructorData()
		{
			ParameterInfo pi[] = null;
			// A single-slot array with nothing set describes the constructor that takes no
			// arguments.
			pi = new ParameterInfo[1];
			addConstructorData(".ctor",6278,0,null,null,pi);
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
			addTypeData("FenvaNex.ChangeSetItemsChangedEvent","FenvaNex",1048577,null);
		}
		public ChangeSetItemsChangedEventAttrib(ITypeable t) { super(t); }
		/** This is the cached class object. */
		public static final ChangeSetItemsChangedEventAttrib _INSTANCE = createClass();
		public static ChangeSetItemsChangedEventAttrib createClass()
		{
			return new ChangeSetItemsChangedEventAttrib();
		}
	}
}

/*
 * An event object that carries the name of a repository and builds on BaseEvent. A nested TypeInfo
 * subclass describes this type: its one constructor, its one public field, and its name and
 * attribute flags. _GetType hands out the single shared description instance, so lookups that
 * describe this type go through that static object rather than through Java's own class data.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

public class ActiveRepositoryChangedEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	/**
	 * Holds the constructor argument as given. The empty-string default set just before is always
	 * overwritten, so a null argument leaves this field null.
	 */
	public String RepositoryName;
	public ActiveRepositoryChangedEvent(String repositoryName)
	{
		super();
		RepositoryName = "";

		RepositoryName = repositoryName;
	}

	private static java.lang.Class thisClass;
	/**
	 * Resolves this class by name once and caches it in the static field. It returns the shared
	 * description only when the runtime class is exactly this one, so an instance of a subclass
	 * gets null.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = java.lang.Class.forName("FenvaNex.ActiveRepositoryChangedEvent");
		}

		boolean isSameClass = thisClass == this.getClass();
		if (isSameClass)
		{
			return ActiveRepositoryChangedEventAttrib._INSTANCE;
		}

		return null;
	}
	public static class ActiveRepositoryChangedEventAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
    	public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		/**
		 * Built once when the nested class loads, and returned by every _GetType call on an exact
		 * instance, so all such instances share one description.
		 */
		public final static ActiveRepositoryChangedEventAttrib _INSTANCE = __CreateClass__0x00000000();

		public ActiveRepositoryChangedEventAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			system.Reflection.ConstructorInfo defaultConstructor = null;

			// regular constructors
			{
				int parameterCount = 1;
				int i = 0;
				// Slot 0 is reserved and stays null for a constructor. The pre-increment puts
				// repositoryName in slot 1 and passes 1 as its position.
				system.Reflection.ParameterInfo[] parameters = new system.Reflection.ParameterInfo[parameterCount + 1];

				// parameter 1
				parameters[++i] = createParameterInfo("repositoryName", "System.String", i, 0); // Type: System.String

				addConstructorData(".ctor", 6278, 0, defaultConstructor, defaultConstructor, parameters); // Attributes: Public, HideBySig, SpecialName, RTSpecialName
			}
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("RepositoryName", "System.String", 6, null); // Attributes: Public
		}

		public void createTypeData()
		{
			addTypeData("FenvaNex.ActiveRepositoryChangedEvent", "FenvaNex", 1048577, null); // Attributes: AutoLayout, AnsiClass, Public, BeforeFieldInit
		}

		public ActiveRepositoryChangedEventAttrib(ITypeable typeable) {
				super(typeable);
		}

		public static ActiveRepositoryChangedEventAttrib __CreateClass__0x00000000()
		{
			return new ActiveRepositoryChangedEventAttrib();
		}
	}


	public ActiveRepositoryChangedEvent(ITypeable typeable) {
		super (typeable);
	}
}

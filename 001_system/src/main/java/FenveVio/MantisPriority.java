/*
 * Defines a priority value that holds an ID, a label and a status, each stored in a field
 * inherited from ItemFieldBase. The three constructors set none, one or all of those fields. The
 * nested MantisPriorityAttrib records matching constructor metadata for reflection and records no
 * methods, properties, fields or events.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

public final class MantisPriority extends ItemFieldBase implements Serializable, Cloneable, ITypeableImplementable
{

    public MantisPriority()
    {
    }

    /**
     * Sets only the label; the ID and status keep whatever ItemFieldBase gives them by default.
     */
    public MantisPriority(String label)
    {
        _strLabel = label;
    }

    /**
     * Sets all three inherited fields, and takes the status as a plain int.
     */
    public MantisPriority(int id, String  label, int  status)
    {
        _nID = id;
        _strLabel = label;
        _status = status;
    }

    public static final long serialVersionUID             = 13303790L;
    public static final long versionSignature             = 1355918497L;

    private static Class thisClass;

	// Type metadata is only reported for exact instances of this class, not for subclasses.
	public Type _GetType() throws ClassNotFoundException
	{
		Object objThis = this;
		if (thisClass == null)
		{
			thisClass = Class.forName("FenveVio.MantisPriority");
		}
		return (thisClass != objThis.getClass() ? null : (Type)
        MantisPriorityAttrib._INSTANCE);
	}

    public MantisPriority(ITypeable typeable)
    {
        super(typeable);
    }

	public static class MantisPriorityAttrib extends TypeInfo implements java.lang.Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;

		public static final MantisPriorityAttrib _INSTANCE = createInstance();

		/**
		 * Records the three constructors in the same order as the Java ones: none, label, then
		 * ID/label/status; slot 0 of each array stays null because constructors have no return
		 * type.
		 */
		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

			ParameterInfo pinfos[] = null;
			pinfos = new ParameterInfo[2];
			pinfos[1] = createParameterInfo("strLabel", "System.String", 1, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pinfos);

			// Four slots: the unused return slot followed by the three parameters at positions 1
			// to 3.
			pinfos = new ParameterInfo[4];
			pinfos[1] = createParameterInfo("nID", "System.Int32", 1, 0);
			pinfos[2] = createParameterInfo("strLabel", "System.String", 2, 0);
			// Recorded as FenveVio.DbStatus although the matching Java constructor takes an int;
			// keep both in step when changing that constructor.
			pinfos[3] = createParameterInfo("status", "FenveVio.DbStatus", 3, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pinfos);
		}

		public void createEventData()
		{
		}

		public static MantisPriorityAttrib createInstance()
		{
			return new MantisPriorityAttrib();
		}

		public void createFieldData()
		{
		}

		public MantisPriorityAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		public MantisPriorityAttrib()
		{
		}

		/**
		 * Left empty, so the metadata lists no methods for this type, even though instances still
		 * carry _GetType and the inherited members.
		 */
		public void createMethodData()
		{
		}

		public void createPropertyData()
		{
		}

		public void createTypeData()
		{
			// Passes null where the collection classes pass their short name.
			addTypeData("FenveVio.MantisPriority", "DragnetLib", 1057025, null);
		}
	}
}

/*
 * Carries a connection's previous and new state as two public int fields set by the constructor.
 * The nested attrib class describes those fields and the constructor parameters as
 * FenvaNex.ConnectionStateType. _GetType hands out that metadata only for instances whose class is
 * exactly this one.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class ConnectionStateChangedEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /**
     * Holds the raw state number. The metadata presents it as ConnectionStateType, but no range
     * check is made on it.
     */
    public int OldState;
    public int NewState;
    public ConnectionStateChangedEvent(int oldState, int newState)
    {
        // These zero writes are overwritten by the two assignments that follow.
        this.OldState = 0;
        this.NewState = 0;

        this.OldState = oldState;
        this.NewState = newState;
    }

    private static Class thisClass;

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("FenvaNex.ConnectionStateChangedEvent");
        return (((thisClass != this.getClass()) ? 0 : 1) != 0) ? ConnectionStateChangedEventAttrib._INSTANCE : null;
    }

    /**
     * This constructor leaves OldState and NewState at Java's default of 0.
     */
    public ConnectionStateChangedEvent(ITypeable typeable)
    {
        super(typeable);
    }

    public static class ConnectionStateChangedEventAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            // Slot 0, the return slot, stays null for a constructor. Slots 1 and 2 match the
            // positions of oldState and newState.
            ParameterInfo[] _parameters = new ParameterInfo[3];
            _parameters[1] =TypeInfo.createParameterInfo("oldState", "FenvaNex.ConnectionStateType", 1, 0);
            _parameters[2] =TypeInfo.createParameterInfo("newState", "FenvaNex.ConnectionStateType", 2, 0);
            this.addConstructorData(".ctor", 6278, 0, (ITypeable[])null, (ParameterInfo)null, _parameters);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            // Both fields are registered under their ConnectionStateType names rather than as int.
            this.addFieldData("OldState", "FenvaNex.ConnectionStateType", 6, (Object)null);
            this.addFieldData("NewState", "FenvaNex.ConnectionStateType", 6, (Object)null);
        }

        public void createTypeData()
        {
            this.addTypeData("FenvaNex.ConnectionStateChangedEvent", "FenvaNex", 1048577, (ITypeable[])null);
        }

        public ConnectionStateChangedEventAttrib()
        {
        }

        public ConnectionStateChangedEventAttrib(ITypeable typeable)
        {
            super(typeable);
        }

        public static ConnectionStateChangedEventAttrib createConnectionStateChangedEventAttrib()
        {
            return new ConnectionStateChangedEventAttrib();
        }

        public static final ConnectionStateChangedEventAttrib _INSTANCE = createConnectionStateChangedEventAttrib();
    }
}

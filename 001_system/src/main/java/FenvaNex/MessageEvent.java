/*
 * Carries a single ProgressMessage inside a BaseEvent, using a public field that the constructor
 * sets. Code that receives the event reads Message directly. _GetType returns the
 * MessageEventAttrib descriptor only when the instance is exactly a MessageEvent.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class MessageEvent extends BaseEvent
    implements Cloneable, ITypeableImplementable
{

	/**
	 * Clears Message and then assigns it, so the field ends up holding the argument exactly, null
	 * included. The no-argument BaseEvent constructor runs implicitly first.
	 */
	public MessageEvent(ProgressMessage message)
	{
		Message = null;
		Message = message;
	}

    public Type _GetType() throws ClassNotFoundException
    {
        if(MessageEvent.thisClass == null)
            MessageEvent.thisClass = Class.forName("FenvaNex.MessageEvent");
        if(MessageEvent.thisClass != (this.getClass()))
            return null;
        else
            return MessageEvent.MessageEventAttrib._INSTANCE;
    }

	/**
	 * This constructor leaves Message at its default of null.
	 */
	public MessageEvent(ITypeable _cil_this)
	{
		super(_cil_this);
	}

    /**
     * Public and writable, so any holder of the event can read or replace the message after
     * construction.
     */
    public ProgressMessage Message;
    public static final long serialVersionUID =   13303790L;
    public static final long versionSignature =   1355918497L;
    private static java.lang.Class thisClass;
    public static class MessageEventAttrib extends TypeInfo implements Cloneable
    {

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            // Slot 0, the return slot, stays null for a constructor, and slot 1 describes the
            // message argument.
            ParameterInfo ctorParams[] = new ParameterInfo[2];
            ctorParams[1] = TypeInfo.createParameterInfo("message", "FenvaNex.ProgressMessage", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ctorParams);
        }

        public void createPropertyData()
        {
        }

        public void createEventData()
        {
        }

        public void createFieldData()
        {
            addFieldData("Message", "FenvaNex.ProgressMessage", 6, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.MessageEvent", "FenvaNex", 1048577, null);
        }

        public static MessageEventAttrib createInstance()
        {
            return new MessageEventAttrib();
        }

        public MessageEventAttrib()
        {
        }

        public MessageEventAttrib(ITypeable _cil_this)
        {
            super(_cil_this);
        }

        public static final MessageEventAttrib _INSTANCE;
        static 
        {
            _INSTANCE = MessageEventAttrib.createInstance();
        }

        public static final long serialVersionUID =   13303790L;
        public static final long versionSignature =   1355918497L;
    }

}

/*
 * Wraps a DisplayCallback so that an array of text lines given to DoPrompt reaches that callback
 * through the overridable CallPromptDelegate, and is dropped when no callback was supplied. The
 * nested DisplayPromptAttrib describes the constructor, both methods and the callback field as
 * TypeInfo records, and _GetType returns its shared instance.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class DisplayPrompt extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    public DisplayPrompt(DisplayCallback promptFunction)
    {
        super();
        this._promptFunc = null;
        this._promptFunc = promptFunction;
    }

    public void DoPrompt(String[] a_InfoToDisplay)
    {
        this.CallPromptDelegate(a_InfoToDisplay);
    }

    /**
     * Protected so a subclass can change how lines are shown; with a null callback every prompt is
     * silently ignored, and the array, null or empty included, is passed on as is.
     */
    protected void CallPromptDelegate(String[] a_InfoToDisplay)
    {
        if (this._promptFunc == null)
        {
            return;
        }
        this._promptFunc.Invoke(a_InfoToDisplay);
    }

    /**
     * Resolves the Class by name once and caches it in a static field; an instance of a subclass
     * gets null, while a DisplayPrompt gets the shared DisplayPromptAttrib.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (DisplayPrompt.thisClass == null)
        {
            DisplayPrompt.thisClass = Class.forName("FenvaNex.DisplayPrompt");
        }
        if (DisplayPrompt.thisClass != this.getClass())
        {
            return null;
        }
        else
        {
            return (Type)DisplayPromptAttrib._INSTANCE;
        }
    }

    /**
     * Leaves _promptFunc null, so DoPrompt on an instance made this way does nothing.
     */
    public DisplayPrompt(ITypeable r)
    {
        super(r);
    }

    private DisplayCallback _promptFunc;
    private static Class thisClass;

    public static class DisplayPromptAttrib extends TypeInfo implements Cloneable
    {
        public void createMethodData()
        {
            String[] MethodArgs = null;
            ParameterInfo[] MethodParameters;

            // Slot 0 stays empty for this void method and the parameter sits at index 1, the same
            // position number passed to createParameterInfo.
            MethodParameters = new ParameterInfo[2];
            MethodParameters[1] = createParameterInfo("infoToDisplay", "System.String[]", 1, 0);
            addMethodData("DoPrompt", null, 134, 0, null, null, MethodParameters);
            MethodParameters = new ParameterInfo[2];
            MethodParameters[1] = createParameterInfo("infoToDisplay", "System.String[]", 1, 0);
            addMethodData("CallPromptDelegate", null, 452, 0, null, null, MethodParameters);
        }

        public void createConstructorData()
        {
            ParameterInfo[] ConstructorParameters;

            ConstructorParameters = new ParameterInfo[2];
            ConstructorParameters[1] = createParameterInfo("PromptFunc", "FenvaNex.DisplayCallback", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, ConstructorParameters);
        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData()
        {
            addFieldData("_promptFunc", "FenvaNex.DisplayCallback", 1, null);
        }

        public void createTypeData()
        {
            addTypeData("FenvaNex.DisplayPrompt", "FenvaNex", 1048577, null);
        }

        public DisplayPromptAttrib(ITypeable r)
        {
            super(r);
        }

        public static final DisplayPromptAttrib _INSTANCE = createClass();

        public DisplayPromptAttrib()
        {
            super();
        }

        public static DisplayPromptAttrib createClass()
        {
            return (new DisplayPromptAttrib());
        }
    }


}

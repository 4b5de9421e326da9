/*
 * Supplies default editing behavior: EditValue hands back the given value unchanged, GetEditStyle
 * returns 1 and GetPaintValueSupported returns false. Each shorter overload passes a null
 * ITypeDescriptorContext to its context-taking form. A subclass that overrides only the
 * context-taking method therefore also changes what the shorter call returns. _GetType resolves
 * this class once into a static field and returns the nested TypeInfo's shared _INSTANCE only for
 * exact instances. The nested class records six method entries, two per name, and one constructor.
 */
package system.Drawing.Design;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ComponentModel.ITypeDescriptorContext;
import system.IServiceProvider;
import system.Reflection.ParameterInfo;
import system.Type;

public class UITypeEditor extends system.Object implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID =  13303790L;
    public static final long versionSignature =  1355918497L;

    public UITypeEditor() {
    }

    /**
     * The base behavior ignores context and provider and returns value as given, including null.
     */
    public Object EditValue(ITypeDescriptorContext context, IServiceProvider provider, Object value) 
    {
       return value;
    }

    public Object EditValue(IServiceProvider provider, Object value) {
        // The cast selects the three-argument overload; the call dispatches virtually, so a
        // subclass override of that form runs here too.
        return this.EditValue((ITypeDescriptorContext) null, provider, value);
    }

    public int GetEditStyle(ITypeDescriptorContext context) 
    {
        // The same value is returned for every context, including the null passed by the
        // no-argument form; createMethodData records the return type as UITypeEditorEditStyle.
        return 1;
    }

    public int GetEditStyle() 
    {
        // Returns whatever the context form returns, which is 1 unless a subclass overrides it.
        return this.GetEditStyle((ITypeDescriptorContext) null);
    }

    public boolean GetPaintValueSupported() {
        // Forwards with a null context, so it yields the context form's answer: false here, or a
        // subclass override's result.
        return this.GetPaintValueSupported((ITypeDescriptorContext) null);
    }

    public boolean GetPaintValueSupported(ITypeDescriptorContext context) {
        return false;
    }

    private static Class thisClass;
    public Type _GetType() throws ClassNotFoundException
    {
        // The lookup runs only while the static cache is null; a failed lookup throws
        // ClassNotFoundException.
        if (thisClass == null) {
            thisClass = Class.forName("system.Drawing.Design.UITypeEditor");
        }

        // Type info is only returned for this exact class, not for subclasses.
        Boolean typeof = thisClass == getClass();

        Object obj = typeof ? (Object) UITypeEditor.UITypeEditorAttrib._INSTANCE : null;
        return (Type) obj;
    }
    
    public UITypeEditor(ITypeable stub)
    {
        super(stub);
    }
    
    static public class UITypeEditorAttrib extends TypeInfo implements Cloneable
    {
        public UITypeEditorAttrib() {
        }

        public void createMethodData() {
            {
                // Four slots: the Object return type in slot 0, then context, provider and value
                // at positions 1 to 3, in Java argument order.
                ParameterInfo[] parameters = new ParameterInfo[4];
                {
                    parameters[0] = TypeInfo.createParameterInfo((String) null, "System.Object", 0, 0);
                    parameters[1] = TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
                    parameters[2] = TypeInfo.createParameterInfo("provider", "System.IServiceProvider", 2, 0);
                    parameters[3] = TypeInfo.createParameterInfo("value", "System.Object", 3, 0);
                }

                this.addMethodData("EditValue", null, 454, 0, null, null, parameters);
            }

            {
                // This overload has no context, so provider and value shift to positions 1 and 2;
                // its flag number differs from the three-argument entry.
                ParameterInfo[] parameters = new ParameterInfo[3];
                {
                    parameters[0] = TypeInfo.createParameterInfo((String) null, "System.Object", 0, 0);
                    parameters[1] = TypeInfo.createParameterInfo("provider", "System.IServiceProvider", 1, 0);
                    parameters[2] = TypeInfo.createParameterInfo("value", "System.Object", 2, 0);
                }

                this.addMethodData("EditValue", null, 134, 0, null, null, parameters);
            }

            {
                // The return type is recorded as UITypeEditorEditStyle even though the Java method
                // returns int.
                ParameterInfo[] parameters = new ParameterInfo[2];
                {
                    parameters[0] = TypeInfo.createParameterInfo((String) null, "System.Drawing.Design.UITypeEditorEditStyle", 0, 0);
                    parameters[1] = TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
                }

                this.addMethodData("GetEditStyle", null, 454, 0, null, null, parameters);
            }

            {
                // A lone return slot describes the no-argument overload, which has no parameters
                // to record.
                ParameterInfo[] parameters = new ParameterInfo[1];
                {
                    parameters[0] = TypeInfo.createParameterInfo((String) null, "System.Drawing.Design.UITypeEditorEditStyle", 0, 0);
                }

                this.addMethodData("GetEditStyle", null, 134, 0, null, null, parameters);
            }

            {
                ParameterInfo[] parameters = new ParameterInfo[1];
                {
                    parameters[0] = TypeInfo.createParameterInfo((String) null, "System.Boolean", 0, 0);
                }

                this.addMethodData("GetPaintValueSupported", null, 134, 0, null, null, parameters);
            }

            {
                // The context-taking overload adds context at position 1 after the Boolean return
                // slot.
                ParameterInfo[] parameters = new ParameterInfo[2];
                {
                    parameters[0] = TypeInfo.createParameterInfo((String) null, "System.Boolean", 0, 0);
                    parameters[1] = TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
                }

                this.addMethodData("GetPaintValueSupported", null, 454, 0, null, null, parameters);
            }

        }

        public void createConstructorData() {
            {
                // A single null slot describes the no-argument constructor: there is no return
                // value and no argument to record.
                this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            }

        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            this.addTypeData("System.Drawing.Design.UITypeEditor", "System.Drawing", 1310721, null);
        }

        public UITypeEditorAttrib(ITypeable stub) {
            super(stub);
        }
        
        public static UITypeEditor.UITypeEditorAttrib __CreateClass__0x00000000() {
            return new UITypeEditor.UITypeEditorAttrib();
        }
        
        /**
         * Declared after the factory method and filled once during nested class initialization;
         * _GetType returns this instance for exact UITypeEditor objects.
         */
        public static final UITypeEditor.UITypeEditorAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public static final long serialVersionUID =  13303790L;
        public static final long versionSignature =  1355918497L;
    }
}

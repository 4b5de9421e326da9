package system.Web.UI;

import clr.compiler.ITypeable;

import system.MulticastDelegate;
import system.Reflection.MethodInfo;

/**
 * Delegate of a compiled template: builds the template's controls into the given control.
 */
public class BuildTemplateMethod extends MulticastDelegate {
    public BuildTemplateMethod(ITypeable typeArg) {
        super(typeArg);
    }

    public BuildTemplateMethod(Object object, MethodInfo method) {
        super(object, method);
    }

    public void Invoke(Control control) {
        // Wraps the control in a one-element argument array for DynamicInvoke on the bound method.
        this.DynamicInvoke(new Object[] { control });
    }
}

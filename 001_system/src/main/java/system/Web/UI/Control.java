package system.Web.UI;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET server control base class: no page lifecycle (init, load, postback,
 * render) runs here. It lets controls and templates be created and handed on.
 */
public class Control extends system.Object {
    public Control() {
    }

    /**
     * Forwards impl to system.Object; neither constructor sets any state.
     */
    public Control(ITypeable impl) {
        super(impl);
    }
}

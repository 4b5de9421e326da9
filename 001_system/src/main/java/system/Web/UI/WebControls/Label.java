package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET Label control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class Label extends WebControl {
    public Label() {
    }

    /**
     * Forwards impl through WebControl and Control to system.Object.
     */
    public Label(ITypeable impl) {
        super(impl);
    }
}

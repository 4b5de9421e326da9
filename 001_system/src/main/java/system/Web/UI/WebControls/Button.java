package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET Button control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class Button extends WebControl {
    public Button() {
    }

    /**
     * Forwards impl up through WebControl and Control to system.Object.
     */
    public Button(ITypeable impl) {
        super(impl);
    }
}

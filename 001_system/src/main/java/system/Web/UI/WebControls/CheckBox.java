package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET CheckBox control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class CheckBox extends WebControl {
    public CheckBox() {
    }

    /**
     * Forwarded through WebControl; RadioButton builds on this constructor.
     */
    public CheckBox(ITypeable impl) {
        super(impl);
    }
}

package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET TextBox control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class TextBox extends WebControl {
    public TextBox() {
    }

    /**
     * Forwards impl through WebControl and Control to system.Object.
     */
    public TextBox(ITypeable impl) {
        super(impl);
    }
}

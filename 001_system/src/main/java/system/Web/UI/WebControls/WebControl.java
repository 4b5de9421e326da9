package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET WebControl base class (a server control with style properties): no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class WebControl extends system.Web.UI.Control {
    public WebControl() {
    }

    /**
     * Button, Label, TextBox and the list controls chain their ITypeable constructors through
     * here.
     */
    public WebControl(ITypeable impl) {
        super(impl);
    }
}

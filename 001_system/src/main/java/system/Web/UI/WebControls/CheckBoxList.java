package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET CheckBoxList control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class CheckBoxList extends ListControl {
    public CheckBoxList() {
    }

    /**
     * Forwards impl through ListControl and WebControl to Control.
     */
    public CheckBoxList(ITypeable impl) {
        super(impl);
    }
}

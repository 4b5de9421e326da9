package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET RadioButtonList control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class RadioButtonList extends ListControl {
    public RadioButtonList() {
    }

    /**
     * Forwards impl through ListControl and WebControl to Control.
     */
    public RadioButtonList(ITypeable impl) {
        super(impl);
    }
}

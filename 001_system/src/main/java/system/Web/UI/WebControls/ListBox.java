package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET ListBox control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class ListBox extends ListControl {
    public ListBox() {
    }

    /**
     * Forwards impl through ListControl to WebControl; no items are held.
     */
    public ListBox(ITypeable impl) {
        super(impl);
    }
}

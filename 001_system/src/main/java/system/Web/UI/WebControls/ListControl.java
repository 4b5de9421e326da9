package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET ListControl base class (a control that shows a list of items): no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class ListControl extends WebControl {
    public ListControl() {
    }

    /**
     * Forwards impl to WebControl; CheckBoxList, ListBox and RadioButtonList build on it.
     */
    public ListControl(ITypeable impl) {
        super(impl);
    }
}

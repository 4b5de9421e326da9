package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET BaseDataList base class (a control bound to a data source): no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class BaseDataList extends WebControl {
    public BaseDataList() {
    }

    /**
     * Forwards impl to WebControl, so the ITypeable chain reaches system.Object.
     */
    public BaseDataList(ITypeable impl) {
        super(impl);
    }
}

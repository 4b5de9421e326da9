package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET DataList control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class DataList extends BaseDataList {
    public DataList() {
    }

    /**
     * Forwards impl through BaseDataList, the data-bound base, to WebControl.
     */
    public DataList(ITypeable impl) {
        super(impl);
    }
}

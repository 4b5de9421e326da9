package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET RepeaterItem (one item of a Repeater control): its index and item
 * type; no rendering runs here.
 */
public class RepeaterItem extends system.Web.UI.Control {
    private final int itemIndex;
    private final int itemType;

    public RepeaterItem(int itemIndex, int itemType) {
        this.itemIndex = itemIndex;
        this.itemType = itemType;
    }

    /**
     * The fields are final, so every constructor must assign them; here the index and item type
     * are both 0.
     */
    public RepeaterItem(ITypeable impl) {
        super(impl);
        itemIndex = 0;
        itemType = 0;
    }

}

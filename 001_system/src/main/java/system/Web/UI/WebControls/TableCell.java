package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET TableCell control: it holds the cell's text; no HTML rendering runs
 * here, so the tag key (85 td, 87 th) that chooses the element is not kept.
 */
public class TableCell extends WebControl {
    private String text = "";

    public TableCell() {
        // Uses the td key, 85.
        this(85);
    }

    protected TableCell(int tagKey) {
    }

    public TableCell(ITypeable impl) {
        super(impl);
    }

    public String get_Text() {
        return text;
    }

    public void set_Text(String value) {
        // Null is stored as "", so get_Text never returns null.
        text = value == null ? "" : value;
    }
}

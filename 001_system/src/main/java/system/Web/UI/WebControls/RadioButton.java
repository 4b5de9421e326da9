package system.Web.UI.WebControls;

import clr.compiler.ITypeable;

/**
 * Stand-in for the ASP.NET RadioButton control: no page lifecycle or HTML rendering runs here; it lets the
 * controls derived from it be created.
 */
public class RadioButton extends CheckBox {
    public RadioButton() {
    }

    /**
     * Forwards impl through CheckBox, so a radio button is a CheckBox.
     */
    public RadioButton(ITypeable impl) {
        super(impl);
    }
}

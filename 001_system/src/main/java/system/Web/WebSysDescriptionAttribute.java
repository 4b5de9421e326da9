package system.Web;

import system.ComponentModel.DescriptionAttribute;

/**
 * The description of a web control member, by the key of its text.
 */
public class WebSysDescriptionAttribute extends DescriptionAttribute {
    /**
     * The key is passed on as the description text; it is not looked up here.
     */
    public WebSysDescriptionAttribute(String description) {
        super(description);
    }
}

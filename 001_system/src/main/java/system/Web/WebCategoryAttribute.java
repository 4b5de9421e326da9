package system.Web;

import system.Attribute;

/**
 * The property-browser category of a web control member.
 */
public class WebCategoryAttribute extends Attribute {
    private final String _category;

    /**
     * The category is final and stored as given, null included.
     */
    public WebCategoryAttribute(String category) {
        _category = category;
    }

    public String get_Category() {
        return _category;
    }
}

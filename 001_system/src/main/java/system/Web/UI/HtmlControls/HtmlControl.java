package system.Web.UI.HtmlControls;

import system.Web.UI.AttributeCollection;
import system.Web.UI.Control;
import system.Web.UI.HtmlTextWriter;

/**
 * A server control written as one HTML element: its tag name and attributes.
 */
public abstract class HtmlControl extends Control {
    /**
     * Null when built through the ITypeable constructor.
     */
    private String tagName;
    private final AttributeCollection attributes = new AttributeCollection();

    protected HtmlControl(String tagName) {
        this.tagName = tagName;
    }

    protected HtmlControl(clr.compiler.ITypeable impl) {
        super(impl);
    }

    public String get_TagName() {
        return tagName;
    }

    public AttributeCollection get_Attributes() {
        return attributes;
    }

    /** The attribute text of an int property; -1 (unset) gives null, which removes it. */
    public static String AttributeToString(int value) {
        // For example, 5 gives "5" and -1 gives null.
        return value == -1 ? null : Integer.toString(value);
    }

    /** The attribute text of a string property; null or "" gives null, which removes it. */
    public static String AttributeToString(String value) {
        return value == null || value.length() == 0 ? null : value;
    }

    protected void RenderAttributes(HtmlTextWriter writer) {
        attributes.Render(writer);
    }

    /**
     * Writes the URL attribute attribName itself, with an application-relative "~/" reference
     * made relative to the application root, and takes it out of the attributes written later.
     */
    protected void PreProcessRelativeReference(HtmlTextWriter writer, String attribName) {
        String url = attributes.get_Item(attribName);
        // A missing or empty attribute writes nothing and stays in the collection.
        if (url != null && url.length() != 0) {
            // For example, "~/img/a.png" is written as "img/a.png"; other URLs are written as
            // given.
            writer.WriteAttribute(attribName, url.startsWith("~/") ? url.substring(2) : url);
            // Removed after writing so that RenderAttributes does not write it a second time.
            attributes.Remove(attribName);
        }
    }
}

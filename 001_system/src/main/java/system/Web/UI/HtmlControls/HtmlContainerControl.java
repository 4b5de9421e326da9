package system.Web.UI.HtmlControls;

import system.Web.UI.HtmlTextWriter;

/**
 * An HTML element with content between its start and end tags.
 */
public abstract class HtmlContainerControl extends HtmlControl {
    protected HtmlContainerControl(String tagName) {
        super(tagName);
    }

    protected HtmlContainerControl(clr.compiler.ITypeable impl) {
        super(impl);
    }

    /**
     * Writes only the closing tag, for example </div> for tag name "div".
     */
    protected void RenderEndTag(HtmlTextWriter writer) {
        writer.WriteEndTag(get_TagName());
    }
}

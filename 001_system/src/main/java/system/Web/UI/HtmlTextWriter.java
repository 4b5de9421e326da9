package system.Web.UI;

import system.IO.TextWriter;

/**
 * Writes HTML markup (tags and attributes) to a TextWriter.
 */
public class HtmlTextWriter extends system.Object {
    private final TextWriter writer;

    public HtmlTextWriter(TextWriter writer) {
        this.writer = writer;
    }

    public void Write(String s) {
        writer.Write(s);
    }

    public void WriteLine() {
        writer.WriteLine();
    }

    /** Writes a space and name="value"; the value is written as given. */
    public void WriteAttribute(String name, String value) {
        // For name "href" and value "a.htm" this writes  href="a.htm", and the leading space
        // separates it from what comes before.
        writer.Write(" " + name + "=\"" + value + "\"");
    }

    public void WriteEndTag(String tagName) {
        // For tagName "td" this writes </td> with no newline after it.
        writer.Write("</" + tagName + ">");
    }
}

package com.welvitro.io;

import com.welvitro.collections.ArrayListStack;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * This class writes XML to a Writer as plain text
 * <p/>
 * Note that XML namespaces are not implemented. That is, "<bar:foo>
 * </bar:foo>"
 * <br/><br/>
 * <b>Example:</b><br/>
 * XmlWriter writer = new XmlWriter(someWriter);<br/>
 * <code>
 * writer.printElementStart("foo");<br/>
 * writer.printAttribute("id", "bar");<br/>
 * writer.printElementWhole("date", new java.util.Date());<br/>
 * writer.printElementEnd(); // ends either current or most recently started element <br/>
 * </code>
 * Note that all printAttribute calls come before any printContent call.
 */
public class XmlWriter {
    /**
     * Each version supplies only the declaration text that printDocumentStart writes.
     */
    public enum XmlVersion {
        VERSION_1_0("<?xml version=\"1.0\"?>"),
        VERSION_1_1("<?xml version=\"1.1\"?>");

        private String declaration;

        XmlVersion(String declaration) {
            this.declaration = declaration;
        }
    }

    private Writer output;
    private XmlVersion version;

    public XmlWriter(Writer writer, XmlVersion version) {
        this.version = version;
        output = writer;
    }

    public XmlWriter(Writer writer) {
        this(writer, XmlVersion.VERSION_1_0);
    }

    /**
     * The OutputStream constructors write UTF-8. Element names, comments and raw XML go out as
     * given, but sgmlEncode output is pure ASCII.
     */
    public XmlWriter(OutputStream outputStream) {
        this(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
    }

    public XmlWriter(OutputStream outputStream, XmlVersion version) {
        this(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), version);
    }

    public void flush() throws IOException {
        output.flush();
    }

    /**
     * This closes the underlying writer, and with it any wrapped stream.
     */
    public void close() throws IOException {
        output.close();
    }


    /**
     * This method prints the xml representation for the start of 
     * document.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printDocumentStart() throws IOException {
        // Call this before the first element, because the declaration must precede everything else
        // in the document.
        output.write(version.declaration);
    	
        writeNewline();
    }


    /**
     * This method prints the xml representation for the start of 
     * the given element.
     *
     * @param name name of the element.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printElementStart(String name)
                           throws IOException {
        // The parent's pending "<parent" gets its ">" first, so this element nests inside it and
        // one indent level deeper.
        flushCurrentElement();
        writeNewline();
        writeTabs();
        writeEncodedXml("<" + name);

        // The start tag stays open without ">" so that printAttribute calls can still add to it.
        currElement = name;
    }


    /**
     * This method prints the xml representation for the start of 
     * the given attribute.
     *
     * @param name name of the attribute.
     * @param value value of the attribute.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printAttribute(String name, String value)
                            throws IOException {
        // Only the value is encoded; the name is written as is. This only yields an attribute
        // while a start tag is still pending, that is before any content or child of that element.
        writeEncodedXml(" " + name + '=' + '"'
        + sgmlEncode(value) + '"');
    }


    /**
     * This method prints the xml representation for the start of 
     * the given attribute.
     *
     * @param name name of the attribute.
     * @param value value of the attribute.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printAttribute(String name, int value)
                            throws IOException {
        printAttribute(name, String.valueOf(value));
    }


    /**
     * This method prints the xml representation for the start of 
     * the given attribute.
     *
     * @param name name of the attribute.
     * @param value value of the attribute.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printAttribute(String name, Date value)
                            throws IOException {
        // XML_DATE_FORMAT is one static SimpleDateFormat shared by every writer, and that class is
        // not thread-safe, so each use holds its lock.
        synchronized(XML_DATE_FORMAT) {
            printAttribute(name, XML_DATE_FORMAT.format(value));
        }
    }


    /**
     * This method prints the xml representation for the end of 
     * the current element.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printElementEnd()
                            throws IOException {
        // A start tag that is still open means the element got no content or children, so it is
        // closed as "<name />" and nothing is pushed or popped.
        if (currElement != null) {
            writeEncodedXml(" />");
            currElement = null;
        } else {
            // The indent drops before the closing tag is written, so it lines up with its opening
            // tag.
            tabCount--;

            // After text content the closing tag stays on the same line, giving "<a>text</a>" with
            // no whitespace added to the text.
            if (! lastWasText) {
                writeNewline();
                writeTabs();
            }

            writeEncodedXml("</" + elements.pop() + ">");
        }

        // Cleared so that a following sibling starts on a new, indented line.
        lastWasText = false;
    }


    /**
     * This method prints the xml representation for the content of 
     * the current element.
     *
     * @param text text to write to content.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printContent(String text)
                      throws IOException {
        // The flush comes before the null check, so printContent(null) still turns "<a" into "<a>"
        // and the element later ends as "</a>" rather than " />".
        flushCurrentElement();

        if (text == null) {
            return;
        }

        writeText(text);
    }


    /**
     * This method prints the xml representation for the content of 
     * the current element.
     *
     * @param date text to write to content.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printContent(Date date)
                      throws IOException {
        synchronized(XML_DATE_FORMAT) {
            printContent(XML_DATE_FORMAT.format(date));
        }
    }


    public void printTypedContent(Object propValue)
        throws IOException {
        // Null returns before any flush, so a pending start tag stays open, unlike with
        // printContent(null).
        if (propValue == null) {
            return;
        }
        
        if (propValue instanceof Date) {
            printContent((Date) propValue);
        } else {
            printContent(propValue.toString());
        }
    }


    /**
     * This method writes the start of CDATA section in XML.
     *
     * @throws IOException
     *         thrown in case of io error
     * @throws IllegalStateException
     *         thrown in case CDATA element has already been opened
     */
    public void printCdataStart()
                         throws IOException, IllegalStateException {
        if (inCdata) {
            throw new IllegalStateException("CDATA element already opened.");
        }

        // The section opens after the pending start tag is closed, so it lands inside the element.
        inCdata = true;
        flushCurrentElement();
        output.write("<![CDATA[");
    }


    /**
     * This method writes the CDATA content in XML.
     *
     * @throws IOException
     *         thrown in case of io error
     * @throws IllegalStateException
     *         thrown in case CDATA element has not been opened before
     */
    public void printContentCdata(String text)
                           throws IOException {
        if (! inCdata) {
            throw new IllegalStateException("CDATA element not open.");
        }

        // Text is written verbatim with no encoding, so it must not contain "]]>", which would end
        // the section early.
        output.write(text);
    }


    /**
     * This method writes the end of CDATA section in XML.
     *
     * @throws IOException
     *         thrown in case of io error
     * @throws IllegalStateException
     *         thrown in case CDATA element has not been opened before
     */
    public void printCdataEnd()
                       throws IOException, IllegalStateException {
        if (! inCdata) {
            throw new IllegalStateException("CDATA element not open.");
        }

        inCdata = false;
        output.write("]]>");
    }


    /**
     * This method prints the xml representation for the start of 
     * the given element and content.
     *
     * @param name name of the element.
     * @param content text for the element content.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printElementWhole(String name, String content)
                           throws IOException {
        printElementStart(name);

        // Null content leaves the start tag open, so the result is "<name />".
        if (content != null) {
            printContent(content);
        }

        printElementEnd();
    }


    /**
     * This method prints the xml representation for the start of 
     * the given element and content.
     *
     * @param name name of the element.
     * @param content integer for the element content.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printElementWhole(String name, int content)
                           throws IOException {
        printElementWhole(name, String.valueOf(content));
    }


    /**
     * This method prints the xml representation for the start of 
     * the given element and content.
     *
     * @param name name of the element.
     * @param content double for the element content.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printElementWhole(String name, double content)
                           throws IOException {
        printElementWhole(name, String.valueOf(content));
    }


    /**
     * This method prints the xml representation for the start of 
     * the given element and content.
     *
     * @param name name of the element.
     * @param content text for the element content.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printElementWhole(String name, Date content)
                           throws IOException {
        printElementStart(name);

        if (content != null) {
            printContent(content);
        }

        printElementEnd();
    }


    /**
     * This method prints a xml comment.
     *
     * @param comment text for the comment.
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printCommentWhole(String comment)
                           throws IOException {
        flushCurrentElement();
        writeNewline();
        writeTabs();
        // The comment text is written unencoded and must not contain "--", which XML forbids
        // inside comments.
        writeEncodedXml("<!-- " + comment + " -->");
    }


    /**
     * This method prints raw XML data (no formatting or encoding!).
     *
     * @param rawXmlData raw XML data
     *
     * @throws java.io.IOException
     *         thrown in case of IO error
     */
    public void printRawXml(String rawXmlData)
                     throws IOException {
        // Nothing is flushed first. Called while a start tag is pending, the data goes inside that
        // tag.
        writeEncodedXml(rawXmlData);
    }


    /**
     * This does nothing when no start tag is pending. Otherwise the name is pushed, and the stack
     * depth and tabCount rise together.
     */
    private void flushCurrentElement()
                               throws IOException {
        if (currElement != null) {
            output.write(">");

            elements.push(currElement);
            tabCount++;
            currElement = null;

            lastWasText = false;
        }
    }


    private void writeTabs()
                    throws IOException {
        for (int k = 0; k < tabCount; k++) {
            output.write('\t');
        }
    }


    private void writeNewline()
                       throws IOException {
        // No newline follows text, so mixed content keeps its exact whitespace. No newline follows
        // another newline either, so blank lines never appear.
        if (! lastWasNewline && ! lastWasText) {
            output.write("\r\n");

            lastWasXml = false;
            lastWasNewline = true;
            lastWasText = false;
        }
    }


    private void writeText(String text)
                    throws IOException {
        output.write(sgmlEncode(text));

        lastWasXml = false;
        lastWasNewline = false;
        lastWasText = true;
    }


    private void writeEncodedXml(String text)
                          throws IOException {
        output.write(text);

        lastWasXml = true;
        lastWasNewline = false;
        lastWasText = false;
    }


    /**
     * This method encodes text with SGML markup into text that can be used
     * to represent the data. For example, "<" becomes "&lt;".
     *
     * @param text String that contains text to be converted.
     * @return String containing original text converted to SGML.
     */
    public static String sgmlEncode(String text) {
        // Null and empty input both give "".
        if (StringUtils.isEmpty(text)) {
            return "";
        }

        // Capacity is 1.5 times the input length, leaving room for some entities before the buffer
        // grows.
        StringBuffer result = new StringBuffer(text.length() * 3 / 2);

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);

            // Characters outside printable ASCII become numeric references, illegal ones are dropped
            if (ch < 0x20 || ch >= 0x7f) {
                // A surrogate pair becomes one reference to the full code point, e.g. U+1F600 as
                // "&#128512;". The i++ skips the low half.
                if (Character.isHighSurrogate(ch) && i + 1 < text.length()
                        && Character.isLowSurrogate(text.charAt(i + 1))) {
                    result.append("&#").append(text.codePointAt(i)).append(';');
                    i++;
                } else if (isLegalXmlCharacter(ch)) {
                    // Single characters become decimal references, e.g. "é" as "&#233;" and tab as
                    // "&#9;". Lone surrogates and controls such as 0x1 produce nothing.
                    result.append("&#").append((int) ch).append(';');
                }
            } else {
                // These can be found in all XML files
                switch(ch) {
                    case '&':
                        result.append("&amp;");

                        break;

                    case '<':
                        result.append("&lt;");

                        break;

                    case '>':
                        result.append("&gt;");

                        break;

                    // Both quote kinds are escaped, so the result fits an attribute value in
                    // either delimiter.
                    case '\'':
                        result.append("&apos;");

                        break;

                    case '"':
                        result.append("&quot;");

                        break;

                    default:
                        result.append(ch);

                        break;
                }
            }
        }

        return result.toString();
    }


    /**
     * Legal means #x9, #xA, #xD, #x20-#xD7FF and #xE000-#xFFFD. Surrogate halves and other
     * controls return false.
     */
    public static boolean isLegalXmlCharacter(char ch) {
        // XML allows #x9 #xA #xD, #x20 thru #xD7FF and #xE000 thru #xFFFD
        if ((ch == 0x9) || (ch == 0xA) || (ch == 0xD)) {
            return true;
        } else if (
            ((ch >= 0x20) && (ch <= 0xD7FF))
                || ((ch >= 0xE000) && (ch <= 0xFFFD))) {
            return true;
        } else if (((ch >= 0x10000) && (ch <= 0x10FFFF))) {
            // Unicode supports even more
            return true;
        }

        return false;
    }


    /**
     * This always equals the depth of the elements stack: it rises in flushCurrentElement and
     * falls in printElementEnd.
     */
    private int tabCount                        = 0;
    private ArrayListStack<String> elements     = new ArrayListStack<>();
    /**
     * This is the name of an element whose start tag is written without its ">", or null when no
     * tag is open.
     */
    private String currElement                  = null;
    private boolean lastWasNewline              = false;
    /**
     * This is true right after content text. It suppresses newlines and indents until an element
     * starts or ends.
     */
    private boolean lastWasText                 = false;
    private boolean lastWasXml                  = false;
    private boolean inCdata                     = false;
    /**
     * The pattern has no zone, so dates print in the JVM default time zone.
     */
    private static final SimpleDateFormat XML_DATE_FORMAT =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
}

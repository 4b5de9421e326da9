package Mono.Xml.Xsl.Operations;

import Mono.Xml.Xsl.XslTransformProcessor;
import java.util.ArrayList;
import java.util.List;
import system.ObjectRefWrapper;
import system.Xml.XPath.XPathExpression;
import system.Xml.Xsl.XsltCompileException;

/**
 * An attribute value template: literal text with XPath expressions in braces ("{{" and "}}" stand
 * for literal braces), e.g. "item-{@id}".
 */
public class XslAvt extends system.Object {
    private final List<Object> _parts = new ArrayList<>();
    /**
     * The whole value when the template has no expression, otherwise null.
     */
    private String _simple;

    public XslAvt(String raw, Mono.Xml.Xsl.Compiler c) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char ch = raw.charAt(i);
            // A doubled brace is one literal brace, so "{{" gives "{".
            boolean doubled = i + 1 < raw.length() && raw.charAt(i + 1) == ch;
            if ((ch == '{' || ch == '}') && doubled) {
                text.append(ch);
                i++;
            } else if (ch == '{') {
                // The expression ends at the first '}' after its '{'.
                int end = raw.indexOf('}', i);
                if (end < 0) {
                    throw new XsltCompileException("Unclosed '{' in attribute value template \"" + raw + "\".", null, c.get_Input());
                }
                _parts.add(text.toString());
                text.setLength(0);
                _parts.add(c.CompileExpression(raw.substring(i + 1, end)));
                i = end;
            } else if (ch == '}') {
                throw new XsltCompileException("Unmatched '}' in attribute value template \"" + raw + "\".", null, c.get_Input());
            } else {
                text.append(ch);
            }
        }
        _parts.add(text.toString());
        // One part means no expression was found, which also holds for an empty raw value.
        _simple = _parts.size() == 1 ? text.toString() : null;
    }

    /**
     * When the template holds no expression, clears the referenced template and returns its text;
     * else (or for a null template) returns null and leaves it.
     */
    public static String AttemptPreCalc(ObjectRefWrapper avt) {
        XslAvt value = (XslAvt) avt.getValue();
        if (value == null || value._simple == null) {
            return null;
        }
        // After this the caller holds only the constant text and no template.
        avt.setValue(null);
        return value._simple;
    }

    public String Evaluate(XslTransformProcessor p) {
        StringBuilder result = new StringBuilder();
        for (Object part : _parts) {
            result.append(part instanceof XPathExpression ? p.EvaluateString((XPathExpression) part) : (String) part);
        }
        return result.toString();
    }
}

package system.Xml.XPath;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import system.Xml.XmlException;

/**
 * A compiled XPath expression (the JDK's XPath engine), with the sort keys that order the nodes it
 * selects.
 */
public class XPathExpression extends system.Object {
    private final javax.xml.xpath.XPathExpression _compiled;
    private final List<Object[]> _sorts = new ArrayList<>();

    /** Compiles the expression; its prefixes are resolved through namespaces. */
    public XPathExpression(String expression, NamespaceContext namespaces) {
        javax.xml.xpath.XPath xpath = XPathFactory.newInstance().newXPath();
        // Set before compiling, because prefixes are resolved when the expression is compiled.
        xpath.setNamespaceContext(namespaces);
        try {
            _compiled = xpath.compile(expression);
        } catch (XPathExpressionException e) {
            // The message carries the expression text, and the JDK exception becomes the inner
            // exception.
            throw new XmlException("Invalid XPath expression '" + expression + "'.", e);
        }
    }

    /** The same expression without sort keys. */
    public XPathExpression(XPathExpression source) {
        // Shares the compiled expression; the sort list starts empty.
        _compiled = source._compiled;
    }

    /**
     * Adds a sort key, applied after the keys added before it: order 1 ascending, 2 descending;
     * caseOrder 0 by the language's rules, 1 upper case first, 2 lower case first; dataType 1 text,
     * 2 number.
     */
    public void AddSort(Object expr, int order, int caseOrder, String lang, int dataType) {
        // Stored as given; expr must be an XPathExpression, because SelectNodes casts it.
        _sorts.add(new Object[] {expr, order, caseOrder, lang, dataType});
    }

    /** The string value of the expression at the context node. */
    public String EvaluateString(XPathNavigator context) {
        try {
            return (String) _compiled.evaluate(context.get_UnderlyingObject(), XPathConstants.STRING);
        } catch (XPathExpressionException e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    /** The nodes the expression selects at the context node, in document order or by the sort keys. */
    public List<XPathNavigator> SelectNodes(XPathNavigator context) {
        NodeList nodes;
        try {
            nodes = (NodeList) _compiled.evaluate(context.get_UnderlyingObject(), XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            throw new XmlException(e.getMessage(), e);
        }
        List<XPathNavigator> list = new ArrayList<>();
        // Starts in the node set's document order.
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add(new XPathNavigator(nodes.item(i)));
        }
        Comparator<XPathNavigator> order = null;
        for (Object[] s : _sorts) {
            Comparator<XPathNavigator> key = keyOrder((XPathExpression) s[0], (Integer) s[2], (String) s[3], (Integer) s[4]);
            // Descending (2) reverses only this key; any other order value sorts ascending.
            key = (Integer) s[1] == 2 ? key.reversed() : key;
            // thenComparing consults a later key only when all earlier keys tie.
            order = order == null ? key : order.thenComparing(key);
        }
        if (order != null) {
            // List.sort is stable, so nodes equal on every key keep their document order.
            list.sort(order);
        }
        return list;
    }

    private static Comparator<XPathNavigator> keyOrder(XPathExpression key, int caseOrder, String lang, int dataType) {
        if (dataType == 2) {
            // numbers ascending, with NaN (not a number) before all of them
            return (a, b) -> {
                double x = number(key.EvaluateString(a)), y = number(key.EvaluateString(b));
                // For example, the values "x", "2" and "10" sort as NaN, 2, 10.
                return Double.isNaN(x) ? (Double.isNaN(y) ? 0 : -1) : Double.isNaN(y) ? 1 : Double.compare(x, y);
            };
        }
        // A null lang uses the collation of the default locale.
        Collator letters = lang == null ? Collator.getInstance() : Collator.getInstance(java.util.Locale.forLanguageTag(lang));
        // Cloned before the strengths are set, so the two collators differ only in strength.
        Collator full = (Collator) letters.clone();
        // Secondary strength tells letters and accents apart but ignores case.
        letters.setStrength(Collator.SECONDARY);
        full.setStrength(Collator.TERTIARY);
        return (a, b) -> {
            String x = key.EvaluateString(a), y = key.EvaluateString(b);
            int r = letters.compare(x, y);
            // When the letters differ, or no case order is asked for, tertiary strength breaks the
            // tie by case in the language's way.
            if (r != 0 || caseOrder == 0) {
                return r != 0 ? r : full.compare(x, y);
            }
            // Otherwise the first differing character decides; with caseOrder 1, "Apple" sorts
            // before "apple".
            for (int i = 0; i < Math.min(x.length(), y.length()); i++) {
                if (x.charAt(i) != y.charAt(i)) {
                    return Character.isUpperCase(x.charAt(i)) == (caseOrder == 1) ? -1 : 1;
                }
            }
            return 0;
        };
    }

    private static double number(String s) {
        try {
            // Surrounding whitespace is trimmed, so " 12 " gives 12 and "abc" gives NaN.
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}

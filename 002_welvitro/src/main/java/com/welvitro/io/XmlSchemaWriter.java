package com.welvitro.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an XML Schema (xsd) document: the schema, element, type and facet declarations, each
 * optionally documented by an xsd:annotation.
 */
public class XmlSchemaWriter extends XmlWriter {
    /** maxOccurs value meaning "unbounded". */
    public static final int MAX_OCCURS_UNBOUNDED = -1;

    private static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

    public XmlSchemaWriter(OutputStream outputStream) {
        super(outputStream);
    }

    public void printSchemaStart(String documentation) throws IOException {
        // Each ...Start call opens an element that the matching ...End call closes, so the calls
        // must nest.
        printElementStart("xsd:schema");
        // Attributes come before printDocumentation, which opens the annotation child element.
        printAttribute("xmlns:xsd", XSD_NAMESPACE);
        printDocumentation(documentation);
    }

    public void printSchemaEnd() throws IOException {
        printElementEnd();
    }

    public void printSchemaElementWhole(String name, String type, String documentation) throws IOException {
        // Leaves minOccurs and maxOccurs out, so both take the schema default of 1.
        printSchemaElementWhole(name, type, null, null, documentation);
    }

    /**
     * @param minOccurs null to leave the default (1)
     * @param maxOccurs null to leave the default (1), or {@link #MAX_OCCURS_UNBOUNDED}
     */
    public void printSchemaElementWhole(String name, String type, Integer minOccurs, Integer maxOccurs, String documentation)
            throws IOException {
        printElementStart("xsd:element");
        printAttribute("name", name);
        printAttribute("type", type);
        // Occurrence attributes are printed before the annotation child, like the name and type.
        printOccurs(minOccurs, maxOccurs);
        printDocumentation(documentation);
        printElementEnd();
    }

    public void printComplexTypeStart(String name, String documentation) throws IOException {
        printElementStart("xsd:complexType");
        printAttribute("name", name);
        printDocumentation(documentation);
    }

    public void printComplexTypeEnd() throws IOException {
        printElementEnd();
    }

    public void printSequenceStart() throws IOException {
        printElementStart("xsd:sequence");
    }

    public void printSequenceEnd() throws IOException {
        printElementEnd();
    }

    public void printChoiceStart(int minOccurs, int maxOccurs) throws IOException {
        printElementStart("xsd:choice");
        // The int arguments box to non-null values, so both attributes are always printed here.
        printOccurs(minOccurs, maxOccurs);
    }

    public void printChoiceEnd() throws IOException {
        printElementEnd();
    }

    public void printSimpleTypeStart(String name, String documentation) throws IOException {
        printElementStart("xsd:simpleType");
        printAttribute("name", name);
        printDocumentation(documentation);
    }

    public void printSimpleTypeEnd() throws IOException {
        printElementEnd();
    }

    public void printRestrictionStart(String base) throws IOException {
        printElementStart("xsd:restriction");
        printAttribute("base", base);
    }

    public void printRestrictionEnd() throws IOException {
        printElementEnd();
    }

    public void printPatternWhole(String pattern, String documentation) throws IOException {
        printElementStart("xsd:pattern");
        printAttribute("value", pattern);
        printDocumentation(documentation);
        printElementEnd();
    }

    public void printEnumeration(String value, String documentation) throws IOException {
        printElementStart("xsd:enumeration");
        printAttribute("value", value);
        printDocumentation(documentation);
        printElementEnd();
    }

    private void printOccurs(Integer minOccurs, Integer maxOccurs) throws IOException {
        if (minOccurs != null) {
            printAttribute("minOccurs", minOccurs.intValue());
        }
        if (maxOccurs != null) {
            // Only -1 becomes "unbounded"; any other value is printed as its number, e.g. 3 gives
            // "3".
            printAttribute("maxOccurs", maxOccurs.intValue() == MAX_OCCURS_UNBOUNDED ? "unbounded" : maxOccurs.toString());
        }
    }

    private void printDocumentation(String documentation) throws IOException {
        // Null documentation prints no annotation element at all.
        if (documentation != null) {
            printElementStart("xsd:annotation");
            printElementWhole("xsd:documentation", documentation);
            printElementEnd();
        }
    }
}

package system.Xml.Serialization;

import system.Attribute;

/**
 * Serializes a member as an XML attribute of the given name, with an optional XML Schema data
 * type.
 */
public class XmlAttributeAttribute extends Attribute {
    private String attributeName;
    private String dataType = "";

    public XmlAttributeAttribute(String attributeName) {
        this.attributeName = attributeName;
    }

    public void set_DataType(String value) {
        // Null becomes "", so an unset data type and a null one are stored alike.
        dataType = value == null ? "" : value;
    }
}

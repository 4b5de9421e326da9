package system.Web.Services.Configuration;

import system.Attribute;

/**
 * Marks the member of a description class that holds its format extensions.
 */
public final class XmlFormatExtensionPointAttribute extends Attribute {
    private final String memberName;

    /**
     * The member name is kept as given, without checking that such a member exists.
     */
    public XmlFormatExtensionPointAttribute(String memberName) {
        this.memberName = memberName;
    }

    public String get_MemberName() {
        return memberName;
    }
}

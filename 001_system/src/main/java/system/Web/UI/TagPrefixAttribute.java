package system.Web.UI;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * The tag prefix of the custom controls of a namespace in a page.
 */
public class TagPrefixAttribute extends Attribute {
    private String _namespaceName;
    private String _tagPrefix;

    /**
     * Both values are stored as given, null included; the ITypeable constructor leaves both null.
     */
    public TagPrefixAttribute(String namespaceName, String tagPrefix) {
        _namespaceName = namespaceName;
        _tagPrefix = tagPrefix;
    }

    public TagPrefixAttribute(ITypeable typeable) {
        super(typeable);
    }

}

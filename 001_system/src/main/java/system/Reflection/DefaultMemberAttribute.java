package system.Reflection;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * <code>DefaultMemberAttribute</code> holds the name of the default member of a type.
 * <p/>
 * <p>This class cannot be inherited.</p>
 **/
public final class DefaultMemberAttribute extends Attribute {

    /**
     * Null when built through the ITypeable constructor.
     */
    private String _memberName;


    public DefaultMemberAttribute(ITypeable iTypeable) {
        super(iTypeable);
    }

    public DefaultMemberAttribute(String memberName) {
        _memberName = memberName;
    }

    public String get_MemberName() {
        return _memberName;
    }
}

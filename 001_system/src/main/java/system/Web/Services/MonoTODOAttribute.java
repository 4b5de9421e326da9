package system.Web.Services;

import clr.compiler.ITypeable;

import system.Attribute;

/**
 * Marks a member whose implementation is incomplete, with an optional comment.
 */
public class MonoTODOAttribute extends Attribute {
    private String _comment;

    /**
     * Both this and the ITypeable constructor leave the comment null.
     */
    public MonoTODOAttribute() {
    }

    public MonoTODOAttribute(String comment) {
        _comment = comment;
    }

    public MonoTODOAttribute(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Null when no comment was given.
     */
    public String get_Comment() {
        return _comment;
    }
}

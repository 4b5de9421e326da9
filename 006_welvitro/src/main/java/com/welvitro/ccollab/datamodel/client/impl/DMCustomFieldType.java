package com.welvitro.ccollab.datamodel.client.impl;

/**
 * Kind of value a custom field takes.
 */
public enum DMCustomFieldType {
    /**
     * Each constant calls its own visitor method. A new constant must implement accept, and a new
     * visitor method must be handled by every visitor, so no kind is missed silently.
     */
    STRING {
        @Override
        public <T> T accept(IDMCustomFieldTypeVisitor<T> visitor) {
            return visitor.visitString();
        }
    },
    STRINGBIG {
        @Override
        public <T> T accept(IDMCustomFieldTypeVisitor<T> visitor) {
            return visitor.visitStringBig();
        }
    },
    SELECTION {
        @Override
        public <T> T accept(IDMCustomFieldTypeVisitor<T> visitor) {
            return visitor.visitSelection();
        }
    },
    TREE_SELECTION {
        @Override
        public <T> T accept(IDMCustomFieldTypeVisitor<T> visitor) {
            return visitor.visitTreeSelection();
        }
    },
    MULTI_SELECTION {
        @Override
        public <T> T accept(IDMCustomFieldTypeVisitor<T> visitor) {
            return visitor.visitMultiSelection();
        }
    };

    public interface IDMCustomFieldTypeVisitor<T> {
        T visitString();

        T visitStringBig();

        T visitSelection();

        T visitTreeSelection();

        T visitMultiSelection();
    }

    /**
     * Dispatches to the visitor method matching this constant.
     */
    public abstract <T> T accept(IDMCustomFieldTypeVisitor<T> visitor);
}

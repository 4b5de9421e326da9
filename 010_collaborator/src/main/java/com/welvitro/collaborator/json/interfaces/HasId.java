package com.welvitro.collaborator.json.interfaces;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasId {

    /**
     * Boxed Integer, so it can be null. Check it before unboxing.
     */
    Integer getId();

    void setId(Integer id);
}

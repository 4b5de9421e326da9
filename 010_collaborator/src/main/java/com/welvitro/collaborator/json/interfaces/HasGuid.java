package com.welvitro.collaborator.json.interfaces;

/**
 * Mixin for JSON shapes that carry this value.
 */
public interface HasGuid {

    /**
     * Identifier held as a String. DeleteGroupRequest and the member requests extend this to carry
     * it.
     */
    String getGuid();

    void setGuid(String guid);
}

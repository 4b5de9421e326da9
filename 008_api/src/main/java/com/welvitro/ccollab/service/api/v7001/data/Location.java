package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;

/**
 * A location to attach a comment to. Several types of locations are allowed:
 * <ul>
 *   <li>{@link LineLocation}
 *   <li>{@link LabelLocation}
 *   <li>{@link ConversationLocation}
 *   <li>{@link ReviewLocation}
 *   <li>{@link OverallLocation}
 * </ul>
 * This is an abstract super class that should never be used directly. 
 */
public abstract class Location implements Serializable
{
    /**
     * Subclasses keep their own serialVersionUID; the base has no fields, so its own serialized
     * form is empty.
     */
    private static final long serialVersionUID = 1L;
}

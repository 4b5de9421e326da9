package com.welvitro.ccollab.client.commands.argrefs;

/**
 * Refers to a group by its GUID.
 */
public interface IGroupRef {
    String getGuid();
}

/*
 * Declares only a name and an integer id.
 */
package com.welvitro.ccollab.datamodel.client;

public interface IClientEventProvider {
    String getName();

    int getId();
}

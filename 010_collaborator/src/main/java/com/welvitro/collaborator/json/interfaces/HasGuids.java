/*
 * Gives a request or response a list of string GUIDs.
 */
package com.welvitro.collaborator.json.interfaces;

import java.util.List;

public interface HasGuids {

    List<String> getGuids();

    void setGuids(List<String> guids);

}

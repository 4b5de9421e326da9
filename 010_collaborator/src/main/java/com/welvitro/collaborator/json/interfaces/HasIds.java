/*
 * Gives a request or response a list of integer ids.
 */
package com.welvitro.collaborator.json.interfaces;

import java.util.List;

public interface HasIds {

    List<Integer> getIds();

    void setIds(List<Integer> ids);

}

/*
 * Carries a page number and page size as nullable Integer values.
 */
package com.welvitro.collaborator.json.interfaces;

public interface HasPagination {

    Integer getItemsPerPage();

    void setItemsPerPage(Integer itemsPerPage);

    Integer getPage();

    void setPage(Integer page);

}

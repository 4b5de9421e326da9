/*
 * Carries one template checklist's id, title and enabled flag to the client, with a review summary
 * back reference set by initBackReferences; updates from the server never change it.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.collect.Lists;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.google.gwt.user.client.rpc.IsSerializable;
import com.welvitro.ccollab.datamodel.client.ITemplateChecklist;
import com.welvitro.convert.Convert;
import com.welvitro.convert.Convertible;

import java.util.ArrayList;

@Convertible
public class DMTemplateChecklist implements ITemplateChecklist, IUpdateable<DMTemplateChecklist>, IsSerializable {

  @Convert
  private int id;
  @Convert
  private String title;
  @Convert
  private boolean isEnabled;
  @GwtTransient 
  private DMReviewSummary reviewSummary;

  /**
   * No-argument constructor needed by GWT RPC.
   */
  private DMTemplateChecklist() {
  }

  /**
   * The Integer id is unboxed into the int field, so it must be non-null.
   */
  public DMTemplateChecklist(Integer id, String title, boolean isEnabled) {
    this.id = id;
    this.title = title;
    this.isEnabled = isEnabled;
  }

  public Integer getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  @Override
  public DMTemplateChecklist copy() {
    // Copies the three values and reattaches the same review summary and id.
    DMTemplateChecklist newChecklistItem = new DMTemplateChecklist(Integer.valueOf(id), title, isEnabled);
    newChecklistItem.initBackReferences(reviewSummary, id);
    return newChecklistItem;
  }
  
  
  public void initBackReferences(DMReviewSummary reviewSummary, int id) {
    this.reviewSummary = reviewSummary;
    this.id = id;
  }

  @Override
  public ArrayList<IUpdate> updateFrom(DMTemplateChecklist checklist) {
    return Lists.newArrayList();
  }

  @Override
  public String toString() {
    return "DMChecklist{" +
            "id=" + id +
            ", title='" + title + '\'' +
            ", isEnabled=" + isEnabled +
            ", reviewSummary=" + reviewSummary +
            '}';
  }
}

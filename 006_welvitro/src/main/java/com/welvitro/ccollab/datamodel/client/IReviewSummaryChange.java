/*
 * Describes one change in a changelist; extending GWT's IsSerializable lets implementations travel
 * over GWT RPC.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

public interface IReviewSummaryChange extends IsSerializable {
    Integer getId();

    String getAuthor();

    String getHash();

    Date getDate();

    String getDateString();

    String getComment();

    String getStatus();

    boolean isVisible();
}

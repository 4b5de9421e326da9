/*
 * Describes one changelist within SCM materials: its set of ids, SCM id, authors, name,
 * description and date, the files and changes it contains, and listener registration.
 */
package com.welvitro.ccollab.datamodel.client;

import com.welvitro.ccollab.datamodel.client.listener.IReviewSummaryChangelistListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IReviewSummaryChangelist {
    IScmMaterials getScmMaterials();

    /**
     * Returns a Set of Integer ids, so one changelist can carry several.
     */
    Set<Integer> getIds();

    String getScmId();

    ArrayList<String> getAuthors();

    String getName();

    String getDescription();

    Date getDate();

    String getDateString();

    ArrayList<? extends IReviewSummaryFile> getFiles();

    List<? extends IReviewSummaryChange> getChanges();

    void addChangelistListener(IReviewSummaryChangelistListener listener);

    void removeChangelistListener(IReviewSummaryChangelistListener listener);
}

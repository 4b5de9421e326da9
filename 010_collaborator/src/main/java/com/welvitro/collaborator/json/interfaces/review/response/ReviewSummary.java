/*
 * Full summary of one review, combining conversations from ConversationProvider with general info,
 * participants, defect log entries, SCM materials, moving-on state, review and template
 * checklists, remote system items, pull request merges and several flags.
 * ResponseReviewSummaryByIdsImpl returns lists of these.
 */
package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.ReviewChecklist;
import com.welvitro.collaborator.json.interfaces.review.TemplateChecklist;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ConversationProvider;

import java.util.List;

public interface ReviewSummary extends ConversationProvider {

    public ReviewGeneralInfo getGeneralInfo();

    public void setGeneralInfo(ReviewGeneralInfo aReviewGeneralInfo);

    public List<ReviewParticipant> getReviewParticipants();

    public void setReviewParticipants(List<ReviewParticipant> aReviewParticipants);

    public List<DefectLogEntry> getDefectLogEntrys();

    public void setDefectLogEntrys(List<DefectLogEntry> aDefectLogEntrys);

    /**
     * Flags use Boolean wrappers, so each can be null as well as true or false.
     */
    public Boolean isDefectLogInProgress();

    public void setDefectLogInProgress(Boolean aDefectLogInProgress);

    public List<ScmMaterials> getScmMaterials();

    public void setScmMaterials(List<ScmMaterials> aScmMaterials);

    public ReviewMovingOn getReviewMovingOn();

    public void setReviewMovingOn(ReviewMovingOn aReviewMovingOn);

    public Boolean isCommitTodo();

    public void setCommitTodo(Boolean aCommitTodo);

    /**
     * Two checklist lists coexist, of different types: ReviewChecklist entries and
     * TemplateChecklist entries.
     */
    public List<ReviewChecklist> getReviewChecklists();

    public void setReviewChecklists(List<ReviewChecklist> aChecklists);

    public List<TemplateChecklist> getTemplateChecklists();

    public void setTemplateChecklists(List<TemplateChecklist> aTemplateChecklists);

    public List<ReviewRemoteSystemItem> getRemoteSystemItems();

    public void setRemoteSystemItems(List<ReviewRemoteSystemItem> aReviewRemoteSystemItems);

    Boolean getOpenDefects();

    void setOpenDefects(Boolean anOpenDefects);

    List<PullRequestMerge> getPullRequestMerges();

    void setPullRequestMerges(List<PullRequestMerge> aPullRequestMerge);

    /**
     * The name property sits beside the title kept in ReviewGeneralInfo; they are separate fields.
     */
    String getName();

    void setName(String name);
}

/*
 * Looks up reviews by a source control changelist, given connection parameters as a list of
 * strings, an ScmToken, the changelist id and a review id pattern string, plus the phase filter
 * from HasReviewPhase.
 */
package com.welvitro.collaborator.json.interfaces.review.request;

import com.welvitro.collaborator.json.interfaces.review.HasReviewPhase;
import com.welvitro.collaborator.json.interfaces.review.materials.ScmToken;

import java.util.List;

public interface ReviewsFindByScmChangelistRequest extends HasReviewPhase {
    List<String> getScmConnectionParameters();

    void setScmConnectionParameters(List<String> aScmConnectionParameters);

    ScmToken getScmToken();

    void setScmToken(ScmToken aScmToken);

    String getScmId();

    void setScmId(String aScmChangelistId);

    String getReviewIdRegex();

    void setReviewIdRegex(String aReviewIdRegex);
}

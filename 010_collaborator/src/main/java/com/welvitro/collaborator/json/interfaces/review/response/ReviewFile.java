package com.welvitro.collaborator.json.interfaces.review.response;

import com.welvitro.collaborator.json.interfaces.review.AutomaticLink;
import com.welvitro.collaborator.json.interfaces.review.conversation.Conversation;
import com.welvitro.collaborator.json.interfaces.review.conversation.response.ConversationProvider;
import com.welvitro.collaborator.json.interfaces.review.materials.ReviewVersion;
import com.welvitro.collaborator.json.interfaces.review.materials.Version;
import com.welvitro.collaborator.json.interfaces.systemadmin.CustomFieldSettings;

import java.util.List;

/**
 * Part of the JSON data exchanged with the server.
 */
public interface ReviewFile extends ConversationProvider {

    ScmMaterials getScm();

    void setScm(ScmMaterials scm);

    /**
     * Both default ids are boxed and can be null; they refer to versions by id only.
     */
    Integer getDefaultVersionId();

    void setDefaultVersionId(Integer defaultVersionId);

    Integer getDefaultPrevVersionId();

    void setDefaultPrevVersionId(Integer defaultPrevVersionId);

    /**
     * File-level conversations; the inherited overall conversation is a separate field.
     */
    List<Conversation> getConversations();

    void setConversations(List<Conversation> conversations);

    List<Version> getVersions();

    void setVersions(List<Version> versions);

    List<Version> getUpstreamVersions();

    void setUpstreamVersions(List<Version> upstreamVersions);

    /**
     * Despite the name, entries are full ReviewVersion objects, each with its own base version
     * chain, not bare ids.
     */
    List<ReviewVersion> getReviewPathVersionIds();

    void setReviewPathVersionIds(List<ReviewVersion> reviewPathVersionIds);

    List<AutomaticLink> getAutomaticLinks();

    void setAutomaticLinks(List<AutomaticLink> automaticLinks);

    List<CustomFieldSettings> getDefectCustomFields();

    void setDefectCustomFields(List<CustomFieldSettings> defectCustomFields);

    String getChangeType();

    void setChangeType(String changeType);
}

/*
 * Creates and looks up attachment records through the shared Engine: create fills a new
 * AttachmentData, persists it with createHelper and reloads the stored row as an Attachment using
 * the returned id, while the finders read by id or by review.
 */
package com.welvitro.ccollab.datamodel.dao;

import com.welvitro.ccollab.datamodel.Attachment;
import com.welvitro.ccollab.datamodel.AttachmentData;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttachmentDao {
    private final Engine engine;

    public AttachmentDao(Engine engine) {
        this.engine = engine;
    }

    public Attachment create(User user, Integer reviewId, String name) {
        AttachmentData attachmentData = new AttachmentData();
        attachmentData.initialize(user, reviewId, name);
        return engine.loadEngineObjectById(Attachment.class, engine.createHelper(attachmentData));
    }

    public Attachment find(int id) {
        return engine.loadEngineObjectById(Attachment.class, id);
    }

    public List<Attachment> findByReviewId(int reviewId) {
        Map<String, Object> criteria = new HashMap<>();
        criteria.put("reviewId", reviewId);
        // Only the reviewId key is set, so every attachment of that review matches.
        return engine.queryObjectsSimple(AttachmentData.class, criteria, 0);
    }
}

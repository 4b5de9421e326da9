package com.welvitro.ccollab.datamodel.remotesystem.azure.domain.workitem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One JSON Patch operation on a work item's links; the factories give the one-operation patches
 * Collaborator sends.
 */
public class AzureWorkItemLinkUpdate {

    private String op;

    private String path;

    private Object value;

    public AzureWorkItemLinkUpdate(String op, String path, Object value) {
        this.op = op;
        this.path = path;
        this.value = value;
    }

    /**
     * Adds a hyperlink to the review with the given comment.
     */
    public static List<AzureWorkItemLinkUpdate> getCreate(String url, String comment) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("comment", comment);
        Map<String, Object> link = new HashMap<>();
        link.put("rel", "Hyperlink");
        link.put("url", url);
        link.put("attributes", attributes);
        // The path "/relations/-" appends the link after the existing relations, as JSON Patch
        // defines it.
        return Collections.singletonList(new AzureWorkItemLinkUpdate("add", "/relations/-", link));
    }

    /**
     * Removes the link at that position of the work item's relations.
     */
    public static List<AzureWorkItemLinkUpdate> getDelete(int index) {
        // The index is the link's position in the relations array. Removing a link shifts the
        // later ones down, so after removing 2, the old 3 sits at 2.
        return Collections.singletonList(new AzureWorkItemLinkUpdate("remove", "/relations/" + index, null));
    }

    public static List<AzureWorkItemLinkUpdate> getUpdateComment(int index, String comment) {
        // This replaces only the comment of the link at that position, for example
        // "/relations/4/attributes/comment".
        return Collections.singletonList(new AzureWorkItemLinkUpdate("replace", "/relations/" + index + "/attributes/comment", comment));
    }

    public String getOp() {
        return op;
    }

    public String getPath() {
        return path;
    }

    public Object getValue() {
        return value;
    }
}

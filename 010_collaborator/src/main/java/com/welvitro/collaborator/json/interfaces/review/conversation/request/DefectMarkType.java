/*
 * Names the states a request can mark a defect with, including external flags.
 */
package com.welvitro.collaborator.json.interfaces.review.conversation.request;

public enum DefectMarkType {
    FIXED,
    REJECT,
    OPEN,
    EXTERNAL, NOT_EXTERNAL;
}

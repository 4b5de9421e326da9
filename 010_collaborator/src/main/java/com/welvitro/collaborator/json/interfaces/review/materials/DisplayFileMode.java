/*
 * Two file display choices, ALL or NOT_REVIEWED, which the summary request maps key by string.
 */
package com.welvitro.collaborator.json.interfaces.review.materials;

public enum DisplayFileMode {
    ALL,
    NOT_REVIEWED
}

package com.welvitro.ccollab.client.commands.argrefs;

import com.welvitro.ccollab.datamodel.client.ReviewAccess;

import org.apache.commons.beanutils.ConversionException;

/**
 * An access restriction given as anyone, group, participants, group-and-participants or
 * group-or-participants (case ignored).
 */
public class ReviewAccessRefBySpec implements IReviewAccessRef {
    private final String ref;
    private final ReviewAccess reviewAccess;

    public ReviewAccessRefBySpec(String ref) throws ConversionException {
        // The raw text is kept untrimmed for getRef and the error message.
        this.ref = ref;
        // Null becomes "" and so fails like any unknown name; trimming and lower-casing let "
        // Group " match "group".
        String spec = ref == null ? "" : ref.trim().toLowerCase();
        if (spec.equals("anyone")) {
            reviewAccess = ReviewAccess.ANYONE;
        } else if (spec.equals("group")) {
            reviewAccess = ReviewAccess.GROUP;
        } else if (spec.equals("participants")) {
            reviewAccess = ReviewAccess.PARTICIPANTS;
        } else if (spec.equals("group-and-participants")) {
            reviewAccess = ReviewAccess.GROUP_PARTICIPANTS;
        } else if (spec.equals("group-or-participants")) {
            reviewAccess = ReviewAccess.GROUP_OR_PARTICIPANTS;
        } else {
            // Any other text fails; the message lists the five accepted names.
            throw new ConversionException("Invalid access restriction '" + ref
                    + "' (anyone/group/participants/group-and-participants/group-or-participants)");
        }
    }

    public String getRef() {
        return ref;
    }

    public ReviewAccess getReviewAccess() {
        return reviewAccess;
    }
}

package com.welvitro.ccollab.client.commands.argrefs;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.lang.StringUtils;

/**
 * A review pool given as "role=group-guid".
 */
public class ReviewPoolParticipantRefBySpec implements IReviewPoolParticipantRef {
    private final IGroupRef group;
    private final IRoleRef role;

    private ReviewPoolParticipantRefBySpec(IGroupRef group, IRoleRef role) {
        this.group = group;
        this.role = role;
    }

    public static ReviewPoolParticipantRefBySpec create(String spec) throws ConversionException {
        // Rejects null, a spec without '=', an empty role and an empty guid.
        if (spec == null || spec.indexOf('=') <= 0 || spec.endsWith("=")) {
            throw new ConversionException("Review pool must be given as role=group-guid, was '" + spec + "'");
        }
        // Split at the first '=': "author=g=1" gives role AUTHOR and guid "g=1".
        return new ReviewPoolParticipantRefBySpec(new GroupRefByGuid(StringUtils.substringAfter(spec, "=")),
                new RoleRefBySystemName(StringUtils.substringBefore(spec, "=")));
    }

    public IGroupRef getGroup() {
        return group;
    }

    public IRoleRef getRole() {
        return role;
    }
}

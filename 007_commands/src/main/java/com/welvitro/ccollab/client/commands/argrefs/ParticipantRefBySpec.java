package com.welvitro.ccollab.client.commands.argrefs;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.lang.StringUtils;

/**
 * A participant given as "role=login" (for example "reviewer=alice").
 */
public class ParticipantRefBySpec implements IParticipantRef {
    private final IUserRef user;
    private final IRoleRef role;

    private ParticipantRefBySpec(IUserRef user, IRoleRef role) {
        this.user = user;
        this.role = role;
    }

    public static ParticipantRefBySpec create(String spec) throws ConversionException {
        // Rejects null, a spec without '=', an empty role ("=bob") and an empty login
        // ("reviewer=").
        if (spec == null || spec.indexOf('=') <= 0 || spec.endsWith("=")) {
            throw new ConversionException("Participant must be given as role=login, was '" + spec + "'");
        }
        // Split at the first '=', so "a=b=c" gives role "a" and login "b=c"; a blank login such as
        // "reviewer= " still fails in UserRefByLogin.
        return new ParticipantRefBySpec(new UserRefByLogin(StringUtils.substringAfter(spec, "=")),
                new RoleRefBySystemName(StringUtils.substringBefore(spec, "=")));
    }

    public IUserRef getUser() {
        return user;
    }

    public IRoleRef getRole() {
        return role;
    }
}

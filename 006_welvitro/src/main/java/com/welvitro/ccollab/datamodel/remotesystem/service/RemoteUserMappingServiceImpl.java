/*
 * Resolves remote-system user aliases to local users and caches each answer in an in-memory map
 * keyed by the alias group that was asked about. For each alias it tries an email match if the
 * alias looks like an address, then a local login, then the login recorded for this instance's
 * remote system. The single-alias getUser and getUserOrAdmin read and fill the same cache, so a
 * result found by one is reused by the other. logNotFound reports the groups cached with no user,
 * and the token-based getUser neither reads nor fills the cache.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.RemoteSystem;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RemoteUserMappingServiceImpl implements RemoteUserMappingService {

    public static final Log log = LogFactory.getLog(RemoteUserMappingServiceImpl.class);

    /**
     * String.matches needs the whole alias to match, so this accepts any single-line string with
     * "@" followed by at least one more character: "a@b" matches, "a@" does not.
     */
    private static final String EMAIL_PATTERN = "(.)*@(.)*.(.)*";

    private Engine engine;
    private RemoteSystem remoteSystem;
    /**
     * A null value records a group with no user found, so repeat calls skip the engine queries;
     * entries are added but never removed here.
     */
    private Map<Aliases, User> mappings;

    public RemoteUserMappingServiceImpl(Engine engine, RemoteSystem remoteSystem) {
        this.engine = engine;
        this.remoteSystem = remoteSystem;
        this.mappings = new HashMap<>();
    }

    @Override
    public User getUserOrAdmin(String alias) {
        return getUserOrAdmin(Collections.singletonList(alias));
    }

    @Override
    public User getUserOrAdmin(List<String> remoteAliases) {
        // CollectionUtils.isEmpty also treats null as empty, so both give the system user without
        // touching the cache.
        if (CollectionUtils.isEmpty(remoteAliases)) {
            log.info("Cannot find author - it is not properly set in remote system");
            return engine.userGetSystem();
        }

        // A cached group answers when the requested aliases form a sub-collection of it: after a
        // call with [a, b], a call with [b] returns the same user even if it was found through a;
        // a cached null becomes the system user.
        for (Map.Entry<Aliases, User> entry : mappings.entrySet()) {
            if (entry.getKey().contains(remoteAliases)) {
                return entry.getValue() == null ? engine.userGetSystem() : entry.getValue();
            }
        }

        // Aliases are tried in list order and the first hit is cached under the whole group.
        Aliases aliases = new Aliases(remoteAliases);
        for (String remoteAlias : remoteAliases) {
            User user = getUserByEmailOrRemoteOrLocalLogin(remoteAlias);
            if (user != null) {
                mappings.put(aliases, user);
                return user;
            }
        }

        // Caching the miss lets the next call with this group return the system user without new
        // queries.
        mappings.put(aliases, null);

        return engine.userGetSystem();
    }

    @Override
    public List<User> getUsers(List<String> aliases) {
        // Each alias goes through the cached single-alias lookup; aliases with no user are
        // dropped, so the result keeps input order but may be shorter.
        return aliases.stream()
                .map(this::getUser)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    @Override
    public User getUser(List<String> aliases) {
        // Every alias is resolved and cached, not only up to the first hit; the first user in
        // alias order wins.
        List<User> users = getUsers(aliases);
        if (!users.isEmpty()) {
            return users.get(0);
        }
        return null;
    }

    @Override
    public User getUser(String alias) {
        // Only entries holding this exact alias match, and a cached null comes back as null,
        // unlike getUserOrAdmin.
        for (Map.Entry<Aliases, User> entry : mappings.entrySet()) {
            if (entry.getKey().contains(alias)) {
                return entry.getValue();
            }
        }

        User user = getUserByEmailOrRemoteOrLocalLogin(alias);
        mappings.put(new Aliases(alias), user);
        return user;
    }

    @Override
    public User getUser(List<String> aliases, RemoteSystemToken token) {
        if (CollectionUtils.isEmpty(aliases)) {
            return null;
        }

        // Local email and login matches for all aliases are tried before any remote-login search.
        User user = searchLocally(aliases);
        if (user != null) {
            return user;
        }

        user = searchInRemoteSystemAliases(aliases, token);

        return user;
    }

    private User searchInRemoteSystemAliases(List<String> aliases, RemoteSystemToken token) {
        for (String alias : aliases) {
            // A null token skips the remote search and yields null; the token's remote systems are
            // fetched again for each alias.
            if (StringUtils.isNotEmpty(alias) && token != null) {
                List<RemoteSystem> remoteSystems = engine.remoteSystemsFind(0, token.name());
                for (RemoteSystem remoteSystem : remoteSystems) {
                    User user = searchByRemoteLogin(alias, remoteSystem.getId());
                    if (user != null) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    private User searchLocally(List<String> aliases) {
        if (CollectionUtils.isEmpty(aliases)) {
            return null;
        }
        User user = null;
        for (String alias : aliases) {
            // Unlike getUserByEmailOrRemoteOrLocalLogin, this passes false to the engine and never
            // checks remote logins; user is null at the start of each pass because any hit returns
            // at once.
            if (alias.matches(EMAIL_PATTERN)) {
                user = engine.userByEmail(alias, false);
            }
            if (user == null) {
                user = engine.userByLogin(alias, false);
            }

            if (user != null) {
                return user;
            }
        }

        return null;
    }

    @Override
    public boolean isCollabUserExist(String alias) {
        return getUserByEmailOrRemoteOrLocalLogin(alias) != null;
    }

    private User getUserByEmailOrRemoteOrLocalLogin(String alias) {
        User user = null;
        if (StringUtils.isNotEmpty(alias)) {
            if (alias.matches(EMAIL_PATTERN)) {
                user = engine.userByEmail(alias, true);
            }

            if (user == null) {
                // With no remote system configured, the remote-login query runs with a null id.
                user = getUserByRemoteOrLocalLogin(alias, remoteSystem == null ? null : remoteSystem.getId());
            }
        }

        return user;
    }

    private User getUserByRemoteOrLocalLogin(String alias, Integer remoteSystemId) {
        User user = engine.userByLogin(alias, true);
        if (user == null) {
            user = searchByRemoteLogin(alias, remoteSystemId);
        }

        return user;
    }

    private User searchByRemoteLogin(String alias, Integer remoteSystemId) {
        // Only the map entry for the requested system id is used, so a match under another system
        // is ignored.
        Map<Integer, User> mapping = engine.findUserByRemoteSystemAndRemoteUser(remoteSystemId, alias);
        return mapping.get(remoteSystemId);
    }

    /**
     * Lists only the alias groups whose cached lookup found no user. The remote system details
     * are left out when remoteSystem is null.
     */
    @Override
    public void logNotFound() {
        List<Aliases> notFound = mappings.entrySet().stream().filter(entry -> entry.getValue() == null)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        if (!notFound.isEmpty()) {
            if (remoteSystem == null) {
                log.info("Cannot find Collaborator user(s) for user(s) " + notFound.toString());
            } else {
                // The token is lower-cased and then capitalized, so "ABC" is shown as "Abc".
                log.info("Cannot find Collaborator user(s) for " + StringUtils.capitalize(remoteSystem.getToken().toLowerCase()) +
                        " user(s) " + notFound.toString() + " in remote system " + remoteSystem.getTitle());
            }
        }
    }

    /**
     * Equality and hash come from the list's contents and order, so [a, b] and [b, a] are
     * different keys; the list is held by reference, so lookups stay correct only while it is left
     * unchanged.
     */
    static class Aliases {
        private List<String> values;

        Aliases(List<String> values) {
            this.values = values;
        }

        Aliases(String value) {
            this.values = Collections.singletonList(value);
        }

        boolean contains(List<String> values) {
            // True when each given alias occurs here at least as often as in the argument, order
            // ignored; an empty argument is always contained.
            return CollectionUtils.isSubCollection(values, this.values);
        }

        boolean contains(String value) {
            return this.values.contains(value);
        }

        @Override
        public String toString() {
            return this.values.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Aliases aliases = (Aliases) o;
            return Objects.equals(values, aliases.values);
        }

        @Override
        public int hashCode() {
            return Objects.hash(values);
        }
    }
}

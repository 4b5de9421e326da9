/*
 * Removes Jira items from a list unless the user may see them. removeNotAccessedJiraIssues checks,
 * in order, that restriction is enabled, that the user logged in through an Atlassian source, and
 * that a remote access record exists. If either of the last two checks fails, every Jira item is
 * dropped. Subclasses set user, dao and engine in their constructors, and define how an item is
 * recognised and filtered by project.
 */
package com.welvitro.ccollab.datamodel.filter.remoteaccess;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LoginTicket;
import com.welvitro.ccollab.datamodel.LoginTicketSource;
import com.welvitro.ccollab.datamodel.RemoteAccess;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.dao.RemoteAccessDao;
import com.welvitro.ccollab.datamodel.sso.loginoptions.RemoteLoginOptionUtil;

import java.util.List;
import java.util.stream.Collectors;

public abstract class RemoteAccessFilter<T> {

    protected User user;
    protected RemoteAccessDao dao;
    protected Engine engine;

    public List<T> removeNotAccessedJiraIssues(List<T> items) {
        if (!new RemoteLoginOptionUtil(engine).restrictAccessToAtlassianWorkItems()) {
            // When restriction is off, the same list is returned unchanged rather than copied.
            return items;
        }
        LoginTicket loginTicket = engine.loginTicketFindByUser(user);
        if (loginTicket == null || !LoginTicketSource.isAnyAtlassian(loginTicket.getSource())) {
            return removeAllJiraItems(items);
        }
        RemoteAccess remoteAccess = dao.find(user);
        if (remoteAccess == null) {
            return removeAllJiraItems(items);
        }
        return removeNotAccessedJiraItemsFromList(items, remoteAccess);
    }

    private List<T> removeAllJiraItems(List<T> items) {
        return items.stream()
                .filter(item -> !isJiraItem(item))
                .collect(Collectors.toList());
    }

    protected abstract boolean isJiraItem(T item);

    protected abstract List<T> removeNotAccessedJiraItemsFromList(List<T> items, RemoteAccess remoteAccess);
}

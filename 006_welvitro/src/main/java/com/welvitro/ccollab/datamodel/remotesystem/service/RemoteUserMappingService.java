/*
 * Declares lookups that resolve remote authors, given as emails or user names, to local User
 * accounts, singly or as lists, plus one overload that also takes a remote-system token, an
 * existence check and a not-found logging call.
 */
package com.welvitro.ccollab.datamodel.remotesystem.service;

import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemToken;

import java.util.List;

public interface RemoteUserMappingService {

    User getUserOrAdmin(List<String> authors);

    User getUserOrAdmin(String emailOrUserName);

    User getUser(String emailOrUserName);

    User getUser(List<String> emailsOrUserNames, RemoteSystemToken remoteSystemToken);

    List<User> getUsers(List<String> emailsOrUserNames);

    User getUser(List<String> authors);

    boolean isCollabUserExist(String emailOrUserName);

    void logNotFound();
}

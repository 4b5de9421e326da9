/*
 * Describes one user account as a get/set pair per property, with login and GUID inherited from
 * HasLogin and HasGuid. UserService returns it from findUserByGuid, findUserByLogin and
 * getSelfUser. Every value is a boxed or reference type, so any property, including the Boolean
 * flags, can be null rather than defaulting to false or zero.
 */
package com.welvitro.collaborator.json.interfaces.user.response;

import com.welvitro.collaborator.json.interfaces.HasGuid;
import com.welvitro.collaborator.json.interfaces.HasLogin;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public interface UserInfo extends HasLogin, HasGuid {
    Integer getId();

    void setId(Integer id);

    String getFullName();

    void setFullName(String fullName);

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getPhone();

    void setPhone(String phone);

    String getEmail();

    void setEmail(String email);

    Boolean getEnabled();

    void setEnabled(Boolean enabled);

    Boolean getAdmin();

    void setAdmin(Boolean admin);

    Boolean getRemoteSystemAdmin();

    void setRemoteSystemAdmin(Boolean remoteSystemAdmin);

    /**
     * These four notification strings have the same names as the ones in UsersNotifications, the
     * type UserService.editNotifications takes.
     */
    String getNotificationChannel();

    void setNotificationChannel(String notificationChannel);

    String getNotificationLevel();

    void setNotificationLevel(String notificationLevel);

    String getNotificationWaitLevel();

    void setNotificationWaitLevel(String notificationWaitLevel);

    String getNotificationSendToLevel();

    void setNotificationSendToLevel(String notificationSendToLevel);

    Map<String, Collection<String>> getRemoteMapping();

    void setRemoteMapping(Map<String, Collection<String>> remoteMapping);

    /**
     * Returns the date/time of user's last activity.
     */
    Date getLastActivity();

    void setLastActivity(Date date);
}

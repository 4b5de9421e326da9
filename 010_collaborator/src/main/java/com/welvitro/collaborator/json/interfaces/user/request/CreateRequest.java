package com.welvitro.collaborator.json.interfaces.user.request;

import com.welvitro.collaborator.json.interfaces.HasLogin;

/**
 * Arguments of a JSON API command.
 */
public interface CreateRequest extends HasLogin {

    String getEmail();

    void setEmail(String email);

    /**
     * Full name sits beside first and last name; nothing here keeps them in step.
     */
    String getFullName();

    void setFullName(String fullName);

    String getPassword();

    void setPassword(String password);

    String getPhone();

    void setPhone(String phone);

    /**
     * Notification levels are free strings; nothing here restricts their values.
     */
    String getNotificationLevel();

    void setNotificationLevel(String notificationLevel);

    String getNotificationWaitLevel();

    void setNotificationWaitLevel(String notificationWaitLevel);

    String getNotificationSendToLevel();

    void setNotificationSendToLevel(String notificationSendToLevel);

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    /**
     * Boxed flags can be null as well as true or false.
     */
    Boolean getEnabled();

    void setEnabled(Boolean enabled);

    Boolean getAdmin();

    void setAdmin(Boolean admin);
}

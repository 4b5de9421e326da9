/*
 * Edits or creates a user by copying the command's optional settings into one JSON edit request,
 * then sending it in a single call at the end. executeJson builds the request and wraps it in an
 * anonymous Processor. processUser walks the settings in a fixed order, passes each present value
 * to the processor and reports it on the monitor. The create flag given to the constructor picks
 * the endpoint: the system-admin users API for creation, or the current account's settings API for
 * editing. throwIfRequireAdminJson holds the limits that apply when that check is run: own account
 * only, and no admin, enablement or login changes.
 */
package com.welvitro.ccollab.client.commands.admin.user;

import com.welvitro.beans.ValidateBean;
import com.welvitro.ccollab.client.CollabClientMustBeAdminException;
import com.welvitro.ccollab.client.commands.ICommandDescriptor;
import com.welvitro.ccollab.client.commands.SimpleCommandDescriptor;
import com.welvitro.collaborator.client.exceptions.CollabClientException;
import com.welvitro.collaborator.client.exceptions.CollabClientInvalidInputException;
import com.welvitro.collaborator.json.api.CollaboratorJsonApi;
import com.welvitro.collaborator.json.utils.JsonUtils;

import java.util.Collections;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IProgressMonitor;

public class CommandUserEdit extends AbstractUserCommand
{
    /**
     * The create flag is handed to the parent and later decides which endpoint executeJson calls;
     * CommandUserCreate passes true.
     */
    public CommandUserEdit(boolean create)
    {
        super(create);
    }

    /**
     * Default used by the edit command itself: it always edits and never creates.
     */
    public CommandUserEdit()
    {
        super(false);
    }

    /**
     * Each option stays null when not given on the command line, and processUser skips a null
     * setting; the three notification levels are the exception.
     */
    private String password;
    private String fullName;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String newLogin;
    /**
     * Boxed so that null can mean the option was not given, which is distinct from an explicit
     * false.
     */
    private Boolean enabled;
    private Boolean admin;
	private String notificationLevel;
	private String notificationWaitLevel;
	private String notificationSendToLevel;

    /**
     * Registered under the name edit; the help text states the admin rules that
     * throwIfRequireAdminJson enforces.
     */
    public static final ICommandDescriptor DESCRIPTOR = new SimpleCommandDescriptor(CommandUserEdit.class, "edit", "Edit an existing User",
            "Edit the information of an existing user.  You must be an Administrator to disable users or edit the information of another user.",
            Collections.emptySet());

    @ValidateBean.Optional
    @ValidateBean.Description("Password")
    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }

    @ValidateBean.Optional
    @ValidateBean.Description("Full name (enclose value in quotes if full name includes spaces)")
    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public String getFullName()
    {
        return fullName;
    }

    @ValidateBean.Optional
    @ValidateBean.Description("User first name (enclose value in quotes if first name includes spaces)")
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    @ValidateBean.Optional
    @ValidateBean.Description("User last name (enclose value in quotes if last name includes spaces)")
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getLastName()
    {
        return lastName;
    }

    @ValidateBean.Optional
    @ValidateBean.Description("Email address")
    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getEmail()
    {
        return email;
    }

    @ValidateBean.Optional
    @ValidateBean.Description("Phone number")
    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    @ValidateBean.Optional
    @ValidateBean.Description("New login / username for the user")
    public void setNewLogin(String newLogin)
    {
        this.newLogin = newLogin;
    }

    public String getNewLogin()
    {
        return newLogin;
    }

    /**
     * Takes an explicit value such as y or off, so both true and false can be requested.
     */
    @ValidateBean.Optional
    @ValidateBean.BooleanStyle( ValidateBean.BooleanStyleType.VALUE )
    @ValidateBean.Description("Enablement status (y/n/yes/no/true/false/on/off)")
    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    @ValidateBean.Optional
    @ValidateBean.BooleanStyle( ValidateBean.BooleanStyleType.VALUE )
    @ValidateBean.Description("Administrator status (y/n/yes/no/true/false/on/off)")
    public void setAdmin(Boolean admin)
    {
        this.admin = admin;
    }

    public Boolean getAdmin()
    {
        return admin;
    }

	@ValidateBean.Optional
	@ValidateBean.Description("NotificationLevel")
	public void setNotificationLevel(String notificationLevel)
	{
		this.notificationLevel = notificationLevel;
	}

	public String getNotificationLevel()
	{
		return notificationLevel;
	}

	@ValidateBean.Optional
	@ValidateBean.Description("NotificationWaitLevel")
	public void setNotificationWaitLevel(String notificationWaitLevel)
	{
		this.notificationWaitLevel = notificationWaitLevel;
	}

	public String getNotificationWaitLevel()
	{
		return notificationWaitLevel;
	}

	@ValidateBean.Optional
	@ValidateBean.Description("NotificationSendToLevel")
	public void setNotificationSendToLevel(String notificationSendToLevel)
	{
		this.notificationSendToLevel = notificationSendToLevel;
	}

	public String getNotificationSendToLevel()
	{
		return notificationSendToLevel;
	}

	/**
	 * Runs the parent's checks first. A new login that is given but blank, such as "   ", is
	 * rejected here; an absent one (null) passes.
	 */
	@Override
    public void validate() throws ValidateBean.ValidationException
    {
        super.validate();
        if (newLogin != null && StringUtils.isBlank(newLogin))
        {
            throw new ValidateBean.ValidationException("New login / username must not be blank");
        }
    }
    
	@Override
	protected void executeJson(String login, IProgressMonitor monitor) throws CollabClientException
    {
        // Created once and captured by the anonymous Processor below, so every setter writes into
        // this same object.
        final com.welvitro.collaborator.json.interfaces.user.request.EditRequest request =
                        JsonUtils.create(com.welvitro.collaborator.json.interfaces.user.request.EditRequest.class);

        // The login names the existing user; a rename travels separately in newLogin.
        request.setLogin(login);

        // Adapter from processUser's neutral setting calls to request fields. Its three boolean
        // methods always return true here, so processUser always reports those changes.
        Processor<com.welvitro.collaborator.json.interfaces.user.request.EditRequest> processor = new Processor<com.welvitro.collaborator.json.interfaces.user.request.EditRequest>()
        {
            public boolean setNewLogin(String newLogin)
            {
                request.setNewLogin(newLogin);
				return true;
            }

            public void setEmail(String email)
            {
                request.setEmail(email);
            }

            public void setFullName(String fullName)
            {
                request.setFullName(fullName);
            }

            public void setPassword(String password)
            {
                request.setPassword(password);
            }

            public void setPhone(String phone)
            {
                request.setPhone(phone);
            }

	        public void setNotificationLevel(String notificationLevel)
	        {
		        request.setNotificationLevel(notificationLevel);
	        }

	        public void setNotificationWaitLevel(String notificationWaitLevel)
	        {
		        request.setNotificationWaitLevel(notificationWaitLevel);
	        }

	        public void setNotificationSendToLevel(String notificationSendToLevel)
	        {
		        request.setNotificationSendToLevel(notificationSendToLevel);
	        }

            public void setFirstName(String firstName)
            {
                request.setFirstName(firstName);
            }

            public void setLastName(String lastname)
            {
                request.setLastName(lastName);
            }

            public boolean setActive(boolean active, IProgressMonitor monitor)
            {
                request.setEnabled(active);
				return true;
            }

            public boolean setAdmin(boolean admin, IProgressMonitor monitor)
            {
                request.setAdmin(admin);
				return true;
            }
        };

        // Fills the request before anything is sent; the single network call below happens only
        // after all settings have been copied.
        processUser(login, processor, monitor);
        
        CollaboratorJsonApi jsonApi = createJsonApi();
        
        // Creation uses the system-admin users API, while editing goes through the account
        // settings API with the same request type.
        if (create)
        {
            jsonApi.systemAdminApi().usersApi().create(request);
        }
        else
        {
            jsonApi.userApi().settingsApi().accountApi().edit(request);
        }
    }

    /**
     * Setting sink used by processUser. The boolean methods report whether a change was accepted,
     * and false from setNewLogin aborts the command.
     */
    private interface Processor<U>
    {
        boolean setNewLogin(String newLogin);

        void setFullName(String fullName);

        void setPassword(String password);

        void setEmail(String email);

        void setPhone(String phone);

	    void setNotificationLevel(String notificationLevel);

	    void setNotificationWaitLevel(String notificationWaitLevel);

	    void setNotificationSendToLevel(String notificationSendToLevel);

        void setFirstName(String firstName);

        void setLastName(String lastName);

        boolean setActive(boolean active, IProgressMonitor monitor);

        boolean setAdmin(boolean admin, IProgressMonitor monitor);
    }

    /**
     * Reads each option through its getter, so subclasses that override the getters supply the
     * values. Full name, email and phone are skipped when null or empty. First name, last name and
     * password are sent even when empty, and getSetMessage then reports them as cleared.
     */
    private <U> void processUser(String login, Processor<U> processor, IProgressMonitor monitor) throws CollabClientException
    {
        String fullName = getFullName();
        if (!StringUtils.isEmpty(fullName))
        {
            processor.setFullName(fullName);
            // Each accepted value is echoed as a sub-task line right after it is stored.
            monitor.subTask(getSetMessage(login, "Full Name", fullName));
        }

        String firstName = getFirstName();
        if (firstName != null)
        {
            processor.setFirstName(firstName);
            monitor.subTask(getSetMessage(login, "First Name", firstName));
        }

        String lastName = getLastName();
        if (lastName != null)
        {
            processor.setLastName(lastName);
            monitor.subTask(getSetMessage(login, "Last Name", lastName));
        }

        String password = getPassword();
        if (password != null)
        {
            processor.setPassword(password);
            // Echoes one asterisk per character, so a 6-character password appears as ******.
            monitor.subTask(getSetMessage(login, "Password", StringUtils.repeat("*", password.length())));
        }

        String email = getEmail();
        if (!StringUtils.isEmpty(email))
        {
            processor.setEmail(email);
            monitor.subTask(getSetMessage(login, "Email Address", email));
        }

        String phoneNumber = getPhoneNumber();
        if (!StringUtils.isEmpty(phoneNumber))
        {
            processor.setPhone(phoneNumber);
            monitor.subTask(getSetMessage(login, "Phone Number", phoneNumber));
        }

        Boolean enabled = getEnabled();
        if (enabled != null)
        {
            // The status message is shown only when the processor accepts the change.
            if (processor.setActive(enabled, monitor))
            {
                monitor.subTask(getSetMessage(login, "Enablement Status", enabled ? "enabled" : "disabled"));
            }
        }

        Boolean admin = getAdmin();
        if (admin != null)
        {
	        if (processor.setAdmin(admin, monitor))
	        {
	            monitor.subTask(getSetMessage(login, "Administrator Status", admin.toString()));
	        }
        }

        String newLogin = getNewLogin();
        if (!StringUtils.isEmpty(newLogin))
        {
	        // A rejection becomes CollabClientInvalidInputException naming both the old and the
	        // new login.
	        if (!processor.setNewLogin(newLogin))
	        {
				throw new CollabClientInvalidInputException("Could not set login name of User '"+login+"' to '"+newLogin+"'");
	        }
	        monitor.subTask("Changed login of User '"+login+"' to '"+newLogin+"'");
        }

	    // Called unconditionally, unlike the settings above; the value passed for an absent level
	    // is whatever the inherited validation helpers return.
	    processor.setNotificationLevel(validateNotificationLevel(getNotificationLevel()));
	    processor.setNotificationWaitLevel(validateNotificationWaitSendToLevel(getNotificationWaitLevel()));
	    processor.setNotificationSendToLevel(validateNotificationWaitSendToLevel(getNotificationSendToLevel()));

	    monitor.subTask(getSetMessage(login, "Notification Level", notificationLevel));
    }

    /**
     * A null or empty value switches the wording to cleared and drops the "to" part, giving for
     * example: cleared Last Name of User 'bob'. Otherwise the line reads set, the setting name,
     * then to 'value'.
     */
    private String getSetMessage(String login, String setting, String value)
    {
        return (StringUtils.isEmpty(value) ? "cleared " : "set ") + setting + " of User '" + login + "' " + (StringUtils.isEmpty(value) ? "" : (" to '" + value + "'"));
    }

    /**
     * Checks run in this order, so a non-admin editing someone else gets "Cannot edit another
     * user" even if admin or enablement options were also given. On one's own account, giving
     * admin status, enablement or a new login is refused even if the value would not change,
     * because only presence is tested.
     */
    @Override
    protected void throwIfRequireAdminJson() throws CollabClientMustBeAdminException
    {
        if (!userRef.resolvesTo(getCurrentUserInfo()))
        {
            throw new CollabClientMustBeAdminException("Cannot edit another user");
        }

        if (getAdmin() != null)
        {
            throw new CollabClientMustBeAdminException("Cannot change administrator status");
        }

        if (getEnabled() != null)
        {
            throw new CollabClientMustBeAdminException("Cannot change enablement status");
        }

        if (getNewLogin() != null)
        {
            throw new CollabClientMustBeAdminException("Cannot change login name");
        }
    }
}

package Novell.Directory.Ldap;

import clr.System.StringStaticWrapper;

import system.Exception;

/**
 * An LDAP error: the result code (RFC 2251, 4.1.10), the message (a text or a message key, with
 * arguments filled in as {0}, {1}, ...) and the message the server sent, if any.
 */
public class LdapException extends Exception {
    /**
     * 0 and 83 are the LDAP result codes for success and for an encoding error.
     */
    public static final int SUCCESS = 0;
    public static final int ENCODING_ERROR = 83;

    private final int resultCode;
    private final String serverMessage;

    public LdapException() {
        // No message and no server message, with result code 0 (SUCCESS).
        this(null, null, 0, null);
    }

    public LdapException(String messageOrKey, int resultCode, String serverMessage) {
        this(messageOrKey, null, resultCode, serverMessage);
    }

    public LdapException(String messageOrKey, Object[] arguments, int resultCode, String serverMessage) {
        super(format(messageOrKey, arguments));
        this.resultCode = resultCode;
        this.serverMessage = serverMessage;
    }

    private static String format(String message, Object[] arguments) {
        // Without arguments the text is kept as it is, so braces in it are not read as
        // placeholders.
        if (message == null || arguments == null || arguments.length == 0) {
            return message;
        }
        return StringStaticWrapper.Format(message, arguments);
    }

    public int get_ResultCode() {
        return resultCode;
    }

    /** The error message the server returned, or null. */
    public String get_LdapErrorMessage() {
        return serverMessage;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("LdapException: ");
        if (getMessage() != null) {
            sb.append(getMessage()).append(' ');
        }
        sb.append('(').append(resultCode).append(')');
        // An empty server message is left out. For example, message "Busy" with code 51 gives
        // "LdapException: Busy (51)".
        if (serverMessage != null && serverMessage.length() > 0) {
            sb.append("\nLdapException: Server Message: ").append(serverMessage);
        }
        return sb.toString();
    }
}

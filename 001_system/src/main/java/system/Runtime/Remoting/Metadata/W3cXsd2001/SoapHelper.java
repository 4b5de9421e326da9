package system.Runtime.Remoting.Metadata.W3cXsd2001;

import system.Runtime.Remoting.RemotingException;

/**
 * Helpers of the XML Schema value types.
 */
final class SoapHelper {
    private SoapHelper() {
    }

    /** The text as an XML Schema token: tabs and line ends as spaces, runs collapsed, trimmed. */
    static String Normalize(String s) {
        // Null passes through as null rather than failing.
        if (s == null) {
            return null;
        }
        // Example: " a\t\r\n  b " becomes "a b"; an all-whitespace string becomes empty.
        return s.replaceAll("[\\t\\r\\n ]+", " ").trim();
    }

    /** The error for a value that is not valid for the type. */
    static RemotingException GetException(ISoapXsd type, String message) {
        return new RemotingException("Soap Parse error, xsd:type xsd:" + type.GetXsdType() + " " + message);
    }
}

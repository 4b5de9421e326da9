package Novell.Directory.Ldap;

import Novell.Directory.Ldap.Rfc2251.RfcLdapMessage;
import Novell.Directory.Ldap.Utilclass.ExtResponseFactory;
import Novell.Directory.Ldap.Utilclass.IntermediateResponseFactory;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

import unnamed.Integer32;

// *****************************************************************************
// Class LdapMessageQueue
// *****************************************************************************

/**
 * Defines the response queue of LDAP messages.
 * 
 * <p>
 * This class enables users to get LDAP messages directly from the JDAP library.
 * Note that only users familiar with the LDAP protocol should attempt to obtain
 * messages directly from the queue and , therefore, should only use this
 * interface if there is no alternative.
 * </p>
 */
public abstract class LdapMessageQueue extends system.Object implements
		Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public MessageAgent agent; // The agent created for this queue
	public String name = "";
	public static Object nameLock;

	/**
	 * debug name for agent this queue is using.
	 * 
	 */
	public String get_DebugName() {
		return name;
	}

	/**
	 * The message agent associated with this queue.
	 * 
	 */
	public MessageAgent get_MessageAgent() {
		return agent;
	}

	/**
	 * The message IDs associated with this message queue.
	 * <P>
	 * Use the message IDs returned by this property with the
	 * getResponse(msgID) method of this class to obtain an LdapResponse.
	 * </P>
	 * 
	 */
	public int[] get_MessageIDs() {
		// These delegating calls need a non-null agent. The ITypeable constructor leaves agent
		// null.
		return agent.get_MessageIDs();
	}

	/**
	 * Constructs a queue, using a message agent supplied by the caller.
	 */
	public LdapMessageQueue(String myname, MessageAgent agent) {
		this.agent = agent;
	}

	public static int queueNum = 0;

	static {
		nameLock = ObjectStaticWrapper.ObjectCtor();
	}

	/**
	 * Gets the next available response message from the server.
	 */
	public LdapMessage getResponse() {
		// A null msgid means no particular request, so the next message for any request is
		// returned.
		return getResponse((Integer32) null);
	}

	/**
	 * Gets the next available response for this message queue.
	 * 
	 * @param msgid
	 *            the message ID of the request whose responses to get. If no
	 *            messages are available for this request, null is returned.
	 */
	public LdapMessage getResponse(int msgid) {
		// Boxing the id keeps it apart from the null "any request" case used by getResponse().
		return getResponse(newInteger32(msgid));
	}

	/**
	 * Returns null when the agent has nothing queued for msgid (null msgid means any request). A
	 * message the agent already wrapped as an LdapResponse is returned as it is. Any other result
	 * must be an RfcLdapMessage, or the cast throws ClassCastException.
	 */
	private LdapMessage getResponse(Integer32 msgid) {
		Object resp = null;
		RfcLdapMessage message = null;
		LdapMessage response = null;
		int type = 0;

		if ((resp = agent.getLdapMessage(msgid)) == null) {
			return null;
		}
		if (resp instanceof LdapResponse) {
			return (LdapMessage) resp;
		}
		message = (RfcLdapMessage) resp;

		type = message.get_Type();
		// The case values are the LDAP protocol operation tags of the response. Only these four
		// get a specialised class.
		switch (type) {
		// This is a search result entry
		case 4:
			response = newLdapSearchResult(message);
			break;

		// This is a search result reference
		case 19:
			response = newLdapSearchResultReference(message);
			break;

		// This is an extended response
		case 24:
			ExtResponseFactory f = newExtResponseFactory();
			response = f.convertToExtendedResponse(message);
			break;

		// This is an intermediate response
		case 25:
			response = IntermediateResponseFactory
					.convertToIntermediateResponse(message);
			break;

		// Every other response type, including the final search result done, becomes a plain
		// LdapResponse.
		default:
			response = newLdapResponse(message);
			break;
		}
		return response;
	}

	/**
	 * Reports if there are any responses available for any request.
	 * 
	 * @return <CODE>true</CODE> if there are responses available.
	 * <P>
	 * Note: Because this class implements multiple requests, it is possible
	 * that messages associated with a request other than the one you are
	 * interested in are available. Use isResponseReceived(int msgid) to
	 * determine if there are responses available for a specific request.
	 * </P>
	 */
	public boolean isResponseReceived() {
		return agent.isResponseReceived();
	}

	/**
	 * Reports if there are responses available for the specified request.
	 * 
	 * @param msgid
	 *            the message ID of the request to check for.
	 * 
	 * @return <CODE>true</CODE> if there are responses available.
	 */
	public boolean isResponseReceived(int msgid) {
		return agent.isResponseReceived(msgid);
	}

	/**
	 * Reports if there are any remaining messages for the specified request.
	 * 
	 * @param msgid
	 *            The message ID of the request to check for.
	 * 
	 * @return false if there are remaining messages, or true if there are none.
	 */
	public boolean isComplete(int msgid) {
		// True means no messages remain for msgid; false means some are still expected.
		return agent.isComplete(msgid);
	}

	private static Class thisClass;

	/**
	 * The Class is looked up once and cached. The descriptor is returned only when the runtime
	 * class is exactly this one. For any other class the result is null unless that class
	 * overrides this method.
	 */
	public Type _GetType() throws ClassNotFoundException {
		if (thisClass == null) {
			thisClass = Class.forName("Novell.Directory.Ldap.LdapMessageQueue"); //$NON-NLS-1$
		}
		if (thisClass == getClass()) {
			return LdapMessageQueueAttrib._INSTANCE;
		}
		return null;
	}

	/**
	 * Sets no agent, so agent stays null until assigned.
	 */
	public LdapMessageQueue(ITypeable ignoreDummy) {
		super(ignoreDummy);
	}

	public static Integer32 newInteger32(int value) {
		return new Integer32(value);
	}

	public static LdapSearchResult newLdapSearchResult(RfcLdapMessage message) {
		return new LdapSearchResult(message);
	}

	public static LdapSearchResultReference newLdapSearchResultReference(RfcLdapMessage message) {
		return new LdapSearchResultReference(message);
	}

	public static ExtResponseFactory newExtResponseFactory() {
		return new ExtResponseFactory();
	}

	public static LdapResponse newLdapResponse(RfcLdapMessage message) {
		return new LdapResponse(message);
	}

	/**
	 * Reflection metadata for LdapMessageQueue. Member names, type names and parameter positions
	 * must match the declarations above, or lookups by name will not find the member.
	 */
	public static class LdapMessageQueueAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		public static final LdapMessageQueueAttrib _INSTANCE = newLdapMessageQueueAttrib();

		public LdapMessageQueueAttrib()
		{}

		/**
		 * In each entry, slot 0 holds the return type and the parameters follow at positions 1 to
		 * n. The three getResponse overloads differ only in their parameter list, so those lists
		 * tell them apart.
		 */
		public void createMethodData() {
			ParameterInfo[] params = null;
			params = new ParameterInfo[] { createParameterInfo(null, "System.String", 0, 0) }; //$NON-NLS-1$
			this.addMethodData("get_DebugName", null, 3011, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "Novell.Directory.Ldap.MessageAgent", 0, 0) }; //$NON-NLS-1$
			this.addMethodData("get_MessageAgent", null, 3011, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "System.Int32[]", 0, 0) }; //$NON-NLS-1$
			this.addMethodData("get_MessageIDs", null, 2502, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "Novell.Directory.Ldap.LdapMessage", 0, 0) }; //$NON-NLS-1$
			this.addMethodData("getResponse", null, 454, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "Novell.Directory.Ldap.LdapMessage", 0, 0), //$NON-NLS-1$
					createParameterInfo("msgid", "System.Int32", 1, 0) }; //$NON-NLS-1$ //$NON-NLS-2$
			this.addMethodData("getResponse", null, 454, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "Novell.Directory.Ldap.LdapMessage", 0, 0), //$NON-NLS-1$
					createParameterInfo("msgid", "Integer32", 1, 0) }; //$NON-NLS-1$ //$NON-NLS-2$
			this.addMethodData("getResponse", null, 129, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0) }; //$NON-NLS-1$
			this.addMethodData("isResponseReceived", null, 454, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), //$NON-NLS-1$
					createParameterInfo("msgid", "System.Int32", 1, 0) }; //$NON-NLS-1$ //$NON-NLS-2$
			this.addMethodData("isResponseReceived", null, 454, 0, null, null, params); //$NON-NLS-1$
			params = new ParameterInfo[] { createParameterInfo(null, "System.Boolean", 0, 0), //$NON-NLS-1$
					createParameterInfo("msgid", "System.Int32", 1, 0) }; //$NON-NLS-1$ //$NON-NLS-2$
			this.addMethodData("isComplete", null, 454, 0, null, null, params); //$NON-NLS-1$
		}

		public void createConstructorData() {
			ParameterInfo[] params = null;
			// Slot 0 is null because a constructor has no return type. myname and agent follow at
			// positions 1 and 2 in declaration order.
			params = new ParameterInfo[] { null, createParameterInfo("myname", "System.String", 1, 0), //$NON-NLS-1$ //$NON-NLS-2$
					createParameterInfo("agent", "Novell.Directory.Ldap.MessageAgent", 2, 0) }; //$NON-NLS-1$ //$NON-NLS-2$
			this.addConstructorData(".ctor", 6275, 0, null, null, params); //$NON-NLS-1$
			this.addConstructorData(".cctor", 6289, 0, null, null, new ParameterInfo[1]); //$NON-NLS-1$
		}

		public void createPropertyData() {
			this.addPropertyData("DebugName", "System.String", 0, "get_DebugName", null, null, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addPropertyData("MessageAgent", "Novell.Directory.Ldap.MessageAgent", 0, "get_MessageAgent", null, null, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addPropertyData("MessageIDs", "System.Int32[]", 0, "get_MessageIDs", null, null, null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public void createEventData() {
		}

		public void createFieldData() {
			// Each name here must match a field declared above.
			this.addFieldData("agent", "Novell.Directory.Ldap.MessageAgent", 3, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addFieldData("name", "System.String", 3, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addFieldData("nameLock", "System.Object", 19, null); //$NON-NLS-1$ //$NON-NLS-2$
			this.addFieldData("queueNum", "System.Int32", 19, null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public void createTypeData() {
			this.addTypeData("Novell.Directory.Ldap.LdapMessageQueue", "Novell.Directory.Ldap", 129, null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public LdapMessageQueueAttrib(ITypeable ignoreDummy)
		{
			super(ignoreDummy);
		}

		public static LdapMessageQueueAttrib newLdapMessageQueueAttrib()
		{
			return new LdapMessageQueueAttrib();
		}
	}
}

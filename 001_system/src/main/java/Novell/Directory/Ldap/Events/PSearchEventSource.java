/*
 * Runs a persistent LDAP search and turns the messages it yields into events for subscribed
 * handlers. The constructor stores the search parameters and attaches a persistent-search control
 * to the search constraints. StartSearchAndPolling then issues the search, keeps the queue in
 * mQueue and passes its single message id to the base class's polling; StopSearchAndPolling
 * abandons that queue and stops the polling. NotifyEventListeners routes a message by its type to
 * the result handlers, the referral handlers or the base class's directory listeners, with
 * handlers held as multicast delegate chains that the add/remove accessors rebuild. Nested
 * TypeInfo subclasses register name-and-type metadata for this class and its two handler types,
 * which the _GetType methods hand out.
 */
package Novell.Directory.Ldap.Events;

import Novell.Directory.Ldap.Controls.LdapEntryChangeControl;
import Novell.Directory.Ldap.Controls.LdapPersistSearchControl;
import Novell.Directory.Ldap.LdapConnection;
import Novell.Directory.Ldap.LdapControl;
import Novell.Directory.Ldap.LdapException;
import Novell.Directory.Ldap.LdapMessage;
import Novell.Directory.Ldap.LdapSearchConstraints;
import Novell.Directory.Ldap.LdapSearchQueue;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.AsyncCallback;
import system.Delegate;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Search parameters are fixed at construction and are not changed by any shown method, so a
 * different search needs a new instance.
 */
public class PSearchEventSource extends LdapEventSource
  implements java.lang.Cloneable, ITypeableImplementable
{
  public static final long serialVersionUID = 13303790L;

  public static final long versionSignature = 1355918497L;

  /**
   * Caches the Class lookup made by _GetType so Class.forName runs only while this is still null.
   */
  private static Class thisClass;

  /**
   * Multicast chain of result handlers; it is null whenever no handler is attached, and both
   * GetListeners and NotifyEventListeners test for that null.
   */
  protected PSearchEventSource.SearchResultEventHandler search_result_event;

  /**
   * Multicast chain of referral handlers, null when empty, just like search_result_event.
   */
  protected PSearchEventSource.SearchReferralEventHandler search_referral_event;

  protected LdapConnection mConnection;

  protected String mSearchBase;

  protected int mScope;

  protected String[] mAttrs;

  protected String mFilter;

  protected boolean mTypesOnly;

  protected LdapSearchConstraints mSearchConstraints;

  protected int mEventChangeType;

  /**
   * Set only by StartSearchAndPolling and read by StopSearchAndPolling, so it is null until a
   * search has been started.
   */
  protected LdapSearchQueue mQueue;

  /**
   * Delegate.Combine with a null current chain yields the new handler alone, so the first
   * subscription needs no special case.
   */
  public void add_SearchResultEvent(PSearchEventSource.SearchResultEventHandler value)
  {
    search_result_event = (PSearchEventSource.SearchResultEventHandler)Delegate.Combine(search_result_event, value);
    ListenerAdded();
  }

  /**
   * Delegate.Remove returns null once the last handler is removed, which is what lets the null
   * checks elsewhere treat the event as unsubscribed.
   */
  public void remove_SearchResultEvent(PSearchEventSource.SearchResultEventHandler value)
  {
    search_result_event = (PSearchEventSource.SearchResultEventHandler)Delegate.Remove(search_result_event, value);
    ListenerRemoved();
  }

  public void add_SearchReferralEvent(PSearchEventSource.SearchReferralEventHandler value)
  {
    search_referral_event = (PSearchEventSource.SearchReferralEventHandler)Delegate.Combine(search_referral_event, value);
    ListenerAdded();
  }

  public void remove_SearchReferralEvent(PSearchEventSource.SearchReferralEventHandler value)
  {
    search_referral_event = (PSearchEventSource.SearchReferralEventHandler)Delegate.Remove(search_referral_event, value);
    ListenerRemoved();
  }

  /**
   * Sums the invocation-list lengths of both chains; for example two result handlers and one
   * referral handler give 3, and no handlers at all give 0.
   */
  protected int GetListeners()
  {
    int nListeners = 0;
    nListeners = 0;
    if (search_result_event != null)
      nListeners = search_result_event.GetInvocationList().length;
    if (search_referral_event != null)
      nListeners += search_referral_event.GetInvocationList().length;
    return nListeners;
  }

  /**
   * Throws an argument exception unless conn, searchBase, filter and attrs are all non-null;
   * constraints may be null, and scope, typesOnly and the change flags are stored or forwarded
   * without checks.
   */
  public PSearchEventSource(LdapConnection conn, String searchBase, int scope, String filter, String[] attrs, boolean typesOnly, LdapSearchConstraints constraints, int eventchangetype, boolean changeonly)
  {
    super();
    LdapPersistSearchControl psCtrl = null;
    if (conn != null && searchBase != null && filter != null && attrs != null)
    {
      mConnection = conn;
      mSearchBase = searchBase;
      mScope = scope;
      mFilter = filter;
      mAttrs = attrs;
      mTypesOnly = typesOnly;
      mEventChangeType = eventchangetype;
      // With no constraints supplied a fresh default set is built, so the persistent-search
      // control below always has an object to be attached to.
      if (constraints == null)
        mSearchConstraints = createSearchConstraints();
      else
        mSearchConstraints = constraints;
      // Both trailing flags are passed as true: isCritical and returnControls, in the order of
      // createPersistSearchControl's parameters.
      psCtrl = createPersistSearchControl(eventchangetype, 
                          changeonly, 
                          true, 
                          true);
      // When the caller supplied constraints, the control is set on that same object, since no
      // copy is made here.
      mSearchConstraints.setControls(psCtrl);
    }
    else
      throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor("Null argument specified");
  }

  /**
   * Must be called before StopSearchAndPolling, because it is the only place that assigns the
   * mQueue that the stop method abandons.
   */
  protected void StartSearchAndPolling()
  {
    int[] ids = null;
    // No existing queue is passed, and the stored constraints carry the persistent-search control
    // attached in the constructor.
    mQueue = mConnection.Search(
                mSearchBase, 
                mScope, 
                mFilter, 
                mAttrs, 
                mTypesOnly, 
                (LdapSearchQueue)null, 
                mSearchConstraints);
    ids = mQueue.get_MessageIDs();
    // Polling follows exactly one message id, so a queue reporting zero or several ids ends the
    // start with an LdapException using result code 82 instead of starting to poll.
    if (ids.length != 1) {
      throw createLdapException(null, 82, "Unable to Obtain Message Id");
    }
    // The base class receives the queue, the connection and that single id, and its polling is
    // what goes on to deliver messages.
    StartEventPolling(mQueue, mConnection, ids[0]);
  }

  /**
   * Abandons the outstanding search on the connection first, then stops the base class's polling.
   */
  protected void StopSearchAndPolling() 
  {
    mConnection.Abandon(mQueue);
    StopEventPolling();
  }

  /**
   * Returns true only when the message was passed on to someone; a null message, an unmatched
   * type, or a matching type with no subscribed handlers returns false.
   */
  protected boolean NotifyEventListeners(LdapMessage sourceMessage, int aClassification, int nType)
  {
    boolean bListenersNotified = false;
    int i = 0;
    SearchResultEventArgs srEventArgs = null;
    SearchReferralEventArgs srfEventArgs = null;
    int messageType = 0;
    LdapControl[] loopControls = null;
    bListenersNotified = false;
    if (sourceMessage == null)
      return bListenersNotified;
    messageType = sourceMessage.get_Type();
    switch(messageType)
    {
    // Type 4 goes to the result handlers together with a change type taken from the message's
    // controls.
    case 4: 
      if (search_result_event != null)
      {
        // Stays -1 when the message carries no entry-change control, and that -1 is passed on as
        // the event's type.
        int changeType = -1;
        LdapControl[] controls = sourceMessage.get_Controls();
        // Scans every control and keeps the last entry-change control's change type; with controls
        // [other, entry-change A, entry-change B], B's value is the one used.
        for (
          loopControls = controls, messageType = 0; 
          messageType < loopControls.length; 
          messageType++)
        {
          LdapControl control = loopControls[messageType];
          LdapControl utilCtrl = control;
          LdapEntryChangeControl chgcntrl = utilCtrl instanceof LdapEntryChangeControl ? (LdapEntryChangeControl)utilCtrl : null;
          if (chgcntrl != null)
            changeType = chgcntrl.get_ChangeType();
        }
        // Invoke fires every handler in the chain, each receiving this source and the same
        // event-args object.
        search_result_event.Invoke(this, createSearchResultEventArgs(sourceMessage, aClassification, changeType));
        bListenersNotified = true;
      }
      break;

    // Type 19 goes to the referral handlers, and nType is passed through unchanged as the event
    // type.
    case 19: 
      if (search_referral_event != null)
      {
        search_referral_event.Invoke(this, createSearchReferralEventArgs(sourceMessage, aClassification, nType));
        bListenersNotified = true;
      }
      break;

    // Type 5 is handed to the base class's directory listeners with classification 0 and type 15,
    // and it counts as notified whether or not any listener exists.
    case 5: 
      NotifyDirectoryListeners(createLdapEventArgs(sourceMessage, 0, 15));
      bListenersNotified = true;
      break;

    case 6: 
    case 7: 
    case 8: 
    case 9: 
    case 10: 
    case 11: 
    case 12: 
    case 13: 
    case 14: 
    case 15: 
    case 16: 
    case 17: 
    case 18: 
    // Every other type, listed or not, is ignored and leaves the result false.
    default: 
      break;
    }
    return bListenersNotified;
  }

  /**
   * Returns the shared metadata instance only when the runtime class is exactly this class; an
   * instance of any subclass gets null.
   */
  public Type _GetType()
    throws java.lang.ClassNotFoundException
  {
    if (thisClass == null)
      thisClass = Class.forName("Novell.Directory.Ldap.Events.PSearchEventSource");
    boolean notDerivedInCLR = thisClass == getClass();
    if (notDerivedInCLR)
      return PSearchEventSourceAttrib._INSTANCE;
    else
      return null;
  }

  public PSearchEventSource(ITypeable typeable)
  {
    super(typeable);
  }

  /**
   * The static factories below each wrap one constructor call, so every object this class builds
   * is created through one of them.
   */
  public static LdapSearchConstraints createSearchConstraints() {
    return new LdapSearchConstraints();
  }

  public static LdapPersistSearchControl createPersistSearchControl(int eventChangeType, boolean changeOnly, boolean isCritical, boolean returnControls) {
    return new LdapPersistSearchControl(eventChangeType, changeOnly, isCritical, returnControls);
  }

  public static LdapException createLdapException(String message, int resultCode, String serverMessage) {
    return new LdapException(message, resultCode, serverMessage);
  }

  public static SearchReferralEventArgs createSearchReferralEventArgs(LdapMessage message, int classification, int type) {
    return new SearchReferralEventArgs(message, classification, type);
  }

  public static SearchResultEventArgs createSearchResultEventArgs(LdapMessage message, int classification, int type) {
    return new SearchResultEventArgs(message, classification, type);
  }

  public static LdapEventArgs createLdapEventArgs(LdapMessage message, int classification, int type) {
    return new LdapEventArgs(message, classification, type);
  }

  /**
   * Describes this class to the typing layer: each create*Data method registers entries by name
   * and type string, so renaming a member here requires the matching string to change too.
   */
  public static class PSearchEventSourceAttrib extends TypeInfo
    implements java.lang.Cloneable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    /**
     * Built once when the class is loaded and shared by every _GetType call that passes the
     * exact-class check.
     */
    public static final PSearchEventSourceAttrib _INSTANCE = createAttrib();

    /**
     * In each parameter array, slot 0 holds the return type when there is one and is left null for
     * void methods, while named parameters start at slot 1 and their position argument matches
     * their slot.
     */
    public void createMethodData()
    {
      ParameterInfo[] parameters = new ParameterInfo[2];
      parameters[1] = createParameterInfo("value", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchResultEventHandler", 1, 0);

      addMethodData("add_SearchResultEvent", null, 2182, 0, null, null, parameters);
      ParameterInfo[] parameters0 = new ParameterInfo[2];
      parameters0[1] = createParameterInfo("value", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchResultEventHandler", 1, 0);

      addMethodData("remove_SearchResultEvent", null, 2182, 0, null, null, parameters0);
      ParameterInfo[] parameters1 = new ParameterInfo[2];
      parameters1[1] = createParameterInfo("value", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchReferralEventHandler", 1, 0);

      addMethodData("add_SearchReferralEvent", null, 2182, 0, null, null, parameters1);
      ParameterInfo[] parameters2 = new ParameterInfo[2];
      parameters2[1] = createParameterInfo("value", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchReferralEventHandler", 1, 0);

      addMethodData("remove_SearchReferralEvent", null, 2182, 0, null, null, parameters2);
      // GetListeners takes no arguments, so its one-slot array holds only the integer return type.
      ParameterInfo[] parameters3 = new ParameterInfo[1];
      parameters3[0] = createParameterInfo(null, "System.Int32", 0, 0);

      addMethodData("GetListeners", null, 196, 0, null, null, parameters3);
      // The start and stop methods take no arguments and return nothing, so their one-slot arrays
      // stay empty.
      ParameterInfo[] parameters4 = new ParameterInfo[1];
      addMethodData("StartSearchAndPolling", null, 196, 0, null, null, parameters4);
      ParameterInfo[] parameters5 = new ParameterInfo[1];
      addMethodData("StopSearchAndPolling", null, 196, 0, null, null, parameters5);
      ParameterInfo[] parameters6 = new ParameterInfo[4];
      parameters6[0] = createParameterInfo(null, "System.Boolean", 0, 0);
      parameters6[1] = createParameterInfo("sourceMessage", "Novell.Directory.Ldap.LdapMessage", 1, 0);
      parameters6[2] = createParameterInfo("aClassification", "Novell.Directory.Ldap.Events.EventClassifiers", 2, 0);
      parameters6[3] = createParameterInfo("nType", "System.Int32", 3, 0);

      addMethodData("NotifyEventListeners", null, 196, 0, null, null, parameters6);
    }

    public void createConstructorData()
    {
      // Ten slots: slot 0 is left empty and the nine constructor parameters fill slots 1 to 9 in
      // declaration order.
      ParameterInfo[] parameters = new ParameterInfo[10];
      parameters[1] = createParameterInfo("conn", "Novell.Directory.Ldap.LdapConnection", 1, 0);
      parameters[2] = createParameterInfo("searchBase", "System.String", 2, 0);
      parameters[3] = createParameterInfo("scope", "System.Int32", 3, 0);
      parameters[4] = createParameterInfo("filter", "System.String", 4, 0);
      parameters[5] = createParameterInfo("attrs", "System.String[]", 5, 0);
      parameters[6] = createParameterInfo("typesOnly", "System.Boolean", 6, 0);
      parameters[7] = createParameterInfo("constraints", "Novell.Directory.Ldap.LdapSearchConstraints", 7, 0);
      parameters[8] = createParameterInfo("eventchangetype", "Novell.Directory.Ldap.Events.LdapEventType", 8, 0);
      parameters[9] = createParameterInfo("changeonly", "System.Boolean", 9, 0);

      addConstructorData(".ctor", 6278, 0, null, null, parameters);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
      // Each event is linked to its add and remove accessors by method name, so these strings must
      // match the accessor names in the outer class.
      addEventData("SearchResultEvent", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchResultEventHandler", 0, "add_SearchResultEvent", "remove_SearchResultEvent", (String)null, (String)null);

      addEventData("SearchReferralEvent", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchReferralEventHandler", 0, "add_SearchReferralEvent", "remove_SearchReferralEvent", (String)null, (String)null);
    }

    public void createFieldData()
    {
      // Field names are given as strings and must match the declared protected fields of the outer
      // class.
      addFieldData("search_result_event", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchResultEventHandler", 4, null);
      addFieldData("search_referral_event", "Novell.Directory.Ldap.Events.PSearchEventSource+SearchReferralEventHandler", 4, null);
      addFieldData("mConnection", "Novell.Directory.Ldap.LdapConnection", 4, null);
      addFieldData("mSearchBase", "System.String", 4, null);
      addFieldData("mScope", "System.Int32", 4, null);
      addFieldData("mAttrs", "System.String[]", 4, null);
      addFieldData("mFilter", "System.String", 4, null);
      addFieldData("mTypesOnly", "System.Boolean", 4, null);
      addFieldData("mSearchConstraints", "Novell.Directory.Ldap.LdapSearchConstraints", 4, null);
      addFieldData("mEventChangeType", "Novell.Directory.Ldap.Events.LdapEventType", 4, null);
      addFieldData("mQueue", "Novell.Directory.Ldap.LdapSearchQueue", 4, null);
    }

    public void createTypeData()
    {
      addTypeData("Novell.Directory.Ldap.Events.PSearchEventSource", "Novell.Directory.Ldap", 1048577, null);
    }

    public PSearchEventSourceAttrib(ITypeable typeable)
    {
      super(typeable);
    }

    public static PSearchEventSourceAttrib createAttrib()
    {
      return new PSearchEventSourceAttrib();
    }

    public PSearchEventSourceAttrib()
    {
    }
  }

  /**
   * Multicast handler type for referral events; its Invoke and BeginInvoke only pack the two
   * arguments into an array for the delegate base class.
   */
  public static class SearchReferralEventHandler extends MulticastDelegate
    implements java.lang.Cloneable, ITypeableImplementable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Packs source and args into a two-element array and invokes every target through
     * DynamicInvoke.
     */
    public void Invoke(Object source, SearchReferralEventArgs objArgs)
    {
      Object[] objArray = new Object[2];
      objArray[0] = source;
      objArray[1] = objArgs;

      DynamicInvoke(objArray);
    }

    /**
     * Asynchronous form of Invoke: the same two-element array is passed along with the callback
     * and state object.
     */
    public IAsyncResult BeginInvoke(Object source, SearchReferralEventArgs objArgs, AsyncCallback callback, Object object)
    {
      Object[] objArray = new Object[2];
      objArray[0] = source;
      objArray[1] = objArgs;

      return BeginInvoke(objArray, callback, object);
    }

    /**
     * Completes a call started by BeginInvoke, under a suffixed name alongside the inherited
     * EndInvoke.
     */
    public void EndInvoke_2(IAsyncResult result)
    {
      EndInvoke(result);
    }

    /**
     * Same exact-class check as the outer _GetType, returning null for subclasses.
     */
    public Type _GetType()
      throws java.lang.ClassNotFoundException
    {
      if (thisClass == null)
        thisClass = Class.forName("Novell.Directory.Ldap.Events.PSearchEventSource$SearchReferralEventHandler");
      boolean notDerivedInCLR = thisClass == getClass();
      if (notDerivedInCLR)
        return SearchReferralEventHandlerAttrib._INSTANCE;
      else
        return null;
    }

    public SearchReferralEventHandler(ITypeable typeable)
    {
      super(typeable);
    }

    public SearchReferralEventHandler(Object object, MethodInfo method)
    {
      super(object, method);
    }

    /**
     * Metadata for the referral handler type, registering its Invoke, BeginInvoke, EndInvoke and
     * constructor signatures.
     */
    public static class SearchReferralEventHandlerAttrib extends TypeInfo
      implements java.lang.Cloneable
    {
      public static final long serialVersionUID = 13303790L;

      public static final long versionSignature = 1355918497L;

      public static final SearchReferralEventHandlerAttrib _INSTANCE = createAttrib();

      public void createMethodData()
      {
        // Invoke returns nothing, so slot 0 stays null and the source and args occupy slots 1 and
        // 2.
        ParameterInfo[] parameters = new ParameterInfo[3];
        parameters[1] = createParameterInfo("source", "System.Object", 1, 0);
        parameters[2] = createParameterInfo("objArgs", "Novell.Directory.Ldap.Events.SearchReferralEventArgs", 2, 0);

        addMethodData("Invoke", null, 198, 3, null, null, parameters);
        ParameterInfo[] parameters0 = new ParameterInfo[5];
        parameters0[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
        parameters0[1] = createParameterInfo("source", "System.Object", 1, 0);
        parameters0[2] = createParameterInfo("objArgs", "Novell.Directory.Ldap.Events.SearchReferralEventArgs", 2, 0);
        parameters0[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
        parameters0[4] = createParameterInfo("object", "System.Object", 4, 0);

        addMethodData("BeginInvoke", null, 454, 3, null, null, parameters0);
        ParameterInfo[] parameters1 = new ParameterInfo[2];
        parameters1[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);

        addMethodData("EndInvoke", null, 454, 3, null, null, parameters1);
      }

      public void createConstructorData()
      {
        // Slot 0 is empty and the two constructor parameters occupy slots 1 and 2.
        ParameterInfo[] parameters = new ParameterInfo[3];
        parameters[1] = createParameterInfo("object", "System.Object", 1, 0);
        parameters[2] = createParameterInfo("method", "System.Int32", 2, 0);

        addConstructorData(".ctor", 6278, 3, null, null, parameters);
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
        addTypeData("Novell.Directory.Ldap.Events.PSearchEventSource+SearchReferralEventHandler", "Novell.Directory.Ldap", 258, null);
      }

      public SearchReferralEventHandlerAttrib(ITypeable typeable)
      {
        super(typeable);
      }

      public static SearchReferralEventHandlerAttrib createAttrib()
      {
        return new SearchReferralEventHandlerAttrib();
      }

      public SearchReferralEventHandlerAttrib()
      {
      }
    }
  }

  /**
   * Multicast handler type for result events, built the same way as SearchReferralEventHandler but
   * taking SearchResultEventArgs.
   */
  public static class SearchResultEventHandler extends MulticastDelegate
    implements java.lang.Cloneable, ITypeableImplementable
  {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1355918497L;

    private static Class thisClass;

    /**
     * Packs source and args into a two-element array and invokes every target through
     * DynamicInvoke.
     */
    public void Invoke(Object source, SearchResultEventArgs objArgs)
    {
      Object[] objArray = new Object[2];
      objArray[0] = source;
      objArray[1] = objArgs;

      DynamicInvoke(objArray);
    }

    public IAsyncResult BeginInvoke(Object source, SearchResultEventArgs objArgs, AsyncCallback callback, Object object)
    {
      Object[] objArray = new Object[2];
      objArray[0] = source;
      objArray[1] = objArgs;

      return BeginInvoke(objArray, callback, object);
    }

    public void EndInvoke_2(IAsyncResult result)
    {
      EndInvoke(result);
    }

    public Type _GetType()
      throws java.lang.ClassNotFoundException
    {
      if (thisClass == null)
        thisClass = Class.forName("Novell.Directory.Ldap.Events.PSearchEventSource$SearchResultEventHandler");
      boolean notDerivedInCLR = thisClass == getClass();
      if (notDerivedInCLR)
        return SearchResultEventHandlerAttrib._INSTANCE;
      else
        return null;
    }

    public SearchResultEventHandler(ITypeable typeable)
    {
      super(typeable);
    }

    public SearchResultEventHandler(Object object, MethodInfo method)
    {
      super(object, method);
    }

    /**
     * Metadata for the result handler type, mirroring SearchReferralEventHandlerAttrib except for
     * the args type string.
     */
    public static class SearchResultEventHandlerAttrib extends TypeInfo
      implements java.lang.Cloneable
    {
      public static final long serialVersionUID = 13303790L;

      public static final long versionSignature = 1355918497L;

      public static final SearchResultEventHandlerAttrib _INSTANCE = createAttrib();

      /**
       * BeginInvoke's array has five slots, with the IAsyncResult return type in slot 0 followed
       * by its four parameters.
       */
      public void createMethodData()
      {
        ParameterInfo[] parameters = new ParameterInfo[3];
        parameters[1] = createParameterInfo("source", "System.Object", 1, 0);
        parameters[2] = createParameterInfo("objArgs", "Novell.Directory.Ldap.Events.SearchResultEventArgs", 2, 0);

        addMethodData("Invoke", null, 198, 3, null, null, parameters);
        ParameterInfo[] parameters0 = new ParameterInfo[5];
        parameters0[0] = createParameterInfo(null, "System.IAsyncResult", 0, 0);
        parameters0[1] = createParameterInfo("source", "System.Object", 1, 0);
        parameters0[2] = createParameterInfo("objArgs", "Novell.Directory.Ldap.Events.SearchResultEventArgs", 2, 0);
        parameters0[3] = createParameterInfo("callback", "System.AsyncCallback", 3, 0);
        parameters0[4] = createParameterInfo("object", "System.Object", 4, 0);

        addMethodData("BeginInvoke", null, 454, 3, null, null, parameters0);
        ParameterInfo[] parameters1 = new ParameterInfo[2];
        parameters1[1] = createParameterInfo("result", "System.IAsyncResult", 1, 0);

        addMethodData("EndInvoke", null, 454, 3, null, null, parameters1);
      }

      public void createConstructorData()
      {
        ParameterInfo[] parameters = new ParameterInfo[3];
        parameters[1] = createParameterInfo("object", "System.Object", 1, 0);
        parameters[2] = createParameterInfo("method", "System.Int32", 2, 0);

        addConstructorData(".ctor", 6278, 3, null, null, parameters);
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
        // Registers the result handler under its nested type name, in the same namespace as the
        // referral handler.
        addTypeData("Novell.Directory.Ldap.Events.PSearchEventSource+SearchResultEventHandler", "Novell.Directory.Ldap", 258, null);
      }

      public SearchResultEventHandlerAttrib(ITypeable typeable)
      {
        super(typeable);
      }

      public static SearchResultEventHandlerAttrib createAttrib()
      {
        return new SearchResultEventHandlerAttrib();
      }

      public SearchResultEventHandlerAttrib()
      {
      }
    }
  }
}

/*
 * A typed delegate for list-change notifications, which passes a sender and a ListChangedEventArgs
 * to the target held by the MulticastDelegate base. Invoke and BeginInvoke both pack the two
 * arguments into a two-element Object array and hand it to the base's dynamic or asynchronous
 * call. EndInvoke_2 forwards the IAsyncResult from BeginInvoke to the base EndInvoke. The nested
 * metadata class describes these methods and the constructor to TypeInfo, and _GetType returns its
 * shared instance.
 */
package system.ComponentModel;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.AsyncCallback;
import system.IAsyncResult;
import system.MulticastDelegate;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Type;

public class ListChangedEventHandler extends MulticastDelegate implements Serializable, Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;

    /** @hidden */ static private Class thisClass;

    public ListChangedEventHandler(Object object, MethodInfo method) {
        // object is the call target and method the method to run on it; both pass unchanged to
        // MulticastDelegate.
        super(object, method);
    }

    public void Invoke(Object sender, ListChangedEventArgs e) {
        Object[] args = null;
        // The order is fixed, with sender at index 0 and e at index 1, matching positions 1 and 2
        // in the metadata. Any value DynamicInvoke returns is dropped.
        args = new Object[2];
        args[0] = sender;
        args[1] = e;
        this.DynamicInvoke(args);
        return;
    }

    public IAsyncResult BeginInvoke(Object sender, ListChangedEventArgs e, AsyncCallback callback, Object object) {
        Object[] args = null;
        // The same two-element array goes to the base overload along with callback and the
        // caller's state object. Pass the returned IAsyncResult to EndInvoke_2 to complete the
        // call.
        args = new Object[2];
        args[0] = sender;
        args[1] = e;
        return this.BeginInvoke(args, callback, object);
    }

    public void EndInvoke_2(IAsyncResult result) {
        // Nothing is returned, because Invoke itself returns void.
        this.EndInvoke(result);
        return;
    }

    public Type _GetType() throws ClassNotFoundException {
        // Loads and caches this class once. Only an instance of exactly this class gets the shared
        // metadata; a subclass gets null.
        if (ListChangedEventHandler.thisClass == null)
            ListChangedEventHandler.thisClass = Class.forName("system.ComponentModel.ListChangedEventHandler");
        return ((Type)(ListChangedEventHandler.thisClass == this.getClass() ? ListChangedEventHandlerAttrib._INSTANCE : null));
    }

    public ListChangedEventHandler(ITypeable refObj) {
        super(refObj);
    }

    public static class ListChangedEventHandlerAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final ListChangedEventHandlerAttrib _INSTANCE = new ListChangedEventHandlerAttrib();

        public ListChangedEventHandlerAttrib() {
        }

        public void createMethodData() {
            ParameterInfo[] tempParams = null;
            // Slot 0 stays empty for Invoke's void return. BeginInvoke adds callback and object at
            // positions 3 and 4 and puts its IAsyncResult return in slot 0.
            tempParams = new ParameterInfo[3];
            tempParams[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
            tempParams[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.ListChangedEventArgs", 2, 0);
            this.addMethodData("Invoke", null, 198, 3, null, null, tempParams);
            tempParams = new ParameterInfo[5];
            tempParams[0] = TypeInfo.createParameterInfo(null, "System.IAsyncResult", 0, 0);
            tempParams[1] = TypeInfo.createParameterInfo("sender", "System.Object", 1, 0);
            tempParams[2] = TypeInfo.createParameterInfo("e", "System.ComponentModel.ListChangedEventArgs", 2, 0);
            tempParams[3] = TypeInfo.createParameterInfo("callback", "System.AsyncCallback", 3, 0);
            tempParams[4] = TypeInfo.createParameterInfo("object", "System.Object", 4, 0);
            this.addMethodData("BeginInvoke", null, 454, 3, null, null, tempParams);
            tempParams = new ParameterInfo[2];
            tempParams[1] = TypeInfo.createParameterInfo("result", "System.IAsyncResult", 1, 0);
            this.addMethodData("EndInvoke", null, 454, 3, null, null, tempParams);
        }

        public void createConstructorData() {
            ParameterInfo[] tempParams = null;

            tempParams = new ParameterInfo[3];
            tempParams[1] = TypeInfo.createParameterInfo("object", "System.Object", 1, 0);
            tempParams[2] = TypeInfo.createParameterInfo("method", "System.Int32", 2, 0);
            this.addConstructorData(".ctor", 6278, 3, null, null, tempParams);
        }

        public void createPropertyData() {
        }

        public void createEventData() {
        }

        public void createFieldData() {
        }

        public void createTypeData() {
            this.addTypeData("System.ComponentModel.ListChangedEventHandler", "System", 8449, null);
        }

        public ListChangedEventHandlerAttrib(ITypeable refObj) {
            super(refObj);
        }
    }

}

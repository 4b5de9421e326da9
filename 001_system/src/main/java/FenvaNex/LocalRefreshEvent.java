/*
 * An event type that adds no data or behavior of its own to BaseEvent. A nested TypeInfo subclass
 * describes it as having one constructor and no fields, methods, events or properties. _GetType
 * hands out the single shared descriptor from that nested class.
 */
package FenvaNex;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

@SuppressWarnings({ "unchecked" })
public class LocalRefreshEvent extends BaseEvent implements Cloneable, ITypeableImplementable
{
    
    // Left null until the first _GetType call loads the class by name, then reused on later calls.
    private static Class thisClass;
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    public LocalRefreshEvent() {
        super();
    }
    
    public LocalRefreshEvent(final ITypeable proxyType) {
        super(proxyType);
    }
    
    // Type info is only reported for this exact class, not for subclasses.
    public Type _GetType() throws ClassNotFoundException {
        if (LocalRefreshEvent.thisClass == null) {
            LocalRefreshEvent.thisClass = Class.forName("FenvaNex.LocalRefreshEvent");
        }
        return (getClass() == LocalRefreshEvent.thisClass) ? LocalRefreshEvent.LocalRefreshEventAttrib._INSTANCE : null;
    }
    
    public static class LocalRefreshEventAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Built once when the nested class initializes and shared by every _GetType call that
         * returns a descriptor.
         */
        public static final LocalRefreshEventAttrib _INSTANCE = createInstance();
        
        public LocalRefreshEventAttrib() {
        }
        
        public LocalRefreshEventAttrib(final ITypeable proxyType) {
            super(proxyType);
        }
        
        public void createConstructorData() {
            // Describes the single parameterless constructor: slot 0 of the one-element array
            // stays null, and no parameter slots follow it.
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
        }
        
        /**
         * No events, fields, methods or properties are described, so these four hooks add nothing.
         */
        public void createEventData() {
        }
        
        public void createFieldData() {
        }
        
        public void createMethodData() {
        }
        
        public void createPropertyData() {
        }
        
        public void createTypeData() {
            this.addTypeData("FenvaNex.LocalRefreshEvent", "FenvaNex", 1048577, null);
        }
        
        public static LocalRefreshEventAttrib createInstance() {
            return new LocalRefreshEventAttrib();
        }
    }
}

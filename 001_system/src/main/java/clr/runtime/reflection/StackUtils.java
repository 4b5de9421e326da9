package clr.runtime.reflection;

import clr.compiler.ITypeable;

public class StackUtils extends SecurityManager {
    
    public static final StackUtils SECURITY_MANAGER;
    
    public static final boolean IS_INITIALIZED;
    
    static {
        StackUtils manager = null;
        try {
            // Creating a SecurityManager subclass may be refused, and then all stack queries
            // return empty or null.
            manager = new StackUtils();
        } catch (SecurityException e) {
            // stack inspection stays unavailable
        }
        SECURITY_MANAGER = manager;
        IS_INITIALIZED = SECURITY_MANAGER != null;
    }
    
    public StackUtils(ITypeable iTypeable) {
        
    }
    
    private StackUtils() {
    }
    
    /*
     * returns the classes of the methods on the current call stack,
     * innermost first, or an empty array when no manager could be created
     */
    public static Class[] getContext() {
        if (IS_INITIALIZED) {
            // Index 0 is the innermost frame, which is the class of the method currently
            // executing.
            return SECURITY_MANAGER.getClassContext();
        } 
        
        return new Class[0];
        
    }
    
    public static Class getClassFromStack(int index) {
        if (!IS_INITIALIZED) {
            return null;
        }
        
        Class[] classes = getContext();
        if (classes == null) { 
            return null;
        } 
        if (classes.length > index && index >= 0) {
            return classes[index];
        } 
        // An index out of range throws, whereas getCallerClass returns null for it.
        throw new IndexOutOfBoundsException("Index out of bounds");
    }
    
    /**
     * returns the class at the given position on the call stack, where
     * consecutive frames of the same class count as one position.
     * Returns null if the stack has fewer distinct positions.
     * 
     * @param index
     * @return the class at that position or null
     */
    public static Class getCallerClass (int index) {
        Class[] classes = getContext();
        
        if (classes == null || classes.length == 0) {
            return null;
        }
        
        Class current = classes[0];
        
        if (index == 0) { 
            return current;
        }
        
        // Runs of equal classes collapse, so for frames A, A, B, C index 1 gives B and index 2
        // gives C.
        for (int i = 1; i < classes.length && index != 0; i++) {
            if (current != classes[i]) {
                index--;
                current = classes[i];
            }
            
            if (index == 0) {
                return current;
            }
        
        }
        return null;
    }
    
    /**
     * returns the first class on the call stack that follows the
     * frames of system.Type, or null if there is none.
     * @return Class
     * @see #getCallerClass(int)
     */
    public static Class getCallerClass() {
        Class[] classes = getContext();
        
        if (classes == null || classes.length == 0 ) {
            return null;
        }
        
        Class typeClass = null;
        
        // walk from the innermost frame outwards
        for (int i = 0, j = classes.length; i < j; i++) {
            // once system.Type was seen, the first other class is the caller
            if (typeClass != null && classes[i] != typeClass) {
                return classes[i];
            }
            // only for the first time.
            if (typeClass == null && classes[i] == (systemTypeClass == null ? 
                    (systemTypeClass = loadClassByName("system.Type")) : systemTypeClass)) {
                typeClass = classes[i];
            }
        }
        return null;    
    }
    
    static Class systemTypeClass;

    static Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

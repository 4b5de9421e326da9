/*
 * Declares view-state handling: load, save, start tracking, and query whether tracking is on. The
 * Java method names carry an interface-qualified suffix, which keeps them distinct from any
 * same-named members of an implementing class. The nested metadata class maps each plain CLR name
 * to its suffixed Java name. It also exposes IsTrackingViewState as a read-only property through
 * the plain getter name.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IStateManager extends ITypeable 
{
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    /**
     * Renaming any of these four methods requires changing the matching second argument in
     * createMethodData, which stores the Java name as a string.
     */
    abstract void LoadViewState$System_Web_UI$IStateManager$(Object state);
    abstract Object SaveViewState$System_Web_UI$IStateManager$();
    abstract void TrackViewState$System_Web_UI$IStateManager$();
    abstract boolean get_IsTrackingViewState$System_Web_UI$IStateManager$();

    public static class IStateManagerAttrib extends TypeInfo implements Cloneable 
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;

        public static final IStateManagerAttrib _INSTANCE = createClass();

        public IStateManagerAttrib() {}

        public void createMethodData() 
        {
            ParameterInfo parameters[] = null;
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("state", "System.Object", 1, 0);
            // The first argument is the CLR name and the second is the actual Java method name;
            // the other descriptors in this package pass null there because their two names are
            // identical.
            addMethodData("LoadViewState", "LoadViewState$System_Web_UI$IStateManager$", 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("SaveViewState", "SaveViewState$System_Web_UI$IStateManager$", 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            addMethodData("TrackViewState", "TrackViewState$System_Web_UI$IStateManager$", 1478, 0, null, null, parameters);
            parameters = new ParameterInfo[1];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_IsTrackingViewState", "get_IsTrackingViewState$System_Web_UI$IStateManager$", 3526, 0, null, null, parameters);
        }

        public void createConstructorData() {}

        public void createPropertyData() 
        {
            // The getter is referenced by its plain CLR name, not the suffixed Java name, so it
            // must match the first argument registered in createMethodData.
            addPropertyData("IsTrackingViewState", "System.Boolean", 0, "get_IsTrackingViewState", null, null, null);
        }

        public void createEventData() {}

        public void createFieldData() {}

        public void createTypeData() 
        {
            addTypeData("System.Web.UI.IStateManager", "System.Web", 161, null);
        }

        public IStateManagerAttrib(ITypeable obj) 
        {
            super(obj);
        }

        public static IStateManagerAttrib createClass() 
        {
            return new IStateManagerAttrib();
        }
    }
}

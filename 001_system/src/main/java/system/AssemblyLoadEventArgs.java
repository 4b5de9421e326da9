/*
 * Event data that carries the Assembly that was loaded to load-event handlers. The ITypeable
 * constructor leaves that assembly null.
 */
package system;

import clr.compiler.ITypeable;

import system.Reflection.Assembly;

public class AssemblyLoadEventArgs extends EventArgs {
    
    private Assembly _loadedAssembly;

    public AssemblyLoadEventArgs(Assembly loadedAssembly) {
	super ();
        _loadedAssembly = loadedAssembly;
    }

    public AssemblyLoadEventArgs (ITypeable intf) {
	super (intf);
    }

    public Assembly get_LoadedAssembly() {
        return _loadedAssembly;
    }
}

/*
 * Declares an application-domain contract in .NET style, with no state or code of its own:
 * properties read through get_ methods, private and shadow-copy path settings, assembly execution
 * returning an int, assembly loading, named data storage, lifetime-service hooks and
 * thread-principal settings.
 */
package system;

import system.Reflection.Assembly;
import system.Reflection.AssemblyName;
import system.Security.Policy.Evidence;
import system.Security.Principal.IPrincipal;

public interface _AppDomain
{
  String get_BaseDirectory();

  String get_DynamicDirectory();

  Evidence get_Evidence();

  String get_FriendlyName();

  String get_RelativeSearchPath();

  boolean get_ShadowCopyFiles();

  void AppendPrivatePath(String path);

  void ClearPrivatePath();

  void ClearShadowCopyPath();

  boolean equals(java.lang.Object obj);

  int ExecuteAssembly(String assemblyFile);

  /**
   * The overloads add an optional Evidence and then an argument array to the assembly file.
   */
  int ExecuteAssembly(String assemblyFile, Evidence assemblySecurity);

  int ExecuteAssembly(String assemblyFile, Evidence assemblySecurity, String[] args);

  Assembly[] GetAssemblies();

  java.lang.Object GetData(String name);

  int hashCode();

  java.lang.Object GetLifetimeService();

  Type GetType();

  java.lang.Object InitializeLifetimeService();

  Assembly Load(AssemblyName assemblyRef);

  /**
   * Raw assemblies are passed as ClrUInt8Array byte arrays, optionally with a second array for the
   * symbol store.
   */
  Assembly Load(ClrUInt8Array rawAssembly);

  Assembly Load(String assemblyString);

  Assembly Load(AssemblyName assemblyRef, Evidence assemblySecurity);

  Assembly Load(ClrUInt8Array rawAssembly, ClrUInt8Array rawSymbolStore);

  Assembly Load(String assemblyString, Evidence assemblySecurity);

  Assembly Load(ClrUInt8Array rawAssembly, ClrUInt8Array rawSymbolStore, Evidence assemblySecurity);

  void SetCachePath(String path);

  void SetData(String name, java.lang.Object data);

  void SetPrincipalPolicy(int policy);

  void SetShadowCopyPath(String path);

  void SetThreadPrincipal(IPrincipal principal);

  String toString();
}

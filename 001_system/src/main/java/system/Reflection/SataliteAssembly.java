/*
 * Represents the satellite of a parent assembly for one locale. Its only working members are the
 * two GetManifestResourceStream overloads, which forward to the parent after prefixing the
 * resource name with the locale and a slash. Every other member returns null, does nothing, or
 * throws NotImplementedException, so callers must be ready for either a null result or an
 * exception. The parent and the locale are the only state, and both are set solely by the
 * two-argument constructor.
 */
package system.Reflection;

import clr.compiler.ITypeable;
import clr.runtime.ContextClassLoader;
import clr.runtime.reflection.AssemblyTypeLoader;

import java.lang.reflect.Method;

import system.Globalization.CultureInfo;
import system.IO.FileStream;
import system.IO.Stream;
import system.NotImplementedException;
import system.Security.Policy.Evidence;
import system.Type;
import system.Version;

public class SataliteAssembly 
extends Assembly {

	/**
	 * Assembly that actually holds the localized resources; every resource lookup is delegated to
	 * it.
	 */
	Assembly _parentAssembly;
	/**
	 * Folder-like prefix placed before each resource name passed on to the parent.
	 */
	String   _locale;
	
	/**
	 * Only hands the instance to the base, leaving both the parent and the locale null.
	 */
	public SataliteAssembly(ITypeable instance) {
		super(instance);
	}
	
	public SataliteAssembly( Assembly parentAssembly, String locale ) {
		super( "", "", null ); //will pass nothing to the base class
		
		// The satellite keeps its identity here, since the base receives only empty values.
		_parentAssembly = parentAssembly;
		_locale = locale;
	}

	/**
	 * Throws for every argument combination rather than answering false.
	 */
	public boolean IsDefined(Type attributeType, boolean inherit) throws NotImplementedException {
		throw new NotImplementedException( "The method IsDefined in class Assembly is not supported" );
	}
	
	/**
	 * Attribute queries return null rather than an empty array, so callers iterating the result
	 * must check for null first.
	 */
	public Object[] GetCustomAttributes(boolean inherit) {
		return null;
        }
	
	public Object[] GetCustomAttributes(Type attributeType, boolean inherit) {
		return null;
        }
	protected Object[] GetCustomAttributes(Type customType, boolean inherit, boolean noCopy) {
		return null;
        }
	protected Object[] GetCustomAttributes(Object model, Method method, Type attributeType, boolean inherit, boolean noCopy) {
		return null;
        }
	
	/**
	 * Evidence and location are both reported as null.
	 */
	public Evidence get_Evidence() {
		return null;
	}
	
	public String get_ImageRuntimeVersion() throws NotImplementedException {
		throw new NotImplementedException( "The method get_ImageRuntimeVersion in class Assembly is not supported" );
	}
	
	public String get_Location() {
		return null;
	}
	
	public ManifestResourceInfo  GetManifestResourceInfo(String resName) throws NotImplementedException {
		throw new NotImplementedException( "The method GetManifestResourceInfo in class Assembly is not supported" );
	}
	
	public String[] GetManifestResourceNames() throws NotImplementedException {
		throw new NotImplementedException( "The method GetManifestResourceNames in class Assembly is not supported" );
	}
	
	
	public FileStream[] GetFiles(boolean getResourceModules) throws NotImplementedException {
		throw new NotImplementedException( "The method GetFiles in class Assembly is not supported" );
	}
	
	public FileStream[] GetFiles() throws NotImplementedException {
		throw new NotImplementedException( "The method GetFiles in class Assembly is not supported" );
	}
	public FileStream GetFile(String name) throws NotImplementedException {
		throw new NotImplementedException( "The method GetFile in class Assembly is not supported" );
	}
	
	public Stream GetManifestResourceStream(String filter) {
		// Locale "de" with filter "Strings.resources" asks the parent for "de/Strings.resources".
		return _parentAssembly.GetManifestResourceStream( _locale + "/" + filter );
        }
	public Stream GetManifestResourceStream(Type type, String filter) {
		// Only the filter is prefixed; the type goes to the parent unchanged and so still scopes
		// the lookup there.
		return _parentAssembly.GetManifestResourceStream( type, _locale + "/" + filter );
        }
	
	/**
	 * Type lookups yield null for every name, and the throwOnError overload does not throw even
	 * when asked to.
	 */
	public Type[] GetTypes() {
		return null;
	}
	
	public Type[] GetExportedTypes() throws NotImplementedException {
		throw new NotImplementedException( "The method GetExportedTypes in class Assembly is not supported" );
	}
	
	public Type GetType( String criteria, boolean throwOnError ) {
		return null;
	}
	
	public Type GetType( String name ) {
		return null;
	}
	
	public MethodInfo get_EntryPoint() {
		return null;
        }
	
	public String get_FullName() {
		return null;
	}
	
	/**
	 * Declares NotImplementedException but returns null like its no-argument overload.
	 */
	public AssemblyName GetName( boolean copiedName ) throws NotImplementedException {
		return null;
	}
	
	public AssemblyName GetName() {
		return null;
	}
	
	public String get_EscapedCodeBase() {
		return null;
	}
	
	public String get_CodeBase() {
		return null;
	}
	
	/**
	 * Both string forms return null, so string concatenation prints "null" for a satellite.
	 */
	public String ToString() {
		return null;
	}
	public String toString() {
		return null;
	}
	public void add_ModuleResolve (ModuleResolveEventHandler value) throws NotImplementedException {
		throw new NotImplementedException( "The method add_ModuleResolve in class Assembly is not supported" );
	}
	
	public void remove_ModuleResolve ( ModuleResolveEventHandler value) throws NotImplementedException {
		throw new NotImplementedException( "The method remove_ModuleResolve in class Assembly is not supported" );
	}
	/**
	 * The three-argument GetType throws instead of returning null, unlike the two overloads above.
	 */
	public Type GetType(String name, boolean throwOnError, boolean ignoreCase) throws NotImplementedException {
		throw new NotImplementedException( "The method GetType in class Assembly is not supported" );
	}
	
	/**
	 * A satellite reports no satellites of its own, whatever culture or version is passed.
	 */
	public Assembly GetSatelliteAssembly( CultureInfo culture ) {
		return null;
	}
	
	public Assembly GetSatelliteAssembly( CultureInfo culture, Version version ) {
		return null;
	}
	
	public Module LoadModule( String name, byte[] rawModule ) throws NotImplementedException {
		throw new NotImplementedException("The method LoadModule in class Assembly is not supported" );
	}
	
	public Module LoadModule( String name, byte[] rawModule, byte[] rawSymbolStore ) throws NotImplementedException {
		throw new NotImplementedException("The method LoadModule in class Assembly is not supported" );
	}
	
	/**
	 * Every CreateInstance overload returns null without resolving the type name.
	 */
	public Object CreateInstance( String name ) {
		return null;
	}
	
	public Object CreateInstance( String typeName, boolean ignoreCase ) {
		return null;
	}
	
	public Object CreateInstance( String typeName, boolean ignoreCase, int bindingAttr,	Binder binder, Object[] args,CultureInfo culture, Object[] activationAtts ) {
		return null;
	}
	
	/**
	 * Module and reference queries throw rather than returning empty arrays.
	 */
	public Module[] GetLoadedModules() throws NotImplementedException {
		throw new NotImplementedException("The method GetLoadedModules in class Assembly is not supported" );
	}
	
	public Module[] GetLoadedModules(boolean getResourceModules) throws NotImplementedException {
		throw new NotImplementedException("The method GetLoadedModules in class Assembly is not supported" );
	}
	
	public Module[] GetModules() throws NotImplementedException {
		throw new NotImplementedException("The method GetModules in class Assembly is not supported" );
	}
	
	public Module[] GetModules(boolean getResourceModules) throws NotImplementedException {
		throw new NotImplementedException("The method GetModules in class Assembly is not supported" );
	}
	
	public Module GetModule( String name ) throws NotImplementedException {
		throw new NotImplementedException("The method GetModule in class Assembly is not supported" );
	}
	
	public AssemblyName[] GetReferencedAssemblies() throws NotImplementedException {
		throw new NotImplementedException("The method GetReferencedAssemblies in class Assembly is not supported" );
	}
	
	public boolean get_GlobalAssemblyCache() throws NotImplementedException {
		throw new NotImplementedException("The method get_GlobalAssemblyCache in class Assembly is not supported" );
	}
	
		/* internal utility methods */
	
	public String getFileNameOnly() {
		// Has no file name of its own, since the base was given none.
		return null;
        }
	
	public void setAssemblyClLoader(AssemblyTypeLoader inst) {
		//// Must not throw Exception !!!
        }

	/**
	 * Returns null even after setAssemblyClLoader has been called, because that method stores
	 * nothing.
	 */
	public ContextClassLoader getAssemblyClLoader() {
		return null;
        }
}

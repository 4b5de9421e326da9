package system.Reflection;

import clr.compiler.ITypeable;
import clr.runtime.ContextClassLoader;
import clr.runtime.GHJarClassLoader;
import clr.runtime.reflection.AssemblyTypeLoader;
import clr.runtime.reflection.ComponentDynamicAssembliesRepository;
import clr.runtime.reflection.StackUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import system.Activator;
import system.AppDomain;
import system.ArgumentException;
import system.ArgumentNullException;
import system.Attribute;
import system.ClrUInt8Array;
import system.Globalization.CultureInfo;
import system.IO.FileNotFoundException;
import system.IO.FileStream;
import system.IO.MemoryStream;
import system.IO.Path;
import system.IO.Stream;
import system.NotImplementedException;
import system.NullReferenceException;
import system.Security.Cryptography.SHA1;
import system.Security.Policy.Evidence;
import system.Type;
import system.TypeResolver;
import system.Version;

import vmw.common.IAppDomainConfig;

///<remarks>
/// Assembly + subclass + java OO companion should provide implementation of relvant methods, or for the more
/// generic methods in Assembly class a default implementation using java classes.
/// The specific companions are IAssemblyConfig config, Assembly + subclass + java for JAR, resource for WAR etc 
/// </remarks>
public class Assembly extends system.Object implements  ICustomAttributeProvider , Serializable
{
	private Evidence _evidence = null;
	private transient String _location = null;
	private transient AssemblyTypeLoader _assemblyClLoader = null;
	protected static final Attribute[] EMPTY_ATTRIBUTES_ARRAY = new Attribute[0];
	
	protected AssemblyName _assemblyDetails = new AssemblyName();
	protected transient Module [] _modules = null;

	private static boolean _isJRockitVM = false;

	private static final char[] BAD_JAVA_CLASS_CHARACTERS = new char []{'\\','.',',','<','>','\u0000'};
	private Assembly(){
	}
	/** Here should come the constructor that provides assembly folder details 
	 */ 
	public Assembly(ITypeable typeable){
		
	}
	private static final String normalizeAssemblyName(String name){

		//TODO: Replace with general reg-ex that check for unicode
		StringBuffer sb =new StringBuffer(name);
		for(int i=0;i<name.length();i++){
			for(int j=0;j<BAD_JAVA_CLASS_CHARACTERS.length;j++){
				if(sb.charAt(i)==BAD_JAVA_CLASS_CHARACTERS[j]){
					sb.setCharAt(i,'_');
				}
			}
		}
		return sb.toString();
	}
	private String findAssemblyFileByClass(String assemblyName){
		String assName = new StringBuffer().append(normalizeAssemblyName(assemblyName)).append("Attrib").toString();
		//search class also in parent class loaders
		ClassLoader loader = TypeResolver.getContextClassLoader();
		
		
		if(loader==null)
			loader = ClassLoader.getSystemClassLoader();
		URL url = loader.getResource(new StringBuffer().append(assName).append(".class").toString());
		if(url==null)
			return assemblyName;
		String location  = url.getFile();
		try {
			location = URLDecoder.decode(location, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
			return assemblyName;
		}
		int ix  = location.indexOf("!/");
		if(ix>0){
			location = location.substring(0, ix);
		}
		if(location.startsWith("file:")){
			if(File.separatorChar == '\\' && location.startsWith("file:/"))
				 location = location.substring(6,location.length());
			else
				location = location.substring(5,location.length());
		}
		return location;
	}
	public Assembly(String assemblyNameOnly ,String assemblyRoot, AssemblyTypeLoader loader ){
		String _fileNameOnly = Path.GetFileName(assemblyNameOnly) ;	//strip ererything but name
		
		_location = findAssemblyFileByClass(assemblyNameOnly);
		if(_location.equals(assemblyNameOnly))
			_location = generateLocation(assemblyRoot, assemblyNameOnly);
		_assemblyClLoader = loader;
		String codeBase = generateCodeBase(); //belongs to the assemblyName
		
		//initial construcor - minimal. details will be calc self.
		_assemblyDetails.set_Name(_fileNameOnly);
		
		try {
			_assemblyDetails.set_CodeBase(codeBase);
		} catch (MalformedURLException e) {
			
			e.printStackTrace();
		}
	}
	
	/** This method is used only internally, when accessing an already loaded Assembly
	 */
	private Assembly(AssemblyName assemref , Evidence assemblySecurity){
		_assemblyDetails = assemref;
		_assemblyClLoader = null;
		
		// set_CodeBase keeps a "file://" URL as given and writes a full path as "file:/path".
		_location = assemref.get_CodeBase().replaceFirst("^file:(//)?", "");
		_evidence = assemblySecurity;
	}
	
	public boolean IsDefined(Type attributeType,boolean inherit) throws NotImplementedException {
		
		throw new NotImplementedException("The method IsDefined in class Assembly is not supported");
	}	

	
	public Object[] GetCustomAttributes(boolean inherit) {
		return GetCustomAttributes(null, inherit);
	}
	public Object[] GetCustomAttributes(Type attributeType, boolean inherit) {
		
		boolean hasToCheckInherit = false;
		Object [] attribs = GetCustomAttributes(attributeType, inherit, false);
		if(!hasToCheckInherit)
			return attribs;
		HashSet set  = new HashSet(16);
		if(attribs == null){
			Class elemClass;
			elemClass = attributeType == null ? Type.AttributeType.getWrappedClass() : attributeType.getWrappedClass();
			return set.toArray((Object[])Array.newInstance(elemClass, set.size()));
		}
		for(int i= attribs.length-1 ;i>=0;i--){
			Iterator iter = set.iterator();
			while(iter.hasNext()){
				Object o = iter.next();
				if(attribs[i].getClass() == o.getClass()){
					//the java Attribute requires a valid instance ( could be new for current ref)
					//so we can not check fro equality based on java Object equals
					//such a check was of high importance, as an Attribute is type dependent ONLY 
					
					//Attributes are implemented as localArgs based:
					//various calls to ctr() will provide separate entries in Attribute table
					iter.remove();
				}
			}
		}
		Class elemClass;
		elemClass = attributeType == null ? Type.AttributeType.getWrappedClass() : attributeType.getWrappedClass();
		Object[] inhArray = set.toArray((Object[])Array.newInstance(elemClass, set.size()));
		Object[] res = new Object[inhArray.length+attribs.length];
		System.arraycopy(attribs,0,res,0,attribs.length);
		System.arraycopy(inhArray,0,res,attribs.length,inhArray.length);
		return res;

	}
	protected Object[] GetCustomAttributes(Type attributeType, boolean inherit, boolean dontCreateInstance) {
		//should return only directly applied custom attributes to classes, fields, methods etc in 
		//the SubC for this Assembly. Use arg attributeType to filter result if not null.
		//MUST call the _method that is the Assembly name.
		Object[] emptyRes = attributeType == null || attributeType == Type.AttributeType ? EMPTY_ATTRIBUTES_ARRAY: (Object[]) Array.newInstance(attributeType.getWrappedClass(), 0);
		try {
			final Class [] paramsTypes = new Class []{Type.class,Boolean.TYPE};
			Class attribClass = _assemblyClLoader.getAssemblyClass();
			if(attribClass == null || attribClass == Exception.class)
				return emptyRes;
			Object instance = attribClass.newInstance();
			Method customAttibutesMethod = null;
			if(_isJRockitVM){ 
				customAttibutesMethod = getMethodFromList(attribClass, _assemblyDetails.get_Name());
			}else{
				try{
					customAttibutesMethod = attribClass.getMethod(AssemblyTypeLoader.getLegalJavaClassName(_assemblyDetails.get_Name()), paramsTypes);
				}catch(NoSuchMethodException e){
					customAttibutesMethod = getMethodFromList(attribClass, _assemblyDetails.get_Name());
				} catch (SecurityException e) {
					
					e.printStackTrace();
				}
			}
			return GetCustomAttributes(instance,customAttibutesMethod,attributeType,inherit,dontCreateInstance);
		}catch(Exception e){
			e.printStackTrace();
		}
		return emptyRes;
	}

	private static Method getMethodFromList(Class c,String name){
		Method []methods = c.getDeclaredMethods();
		if(methods==null)
			return null;
		for(int i=0;i<methods.length;i++){
			if(methods[i].getName().equals(name)){
				_isJRockitVM=true;
				return methods[i];
			}
		}
		return null;
	}
	protected Object[] GetCustomAttributes(Object attribClassInstance, Method attribMethod, Type attributeType, boolean inherit, boolean dontCreateInstance) {
		//should return only directly applied custom attributes to classes, fields, methods etc in 
		//the SubC for this Assembly. Use arg attributeType to filter result if not null.
		//MUST call the _method that is the Assembly name.
		if(attributeType == null)
			attributeType = Type.AttributeType;
		Object[] emptyRes = attributeType == Type.AttributeType ? new Attribute[0]: (Object[]) Array.newInstance(attributeType.getWrappedClass(), 0);
		if(attribMethod == null){
			return emptyRes;
		}
		try{
			Object []invkRes  = (Object []) attribMethod.invoke(attribClassInstance,new Object[]{attributeType,new Boolean(dontCreateInstance)});
			if(dontCreateInstance)
				return invkRes;
			if(invkRes==null || invkRes.length==0)
				return emptyRes;
			
			ArrayList res = new ArrayList(invkRes.length);
			Class searchClass = attributeType.getWrappedClass();
			for(int i = invkRes.length-1 ;i>=0;i--){
				if(invkRes[i]!=null)
					res.add(invkRes[i]);
			}
			Object [] result = res.toArray(new Attribute[res.size()]);
			Object [] array = (Object[])Array.newInstance(searchClass, result.length);
			System.arraycopy(result, 0, array, 0, array.length);
			return array;
		}catch(Exception e){
			e.printStackTrace();
		}
		return emptyRes;
	}

	public Evidence get_Evidence() {
		return _evidence;
	}

	public String get_ImageRuntimeVersion() throws NotImplementedException {
		
		throw new NotImplementedException("The method get_ImageRuntimeVersion in class Assembly is not supported");
	}

	public String get_Location() {
		return _location;
	}

	public ManifestResourceInfo GetManifestResourceInfo(String resourceName) throws NotImplementedException {
		
		throw new NotImplementedException("The method GetManifestResourceInfo in class Assembly is not supported");
	}

	public String [] GetManifestResourceNames() throws NotImplementedException {
		
		throw new NotImplementedException("The method GetManifestResourceNames in class Assembly is not supported");
	}

	public FileStream [] GetFiles(boolean getResourceModules) throws NotImplementedException {
		
		throw new NotImplementedException("The method GetFiles in class Assembly is not supported");
	}

	public FileStream [] GetFiles() throws NotImplementedException {
		
		throw new NotImplementedException("The method GetFiles in class Assembly is not supported");
	}

	public FileStream GetFile(String name) throws NotImplementedException {
		
		throw new NotImplementedException("The method GetFile in class Assembly is not supported");
	}
	public Stream GetManifestResourceStream(String name) {
						
		//the resource is looked up through this assembly's class loader
		InputStream stream = _assemblyClLoader.getResourceAsStream(name);
		return stream == null ? null : new MemoryStream(stream);
	}
	private byte[] readFully(InputStream stream)
    {
        if(stream == null) {
        	throw new ArgumentNullException("stream");
        }
        try
        {
        	DataInputStream dis = new DataInputStream(stream);
        	int capacity = dis.available();
        	byte[] buffer = new byte[capacity];
        	dis.readFully(buffer);
        	return buffer;
        }
        catch(IOException e)
        {
        	throw new system.IO.IOException(e.getMessage(), e);
        }
    }

	public Stream GetManifestResourceStream(Type type, String name) {
		String resName = type.get_FullName();
		if(name != null) {
			StringBuffer fullname = new StringBuffer(resName);
			fullname.append('.').append(name);
			resName = fullname.toString();
		}
		return GetManifestResourceStream(resName);
	}

	public Type [] GetTypes() {

		if(_assemblyClLoader instanceof GHJarClassLoader)
			return ((GHJarClassLoader)_assemblyClLoader).getTypes();
		else
			throw new NotImplementedException("The method GetTypes in class Assembly is not fully supported");
	}

	public Type [] GetExportedTypes() throws NotImplementedException {
		
		throw new NotImplementedException("The method GetExportedTypes in class Assembly is not supported");
	}

	///<param name="typeName">the fully qualified name of the type that will be resolved</param>
	public Type GetType(String typeName, boolean throwOnError) {
		
		if(typeName!=null && !typeName.equals("")){
			// should search in ONLY this specific Assembly classloader
			return resolveType(typeName,throwOnError);
		}
		else
			throw new ArgumentException("typeName is null or an empty string");
	}

	public Type GetType(final String name) {
		
		return GetType(name,false);
	}

	public MethodInfo get_EntryPoint() {
		
		AppDomain appDomain = system.Threading.Thread.getAppDomain();
		if(appDomain != null){
			String assemblyName = appDomain.get_ExecutingAppName();
			if(assemblyName.toLowerCase().indexOf(".exe")>0){
				throw new NotImplementedException("The method get_EntryPoint in class Assembly is not fully supported");
			}
		}
		return null;
	}

	public String get_FullName() {
		
		return _assemblyDetails.get_FullName();
	}

	public AssemblyName GetName(final boolean copiedName) throws NotImplementedException {
		
		throw new NotImplementedException("The method GetName in class Assembly is not supported");
	}

	public AssemblyName GetName() {
		
		return _assemblyDetails;
	}

	public String get_EscapedCodeBase() {
		//For .NET RM comnpat replace all spaces with %20 in codebase for WebBrowser support
		if(_assemblyDetails.get_CodeBase()==null)
			return null;
		String codeBase = _assemblyDetails.get_CodeBase();
		int len = codeBase.length();
		StringBuffer result = new StringBuffer(len);
		char space = ' ';
		int found = codeBase.indexOf(space);
		if(found<0)
			return codeBase;	//no spaces, no hassle

		for(int i=0;i<len;i++){
			char current = codeBase.charAt(i);
			if(Character.isSpaceChar(current)) //find space
				result.append("%20");
			else
				result.append(current);
		}
		return result.toString();
	}

	public String get_CodeBase() {
		
		return _assemblyDetails.get_CodeBase();
	}

	public String ToString() {
		
		return get_FullName();
	}
	public String toString(){
		return get_FullName();
	}

	public void add_ModuleResolve(ModuleResolveEventHandler value) throws NotImplementedException {
		
		throw new NotImplementedException("The method add_ModuleResolve in class Assembly is not supported");
	}

	public void remove_ModuleResolve(ModuleResolveEventHandler value) throws NotImplementedException {
		
		throw new NotImplementedException("The method remove_ModuleResolve in class Assembly is not supported");
	}

	public static String CreateQualifiedName(String assemblyName,String typeName) throws NotImplementedException {
		
		throw new NotImplementedException("The method CreateQualifiedName in class Assembly is not supported");
	}

	public static Assembly GetAssembly(Type type) throws NotImplementedException {
		
		return type.get_Assembly();
	}

	public Type GetType(final String typeName, final boolean throwOnError, final boolean ignoreCase) throws NotImplementedException {
		throw new NotImplementedException("The method GetType(String,boolean,boolean) in class Assembly is not implemented");
	}
	private Type resolveType(String typeName,boolean throwOnError){
		
		if(typeName.indexOf(',')<0)
			//needs to be fully qualified typeName, so that getType provides details of assembly origin 
			//other wise typeResolver will not be able to check for modifiers like nullable etc
			typeName = (new StringBuffer()).append(typeName).append(", ").append(_assemblyDetails.get_FullName()).toString();
		Type t = Type.GetType(typeName, throwOnError,_assemblyClLoader);
		
		if(t==null && !throwOnError)
			return null;
		if(t==null)
			throw new ArgumentException(typeName);
		t.setAssembly(this);
		return t;
	}
	public Assembly GetSatelliteAssembly(CultureInfo culture) {
		
		return GetSatelliteAssembly(culture,null);
	}

	public Assembly GetSatelliteAssembly(CultureInfo culture,Version version) {
		
		return new SataliteAssembly(this, culture.get_Name().toLowerCase());
	}

	public static Assembly LoadFrom(String assemblyFile) {
		
		return LoadFrom(assemblyFile,null);
	}

	public static Assembly LoadFrom(final String assemblyFile, final Evidence securityEvidence) throws NotImplementedException {
		if(securityEvidence!=null){
			throw new NotImplementedException("The method LoadFrom with security evidence in class Assembly is not fully supported");
		}
		//if no security params check if ref exists
		return LoadFrom(assemblyFile, securityEvidence,null,0);
	}

	public static Assembly LoadFrom(final String assemblyFile, final Evidence securityEvidence, final byte[] hashValue, final int hashAlgorithm) throws NotImplementedException {
		//, there is no loadfrom code base thingy, unless lib folder ref
		if(securityEvidence==null && hashValue==null && hashAlgorithm==0){
			
			if(assemblyFile == null){
				throw new NullReferenceException("assembly name");
			}
			String ext = Path.GetExtension(assemblyFile).toLowerCase(); 
			if(ext != null && ext.length()>0){
				return LoadWithRelativePath(assemblyFile, securityEvidence);
			}else{ //throw ex
				throw new FileNotFoundException( "File or assembly name "+assemblyFile+", or one of its dependencies, was not found. A file extention is missing.");
			}
		}else{
			throw new NotImplementedException("The method LoadFrom with security evidence in class Assembly is not fully supported");
		}
	}

	public static Assembly Load(String assemblyString) {
		
		return Load(assemblyString,null);
	}

	public static Assembly Load(String assemblyString, Evidence assemblySecurity) throws NotImplementedException {
		if(assemblySecurity!=null){
			throw new NotImplementedException("The method Load with evidence in class Assembly is not fully supported");
		}
		
		//check if it's a filename or classname
		if(assemblyString==null){
			throw new NullReferenceException("assembly name");
		}
		int indexOfFirstComma = assemblyString.indexOf(',');
		String qualifiedFilename = assemblyString;
		if(indexOfFirstComma > 0) {
			qualifiedFilename = assemblyString.substring(0, indexOfFirstComma);
		}
		String path = Path.GetDirectoryName(qualifiedFilename);
		if(path != null && path.length()>0) {
			// the filename should have stripped the path
			throw new FileNotFoundException("File or assembly name "+assemblyString+", or one of its dependencies, was not found. A full path was detected, it must be removed:"+assemblyString);
		}
		// if it comes here it has no path, the next step is to check if it has a file extension inside
		String withoutExt = stripKnownFileExtentions(qualifiedFilename);
		if(withoutExt.length() < qualifiedFilename.length()){
			throw new FileNotFoundException("File or assembly name "+assemblyString+", or one of its dependencies, was not found. A file extention was detected,it must be removed:"+assemblyString);
		}
		return LoadWithAssemRef (assemblyString, assemblySecurity); //the original filename given
	}

	///Actually is used to load the details of the assembly
	public static Assembly Load(AssemblyName assemblyRef) {
		return Load(assemblyRef,null);
	}

	public static Assembly Load(AssemblyName assemblyRef, Evidence assemblySecurity) {
		// Without a code base the assembly is found by its name.
		if(assemblyRef.get_CodeBase() == null)
			return Load(assemblyRef.get_Name(), assemblySecurity);
		Assembly result = new Assembly(assemblyRef,assemblySecurity);
		File f = new File(result.get_Location());
		if(!f.exists())
			throw new FileNotFoundException(result.get_Location());
		return result; 
	}

	public static Assembly LoadWithPartialName(String partialName) {
		
		return LoadWithPartialName(partialName, null);
	}
	//The partialName is just an assembly file name or a legal java class name.
	public static Assembly LoadWithPartialName(String partialName,Evidence securityEvidence) {
		try{
		return Load(partialName,securityEvidence);
		}
		catch(FileNotFoundException ex){
			return null;
		}
	}

	public static Assembly Load(byte [] rawAssembly) throws NotImplementedException{
		throw new NotImplementedException("The method Load in class Assembly is not supported");
	}
  
	public static Assembly Load(byte [] rawAssembly, byte [] rawSymbolStore) throws NotImplementedException {
		
		throw new NotImplementedException("The method Load in class Assembly is not supported");
	}

	public static Assembly Load(byte [] rawAssembly, byte [] rawSymbolStore, Evidence securityEvidence) throws NotImplementedException {
		
		throw new NotImplementedException("The method Load in class Assembly is not supported");
	}

	public static Assembly LoadFile(String path) {
		
		return LoadFrom(path);
	}

	public static Assembly LoadFile(String path, Evidence securityEvidence) {
		
		return LoadFrom(path,securityEvidence);
	}

	public Module LoadModule(String moduleName, byte [] rawModule) throws NotImplementedException {
		
		throw new NotImplementedException("The method LoadModule in class Assembly is not supported");
	}
	public Module LoadModule(String moduleName, byte [] rawModule, byte [] rawSymbolStore) throws NotImplementedException {
		
		throw new NotImplementedException("The method LoadModule in class Assembly is not supported");
	}

	public Object CreateInstance(String typeName) {
		
		return CreateInstance(typeName,false,20,null,null,null,null);
	}

	public Object CreateInstance(String typeName, boolean ignoreCase) {
		return CreateInstance(typeName,ignoreCase,20,null,null,null,null);
	}

	public Object CreateInstance(final String typeName, final boolean ignoreCase, final int bindingAttr, final Binder binder, final Object [] args, final CultureInfo culture, final Object [] activationAttributes) {
		
		if(ignoreCase){
			throw new NotImplementedException("The method CreateInstance(String,bool,BindingFlags,Binder,Object[],CultureInfo...)  of class Assembly is implemented partialy - when ignoreCase arg is true it will throw this exception.");
		}
	//  this type might be local to this assembly , or it needs to be loaded from another assy, if assy ref exists
		Type t = GetType(typeName);
		if(t==null)
			return null;
		return Activator.CreateInstance(t,bindingAttr,binder,args,culture,activationAttributes);
	}

	public Module [] GetLoadedModules() throws NotImplementedException {
		
		throw new NotImplementedException("The method GetLoadedModules in class Assembly is not supported");
	}

	public Module [] GetLoadedModules(boolean getResourceModules) throws NotImplementedException {
		
		throw new NotImplementedException("The method GetLoadedModules in class Assembly is not supported");
	}

	public Module [] GetModules() {
		
		return GetModules(false);
	}

	public Module [] GetModules(boolean getResourceModules) {
		
		if(_modules == null){
			_modules = new Module[1];
			_modules[0] = new Module(this);
		}
		return _modules;
	}

	public Module GetModule(String name) {
		
		if(name == null) {
			throw new ArgumentNullException("name");
		}
		if(name.length() == 0) {
			throw new ArgumentException("Name can't be empty");
		}
	// POST: name can't be null or empty
		Module [] modules = GetModules(true);
		for(int i=0; i< modules.length; i++) {
			Module module = modules[i];
			if(name.equals(module.get_ScopeName())) {
				return module;
			}
		}
		return null;
	}

	public static Assembly GetExecutingAssembly() {
		//assembly in which the currently executing code belongs
		return getAssemblyCaller(2);
	}

	public static Assembly GetCallingAssembly() throws NotImplementedException {
		
		//implemented in CLR using execution stack inspection
		Class[] stack = StackUtils.getContext();
		int i =0;
		for(i=0;i<stack.length && stack[i] != Assembly.class; i++);
		
		//find the index of this class; the caller of this static method is two frames further
		Type type = Type.GetTypeFromHandle(stack[i+2]);
		return type.get_Assembly();
	}

	private static Assembly getAssemblyCaller(int stackDepth){
		Class caller = StackUtils.getCallerClass(stackDepth);
		//create a type based on this caller.
		Type t = null;
		t = Type.GetTypeFromHandle(caller);
		return t.get_Assembly();	
	}
	public static Assembly GetEntryAssembly() throws NotImplementedException {
		//use the applied VEE assy as java enviro overhead in http context makes life difficult.
		AppDomain appDomain = system.Threading.Thread.getAppDomain();
		if(appDomain != null){
			String assemblyName = appDomain.get_ExecutingAppName();
			String assemblyRoot = appDomain.get_BaseDirectory();
			return LoadWithRelativePath(Path.Combine(assemblyRoot,assemblyName),null);
		}
		return null;
	}

	public AssemblyName[] GetReferencedAssemblies() throws NotImplementedException {
		 
		if(!(_assemblyClLoader instanceof AssemblyTypeLoader)){
			throw new NotImplementedException("The method get_GlobalAssemblyCache in class Assembly is not fully supported");
		}
		String[] names = _assemblyClLoader.readDependenciesFromAssemblyAttribClass();
		int count = names.length;
		AssemblyName[] result = new AssemblyName[count];
		for(int i=0;i<count;i++){
			AssemblyName newRef = new AssemblyName();
			result[i] = newRef;
			newRef.set_Name(names[i]);
		}
		return result;
	}

	public boolean get_GlobalAssemblyCache() throws NotImplementedException {
		
		throw new NotImplementedException("The method get_GlobalAssemblyCache in class Assembly is not supported");
	}
	/** Specific f(x) to load an assy and init within the assy scope(using GHClassLoader) */
	private static Assembly LoadWithRelativePath(String fileName,Evidence assemblySecurity){
		
		if(fileName == null) {
			throw new ArgumentNullException("assemblyName");
		}
		String rootToAssembly = Path.GetDirectoryName(fileName);
		String filenameOnly = Path.GetFileNameWithoutExtension(fileName);
		
		return CreateInternal(filenameOnly, rootToAssembly, assemblySecurity);
	}
	// to be used just to instantiate and load AssemblyRef. Not for context Assembly resolution we 
	// need to collect this and continue until type resolution 
	private static Assembly LoadWithAssemRef(String assemblyName, Evidence assemblySecurity){
		if(assemblyName == null) {
			throw new ArgumentNullException("assemblyName");
		}
		int commaIndex = assemblyName.indexOf(',');
		if(commaIndex>0){
			assemblyName.toLowerCase().indexOf("version=");
			assemblyName.toLowerCase().indexOf("culture=");
			assemblyName.toLowerCase().indexOf("publictoken=");
			assemblyName = assemblyName.substring(0,commaIndex);
			
		}
		
		return CreateInternal(assemblyName,"",assemblySecurity);
	}
	//reuses an assembly already registered in the context repository, otherwise registers a new one
	private static Assembly CreateInternal(String assemblyNameOnly, String rootToAssembly,Evidence assemblySecurity ) {
		ComponentDynamicAssembliesRepository repository = TypeResolver.getInstance().getAssembliesRepository(TypeResolver.getContextClassLoader());
		Assembly result = repository.getContextTypeLoader(assemblyNameOnly);
		if(result!=null)
			return result; //same assy already in context. we might also want to check version ref.
		result = new Assembly(assemblyNameOnly,rootToAssembly,null); //just additional detection of assy file
		result._evidence = assemblySecurity;
		AssemblyTypeLoader assemblyClLoader = (AssemblyTypeLoader) repository.addJar(result);
		result.setAssemblyClLoader(assemblyClLoader);
		result.verifyAssemblyExists();
		result.initAssemblyDetails();
		return result;
	}
	private void initAssemblyDetails() {
		//all classes belonging to this assy are in the same jar file
		// for the jar, check assy details.
		GHJarClassLoader jarLoader = (GHJarClassLoader)_assemblyClLoader;
		String culture = jarLoader.readCulture();
		CultureInfo cult = new CultureInfo(culture);
		_assemblyDetails.set_CultureInfo(cult);
		String version = jarLoader.readVersion();
		Version v = new Version(version);
		_assemblyDetails.set_Version(v);
		int hashAlg = jarLoader.readHashAlgorithm();
		_assemblyDetails.set_HashAlgorithm(hashAlg);
		byte [] pubKey = jarLoader.readPublicKey();
		if(pubKey != null)
			_assemblyDetails.SetPublicKey(new ClrUInt8Array(pubKey));
		
		//public key token computation lookup or calculation...
    String systemPublicToken = AssemblyInfoResources.RESOURCE.GetResourceString(_assemblyDetails.get_Name());
		
		if(systemPublicToken!=null){
			_assemblyDetails.SetPublicKeyToken(new String(systemPublicToken).getBytes());
		}else{
			if(pubKey != null && pubKey.length > 0){
				SHA1 sh = SHA1.Create();
				ClrUInt8Array bytes = sh.ComputeHash(new ClrUInt8Array(pubKey));
				int hashLength= bytes!=null && bytes.getArray() != null  ? bytes.getArray().length : 0;
				if(hashLength>0){
					byte[] hashArray = bytes.getArray();
					byte []pubKeyToken = new byte [Math.min(hashLength,8)];
					int pubKeyTokenIndex=0; 
					for(int i = hashArray.length-1 ;i>=0 &&  pubKeyTokenIndex < pubKeyToken.length;i--, pubKeyTokenIndex++){
						pubKeyToken[pubKeyTokenIndex]=hashArray[i];
					}
					_assemblyDetails.SetPublicKeyToken(pubKeyToken);
				}
				
			}
		}
	}
	private void verifyAssemblyExists() {
		//test if exist by opening the file, unless it is inside a war
		try{
			if(_location != null && !IAppDomainConfig.isWarPath(_location))  {
				FileStream fs = new FileStream(_location, 3, 1);
				fs.Close();
			}
		}catch(FileNotFoundException ex){
			throw ex;
		}
	}
	private String generateCodeBase(){
		URL url = null;
		if(_assemblyClLoader!= null){
			url = _assemblyClLoader.getResource(_location);
			return url.toString();
		}
		return _location;
	}
	private static String generateFullName(String filenameOnly) {
		if(filenameOnly.indexOf(',')<0)
			return new StringBuffer().append(filenameOnly).append(", Version=0.0.0.0, Culture=neutral, PublicToken=null").toString();
		return filenameOnly;
	}	
	private static String generateLocation(String rootToAssembly, String filenameOnly) {
		String result = null;
		AppDomain appDomain = system.Threading.Thread.getAppDomain();
		if(rootToAssembly.length() == 0 && appDomain != null){
			result = appDomain.get_BaseDirectory();
		}else
			result = rootToAssembly;
		result = Path.Combine(result,filenameOnly +".jar");
		return result;
	}
	public String getFileNameOnly() {
		return _assemblyDetails.get_Name();
	}
	public void setAssemblyClLoader(AssemblyTypeLoader _assemblyClLoader) {this._assemblyClLoader = _assemblyClLoader;}
	public ContextClassLoader getAssemblyClLoader() {return _assemblyClLoader;}
	private static String stripKnownFileExtentions(String filename){
		int len = filename.length();
		if(len>0){
			String lowerCase = filename.toLowerCase();
			int knwonExt = 0;
			knwonExt += lowerCase.indexOf(".jar");
			knwonExt += lowerCase.indexOf(".dll");
			knwonExt += lowerCase.indexOf(".exe");
			knwonExt += lowerCase.indexOf(".war");
			knwonExt += lowerCase.indexOf(".ear");
			if(knwonExt==-4){
				return filename.substring(0,knwonExt);
			}
		}
		return filename;

	}
	protected Object readResolve(){
		Assembly asm=  Assembly.Load(_assemblyDetails,_evidence);
		return asm;
    }

}

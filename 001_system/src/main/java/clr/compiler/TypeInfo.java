package clr.compiler;

import clr.runtime.reflection.StackUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import system.ArgumentException;
import system.ArgumentNullException;
import system.Reflection.AmbiguousMatchException;
import system.Reflection.Assembly;
import system.Reflection.Binder;
import system.Reflection.Cash.ConstructorCash;
import system.Reflection.Cash.FieldCash;
import system.Reflection.Cash.MethodCash;
import system.Reflection.ConstructorInfo;
import system.Reflection.EventInfo;
import system.Reflection.FieldInfo;
import system.Reflection.JavaReflectionBinder;
import system.Reflection.MemberInfo;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Reflection.ParameterModifier;
import system.Reflection.PropertyInfo;
import system.Type;
import system.TypeResolver;

public abstract class TypeInfo extends Type {

	//name of the reflected Java class
	protected String _reflectedClassName;

	//ArrayList of declared at current Type MethodInfo(s)
	private ArrayList _methods = new ArrayList();

	//ArrayList of declared at current Type ConstructorInfo(s)
	private ArrayList _constructors = new ArrayList();

	//Map of EventInfo(s) with name as key, and List of EventInfos as value
	private Map _events = new HashMap();

    /**
     * Map of inherited EventInfo(s) with name as key,
     * and List of EventInfos as value.
     */
    private Map _inheritedEvents;

	//Map of PropertyInfo(s) with name as key, and List of PropertyInfos as value
	private Map _properties = new HashMap();

    /**
     * Map of inherited PropertyInfo(s) with name as key,
     * and List of PropertyInfos as value.
     */
	private Map _inheritedProperties;

	//ArrayList of FieldInfo(s)
	private ArrayList _fields = new ArrayList();

	//temporary field to store assembly name
	private String _tempAssemblyName = null;

	//flag indicated is properties initialization complete
	private volatile boolean _isPropertiesInit = false;

	//flag indicated is methods initialization complete
	private volatile boolean _isMethodsInit = false;

	//flag indicated is constructors initialization complete
	private volatile boolean _isConstructorsInit = false;

	//flag indicated is fields initialization complete
	private volatile boolean _isFieldsInit = false;

	//flag indicated is events initialization complete
	private volatile boolean _isEventsInit = false;

	//field used during initialization to determine the order of methods
	private volatile int _methodOrder = 0;

	//field used during initialization to determine the order of constructors
	private volatile int _constructorOrder = 0;

	//field used during initialization to determine the order of fields
	private volatile int _fieldOrder = 0;

	//field used during initialization to determine the order of properties
	private volatile int _propertyOrder = 0;

	//field used during initialization to determine the order of events
	private volatile int _eventOrder = 0;

	// Flag show is this VM JRockit
	private static boolean _isJRockitVM = false;

    //cached class references, loaded lazily
    static Class systemTypeClass;
    static Class objectRefWrapperClass;
    static Class propertyInfoClass;
    static Class eventInfoClass;

	public TypeInfo(ITypeable clazz) {
		super(clazz);
	}


    /**
     * Creates all necessary stuff for the TYPE, using it's name and Assembly name.
     * Called from no-arg  constructor.
     */
    public TypeInfo() {
		// The no-arg form expects this class to be nested inside the reflected class; a top-level
		// subclass has no declaring class and is rejected, with the text before the last '$' named
		// in the message when there is one.
		_clazz = getClass().getDeclaringClass();
		if (_clazz == null) {
			String className = getClass().getName();
			int index = className.lastIndexOf("$");
			if (index == -1) {
				throw new IllegalArgumentException("Cannot find outer class of: " + className);
			} else {
				throw new IllegalArgumentException("Cannot find class: " + className.substring(0, index));
			}
		}
		_reflectedClassName = _clazz.getName();
		createTypeData();
	}

	/**
	 * Creates all MethodInfo data for the given .NET type
	 */
	public abstract void createMethodData();

	/**
	 * Creates all EventInfo data for the given .NET type
	 */
	public abstract void createEventData();

	/**
	 * Creates all ConstructorInfo data for the given .NET type
	 */
	public abstract void createConstructorData();

	/**
	 * Creates all PropertyInfo data for the given .NET type
	 */
	public abstract void createPropertyData();

	/**
	 * Creates all FieldInfo data for the given .NET type
	 */
	public abstract void createFieldData();

	/**
	 * Creates for the Type itself the name, Assembly name and other Type info
	 */
	public abstract void createTypeData();

	/**
	 * Supplies Type data with
	 * @param flags        - integer which represents holding type attributes.
     * Seeing system.TypeAttributes.
	 * @param assemblyName - name of the Assembly
	 */
	public void addTypeData(String fullQualifiedName, 
						    String assemblyName, 
						    int flags, 
							String attribMethod) {
		// Custom attribute methods are looked up on this subclass, not on the reflected class.
		_attributesClass = getClass();
		_tempAssemblyName = assemblyName;
		// The name "corlib" is reported as "mscorlib".
		if ("corlib".equals(_tempAssemblyName)) {
			_tempAssemblyName = "mscorlib";
		}
		_flags = flags;
		try {
			if (attribMethod != null) {
				if (!_isJRockitVM) {
					try {
						// Looks for an exact (Type, boolean) signature first; if that fails the
						// lookup falls back to matching by name only.
						_customAttibutesMethod = _attributesClass.getDeclaredMethod(attribMethod, new Class[] {systemTypeClass == null? systemTypeClass = loadClassByName("system.Type") : systemTypeClass, boolean.class});
					} catch (NoSuchMethodException e) {
						getMethodFromList(attribMethod);
					} catch (SecurityException se) {
						se.printStackTrace();
					}
				} else {
					getMethodFromList(attribMethod);
				}
			} else {
				_customAttibutesMethod = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			_customAttibutesMethod = null;
		}
	}

	private void getMethodFromList(String attribMethod) {
		if (_attributesClass != null && attribMethod != null) {
			Method[] methods = _attributesClass.getDeclaredMethods();
			if (methods == null) {
				return;
			}
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(attribMethod)) {
					_customAttibutesMethod = methods[i];
					// Once a name-only match has been needed, later calls skip the exact lookup
					// and go straight to name matching, for every instance.
					_isJRockitVM = true;
					break;
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Gets the Assembly in which the Type is declared.
	 */
	public synchronized Assembly get_Assembly() {
		// loads the assembly by its stored name,
		// falling back to the TypeResolver when loading fails
		try {
			// Loads the assembly by name on each call; if that throws, the resolver is asked using
			// the reflected class.
			return Assembly.Load(_tempAssemblyName);
		} catch (Exception ex) {
			return TypeResolver.getInstance().getAssembly(_clazz, _tempAssemblyName);
		}
	}
	
	/**
	 * Supplies method data for the Type itself. <br>
	 * For identify the method uses name and parameters.
	 * @param mangledName   - java name of method
	 * @param flags         - isAbstract, isConstructor, isFinal, isHideOrBySig, etc
     * Seeing system.Reflection.MethodAttributes.
	 * @param attributes    - integer flags that holds the info about CLR custom attributes
     * Seeing system.Attributes.
	 * @param parameters    - array of ParameterInfo(s)
	 */	
	public void addMethodData(String methodName,
							  String mangledName,
							  int flags, 
							  int attributes,
							  String customAttribMethod,
							  String returnAttribMethod,
							  ParameterInfo[] parameters) {
		String javaMethodName = mangledName == null ? methodName : mangledName;
		Class[] javaParams = getJavaParameterClasses(parameters);
		try {
			// The Java method is found by its mangled name when one is given, else by the CLR
			// name; a failed lookup is logged and the method is skipped, not reported to the
			// caller.
			Method m = _clazz.getDeclaredMethod(javaMethodName, javaParams);
			MethodInfo mi = new MethodInfo(m, _clazz, methodName, flags, attributes,
					parameters, customAttribMethod, returnAttribMethod);
			mi.setOrderNum(_methodOrder++);
			_methods.add(mi);
		} catch (Exception e) {
			System.out.println("Cannot find method " + javaMethodName + " in class " + _reflectedClassName);
			e.printStackTrace();
		}
	}

	/**
	 * Supplies event data for the Type itself, used during initialization.
     * Adds created 'EventInfo' object to the list of Events for current type
     * (this list is keyed by name of the event).
	 *
	 * @param name             - name of event
	 * @param signature        - signature of event
	 * @param flags            - attributes of event (EventAttributes class)
	 * @param addMethodName    - java name of "add_XXX" method
	 * @param removeMethodName - java name of "remove_XXX" method
	 * @param fireMethodName   - java name of "raise_XXX" method
	 */
	public void addEventData(String name,
							 String signature,
							 int flags,
							 String addMethodName,
							 String removeMethodName,
							 String fireMethodName,
                             String customAttribMethod) {
		MethodInfo addMethod = addMethodName != null ? getAccessorMethod(addMethodName) : null;
		MethodInfo removeMethod = removeMethodName != null ? getAccessorMethod(removeMethodName) : null;
		MethodInfo raiseMethod = fireMethodName != null ? getAccessorMethod(fireMethodName) : null;
		// An event needs an add or remove accessor; the raise accessor alone is not enough.
		if (addMethod == null && removeMethod == null) {
			throw new IllegalArgumentException("Cannot find adder and remover methods to event: " + name + " in class " + _fullQualifiedName);
		}
		// Several events may share a name, so each name maps to a list, and the declaration order
		// number keeps their original sequence.
		ArrayList listForEvent = (ArrayList)_events.get(name);
		if (listForEvent == null) {
			listForEvent = new ArrayList(3);
		}
		EventInfo event = new EventInfo(name, signature, flags, addMethod, removeMethod, raiseMethod, customAttribMethod, getClass().getClassLoader());
		event.setOrderNum(_eventOrder++);
		listForEvent.add(event);
		_events.put(name, listForEvent);
	}

	/**
	 * Walks every base type up the chain, keeping only the most derived member for each name and
	 * signature, then drops those the current type itself redeclares. When the direct base is null
	 * or Object the map stays empty.
	 */
	private void initInheritedEvents() {
		Type base = get_BaseType();
		Map inherited = new HashMap(11);
		if (base != null && base != Type.ObjectType) {
			// 62 is DeclaredOnly, Instance, Static, Public and NonPublic, so each base level
			// reports only its own members and the walk does not count them twice.
			int flags = 62;
			while (base != null) {
				EventInfo[] events = base.GetEvents(flags);
				for (int i = 0; i < events.length; i++) {
					if (!isHideByNameAndSignature(inherited, events[i])) {
						ArrayList eventsForName = (ArrayList)inherited.get(events[i].get_Name());
                        if (eventsForName == null) {
                            eventsForName = new ArrayList(3);
                        }
                        eventsForName.add(events[i]);
						inherited.put(events[i].get_Name(), eventsForName);
					}
				}
				base = base.get_BaseType();
			}
            // Must run after this type's own events are created, since it compares against
            // _events.
            inherited = removeHidedByNameAndSignature(inherited, 2);
			_inheritedEvents = Collections.unmodifiableMap(inherited);
		} else {
			_inheritedEvents = Collections.unmodifiableMap(inherited);
		}
	}

    private boolean isHideByNameAndSignature(Map checkWith, MemberInfo m) {
        String key = m.get_Name();
        ArrayList list = (ArrayList)checkWith.get(key);
        if (list == null) return false;
        Iterator iter = list.iterator();
        while(iter.hasNext()) {
            MemberInfo existingMember = (MemberInfo)iter.next();
            if (isHidingMember(existingMember, m)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The member type codes 16 and 2 select property or event comparison; any other member kind is
     * rejected with an exception.
     */
    private boolean isHidingMember(MemberInfo existing, MemberInfo newMember) {
        if (existing == null || newMember == null) return false;
        if (!existing.get_Name().equals(newMember.get_Name())) return false;
        // 16 - property, 2 - event
        if (existing.get_MemberType() == 16) {
            return isHidingMember((PropertyInfo)existing, (PropertyInfo)newMember);
        } else if (existing.get_MemberType() == 2) {
            return isHidingMember((EventInfo)existing, (EventInfo)newMember);
        } else {
            throw new UnsupportedOperationException("Not property or event.");
        }
    }

    /**
     * Events match when their handler types agree and their add accessors take the same
     * parameters; if either add accessor is missing the remove accessors are compared instead.
     */
    private boolean isHidingMember(EventInfo existing, EventInfo newMember) {
        if (!existing.get_EventHandlerType().equals(newMember.get_EventHandlerType())) return false;
        MethodInfo accessor1 = existing.GetAddMethod(true);
        MethodInfo accessor2 = newMember.GetAddMethod(true);
        if (accessor1 != null && accessor2 != null) {
            if (!haveSameParameters(accessor1, accessor2)) return false;
        } else {
            accessor1 = existing.GetRemoveMethod(true);
            accessor2 = newMember.GetRemoveMethod(true);
            if (!haveSameParameters(accessor1, accessor2)) return false;
        }
        return true;
    }

    private boolean isHidingMember(PropertyInfo existing, PropertyInfo newMember) {
        if (!existing.get_PropertyType().equals(newMember.get_PropertyType())) return false;
        // Two non-indexed properties of the same name and type always hide each other; indexers
        // also need equal index parameter types.
        if (!existing.isIndexer() && !newMember.isIndexer()) return true;
        ParameterInfo[] args1 = existing.GetIndexParameters();
        ParameterInfo[] args2 = newMember.GetIndexParameters();
        return haveSameParameters(args1, args2);
    }

    private Map removeHidedByNameAndSignature(Map inherited, int memberType) {
        Iterator iter = inherited.keySet().iterator();
        while (iter.hasNext()) {
            String name = (String) iter.next();
            ArrayList sameNameInfos = (ArrayList)inherited.get(name);
            Iterator it = sameNameInfos.iterator();
            while (it.hasNext()) {
                MemberInfo member = (MemberInfo)it.next();
                if (memberType == 16) {
                    if (isHideByNameAndSignature(_properties, member)) {
                        it.remove();
                    }
                } else if (memberType == 2) {
                    if (isHideByNameAndSignature(_events, member)) {
                        it.remove();
                    }
                }
            }
            inherited.put(name, sameNameInfos);
        }
        return inherited;
    }

    private boolean haveSameParameters(MethodInfo m1, MethodInfo m2) {
        ParameterInfo[] args1 = m1.GetParameters();
        ParameterInfo[] args2 = m2.GetParameters();
        return haveSameParameters(args1, args2);
    }

    /**
     * Two null arrays are equal, but null against a non-null array is not; a non-null first array
     * against a null second one would throw.
     */
    private boolean haveSameParameters(ParameterInfo[] args1, ParameterInfo[] args2) {
        if (args1==null) {
            if (args2==null) return true;
            return false;
        } else if (args1.length != args2.length) {
            return false;
        }
        for (int i = args1.length - 1; i >= 0; i--) {
            if (!args1[i].get_ParameterType().Equals(args2[i].get_ParameterType())) {
                return false;
            }
        }
        return true;
    }

    private void initInheritedProperties() {
		Type base = get_BaseType();
		Map inherited = new HashMap(11);
		if (base != null && base != Type.ObjectType) {
			int flags = 62;
			while (base != null) {
                PropertyInfo[] properties = base.GetProperties(flags);
				for (int i = 0; i < properties.length; i++) {
                    if (!isHideByNameAndSignature(inherited, properties[i])) {
                        ArrayList sameNameProperties = (ArrayList)inherited.get(properties[i].get_Name());
                        if (sameNameProperties == null) {
                            sameNameProperties = new ArrayList(3);
                        }
                        // Inherited properties are rewrapped with this type as the reflected type.
                        sameNameProperties.add(new PropertyInfo(properties[i], this));
                        inherited.put(properties[i].get_Name(), sameNameProperties);
                    }
				}
				base = base.get_BaseType();
			}
            // Must run after this type's own properties are created, since it compares against
            // _properties.
            inherited = removeHidedByNameAndSignature(inherited, 16);
			_inheritedProperties = Collections.unmodifiableMap(inherited);
		} else {
			_inheritedProperties = Collections.unmodifiableMap(inherited);
		}
	}
	/**
	 * Supplies property data for the Type itself.
	 * 
	 * @param name       - name of property.
	 * @param signature  - its signature
	 * @param getMethod  - name of "get_xxx" method
	 * @param setMethod  - name of "set_xxx" method
	 */
	public void addPropertyData(String name,
							    String signature,
							    int flags,
							    String getMethod,
							    String setMethod,
							    String signatureOfParameters,
								String customAttribMethod) {
		// Index parameters are listed separated by ';'; the setter takes those same parameters
		// plus the property type last, so an indexer with one int index gets a setter signature of
		// (int, propertyType).
		Type[] params = parseSignature(signatureOfParameters);
		MethodInfo getter = getMethod != null ? getAccessorMethod(getMethod, params) : null;
		if (setMethod != null) {
			Type[] setterParams = new Type[params.length + 1];
			System.arraycopy(params, 0, setterParams, 0, params.length);
			setterParams[params.length] = Type.GetType(signature, true, getClass().getClassLoader());
			params = setterParams;
		}
		MethodInfo setter = setMethod != null ? getAccessorMethod(setMethod, params) : null;
		// A property needs at least one accessor; with neither, creation fails.
		if (getter == null && setter == null) {
			throw new IllegalArgumentException("Cannot find getter and setter method for property: " + name + "in class: " + _reflectedClassName);
		}
		PropertyInfo pi = new PropertyInfo(name, signature, flags, getter, setter, customAttribMethod, getClass().getClassLoader());
		pi.setOrderNum(_propertyOrder++);
		ArrayList listForProperty = (ArrayList)_properties.get(name);
		if (listForProperty == null) {
			listForProperty = new ArrayList(3);
		}
		listForProperty.add(pi);
		_properties.put(name, listForProperty);
	}

	private Type[] parseSignature(String signature) {
		if (signature == null || signature.equals("")) {
			return new Type[0];
		}
		ArrayList res = new ArrayList(5);
		StringTokenizer st = new StringTokenizer(signature, ";");
		while (st.hasMoreTokens()) {
			String typeName = st.nextToken();
			res.add(Type.GetType(typeName, true, getClass().getClassLoader()));
		}
		return (Type[]) res.toArray(new Type[res.size()]);
	}

	/**
	 * Creates new <tt>ParameterInfo</tt> object.
	 *
	 * @param name     - name of parameter.
	 * @param signature- signature, which will parsed and used to construct parameter.
	 * @param secNum   - position in sequence of parameters.
	 * @param flags    - parameter flags.
	 * @return ParameterInfo - returns created parameter.
	 */
	public static ParameterInfo createParameterInfo(String name, String signature, int secNum, int flags) {

		Class[] stack = StackUtils.getContext();
        if ((stack == null) || (stack.length == 0)) {
		    throw new  java.lang.SecurityException("Cannot get context stack from SecurityManager, probably due some security restrictions");
        }

		// Picks the caller's class loader from the context stack: index 2 when more than three
		// frames are present, else the last frame. With a four-frame stack that is stack[2]; with
		// a two-frame stack it is stack[1].
		int index = stack.length <= 3 ? stack.length - 1 : 2;
		ClassLoader loader = stack[index].getClassLoader();

		// secNum is decremented before use, so callers pass a one-based position and ParameterInfo
		// stores it zero-based.
		return new ParameterInfo(name, Type.GetType(signature, true, loader), --secNum, flags);
	}

	/**
	 * Supplies constructor data for the Type itself.
     * name      - name of constructor
     * flags     - integer that holds attributes of constructor. Seeing system.Reflection.MethodAttributes
     * implFlags - integer that holds some special attributes of constructor
     * customAttributesMethod - java name of function that creates CLR custom attributes
     * @param paramAttribMethod - java name of method that creates parameter CLR custom attributes
     * @param parameters - array of ParameterInfo(s)
	 */
	public void addConstructorData(String name,
								   int flags,
								   int implFlags,
								   String customAttribMethod,
                                   String paramAttribMethod,
							       ParameterInfo[] parameters) {
		Class[] javaParams = getJavaParameterClasses(parameters);
		try {
			// A missing constructor is only printed; it does not stop type creation.
			Constructor constr = _clazz.getDeclaredConstructor(javaParams);
			ConstructorInfo ci = new ConstructorInfo(constr, _clazz, name, flags, implFlags, parameters, customAttribMethod, paramAttribMethod);
			ci.setOrderNum(_constructorOrder++);
			_constructors.add(ci);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Supplies field data for the Type itself.
     *
	 * @param name
	 * @param signature
	 * @param flags
	 * @param attribMethod
	 */
	public void addFieldData(String name,
						     String signature,
						     int flags,
						     String attribMethod) {
		try {
			// The Java field must carry the CLR name exactly; if it is missing the field is
			// skipped after printing.
			Field f = _clazz.getDeclaredField(name);
			FieldInfo fi = new FieldInfo(f, _clazz, name, signature, flags, attribMethod);
			fi.setOrderNum(_fieldOrder++);
			_fields.add(fi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry 0 of the ParameterInfo array is not a Java parameter, so the result is one shorter:
	 * three infos give two classes, info i landing at index i - 1. Null or empty input gives an
	 * empty array, which matches a no-arg method.
	 */
	private Class[] getJavaParameterClasses(ParameterInfo[] parameters) {
		if (parameters == null || parameters.length == 0) {
			return new Class[0];
		}
		// the first entry is skipped, hence one Java class less
		Class[] javaParams = new Class[parameters.length-1];
		for (int i = parameters.length - 1; i > 0; i--) {
			Type parameterType = parameters[i].get_ParameterType();

            // In, out and by-ref parameters are passed as wrapper objects in Java, so the declared
            // class is the wrapper, not the plain mapped type.
            if (parameters[i].get_IsIn() || parameters[i].get_IsOut() || parameters[i].isByRef()) {

                // pass by reference : use respective wrapper classes
                if (parameterType.get_IsPrimitive() || parameterType.get_IsValueType()) {
                    javaParams[i - 1] = parameterType.getWrappedClass();
                } else {
					javaParams[i - 1] = objectRefWrapperClass == null ?
						objectRefWrapperClass = loadClassByName("system.ObjectRefWrapper") :
						objectRefWrapperClass;
                }
            } else {
                javaParams[i - 1] = JavaReflectionBinder.getInstance().bindTypeToJavaClass(parameterType);
            }
		}
		return javaParams;
	}

    /**
     * Returns the methods of the current class.
     */
	public MethodInfo[] getMethods() {
		// Double-checked creation: the volatile flag is set only after createMethodData finishes,
		// so other threads never see a half-built list without taking the lock.
		if (!_isMethodsInit) {
			synchronized (this) {
				if (!_isMethodsInit) {
					createMethodData();
					_isMethodsInit = true;
				}
			}
		}
		return (MethodInfo[])_methods.toArray(new MethodInfo[_methods.size()]);
	}

    /**
     * Returns the fields of the current class.
     */
	public FieldInfo[] getFields() {
		if (!_isFieldsInit) {
			synchronized (this) {
				if (!_isFieldsInit) {
					createFieldData();
					_isFieldsInit = true;
				}
			}
		}
		return (FieldInfo[])_fields.toArray(new FieldInfo[_fields.size()]);
	}

    /**
     * Returns the constructors of the current class.
     */
	public ConstructorInfo[] getConstructors() {
		if (!_isConstructorsInit) {
			synchronized (this) {
				if (!_isConstructorsInit) {
					createConstructorData();
					_isConstructorsInit = true;
				}
			}
		}
		return (ConstructorInfo[])_constructors.toArray(new ConstructorInfo[_constructors.size()]);
	}

	/**
	 * Stores in cache all EventInfo(s) from current Type.
	 */
	public void initEvents() {
		if (!_isEventsInit) {
			synchronized (this) {
				if (!_isEventsInit) {
					createEventData();
					initInheritedEvents();
					_isEventsInit = true;
				}
			}
		}
		// This collected list is not used; the inherited map is built by initInheritedEvents
		// above, before the flag is set, so no thread sees the flag without the map.
		ArrayList res = new ArrayList(_events.size() * 2);
		Iterator iter = _events.keySet().iterator();
		while (iter.hasNext()) {
			res.addAll((List)_events.get(iter.next()));
		}
	}

    /**
     * Stores in cache all PropertyInfo(s) from current Type.
     */
    public void initProperties() {
		if (!_isPropertiesInit) {
			synchronized (this) {
				if (!_isPropertiesInit) {
					createPropertyData();
					initInheritedProperties();
					_isPropertiesInit = true;
				}
			}
		}
		// This collected list is not used; the inherited map is built by initInheritedProperties
		// above, before the flag is set.
		ArrayList res = new ArrayList(_properties.size() * 2);
		Iterator iter = _properties.keySet().iterator();
		while (iter.hasNext()) {
			res.addAll((List)_properties.get(iter.next()));
		}
    }

    /**
     * Returns the properties declared in current Type
     * followed by the inherited ones, using default flags.
     */
	public PropertyInfo[] GetProperties() {
		if (!_isPropertiesInit) {
			initProperties();
		}
		// 28 is Instance, Static and Public for declared properties; inherited ones use 20,
		// Instance and Public, because inherited statics are never returned.
		int BINDING_FLAGS = 28; // Default
		List declaredList = filterMembers(_properties,
                                          propertyInfoClass == null?
                                          propertyInfoClass = loadClassByName("system.Reflection.PropertyInfo") :
                                          propertyInfoClass,
                                          BINDING_FLAGS,
                                          true);
        PropertyInfo[] declared = (PropertyInfo[])declaredList.toArray(new PropertyInfo[declaredList.size()]);
        // Each group is sorted on its own, so declared properties always come before inherited
        // ones whatever their order numbers.
        Arrays.sort(declared, PropertyInfo.COMPARATOR);
		// 20 is Instance and Public; filtering already drops inherited statics.
		BINDING_FLAGS = 20;
		List inheritedList = filterMembers(_inheritedProperties,
                                           propertyInfoClass == null?
                                           propertyInfoClass = loadClassByName("system.Reflection.PropertyInfo") :
                                           propertyInfoClass,
                                           BINDING_FLAGS,
                                           false);
        PropertyInfo[] inherited = (PropertyInfo[])inheritedList.toArray(new PropertyInfo[inheritedList.size()]);
        Arrays.sort(inherited, PropertyInfo.COMPARATOR);

        if (declared == null) {
			declared = new PropertyInfo[0];
		}
		PropertyInfo[] res = new PropertyInfo[declared.length + inherited.length];
		System.arraycopy(declared, 0, res, 0, declared.length);
		System.arraycopy(inherited, 0, res, declared.length, inherited.length);
		return res;
	}

	/**
	 * Internal method.
	 * When invoked with some flags this method extracts members from
	 * _property collection, which are past this flags, and returns them.
	 *
	 * @param bindingFlags - flags that defines which members current Type must return
	 */
	public PropertyInfo[] GetProperties(int bindingFlags) {
        if (!_isPropertiesInit) {
			initProperties();
		}
		List filtered = filterMembers(_properties,
                                      propertyInfoClass == null?
                                      propertyInfoClass = loadClassByName("system.Reflection.PropertyInfo") :
                                      propertyInfoClass,
                                      bindingFlags,
                                      true);
        PropertyInfo[] declared = (PropertyInfo[])filtered.toArray(new PropertyInfo[filtered.size()]);
        Arrays.sort(declared, PropertyInfo.COMPARATOR);
        // DeclaredOnly
        if ((bindingFlags & 2) != 0) {
            return declared;
        }
        List inheritedList = filterMembers(_inheritedProperties,
                                           propertyInfoClass == null?
                                           propertyInfoClass = loadClassByName("system.Reflection.PropertyInfo") :
                                           propertyInfoClass,
                                           bindingFlags,
                                           false);
        PropertyInfo[] inherited = (PropertyInfo[])inheritedList.toArray(new PropertyInfo[inheritedList.size()]);
        Arrays.sort(inherited, PropertyInfo.COMPARATOR);
        PropertyInfo[] res = new PropertyInfo[declared.length + inherited.length];
		System.arraycopy(declared, 0, res, 0, declared.length);
		System.arraycopy(inherited, 0, res, declared.length, inherited.length);
		return res;
	}

    /**
     * <p>Returns filtered members (EventInfo(s) or PropertyInfo(s)). </p>
     * <p>Using this method Properties, Methods, etc can filter only that members which is declared directly in this Type, without inherited. </p>
     *
     * @param infoCollection Collection with members to filter.
     * System.Reflection.EventInfo[] or System.Reflection.PropertyInfo[]
     * @param type Type of members that method must return.
     * @param bindingFlags Flags that define attributes of the members which must be returned.
     * @param firstLevel Indicates is getting only declared members or inherited too.
     * @return The filtered collection of members.
     */
	private List filterMembers(List infoCollection, Class type, int bindingFlags, boolean firstLevel) {
        if (infoCollection == null || infoCollection.size() == 0) {
			return new ArrayList(0);
		}

        // Bits 0x10 and 0x20 choose public or non-public, and bits 8 and 4 choose static or
        // instance; a member must pass one test from each pair.
        boolean collectPublic = (bindingFlags & 0x10) != 0;
		boolean collectNonPublic = (bindingFlags & 0x20) != 0;
		boolean collectStatic = (bindingFlags & 8) != 0;
		boolean collectInstance = (bindingFlags & 4) != 0;
        ArrayList res = new ArrayList();
		Iterator iter = infoCollection.iterator();
		while (iter.hasNext()) {
			MethodInfo accessor;
            MemberInfo inspectedInfo;
            if (type == (propertyInfoClass == null? propertyInfoClass = loadClassByName("system.Reflection.PropertyInfo") : propertyInfoClass)) {
                PropertyInfo pi = (PropertyInfo)iter.next();
                // Visibility and static-ness come from the getter, or from the setter when there
                // is no getter; for events, from the add accessor or else the remove accessor.
                accessor = pi.GetGetMethod(true) != null ? pi.GetGetMethod(true) : pi.GetSetMethod(true);
                inspectedInfo = pi;
            } else {
                EventInfo ei = (EventInfo)iter.next();
                accessor = ei.GetAddMethod(true) != null ? ei.GetAddMethod(true) : ei.GetRemoveMethod(true);
                inspectedInfo = ei;
            }
            checkBindingFlagsForMember(accessor, res, collectPublic, collectStatic, collectInstance, collectNonPublic, inspectedInfo, firstLevel);
		}

		return res;
	}

    /**
     * Filters all members of the type given in 'type' parameter.
     *
     * @param infoCollection Map of EventInfo(s) or PropertyInfo(s) to filter
     * @param type Type of elements of infoCollection. System.Reflection.EventInfo or System.Reflection.PropertyInfo.
     * @param bindingFlags Flags that define attributes of members to return.
     * @param firstLevel Indicates is getting only declared members or inherited too.
     * @return The filtered collection of members.
     */
	private List filterMembers(Map infoCollection, Class type, int bindingFlags, boolean firstLevel) {
		if (infoCollection == null || infoCollection.size() == 0) {
			return new ArrayList(0);
		}
        ArrayList res = new ArrayList();
		Iterator iter = infoCollection.keySet().iterator();
		while (iter.hasNext()) {
			ArrayList sameNameInfos = (ArrayList)infoCollection.get(iter.next());
			res.addAll(filterMembers(sameNameInfos, type, bindingFlags, firstLevel));
		}
		return res;
    }

    /**
     * Checks is member past filter flags.
     */
	private void checkBindingFlagsForMember(MethodInfo accessor,
                                            ArrayList res,
                                            boolean collectPublic,
                                            boolean collectStatic,
                                            boolean collectInstance,
                                            boolean collectNonPublic,
                                            MemberInfo member,
                                            boolean isFirstLevel) {
        // static members of parent types are not collected
        if (!isFirstLevel && accessor.get_IsStatic()) {
            return;
        }

        if (collectPublic && accessor.get_IsPublic()) {
			if (collectStatic && accessor.get_IsStatic()) {
				res.add(member);
				return;
			} else if (collectInstance && !accessor.get_IsStatic()) {
				res.add(member);
				return;
			}
		} else if (collectNonPublic && !accessor.get_IsPublic()) {
			if (collectStatic && accessor.get_IsStatic()) {
				res.add(member);
				return;
			} else if (collectInstance && !accessor.get_IsStatic()) {
				res.add(member);
				return;
			}
		}
	}

    /**
     * Gets the PropertyInfo(s) which pass the given name and BindingFlags,
     * including at current level all inherited from parent Type(s).
     *
     * @param name
     * @param bindingFlags
     * @return The filtered array of PropertyInfo(s).
     */
	private PropertyInfo[] GetProperties(String name, int bindingFlags) {
		if (!_isPropertiesInit) {
			initProperties();
		}
		// The declared list is replaced by a new filtered list before inherited members are
		// appended, so the stored map is never changed.
		List defined = (ArrayList)_properties.get(name);
		if (defined != null) {
			defined = filterMembers(defined,
                                    propertyInfoClass == null?
                                    propertyInfoClass = loadClassByName("system.Reflection.PropertyInfo") :
                                    propertyInfoClass,
                                    bindingFlags, true);
		} else {
			defined = new ArrayList();
		}
		List inherited = (List)_inheritedProperties.get(name);
		if (inherited != null) {
			defined.addAll(filterMembers(inherited,
                                         propertyInfoClass == null?
                                         propertyInfoClass = loadClassByName("system.Reflection.PropertyInfo") :
                                         propertyInfoClass,
                                         bindingFlags,
                                         false));
		}
		return (PropertyInfo[])defined.toArray(new PropertyInfo[defined.size()]);
	}

    /**
     * Searches for the PropertyInfo by specified name and with defult Binding flags.
     * If member is not founded in current type returns null if founded more then one info throws exception.
     * The search includes parent Type(s)
     *
     * @param name The name of the property.
     * @return PropertyInfo object of desired property or null if property not found.
     */
	public PropertyInfo GetProperty(String name) {
		return GetProperty(name, 28);
	}

    /**
     * Searches for the PropertyInfo by specified name and Binding flags.
     * If member is not founded in current type returns null if founded more then one info throws exception.
     * The search includes parent Type(s)
     *
     * @param name The name of the property.
     * @param bindingAttr Specifies search criterea.
	 *
     * @return Property info when it found.
     */
	public PropertyInfo GetProperty(String name, int bindingAttr) {
		if (name == null) {
			throw new ArgumentNullException("name");
        }
        PropertyInfo[] properties = GetProperties(name, bindingAttr);
        if ((properties == null) || (properties.length == 0)) {
			return null;
        }
        // More than one match, declared or inherited, is an error rather than a choice.
        if (properties.length > 1) {
            throw new AmbiguousMatchException("Found more than one property with name " + name);
        }
        return properties[0];
    }

	/**
	 * Searches for the PropertyInfo by specified properties name and
	 * parameters.
	 * Returns null if not found. Throws exception if found more than one.
	 *
	 * @param name The name of the property.
	 * @param types The parameter types.
	 *
	 * @return Property info when it found.
	 */
	public PropertyInfo GetProperty(String name, Type[] types) {
		if (name == null) {
			throw new ArgumentNullException("name");
		}
		if (types == null) {
			throw new ArgumentNullException("types");
		}
		for (int i = types.length-1; i >= 0; i--) {
			if (types[i] == null) {
				throw new ArgumentNullException("types[" + i + "]");
			}
        }
		PropertyInfo[] properties = GetProperties(name, 28);
        if ((properties == null) || (properties.length == 0)) {
			return null;
        }
		ArrayList results = new ArrayList(properties.length);
		// Scans from the end, so with one match the order does not matter; with several it is
		// ambiguous anyway.
		for (int i = properties.length-1; i >= 0; i--) {
			if (checkIndexParameters(properties[i].GetIndexParameters(), types))
				results.add(properties[i]);
		}
		if (results.size() == 0) {
			return null;
		}
		if (results.size() > 1) {
            throw new AmbiguousMatchException("Found more than one property with name " + name + " and given as argument types");
        }
		return (PropertyInfo)results.get(0);
	}

    /**
     * Gets the property which match to the given name, parameters and returnType.
     *
     * @param name The name of the property.
     * @param returnType The return type of the property.
     * @param types The parameter types.
     * @return Property information.
     */
	public PropertyInfo GetProperty(String name, Type returnType, Type[] types) {
		PropertyInfo pi = GetProperty(name, types);
		if (pi != null) {
			// A name and index match whose type differs from returnType gives null, not an
			// exception.
			if (pi.get_PropertyType().Equals(returnType)) {
				return pi;
            } else {
                return null;
            }
		}
		return null;
	}

    /**
     * Searchs the properties for the properties whose parameters match the specified argument types and modifiers, using the specified binding constraints.
     *
     * @param name String with the name of property.
     * @param bindingAttr Value of System.Reflection.BindingFlags.
     * @param binder Object that defines a set of properties and enables binding, which can involve selection
     * of an overloaded member, coercion of argument types, and invocation of a member through reflection.
     * @param returnType System.Type to search for. The search includes only properties whose return
     * type is returnType.
     * @param types An array of Type objects representing the number, order, and type of the parameters
     * for the indexed property to get.
     * @param modifiers An array PropertyInfo system.Reflection.ParameterModifier objects representing
     * the attributes associated with the parameters that match the types array, indexed with respect to that array.
     * @return The search includes only properties whose return type is returnType.
     */
	public PropertyInfo GetProperty(String name,
									int bindingAttr,
									Binder binder,
									Type returnType,
									Type[] types,
									ParameterModifier[] modifiers) {
		if (name == null) {
			throw new ArgumentNullException("name");
		}
		if (types == null) {
			throw new ArgumentNullException("types");
		}
		for (int i = 0; i < types.length; i++) {
			if (types[i] == null) {
				throw new ArgumentNullException("types");
			}
		}
		// Modifiers, when given, must line up one to one with types.
		if (modifiers != null && types.length != modifiers.length) {
			throw new ArgumentException();
		}
		PropertyInfo[] arr = GetProperties(name, bindingAttr);
		if (arr == null || arr.length == 0) {
			return null;
		}
		// A null binder falls back to the default binder.
		if (binder == null) {
			binder = Type.get_DefaultBinder();
		}

		return binder.SelectProperty(bindingAttr, arr, returnType, types, modifiers);
	}

    /**
     * Returns the EventInfo(s) for current Type including all inherited from parent Type.
     *
     * @return EventInfo[] of founded EventInfo(s)
     */
    public EventInfo[] GetEvents() {
        if (!_isEventsInit) {
			initEvents();
		}
        // 30 adds DeclaredOnly to Instance, Static and Public, so this returns only this type's
        // own events before the inherited public instance ones are appended.
        EventInfo[] declared = GetEvents(30);
		List inheritedList = filterMembers(_inheritedEvents,
                                           eventInfoClass == null?
                                           eventInfoClass = loadClassByName("system.Reflection.EventInfo") :
                                           eventInfoClass,
                                           20,
                                           false);
        EventInfo[] inherited = (EventInfo[])inheritedList.toArray(new EventInfo[inheritedList.size()]);
        Arrays.sort(inherited, EventInfo.COMPARATOR);
        EventInfo[] res = new EventInfo[declared.length + inherited.length];
		System.arraycopy(declared, 0, res, 0, declared.length);
		System.arraycopy(inherited, 0, res, declared.length, inherited.length);
		return res;
    }

    /**
     * Returns the EventInfo(s) which pass the given BindingFlags:
     * the declared ones, followed by the inherited ones unless DeclaredOnly is set.
     *
     * @param bindingFlags - flags that defines which members current Type must return
     */
    public EventInfo[] GetEvents(int bindingFlags) {
        if (!_isEventsInit) {
			initEvents();
		}
        List filtered = filterMembers(_events,
                                      eventInfoClass == null?
                                      eventInfoClass = loadClassByName("system.Reflection.EventInfo") :
                                      eventInfoClass,
                                      bindingFlags,
                                      true);
        EventInfo[] declared = (EventInfo[])filtered.toArray(new EventInfo[filtered.size()]);
        Arrays.sort(declared, EventInfo.COMPARATOR);
        // DeclaredOnly
        if ((bindingFlags & 2) != 0) {
            return declared;
        }
        List inheritedFiltered = filterMembers(_inheritedEvents,
                                               eventInfoClass == null?
                                               eventInfoClass = loadClassByName("system.Reflection.EventInfo") :
                                               eventInfoClass,
                                               bindingFlags,
                                               false);
        EventInfo[] inherited = (EventInfo[])inheritedFiltered.toArray(new EventInfo[inheritedFiltered.size()]);
        Arrays.sort(inherited, EventInfo.COMPARATOR);
        EventInfo[] res = new EventInfo[declared.length + inherited.length];
		System.arraycopy(declared, 0, res, 0, declared.length);
		System.arraycopy(inherited, 0, res, declared.length, inherited.length);
		return res;
    }

    /**
     * Gets the inherited EventInfo with default Bindingflags
	 *
     * @return EventInfo of desired event. Null if event not exists or event must be in parent Type trhough Bindingflags
     */
    public EventInfo GetEvent(String name) {
        return GetEvent(name, 28);
    }

    /**
     * Gets the inherited EventInfo search criterea specified through parameters.
	 *
     * @return EventInfo of desired event. Null if event not exists or event must be in parent Type trhough Bindingflags
     */
    public EventInfo GetEvent(String name, int bindingFlags) {
        if (!_isEventsInit) {
			initEvents();
		}
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        List declared = (List)_events.get(name);
        if (declared != null) {
            declared = filterMembers(declared,
                                     eventInfoClass == null?
                                     eventInfoClass = loadClassByName("system.Reflection.EventInfo") :
                                     eventInfoClass,
                                     bindingFlags,
                                     true);
            // Returns the first declared event that passes the flags, so a declared event always
            // beats an inherited one of the same name; duplicates are not reported as ambiguous.
            if (declared != null && declared.size()>0){
                return (EventInfo)declared.get(0);
            }
        }
        if (!(_inheritedEvents == null)) {
            List inherited = (List)_inheritedEvents.get(name);
            if (inherited != null) {
                inherited = filterMembers(inherited,
                                          eventInfoClass == null?
                                          eventInfoClass = loadClassByName("system.Reflection.EventInfo") :
                                          eventInfoClass,
                                          bindingFlags,
                                          false);
                if (inherited != null && inherited.size() > 0) {
                    return (EventInfo)inherited.get(0);
                }
            }
        }
        return null;
    }

    public MethodCash getMethodCash() {
		if (_methodCash == null) {
			synchronized (this) {
				if (_methodCash == null) {
					_methodCash = new MethodCash(_clazz, getMethods());
					// The list is released once the cache owns the methods; getMethods must not be
					// called after this point or it dereferences null.
					_methods = null;
				}
			}
		}
		return _methodCash;
    }
    
    public ConstructorCash getConstructorCash() {
		if (_constructorCash == null) {
			synchronized (this) {
				if (_constructorCash == null) {
					_constructorCash = new ConstructorCash(_clazz, getConstructors());
					// Same hand-over as for methods: getConstructors must not run after the cache
					// exists.
					_constructors = null;
				}
			}
		}
		return _constructorCash;
    }

    public FieldCash getFieldCash() {
		if (_fieldCash == null) {
			synchronized (this) {
				if (_fieldCash == null) {
					_fieldCash = new FieldCash(_clazz, getFields());
					// Same hand-over as for methods: getFields must not run after the cache
					// exists.
					_fields = null;
				}
			}
		}
		return _fieldCash;
    }

	/**
	 * Returns MethodInfo by name of accessor method.
	 *
	 * @param name - String with name of accessor method.
	 */
	protected MethodInfo getAccessorMethod(String name) {
		// Binding flags to find method - DeclaredOnly is off
		int allFlags = 124;

		// Resolving accessors builds the method cache, which also runs createMethodData and drops
		// _methods; events and properties therefore depend on methods being creatable first.
		List allMethodsWithSameName = getMethodCash().getMethods(name, allFlags, true, false);
		if (allMethodsWithSameName.size() == 0) {
			throw new IllegalArgumentException("Cannot find accessor method - " + name + " in Type " + toString());
		} else {
			// The first same-named method is taken without checking parameters, so overloaded
			// accessors may resolve to any of them.
			return (MethodInfo)allMethodsWithSameName.get(0);
		}
	}

	/**
	 * Returns MethodInfo by name and parameters of accessor method.
	 *
	 * @param name - String with name of accessor method
	 * @param args - Type[] with Types of parameters for Method
	 */
	protected MethodInfo getAccessorMethod(String name, Type[] args) {
		// Binding flags to find method - DeclaredOnly is off
		int allFlags = 124;

		List allMethodsWithSameName = getMethodCash().getMethods(name, allFlags, true, false);
		if (allMethodsWithSameName.size() == 0) {
			throw new IllegalArgumentException("Cannot find accessor method - " + name + " in Type " + toString());
		} else {
			Iterator iter = allMethodsWithSameName.iterator();
			while (iter.hasNext()) {
				MethodInfo mi = (MethodInfo)iter.next();
				ParameterInfo[] params = mi.GetParameters();
				// Matches by exact parameter count and type equality in order; the first match
				// wins, and no match throws rather than returning null.
				if (params.length != args.length) {
					continue;
				} else {
					boolean flag = true;
					for (int i = 0; i < params.length; i++) {
						if (!params[i].get_ParameterType().Equals(args[i])) {
							flag = false;
							break;
						}
					}
					if (flag) {
						return mi;
					}
				}
			}
			throw new IllegalArgumentException("Cannot find accessor method - " + name + " in Type " + toString());
		}
	}

	static Class loadClassByName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * A name argument of the registration methods below: the converter passes some of them as
	 * untyped or differently typed locals that hold no name; only a String is a name.
	 */
	private static String nameArg(Object value) {
		return value instanceof String ? (String) value : null;
	}

	public void addMethodData(String methodName, Object mangledName, int flags, int attributes,
							  Object customAttribMethod, Object returnAttribMethod, ParameterInfo[] parameters) {
		addMethodData(methodName, nameArg(mangledName), flags, attributes, nameArg(customAttribMethod),
				nameArg(returnAttribMethod), parameters);
	}

	public void addConstructorData(String name, int flags, int implFlags, Object customAttribMethod,
								   Object paramAttribMethod, ParameterInfo[] parameters) {
		addConstructorData(name, flags, implFlags, nameArg(customAttribMethod), nameArg(paramAttribMethod), parameters);
	}

	public void addFieldData(String name, String signature, int flags, Object attribMethod) {
		addFieldData(name, signature, flags, nameArg(attribMethod));
	}

	public void addPropertyData(String name, String signature, int flags, Object getMethod, Object setMethod,
								Object signatureOfParameters, Object customAttribMethod) {
		addPropertyData(name, signature, flags, nameArg(getMethod), nameArg(setMethod),
				nameArg(signatureOfParameters), nameArg(customAttribMethod));
	}

	public void addTypeData(String fullQualifiedName, String assemblyName, int flags, Object attribMethod) {
		addTypeData(fullQualifiedName, assemblyName, flags, nameArg(attribMethod));
	}
}

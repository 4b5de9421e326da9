/*
 * Gives a module-level view of an Assembly: the constructor derives a short name and a
 * backslash-separated path from the assembly's code base, and type lookups such as GetTypes and
 * GetType pass straight through to that assembly. FindTypes runs a TypeFilter over every type from
 * GetTypes and keeps the ones it accepts. The two static filters bind by method name to
 * filterNameImpl and filterNameIgnoreCaseImpl. Both filters read the criteria as a name with an
 * optional trailing '*' wildcard.
 */
package system.Reflection;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.util.ArrayList;

import system.Attribute;
import system.Environment;
import system.Globalization.CultureInfo;
import system.NotImplementedException;
import system.Type;

/**
 * <p/>
 * Class <code>Module</code> is partially implemented. It is a minimal implementation
 * (only a few methods).
 *
 */
public class Module extends system.Object implements ICustomAttributeProvider
{
    // STATIC MEMBERS

    public static TypeFilter FilterTypeName =
            new TypeFilter(new Module(), "filterNameImpl");
    /**
     * Like FilterTypeName, this filter is created around a throwaway instance from the private
     * constructor, and the TypeFilter reaches the static match method by its name string. Renaming
     * either static method breaks both filters.
     */
    public static TypeFilter FilterTypeNameIgnoreCase =
            new TypeFilter(new Module(), "filterNameIgnoreCaseImpl");

    // MEMBERS

    private Assembly _assembly;
    private String _name;
    private String _fullName;

    private static final String FILE_CONSTANT = "file://";

    /**
     * Exists only to give the static filters a target instance, so every field of that instance
     * stays null.
     */
    private Module()
    {
    }

    public Module(ITypeable clrType)
    {
    }

    public Module(Assembly assembly)
    {
        _assembly = assembly;

        String codeBase = _assembly.get_CodeBase();
        int i = codeBase.lastIndexOf('/');
        if (i == -1 || i == (codeBase.length() - 1))
        {
            _name = "";
        }
        else
        {
            _name = codeBase.substring(i + 1);
        }

        if (codeBase.startsWith(FILE_CONSTANT))
        {
            codeBase = codeBase.substring(FILE_CONSTANT.length());
            _fullName = codeBase.replace('/','\\');
        }
        else
        {
            _fullName = "";
        }
    }

    public boolean IsDefined(Type attributeType, boolean inherit)
    {
        return GetCustomAttributes(attributeType, inherit).length != 0;
    }

    public Object[] GetCustomAttributes(boolean inherit)
    {
        return GetCustomAttributes(Type.AttributeType, inherit);
    }


    public Object[] GetCustomAttributes(Type attributeType, boolean inherit)
    {
		return (Object[])(new Attribute[0]);
    }

    public Type[] GetTypes()
    {
        return _assembly.GetTypes();
    }

    /**
     * Keeps the order of GetTypes and calls the filter once per type, passing filterCriteria
     * through unchanged.
     */
    public Type[] FindTypes(TypeFilter filter, Object filterCriteria)
    {
        ArrayList filtered = new ArrayList();
        Type[] types = GetTypes();
        for (int i = 0; i < types.length; i++)
        {
            Type t = types[i];
            if (filter.Invoke(types[i], filterCriteria))
            {
                filtered.add(t);
            }
        }
        // Passing a Type[0] template makes toArray return an array whose runtime type is Type[],
        // which is why the cast on the next line succeeds.
        Object[] foundTypes = filtered.toArray(new Type[0]);
        return (Type[]) foundTypes;
    }

    public String get_FullyQualifiedName()
    {
        return _fullName;
    }

    public system.Type GetType(String className, boolean throwOnError, boolean ignoreCase)
    {
        return _assembly.GetType(className, throwOnError, ignoreCase);
    }

    public system.Type GetType(String className)
    {
        return GetType(className, false, false);
    }

    public system.Type GetType(String className, boolean ignoreCase)
    {
        return GetType(className, false, ignoreCase);
    }

    public String ToString()
    {
        return _name;
    }

    public String get_ScopeName() throws NotImplementedException
    {
        return _name;
    }

    public String get_Name()
    {
        return _name;
    }

    public Assembly get_Assembly()
    {
    	return _assembly;
    }

    public MethodInfo[] GetMethods()
    {
        return new MethodInfo[]{};
    }

    /**
     * Not implemented
     */
    public MethodInfo GetMethod(String name, int bindingAttr, Binder binder, int callConvention, Type[] types, ParameterModifier[] modifiers)
    {
        return null;
    }

    /**
     * Not implemented
     */
    public MethodInfo GetMethod(String name, Type[] types)
    {
        return null;
    }

    /**
     * Not implemented
     */
    public MethodInfo GetMethod(String name)
    {
        return null;
    }

    /**
     * Not implemented
     */
    public FieldInfo[] GetFields()
    {
        return new FieldInfo[]
                {
                }
                ;
    }

    /**
     * Not implemented
     */
    public FieldInfo GetField(String name)
    {
        return null;
    }

    /**
     * Not implemented
     */
    public FieldInfo GetField(String name, int bindingAttr)
    {
        return null;
    }

    public boolean IsResource()
    {
        return false;
    }

    /**
     * The criteria must be a non-null String, or InvalidFilterCriteriaException is thrown. A
     * trailing '*' turns the test into a case-sensitive prefix match, so "Str*" matches "String"
     * and "StringBuilder". Any other string, including one with '*' in the middle, must equal the
     * type name exactly.
     */
    public static boolean filterNameImpl(Type t, Object filterCriteria)
    {
        String name;
        if (filterCriteria != null && filterCriteria instanceof String)
        {
            name = (String) filterCriteria;
        }
        else
        {
            throw new InvalidFilterCriteriaException(Environment.GetResourceString("RFLCT.FltCritString"));
        }

        // Only a final '*' counts as a wildcard. The length check keeps charAt from reading index
        // -1 when the string is empty.
        if (name.length() > 0 && name.charAt(name.length() - 1) == '*')
        {
            name = name.substring(0, name.length() - 1);
            return StringStaticWrapper.StartsWith(t.get_Name(), name);
        }
        else
        {
            return StringStaticWrapper.Equals(name, t.get_Name());
        }
    }

    public static boolean filterNameIgnoreCaseImpl(Type t, Object filterCriteria)
    {
        String name;
        if (filterCriteria != null && filterCriteria instanceof String)
        {
            name = (String) filterCriteria;
        }
        else
        {
            throw new InvalidFilterCriteriaException(Environment.GetResourceString("RFLCT.FltCritString"));
        }

        if (name.length() > 0 && name.charAt(name.length() - 1) == '*')
        {
            name = name.substring(0, name.length() - 1);
            // Compares the first name.length() characters of the type name with the prefix,
            // ignoring case under the invariant culture. A result of 0 means they are equal, so
            // "str*" matches "String".
            return StringStaticWrapper.Compare(t.get_Name(), 0, name, 0, name.length(), true, CultureInfo.get_InvariantCulture()) == 0;
        }
        else
        {
            return StringStaticWrapper.Compare(name, t.get_Name(), true, CultureInfo.get_InvariantCulture()) == 0;
        }
    }

}

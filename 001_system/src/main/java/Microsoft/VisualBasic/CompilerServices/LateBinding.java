/*
 * Late-bound member access by name at run time. LateGet, LateSet and LateCall take the type from
 * the target when none is given, look the member up by name and invoke it through reflection.
 * LateIndexGet and LateIndexSet handle indexing: arrays are read or written directly, with indices
 * converted by IntegerType.FromObject. Other objects go through their default property, found by
 * getDefaultMemberName for TypeInfo types, named Chars for String and StringBuilder, and Item
 * otherwise. The Complex variants forward to the plain ones.
 */
package Microsoft.VisualBasic.CompilerServices;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.NotSupportedException;
import system.NullReferenceException;
import system.RankException;
import system.Reflection.BindingFlags;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.FieldInfo;
import system.Reflection.MemberInfo;
import system.Reflection.MethodInfo;
import system.Reflection.PropertyInfo;
import system.Type;

public final class LateBinding
{
    public LateBinding( ITypeable ref )  { }

    public LateBinding()  { }

    /**
     * Returns the value of a method call, property or field. Only the first member GetMember
     * returns is used, and its kind picks the invoke flag added to the base flags. A member of any
     * other kind, or no match at all, raises NullReferenceException.
     */
    public static Object LateGet( Object o, Type objType, String name, Object[] args, String[] paramnames, boolean[] CopyBack )
    {
        int        bindingFlags;
        MemberInfo memberInfo[];

        if ( objType == null )
        {
            if ( o == null )
                throw (NullReferenceException)ExceptionUtils.VbMakeException(91);

            objType = ObjectStaticWrapper.GetType( o );
        }

        // IgnoreCase | Instance | Static | Public
        bindingFlags = 29;

          memberInfo = objType.GetMember(name, bindingFlags);
        if (memberInfo==null || memberInfo.length == 0)
            throw new NullReferenceException();

        if (memberInfo[0] instanceof MethodInfo)
            bindingFlags |= BindingFlags._InvokeMethod.getValue();
        else if (memberInfo[0] instanceof PropertyInfo)
            bindingFlags |= BindingFlags._GetProperty.getValue();
        else if (memberInfo[0] instanceof FieldInfo)
            bindingFlags |= BindingFlags._GetField.getValue();
        else
            throw new NullReferenceException();

        // The member's own name is passed, so a name matched case-insensitively is invoked with
        // its declared spelling.
        return objType.InvokeMember( memberInfo[0].get_Name(), bindingFlags, null, o, args );
    }

    public static void LateSetComplex( Object o, Type objType, String name, Object[] args, String[] paramnames, boolean OptimisticSet, boolean RValueBase )
    {
        LateSet( o, objType, name, args, paramnames );
    }

    /**
     * Writes a property or field. Methods and other member kinds are refused with
     * NullReferenceException, and only the first match is considered.
     */
    public static void LateSet( Object o, Type objType, String name, Object[] args, String[] paramnames )
    {
        int    bindingFlags;
        MemberInfo memberInfo[];

        if ( objType == null )
        {
            if ( o == null )
                throw (NullReferenceException)ExceptionUtils.VbMakeException(91);

            objType = ObjectStaticWrapper.GetType( o );
        }

        // IgnoreCase | Instance | Static | Public
        bindingFlags = 29;

        memberInfo = objType.GetMember(name, bindingFlags);
        if (memberInfo==null || memberInfo.length == 0)
            throw new NullReferenceException();

        if (memberInfo[0] instanceof PropertyInfo)
            bindingFlags |= BindingFlags._SetProperty.getValue();
        else if (memberInfo[0] instanceof FieldInfo)
            bindingFlags |= BindingFlags._SetField.getValue();
        else
            throw new NullReferenceException();

        objType.InvokeMember(memberInfo[0].get_Name(), bindingFlags, null, o, args);
    }

    /**
     * Reads an element. For arrays the argument count must equal the rank; for other objects the
     * argument types select the overload of the default property.
     */
    public static Object LateIndexGet( Object o, Object[] args, String[] paramnames )
    {
        Type         type;
        Type[]       types;
        String       defaultPropName;
        PropertyInfo propertyInfo;
        int          bindingFlag;
        int          rank;
        int[]        indices;
        int          i;

        if ( o == null )
        {
            throw (NullReferenceException)ExceptionUtils.VbMakeException(91);
        }

        if ( args == null )
        {
            throw (NullReferenceException)ExceptionUtils.VbMakeException(91);
        }

        type = ObjectStaticWrapper.GetType( o );
        if ( type.get_IsArray() )
        {
            rank = ArrayStaticWrapper.get_Rank( o );
            if ( rank != args.length )
            {
                throw new RankException();
            }

            indices = new int[args.length];
            for (i = 0; i < indices.length; ++i)
            {
                // IntegerType.FromObject accepts numbers, numeric strings and Booleans, so an
                // index of True becomes -1 and "2.6" becomes 3.
                indices[i] = IntegerType.FromObject( args[i] );
            }

            return ArrayStaticWrapper.GetValue( o, indices );
        }

        types = new Type[args.length];
        for (i = 0; i < types.length; ++i)
            types[i] = ObjectStaticWrapper.GetType( args[i] );

        if ( type instanceof TypeInfo )
            defaultPropName = getDefaultMemberName(type);
        else if ( type == Type.StringType || type == Type.GetType("System.Text.StringBuilder") )
            defaultPropName = "Chars";
        else
            defaultPropName = "Item";

        propertyInfo = null;
        if ( defaultPropName != null )
        {
            // IgnoreReturn | GetProperty | Public | Instance
            bindingFlag = 16781332;

                      propertyInfo = type.GetProperty( defaultPropName, bindingFlag, null, null, types, null );
        }

        if ( propertyInfo != null )
        {
            return propertyInfo.GetValue( o, args );
        }
        else
        {
            throw new NotSupportedException(new StringBuffer().append("Could not find the default property of ").append(type.get_FullName()).toString());
        }
    }

    /**
     * Walks from the given type up through its base types and returns the member name of the first
     * DefaultMemberAttribute found, or null when no level has one. Attributes are read per level
     * with inheritance off, so the loop does the walk up the base types itself.
     */
    private static String getDefaultMemberName( Type type )
    {
            String     defaultName;
            Object[]   locals;

        defaultName = null;
        while (type != null)
        {
            locals = type.GetCustomAttributes( Type.GetType("System.Reflection.DefaultMemberAttribute"), false );
            if (locals!=null && locals.length!=0)
            {
                defaultName = ((DefaultMemberAttribute)locals[0]).get_MemberName();
                break;
            }

                type = type.get_BaseType();
            }

        return defaultName;
        }

    public static void LateIndexSetComplex( Object o, Object[] args, String[] paramnames, boolean OptimisticSet, boolean RValueBase )
    {
        LateIndexSet( o, args, paramnames );
    }

    /**
     * Writes an element: the last entry of args is the new value and the rest are indices, so a
     * rank-2 array takes three arguments. Example: {1, 2, "x"} stores "x" at [1, 2].
     */
    public static void LateIndexSet( Object o, Object[] args, String[] paramnames )
    {
        PropertyInfo propertyInfo;
        Type         type;
        Type[]       types;
        String       defaultPropName;
        int          i;
        int          rank;
        int[]        indices;
        Object       newVal;
        Object[]     params;

        if ( o == null )
        {
            throw (NullReferenceException)ExceptionUtils.VbMakeException(91);
        }

        if ( args == null )
        {
            throw (NullReferenceException)ExceptionUtils.VbMakeException(91);
        }

        type = ObjectStaticWrapper.GetType( o );
        if ( type.get_IsArray() )
        {
            rank = ArrayStaticWrapper.get_Rank( o );
            if ( rank != args.length - 1 )
            {
                throw new RankException();
            }

            indices = new int[args.length - 1];
            for (i = 0; i < indices.length ; ++i)
            {
                indices[i] = IntegerType.FromObject( args[i] );
            }

            ArrayStaticWrapper.SetValue( o, args[args.length - 1], indices );
            return;
        }

        // Only the index arguments, not the new value, take part in overload selection.
        types = new Type[args.length - 1];
        for (i = 0; i < types.length; ++i)
            types[i] = ObjectStaticWrapper.GetType( args[i] );

        if (type instanceof TypeInfo)
            defaultPropName = getDefaultMemberName(type);
        else if (type == Type.StringType || type == Type.GetType("System.Text.StringBuilder"))
            defaultPropName = "Chars";
        else
            defaultPropName = "Item";

        propertyInfo = null;
        if (defaultPropName!=null)
            propertyInfo = type.GetProperty(defaultPropName, types);

        if (propertyInfo != null)
        {
            // The value is split off and the indices are copied to their own array, matching the
            // SetValue(target, value, index) order.
            newVal = args[args.length - 1];
            params = new Object[args.length - 1];
            System.arraycopy(args, 0, params, 0, args.length-1);

            propertyInfo.SetValue( o, newVal, params );
        }
        else
        {
            throw new NotSupportedException();
        }
    }

    /**
     * Calls a method chosen by name and by the runtime types of args, and discards any return
     * value. With null args the lookup receives a null type array.
     */
    public static void LateCall( Object o, Type objType, String name, Object[] args, String[] paramnames, boolean[] CopyBack )
    {
         MethodInfo methodInfo;
         Type[]     types;
         int        i;

        if ( objType == null )
        {
            if ( o == null )
                throw (NullReferenceException)ExceptionUtils.VbMakeException(91);

            objType = ObjectStaticWrapper.GetType( o );
        }

        types = null;
        if ( args != null )
        {
            types = new Type[args.length];
            for (i = 0; i < types.length; ++i)
                types[i] = ObjectStaticWrapper.GetType( args[i] );
        }

        methodInfo = objType.GetMethod( name, types );
        if ( methodInfo == null )
            throw new NullReferenceException();

        methodInfo.Invoke( o, args );
    }
}

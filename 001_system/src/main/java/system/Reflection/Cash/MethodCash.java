/*
 * Caches the methods of one Java class by name and answers .NET-style lookups by name and
 * BindingFlags bits. Declared methods go into `_methods`, taken either from supplied MethodInfo
 * objects or from Java reflection on the class. `initInheritedMethods` then walks the base types,
 * reads each parent cache's `_methods`, and fills `_inheritedMethods` with copies whose reflected
 * type is this class. `getMethods` merges the two maps for one name and drops inherited entries
 * hidden by declared ones; the `GetMethod` overloads pick a single result from that list, by first
 * entry or through a Binder. `_methods` must be filled before inherited methods are built, because
 * overrides are detected against it.
 */
package system.Reflection.Cash;

import clr.compiler.ITypeable;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import system.ArgumentException;
import system.ArgumentNullException;
import system.Reflection.AmbiguousMatchException;
import system.Reflection.Binder;
import system.Reflection.MethodInfo;
import system.Reflection.ParameterInfo;
import system.Reflection.ParameterModifier;
import system.Type;

public class MethodCash extends MemberCash {

    /**
     * Declared methods keyed by name; each value is an ArrayList of MethodInfo, so overloads share
     * one list and static and instance methods are mixed. Other caches read this field directly
     * while building their inherited maps.
     */
    private HashMap _methods;
    /**
     * Inherited methods keyed by name, holding clones retargeted to this class; it is rebuilt from
     * scratch whenever `_methods` is replaced.
     */
    private HashMap _inheritedMethods;

    /**
     * Held only by `updateMethods` while it swaps the declared map and rebuilds the inherited one;
     * the lookup methods read both maps without taking it.
     */
    private final Object DECLEARED_LOCK = new Object();

    /**
     * Neither map is filled here, so `updateMethods` has to run before any lookup, since they all
     * dereference `_methods`.
     */
    public MethodCash(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * The given MethodInfo objects are stored as declared methods as they are, without wrapping.
     */
    public MethodCash(Class clazz, MethodInfo[] declaredMethods) {
        super(clazz);

        if (declaredMethods == null)
            throw new IllegalArgumentException("Parameter declaredMethods of constructor cannot be null");

        // Capacity is the array length, which holds every name even when no overloads share one.
        _methods = new HashMap(declaredMethods.length);

        initDeclaredMethods(declaredMethods);

        // Runs after the declared map is complete, because `addParentMethodInfo` checks each
        // parent method against it for overrides.
        initInheritedMethods();
    }

    /**
     * Declared methods come from Java reflection on the wrapped class.
     */
    public MethodCash(Class clazz) {
        super(clazz);

        _methods = new HashMap();

        initDeclaredMethods();

        initInheritedMethods();
    }

    /**
     * Only `methods` becomes the new declared map, and it must keep the name-to-ArrayList shape.
     * The inherited map is rebuilt because which parent virtuals count as overridden depends on
     * the declared set.
     */
    public void updateMethods(List instanceMethods, List staticMethods,
                              HashMap methods) {
        synchronized (DECLEARED_LOCK) {
            _methods = methods;
            // rebuild the inherited methods map for the new declared methods
            initInheritedMethods();
        }
    }

    public List getInstanceMethods() {
        return getDeclaredMethods(false);
    }

    /**
     * Flattens every name list and keeps the methods whose static flag equals `statics`. The order
     * follows HashMap iteration, so it is not stable across names.
     */
    private List getDeclaredMethods(boolean statics) {
        ArrayList res = new ArrayList( _methods.size());
        Iterator iter = _methods.keySet().iterator();
        while(iter.hasNext())
        {
            ArrayList list = (ArrayList) _methods.get(iter.next());
            Iterator it = list.iterator();
            while(it.hasNext())
            {
                MethodInfo m = (MethodInfo) it.next();
                if (!statics && !m.get_IsStatic())
                    res.add(m);
                else if( statics && m.get_IsStatic())
                    res.add(m);
            }
        }
        return res;
    }
    
    /**
     * Only the Public (0x10) and NonPublic (0x20) bits of `bindAttribs` matter here; instance-ness
     * is already fixed.
     */
    public List getInstanceMethods(int bindAttribs) {
        List all = getInstanceMethods();
        return filterPublicAndNonPublic(all, bindAttribs);
    }

    public List getStaticMethods() {
        return getDeclaredMethods(true);
    }

    public List getStaticMethods(int bindFlags) {
        List all = getStaticMethods();
        return filterPublicAndNonPublic(all, bindFlags);
    }

    /**
     * Returns the methods of the class represented by this Type filtered by Public/NonPublic/Inheritance.
     *
     * @param bindFlags BindingFlags enumerated value used to specify the attributes of the members to be returned.
     * @return  All the methods of the class represented by this Type that match
     * the specified binding constraints.
     */
    private MethodInfo[] getJavaReflectionMethods(int bindFlags) {
        // Example with flags 28: declared instance and static methods are both added, filtered by
        // Public. Because 28 has no 0x40 bit, inherited statics are skipped, and because the 2 bit
        // is clear and Instance is set, inherited instance methods are added.
        ArrayList res = new ArrayList(10);
        if ((bindFlags & 4) != 0)
            res.addAll(getInstanceMethods(bindFlags));
        if ((bindFlags & 8) != 0)
            res.addAll(getStaticMethods(bindFlags));
        // Inherited static methods are added only when 0x40 and Static (8) are set and DeclaredOnly (2) is not.
        // Inherited instance methods are added when Instance (4) is set and 2 is clear.
        if ((bindFlags & 0x40) != 0 && (bindFlags & 2) == 0 && (bindFlags & 8) != 0) {
            // The `true` makes NonPublic match only family (protected) parent methods, so private
            // parent methods are left out.
            res.addAll(filterPublicAndNonPublic(getInheritedMethods(false), bindFlags, true));
        }
        if ( (bindFlags & 2) == 0 && (bindFlags & 4) != 0)
            res.addAll(filterPublicAndNonPublic(getInheritedMethods(true), bindFlags, true));

        return (MethodInfo[]) res.toArray( new MethodInfo[res.size()]);
    }

    /**
     * Walks the array from last to first, so overloads in each name list end up in reverse array
     * order. Both branches store into `_methods`.
     */
    private void initDeclaredMethods(MethodInfo[] methods) {
        ArrayList iMethods = new ArrayList();
        ArrayList sMethods = new ArrayList();
        // traverse methods backwards
        for (int i = methods.length - 1; i >= 0; i--) {
            if (methods[i].get_IsStatic()) {
                sMethods.add(methods[i]);
                addToMethods(methods[i], _methods);
            } else {
                iMethods.add(methods[i]);
                addToMethods(methods[i], _methods);
            }
        }

    }

    private void initDeclaredMethods() {

       ArrayList iMethods = new ArrayList();
       ArrayList sMethods = new ArrayList();

       // `getDeclaredMethods` returns every method the class itself declares, at any access level
       // and without inherited ones; Java does not specify their order.
       Method[] methods = _class.getDeclaredMethods();

       // traverse methods backwards
       for (int i = methods.length - 1; i >= 0; i--) {

           int modifiers = methods[i].getModifiers();
           
           // Each Java method is wrapped with `_class` as its owning class.
           MethodInfo methodInfo = new MethodInfo(methods[i], _class);
           if ((modifiers & Modifier.STATIC) != 0) {
               sMethods.add(methodInfo);
               addToMethods(methodInfo, _methods);
           } else {
               iMethods.add(methodInfo);
               addToMethods(methodInfo, _methods);
           }
       }
    }

    // fills _inheritedMethods field with the declared methods of parent classes
    // non-virtual methods with the same name and signature may be added more than once,
    // virtual methods with the same name and signature only once
    private void initInheritedMethods() {
        _inheritedMethods = new HashMap(32);

        // Parents are visited nearest first. A virtual method overridden at several levels
        // therefore keeps the nearest parent's copy, and copies further up are rejected by
        // `isAlreadyDefinedVirtualMethod`.
        Type reflectedType = Type.GetTypeFromHandle(_class);
        // traverse through the parent classes up the hierarchy to Object type
        Type parent = reflectedType.get_BaseType();
        while ( parent != null) {
            // Reads the parent cache's declared map directly, so that map must already be filled;
            // only declared methods of each level are used, never its inherited map.
            Map parentMethods = parent.getMethodCash()._methods;

            Iterator iter = parentMethods.keySet().iterator();
            while(iter.hasNext()) {
                ArrayList methods = (ArrayList) parentMethods.get(iter.next());
                // Skips a name mapped to null so a sparse map does not stop the walk.
                if ( methods == null)
                    continue;
                Iterator methodIter = methods.iterator();
                while(methodIter.hasNext()) {
                    MethodInfo srcMethod = (MethodInfo) methodIter.next();
                    addParentMethodInfo(srcMethod, reflectedType);
                }
            }

            parent = parent.get_BaseType();
        }
    }

    /**
     * Adds one parent method to `_inheritedMethods`, unless a matching virtual method is declared
     * in this class.
     */
    private void addParentMethodInfo( MethodInfo srcMethod, Type reflectedType) {
        String name = srcMethod.get_Name();
        // check if declared in reflected type as override
        ArrayList declaredMethods = (ArrayList) _methods.get(name);
        // The virtual test applies to the entry already in the list, not to `srcMethod`. A parent
        // method of any kind is dropped when this class declares a virtual method with the same
        // name and parameter types.
        if ( declaredMethods != null && isAlreadyDefinedVirtualMethod(declaredMethods, srcMethod))
            return;

        ArrayList ineritedCollected = (ArrayList) _inheritedMethods.get(name);
        if ( ineritedCollected == null) {
            ineritedCollected = new ArrayList(5);
            ineritedCollected.add(createMethodInfo(srcMethod, reflectedType));
            _inheritedMethods.put(name, ineritedCollected);
        }
        else {
            // Non-virtual parent methods are added with no duplicate check, so one signature
            // declared at two levels produces two entries.
            if (!srcMethod.get_IsVirtual()) {
                ineritedCollected.add(createMethodInfo(srcMethod, reflectedType));
                _inheritedMethods.put(name, ineritedCollected);
            } else if ( !isAlreadyDefinedVirtualMethod(ineritedCollected, srcMethod)){
                ineritedCollected.add(createMethodInfo(srcMethod, reflectedType));
                _inheritedMethods.put(name, ineritedCollected);
            }

        }
    }

    /**
     * Clones first so that setting the reflected type changes only this class's copy and leaves
     * the parent cache's MethodInfo as it was. A clone failure is rethrown unchecked, with only
     * the message text kept.
     */
    private static  MethodInfo createMethodInfo(MethodInfo src, Type reflectedType) {
        try {
            MethodInfo res = (MethodInfo) src.clone();
            res._setRefType(reflectedType);
            return res;
        }
        catch (CloneNotSupportedException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * An entry counts as a match when its name, its Java method name and its parameter types equal
     * `m`'s and the entry itself is virtual. Return types are not compared.
     */
    private boolean isAlreadyDefinedVirtualMethod(ArrayList defined ,MethodInfo m) {
        Iterator iter = defined.iterator();
        while(iter.hasNext()) {
            MethodInfo accMethod = (MethodInfo) iter.next();
            if (accMethod.get_Name().equals(m.get_Name()) &&
                accMethod.get_IsVirtual() &&
                accMethod.getJavaMethod().getName().equals(m.getJavaMethod().getName()) &&
                haveSameParameters(accMethod, m))
                return true;
        }
        return false;
    }

    /**
     * Compares parameter types position by position with `Type.Equals`; two null arrays count as
     * equal.
     */
    private boolean haveSameParameters( MethodInfo m1, MethodInfo m2) {
        ParameterInfo[]  args1 = m1.GetParameters();
        ParameterInfo[]  args2 = m2.GetParameters();

        if ( args1 == null) {
            if (args2 == null)
                return true;
            return false;
        }

        if ( args1.length != args2.length)
            return false;

        for (int i = args1.length -1; i >= 0; i--)
        {
            if ( !args1[i].get_ParameterType().Equals(args2[i].get_ParameterType()))
                return false;
        }
        return true;
    }

    /**
     * The same list object is stored back, so `put` after `add` keeps at most one list per name.
     */
    protected void addToMethods(MethodInfo m, HashMap methods) {

        // methods with the same name are kept together in one list
        ArrayList arr = (ArrayList) methods.get(m.get_Name() );
        if (arr == null) {
            arr = new ArrayList();
        }
        arr.add( m);
        methods.put( m.get_Name(), arr);
    }

    /**
     * Selects from every name in the inherited map: non-static entries when `instanceMethods` is
     * true, static ones otherwise.
     */
    private List getInheritedMethods(boolean instanceMethods) {
        List resultMethods = new ArrayList();
        Iterator iter = _inheritedMethods.keySet().iterator();
        while (iter.hasNext()) {
            ArrayList list = (ArrayList) _inheritedMethods.get(iter.next());
            Iterator it = list.iterator();
            while(it.hasNext()) {
                MethodInfo mi = (MethodInfo) it.next();
                if ( instanceMethods) {
                    if (!mi.get_IsStatic())
                        resultMethods.add( mi);
                }
                else {
                    if (mi.get_IsStatic())
                        resultMethods.add( mi);
                }
            }
        }
        return resultMethods;
    }

    /**
     * For declared methods (`inherit` false), NonPublic means anything not public, including
     * private and package access. For inherited ones it means only family. Example: bits 0x30 with
     * `inherit` true keep public and protected parent methods and drop a private one.
     */
    private  List filterPublicAndNonPublic( List all, int bindAttribs, boolean inherit) {

        boolean collectPublic = (bindAttribs & 0x10) != 0;
        boolean collectNonPublic = (bindAttribs & 0x20) != 0;

        // With both bits set and no inheritance, every method passes, so the input list itself is
        // returned rather than a copy.
        if ( collectNonPublic && collectPublic && !inherit)
            return all;

        ArrayList res = new ArrayList( all.size());
        Iterator iterator = all.iterator();
        while( iterator.hasNext()) {
            MethodInfo method = (MethodInfo) iterator.next();
            if ( !inherit ) {
                if (collectNonPublic && !method.get_IsPublic() ) {
                    res.add(method);
                }
                else if (collectPublic && method.get_IsPublic()) {
                    res.add(method);
                }
            } else {
                if (collectNonPublic && method.get_IsFamily()) {
                    res.add(method);
                }
                else if (collectPublic && method.get_IsPublic()) {
                    res.add(method);
                }
            }
        } // while
        return res;
    }

    private  List filterPublicAndNonPublic( List all, int bindAttribs) {
        return filterPublicAndNonPublic( all, bindAttribs, false);
    }

    /**
     * Rejects a null `types` or any null element, and a `modifiers` length that differs from
     * `types`. Candidates come from `getMethods` without the ambiguity check, and the chosen
     * Binder, or the default one, picks among them by argument types.
     */
    public MethodInfo GetMethod(String name, int bindingAttr,
            Binder binder, int callConvention, Type[] types,
            ParameterModifier[] modifiers)
    {
        if (types == null)
            throw new ArgumentNullException("types");

        for (int i = 0; i < types.length; i++)
            if (types[i] == null)
                throw new ArgumentNullException("types");

        if (modifiers != null && types.length != modifiers.length)
            throw new ArgumentException();

        List methods = getMethods(name, bindingAttr, true, false);
        if (methods == null || methods.size() == 0)
            return null;

        MethodInfo[] arr = (MethodInfo[]) methods.toArray( new MethodInfo[methods.size()]);
        if (binder == null)
            binder = Type.get_DefaultBinder();

        MethodInfo answer = (MethodInfo) binder.SelectMethod(bindingAttr, arr, types, modifiers);

        return answer;
    }

    public MethodInfo GetMethod(String name, int bindingAttr,
            Binder binder, Type[] types,
            ParameterModifier[] modifiers) {
        // Passes 3 as the calling convention.
        return GetMethod(name, bindingAttr, binder, 3, types, modifiers);
    }

    /**
     * All three arguments must be non-null and the two arrays equal in length. The lookup itself
     * goes through the two-argument overload with flags 28.
     */
    public MethodInfo GetMethod(String name, Type[] types, ParameterModifier[] modifiers) {
        if (name == null)
            throw new ArgumentNullException("name");

        if (types == null)
            throw new ArgumentNullException("types");
        if (modifiers == null)
            throw new ArgumentNullException("modifiers");

        if (types.length != modifiers.length)
            throw new ArgumentException("types and modifiers do not have the same length");
        return GetMethod(name, types);
    }

    /**
     * An empty candidate list returns null before any binder is called.
     */
    public MethodInfo GetMethod(String name, Type[] types) {
        if (types == null)
            throw new ArgumentNullException("types");
        if (name == null)
            throw new ArgumentNullException("name");

        // Instance | Static | Public
        int bindingFlags = 28;
        try {
            List arr = getMethods(name, bindingFlags, true, false);
            if (arr == null)
                return null;

            if (arr.size() == 0)
                return null;

            // The default binder chooses by types, also for a single candidate, and gives null
            // when no method fits.
            MethodInfo[] methodArr = new MethodInfo[arr.size()];
            methodArr = (MethodInfo[])arr.toArray(methodArr);
            return (MethodInfo)Type.get_DefaultBinder().SelectMethod(
                    bindingFlags, methodArr, types, null);
        }
        catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Trace with flags 28 (Static, Instance and Public set, NonPublic clear): a static or instance
     * method passes the first test, a public method passes the second, and a non-public one fails
     * both parts of it. If neither Static nor Instance is set, every method passes the first test.
     */
    private ArrayList filterMethodsByBindingFlags(ArrayList array, int bindingFlags) {
        boolean publicFlag = (bindingFlags & 0x10) != 0;
        boolean nonPublicFlag = (bindingFlags & 0x20) != 0;
        boolean instanceFlag = (bindingFlags & 4) != 0;
        boolean staticFlag = (bindingFlags & 8) != 0;

        // assemble filtered method list
        ArrayList answer = new ArrayList();
        for(int i = 0; i < array.size(); i++) {
            MethodInfo currentMethod = (MethodInfo) array.get(i);
            boolean isStatic = currentMethod.get_IsStatic();
            boolean isPublic = currentMethod.get_IsPublic();
            if ((isStatic == staticFlag || isStatic != instanceFlag) &&
                (isPublic == publicFlag || isPublic != nonPublicFlag)) {
                answer.add(currentMethod);
            }
        }

        return answer;
    }

    /**
     * Gathers candidates for one name: declared methods, plus inherited ones unless DeclaredOnly
     * (2) is set, with inherited entries hidden by matching declared ones removed. A final pass
     * then keeps the methods whose visibility and static bits are requested. `firstLevel` or
     * FlattenHierarchy (0x40) lets static methods through that final pass.
     */
    public List getMethods(String name, int bindingFlags, boolean firstLevel, boolean throwAmb ) {

        boolean declareOnly = (bindingFlags & 2) != 0;
        boolean flatten = (bindingFlags & 0x40) != 0;
        boolean publicFlag = (bindingFlags & 0x10) != 0;
        boolean nonPublicFlag = (bindingFlags & 0x20) != 0;
        boolean instanceFlag = (bindingFlags & 4) != 0;
        boolean staticFlag = (bindingFlags & 8) != 0;

        // get the declared methods with the specified name
        ArrayList list = (ArrayList) _methods.get(name);
        if (list == null)
            list = new ArrayList();
        // filter declared methods by binding flags
        list = filterMethodsByBindingFlags(list, bindingFlags);

        if (!declareOnly)
        {
            // get the inherited methods with the specified name
            ArrayList inherited = (ArrayList) _inheritedMethods.get(name);
            if (inherited != null)
            {
                // filter inherited methods by binding flags
                inherited = filterMethodsByBindingFlags(inherited, bindingFlags);
                // remove inherited overridding methods with the same signature
                for(int i = 0; i < list.size(); i++)
                {
                    MethodInfo currentMethod = (MethodInfo)list.get(i);
                    for (int j = inherited.size() - 1,
                             size = inherited.size(); j >= 0 && size > 0; j--) {

                        MethodInfo inheritedMethod = (MethodInfo) inherited.get(j);

                        if (currentMethod.equalsIgnoreType(inheritedMethod) &&
                              currentMethod.get_IsStatic() == inheritedMethod.get_IsStatic() &&
                              currentMethod.get_IsPublic() == inheritedMethod.get_IsPublic()) {
                              inherited.remove(j);
                              size--;
                          }
                    }
                }
                list.addAll(inherited);
            }
        }

        // if all methods matching the name and signature are removed
        // then return an empty list - not null
        if (list == null || list.size() == 0)
            return new ArrayList(0);

        // The ambiguity check runs before the final visibility pass below, so two candidates with
        // the same name raise an exception even if only one would survive that pass.
        if (throwAmb && list != null && list.size() > 1)
            throw new AmbiguousMatchException("Type " + Type.GetTypeFromHandle(_class) +
                                              " has more than one method with name: " + name);

        ArrayList result = new ArrayList();

        if (list != null && list.size() > 0) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MethodInfo tmp = (MethodInfo) iter.next();
                // Public and non-public methods follow the same rule: a static one is kept when
                // Static is set and `firstLevel` or flatten holds, and an instance one when
                // Instance is set.
                if (tmp.get_IsPublic() && publicFlag) {
                    if ( tmp.get_IsStatic() && staticFlag) {
                        if (firstLevel)
                            result.add(tmp);
                        else if (flatten) {
                            result.add(tmp);
                        }
                    }
                    else if ( !tmp.get_IsStatic() && instanceFlag) {
                        result.add(tmp);
                    }
                }
                else if ( !tmp.get_IsPublic() && nonPublicFlag) {
                    if ( tmp.get_IsStatic() && staticFlag) {
                        if (firstLevel)
                            result.add(tmp);
                        else if (flatten) {
                            result.add(tmp);
                        }
                    }
                    else if ( !tmp.get_IsStatic() && instanceFlag) {
                        result.add(tmp);
                    }
                }
            }
        }
        return result;
    }
    /**
     * 28 is Instance | Static | Public.
     */
    public MethodInfo GetMethod(String name) {
        return GetMethod(name, 28);
    }

    /**
     * Because `throwAmb` is true, an overloaded name with more than one candidate raises
     * AmbiguousMatchException instead of returning a method. Otherwise the single candidate is
     * returned, or null when there is none.
     */
    public MethodInfo GetMethod(String name, int bindingAttr) {
        if (name == null)
            throw new ArgumentNullException("name");

        List arr = getMethods(name, bindingAttr, true, true );
        if ( arr == null || arr.size() == 0)
            return null;

        return (MethodInfo) arr.get(0);
    }

    public MethodInfo[] GetMethods() {
        // Flags 28 give public declared methods plus public inherited instance methods.
        return GetMethods(28);
    }

    /**
     * The array built by `getJavaReflectionMethods` is returned as it is, and is empty when
     * nothing matches.
     */
    public MethodInfo[] GetMethods(int bindingFlags) {
        MethodInfo[] javaMethods = getJavaReflectionMethods(bindingFlags);
        if ( javaMethods == null)
            return new MethodInfo[0];
        return javaMethods;
    }

}

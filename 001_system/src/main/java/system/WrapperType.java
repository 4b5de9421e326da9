/*
 * Presents a Java class through a .NET-style Type that pairs an original class with a wrapper
 * class. Name, namespace, base-type and array queries answer for the original class, while methods
 * are looked up as methods declared on the wrapper class. The method cache is filled lazily:
 * getMethodCash lets the base Type create it, then loadMethods reads a properties file chosen by
 * the original class, turns each signature string into Class objects with parseSignature, and
 * resolves them with getJavaMethod. Entries flagged "1" are registered as static methods directly;
 * the rest become MethodWrapper instances whose first parameter is the receiver type.
 */
package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import system.Reflection.Cash.MethodCash;
import system.Reflection.MethodInfo;

public class WrapperType extends Type
{
  /**
   * Class being presented; only the two-argument constructor sets it, and the other constructors
   * leave it null, in which case equality and hashing fall back to the base Type.
   */
  private Class _originalClass;
  private final static String STRING_FILE_NAME = "resources/StringMethods.properties";
  private final static String OBJECT_FILE_NAME = "resources/ObjectMethods.properties";
  private final static String ARRAY_FILE_NAME = "resources/ArrayMethods.properties";
  private final static String EXCEPTION_FILE_NAME = "resources/ExceptionMethods.properties";
  /**
   * Running counter that gives each method created by loadMethods its own order number, in the
   * order the property keys are enumerated.
   */
  private int _methodOrder;
  /**
   * These class fields start null and are each filled on first use by the inline
   * null-check-then-classForName pattern below, so later uses skip the name lookup.
   */
  static Class objectClass;
  static Class stringClass;
  static Class exceptionClass;
  static Class systemObjectClass;
  static Class arrayStaticWrapperClass;
  static Class clrUArrayClass;
  static Class multiDimArrayClass;
  static Class clrUInt8ArrayClass;
  static Class clrUInt16ArrayClass;
  static Class clrUInt32ArrayClass;

  /**
   * The wrapper class goes to the base Type, so _clazz is the class searched by getJavaMethod,
   * while originalClass drives the names and the choice of method file.
   */
  public WrapperType(Class originalClass, Class wrapperClass)
  {
    super(wrapperClass);
    _originalClass = originalClass;
  }

  public WrapperType(ITypeable iTypeable)
  {
    super(iTypeable);
  }

  public WrapperType(Class clazz)
  {
    super(clazz);
  }


  public String get_FullName()
  {
    return TypeUtils.getDotNetTypeName(_originalClass);
  }

  /**
   * Fixed answers, whatever class is wrapped.
   */
  public boolean get_IsAbstract()
  {
    return false;
  }

  public boolean get_IsInterface()
  {
    return false;
  }


  /**
   * java.lang.Object is the root and reports no base type; any other wrapped class defers to the
   * base Type.
   */
  public Type get_BaseType()
  {
    if (_originalClass == (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass))
      return null;
    else
      return super.get_BaseType();
  }

  public boolean get_IsSerializable()
  {
    return true;
  }

  /**
   * Object, String and system.Exception get fixed short names; any other class uses the base
   * Type's name.
   */
  public String get_Name()
  {
    if (_originalClass == (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass))
      return "Object";
    else if (_originalClass == (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
      return "String";
    else if (_originalClass == (exceptionClass == null ? (exceptionClass = classForName("system.Exception")) : exceptionClass))
      return "Exception";
    else
      return super.get_Name();
  }

  /**
   * Arrays take their element type's namespace; everything else is placed in System.
   */
  public String get_Namespace()
  {
    if (get_IsArray())
    {
      return GetElementType().get_Namespace();
    }
    else
    {
      return "System";
    }
  }

  /**
   * loadMethods calls updateMethods on _methodCash, so the base call must run first to create it;
   * the null check keeps the properties file from being read again once the cache exists.
   */
  public MethodCash getMethodCash()
  {
    if (_methodCash == null)
    {
      super.getMethodCash();
      loadMethods();
    }
    return _methodCash;
  }


  private void loadMethods()
  {
    try
    {
      Properties prop = new Properties();
      InputStream in = null;

      // File choice: java.lang.Object and system.Object share the object file, String has its own,
      // the array file is picked by the wrapper class rather than the original, and every other
      // class gets the exception file.
      if (_originalClass == (objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass) ||
         _originalClass == (systemObjectClass == null ? (systemObjectClass = classForName("system.Object")) : systemObjectClass))
        in = this.getClass().getClassLoader().getResourceAsStream(OBJECT_FILE_NAME);
      else if (_originalClass == (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
        in = this.getClass().getClassLoader().getResourceAsStream(STRING_FILE_NAME);
      else if (_clazz == (arrayStaticWrapperClass == null ? (arrayStaticWrapperClass = classForName("clr.System.ArrayStaticWrapper")) : arrayStaticWrapperClass))
      {
        in = this.getClass().getClassLoader().getResourceAsStream(ARRAY_FILE_NAME);
      }
      else
      {
        in = this.getClass().getClassLoader().getResourceAsStream(EXCEPTION_FILE_NAME);
      }

      prop.load(in);
      // Each key without '.' names a method; its value lists one permission flag per overload, and
      // sub-keys keyParamsN, key.JavaNameN and key.AttrN, with N counting from 1, describe
      // overload N.
      Enumeration enumeration = prop.keys();
      ArrayList staticArr = new ArrayList();
      ArrayList instanceArr = new ArrayList();

      HashMap wrapperMethods = new HashMap();
      String staticClassName = null;

      // Receiver type prepended to non-static overloads: String keeps java.lang.String,
      // system.Exception uses java.lang.Throwable, and all others use java.lang.Object.
      if (_originalClass.equals(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass))
        staticClassName = "java.lang.String";
      else if (_originalClass.equals(exceptionClass == null ? (exceptionClass = classForName("system.Exception")) : exceptionClass))
        staticClassName = "java.lang.Throwable";
      else
        staticClassName = "java.lang.Object";

      while (enumeration.hasMoreElements())
      {
        String key = (String) enumeration.nextElement();
        ArrayList methods = new ArrayList();
        // keys with a '.' are per-overload sub-keys; ';' marks a comment key
        if (!(key.startsWith(";") || key.indexOf('.') != -1))
        {
          String listOfPermisions = (String) prop.get(key);
          String[] arrOfPermisions = getListOfPermisions(listOfPermisions);
          for (int i = 0; i < arrOfPermisions.length; i++)
          {
            String methodParamsKey = key + ".Params" + (i + 1);
            String methodParamsList = (String) prop.get(methodParamsKey);

            // A flag other than "1" marks an instance method implemented as a static wrapper
            // taking the receiver first: with Params1 = "I" on String the list becomes
            // "java.lang.String;I", giving (String, int); with no params it is just the receiver
            // type.
            if (!arrOfPermisions[i].equals("1") && methodParamsList != null && methodParamsList.length() != 0)
              methodParamsList = staticClassName + ";" + methodParamsList;
            else if (!arrOfPermisions[i].equals("1"))
              methodParamsList = staticClassName;

            Class[] arrOfTypes = parseSignature(methodParamsList);
            String methodJavaNameKey = key + ".JavaName" + (i + 1);
            String methodJavaName = (String) prop.get(methodJavaNameKey);
            // The Java method name defaults to the key itself when no JavaNameN entry exists.
            if (methodJavaName == null)
              methodJavaName = key;

            String methodAttrKey = key + ".Attr" + (i + 1);
            String methodAttrValue = (String) prop.get(methodAttrKey);
            // Every overload needs an AttrN entry; its integer value becomes the method flags.
            if (methodAttrValue == null)
              throw new InvalidOperationException("There isn't attribute key for the method:" + key);

            MethodInfo method = new MethodInfo(getJavaMethod(methodJavaName, arrOfTypes), _clazz);
            if (method == null)
            {
              throw new ApplicationException("key: " + key);
            }
            method.setOrderNum(_methodOrder++);

            // Flag "1" entries go unchanged into the static list; others are wrapped as
            // MethodWrapper under the key and go into the instance list. Both also go into the
            // per-key list stored in wrapperMethods.
            if (arrOfPermisions[i].equals("1"))
            {
               method.setFlags(Integer.parseInt(methodAttrValue));
               staticArr.add(method);
              methods.add(method);
            }
            else
            {
              MethodInfo wrapperMethod = new MethodWrapper(method, key, this);
              wrapperMethod.setFlags(Integer.parseInt(methodAttrValue));
              instanceArr.add(wrapperMethod);
              methods.add(wrapperMethod);
            }
          }
          wrapperMethods.put(key, methods);
        }
      }
      // The lists are made unmodifiable before the cache receives them.
      _methodCash.updateMethods(Collections.unmodifiableList(instanceArr), Collections.unmodifiableList(staticArr), wrapperMethods);
    }
    catch (java.io.IOException e)
    {
      // A failed read is printed and rethrown as the runtime's own IOException.
      System.out.println(e);
      throw new system.IO.IOException();
    }

  }



  /**
   * Splits a permission value on ';'. StringTokenizer skips empty tokens, so "0;;1" yields two
   * flags, not three; a value without ';' is returned whole, even when empty.
   */
  private String[] getListOfPermisions(String value)
  {
    String[] answer;
    if (value.indexOf(';') == -1)
    {
      answer = new String[1];
      answer[0] = value;
    }
    else
    {
      StringTokenizer st = new StringTokenizer(value, ";");
      ArrayList arr = new ArrayList();

      while (st.hasMoreTokens())
      {
        arr.add(st.nextToken());
      }
      answer = new String[arr.size()];
      answer = (String[]) arr.toArray(answer);
    }
    return answer;
  }

  /**
   * Converts a ';'-separated list to Type objects. A lone token is resolved by name, with bare
   * Object or String qualified to java.lang; primitive letters are mapped only when there are
   * several tokens.
   */
  private Type[] getMethodTypes(String value)
  {
    Type[] answer;

    if (value.length() == 0)
    {
      answer = new Type[0];
    }
    else if (value.indexOf(';') == -1)
    {
      answer = new Type[1];
      if (value.equals("Object") || value.equals("String"))
      {
        value = "java.lang." + value;
      }
      answer[0] = Type.GetType(value);
    }
    else
    {
      StringTokenizer st = new StringTokenizer(value, ";");
      ArrayList arr = new ArrayList();
      Type current = null;
      while (st.hasMoreTokens())
      {
        String typeName = st.nextToken();
        // Tokenizing removed the ';' that ends a descriptor such as "[Ljava.lang.String", so it is
        // put back here.
        if (typeName.indexOf('[') != -1)
        {
          typeName = typeName + ';';
        }

        if (typeName.equals("C"))
        {
          current = Type.GetTypeFromHandle(char.class);
        }
        else if (typeName.equals("Z"))
        {
          current = Type.GetTypeFromHandle(boolean.class);
        }
        else if (typeName.equals("I"))
        {
          current = Type.GetTypeFromHandle(int.class);
        }
        else if (typeName.equals("S"))
        {
          current = Type.GetTypeFromHandle(short.class);
        }
        else if (typeName.equals("B"))
        {
          current = Type.GetTypeFromHandle(byte.class);
        }
        else if (typeName.equals("J"))
        {
          current = Type.GetTypeFromHandle(long.class);
        }
        else if (typeName.equals("D"))
        {
          current = Type.GetTypeFromHandle(double.class);
        }
        else if (typeName.equals("F"))
        {
          current = Type.GetTypeFromHandle(float.class);
        }
        else
        {
          current = Type.GetType(typeName);
        }

        arr.add(current);
      }

      answer = new Type[arr.size()];
      answer = (Type[]) arr.toArray(answer);
    }
    return answer;
  }

  public Class getWrappedClass()
  {
    return _originalClass;
  }

  /**
   * Counts as an array for Java arrays, any ClrUArray subclass, and exactly MultiDimArray.
   */
  protected boolean IsArrayImpl()
  {
    return _originalClass.isArray() ||
           (clrUArrayClass == null ? (clrUArrayClass = classForName("system.ClrUArray")) : clrUArrayClass).isAssignableFrom(_originalClass) ||
           (_originalClass == (multiDimArrayClass == null ? (multiDimArrayClass = classForName("system.MultiDimArray")) : multiDimArrayClass));
  }

  public Type GetElementType()
  {
    // ClrUArray subclasses carry unsigned elements: UInt8 maps to ByteType, UInt16 and UInt32 map
    // to their own types, and any other subclass maps to UInt64Type.
    if ((clrUArrayClass == null ? (clrUArrayClass = classForName("system.ClrUArray")) : clrUArrayClass).isAssignableFrom(_originalClass))
    {
      if(_originalClass.equals(clrUInt8ArrayClass == null ? (clrUInt8ArrayClass = classForName("system.ClrUInt8Array")) : clrUInt8ArrayClass))
        return ByteType;
      else if(_originalClass.equals(clrUInt16ArrayClass == null ? (clrUInt16ArrayClass = classForName("system.ClrUInt16Array")) : clrUInt16ArrayClass))
        return UInt16Type;
      else if(_originalClass.equals(clrUInt32ArrayClass == null ? (clrUInt32ArrayClass = classForName("system.ClrUInt32Array")) : clrUInt32ArrayClass))
        return UInt32Type;
      else
        return UInt64Type;
    }
    else
    {
      // Outside that family only Java arrays have a component type; other classes, MultiDimArray
      // included, return null here.
      Class cl = _originalClass.getComponentType();
      if (cl == null) return null;

      Type result = null;

      result = ObjectStaticWrapper.GetType(cl);

      return result;
    }
  }


  /**
   * Signature tokens are ';'-separated: the JVM letters I, B, S, Z, C, J, D and F give primitives,
   * a leading '[' gives an array class, and anything else is a class name. For example
   * "java.lang.String;I" gives {String.class, int.class}; null or blank input gives an empty
   * array.
   */
  public Class[] parseSignature(String signature)
  {
    if (signature == null || signature.trim().equals(""))
    {
      return new Class[] {};
    }
    ArrayList resList = new ArrayList(10);
    StringTokenizer st = new StringTokenizer(signature, ";");

    while (st.hasMoreTokens())
    {
      String token = st.nextToken();

      if (token.equals("I"))
      {
        resList.add(Integer.TYPE);
        continue;
      }
      if (token.equals("B"))
      {
        resList.add(Byte.TYPE);
        continue;
      }
      if (token.equals("S"))
      {
        resList.add(Short.TYPE);
        continue;
      }
      if (token.equals("Z"))
      {
        resList.add(Boolean.TYPE);
        continue;
      }
      if (token.equals("C"))
      {
        resList.add(Character.TYPE);
        continue;
      }
      if (token.equals("J"))
      {
        resList.add(Long.TYPE);
        continue;
      }
      if (token.equals("D"))
      {
        resList.add(Double.TYPE);
        continue;
      }
      if (token.equals("F"))
      {
        resList.add(Float.TYPE);
        continue;
      }
      if (token.startsWith("["))
      {
        resList.add(parseArraySig(token));
        continue;
      }

      resList.add(parseRefSig(token));

    }
    return ((Class[]) resList.toArray(new Class[resList.size()]));
  }

  /**
   * Counts the '[' marks into dem, then resolves what is left as the element; an "L" prefix is
   * removed first, so "[Ljava.lang.String" leaves "java.lang.String" with dem 1.
   */
  private static Class parseArraySig(String sig)
  {
    int dem = 1;

    sig = sig.substring(1);
    // Each pass drops the first character, so every remaining '[' must be leading.
    while (sig.indexOf('[') != -1)
    {
      dem++;
      sig = sig.substring(1);
    }

    Class c = null;

    if (sig.equals("I"))
      c = Integer.TYPE;
    else if (sig.equals("B"))
      c = Byte.TYPE;
    else if (sig.equals("S"))
      c = Short.TYPE;
    else if (sig.equals("Z"))
      c = Boolean.TYPE;
    else if (sig.equals("C"))
      c = Character.TYPE;
    else if (sig.equals("J"))
      c = Long.TYPE;
    else if (sig.equals("D"))
      c = Double.TYPE;
    else if (sig.equals("F"))
      c = Float.TYPE;
    else if (sig.startsWith("L"))
      sig = sig.substring(1);

    if (c == null)
      c = parseRefSig(sig);

    // The Class is taken from an array instance of c made with Array.newInstance.
    java.lang.Object res = Array.newInstance(c, dem);
    return res.getClass();
  }


  private static Class parseRefSig(String sig)
  {
    // "System.X" names map to the lower-case "system" package
    if (sig.startsWith("System."))
      sig = new StringBuffer().append("s").append(sig.substring(1)).toString();

    try
    {
      // Trailing "[]" pairs become leading '[' marks, so "system.String[]" becomes
      // "[system.String" and goes to parseArraySig.
      if (sig.endsWith("[]"))
      {
        int dem = 0;
        int index = sig.lastIndexOf("[]");
        while (index != -1)
        {
          sig = sig.substring(0, index);
          index = sig.lastIndexOf("[]");
          dem++;
        }
        StringBuffer buf = new StringBuffer(dem + sig.length());
        while (dem != 0)
        {
          buf.append("[");
          dem--;
        }
        buf.append(sig);
        sig = buf.toString();
        return parseArraySig(sig);
      }

      return Class.forName(sig);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class surfaces as an unchecked IllegalArgumentException that names it.
      throw new IllegalArgumentException("Cannot find class: " + sig);
    }
  }

  /**
   * Searches only methods declared on the wrapper class itself, not inherited ones, with an exact
   * parameter match; any failure prints its stack trace and becomes an IllegalArgumentException
   * naming the method and class.
   */
  private Method getJavaMethod(String name, Class[] params)
  {
    try
    {
      return _clazz.getDeclaredMethod(name, params);
    }
    catch (java.lang.Exception e)
    {
      e.printStackTrace();
      throw new IllegalArgumentException("Cannot find method " + name + " in class " + _clazz);
    }
  }

  /**
   * Reports no nested types.
   */
  public Type[] GetNestedTypes()
  {
    return new Type[] {};
  }




  /**
   * Equality and hash use only the wrapped class when one is set, so two wrappers of the same
   * original class are equal whatever wrapper class they hold; otherwise the base type decides.
   */
  public boolean equals(java.lang.Object o)
  {
    if (this == o) return true;
    if (!(o instanceof WrapperType)) return false;
    final WrapperType wrapperType = (WrapperType) o;
    if (_originalClass == null) return super.equals(o);
    return _originalClass.equals(wrapperType._originalClass);
  }

  public int hashCode()
  {
    return _originalClass == null ? super.hashCode() : _originalClass.hashCode();
  }

  /**
   * Same value as getWrappedClass.
   */
  public Class getOriginalClass()
  {
    return _originalClass;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so the lazy lookups above need no
   * checked-exception handling.
   */
  static Class classForName(String className)
  {
    try
    {
      return (Class.forName(className));
    }
    catch (ClassNotFoundException ex)
    {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }

}

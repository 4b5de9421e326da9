/*
 * Declares an ExpandableObjectConverter subclass whose public no-argument constructor and both
 * conversion overrides throw a new NotImplementedException. Only the constructor that takes an
 * ITypeable completes, by handing that argument to the base converter. The nested
 * DefaultValueTypeConverterAttrib registers the two methods and the constructor for runtime
 * reflection, and its callbacks attach a MonoTODOAttribute to each.
 */
package system.Data;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ComponentModel.ExpandableObjectConverter;
import system.ComponentModel.ITypeDescriptorContext;
import system.Globalization.CultureInfo;
import system.MonoTODOAttribute;
import system.NotImplementedException;
import system.Reflection.ParameterInfo;
import system.Type;

public final class DefaultValueTypeConverter extends ExpandableObjectConverter
  implements Cloneable, ITypeableImplementable
{


  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;

  public DefaultValueTypeConverter()
  {
    // Construction here always throws, so ConvertTo and CanConvertTo can run only on an instance
    // built through the ITypeable constructor.
    throw createNotImplementedException();
  }

  public Object ConvertTo(ITypeDescriptorContext context, CultureInfo culture, Object value, Type destinationType)
  {
    throw createNotImplementedException();
  }

  public boolean CanConvertTo(ITypeDescriptorContext context, Type destinationType)
  {
    throw createNotImplementedException();
  }

  public Type _GetType() throws ClassNotFoundException
  {
    if(thisClass == null)
      thisClass = Class.forName("system.Data.DefaultValueTypeConverter");
    // Type information only applies to this exact class
    return thisClass == getClass() ? DefaultValueTypeConverterAttrib._INSTANCE : null;
  }

  /**
   * The only constructor that completes; it passes its argument to ExpandableObjectConverter.
   */
  public DefaultValueTypeConverter(ITypeable _dummyITypeable)
  {
    super(_dummyITypeable);
  }

  /**
   * Factory shared by the constructor and both overrides, so each call throws a fresh exception.
   */
  public static NotImplementedException createNotImplementedException()
  {
    return new NotImplementedException();
  }

  /**
   * Static cache that _GetType fills on its first call.
   */
  private static Class thisClass;

  public static class DefaultValueTypeConverterAttrib extends TypeInfo
    implements Cloneable
  {

    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Created once at class initialization and handed out by _GetType.
     */
    public static final DefaultValueTypeConverterAttrib _INSTANCE = createAttrib();
    private static Type monoTodoAttribType;
    private static Type monoTodoAttribType2;
    private static Type monoTodoAttribType3;

    /**
     * Slot 0 of each array is the return type and later slots follow the parameter order.
     * methodAttr_1 and methodAttr_2 are named as the attribute callbacks for ConvertTo and
     * CanConvertTo.
     */
    public void createMethodData()
    {
      ParameterInfo pi[] = new ParameterInfo[5];
      pi[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
      pi[1] = TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
      pi[2] = TypeInfo.createParameterInfo("culture", "System.Globalization.CultureInfo", 2, 0);
      pi[3] = TypeInfo.createParameterInfo("value", "System.Object", 3, 0);
      pi[4] = TypeInfo.createParameterInfo("destinationType", "System.Type", 4, 0);
      addMethodData("ConvertTo", null, 198, 0, "methodAttr_1", null, pi);
      ParameterInfo pi1[] = new ParameterInfo[3];
      pi1[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
      pi1[1] = TypeInfo.createParameterInfo("context", "System.ComponentModel.ITypeDescriptorContext", 1, 0);
      pi1[2] = TypeInfo.createParameterInfo("destinationType", "System.Type", 2, 0);
      addMethodData("CanConvertTo", null, 198, 0, "methodAttr_2", null, pi1);
    }

    public void createConstructorData()
    {
      // The single slot stays empty because the constructor takes no parameters and has no return
      // type; constrAttr_1 supplies its attributes.
      addConstructorData(".ctor", 6278, 0, "constrAttr_1", null, new ParameterInfo[1]);
    }

    public void createPropertyData()
    {
    }

    public void createEventData()
    {
    }

    public void createFieldData()
    {
    }

    public void createTypeData()
    {
      addTypeData("System.Data.DefaultValueTypeConverter", "System.Data", 0x100100, null);
    }

    /**
     * Returns a one-slot array. It holds a new MonoTODOAttribute when isDefined is false, a boxed
     * true when it is true, and null when attribType does not match. methodAttr_1 and methodAttr_2
     * work the same way for the two methods, each with its own lazily resolved type cache.
     */
    public Object[] constrAttr_1(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object ai[] = new Object[1];
      if(monoTodoAttribType == null)
        monoTodoAttribType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(monoTodoAttribType)))
      {
        if(!isDefined)
          ai[0] = createMonoTodoAttribute();
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    public Object[] methodAttr_1(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object ai[] = new Object[1];
      if(monoTodoAttribType2 == null)
        monoTodoAttribType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(monoTodoAttribType2)))
      {
        if(!isDefined)
          ai[0] = createMonoTodoAttribute();
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    public Object[] methodAttr_2(Type attribType, boolean isDefined)
      throws ClassNotFoundException
    {
      Object ai[] = new Object[1];
      if(monoTodoAttribType3 == null)
        monoTodoAttribType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.MonoTODOAttribute")));
      if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(monoTodoAttribType3)))
      {
        if(!isDefined)
          ai[0] = createMonoTodoAttribute();
        else if(attribType != null)
          ai[0] = Boxer.Box(true);
      }
      return ai;
    }

    public DefaultValueTypeConverterAttrib(ITypeable _dummyITypeable)
    {
      super(_dummyITypeable);
    }

    /**
     * Called only to initialise _INSTANCE.
     */
    public static DefaultValueTypeConverterAttrib createAttrib()
    {
      return new DefaultValueTypeConverterAttrib();
    }

    public static MonoTODOAttribute createMonoTodoAttribute()
    {
      return new MonoTODOAttribute();
    }

    public DefaultValueTypeConverterAttrib()
    {
    }
  }

}

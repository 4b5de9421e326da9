/*
 * Wraps a BuildTemplateMethod delegate so it can serve as an ITemplate. InstantiateIn passes the
 * target control straight to that delegate, and the delegate builds whatever the template
 * produces. The nested CompiledTemplateBuilderAttrib describes the constructor, method, field and
 * type through TypeInfo calls. _GetType returns the Attrib's one shared instance only when the
 * runtime class is exactly CompiledTemplateBuilder.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public final class CompiledTemplateBuilder extends system.Object implements Cloneable, ITemplate, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;
    /**
     * Set only by the delegate-taking constructor and read only by InstantiateIn. The ITypeable
     * constructor leaves it unset.
     */
    private BuildTemplateMethod templateMethod;

    public CompiledTemplateBuilder(BuildTemplateMethod templateMethod)
    {
        super();
        this.templateMethod = templateMethod;
    }

    /**
     * ctrl goes to the delegate unchanged, so the delegate alone decides what a given control,
     * including a null one, leads to.
     */
    public final void InstantiateIn(Control ctrl)
    {
        templateMethod.Invoke(ctrl);
    }

    /**
     * Hands param to the base class and assigns no delegate.
     */
    public CompiledTemplateBuilder(ITypeable param)
    {
        super(param);
    }

    /**
     * Loads the Class object once and caches it in the static thisClass. The exact equality test
     * gives null for any other runtime class. A failed lookup surfaces as the declared
     * ClassNotFoundException.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("system.Web.UI.CompiledTemplateBuilder");
        return this.getClass() == thisClass? CompiledTemplateBuilderAttrib._INSTANCE: null;
    }

    public static class CompiledTemplateBuilderAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Created once when the nested class initializes, then shared by every call to the outer
         * _GetType.
         */
        public static final CompiledTemplateBuilder.CompiledTemplateBuilderAttrib _INSTANCE = createInstance();

        /**
         * Describes InstantiateIn with a single argument, ctrl, at position 1, which matches its
         * index in the array.
         */
        public void createMethodData()
        {
            // slot 0 describes the return value and stays null for void
            ParameterInfo parameters[] = {
                null, TypeInfo.createParameterInfo("ctrl", "System.Web.UI.Control", 1, 0)
            };
            addMethodData("InstantiateIn", null, 486, 0, null, null, parameters);
        }
        public void createPropertyData()
        {
        }
        /**
         * Only the delegate constructor is described; the ITypeable constructor gets no entry.
         */
        public void createConstructorData()
        {
            ParameterInfo parameters[] = {
                null, TypeInfo.createParameterInfo("templateMethod", "System.Web.UI.BuildTemplateMethod", 1, 0)
            };
            addConstructorData(".ctor", 6278, 0, null, null, parameters);
        }
        public void createEventData()
        {
        }
        public void createFieldData()
        {
            addFieldData("templateMethod", "System.Web.UI.BuildTemplateMethod", 1, null);
        }
        public void createTypeData()
        {
            addTypeData("System.Web.UI.CompiledTemplateBuilder", "System.Web", 1048833, null);
        }
        public static CompiledTemplateBuilder.CompiledTemplateBuilderAttrib createInstance()
        {
            return new CompiledTemplateBuilder.CompiledTemplateBuilderAttrib();
        }
        public CompiledTemplateBuilderAttrib(ITypeable param)
        {
            super(param);
        }
        public CompiledTemplateBuilderAttrib()
        {
        }
    }


}

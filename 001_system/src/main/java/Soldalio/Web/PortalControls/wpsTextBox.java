/*
 * Declares a TextBox subclass that adds no behaviour of its own, plus a nested wpsTextBoxAttrib
 * describing it through TypeInfo: one no-argument constructor, no methods, properties, events or
 * fields, and two custom attributes. The wpsTextBox method builds a ToolboxData attribute holding
 * the control's markup template and a ToolboxBitmap attribute pointing at TextBox's type. It
 * resolves each Type lazily and caches it in static fields. _GetType hands out the shared
 * descriptor instance.
 */
package Soldalio.Web.PortalControls;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Drawing.ToolboxBitmapAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Web.UI.ToolboxDataAttribute;
import system.Web.UI.WebControls.TextBox;

public class wpsTextBox extends TextBox implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;

    /**
     * The class is not final, so a subclass instance gets null here, because its getClass()
     * differs from the cached class.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        return (thisClass != null ? thisClass : (thisClass = Class.forName("Soldalio.Web.PortalControls.wpsTextBox"))) != this.getClass() ? null : wpsTextBoxAttrib._INSTANCE;
    }

    public static class wpsTextBoxAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * These three Types are resolved on first use inside the wpsTextBox method and shared by
         * all later calls.
         */
        private static Type toolboxDataAttributeType;
        private static Type toolboxBitmapAttributeType;
        private static Type textBoxType;
        public static final wpsTextBoxAttrib _INSTANCE = createWpsTextBoxAttrib();

        public wpsTextBoxAttrib()
        {
        }

        public void createMethodData()
        {
        }

        public void createConstructorData()
        {
            // A single null slot describes the no-argument constructor, which has nothing beyond
            // slot 0.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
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
            addTypeData("Soldalio.Web.PortalControls.wpsTextBox", "PortalControls", 1048577, "wpsTextBox");
        }

        /**
         * Builds the custom attributes matching attributeType. Slot 0 holds the ToolboxData
         * attribute and slot 1 the ToolboxBitmap attribute; a slot stays null when its attribute
         * does not match. With isDefined set, a boxed true goes into slot 0 instead of an attribute
         * instance.
         */
        public Object[] wpsTextBox(Type attributeType, boolean isDefined)
        {
            try
            {
                Object[] allAttributes = new Object[2];
                if (toolboxDataAttributeType == null)
                    toolboxDataAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.ToolboxDataAttribute")));
                // IsAssignableFrom picks the slots: asking for a common base such as
                // System.Attribute matches both attributes, while asking for
                // ToolboxBitmapAttribute fills only slot 1.
                boolean isTarget = attributeType.IsAssignableFrom(Type.GetTypeFromHandle(toolboxDataAttributeType));
                if (isTarget)
                {
                    if (!isDefined)
                        allAttributes[0] = createToolboxDataAttribute("<{0}:wpsTextBox runat=server CssClass=\"portlet-form-input-field\"></{0}:wpsTextBox>");
                    else if (attributeType != null)
                        allAttributes[0] = Boxer.Box(true);
                }
                if (toolboxBitmapAttributeType == null)
                    toolboxBitmapAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Drawing.ToolboxBitmapAttribute")));
                isTarget = attributeType.IsAssignableFrom(Type.GetTypeFromHandle(toolboxBitmapAttributeType));
                if (isTarget)
                {
                    if (!isDefined)
                    {
                        if (textBoxType == null)
                            textBoxType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Web.UI.WebControls.TextBox")));
                        allAttributes[1] = createToolboxBitmapAttribute(Type.GetTypeFromHandle(textBoxType));
                    }
                    else if (attributeType != null)
                        allAttributes[0] = Boxer.Box(true);
                }
                return allAttributes;
            }
            catch (Throwable undeclared)
            {
                // Checked exceptions from Class.forName leave the method unwrapped, as the
                // original Throwable.
                throw rethrow(undeclared);
            }
        }

        public static wpsTextBoxAttrib createWpsTextBoxAttrib()
        {
            return new wpsTextBoxAttrib();
        }

        public static ToolboxDataAttribute createToolboxDataAttribute(String s)
        {
            return new ToolboxDataAttribute(s);
        }

        public static ToolboxBitmapAttribute createToolboxBitmapAttribute(Type typeType)
        {
            return new ToolboxBitmapAttribute(typeType);
        }

        public wpsTextBoxAttrib(ITypeable dummy)
        {
            super(dummy);
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
        {
            // T is erased, so the cast checks nothing and the original object propagates; the
            // RuntimeException return type exists only so callers can write throw rethrow(...).
            throw (T) thrown;
        }

    }

    /**
     * Matches the single constructor entry registered in createConstructorData.
     */
    public wpsTextBox()
    {
    }

    public wpsTextBox(ITypeable t)
    {
        super(t);
    }

}

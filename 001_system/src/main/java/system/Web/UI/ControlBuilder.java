/*
 * A base builder whose overridable hooks give fixed answers. By default whitespace literals are
 * allowed, a body is expected, no child control type is chosen, no HTML decoding is done and no
 * inner text is needed. Sub-builders and inner text are accepted and discarded. A subclass changes
 * behaviour by overriding single hooks. Because the class is not final, _GetType returns the
 * shared ControlBuilderAttrib for plain ControlBuilder instances and null for subclasses. The
 * Attrib registers all seven hooks, the no-argument constructor and the type.
 */
package system.Web.UI;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.IDictionary;
import system.Reflection.ParameterInfo;
import system.Type;

public class ControlBuilder extends system.Object implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    private static Class thisClass;

    /**
     * Always true at this level; a subclass must override to answer otherwise.
     */
    public boolean AllowWhitespaceLiterals()
    {
        return true;
    }

    public boolean HasBody()
    {
        return true;
    }

    /**
     * Ignores both tagName and attribs and returns null for every tag, so this base class never
     * selects a child type.
     */
    public Type GetChildControlType(String tagName, IDictionary attribs)
    {
        return null;
    }

    public boolean HtmlDecodeLiterals()
    {
        return false;
    }

    /**
     * The sub-builder is neither stored nor inspected, so appended builders are lost unless a
     * subclass overrides this.
     */
    public void AppendSubBuilder(ControlBuilder subBuilder)
    {
    }

    /**
     * Fixed false. SetTagInnerText below also throws away whatever text it receives.
     */
    public boolean NeedsTagInnerText()
    {
        return false;
    }

    /**
     * An empty body: the text argument, null or not, has no effect.
     */
    public void SetTagInnerText(String text)
    {
    }

    public ControlBuilder()
    {
        super();
    }

    public ControlBuilder(ITypeable param)
    {
        super(param);
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("system.Web.UI.ControlBuilder");
        // Any subclass gets null here, because the test is class equality rather than instanceof.
        return this.getClass() == thisClass? ControlBuilderAttrib._INSTANCE: null;
    }

    public static class ControlBuilderAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        public static final ControlBuilder.ControlBuilderAttrib _INSTANCE = createInstance();

        /**
         * Registers the seven hooks in declaration order, each with the same flags value. Methods
         * returning values carry their return type in slot 0, and the two void methods leave it
         * null.
         */
        public void createMethodData()
        {
            // slot 0 describes the return value and stays null for void
            ParameterInfo allowWhitespaceParams[] = {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("AllowWhitespaceLiterals", null, 454, 0, null, null, allowWhitespaceParams);
            ParameterInfo hasBodyParams[] = {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("HasBody", null, 454, 0, null, null, hasBodyParams);
            // Slot 0 holds the System.Type return. tagName and attribs follow at positions 1 and
            // 2, so each position equals its array index.
            ParameterInfo childTypeParams[] = {
                TypeInfo.createParameterInfo(null, "System.Type", 0, 0), TypeInfo.createParameterInfo("tagName", "System.String", 1, 0), TypeInfo.createParameterInfo("attribs", "System.Collections.IDictionary", 2, 0)
            };
            addMethodData("GetChildControlType", null, 454, 0, null, null, childTypeParams);
            ParameterInfo htmlDecodeParams[] = {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("HtmlDecodeLiterals", null, 454, 0, null, null, htmlDecodeParams);
            ParameterInfo appendParams[] = {
                null, TypeInfo.createParameterInfo("subBuilder", "System.Web.UI.ControlBuilder", 1, 0)
            };
            addMethodData("AppendSubBuilder", null, 454, 0, null, null, appendParams);
            ParameterInfo needsInnerTextParams[] = {
                TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0)
            };
            addMethodData("NeedsTagInnerText", null, 454, 0, null, null, needsInnerTextParams);
            ParameterInfo setInnerTextParams[] = {
                null, TypeInfo.createParameterInfo("text", "System.String", 1, 0)
            };
            addMethodData("SetTagInnerText", null, 454, 0, null, null, setInnerTextParams);
        }
        public void createPropertyData()
        {
        }
        public void createConstructorData()
        {
            ParameterInfo parameters[] = {
                null
            };
            // 0x1886 is 6278, the same value the other types pass for their public constructors.
            // Only the no-argument constructor is described.
            addConstructorData(".ctor", 0x1886, 0, null, null, parameters);
        }
        public void createEventData()
        {
        }
        public void createFieldData()
        {
        }
        public void createTypeData()
        {
            // The last argument is null, where attribute types supply their short name.
            addTypeData("System.Web.UI.ControlBuilder", "System.Web", 0x100001, null);
        }
        public static ControlBuilder.ControlBuilderAttrib createInstance()
        {
            return new ControlBuilder.ControlBuilderAttrib();
        }
        public ControlBuilderAttrib(ITypeable param)
        {
            super(param);
        }
        public ControlBuilderAttrib()
        {
        }
    }


}

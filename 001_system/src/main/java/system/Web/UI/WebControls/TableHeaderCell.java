/*
 * Defines a table header cell that passes a fixed code to its base constructor and reports type
 * metadata through a nested TypeInfo object. _GetType caches the Class object on first use,
 * compares it with the runtime class and returns one shared metadata instance. The nested class
 * registers one constructor entry and the type name and assembly through its create methods; its
 * method, property, event and field hooks register nothing.
 */
package system.Web.UI.WebControls;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

public class TableHeaderCell
    extends TableCell
    implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790;
    public static final long versionSignature = 1355918497;

    /**
     * Cached on the first _GetType call and reused by every instance after that.
     */
    private static Class thisClass;

    public TableHeaderCell()
    {
        super(87);
    }

    public Type _GetType() throws ClassNotFoundException
    {
        if (thisClass == null)
            thisClass = Class.forName("system.Web.UI.WebControls.TableHeaderCell");
        // type info is only reported for this exact class, not for subclasses
        if (thisClass != this.getClass())
            return null;
        return TableHeaderCellAttrib._INSTANCE;
    }

    public TableHeaderCell(ITypeable impl)
    {
        super(impl);
    }

    public static class TableHeaderCellAttrib
        extends TypeInfo
        implements Cloneable
    {
        public static final long serialVersionUID = 13303790;
        public static final long versionSignature = 1355918497;

        /**
         * Built once, when the nested class is initialized, and returned by every exact-class
         * _GetType call.
         */
        public static final TableHeaderCellAttrib _INSTANCE = __CreateClass__0x00000000();
        public TableHeaderCellAttrib()
        {
            ;
        }

        public void createMethodData() {}

        public void createConstructorData()
        {

            // Registers a single constructor whose one-slot parameter array holds null, the Java
            // default for a new array element.
            addConstructorData(".ctor",
                    6278,
                    0,
                    null,
                    null,
                    new ParameterInfo[1]);

        }

        public void createPropertyData() {}

        public void createEventData() {}

        public void createFieldData() {}

        /**
         * Pairs the type name with the assembly name "System.Web".
         */
        public void createTypeData()
        {
            addTypeData("System.Web.UI.WebControls.TableHeaderCell",
                    "System.Web",
                    1048577,
                    null);
        }

        public TableHeaderCellAttrib(ITypeable impl)
        {
            super(impl);
        }

        public static TableHeaderCellAttrib __CreateClass__0x00000000()
        {
            return (new TableHeaderCellAttrib());
        }

    } // class attribute info class

} // class TableHeaderCell

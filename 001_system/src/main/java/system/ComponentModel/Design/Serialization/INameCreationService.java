package system.ComponentModel.Design.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ComponentModel.IContainer;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * <p> Provides the capability to create names for newly 
 * created objects.
*/

public interface INameCreationService extends ITypeable
{

    /**
     * Version for serialization
     */
    static final long serialVersionUID = 13303790L;
    /**
     * Kept equal to the value in the nested metadata class, since both describe the same type.
     */
    static final long versionSignature = 1355918497L;

    /**
     * <p> Creates a valid, unique name for an object of the specified
     * type.
     *      
*/
    String CreateName(IContainer container, Type dataType);
    /**
     * <p> Indicates whether the specified name is a valid name. 
     *     
    */
    boolean IsValidName(String name);
    /**
     * <p> Throws an error if the specified name is not a valid name. 
     *     
    */
    void ValidateName(String name);

    /**
     * Runtime metadata for this interface, describing its three naming methods in CLR terms.
     */
    class INameCreationServiceAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final INameCreationServiceAttrib _INSTANCE = 
            INameCreationServiceAttrib.__CreateClass__0x00000000();

        /**
          * Version for serialization
          */
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;

        public static INameCreationServiceAttrib __CreateClass__0x00000000()
        {
            return new INameCreationServiceAttrib();
        }

        public INameCreationServiceAttrib()
        {
        }

        public INameCreationServiceAttrib(ITypeable itypeable)
        {
            super(itypeable);
        }

        public void createMethodData()
        {
            Throwable exception = null;
            Throwable throwable1 = null;
            Throwable throwable2 = null;
            // Slot 0 describes the return type and stays empty for void methods.
            ParameterInfo[] createNameParams = new ParameterInfo[3];
            createNameParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            createNameParams[1] = TypeInfo.createParameterInfo("container","System.ComponentModel.IContainer", 1, 0);
            createNameParams[2] = TypeInfo.createParameterInfo("dataType","System.Type", 2, 0);
            addMethodData("CreateName", null, 1478, 0, null, null, createNameParams);
            ParameterInfo[] isValidNameParams = new ParameterInfo[2];
            // A Java boolean return is recorded under its CLR name, System.Boolean.
            isValidNameParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            isValidNameParams[1] = TypeInfo.createParameterInfo("name","System.String", 1, 0);
            addMethodData("IsValidName", null, 1478, 0, null, null, isValidNameParams);
            ParameterInfo[] validateNameParams = new ParameterInfo[2];
            // ValidateName returns nothing, so slot 0 stays null and the name is stored at index
            // 1.
            validateNameParams[1] = TypeInfo.createParameterInfo("name","System.String", 1, 0);
            addMethodData("ValidateName", null, 1478, 0, null, null, validateNameParams);
        }

        public void createConstructorData()
        {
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
            // The interface is recorded under its CLR full name in the System assembly with the
            // same type flags as the other serialization interfaces.
            addTypeData("System.ComponentModel.Design.Serialization.INameCreationService", "System", 161, null);
        }
    }
}

/*
 * Declares the Java form of the CLR design-serialization provider contract: one GetSerializer
 * method that receives the calling manager, the serializer found so far, and the object and
 * serializer types. A nested TypeInfo subclass describes that method by CLR type names. One shared
 * description is built when the nested class is initialized and is held in _INSTANCE.
 */
package system.ComponentModel.Design.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * <p> Provides a way to extend or replace design serialization. 
*/

public interface IDesignerSerializationProvider extends ITypeable
{

    /**
     * Version for serialization
     */
    static final long serialVersionUID = 13303790L;
    static final long versionSignature = 1355918497L;

    /**
     * <p> Gets a serializer for the specified data type.
    */
    Object GetSerializer(IDesignerSerializationManager manager, Object currentSerializer, Type objectType, Type serializerType);

    /**
     * Only createMethodData and createTypeData register anything; the constructor, property, event
     * and field hooks stay empty because the interface declares none of those members.
     */
    class IDesignerSerializationProviderAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final IDesignerSerializationProviderAttrib _INSTANCE = 
            IDesignerSerializationProviderAttrib.__CreateClass__0x00000000();

        /**
          * Version for serialization
          */
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;

        public static IDesignerSerializationProviderAttrib __CreateClass__0x00000000()
        {
            return new IDesignerSerializationProviderAttrib();
        }

        public IDesignerSerializationProviderAttrib()
        {
        }

        public IDesignerSerializationProviderAttrib(ITypeable itypeable)
        {
            super(itypeable);
        }

        public void createMethodData()
        {
            Throwable exception = null;
            // Slot 0 describes the return type.
            ParameterInfo[] getSerializerParams = new ParameterInfo[5];
            // Four parameters give a five-slot array: the return type Object sits at slot 0, then
            // manager, currentSerializer, objectType and serializerType sit at positions 1 to 4,
            // each position matching its slot.
            getSerializerParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            getSerializerParams[1] = TypeInfo.createParameterInfo("manager","System.ComponentModel.Design.Serialization.IDesignerSerializationManager", 1, 0);
            getSerializerParams[2] = TypeInfo.createParameterInfo("currentSerializer","System.Object", 2, 0);
            getSerializerParams[3] = TypeInfo.createParameterInfo("objectType","System.Type", 3, 0);
            getSerializerParams[4] = TypeInfo.createParameterInfo("serializerType","System.Type", 4, 0);
            addMethodData("GetSerializer", null, 1478, 0, null, null, getSerializerParams);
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
            // Uses the same "System" and 161 arguments as the manager interface's type entry.
            addTypeData("System.ComponentModel.Design.Serialization.IDesignerSerializationProvider", "System", 161, null);
        }
    }
}

/*
 * Declares the Java form of a CLR design serialization service, with one call that turns objects
 * into serialization data and one that turns such data back into objects. A nested TypeInfo
 * subclass records both methods by CLR type names and registers no properties, events, fields or
 * constructors. Its shared description is created once and held in _INSTANCE.
 */
package system.ComponentModel.Design.Serialization;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
* <p> Represents a design serialization service through which 
* arbitrary serialization of objects can be performed. 
*/

public interface IDesignerSerializationService extends ITypeable
{

    static final long serialVersionUID = 13303790L;
    /**
     * These hold the same values as the manager and provider interfaces in this package.
     */
    static final long versionSignature = 1355918497L;

    /**
     * Deserialize is declared to return Object, while its metadata records the return type as
     * System.Collections.ICollection; Serialize mirrors this, with its objects parameter recorded
     * as ICollection.
     */
    Object Deserialize(Object serializationData);
    Object Serialize(Object objects);

    class IDesignerSerializationServiceAttrib extends clr.compiler.TypeInfo implements Cloneable
    {
        public static final IDesignerSerializationServiceAttrib _INSTANCE = 
            IDesignerSerializationServiceAttrib.__CreateClass__0x00000000();

        /**
          * Version for serialization
          */
        public final static long serialVersionUID = 13303790L;
        public final static long versionSignature = 1355918497L;

        public static IDesignerSerializationServiceAttrib __CreateClass__0x00000000()
        {
            return new IDesignerSerializationServiceAttrib();
        }

        public IDesignerSerializationServiceAttrib()
        {
        }

        public IDesignerSerializationServiceAttrib(ITypeable itypeable)
        {
            super(itypeable);
        }

        public void createMethodData()
        {
            Throwable exception = null;
            Throwable throwable1 = null;
            // Slot 0 describes the return type.
            ParameterInfo[] deserializeParams = new ParameterInfo[2];
            // Slot 0 carries the return type, so Deserialize's entry returns ICollection and takes
            // an Object, while Serialize's entry below swaps the two types, returning Object and
            // taking an ICollection.
            deserializeParams[0] = TypeInfo.createParameterInfo(null, "System.Collections.ICollection", 0, 0);
            deserializeParams[1] = TypeInfo.createParameterInfo("serializationData","System.Object", 1, 0);
            addMethodData("Deserialize", null, 1478, 0, null, null, deserializeParams);
            ParameterInfo[] serializeParams = new ParameterInfo[2];
            serializeParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            serializeParams[1] = TypeInfo.createParameterInfo("objects","System.Collections.ICollection", 1, 0);
            addMethodData("Serialize", null, 1478, 0, null, null, serializeParams);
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
            // Follows the same pattern as the other interfaces in this package: the full CLR name,
            // then "System" and 161.
            addTypeData("System.ComponentModel.Design.Serialization.IDesignerSerializationService", "System", 161, null);
        }
    }
}

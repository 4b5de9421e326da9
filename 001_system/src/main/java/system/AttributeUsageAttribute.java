/*
 * Describes how an attribute class may be used: the targets it is valid on as AttributeTargets
 * bits, whether multiple instances are allowed, and whether it is inherited. It can be serialized,
 * with the target written as flag-name text that is parsed back when the object is rebuilt.
 */
package system;

import clr.System.ObjectStaticWrapper;
import clr.compiler.ITypeable;

import system.Runtime.Serialization.ISerializable;
import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public final class AttributeUsageAttribute extends Attribute implements ISerializable {

    private boolean m_allowMultiple;
    private int m_attributeTarget;
    private boolean m_inherited;
    /**
     * Default usage allows all targets, single use, and inheritance.
     */
    public static final AttributeUsageAttribute DEFAULT_ATTRIBUTE_USAGE = new AttributeUsageAttribute(AttributeTargets.All);
    /**
     * Filled lazily by loadClass the first time serialization or deserialization needs the
     * AttributeTargets Type.
     */
    static Class attributeTargetsClass;

    /**
     * Leaves every field at its Java default, so the target is 0 and both flags are false, unlike
     * the int constructor.
     */
    public AttributeUsageAttribute(ITypeable iTypeable) {
        super(iTypeable);
    }

    /**
     * validOn is a bit union of AttributeTargets values. AllowMultiple starts false and Inherited
     * starts true.
     */
    public AttributeUsageAttribute(int validOn) {
        super();
        this.m_attributeTarget = validOn;
        this.m_allowMultiple = false;
        this.m_inherited = true;
    }

    protected AttributeUsageAttribute(SerializationInfo info, StreamingContext context) {
        super();
        this.m_allowMultiple = info.GetBoolean("m_allowMultiple");
        this.m_inherited = info.GetBoolean("m_inherited");
        String targetName = info.GetString("m_attributeTarget");
        // Parses the stored name text back into an AttributeTargets and keeps only its int bits.
        AttributeTargets targetEnum = (AttributeTargets)Enum.Parse(ObjectStaticWrapper.GetType(attributeTargetsClass == null ? (attributeTargetsClass = loadClass("system.AttributeTargets")) : attributeTargetsClass), targetName);
        this.m_attributeTarget = targetEnum.getValue();
    }

    public int get_ValidOn() {
        return this.m_attributeTarget;
    }

    public boolean get_AllowMultiple() {
        return this.m_allowMultiple;
    }

    public void set_AllowMultiple(boolean value) {
        this.m_allowMultiple = value;
    }

    public boolean get_Inherited() {
        return this.m_inherited;
    }

    public void set_Inherited(boolean value) {
        this.m_inherited = value;
    }

    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        // The target is written in flags form, so a combined value such as Class|Method gives
        // "Class, Method", which Enum.Parse reads back in the constructor above.
        AttributeTargets att = new AttributeTargets();
        att.setValue(this.m_attributeTarget);
        String targetName = Enum.Format(ObjectStaticWrapper.GetType(attributeTargetsClass == null ? (attributeTargetsClass = loadClass("system.AttributeTargets")) : attributeTargetsClass), att, "F");
        info.AddValue("m_allowMultiple", this.m_allowMultiple);
        info.AddValue("m_inherited", this.m_inherited);
        info.AddValue("m_attributeTarget", targetName);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no
     * throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

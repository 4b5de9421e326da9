/*
 * Keeps MantisItemAttachment objects in a list built on the runtime's ArrayList, with typed Add,
 * Remove, RemoveAt and indexer methods that pass straight to the base list. Two methods carry
 * encoded Java names, and the nested TypeInfo maps the plain names RemoveAt and get_Item onto
 * them. That TypeInfo also registers an Item property indexed by an integer and supplies a
 * DefaultMember("Item") attribute so that Item serves as the collection's default member.
 */
package FenveVio;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.Collections.ArrayList;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisItemAttachmentColl extends ArrayList implements Serializable, Cloneable, ITypeableImplementable {

	public MantisItemAttachmentColl() {
		super();

	}
	
	/**
	 * Returns the index that the base list reports for the new element; on an empty collection the
	 * first Add returns 0.
	 */
	public int Add( MantisItemAttachment m)
	{
	return super.Add( m);
	}
	
	public void Remove(MantisItemAttachment m)
	{
	super.Remove(m);
	}
	
	/**
	 * The plain name RemoveAt is mapped to this method in createMethodData, which passes both
	 * names to addMethodData.
	 */
	public void RemoveAt$V$MantisItemAttachmentColl$I$(int i)
	{
	super.RemoveAt(i);
	}
	
	/**
	 * The cast throws ClassCastException if an element that is not a MantisItemAttachment was
	 * stored through an untyped base method.
	 */
	public MantisItemAttachment get_Item$LFenveVio_MantisItemAttachment$$$MantisItemAttachmentColl$I$(int idx)
	{
	return (MantisItemAttachment) super.get_Item(idx);
	}


	public void set_Item(int idx, MantisItemAttachment val)
	{
	super.set_Item(idx, val);
	}

    private static Class thisClass;
    
	/**
	 *TypeInfo for the MantisItemAttachmentColl class.
	 */
    public Type _GetType() throws ClassNotFoundException 
    {
    	// Same lazy Class lookup and exact-class check as in MantisItemAttachment, returning the
    	// shared collection TypeInfo or null for a subclass.
    	if (MantisItemAttachmentColl.thisClass == null)
    		MantisItemAttachmentColl.thisClass = Class.forName("FenveVio.MantisItemAttachmentColl");
        return getClass() == MantisItemAttachmentColl.thisClass ? MantisItemAttachmentColl.MantisItemAttachmentCollAttrib._INSTANCE : null;
    }

	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;


	public static class MantisItemAttachmentCollAttrib extends TypeInfo implements Cloneable
    {
    	public static final long serialVersionUID = 13303790L;

    	public static final long versionSignature = 1355918497L;

    	public static final MantisItemAttachmentCollAttrib _INSTANCE = createInstance();

        public MantisItemAttachmentCollAttrib()
        {}

        public void createMethodData()
        {
            // Slot 0 of each parameter array describes the return value, the parameters follow from slot 1
            ParameterInfo[] parameters = null;
            int methodFlags = 0;
            
            // Add, Remove and RemoveAt share one flags value, and the two indexer accessors share
            // another.
            methodFlags = 134;
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("m", "FenveVio.MantisItemAttachment", 1, 0);
            addMethodData("Add", null, methodFlags, 0, null, null, parameters);

            methodFlags = 134;
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("m", "FenveVio.MantisItemAttachment", 1, 0);
            addMethodData("Remove", null, methodFlags, 0, null, null, parameters);
            
            methodFlags = 134;
            parameters = new ParameterInfo[2];
            parameters[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            // The second argument links the plain name to the encoded Java method; Add, Remove and
            // set_Item pass null because their Java names already match.
            addMethodData("RemoveAt", "RemoveAt$V$MantisItemAttachmentColl$I$", methodFlags, 0, null, null, parameters);

            methodFlags = 2182; 
            parameters = new ParameterInfo[2];
            parameters[0] = TypeInfo.createParameterInfo(null, "FenveVio.MantisItemAttachment", 0, 0);
            parameters[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            addMethodData("get_Item", "get_Item$LFenveVio_MantisItemAttachment$$$MantisItemAttachmentColl$I$", methodFlags, 0, null, null, parameters);
            
            methodFlags = 2182;
            parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("value", "FenveVio.MantisItemAttachment", 2, 0);
            addMethodData("set_Item", null, methodFlags, 0, null, null, parameters);
            
            }

        public void createConstructorData()
        {
            addConstructorData(".ctor", 0x1886, 0, null, null, new ParameterInfo[1]);
        }

        public void createPropertyData()
        {
        	// The index type is given as a type-name string, here the single System.Int32 index
        	// that get_Item and set_Item take.
        	addPropertyData("Item", "FenveVio.MantisItemAttachment", 0, "get_Item", "set_Item", "System.Int32;", null);
        }

        public void createEventData()
        { }

        public void createFieldData()
        { }

        public void createTypeData()
        {
            // Unlike the other two types here, this entry passes a non-null fourth argument, the
            // same name as the attribute method below.
            addTypeData("FenveVio.MantisItemAttachmentColl", "DragnetLib", 1056769, "MantisItemAttachmentColl");
        }

        /**
         * Resolved on first use from the class name that TypeUtils gives for
         * System.Reflection.DefaultMemberAttribute, then reused.
         */
        private static Type defaultMemberType;

        // Supplies the DefaultMember("Item") custom attribute of the collection type
        public Object[] MantisItemAttachmentColl(Type type, boolean inherited) throws ClassNotFoundException
        {
            Object[] customAttributes = null;

            customAttributes = new Object[1];
            
            if (defaultMemberType == null)
            	defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));

            if (type.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType)))
            {
                if (!inherited)
                {
                    customAttributes[0] = createDefaultMember("Item");
                }
                else if (type != null)
                {
                    customAttributes[0] = Boxer.Box(true);
                }
            }
            return customAttributes;
        }

        public MantisItemAttachmentCollAttrib(ITypeable pObj)
        {
            super(pObj);
            }


        public static MantisItemAttachmentCollAttrib createInstance()
        {
            MantisItemAttachmentCollAttrib pObj = new MantisItemAttachmentCollAttrib();

            return pObj;
        }


        public static DefaultMemberAttribute createDefaultMember(String name)
        {
            DefaultMemberAttribute pObj = new DefaultMemberAttribute(name);

            return pObj;
        }
    }

	/**
	 * The ITypeable constructor goes to the base list constructor with the same argument and is
	 * not registered in createConstructorData.
	 */
	public MantisItemAttachmentColl(ITypeable pObj)
	{
		super(pObj);
	}

}

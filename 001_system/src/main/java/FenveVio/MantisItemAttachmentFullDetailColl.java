/*
 * Wraps the runtime's ArrayList so that MantisItemAttachmentFullDetail elements go in and come out
 * through typed methods, each forwarding straight to the base list. Nested reflection data
 * describes those members by name and signature. _GetType hands out one shared TypeInfo instance.
 * Its create methods register the methods, the constructor, the Item indexer property and the type
 * itself, and its attribute lookup reports Item as the default member.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisItemAttachmentFullDetailColl
extends system.Collections.ArrayList 
implements java.io.Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public MantisItemAttachmentFullDetailColl()
	{
	}

	/**
	 * Returns the index that the base Add reports for the appended element; the typed parameter
	 * restricts what this entry point accepts.
	 */
	public int Add(MantisItemAttachmentFullDetail m) {
		return super.Add(m);
	}

	public void Remove(MantisItemAttachmentFullDetail m) {
		super.Remove(m);
	}

	/**
	 * The suffixed name is the Java name registered for RemoveAt in the method data below, so
	 * renaming it here without changing that string breaks the mapping.
	 */
	public void RemoveAt$V$MantisItemAttachmentFullDetailColl$I$(int index) {
		super.RemoveAt(index);
	}

	/**
	 * The cast assumes every stored element is a MantisItemAttachmentFullDetail; an element of
	 * another type placed through the base list would make this throw ClassCastException.
	 */
	public MantisItemAttachmentFullDetail get_Item$LFenveVio_MantisItemAttachmentFullDetail$$$MantisItemAttachmentFullDetailColl$I$(int index) {
		return (MantisItemAttachmentFullDetail)super.get_Item(index);
	}

	public MantisItemAttachmentFullDetailColl(ITypeable t) {
		super(t);
	}

	public void set_Item(int x, MantisItemAttachmentFullDetail v) {
		super.set_Item(x,v);
	}



	// GetType
	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if(thisClass == null) {
			thisClass = Class.forName("FenveVio.MantisItemAttachmentFullDetailColl");
		}
		// Exact class comparison means a subclass instance gets null instead of this type's
		// description.
		boolean b = (thisClass == getClass());
		if(b) return MantisItemAttachmentFullDetailCollAttrib._INSTANCE;
		return null;
	}


	public static class MantisItemAttachmentFullDetailCollAttrib
	extends TypeInfo
	implements Cloneable
	{
		public MantisItemAttachmentFullDetailCollAttrib() {
		}

		/**
		 * Each ParameterInfo array keeps the return value at index 0 and parameters from index 1,
		 * matching the position argument; void methods such as Remove leave slot 0 null.
		 */
		public void createMethodData() {
			ParameterInfo[] pis = null;

			pis = new ParameterInfo[2];
			pis[0] = createParameterInfo(null, "System.Int32", 0, 0);
			pis[1] = createParameterInfo("m", "FenveVio.MantisItemAttachmentFullDetail", 1, 0);
			addMethodData("Add",null,134,0,null,null,pis);
			pis = new ParameterInfo[2];
			pis[1] = createParameterInfo("m", "FenveVio.MantisItemAttachmentFullDetail", 1, 0);
			addMethodData("Remove",null,134,0,null,null,pis);
			pis = new ParameterInfo[2];
			pis[1] = createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("RemoveAt","RemoveAt$V$MantisItemAttachmentFullDetailColl$I$",134,0,null,null,pis);
			pis = new ParameterInfo[2];
			pis[0] = createParameterInfo(null, "FenveVio.MantisItemAttachmentFullDetail", 0, 0);
			pis[1] = createParameterInfo("index", "System.Int32", 1, 0);
			// The Java name argument links the registered get_Item to the suffixed accessor above,
			// while Add and Remove pass null and keep their plain names.
			addMethodData("get_Item","get_Item$LFenveVio_MantisItemAttachmentFullDetail$$$MantisItemAttachmentFullDetailColl$I$",2182,0,null,null,pis);
			pis = new ParameterInfo[3];
			pis[1] = createParameterInfo("index", "System.Int32", 1, 0);
			pis[2] = createParameterInfo("value", "FenveVio.MantisItemAttachmentFullDetail", 2, 0);
			addMethodData("set_Item",null,2182,0,null,null,pis);
		}
		public void createConstructorData() {
			ParameterInfo[] pis = null;

			pis = new ParameterInfo[1];
			addConstructorData(".ctor",6278,0,null,null,pis);
		}
		public void createPropertyData() {
			// Binds the Item property to get_Item and set_Item with one Int32 index, which is the
			// member that the default-member attribute below names.
			addPropertyData("Item", "FenveVio.MantisItemAttachmentFullDetail", 0, "get_Item", "set_Item", "System.Int32;", null);
		}
		public void createEventData() {
		}
		public void createFieldData() {
		}
		public void createTypeData() {
			addTypeData("FenveVio.MantisItemAttachmentFullDetailColl", "DragnetLib", 1056769, "MantisItemAttachmentFullDetailColl");
		}
		// Reports the DefaultMember("Item") attribute for matching attribute types
		public Object[] MantisItemAttachmentFullDetailColl(Type attributeType, boolean inherit)   
		throws ClassNotFoundException
		{
			Object[] dem = null; 

			// The array always has exactly one slot; it stays null when attributeType cannot take
			// a DefaultMemberAttribute.
			dem = new Object[1];

			// Resolved once, then reused through the static field.
			if(defaultMemberType == null) {
				defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			}
			if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType))) {
				// Example: a non-inherited query for DefaultMemberAttribute yields an array
				// holding DefaultMemberAttribute("Item"), while an inherited query yields a boxed
				// true.
				if(!inherit) {
					dem[0] = createDefaultMember("Item");
				}
				else {
					if(attributeType != null) dem[0] = clr.compiler.Boxer.Box(true);
				}
			}



			return dem;
		}

		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1355918497L;
		/**
		 * Built during class initialisation; _GetType returns this same object on every call.
		 */
		public static final MantisItemAttachmentFullDetailCollAttrib _INSTANCE = createInstance();
		private static Type defaultMemberType = null;


public MantisItemAttachmentFullDetailCollAttrib(ITypeable t) {
	super(t);
}



	public static DefaultMemberAttribute createDefaultMember(String s) {
		return new DefaultMemberAttribute(s);
	}
public static MantisItemAttachmentFullDetailCollAttrib createInstance() {
	return new MantisItemAttachmentFullDetailCollAttrib();
}
	}
}

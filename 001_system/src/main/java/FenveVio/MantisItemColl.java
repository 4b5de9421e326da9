/*
 * Gives typed access to a runtime ArrayList of MantisItem elements, each method delegating to the
 * base list. _GetType returns a single nested TypeInfo instance whose create methods register
 * method signatures, a constructor, the Item indexer property and the type record. The same nested
 * type answers attribute queries by naming Item as the default member.
 */
package FenveVio;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class MantisItemColl
extends system.Collections.ArrayList 
implements java.io.Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

	public MantisItemColl()
	{
	}

	/**
	 * Returns the base list's index for the newly appended MantisItem.
	 */
	public int Add(MantisItem m) {
		return super.Add(m);
	}

	public void Remove(MantisItem m) {
		super.Remove(m);
	}

	/**
	 * This suffixed name must match the Java name passed for RemoveAt in createMethodData.
	 */
	public void RemoveAt$V$MantisItemColl$I$(int index) {
		super.RemoveAt(index);
	}

	/**
	 * Throws ClassCastException if a stored element is not a MantisItem.
	 */
	public MantisItem get_Item$LFenveVio_MantisItem$$$MantisItemColl$I$(int index) {
		return (MantisItem)super.get_Item(index);
	}

	public MantisItemColl(ITypeable t) {
		super(t);
	}

	public void set_Item(int x, MantisItem v) {
		super.set_Item(x,v);
	}



	// GetType
	private static Class thisClass;
	public Type _GetType() throws ClassNotFoundException {
		if(thisClass == null) {
			thisClass = Class.forName("FenveVio.MantisItemColl");
		}
		// Only an exact MantisItemColl instance gets the shared description; subclasses get null.
		boolean b = (thisClass == getClass());
		if(b) return MantisItemCollAttrib._INSTANCE;
		return null;
	}


	public static class MantisItemCollAttrib
	extends TypeInfo
	implements Cloneable
	{
		public MantisItemCollAttrib() {
		}

		/**
		 * Slot 0 of each array describes the return value, so the void methods Remove, RemoveAt
		 * and set_Item leave it unset and number parameters from 1.
		 */
		public void createMethodData() {
			ParameterInfo[] pis = null;

			pis = new ParameterInfo[2];
			pis[0] = createParameterInfo(null, "System.Int32", 0, 0);
			pis[1] = createParameterInfo("m", "FenveVio.MantisItem", 1, 0);
			addMethodData("Add",null,134,0,null,null,pis);
			pis = new ParameterInfo[2];
			pis[1] = createParameterInfo("m", "FenveVio.MantisItem", 1, 0);
			addMethodData("Remove",null,134,0,null,null,pis);
			pis = new ParameterInfo[2];
			pis[1] = createParameterInfo("index", "System.Int32", 1, 0);
			addMethodData("RemoveAt","RemoveAt$V$MantisItemColl$I$",134,0,null,null,pis);
			pis = new ParameterInfo[2];
			pis[0] = createParameterInfo(null, "FenveVio.MantisItem", 0, 0);
			pis[1] = createParameterInfo("index", "System.Int32", 1, 0);
			// Maps get_Item onto the suffixed accessor; entries with a null Java name use the
			// registered name as is.
			addMethodData("get_Item","get_Item$LFenveVio_MantisItem$$$MantisItemColl$I$",2182,0,null,null,pis);
			pis = new ParameterInfo[3];
			pis[1] = createParameterInfo("index", "System.Int32", 1, 0);
			pis[2] = createParameterInfo("value", "FenveVio.MantisItem", 2, 0);
			addMethodData("set_Item",null,2182,0,null,null,pis);
		}
		public void createConstructorData() {
			ParameterInfo[] pis = null;

			pis = new ParameterInfo[1];
			addConstructorData(".ctor",6278,0,null,null,pis);
		}
		public void createPropertyData() {
			// Declares Item with a single Int32 index and its getter and setter names.
			addPropertyData("Item", "FenveVio.MantisItem", 0, "get_Item", "set_Item", "System.Int32;", null);
		}
		public void createEventData() {
		}
		public void createFieldData() {
		}
		public void createTypeData() {
			addTypeData("FenveVio.MantisItemColl", "DragnetLib", 1056769, "MantisItemColl");
		}
		// Reports the DefaultMember("Item") attribute for matching attribute types
		public Object[] MantisItemColl(Type attributeType, boolean inherit)   
		throws ClassNotFoundException
		{
			Object[] dem = null; 

			dem = new Object[1];

			// The DefaultMemberAttribute type is looked up lazily on the first query.
			if(defaultMemberType == null) {
				defaultMemberType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
			}
			// If attributeType does not match, the one-element array is returned with a null
			// entry.
			if(attributeType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType))) {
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
		 * One shared instance created at class initialisation.
		 */
		public static final MantisItemCollAttrib _INSTANCE = createInstance();
		private static Type defaultMemberType = null;


public MantisItemCollAttrib(ITypeable t) {
	super(t);
}



	public static DefaultMemberAttribute createDefaultMember(String s) {
		return new DefaultMemberAttribute(s);
	}
public static MantisItemCollAttrib createInstance() {
	return new MantisItemCollAttrib();
}
	}
}

/*
 * Holds one label promotion record (a label id, a user id and login, a modification date, the
 * current and previous label text, and an optional array of item records) and converts it to and
 * from a binary stream. Write emits a fixed field order with a boolean presence flag before each
 * reference that may be null, and Read consumes exactly that order, so any new field must be added
 * to both at the same position. Deserialize builds a default instance through newPromotion and
 * fills it with Read. The nested attribute class registers metadata for each accessor, serializer
 * method, constructor, property and field under its name. _GetType hands that shared description
 * only to instances whose runtime class is exactly this one.
 */
package BrataZa;

import clr.System.StringStaticWrapper;

import system.IO.BinaryReader;
import system.IO.BinaryWriter;

public class VaultLabelPromotion extends system.Object implements java.io.Serializable, java.lang.Cloneable, clr.compiler.ITypeableImplementable
{
	public long get_LabelID()
	{
		return this._nLabelID;
	}
	
	public void set_LabelID(long value)
	{
		this._nLabelID = value;
	}
	
	public int get_UserID()
	{
		return this._nUserID;
	}
	
	public void set_UserID(int value)
	{
		this._nUserID = value;
	}
	
	public String get_UserLogin()
	{
		return this._strUserLogin;
	}
	
	public void set_UserLogin(String value)
	{
		this._strUserLogin = value;
	}
	
	public VaultDateTime get_ModDate()
	{
		return this._dtModDate;
	}
	
	public void set_ModDate(VaultDateTime value)
	{
		this._dtModDate = value;
	}
	
	public String get_Label()
	{
		return this._strLabel;
	}
	
	public void set_Label(String value)
	{
		this._strLabel = value;
	}
	
	public String get_OldLabel()
	{
		return this._strOldLabel;
	}
	
	public void set_OldLabel(String value)
	{
		this._strOldLabel = value;
	}
	
	public VaultLabelPromotionItem[] get_PromotionItems()
	{
		return this._vlpiItems;
	}
	
	public void set_PromotionItems(VaultLabelPromotionItem[] value)
	{
		this._vlpiItems = value;
	}
	
	/**
	 * Output order is a leading int 1, the label id as 64 bits, the user id as 32 bits, flag plus
	 * string for the login, the date as 64-bit ticks, flag plus string for label and old label,
	 * and then flag, count and each item's own bytes. _dtModDate must be non-null here because
	 * get_Ticks is called on it without a check.
	 */
	public void Write(BinaryWriter bw)
	{	
		// Read takes this int and discards it, so its value is never checked on input.
		bw.Write$V$BinaryWriter$I$(1);
		
		bw.Write$V$BinaryWriter$J$(this._nLabelID);
		
		bw.Write$V$BinaryWriter$I$(this._nUserID);
		
		// A null login writes only false. Read then leaves the field untouched, so after
		// Deserialize it comes back as the constructor's empty string rather than null.
		boolean hasUserLogin = null != _strUserLogin;
		
		bw.Write(hasUserLogin);
		if (hasUserLogin)
			bw.Write(this._strUserLogin);
		
		// Only the tick count is stored. Read rebuilds the date from it through newVaultDateTime
		// and then applies ToLocalTime.
		bw.Write$V$BinaryWriter$J$(_dtModDate.get_Ticks());
		
		
		boolean hasLabel = null != _strLabel;
		
		bw.Write(hasLabel);
		if (hasLabel)
			bw.Write(this._strLabel);
		
		boolean hasOldLabel = null != this._strOldLabel;
		
		bw.Write(hasOldLabel);
		if (hasOldLabel)
			bw.Write(this._strOldLabel);
		
		// A null array writes only false and no count. An empty array writes true and count 0, and
		// reads back as a zero-length array, not null.
		boolean hasItems = null != this._vlpiItems;
		
		bw.Write(hasItems);
		if (hasItems)
		{			
			// The count comes before the elements so that Read knows how many item records to
			// consume.
			bw.Write$V$BinaryWriter$I$(_vlpiItems.length);
			
			VaultLabelPromotionItem[] items = this._vlpiItems;
			int count = items.length;
	        for (int i = 0; i < count; ++i)
	        {
	        	VaultLabelPromotionItem item = items[i];
	            
	        	// Each element writes its own encoding in array order. Every element must be
	        	// non-null, since Write is called on it directly.
	        	item.Write(bw);
	        }
		}
	}
	
	/**
	 * Fields are filled in the same order Write produced them. A field whose flag reads false
	 * keeps the value it had before the call. An exception from the reader stops the method
	 * midway, leaving earlier fields already assigned.
	 */
	public void Read(BinaryReader br)
	{
		// The leading int must still be consumed, or every later read would start four bytes
		// early.
		br.ReadInt32();	// leading value written by Write, not used
		
		this._nLabelID = br.ReadInt64();
		this._nUserID = br.ReadInt32();
		
		if (br.ReadBoolean())
			this._strUserLogin = br.ReadString();
		
		// The rebuilt date is passed through ToLocalTime, so the field holds the local-time form
		// of the ticks that were written.
		this._dtModDate = newVaultDateTime(br.ReadInt64()).ToLocalTime();
		
		if (br.ReadBoolean())
			this._strLabel = br.ReadString();
		
		if (br.ReadBoolean())
			this._strOldLabel = br.ReadString();
		
		if (br.ReadBoolean())
		{
			VaultLabelPromotionItem item = null;
			
			int count = br.ReadInt32();
			// A negative count is rejected before any item is read. A positive count has no upper
			// bound here, so the loop reads that many item records.
			if (count < 0)
				throw new IllegalArgumentException("Invalid promotion item count: " + count);
			
			java.util.ArrayList<VaultLabelPromotionItem> items = new java.util.ArrayList<VaultLabelPromotionItem>();
			
			for (int i = 0; i < count; i++)
			{
				// Each item comes from newItem and consumes its own bytes with its own Read, so
				// items must be read one after another in stream order.
				item = newItem();
				
				item.Read(br);
				
				items.add(item);
			}
			
			// The array is built anew, replacing any array the instance held before.
			this._vlpiItems = items.toArray(new VaultLabelPromotionItem[items.size()]);
		}
	}
	
	/**
	 * The default constructor supplies empty strings and an empty date for any field whose flag is
	 * false. An exception from Read propagates, and no instance is returned.
	 */
	public static VaultLabelPromotion Deserialize(BinaryReader br)
	{
		VaultLabelPromotion vlp = null;
		
		vlp = VaultLabelPromotion.newPromotion();
		
		vlp.Read(br);
		
		return vlp;
	}
	
	/**
	 * Describes the outer class's members to the clr.compiler type-info base through the
	 * create*Data callbacks. One shared instance is held in _INSTANCE and handed out by _GetType.
	 */
	public static class VaultLabelPromotionAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
	{
		
		public void createMethodData()
		{
			system.Reflection.ParameterInfo[] ppinfos = null;
			system.Reflection.ParameterInfo[] pinfos = null;
			
			/***************************** BEGIN get_LabelID() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1];
			// In each method's parameter array, slot 0 describes the return value (no name,
			// position 0) and later slots describe parameters by name and position. Setters, Write
			// and Read leave slot 0 null.
			pinfos[0] = createParameterInfo(null, "System.Int64", 0, 0);
			
			addMethodData("get_LabelID", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END get_LabelID() *********************************/
			
			/***************************** BEGIN set_LabelID() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("value", "System.Int64", 1, 0);
			
			addMethodData("set_LabelID", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END set_LabelID() *********************************/
			
			/***************************** BEGIN get_UserID() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1];
			pinfos[0] = createParameterInfo(null, "System.Int32", 0, 0);
			
			addMethodData("get_UserID", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END get_UserID() *********************************/
			
			/***************************** BEGIN set_UserID() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("value", "System.Int32", 1, 0);
			
			addMethodData("set_UserID", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END set_UserID() *********************************/
			
			/***************************** BEGIN get_UserLogin() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1];
			pinfos[0] = createParameterInfo(null, "System.String", 0, 0);
			
			addMethodData("get_UserLogin", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END get_UserLogin() *********************************/
			
			/***************************** BEGIN set_UserLogin() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("value", "System.String", 1, 0);
			
			addMethodData("set_UserLogin", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END set_UserLogin() *********************************/
			
			/***************************** BEGIN get_ModDate() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1];
			pinfos[0] = createParameterInfo(null, "BrataZa.VaultDateTime", 0, 0);
			
			addMethodData("get_ModDate", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END get_ModDate() *********************************/
			
			/***************************** BEGIN set_ModDate() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("value", "BrataZa.VaultDateTime", 1, 0);
			
			addMethodData("set_ModDate", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END set_ModDate() *********************************/
			
			/***************************** BEGIN get_Label() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1];
			pinfos[0] = createParameterInfo(null, "System.String", 0, 0);
			
			addMethodData("get_Label", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END get_Label() *********************************/
			
			/***************************** BEGIN set_Label() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("value", "System.String", 1, 0);
			
			addMethodData("set_Label", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END set_Label() *********************************/
			
			/***************************** BEGIN get_OldLabel() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1];
			pinfos[0] = createParameterInfo(null, "System.String", 0, 0);
			
			addMethodData("get_OldLabel", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END get_OldLabel() *********************************/
			
			/***************************** BEGIN set_OldLabel() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("value", "System.String", 1, 0);
			
			addMethodData("set_OldLabel", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END set_OldLabel() *********************************/
			
			/***************************** BEGIN get_PromotionItems() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1];
			pinfos[0] = createParameterInfo(null, "BrataZa.VaultLabelPromotionItem[]", 0, 0);
			
			addMethodData("get_PromotionItems", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END get_PromotionItems() *********************************/
			
			/***************************** BEGIN set_PromotionItems() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("value", "BrataZa.VaultLabelPromotionItem[]", 1, 0);
			
			addMethodData("set_PromotionItems", null, 2182, 0, ppinfos, null, pinfos);
			
			/****************************** END set_PromotionItems() *********************************/
			
			/***************************** BEGIN Write() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("bw", "System.IO.BinaryWriter", 1, 0);
			
			addMethodData("Write", null, 134, 0, ppinfos, null, pinfos);
			
			/****************************** END Write() *********************************/
			
			/***************************** BEGIN Read() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			pinfos[1] = createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			
			addMethodData("Read", null, 134, 0, ppinfos, null, pinfos);
			
			/****************************** END Read() *********************************/
			
			/***************************** BEGIN Deserialize() ********************************/
			
			pinfos = new system.Reflection.ParameterInfo[1 + 1];
			// Deserialize is the only method here with both a return slot and a parameter slot
			// filled.
			pinfos[0] = createParameterInfo(null, "BrataZa.VaultLabelPromotion", 0, 0);
			pinfos[1] = createParameterInfo("br", "System.IO.BinaryReader", 1, 0);
			
			addMethodData("Deserialize", null, 150, 0, ppinfos, null, pinfos);
			
			/****************************** END Deserialize() *********************************/
		}
		
		public void createConstructorData()
		{
			/***************************** BEGIN VaultLabelPromotion() ********************************/
			
			system.Reflection.ParameterInfo[] inpinfos = null;
			system.Reflection.ParameterInfo[] pinfos = null;
			system.Reflection.ParameterInfo[] pinfos_new = null;
			
			pinfos = new system.Reflection.ParameterInfo[1];
			
			// The parameterless constructor entry has a one-slot array with nothing set, since it
			// takes no parameters.
			addConstructorData(".ctor", 6278/*0x00001886 HideBySig SpecialName RTSpecialName*/, 0, inpinfos, null, pinfos);
			
			/****************************** END VaultLabelPromotion() *********************************/
			
			/***************************** BEGIN VaultLabelPromotion(long, int, String, VaultDateTime, String, String) ********************************/
			
			pinfos_new = new system.Reflection.ParameterInfo[6 + 1];
			
			// Names and positions 1 to 6 follow the six-argument constructor's parameter list in
			// order. The item array is not among its parameters.
			pinfos_new[1] = createParameterInfo("labelid", "System.Int64", 1, 0);
			pinfos_new[2] = createParameterInfo("userid", "System.Int32", 2, 0);
			pinfos_new[3] = createParameterInfo("userlogin", "System.String", 3, 0);
			pinfos_new[4] = createParameterInfo("moddate", "BrataZa.VaultDateTime", 4, 0);
			pinfos_new[5] = createParameterInfo("label", "System.String", 5, 0);
			pinfos_new[6] = createParameterInfo("oldlabel", "System.String", 6, 0);
			
			
			addConstructorData(".ctor", 6278/*0x00001886 HideBySig SpecialName RTSpecialName*/, 0, inpinfos, null, pinfos_new);
			
			/****************************** END VaultLabelPromotion(long, int, String, VaultDateTime, String, String) *********************************/
		}
		
		public void createPropertyData()
		{
			// Each property names the getter and setter registered in createMethodData. The
			// strings must match those method names exactly.
			addPropertyData("LabelID", "System.Int64", 0, "get_LabelID", "set_LabelID", null, null);
			addPropertyData("UserID", "System.Int32", 0, "get_UserID", "set_UserID", null, null);
			addPropertyData("UserLogin", "System.String", 0, "get_UserLogin", "set_UserLogin", null, null);
			addPropertyData("ModDate", "BrataZa.VaultDateTime", 0, "get_ModDate", "set_ModDate", null, null);
			addPropertyData("Label", "System.String", 0, "get_Label", "set_Label", null, null);
			addPropertyData("OldLabel", "System.String", 0, "get_OldLabel", "set_OldLabel", null, null);
			addPropertyData("PromotionItems", "BrataZa.VaultLabelPromotionItem[]", 0, "get_PromotionItems", "set_PromotionItems", null, null);
		}
		
		public void createEventData()
		{
		}
		
		/**
		 * Lists the seven protected fields, each with the same flag value 4 and the same type
		 * strings used by the accessors.
		 */
		public void createFieldData()
		{
			/****************************** BEGIN _nLabelID ********************************/
			
			addFieldData("_nLabelID", "System.Int64", 4, null);
			
			/****************************** END _nLabelID *********************************/
			
			/****************************** BEGIN _nUserID ********************************/
			
			addFieldData("_nUserID", "System.Int32", 4, null);
			
			/****************************** END _nUserID *********************************/
			
			/****************************** BEGIN _strUserLogin ********************************/
			
			addFieldData("_strUserLogin", "System.String", 4, null);
			
			/****************************** END _strUserLogin *********************************/
			
			/****************************** BEGIN _dtModDate ********************************/
			
			addFieldData("_dtModDate", "BrataZa.VaultDateTime", 4, null);
			
			/****************************** END _dtModDate *********************************/
			
			/****************************** BEGIN _strLabel ********************************/
			
			addFieldData("_strLabel", "System.String", 4, null);
			
			/****************************** END _strLabel *********************************/
			
			/****************************** BEGIN _strOldLabel ********************************/
			
			addFieldData("_strOldLabel", "System.String", 4, null);
			
			/****************************** END _strOldLabel *********************************/
			
			/****************************** BEGIN _vlpiItems ********************************/
			
			addFieldData("_vlpiItems", "BrataZa.VaultLabelPromotionItem[]", 4, null);
			
			/****************************** END _vlpiItems *********************************/
			
			
		}
		
		public void createTypeData()
		{
			/***************************** BEGIN BrataZa.VaultLabelPromotion ********************************/
			
			addTypeData("BrataZa.VaultLabelPromotion", "BrataZa", 1056769, null);
			
			/****************************** END BrataZa.VaultLabelPromotion *********************************/
		}
		
		public VaultLabelPromotionAttrib(clr.compiler.ITypeable instance)
		{
			super(instance);
		}
		
		public VaultLabelPromotionAttrib()
		{
			super();
		}
		
		public static VaultLabelPromotionAttrib newAttrib()
		{
			return new VaultLabelPromotionAttrib();
		}
		
		public static final long serialVersionUID = 13303790;
		
		/**
		 * Built once when the nested class is initialized, and shared by every instance that
		 * _GetType accepts.
		 */
		public static final VaultLabelPromotionAttrib _INSTANCE = VaultLabelPromotionAttrib.newAttrib();
		
		public static final long versionSignature = 1355918497;
	}
	
	// cached class used to check whether the shared type info applies
	private static java.lang.Class thisClass = null;
	
	/**
	 * The class is looked up by name on the first call and cached in thisClass. An instance of a
	 * subclass fails the exact-class comparison and gets null instead of the shared type info.
	 */
	public system.Type _GetType() throws java.lang.ClassNotFoundException
	{
		boolean okToShare = false;
		
		if (null == thisClass)
			thisClass = java.lang.Class.forName("BrataZa.VaultLabelPromotion");
		
		okToShare = thisClass == getClass();
		
		return okToShare ?
				VaultLabelPromotionAttrib._INSTANCE : null;
	}
	
	protected long _nLabelID;
	
	protected int _nUserID;
	
	protected String _strUserLogin;
	
	protected VaultDateTime _dtModDate;
	
	protected String _strLabel;
	
	protected String _strOldLabel;
	
	protected VaultLabelPromotionItem[] _vlpiItems;
	
	
	/**
	 * This constructor skips the default-value block, so the strings, the date and the items are
	 * null. ModDate must be set before Write is called on such an instance.
	 */
	public VaultLabelPromotion(clr.compiler.ITypeable instance)
	{
		super(instance);
	}

	
	/**
	 * These defaults matter to Read. Any string or item flag that reads false leaves the field at
	 * this value.
	 */
	public VaultLabelPromotion()
	{
		super();
		
		
		// initialize default values
        this._nLabelID = 0;
        this._nUserID = 0;
        this._strUserLogin = StringStaticWrapper.Empty;
        this._dtModDate = VaultDate.EmptyDate();
        this._strLabel = StringStaticWrapper.Empty;
        this._strOldLabel = StringStaticWrapper.Empty;
        this._vlpiItems = null;
	}

	
	/**
	 * The defaults are assigned first and then overwritten by the arguments. Arguments are stored
	 * as given, including null, and the item array stays null.
	 */
	public VaultLabelPromotion(long labelid, int userid, String userlogin, VaultDateTime moddate, String label, String oldlabel)
	{
		super();
		
		
		// initialize default values
        this._nLabelID = 0;
        this._nUserID = 0;
        this._strUserLogin = StringStaticWrapper.Empty;
        this._dtModDate = VaultDate.EmptyDate();
        this._strLabel = StringStaticWrapper.Empty;
        this._strOldLabel = StringStaticWrapper.Empty;
        this._vlpiItems = null;
        
        this._nLabelID = labelid;
        this._nUserID = userid;
        this._strUserLogin = userlogin;
        this._dtModDate = moddate;
        this._strLabel = label;
        this._strOldLabel = oldlabel;
	}

	
	/**
	 * Read uses this to turn the stored 64-bit tick count back into a date object.
	 */
	public static VaultDateTime newVaultDateTime(long maybeVaultTicks)
	{
		return new VaultDateTime(maybeVaultTicks);
	}
	
	/**
	 * Read calls this once per item before filling the new item from the stream.
	 */
	public static VaultLabelPromotionItem newItem()
	{
		return new VaultLabelPromotionItem();
	}
	
	/**
	 * Deserialize calls this, so the returned object starts with the defaults of the parameterless
	 * constructor.
	 */
	public static VaultLabelPromotion newPromotion()
	{
		return new VaultLabelPromotion();
	}
	
	public static final long serialVersionUID = 13303790;
	
	public static final long versionSignature = 1355918497;
}

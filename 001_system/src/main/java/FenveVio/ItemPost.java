/*
 * Holds one posted message on an item: item and message ids, an HTML flag, and a subject and
 * content that are trimmed when set through the five-argument constructor or the setters. The
 * getters hand back the stored text, the *Html getters encode it for HTML on each call, and
 * GetNotifyDetails turns HTML content into plain text for notification output by scanning tags
 * left to right and decoding entities last. The nested ItemPostAttrib registers the class's
 * methods, constructors, properties and fields as metadata. _GetType returns that metadata's
 * shared _INSTANCE, and the ID property links by name to propAttr_1, which supplies an
 * ItemSortColumnAttribute.
 */
package FenveVio;

	public class ItemPost extends system.Object implements java.io.Serializable, java.lang.Cloneable, clr.compiler.ITypeableImplementable
	{
		/**
		 * Gives zero ids, no HTML flag, and empty subject and content, so the getters return empty
		 * strings rather than null until the setters are called.
		 */
		public ItemPost()
		{
			super();
			_nItemID = 0;
			_nMsgID = 0;
			_bHtml = false;
			_strSubject = clr.System.StringStaticWrapper.Empty;
			_strContent = clr.System.StringStaticWrapper.Empty;
		}
		
		/**
		 * Resets every field to its default first, then copies the arguments, trimming subject and
		 * content; the ids are stored unchecked, so zero or negative values pass straight through.
		 */
		public ItemPost(int nItemID, int nMsgID, boolean bHtml, String strSubject, String strContent)
		{
			super();
			_nItemID = 0;
			_nMsgID = 0;
			_bHtml = false;
			_strSubject = clr.System.StringStaticWrapper.Empty;
			_strContent = clr.System.StringStaticWrapper.Empty;
			_nItemID = nItemID;
			_nMsgID = nMsgID;
			_bHtml = bHtml;
			_strSubject = clr.System.StringStaticWrapper.Trim(strSubject);
			_strContent = clr.System.StringStaticWrapper.Trim(strContent);
		}
		
		public int get_ID()
		{
			return _nItemID;
		}
		
		public void set_ID(int value)
		{
			_nItemID = value;
		}
		
		public int get_MsgID()
		{
			return _nMsgID;
		}
		
		public void set_MsgID(int value)
		{
			_nMsgID = value;
		}
		
		public boolean get_Html()
		{
			return _bHtml;
		}
		
		public void set_Html(boolean value)
		{
			_bHtml = value;
		}
		
		public String get_Subject()
		{
			return _strSubject;
		}
		
		/**
		 * Trims on the way in, so get_Subject and get_SubjectHtml both see the trimmed text.
		 */
		public void set_Subject(String value)
		{
			_strSubject = clr.System.StringStaticWrapper.Trim(value);
		}
		
		/**
		 * Encodes on every call and leaves _strSubject raw, so the same post can serve both plain
		 * and HTML output.
		 */
		public String get_SubjectHtml()
		{
			return system.Web.HttpUtility.HtmlEncode(_strSubject);
		}
		
		public String get_Content()
		{
			return _strContent;
		}
		
		public void set_Content(String value)
		{
			// Trimmed like the subject; GetNotifyDetails scans this trimmed text.
			_strContent = clr.System.StringStaticWrapper.Trim(value);
		}
		
		public String get_ContentHtml()
		{
			return system.Web.HttpUtility.HtmlEncode(_strContent);
		}
		
		// For plain-text output of HTML content: <br> and <p> become line breaks, other tags are dropped and entities decoded.
		public String GetNotifyDetails(boolean bForHtmlEmail)
		{
			// The content is returned untouched when the caller wants HTML mail, when the post is
			// not HTML, or when the content holds no '<'; in that last case entities are not
			// decoded either.
			boolean bPlainText = true;
			if ((bForHtmlEmail != true) && (_bHtml == true))
			{
				int nTagPos0 = -1;
				int nTagPos1 = -1;
				// (char)60 is '<'; only whether a tag start exists matters at this point.
				nTagPos0 = clr.System.StringStaticWrapper.IndexOf(_strContent, (char)60);
				if (nTagPos0 != -1)
				{
					bPlainText = false;
				}
			}
			if (bPlainText != true)
			{
				int nPos = 0;
				int nStart;
				int nLength = 0;
				system.Text.StringBuilder sb = new system.Text.StringBuilder();
				nLength = clr.System.StringStaticWrapper.get_Length(_strContent);
				// A <p> yields two line breaks, a blank line, while a <br> yields one.
				String strNewLine = clr.System.StringStaticWrapper.Concat(system.Environment.get_NewLine(), system.Environment.get_NewLine());
				String strBR = "<br>";
				String strP = "<p>";
				int nLengthBR = clr.System.StringStaticWrapper.get_Length(strBR);
				int nLengthP = clr.System.StringStaticWrapper.get_Length(strP);
				int nStartTag = 0;
				int nEndTag = 0;
				// Example: "a<br>b<p>c<i>d" gives "a", a newline, "b", two newlines, "c", then
				// "d", because "<i>" matches neither tag and is dropped with nothing in its place.
				nStart = clr.System.StringStaticWrapper.IndexOf(_strContent, (char)60);
				while (nStart >= 0)
				{
					// Copies the text between the previous tag's end and this '<'; skipped when
					// two tags touch.
					if (nPos < nStart)
					{
						sb.Append(clr.System.StringStaticWrapper.Substring(_strContent, nPos, nStart - nPos));
					}
					// (char)62 is '>'; the search starts at the '<' itself.
					nEndTag = clr.System.StringStaticWrapper.IndexOf(_strContent, (char)62, nStart);
					// An unclosed '<' ends the scan, and nPos is set to it so the remainder, such
					// as "<y" in "x<y", is copied as it stands by the final append.
					if (nEndTag < 0)
					{
						nPos = nStart;
						break;
					}
					// nStartTag holds the whole tag's length, '<' through '>' inclusive: "<br>" at
					// positions 5 to 8 gives 4.
					nStartTag = nEndTag - nStart + 1;
					// The length test runs first, so only tags of exactly that length are
					// compared; "<br/>" or "<p class=x>" differ in length and are dropped like any
					// other tag.
					if ((nStartTag == nLengthBR) && (clr.System.StringStaticWrapper.Compare(strBR, clr.System.StringStaticWrapper.Substring(_strContent, nStart, nLengthBR), false) == 0))
					{
						sb.Append(system.Environment.get_NewLine());
					}
					else if ((nStartTag == nLengthP) && (clr.System.StringStaticWrapper.Compare(strP, clr.System.StringStaticWrapper.Substring(_strContent, nStart, nLengthP), false) == 0))
					{
						sb.Append(strNewLine);
					}
					// Moves past the tag's '>' so the next text copy and the next '<' search both
					// start after it.
					nPos = nStart + nStartTag;
					nStart = clr.System.StringStaticWrapper.IndexOf(_strContent, (char)60, nPos);
				}
				// Adds the text after the last tag, or everything from an unclosed '<' onward.
				sb.Append(clr.System.StringStaticWrapper.Substring(_strContent, nPos));
				String strResult = sb.toString();
				// Entities are decoded only after tags are stripped, so an encoded '&lt;' in the
				// text is not taken for a tag.
				strResult = system.Web.HttpUtility.HtmlDecode(strResult);
				return strResult;
			}
			else
			{
				return _strContent;
			}
		}
		
		protected int _nItemID;
		
		protected int _nMsgID;
		
		protected boolean _bHtml;
		
		protected String _strSubject;
		
		protected String _strContent;
		
		/**
		 * Caches the Class for this name in thisClass on first call, then returns the shared
		 * metadata only when the runtime class is exactly ItemPost; a subclass instance gets null.
		 */
		public system.Type _GetType() throws ClassNotFoundException
		{
			if (thisClass == null)
			{
				thisClass = Class.forName("FenveVio.ItemPost");
			}
			boolean bClassEqual = thisClass == this.getClass();
			return bClassEqual ? ItemPostAttrib._INSTANCE : null;
		}
		
		private static Class thisClass;
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1355918497L;
		
		/**
		 * Passes the typeable to the base and sets no fields, so subject and content stay null
		 * here rather than empty.
		 */
		public ItemPost(clr.compiler.ITypeable typeable)
		{
			super(typeable);
		}
		
		/**
		 * Describes ItemPost to the runtime type system; each create*Data method registers one
		 * kind of member by name, type string and flag value.
		 */
		public static class ItemPostAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable
		{
			public ItemPostAttrib()
			{
				super();
			}
			
			public void createMethodData()
			{
				Object cd = null;
				Object pi = null;
				Object p = null;
				Object ai = null;
				Object mi = null;
				Object ei = null;
				Object pai = null;
				Object pci = null;
				Object cai = null;
				Object cci = null;
				Object mai = null;
				Object mci = null;
				Object ppi = null;
				// Each parameter array keeps slot 0 for the return value and puts parameters from
				// slot 1 on, so getters fill only slot 0, and setters leave slot 0 null and
				// describe "value" in slot 1.
				system.Reflection.ParameterInfo[] mid0 = new system.Reflection.ParameterInfo[1];
				mid0[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
				this.addMethodData("get_ID", null, 2182, 0, null, null, mid0);
				system.Reflection.ParameterInfo[] mid1 = new system.Reflection.ParameterInfo[2];
				mid1[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
				this.addMethodData("set_ID", null, 2182, 0, null, null, mid1);
				system.Reflection.ParameterInfo[] mid2 = new system.Reflection.ParameterInfo[1];
				mid2[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
				this.addMethodData("get_MsgID", null, 2182, 0, null, null, mid2);
				system.Reflection.ParameterInfo[] mid3 = new system.Reflection.ParameterInfo[2];
				mid3[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
				this.addMethodData("set_MsgID", null, 2182, 0, null, null, mid3);
				system.Reflection.ParameterInfo[] mid4 = new system.Reflection.ParameterInfo[1];
				mid4[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
				this.addMethodData("get_Html", null, 2182, 0, null, null, mid4);
				system.Reflection.ParameterInfo[] mid5 = new system.Reflection.ParameterInfo[2];
				mid5[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.Boolean", 1, 0);
				this.addMethodData("set_Html", null, 2182, 0, null, null, mid5);
				system.Reflection.ParameterInfo[] mid6 = new system.Reflection.ParameterInfo[1];
				mid6[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Subject", null, 2182, 0, null, null, mid6);
				system.Reflection.ParameterInfo[] mid7 = new system.Reflection.ParameterInfo[2];
				mid7[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_Subject", null, 2182, 0, null, null, mid7);
				system.Reflection.ParameterInfo[] mid8 = new system.Reflection.ParameterInfo[1];
				mid8[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_SubjectHtml", null, 2182, 0, null, null, mid8);
				system.Reflection.ParameterInfo[] mid9 = new system.Reflection.ParameterInfo[1];
				mid9[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_Content", null, 2182, 0, null, null, mid9);
				system.Reflection.ParameterInfo[] mid10 = new system.Reflection.ParameterInfo[2];
				mid10[1] = clr.compiler.TypeInfo.createParameterInfo("value", "System.String", 1, 0);
				this.addMethodData("set_Content", null, 2182, 0, null, null, mid10);
				system.Reflection.ParameterInfo[] mid11 = new system.Reflection.ParameterInfo[1];
				mid11[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				this.addMethodData("get_ContentHtml", null, 2182, 0, null, null, mid11);
				// GetNotifyDetails fills both slots, a String return in slot 0 and its boolean
				// parameter in slot 1, and is the one method registered with 134 instead of 2182.
				system.Reflection.ParameterInfo[] mid12 = new system.Reflection.ParameterInfo[2];
				mid12[0] = clr.compiler.TypeInfo.createParameterInfo(null, "System.String", 0, 0);
				mid12[1] = clr.compiler.TypeInfo.createParameterInfo("bForHtmlEmail", "System.Boolean", 1, 0);
				this.addMethodData("GetNotifyDetails", null, 134, 0, null, null, mid12);
			}
			
			public void createConstructorData()
			{
				Object cai = null;
				Object cci = null;
				// The parameterless constructor gets a single empty slot; the five-argument one
				// gets six slots with its parameters in 1 to 5, in declaration order.
				system.Reflection.ParameterInfo[] cid0 = new system.Reflection.ParameterInfo[1];
				this.addConstructorData(".ctor", 6278, 0, null, null, cid0);
				system.Reflection.ParameterInfo[] cid1 = new system.Reflection.ParameterInfo[6];
				cid1[1] = clr.compiler.TypeInfo.createParameterInfo("nItemID", "System.Int32", 1, 0);
				cid1[2] = clr.compiler.TypeInfo.createParameterInfo("nMsgID", "System.Int32", 2, 0);
				cid1[3] = clr.compiler.TypeInfo.createParameterInfo("bHtml", "System.Boolean", 3, 0);
				cid1[4] = clr.compiler.TypeInfo.createParameterInfo("strSubject", "System.String", 4, 0);
				cid1[5] = clr.compiler.TypeInfo.createParameterInfo("strContent", "System.String", 5, 0);
				this.addConstructorData(".ctor", 6278, 0, null, null, cid1);
			}
			
			public void createPropertyData()
			{
				// Each property names its getter and setter; "propAttr_1" names the method that
				// supplies the ID property's attributes.
				this.addPropertyData("ID", "System.Int32", 0, "get_ID", "set_ID", null, "propAttr_1");
				this.addPropertyData("MsgID", "System.Int32", 0, "get_MsgID", "set_MsgID", null, null);
				this.addPropertyData("Html", "System.Boolean", 0, "get_Html", "set_Html", null, null);
				this.addPropertyData("Subject", "System.String", 0, "get_Subject", "set_Subject", null, null);
				// SubjectHtml and ContentHtml pass a null setter, so they are read-only.
				this.addPropertyData("SubjectHtml", "System.String", 0, "get_SubjectHtml", null, null, null);
				this.addPropertyData("Content", "System.String", 0, "get_Content", "set_Content", null, null);
				this.addPropertyData("ContentHtml", "System.String", 0, "get_ContentHtml", null, null, null);
			}
			
			public void createEventData()
			{}
			
			public void createFieldData()
			{
				this.addFieldData("_nItemID", "System.Int32", 4, null);
				this.addFieldData("_nMsgID", "System.Int32", 4, null);
				this.addFieldData("_bHtml", "System.Boolean", 4, null);
				this.addFieldData("_strSubject", "System.String", 4, null);
				this.addFieldData("_strContent", "System.String", 4, null);
			}
			
			public void createTypeData()
			{
				this.addTypeData("FenveVio.ItemPost", "DragnetLib", 1056769, null);
			}
			
			// Custom attributes of the ID property; looked up by name from createPropertyData.
			public Object[] propAttr_1(system.Type attrType, boolean inherit) throws ClassNotFoundException
			{
				Object ad = null;
				Object[] result = {ad};
				// Resolves the ItemSortColumnAttribute type once and keeps it in the static
				// classCast0 for later calls.
				if (classCast0 == null)
				{
					classCast0 = system.Type.GetTypeFromHandle(Class.forName(clr.runtime.TypeUtils.getJavaClassName("FenveVio.ItemSortColumnAttribute")));
				}
				// attrType is dereferenced here, so callers must pass a non-null type; when it
				// does not match, result keeps its single null element.
				if (attrType.IsAssignableFrom(system.Type.GetTypeFromHandle(classCast0)))
				{
					// Without inherit, each call returns a fresh attribute with column "iid" and
					// display name "Item ID"; with inherit, a boxed true is returned in its place.
					if (!inherit)
					{
						result[0] = createItemSortColumnAttribute("iid", "Item ID");
					}
					else if (attrType != null)
					{
						result[0] = clr.compiler.Boxer.Box(true);
					}
				}
				return result;
			}
			
			private static system.Type classCast0;
			
			public ItemPostAttrib(clr.compiler.ITypeable typeable)
			{
				super(typeable);
			}
			
			public static ItemPostAttrib createAttrib()
			{
				return new ItemPostAttrib();
			}
			
			public static ItemSortColumnAttribute createItemSortColumnAttribute(String ctor0, String ctor1)
			{
				return new ItemSortColumnAttribute(ctor0, ctor1);
			}
			
			/**
			 * Created once when the nested class initialises, and shared by every _GetType call.
			 */
			public static final ItemPostAttrib _INSTANCE = createAttrib();
			
			public static final long serialVersionUID = 13303790L;
			
			public static final long versionSignature = 1355918497L;
		}
	}

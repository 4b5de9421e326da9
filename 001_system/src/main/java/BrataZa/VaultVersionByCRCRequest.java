/*
 * Holds a lookup request that pairs an item path, an object ID and a CRC with two result slots,
 * the found object-version ID and the found version, which start at -1 and are filled through
 * their setters. Plain get_/set_ pairs read and write each field with no checks. The nested
 * attribute class registers CLR-style metadata for the accessors, constructors, properties, fields
 * and type. _GetType hands out one shared description of that metadata for objects of exactly this
 * class.
 */
package BrataZa;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;

import java.io.Serializable;

import system.Reflection.ParameterInfo;

public class VaultVersionByCRCRequest extends system.Object implements Serializable, Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1355918497L;

	// Fields
	protected int _crc;
	protected String _strItemPath;
	protected long _nObjID;
	protected long _nFoundObjVerID;
	protected long _nFoundVersion;

	/**
	 * Sets both result fields to -1 and the path to the empty string rather than null, so a fresh
	 * request reads as having no result yet and get_ItemPath returns a non-null value until a
	 * setter stores something else.
	 */
	public VaultVersionByCRCRequest()
	{
		_crc = 0;
		_strItemPath = StringStaticWrapper.Empty;
		_nObjID = 0;
		_nFoundObjVerID = -1;
		_nFoundVersion = -1;
	}

	public VaultVersionByCRCRequest(String strItemPath, long nObjID, int crc)
	{
		// Runs the no-argument constructor first so the result fields get their -1 start values;
		// only path, object ID and CRC are then overwritten, and strItemPath is stored as given,
		// null included.
		this();
		_strItemPath = strItemPath;
		_nObjID = nObjID;
		_crc = crc;
	}

	/**
	 * _crc is a Java int while the metadata describes it as System.UInt32, so CRCs at or above
	 * 2^31 read back negative; for example 0xFFFFFFFF comes back as -1.
	 */
	public int get_CRC() {
		return _crc;
	}

	public void set_CRC(int value) {
		_crc = value;
	}

	public String get_ItemPath() {
		return _strItemPath;
	}

	public void set_ItemPath(String value) {
		_strItemPath = value;
	}

	public long get_ObjID() {
		return _nObjID;
	}

	public void set_ObjID(long value) {
		_nObjID = value;
	}

	public long get_FoundObjVerID() {
		return _nFoundObjVerID;
	}

	public void set_FoundObjVerID(long value) {
		_nFoundObjVerID = value;
	}

	public long get_FoundVersion() {
		return _nFoundVersion;
	}

	public void set_FoundVersion(long value) {
		_nFoundVersion = value;
	}

	/**
	 * Loads this class once into the static thisClass field on the first call. It returns the
	 * shared attribute instance only when the object's runtime class is exactly this one, so an
	 * instance of a subclass gets null.
	 */
	public system.Type _GetType() throws ClassNotFoundException {
		if (VaultVersionByCRCRequest.thisClass == null) {
			VaultVersionByCRCRequest.thisClass =
					Class.forName("BrataZa.VaultVersionByCRCRequest");
		}
		if (VaultVersionByCRCRequest.thisClass != this.getClass())
			return null;
		return VaultVersionByCRCRequestAttrib._INSTANCE;
	}

	/**
	 * Describes the enclosing class to the CLR-style type system; each create method adds one kind
	 * of entry, and _INSTANCE is built once when the nested class is initialized.
	 */
	public static class VaultVersionByCRCRequestAttrib extends
			clr.compiler.TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1355918497L;

		public static final VaultVersionByCRCRequestAttrib _INSTANCE =
				VaultVersionByCRCRequestAttrib.createAttrib();

		public VaultVersionByCRCRequestAttrib() {
		}

		public void createMethodData() {
			String[] genericParameterNames = null;
			String[] async_exceptions = null;

			{
				// In each method entry the parameter array's first element, at position 0, carries
				// the return type with a null name; for the setters that element is null and the
				// value parameter follows at position 1.
				ParameterInfo[] params =
						new ParameterInfo[] {
								clr.compiler.TypeInfo.createParameterInfo(null,
										"System.UInt32", 0x0, 0x0),
						};
				this.addMethodData("get_CRC", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								null,
								clr.compiler.TypeInfo
										.createParameterInfo("value",
												"System.UInt32", 0x1, 0x0),
						};
				this.addMethodData("set_CRC", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								clr.compiler.TypeInfo.createParameterInfo(null,
										"System.String", 0x0, 0x0),
						};
				this.addMethodData("get_ItemPath", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								null,
								clr.compiler.TypeInfo.createParameterInfo(
										"value", "System.String", 0x1, 0x0),
						};
				this.addMethodData("set_ItemPath", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								clr.compiler.TypeInfo.createParameterInfo(null,
										"System.Int64", 0x0, 0x0),
						};
				this.addMethodData("get_ObjID", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								null,
								clr.compiler.TypeInfo.createParameterInfo(
										"value", "System.Int64", 0x1, 0x0),
						};
				this.addMethodData("set_ObjID", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								clr.compiler.TypeInfo.createParameterInfo(null,
										"System.Int64", 0x0, 0x0),
						};
				this.addMethodData("get_FoundObjVerID", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								null,
								clr.compiler.TypeInfo.createParameterInfo(
										"value", "System.Int64", 0x1, 0x0),
						};
				this.addMethodData("set_FoundObjVerID", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								clr.compiler.TypeInfo.createParameterInfo(null,
										"System.Int64", 0x0, 0x0),
						};
				this.addMethodData("get_FoundVersion", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								null,
								clr.compiler.TypeInfo.createParameterInfo(
										"value", "System.Int64", 0x1, 0x0),
						};
				this.addMethodData("set_FoundVersion", null, 0x886, 0x0,
						genericParameterNames, async_exceptions, params);
			}
		}

		public void createConstructorData() {
			String[] async_exceptions = null;

			{
				ParameterInfo[] params = new ParameterInfo[] {
						null,
				};
				// The no-argument constructor is registered with only a null placeholder, while
				// the next entry lists path, object ID and CRC at positions 1 to 3 in the order
				// the Java constructor takes them.
				this.addConstructorData(".ctor", 0x1886, 0x0, null, async_exceptions,
						params);
			}
			{
				ParameterInfo[] params =
						new ParameterInfo[] {
								null,
								clr.compiler.TypeInfo.createParameterInfo(
										"strItemPath", "System.String", 0x1,
										0x0),
								clr.compiler.TypeInfo.createParameterInfo(
										"nObjID", "System.Int64", 0x2, 0x0),
								clr.compiler.TypeInfo.createParameterInfo(
										"CRC", "System.UInt32", 0x3, 0x0),
						};
				this.addConstructorData(".ctor", 0x1886, 0x0, null, async_exceptions,
						params);
			}

		}

		public void createPropertyData() {
			{
				// Each property ties a CLR name and type to the get_ and set_ method names
				// registered in createMethodData, so those names have to match exactly.
				this.addPropertyData("CRC", "System.UInt32", 0x0, "get_CRC",
						"set_CRC", null, null);
			}
			{
				this.addPropertyData("ItemPath", "System.String", 0x0,
						"get_ItemPath", "set_ItemPath", null, null);
			}
			{
				this.addPropertyData("ObjID", "System.Int64", 0x0, "get_ObjID",
						"set_ObjID", null, null);
			}
			{
				this.addPropertyData("FoundObjVerID", "System.Int64", 0x0,
						"get_FoundObjVerID", "set_FoundObjVerID", null, null);
			}
			{
				this.addPropertyData("FoundVersion", "System.Int64", 0x0,
						"get_FoundVersion", "set_FoundVersion", null, null);
			}

		}

		public void createEventData() {

		}

		public void createFieldData() {
			{
				this.addFieldData("_crc", "System.UInt32", 0x4, null);
			}
			{
				this.addFieldData("_strItemPath", "System.String", 0x4, null);
			}
			{
				this.addFieldData("_nObjID", "System.Int64", 0x4, null);
			}
			{
				this.addFieldData("_nFoundObjVerID", "System.Int64", 0x4, null);
			}
			{
				this.addFieldData("_nFoundVersion", "System.Int64", 0x4, null);
			}
		}

		public void createTypeData() {
			this.addTypeData("BrataZa.VaultVersionByCRCRequest", "BrataZa",
					0x102001, null);
		}

		// create the typeinfo object
		public VaultVersionByCRCRequestAttrib(ITypeable handle) {
			super(handle);
		}

		public static VaultVersionByCRCRequestAttrib createAttrib() {
			return new VaultVersionByCRCRequestAttrib();
		}
	}

	/**
	 * Shared by all instances and null until _GetType first runs.
	 */
	private static Class thisClass = null;

	/**
	 * Leaves initialization to the base class and skips the field defaults, so _strItemPath stays
	 * null and both result fields start at 0 rather than -1.
	 */
	public VaultVersionByCRCRequest(ITypeable handle) {
		super(handle);
	}

}

/*
 * Wraps a Guid with a separate null flag to give a nullable SQL-style GUID value that is copied
 * like a struct. Each instance is built in two steps: the no-argument constructor allocates the
 * inner Guid, then an __Ctor__ overload fills it in. The __CreateClass__ factories bundle those
 * two steps. CompareTo and equals give plain Java results, while the static Equals and LessThan
 * family and the op_ operators return SqlBoolean, which is SqlBoolean.Null when either side is
 * null. Value accessors throw SqlNullValueException on a null instance, and the nested
 * SqlGuidAttrib holds the reflection metadata that _GetType returns.
 */
package system.Data.SqlTypes;

import clr.System.ArgumentExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.ClrUInt8Array;
import system.Guid;
import system.IComparable;
import system.Reflection.ParameterInfo;
import system.Type;
import system.ValueType;

/**
 * State lives in two mutable fields that __Ctor__, __Copy__ and __ZeroInit__ overwrite in place.
 * The static operators and comparisons therefore pass __Clone__ results onward rather than the
 * caller's instances.
 */
public final class SqlGuid extends ValueType implements Cloneable, INullable, IComparable, ITypeableImplementable
{
    /**
     * The same two constants are repeated in the nested SqlGuidAttrib.
     */
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    
    // element _value : System.Guid
    private Guid _value;
    
    // element _isNull : System.Boolean
    private boolean _isNull;
    
    // element Null : System.Data.SqlTypes.SqlGuid
    public static final SqlGuid Null;
    /**
     * Null is built once at class load through the private flag constructor, so it is marked null
     * and holds a copy of Guid.Empty.
     */
    static
    {
        Null = new SqlGuid();
        // This call must follow the constructor, because __Ctor__ copies into _value and the
        // no-argument constructor is the only place that field is allocated.
        Null.__Ctor__(true);
    }
    
    /**
     * The only way to build a null instance. It still stores a real Guid (a copy of Guid.Empty),
     * so __Equals__ and the hash methods have a value to read.
     */
    private void __Ctor__(boolean isNull)
    {
        this._isNull = isNull;
        Guid guid = (Guid) Guid.Empty.__Clone__();
        this._value.__Copy__(guid);
    }
    
    /**
     * Parsing and length rules for the bytes belong to Guid's own byte-array constructor. The null
     * flag is cleared only after that call returns, so a failing Guid constructor propagates its
     * exception before the flag is set.
     */
    public void __Ctor__(ClrUInt8Array value)
    {
        this._value.__Ctor__(value);
        this._isNull = false;
    }
    
    /**
     * The accepted text formats are decided by Guid's string constructor. Parse and
     * op_Explicit(SqlString) both arrive here through __CreateClass__0x00000002.
     */
    public void __Ctor__(String s)
    {
        this._value.__Ctor__(s);
        this._isNull = false;
    }
    
    /**
     * The argument is cloned and the clone is copied into the existing _value, so this instance
     * keeps its own Guid object rather than holding a reference to g.
     */
    public void __Ctor__(Guid g)
    {
        Guid guid = (Guid) g.__Clone__();
        this._value.__Copy__(guid);
        this._isNull = false;
    }
    
    /**
     * Forwards the eleven parts (one int, two shorts, eight bytes) in the same order to the
     * matching Guid overload, then marks the value as present.
     */
    public void __Ctor__(int a, short b, short c, byte d, byte e, byte f, byte g, byte h, byte i, byte j, byte k)
    {
        this._value.__Ctor__$V$Guid$ISSUBUBUBUBUBUBUBUB$(a, b, c, d, e, f, g, h, i, j, k);
        this._isNull = false;
    }
    
    // method CompareTo : (System.Object) -> System.Int32
    public final int CompareTo(Object obj)
    {
        new SqlGuid();
        if(obj == null)
        {
            return 1;
        }

        Object o = obj;
        SqlGuid g = (o instanceof SqlGuid ? (SqlGuid) o : null);        
        if(g != null)
        {
            Object o1 = obj;
            // Validates the struct cast through Boxer before the value is cloned out of the boxed
            // object.
            Boxer.CheckStructCast(o1);
            g = (SqlGuid) ((SqlGuid) o1).__Clone__();
            if(g.get_IsNull())
            {
                return 1;
            }

            if(this.get_IsNull())
            {
                return -1;
            }
            
            // Example: when both values are present, the sign of Guid.CompareTo on the two inner
            // Guids becomes the result unchanged.
            return this._value.CompareTo((Guid) g._value.__Clone__());
        }
        
        throw ArgumentExceptionStaticWrapper.ArgumentExceptionCtor(StringStaticWrapper.Concat("parameter obj is not SqlGuid : ",ObjectStaticWrapper.GetType(obj).get_Name()));
    }
    
    // method get_IsNull : () -> System.Boolean
    public final boolean get_IsNull()
    {
        return this._isNull;
    }
    
    // method hashCode : () -> System.Int32
    public int hashCode()
    {
        return this._value.hashCode();
    }
    
    // method equals : (System.Object) -> System.Boolean
    public boolean equals(Object obj)
    {
        new SqlGuid();
        if(obj == null)
        {
            return false;
        }

        Object o = obj;
        SqlGuid g = (o instanceof SqlGuid ? (SqlGuid) o : null);        
        if(g != null)
        {
            Object o1 = obj;
            Boxer.CheckStructCast(o1);
            g = (SqlGuid) ((SqlGuid) o1).__Clone__();
            if(this.get_IsNull() && g.get_IsNull())
            {
                return true;
            }
            
            if(!this.get_IsNull() && !g.get_IsNull())
            {
                return Guid.op_Equality((Guid) this._value.__Clone__(),(Guid) g._value.__Clone__());
            }
            
            return false;
        }
        
        return false;
    }
    
    // method toString : () -> System.String
    public String toString()
    {
        if(this.get_IsNull())
        {
            return "null";
        }

        return this._value.toString();
    }
    
    // method get_Value : () -> System.Guid
    public Guid get_Value()
    {
        if(this.get_IsNull())
        {
            throw __CreateClass__0x00000000();
        }

        return (Guid) this._value.__Clone__();
    }
    
    // method op_Implicit : (System.Guid) -> System.Data.SqlTypes.SqlGuid
    public static SqlGuid op_Implicit(Guid x)
    {
        return SqlGuid.__CreateClass__0x00000001((Guid) x.__Clone__());
    }
    
    // method op_Explicit : (System.Data.SqlTypes.SqlGuid) -> System.Guid
    public static Guid op_Explicit(SqlGuid x)
    {
        return x.get_Value();
    }
    
    // method ToByteArray : () -> System.Byte[]
    public ClrUInt8Array ToByteArray()
    {
        if(this.get_IsNull())
        {
            throw __CreateClass__0x00000000();
        }

        return this._value.ToByteArray();
    }
    
    // method Parse : (System.String) -> System.Data.SqlTypes.SqlGuid
    public static SqlGuid Parse(String s)
    {
        return SqlGuid.__CreateClass__0x00000002(s);
    }
    
    // method op_Explicit : (System.Data.SqlTypes.SqlString) -> System.Data.SqlTypes.SqlGuid
    public static SqlGuid op_Explicit(SqlString x)
    {
        return SqlGuid.__CreateClass__0x00000002(x.get_Value());
    }
    
    // method op_Explicit : (System.Data.SqlTypes.SqlBinary) -> System.Data.SqlTypes.SqlGuid
    public static SqlGuid op_Explicit(SqlBinary x)
    {
        return SqlGuid.__CreateClass__0x00000003(x.get_Value());
    }
    
    // method op_Equality : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean op_Equality(SqlGuid x, SqlGuid y)
    {
        return SqlGuid.Equals((SqlGuid) x.__Clone__(),(SqlGuid) y.__Clone__());
    }
    
    // method op_Inequality : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean op_Inequality(SqlGuid x, SqlGuid y)
    {
        return SqlGuid.NotEquals((SqlGuid) x.__Clone__(),(SqlGuid) y.__Clone__());
    }
    
    // method op_LessThan : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean op_LessThan(SqlGuid x, SqlGuid y)
    {
        return SqlGuid.LessThan((SqlGuid) x.__Clone__(),(SqlGuid) y.__Clone__());
    }
    
    // method op_GreaterThan : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean op_GreaterThan(SqlGuid x, SqlGuid y)
    {
        return SqlGuid.GreaterThan((SqlGuid) x.__Clone__(),(SqlGuid) y.__Clone__());
    }
    
    // method op_LessThanOrEqual : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean op_LessThanOrEqual(SqlGuid x, SqlGuid y)
    {
        return SqlGuid.LessThanOrEqual((SqlGuid) x.__Clone__(),(SqlGuid) y.__Clone__());
    }
    
    // method op_GreaterThanOrEqual : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean op_GreaterThanOrEqual(SqlGuid x, SqlGuid y)
    {
        return SqlGuid.GreaterThanOrEqual((SqlGuid) x.__Clone__(),(SqlGuid) y.__Clone__());
    }
    
    // method Equals : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean Equals(SqlGuid x, SqlGuid y)
    {
        Guid guid = new Guid();
        if(!x.get_IsNull() && !y.get_IsNull())
        {
            guid = x.get_Value();
            return SqlGuid.__CreateClass__0x00000004(guid.equals(y.get_Value()));
        }
        
        return (SqlBoolean) SqlBoolean.Null.__Clone__();
    }
    
    // method NotEquals : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean NotEquals(SqlGuid x, SqlGuid y)
    {
        SqlBoolean res = new SqlBoolean();
        res = SqlGuid.Equals((SqlGuid) x.__Clone__(),(SqlGuid) y.__Clone__());
        if(res.get_IsNull())
        {
            return res;
        }

        if(res.get_IsFalse())
        {
            return (SqlBoolean) SqlBoolean.True.__Clone__();
        }

        return (SqlBoolean) SqlBoolean.False.__Clone__();
    }
    
    // method LessThan : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean LessThan(SqlGuid x, SqlGuid y)
    {
        int res = 0;
        if(!x.get_IsNull() && !y.get_IsNull())
        {
            res = x.CompareTo((SqlGuid) y.__Clone__());
            if(res < 0)
            {
                return (SqlBoolean) SqlBoolean.True.__Clone__();
            }

            return (SqlBoolean) SqlBoolean.False.__Clone__();
        }
        
        return (SqlBoolean) SqlBoolean.Null.__Clone__();
    }
    
    // method GreaterThan : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean GreaterThan(SqlGuid x, SqlGuid y)
    {
        int res = 0;
        if(!x.get_IsNull() && !y.get_IsNull())
        {
            res = x.CompareTo((SqlGuid) y.__Clone__());
            if(res > 0)
            {
                return (SqlBoolean) SqlBoolean.True.__Clone__();
            }

            return (SqlBoolean) SqlBoolean.False.__Clone__();
        }
        
        return (SqlBoolean) SqlBoolean.Null.__Clone__();
    }
    
    // method LessThanOrEqual : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean LessThanOrEqual(SqlGuid x, SqlGuid y)
    {
        int res = 0;
        if(!x.get_IsNull() && !y.get_IsNull())
        {
            res = x.CompareTo((SqlGuid) y.__Clone__());
            if(res <= 0)
            {
                return (SqlBoolean) SqlBoolean.True.__Clone__();
            }

            return (SqlBoolean) SqlBoolean.False.__Clone__();
        }
        
        return (SqlBoolean) SqlBoolean.Null.__Clone__();
    }
    
    // method GreaterThanOrEqual : (System.Data.SqlTypes.SqlGuid, System.Data.SqlTypes.SqlGuid) -> System.Data.SqlTypes.SqlBoolean
    public static SqlBoolean GreaterThanOrEqual(SqlGuid x, SqlGuid y)
    {
        int res = 0;
        if(!x.get_IsNull() && !y.get_IsNull())
        {
            res = x.CompareTo((SqlGuid) y.__Clone__());
            if(res >= 0)
            {
                return (SqlBoolean) SqlBoolean.True.__Clone__();
            }

            return (SqlBoolean) SqlBoolean.False.__Clone__();
        }
        
        return (SqlBoolean) SqlBoolean.Null.__Clone__();
    }
    
    // method ToSqlString : () -> System.Data.SqlTypes.SqlString
    public SqlString ToSqlString()
    {
        if(this.get_IsNull())
        {
            return (SqlString) SqlString.Null.__Clone__();
        }

        return SqlGuid.__CreateClass__0x00000005(this.toString());
    }
    
    // method ToSqlBinary : () -> System.Data.SqlTypes.SqlBinary
    public SqlBinary ToSqlBinary()
    {
        if(this.get_IsNull())
        {
            return (SqlBinary) SqlBinary.Null.__Clone__();
        }

        return SqlGuid.__CreateClass__0x00000006(this.ToByteArray());
    }
    
    /**
     * Shared lazy cache of the Class object, filled on the first _GetType call.
     */
    private static Class thisClass;
    /**
     * Returns the SqlGuidAttrib singleton only when the runtime class matches the cached SqlGuid
     * class, and null otherwise. Class.forName can throw ClassNotFoundException, which is
     * declared.
     */
    public Type _GetType() throws ClassNotFoundException
    {
        if(thisClass == null)
        {
            thisClass = Class.forName("system.Data.SqlTypes.SqlGuid");
        }

        return thisClass == this.getClass() ? SqlGuidAttrib._INSTANCE : null;
    }
    
    /**
     * Allocates the inner Guid that every __Ctor__ and __Copy__ writes into. _isNull keeps its
     * Java default of false, so an instance that is not initialised further counts as present and
     * holds whatever new Guid() contains.
     */
    public SqlGuid()
    {
        super();
        _value = new Guid();
    }
    
    /**
     * Resets the inner Guid through its own zero-initialiser and marks the value as present, not
     * null.
     */
    public void __ZeroInit__()
    {
        _value.__ZeroInit__();
        _isNull = false;
    }
    
    /**
     * Structural comparison of both fields. Unlike equals, two null instances match only if their
     * stored Guids also match, and the flags are compared as 1 or 0 through Compare.cmp.
     */
    public boolean __Equals__(Object other)
    {
        SqlGuid obj = null;
        Object o = other;
        obj = (o instanceof SqlGuid ? (SqlGuid) o : null);
        if(obj == null)
        {
            return false;
        }

        if(!ObjectStaticWrapper.Equals(_value, obj._value))
        {
            return false;
        }

        if(!Compare.cmp(_isNull ? 1 : 0, obj._isNull ? 1 : 0))
        {
            return false;
        }

        return true;
    }
    
    /**
     * Overwrites this instance's existing Guid with a clone of the source's Guid and copies the
     * flag, so after the call the two share no Guid object. A non-SqlGuid source fails with
     * ClassCastException.
     */
    public void __Copy__(Object source)
    {
        source = (SqlGuid) source;
        Guid guid = (Guid) ((SqlGuid) source)._value.__Clone__();
        _value.__Copy__(guid);
        _isNull = ((SqlGuid) source)._isNull;
    }
    
    /**
     * A fresh instance gets its own Guid from the constructor, and __Copy__ then fills it, so
     * clones stay independent of this one.
     */
    public Object __Clone__()
    {
        SqlGuid guid = new SqlGuid();
        guid.__Copy__(this);
        return guid;
    }
    
    /**
     * Hashes the cloned inner Guid through ObjectStaticWrapper. The boxed null flag is hashed only
     * if the clone comes back null.
     */
    public int __GetHashCode__()
    {
        if((Guid) _value.__Clone__() != null)
        {
            return ObjectStaticWrapper.hashCode((Guid) _value.__Clone__());
        }

        return ObjectStaticWrapper.hashCode(Boxer.Box(_isNull));
    }
    
    /**
     * Factories numbered 0x00000000 to 0x00000006 each pair a no-argument constructor with the
     * matching __Ctor__ overload, which is the required build order for these value types.
     */
    public static SqlNullValueException __CreateClass__0x00000000()
    {
        return new SqlNullValueException();
    }
    
    public static SqlGuid __CreateClass__0x00000001(Guid value)
    {
        SqlGuid guid = new SqlGuid();
        guid.__Ctor__(value);
        return guid;
    }
    
    public static SqlGuid __CreateClass__0x00000002(String s)
    {
        SqlGuid guid = new SqlGuid();
        guid.__Ctor__(s);
        return guid;
    }
    
    public static SqlGuid __CreateClass__0x00000003(ClrUInt8Array value)
    {
        SqlGuid guid = new SqlGuid();
        guid.__Ctor__(value);
        return guid;
    }
    
    /**
     * Builds the plain true or false SqlBoolean returned by the static Equals when both sides are
     * present.
     */
    public static SqlBoolean __CreateClass__0x00000004(boolean value)
    {
        SqlBoolean sb = new SqlBoolean();
        sb.__Ctor__(value);
        return sb;
    }
    
    /**
     * Used by ToSqlString; receives the text from toString, which is never "null" at that point.
     */
    public static SqlString __CreateClass__0x00000005(String value)
    {
        SqlString string = new SqlString();
        string.__Ctor__(value);
        return string;
    }
    
    public static SqlBinary __CreateClass__0x00000006(ClrUInt8Array value)
    {
        SqlBinary binary = new SqlBinary();
        binary.__Ctor__(value);
        return binary;
    }
    
    /**
     * Reflection metadata for SqlGuid. Each create...Data method registers one category of members
     * with the TypeInfo base class, and the static _INSTANCE is the object _GetType hands out.
     */
    public static class SqlGuidAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        
        /**
         * A single shared instance is created at class load through the nested factory.
         */
        public static final SqlGuidAttrib _INSTANCE;
        static
        {
            _INSTANCE = __CreateClass__0x00000000();
        }
        
        public SqlGuidAttrib()
        {
            super();
        }
        
        /**
         * Each ParameterInfo array describes one member. Slot 0 holds the return type with a null
         * name, and slots 1 onward hold the parameters with their position. Constructors leave
         * slot 0 empty; for example, the eleven-part constructor uses an array of 12, filling
         * slots 1 to 11. The second addMethodData argument gives the Java method name where it
         * differs from the CLR name (".ctor" to "__Ctor__", "GetHashCode" to "hashCode") and is
         * null where the names match.
         */
        public void createMethodData()
        {
            ParameterInfo[] infos = null;
            ParameterInfo[] infos1 = null;
            ParameterInfo[] infos2 = null;
            ParameterInfo[] infos3 = null;
            ParameterInfo[] infos4 = null;
            ParameterInfo[] infos5 = null;
            ParameterInfo[] infos6 = null;
            ParameterInfo[] infos7 = null;
            ParameterInfo[] infos8 = null;
            ParameterInfo[] infos9 = null;
            ParameterInfo[] infos10 = null;
            ParameterInfo[] infos11 = null;
            ParameterInfo[] infos12 = null;
            ParameterInfo[] infos13 = null;
            ParameterInfo[] infos14 = null;
            ParameterInfo[] infos15 = null;
            ParameterInfo[] infos16 = null;
            ParameterInfo[] infos17 = null;
            ParameterInfo[] infos18 = null;
            ParameterInfo[] infos19 = null;
            ParameterInfo[] infos20 = null;
            ParameterInfo[] infos21 = null;
            ParameterInfo[] infos22 = null;
            ParameterInfo[] infos23 = null;
            ParameterInfo[] infos24 = null;
            ParameterInfo[] infos25 = null;
            ParameterInfo[] infos26 = null;
            ParameterInfo[] infos27 = null;
            ParameterInfo[] infos28 = null;
            ParameterInfo[] infos29 = null;
            ParameterInfo[] infos30 = null;
            infos = new ParameterInfo[2];
            infos[1] = TypeInfo.createParameterInfo("isNull", "System.Boolean", (short) 1, (short) 0);
            // The private flag constructor is registered with different flags from the four public
            // constructors that follow.
            addMethodData(".ctor","__Ctor__", (short) 6273, (short) 0, null, null, infos);
            infos1 = new ParameterInfo[2];
            infos1[1] = TypeInfo.createParameterInfo("value", "System.Byte[]", (short) 1, (short) 0);
            addMethodData(".ctor","__Ctor__", (short) 6278, (short) 0, null, null, infos1);
            infos2 = new ParameterInfo[2];
            infos2[1] = TypeInfo.createParameterInfo("s", "System.String", (short) 1, (short) 0);
            addMethodData(".ctor","__Ctor__", (short) 6278, (short) 0, null, null, infos2);
            infos3 = new ParameterInfo[2];
            infos3[1] = TypeInfo.createParameterInfo("g", "System.Guid", (short) 1, (short) 0);
            addMethodData(".ctor","__Ctor__", (short) 6278, (short) 0, null, null, infos3);
            infos4 = new ParameterInfo[12];
            infos4[1] = TypeInfo.createParameterInfo("a", "System.Int32", (short) 1, (short) 0);
            infos4[2] = TypeInfo.createParameterInfo("b", "System.Int16", (short) 2, (short) 0);
            infos4[3] = TypeInfo.createParameterInfo("c", "System.Int16", (short) 3, (short) 0);
            infos4[4] = TypeInfo.createParameterInfo("d", "System.Byte", (short) 4, (short) 0);
            infos4[5] = TypeInfo.createParameterInfo("e", "System.Byte", (short) 5, (short) 0);
            infos4[6] = TypeInfo.createParameterInfo("f", "System.Byte", (short) 6, (short) 0);
            infos4[7] = TypeInfo.createParameterInfo("g", "System.Byte", (short) 7, (short) 0);
            infos4[8] = TypeInfo.createParameterInfo("h", "System.Byte", (short) 8, (short) 0);
            infos4[9] = TypeInfo.createParameterInfo("i", "System.Byte", (short) 9, (short) 0);
            infos4[10] = TypeInfo.createParameterInfo("j", "System.Byte", (short) 10, (short) 0);
            infos4[11] = TypeInfo.createParameterInfo("k", "System.Byte", (short) 11, (short) 0);
            addMethodData(".ctor","__Ctor__", (short) 6278, (short) 0, null, null, infos4);
            infos5 = new ParameterInfo[2];
            infos5[0] = TypeInfo.createParameterInfo(null, "System.Int32", (short) 0, (short) 0);
            infos5[1] = TypeInfo.createParameterInfo("obj", "System.Object", (short) 1, (short) 0);
            // From here, members are listed in the same order as they are declared in SqlGuid,
            // with each op_ operator sharing the same flag value as the others.
            addMethodData("CompareTo", null, (short) 486, (short) 0, null, null, infos5);
            infos6 = new ParameterInfo[1];
            infos6[0] = TypeInfo.createParameterInfo(null, "System.Boolean", (short) 0, (short) 0);
            addMethodData("get_IsNull", null, (short) 2534, (short) 0, null, null, infos6);
            infos7 = new ParameterInfo[1];
            infos7[0] = TypeInfo.createParameterInfo(null, "System.Int32", (short) 0, (short) 0);
            addMethodData("GetHashCode", "hashCode", (short) 198, (short) 0, null, null, infos7);
            infos8 = new ParameterInfo[2];
            infos8[0] = TypeInfo.createParameterInfo(null, "System.Boolean", (short) 0, (short) 0);
            infos8[1] = TypeInfo.createParameterInfo("obj", "System.Object", (short) 1, (short) 0);
            addMethodData("Equals", "equals", (short) 198, (short) 0, null, null, infos8);
            infos9 = new ParameterInfo[1];
            infos9[0] = TypeInfo.createParameterInfo(null, "System.String", (short) 0, (short) 0);
            addMethodData("ToString", "toString", (short) 198, (short) 0, null, null, infos9);
            infos10 = new ParameterInfo[1];
            infos10[0] = TypeInfo.createParameterInfo(null, "System.Guid", (short) 0, (short) 0);
            addMethodData("get_Value", null, (short) 2182, (short) 0, null, null, infos10);
            infos11 = new ParameterInfo[2];
            infos11[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlGuid", (short) 0, (short) 0);
            infos11[1] = TypeInfo.createParameterInfo("x", "System.Guid", (short) 1, (short) 0);
            addMethodData("op_Implicit", null, (short) 150, (short) 0, null, null, infos11);
            infos12 = new ParameterInfo[2];
            infos12[0] = TypeInfo.createParameterInfo(null, "System.Guid", (short) 0, (short) 0);
            infos12[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            addMethodData("op_Explicit", null, (short) 150, (short) 0, null, null, infos12);
            infos13 = new ParameterInfo[1];
            infos13[0] = TypeInfo.createParameterInfo(null, "System.Byte[]", (short) 0, (short) 0);
            addMethodData("ToByteArray", null, (short) 134, (short) 0, null, null, infos13);
            infos14 = new ParameterInfo[2];
            infos14[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlGuid", (short) 0, (short) 0);
            infos14[1] = TypeInfo.createParameterInfo("s", "System.String", (short) 1, (short) 0);
            addMethodData("Parse", null, (short) 150, (short) 0, null, null, infos14);
            infos15 = new ParameterInfo[2];
            infos15[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlGuid", (short) 0, (short) 0);
            infos15[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlString", (short) 1, (short) 0);
            addMethodData("op_Explicit", null, (short) 150, (short) 0, null, null, infos15);
            infos16 = new ParameterInfo[2];
            infos16[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlGuid", (short) 0, (short) 0);
            infos16[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlBinary", (short) 1, (short) 0);
            addMethodData("op_Explicit", null, (short) 150, (short) 0, null, null, infos16);
            infos17 = new ParameterInfo[3];
            infos17[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos17[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos17[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("op_Equality", null, (short) 150, (short) 0, null, null, infos17);
            infos18 = new ParameterInfo[3];
            infos18[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos18[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos18[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("op_Inequality", null, (short) 150, (short) 0, null, null, infos18);
            infos19 = new ParameterInfo[3];
            infos19[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos19[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos19[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("op_LessThan", null, (short) 150, (short) 0, null, null, infos19);
            infos20 = new ParameterInfo[3];
            infos20[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos20[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos20[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("op_GreaterThan", null, (short) 150, (short) 0, null, null, infos20);
            infos21 = new ParameterInfo[3];
            infos21[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos21[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos21[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("op_LessThanOrEqual", null, (short) 150, (short) 0, null, null, infos21);
            infos22 = new ParameterInfo[3];
            infos22[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos22[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos22[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("op_GreaterThanOrEqual", null, (short) 150, (short) 0, null, null, infos22);
            infos23 = new ParameterInfo[3];
            infos23[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos23[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos23[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("Equals", null, (short) 150, (short) 0, null, null, infos23);
            infos24 = new ParameterInfo[3];
            infos24[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos24[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos24[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("NotEquals", null, (short) 150, (short) 0, null, null, infos24);
            infos25 = new ParameterInfo[3];
            infos25[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos25[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos25[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("LessThan", null, (short) 150, (short) 0, null, null, infos25);
            infos26 = new ParameterInfo[3];
            infos26[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos26[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos26[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("GreaterThan", null, (short) 150, (short) 0, null, null, infos26);
            infos27 = new ParameterInfo[3];
            infos27[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos27[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos27[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("LessThanOrEqual", null, (short) 150, (short) 0, null, null, infos27);
            infos28 = new ParameterInfo[3];
            infos28[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBoolean", (short) 0, (short) 0);
            infos28[1] = TypeInfo.createParameterInfo("x", "System.Data.SqlTypes.SqlGuid", (short) 1, (short) 0);
            infos28[2] = TypeInfo.createParameterInfo("y", "System.Data.SqlTypes.SqlGuid", (short) 2, (short) 0);
            addMethodData("GreaterThanOrEqual", null, (short) 150, (short) 0, null, null, infos28);
            infos29 = new ParameterInfo[1];
            infos29[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlString", (short) 0, (short) 0);
            addMethodData("ToSqlString", null, (short) 134, (short) 0, null, null, infos29);
            infos30 = new ParameterInfo[1];
            infos30[0] = TypeInfo.createParameterInfo(null, "System.Data.SqlTypes.SqlBinary", (short) 0, (short) 0);
            addMethodData("ToSqlBinary", null, (short) 134, (short) 0, null, null, infos30);
        }
        
        /**
         * Registers only the static initializer, ".cctor", with a one-slot array whose return slot
         * stays empty because it has no parameters.
         */
        public void createConstructorData()
        {
            ParameterInfo[] infos = null;
            infos = new ParameterInfo[1];
            addConstructorData(".cctor", (short) 6289, (short) 0, null, null, infos);
        }
        
        /**
         * Both properties are read-only: each names a getter and passes null for the setter.
         */
        public void createPropertyData()
        {
            addPropertyData("IsNull", "System.Boolean", (short) 0, "get_IsNull", null, null, null);
            addPropertyData("Value", "System.Guid", (short) 0, "get_Value", null, null, null);
        }
        
        /**
         * SqlGuid declares no events, so nothing is registered.
         */
        public void createEventData()
        {
        }
        
        /**
         * The static Null field is registered with different flags from the two private instance
         * fields.
         */
        public void createFieldData()
        {
            addFieldData("_value", "System.Guid", (short) 1, null);
            addFieldData("_isNull", "System.Boolean", (short) 1, null);
            addFieldData("Null", "System.Data.SqlTypes.SqlGuid", (short) 54, null);
        }
        
        /**
         * Registers the CLR type name together with "System.Data" as its containing assembly name.
         */
        public void createTypeData()
        {
            addTypeData("System.Data.SqlTypes.SqlGuid", "System.Data", 1048841, null);
        }
        
        /**
         * Passes the ITypeable through to TypeInfo. The singleton itself is built with the
         * no-argument constructor instead.
         */
        public SqlGuidAttrib(ITypeable typeable)
        {
            super(typeable);
        }
        
        public static SqlGuidAttrib __CreateClass__0x00000000()
        {
            return new SqlGuidAttrib();
        }
        
    }
    
}

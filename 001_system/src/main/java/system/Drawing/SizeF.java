/*
 * SizeF is a mutable pair of float width and height with value-copy semantics. Instances are built
 * in two steps, a no-argument constructor and then an __Ctor__ overload, and the static
 * __CreateClass__ helpers wrap both steps for the operators and conversions. Equality compares
 * both fields through three-way results passed to Compare.cmp, and equals compares clones of both
 * operands. The nested field-ref classes read and write one field of a live instance so toString
 * can format each value with the current culture. SizeFAttrib, reached through _GetType, describes
 * the type's methods, properties, fields and attributes for reflection.
 */
package system.Drawing;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.OverflowConvert;
import clr.compiler.TypeInfo;
import clr.compiler.UnsignedConvert;
import clr.runtime.TypeUtils;

import java.io.Serializable;

import system.ClrSingle;
import system.ComponentModel.BrowsableAttribute;
import system.Globalization.CultureInfo;
import system.Reflection.ParameterInfo;
import system.Runtime.InteropServices.ComVisibleAttribute;
import system.Type;
import system.ValueType;

/**
 * Value type holding a width and a height as floats.
 */
public final class SizeF extends ValueType implements Serializable, Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1355918497L;
    /**
     * Copies X into width and Y into height, so a point (2, 5) gives a size of width 2 and height
     * 5.
     */
    public void __Ctor__( PointF pt )
    {
        this.wd = pt.get_X();
        this.ht = pt.get_Y();
    }

    /**
     * Reads through the getters of the other instance; a null argument throws
     * NullPointerException.
     */
    public void __Ctor__( SizeF sz )
    {
        this.wd = sz.get_Width();
        this.ht = sz.get_Height();
    }

    public void __Ctor__( float width, float height )
    {
        this.wd = width;
        this.ht = height;
    }

    /**
     * Caches the Class looked up by _GetType, so the name lookup runs only while this is still
     * null.
     */
    private static Class thisClass;

    private float wd;

    private float ht;

    /**
     * Made with the no-argument constructor, so both floats keep Java's default 0 and get_IsEmpty
     * returns true for it.
     */
    public static final SizeF Empty = new SizeF();

    /**
     * Adds field by field into a new instance and changes neither argument, so (3, 4) + (1.5, 2)
     * gives (4.5, 6).
     */
    public static SizeF op_Addition( SizeF sz1, SizeF sz2 )
    {
        return __CreateClass__0x00000000( sz1.get_Width()  +  sz2.get_Width(), sz1.get_Height()  +  sz2.get_Height() );
    }

    public static boolean op_Equality( SizeF sz_a, SizeF sz_b )
    {
        // Width uses Java ==, so 0.0 and -0.0 count as equal and NaN never matches. Height is
        // turned into -1, 0 or 1 before Compare.cmp sees it; a NaN height fails both tests and
        // yields 1.
        return sz_a.get_Width() == sz_b.get_Width() && Compare.cmp( sz_a.get_Height() < sz_b.get_Height() ? -1: sz_a.get_Height() == sz_b.get_Height() ? 0: 1 );
    }

    public static boolean op_Inequality( SizeF sz_a, SizeF sz_b )
    {
        // The height's three-way result goes through Compare.cmp, is mapped to 1 or 0, and that
        // number is passed to Compare.cmp again with 0.
        return sz_a.get_Width() != sz_b.get_Width() || Compare.cmp( Compare.cmp( sz_a.get_Height() < sz_b.get_Height() ? -1: sz_a.get_Height() == sz_b.get_Height() ? 0: 1 ) ? 1: 0, 0 );
    }

    public static SizeF op_Subtraction( SizeF sz1, SizeF sz2 )
    {
        // Subtracts field by field, so (3, 4) - (1, 5) gives (2, -1); negative results are kept.
        return __CreateClass__0x00000000( sz1.get_Width()  -  sz2.get_Width(), sz1.get_Height()  -  sz2.get_Height() );
    }

    public static PointF op_Explicit( SizeF sz )
    {
        return __CreateClass__0x00000001( sz.get_Width(), sz.get_Height() );
    }

    public boolean get_IsEmpty()
    {
        // Width must equal 0 by ==. Height is reduced to -1, 0 or 1 first, so a height of 0 passes
        // 0 to Compare.cmp and a negative height passes -1.
        return wd == 0  &&  Compare.cmp( ht < 0 ? -1: ht == 0 ? 0: 1 );
    }

    public float get_Width()
    {
        return wd;
    }

    public void set_Width( float value )
    {
        wd = value;
    }

    public float get_Height()
    {
        return ht;
    }

    public void set_Height( float value )
    {
        ht = value;
    }

    public boolean equals( Object o1 )
    {
        Object o = o1;
        // A null or non-SizeF argument fails instanceof, so the method returns false before any
        // cast.
        if( ( o instanceof SizeF ? ( SizeF ) o: null ) == null )
        {
            return false;
        }
        // Both sides are compared as clones, so op_Equality works on copies and never on the
        // caller's instances.
        SizeF f = ( SizeF ) __Clone__();
        o = o1;
        Boxer.CheckStructCast( o );
        return( op_Equality( f, ( SizeF ) ( ( SizeF ) o ).__Clone__() ) );
    }

    public int hashCode()
    {
        // Both floats go through UnsignedConvert.toInt and are combined with XOR, so the two
        // fields are weighted the same.
        return UnsignedConvert.toInt( wd )  ^  UnsignedConvert.toInt( ht );
    }

    public PointF ToPointF()
    {
        // Builds a new point from the current fields; later edits to this size do not reach the
        // point.
        return __CreateClass__0x00000001( wd, ht );
    }

    public Size ToSize()
    {
        int w = 0;
        int h = 0;
        // Each float goes through OverflowConvert.signed_to_i4 before the integer Size is built.
        w = OverflowConvert.signed_to_i4( wd );
        h = OverflowConvert.signed_to_i4( ht );
        return __CreateClass__0x00000002( w, h );
    }

    public String toString()
    {
        // Each field-ref wraps this instance and is formatted with the current culture, which sets
        // the decimal separator of each number.
        return StringStaticWrapper.Format( "{{Width={0}, Height={1}}}", new __FieldRef__0( this ).ToString( CultureInfo.get_CurrentCulture() ), new __FieldRef__1( this ).ToString( CultureInfo.get_CurrentCulture() ) );
    }

    public Type _GetType()
        throws ClassNotFoundException
    {
        // Cache the Class on the first call; later calls compare against the stored value.
        if( thisClass == null )
        {
            thisClass = Class.forName( "system.Drawing.SizeF" );
        }
        // SizeF is final, so getClass() is SizeF for every instance and the shared type
        // description is returned.
        return thisClass == getClass() ? SizeFAttrib._INSTANCE: null;
    }

    /**
     * Resets both fields to 0, giving the same state as Empty.
     */
    public void __ZeroInit__()
    {
        this.wd = 0;
        this.ht = 0;
    }

    public boolean __Equals__( Object A_1 )
    {
        Object o1 = A_1;
        SizeF f = ( o1 instanceof SizeF ? (SizeF)o1: null );
        if ( f == null )
        {
            return false;
        }
        // Uses the same three-way mapping as op_Equality, but reads the other object's fields
        // directly instead of through getters.
        if ( !Compare.cmp( this.wd < f.wd ? -1: this.wd == f.wd ? 0: 1 ) )
        {
            return false;
        }
        if ( !Compare.cmp( this.ht < f.ht ? -1: this.ht == f.ht ? 0: 1 ) )
        {
            return false;
        }
        return true;
    }

    public void __Copy__( Object A_1 )
    {
        // The cast throws ClassCastException for a non-SizeF argument; a null passes the cast, and
        // the field read below then throws NullPointerException.
        A_1 = (SizeF)A_1;
        this.wd = ( ( SizeF ) A_1) .wd;
        this.ht = ( ( SizeF ) A_1) .ht;
    }

    public Object __Clone__()
    {
        // The copy is a separate instance, so changing it leaves this one unchanged.
        SizeF f = new SizeF();
        f.__Copy__( this );
        return( f );
    }

    public int __GetHashCode__()
    {
        // Only the boxed width is hashed, so two sizes with the same width share this value
        // whatever their heights.
        return( ObjectStaticWrapper.hashCode( Boxer.Box( this.wd ) ) );
    }

    /**
     * The pattern behind every __CreateClass__ helper: create with the no-argument constructor,
     * then set the fields through the matching __Ctor__.
     */
    public static SizeF __CreateClass__0x00000000( float A_0, float A_1 )
    {
        SizeF f = new SizeF();
        f.__Ctor__( A_0, A_1 );
        return( f );
    }

    public static PointF __CreateClass__0x00000001( float A_0, float A_1 )
    {
        PointF f = new PointF();
        f.__Ctor__( A_0, A_1 );
        return( f );
    }

    public static Size __CreateClass__0x00000002( int A_0, int A_1 )
    {
        Size s = new Size();
        s.__Ctor__( A_0, A_1 );
        return( s );
    }

    /**
     * Static get and set accessors for each private field; the field-ref classes read and write
     * through them.
     */
    public static float __Accessor__0x00000003( SizeF A_0 )
    {
        return( A_0.wd );
    }

    public static void __Accessor__0x00000004( SizeF A_0, float A_1 )
    {
        A_0.wd = A_1;
    }

    public static float __Accessor__0x00000005( SizeF A_0 )
    {
        return( A_0.ht );
    }

    public static void __Accessor__0x00000006( SizeF A_0, float A_1 )
    {
        A_0.ht = A_1;
    }

    /**
     * Boxed reference to the width field.
     */
    public static class __FieldRef__0 extends ClrSingle implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Holds the SizeF instance itself, not a copy, so setValue changes that instance's width.
         */
        private SizeF objref;

        public float getValue()
        {
            return( SizeF.__Accessor__0x00000003( objref ) );
        }

        public void setValue( float A_1)
        {
            SizeF.__Accessor__0x00000004( objref, A_1 );
        }

        public __FieldRef__0( SizeF A_1 )
        {
            this.objref = A_1;
        }
    }


    /**
     * Boxed reference to the height field.
     */
    public static class __FieldRef__1 extends ClrSingle implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * Holds the SizeF instance itself, so reads and writes reach its height.
         */
        private SizeF objref;

        public float getValue()
        {
            return( SizeF.__Accessor__0x00000005( objref ) );
        }

        public void setValue( float A_1)
        {
            SizeF.__Accessor__0x00000006( objref, A_1 );
        }

        public __FieldRef__1( SizeF A_1 )
        {
            this.objref = A_1;
        }
    }


    public static class SizeFAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1355918497L;
        /**
         * One shared description, returned by _GetType for every SizeF.
         */
        public static final SizeFAttrib _INSTANCE = __CreateClass__0x00000000();

        public void createMethodData()
        {
            // Each entry gives the runtime name, a Java name where it differs (".ctor" maps to
            // __Ctor__, "Equals" to equals) and parameters in position order. Slot 0 describes the
            // return value and is null for constructors and setters.
            addMethodData( "op_Addition", null, 2198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Drawing.SizeF", 0, 0 ),createParameterInfo( "sz1", "System.Drawing.SizeF", 1, 0 ),createParameterInfo( "sz2", "System.Drawing.SizeF", 2, 0 ) } );
            addMethodData( "op_Equality", null, 2198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Boolean", 0, 0 ),createParameterInfo( "sz_a", "System.Drawing.SizeF", 1, 0 ),createParameterInfo( "sz_b", "System.Drawing.SizeF", 2, 0 ) } );
            addMethodData( "op_Inequality", null, 2198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Boolean", 0, 0 ),createParameterInfo( "sz_a", "System.Drawing.SizeF", 1, 0 ),createParameterInfo( "sz_b", "System.Drawing.SizeF", 2, 0 ) } );
            addMethodData( "op_Subtraction", null, 2198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Drawing.SizeF", 0, 0 ),createParameterInfo( "sz1", "System.Drawing.SizeF", 1, 0 ),createParameterInfo( "sz2", "System.Drawing.SizeF", 2, 0 ) } );
            addMethodData( "op_Explicit", null, 2198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Drawing.PointF", 0, 0 ),createParameterInfo( "sz", "System.Drawing.SizeF", 1, 0 ) } );
            addMethodData( ".ctor", "__Ctor__", 6278, 0, null, null, new ParameterInfo[] { null,createParameterInfo( "pt", "System.Drawing.PointF", 1, 0 ) } );
            addMethodData( ".ctor", "__Ctor__", 6278, 0, null, null, new ParameterInfo[] { null,createParameterInfo( "sz", "System.Drawing.SizeF", 1, 0 ) } );
            addMethodData( ".ctor", "__Ctor__", 6278, 0, null, null, new ParameterInfo[] { null,createParameterInfo( "width", "System.Single", 1, 0 ),createParameterInfo( "height", "System.Single", 2, 0 ) } );
            addMethodData( "get_IsEmpty", null, 2182, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Boolean", 0, 0 ) } );
            addMethodData( "get_Width", null, 2182, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Single", 0, 0 ) } );
            addMethodData( "set_Width", null, 2182, 0, null, null, new ParameterInfo[] { null,createParameterInfo( "value", "System.Single", 1, 0 ) } );
            addMethodData( "get_Height", null, 2182, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Single", 0, 0 ) } );
            addMethodData( "set_Height", null, 2182, 0, null, null, new ParameterInfo[] { null,createParameterInfo( "value", "System.Single", 1, 0 ) } );
            addMethodData( "Equals", "equals", 198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Boolean", 0, 0 ),createParameterInfo( "o", "System.Object", 1, 0 ) } );
            addMethodData( "GetHashCode", "hashCode", 198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Int32", 0, 0 ) } );
            addMethodData( "ToPointF", null, 134, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Drawing.PointF", 0, 0 ) } );
            addMethodData( "ToSize", null, 134, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.Drawing.Size", 0, 0 ) } );
            addMethodData( "ToString", "toString", 198, 0, null, null, new ParameterInfo[] { createParameterInfo( null, "System.String", 0, 0 ) } );
        }


        public void createConstructorData()
        {
        }


        public void createPropertyData()
        {
            // IsEmpty has a getter and no setter, and its last argument names propAttr_1 as the
            // method that supplies its attribute data.
            addPropertyData( "IsEmpty", "System.Boolean", 0, "get_IsEmpty", null , null, "propAttr_1" );
            addPropertyData( "Width", "System.Single", 0, "get_Width", "set_Width" , null, null );
            addPropertyData( "Height", "System.Single", 0, "get_Height", "set_Height" , null, null );
        }


        public void createEventData()
        {
        }


        public void createFieldData()
        {
            // The private float fields are listed under the same names wd and ht as their Java
            // counterparts.
            addFieldData( "wd", "System.Single", 1, null );
            addFieldData( "ht", "System.Single", 1, null );
            addFieldData( "Empty", "System.Drawing.SizeF", 54, null );
        }


        public void createTypeData()
        {
            addTypeData( "System.Drawing.SizeF", "System.Drawing", 1057033, "SizeF" );
        }


        private static Type comVisibleAttributeType;

        /**
         * Attribute data of the type itself (ComVisible).
         */
        public Object[] SizeF( Type attribType, boolean isDefined )
            throws ClassNotFoundException
        {
            // The array always has one slot; it stays null when the requested type cannot be
            // assigned from ComVisibleAttribute.
            Object[]  resultArray = new Object[1];
            if( comVisibleAttributeType == null )
            {
                // Resolve the attribute type on the first call and keep it in the static field for
                // later calls.
                comVisibleAttributeType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( "System.Runtime.InteropServices.ComVisibleAttribute" ) ) );
            }
            if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( comVisibleAttributeType ) ) )
            {
                if(isDefined)
                {
                    if(attribType != null)
                    {
                        // A defined-check gets boxed true in the slot; a full lookup gets a
                        // ComVisibleAttribute built with true.
                        resultArray[ 0 ] = Boxer.Box(true);
                    }
                }
                else
                {
                    resultArray[ 0 ] = __CreateClass__0x00000002( true );
                }
            }
            return( resultArray );
        }


        public static ComVisibleAttribute __CreateClass__0x00000002( boolean A_0)
        {
            return( new ComVisibleAttribute( A_0) );
        }


        private static Type browsableAttributeType;

        /**
         * Attribute data of the IsEmpty property (Browsable).
         */
        public Object[] propAttr_1( Type attribType, boolean isDefined )
            throws ClassNotFoundException
        {
            // Same single-slot pattern as the type-level lookup, but for the BrowsableAttribute of
            // the IsEmpty property.
            Object[] resultArray = new Object[1];
            if( browsableAttributeType == null )
            {
                browsableAttributeType = Type.GetTypeFromHandle( Class.forName( TypeUtils.getJavaClassName( "System.ComponentModel.BrowsableAttribute" ) ) );
            }
            if( attribType.IsAssignableFrom( Type.GetTypeFromHandle( browsableAttributeType ) ) )
            {
                if(isDefined)
                {
                    if(attribType != null)
                    {
                        resultArray[ 0 ] = Boxer.Box(true);
                    }
                }
                else
                {
                    // The attribute is built with false, so IsEmpty is reported as not browsable.
                    resultArray[ 0 ] = __CreateClass__0x00000004( false );
                }
            }
            return( resultArray );
        }


        public static BrowsableAttribute __CreateClass__0x00000004( boolean A_0)
        {
            return( new BrowsableAttribute( A_0) );
        }


        public SizeFAttrib( ITypeable A_1 )
        {
            // Passes the typeable object on to TypeInfo unchanged.
            super( A_1 );
        }


        public static SizeFAttrib __CreateClass__0x00000000()
        {
            return( new SizeFAttrib() );
        }


        public SizeFAttrib()
        {
        }


    }


}

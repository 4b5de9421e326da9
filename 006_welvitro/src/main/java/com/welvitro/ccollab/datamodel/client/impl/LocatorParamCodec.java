/*
 * Turns each kind of locator into a short string parameter and back. encodeParam uses the
 * locator's own type and decodeParam reads the first character of the string as a LocatorType
 * code; both then fetch that type's codec from CODECS and delegate to it. Every codec is an
 * anonymous subclass built by a LocatorType visitor. decodeParam relies on each encoding beginning
 * with the code of its type. Decoders reject strings they can't match with
 * IllegalArgumentException.
 */
package com.welvitro.ccollab.datamodel.client.impl;

import com.google.common.base.Function;
import com.google.common.base.Functions;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.google.gwt.safehtml.shared.UriUtils;
import com.welvitro.ccollab.datamodel.client.AnnotationLocator;
import com.welvitro.ccollab.datamodel.client.CellLocator;
import com.welvitro.ccollab.datamodel.client.CoordinateLocator;
import com.welvitro.ccollab.datamodel.client.DeletedLocator;
import com.welvitro.ccollab.datamodel.client.ILocator;
import com.welvitro.ccollab.datamodel.client.LabelLocator;
import com.welvitro.ccollab.datamodel.client.LineLocator;
import com.welvitro.ccollab.datamodel.client.LocatorType;
import com.welvitro.ccollab.datamodel.client.OverallLocator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

public abstract class LocatorParamCodec<L extends ILocator>
{
    /**
     * Charset name passed to URLDecoder by the label and cell decoders. Java platforms must
     * support UTF-8, so the UnsupportedEncodingException branches end in AssertionError instead of
     * reporting a bad parameter.
     */
    private static final String ENCODING = "UTF-8";

    /**
     * Because the constructor is private, only classes nested in this file, such as the anonymous
     * codecs built for CODECS, can extend this class.
     */
    private LocatorParamCodec() {
        // prevent subclassing outside this class
    }

    protected abstract String encode( L locator );

    /**
     * Receives the whole parameter, including its leading type code character, exactly as
     * decodeParam was given it.
     */
    protected abstract L decode( String param ) throws IllegalArgumentException;

    /**
     * The unchecked cast holds because CODECS maps each LocatorType to the codec built for that
     * type, so a locator reporting a type gets the codec written for its class.
     */
    public static String encodeParam( ILocator locator ) {
        LocatorParamCodec<ILocator> codec = ( LocatorParamCodec<ILocator> ) CODECS.get( locator.getType() );
        return codec.encode( locator );
    }

    /**
     * Null and empty strings are rejected first because charAt(0) needs at least one character.
     * The full string, code included, is then handed to the chosen decoder.
     */
    public static ILocator decodeParam( String param ) throws IllegalArgumentException {
        if( Strings.isNullOrEmpty( param ) )
            throw new IllegalArgumentException( "Parameter string is empty." );
        final char locatorTypeCode = param.charAt( 0 );
        final LocatorType locatorType = LocatorType.getFromCode( locatorTypeCode );
        if( locatorType == null )
            throw new IllegalArgumentException( "Unknown LocatorType Code: " + locatorTypeCode );
        return CODECS.get( locatorType ).decode( param );
    }

    /**
     * Maps.uniqueIndex with the identity function keys every LocatorType value to itself, and
     * transformValues maps each key to its codec. The result is a Guava view that applies the
     * function on every lookup, so each get builds a fresh codec and recompiles any Pattern it
     * holds.
     */
    private static final Map<LocatorType, LocatorParamCodec<?>> CODECS = Maps.transformValues( Maps.uniqueIndex( Arrays.asList(
            LocatorType.values()), Functions.<LocatorType>identity() ), new Function<LocatorType, LocatorParamCodec<?>>() {
        @Override
        public LocatorParamCodec<?> apply(@Nonnull LocatorType type ) {
            // The visitor chooses one codec per LocatorType. The cast widens it so the map can
            // hold codecs for every locator class.
            LocatorParamCodec<ILocator> codec = ( LocatorParamCodec<ILocator> ) type.accept( new LocatorType.ILocatorTypeVisitor<LocatorParamCodec<?>>() {
            @Override public LocatorParamCodec<CoordinateLocator> visitCoordinate() {
                return new LocatorParamCodec<CoordinateLocator>() {
                    // Groups: 1 is the page, 2 is x, 3 is y, 4 and 6 are the literal xx and yy
                    // markers, 5 and 7 are the end coordinates, and 8 is the pin number.
                    private final Pattern PARAM_ENCODING_PATTERN = Pattern.compile( "Cp(\\d+)x(\\d+)y(\\d+)(xx)?(\\d+)?(yy)?(\\d+)?n(\\d+)" );
                    // Cp<page#>x<x#>y<y#>[xx<xx#>yy<yy#>]n<pin#>
                    // p is page#, x y are coordinates, n is pin #
                    // xx yy are additional coordinates for end of bounding box (aka annotation on image)
                    @Override
                    public String encode( CoordinateLocator c ) {

                        // Zero for both end coordinates means there is no bounding box, so the
                        // xx/yy section is left out. For example, page 2, x 10, y 20, pin 1 gives
                        // Cp2x10y20n1, and adding xx 30 and yy 40 gives Cp2x10y20xx30yy40n1.
                        final String xxyy = ( c.getXx() == 0 && c.getYy() == 0 ) ? "" : "xx" + c.getXx() + "yy" + c.getYy();
                        return new StringBuilder().
                                append( 'C' ).
                                append( 'p' ).append( c.getPage() ).
                                append( 'x' ).append( c.getX() ).
                                append( 'y' ).append( c.getY() ).
                                append( xxyy ). //empty String when xx and yy are both 0
                                append( 'n' ).append( c.getPinNumber() ).
                                toString();
                    }

                    @Override
                    public CoordinateLocator decode( final String param ) {
                        final Matcher matcher = PARAM_ENCODING_PATTERN.matcher( param );
                        // A run of digits too large for an int makes Integer.parseInt throw
                        // NumberFormatException. That is a subclass of IllegalArgumentException,
                        // so callers see the declared exception type.
                        if( matcher.matches() ) {
                            // A missing group 5 means no end coordinates were written, which
                            // selects the four-argument constructor. A locator encoded with xx and
                            // yy both zero decodes this way.
                            if( matcher.group( 5 ) == null ) {
                                // no end coordinates
                                return new CoordinateLocator(
                                                Integer.parseInt( matcher.group( 1 ), 10 ), // page
                                                Integer.parseInt( matcher.group( 2 ), 10 ), // left,right,x1
                                                Integer.parseInt( matcher.group( 3 ), 10 ), // top,bottom,y1
                                                Integer.parseInt( matcher.group( 8 ), 10 ) ); // pin #
                            }
                            else {
                                // image
                                return new CoordinateLocator(
                                                Integer.parseInt( matcher.group( 1 ), 10 ), // page
                                                Integer.parseInt( matcher.group( 2 ), 10 ), // left,x1
                                                Integer.parseInt( matcher.group( 3 ), 10 ), // top,y1
                                                Integer.parseInt( matcher.group( 5 ), 10 ), // right,x2
                                                Integer.parseInt( matcher.group( 7 ), 10 ), // bottom,y2
                                                Integer.parseInt( matcher.group( 8 ), 10 ) ); // pin #
                            }
                        } else {
                            throw new IllegalArgumentException( "Parameter is not compatible: " + param );
                        }
                    }

                };
            }

            @Override public LocatorParamCodec<LineLocator> visitLine() {
                return new LocatorParamCodec<LineLocator>() {
                    // Group 1 is the start line and group 2 is the optional end line after the
                    // colon.
                    private final Pattern PARAM_ENCODING_PATTERN = Pattern.compile( LocatorType.LINE.getCode() + "(\\d+):?(\\d+)?" );
                    // <code><line#>[:<endLine#>]
                    // code is LocatorType.LINE.getCode()
                    @Override
                    public String encode( LineLocator locator ) {
                        String line = LocatorType.LINE.getCode().toString() + locator.getLineNumber();
                        if( locator.getLineNumberEnd() != 0 )
                            line += ":" + locator.getLineNumberEnd();
                        return line;
                    }

                    @Override
                    public LineLocator decode( String param ) {
                        Matcher matcher = PARAM_ENCODING_PATTERN.matcher( param );
                        if( matcher.matches() )
                        {
                            int lineNumber = Integer.parseInt( matcher.group( 1 ), 10 );
                            // Without group 2 the single-argument LineLocator constructor is used,
                            // which matches what encode writes when the end line is zero.
                            if( matcher.group( 2 ) == null )
                                return new LineLocator( lineNumber );
                            else
                            {
                                int lineNumberEnd = Integer.parseInt( matcher.group( 2 ), 10 );
                                return new LineLocator( lineNumber, lineNumberEnd );
                            }
                        }
                        else
                            throw new IllegalArgumentException( "Parameter is not compatible: " + param );
                    }
                };
            }

            @Override public LocatorParamCodec<DeletedLocator> visitDeleted() {
                return new LocatorParamCodec<DeletedLocator>() {
                    @Override
                    public String encode( DeletedLocator locator ) {
                        // A deleted locator carries no position, so its parameter is the type code
                        // alone.
                        return LocatorType.DELETED.getCode().toString();
                    }

                    @Override
                    public DeletedLocator decode( String param ) {
                        // The parameter must be exactly the code with nothing after it. A match
                        // returns the shared INSTANCE rather than a new object.
                        if( LocatorType.DELETED.getCode().toString().equals(param))
                            return DeletedLocator.INSTANCE;
                        else
                            throw new IllegalArgumentException("Parameter string not properly encoded deleted locator.");
                    }
                };
            }

            @Override
            public LocatorParamCodec<OverallLocator> visitOverall()
            {
                return new LocatorParamCodec<OverallLocator>() {
                    @Override
                    public String encode( OverallLocator locator ) {
                        return LocatorType.OVERALL.getCode().toString();
                    }

                    @Override
                    public OverallLocator decode( String param ) {
                        // This uses the same exact-match rule as the deleted codec: any extra
                        // characters after the code are rejected.
                        if( LocatorType.OVERALL.getCode().toString().equals(param))
                            return OverallLocator.INSTANCE;
                        else
                            throw new IllegalArgumentException("Parameter string not properly encoded overall locator.");
                    }
                };
            }

            @Override public LocatorParamCodec<AnnotationLocator> visitAnnotation() {
                return new LocatorParamCodec<AnnotationLocator>() {
                    @Override public String encode( AnnotationLocator locator ) {
                        return LocatorType.ANNOTATION.getCode().toString();
                    }

                    @Override public AnnotationLocator decode( String param ) {
                        // The annotation form is also the bare code. Any longer string fails the
                        // equals check and is rejected.
                        if( LocatorType.ANNOTATION.getCode().toString().equals(param))
                            return AnnotationLocator.INSTANCE;
                        else
                            throw new IllegalArgumentException("Parameter string not properly encoded annotation.");
                    }
                };
            }

            @Override public LocatorParamCodec<LabelLocator> visitLabel() {
                return new LocatorParamCodec<LabelLocator>() {

                    // "(.*)" accepts an empty label. The encoder is GWT UriUtils and the decoder
                    // is URLDecoder, which turns '+' into a space, so '+' is written as %2B.
                    private final Pattern PARAM_ENCODING_PATTERN = Pattern.compile( LocatorType.LABEL.getCode() + "(.*)" );
                    // <code><name>
                    // code is LocatorType.LABEL.getCode()
                    // name is the URI-encoded label

                    @Override
                    public String encode( LabelLocator ll ) {
                        return LocatorType.LABEL.getCode() + UriUtils.encode( ll.getLabel() ).replace( "+", "%2B" );
                    }

                    @Override
                    public LabelLocator decode( String param ) {
                        final Matcher matcher = PARAM_ENCODING_PATTERN.matcher( param );
                        if( matcher.matches() )
                        {
                            String label = matcher.group( 1 );
                            try {
                                // URLDecoder turns %XX escapes back into UTF-8 characters. A
                                // malformed escape makes it throw IllegalArgumentException, which
                                // matches what callers of decode already handle.
                                return new LabelLocator( URLDecoder.decode( label, ENCODING ) );
                            } catch( UnsupportedEncodingException e )
                            {
                                throw new AssertionError( "UTF-8 encoding not supported." );
                            }
                        }
                        else
                            throw new IllegalArgumentException( "Parameter is not compatible: " + param );
                    }
                };

            }

            @Override public LocatorParamCodec<CellLocator> visitCell() {
                return new LocatorParamCodec<CellLocator>() {
                    @Override
                    public String encode( CellLocator locator ) {
                        // The cell's reference string is escaped the same way as a label, with '+'
                        // written as %2B so that URLDecoder in decode does not turn it into a
                        // space.
                        return LocatorType.CELL.getCode() + UriUtils.encode( locator.toReference() ).replace( "+", "%2B" );
                    }

                    @Override
                    public CellLocator decode( String param ) {
                        // Unlike the pattern-based decoders, this one checks only the first
                        // character, comparing getCode() with the boxed charAt(0). decodeParam
                        // never passes an empty string here, so charAt(0) always has a character
                        // to read.
                        if( !LocatorType.CELL.getCode().equals( param.charAt( 0 ) ) )
                            throw new IllegalArgumentException( "Parameter is not compatible: " + param );

                        // Dropping the code character leaves only the encoded reference, which is
                        // URL-decoded before CellLocator.parse reads it.
                        param = param.substring( 1 );
                        try {
                            param = URLDecoder.decode( param, ENCODING );
                        } catch( UnsupportedEncodingException e )
                        {
                            throw new AssertionError( "UTF-8 encoding not supported." );
                        }
                        return CellLocator.parse( param );
                    }
                };
            }
        });
            return codec;
        }
    } );
}

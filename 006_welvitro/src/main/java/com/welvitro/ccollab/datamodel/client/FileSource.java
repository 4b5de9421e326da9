/*
 * Names where a file came from, keyed by a single character so that stored codes can be turned
 * back into constants through fromCharCode. A map from code to constant is built once at class
 * load, and accept lets callers branch on the source through a Visitor.
 */
package com.welvitro.ccollab.datamodel.client;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.welvitro.convert.ConvertDefault;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Source of an {@link IFile}.
 */
public enum FileSource {
    @ConvertDefault
    UNKNOWN('?') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitUnknown();
        }
    },
    LOCAL('L') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitLocal();
        }
    },
    URL('U') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitUrl();
        }
    },
    CHECKEDIN('C') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitCheckedIn();
        }
    },
    PRINTED('P') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitPrinted();
        }
    },
    SIMULINK('S') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitSimulink();
        }
    },
    DOORS('D') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitDoors();
        }
    },
    /**
     * Dispatches to visitDoors like DOORS, since Visitor has no separate method, so visitors
     * cannot tell the two apart; only getCharCode distinguishes them.
     */
    DOORS_ROOT_FOLDER('F') {
        @Override
        public <T> T accept( final Visitor<T> visitor ) {
            return visitor.visitDoors();
        }
    }
    ;

    private final Character charCode;
    
    /**
     * Maps.uniqueIndex throws on a repeated character, so a new constant with a code already in
     * use makes the class fail to initialize.
     */
    static private final Map<Character, FileSource> BY_CHAR_CODE =
        Maps.uniqueIndex(
            Arrays.asList( values() ),
            new Function<FileSource, Character>() {
                @Override
                public Character apply( @Nonnull final FileSource fileSource ) {
                    return fileSource.getCharCode();
                }
            } );
    
    /**
     * Has one method fewer than there are constants, because DOORS_ROOT_FOLDER reuses visitDoors.
     */
    public static interface Visitor<T> {
        T visitLocal();

        T visitUrl();

        T visitSimulink();

        T visitDoors();

        T visitCheckedIn();

        T visitPrinted();

        T visitUnknown();
    }

    public abstract <T> T accept( final Visitor<T> caseVisitor );

    private FileSource( Character charCode ) {
        this.charCode = charCode;
    }

    public Character getCharCode() {
        return charCode;
    }
  
  /**
   * Returns null for a character that no constant uses; '?' is not a miss, since it maps to
   * UNKNOWN.
   */
  public static FileSource fromCharCode( Character charCode ) {
    return BY_CHAR_CODE.get( charCode );
  }
}

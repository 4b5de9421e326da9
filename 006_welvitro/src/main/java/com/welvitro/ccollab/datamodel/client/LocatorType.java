package com.welvitro.ccollab.datamodel.client;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * Kind of place a comment or defect is attached to. Each kind has a unique one-char code, stored
 * in the database and used as the first character of encoded locator parameters.
 */
public enum LocatorType {
    /**
     * Codes are stored and start encoded locator parameters, so they must stay unchanged; several
     * differ from the name's first letter, such as CELL 'S' and LABEL 'N'.
     */
    OVERALL('O', "Overall") {
        @Override
        public <T> T accept(ILocatorTypeVisitor<T> visitor) {
            return visitor.visitOverall();
        }
    },
    LINE('L', "Line") {
        @Override
        public <T> T accept(ILocatorTypeVisitor<T> visitor) {
            return visitor.visitLine();
        }
    },
    COORDINATE('C', "Coordinate") {
        @Override
        public <T> T accept(ILocatorTypeVisitor<T> visitor) {
            return visitor.visitCoordinate();
        }
    },
    CELL('S', "Cell") {
        @Override
        public <T> T accept(ILocatorTypeVisitor<T> visitor) {
            return visitor.visitCell();
        }
    },
    LABEL('N', "Label") {
        @Override
        public <T> T accept(ILocatorTypeVisitor<T> visitor) {
            return visitor.visitLabel();
        }
    },
    ANNOTATION('A', "Annotation") {
        @Override
        public <T> T accept(ILocatorTypeVisitor<T> visitor) {
            return visitor.visitAnnotation();
        }
    },
    DELETED('D', "Deleted") {
        @Override
        public <T> T accept(ILocatorTypeVisitor<T> visitor) {
            return visitor.visitDeleted();
        }
    };

    /**
     * Adding a constant needs a method here and in every visitor.
     */
    public interface ILocatorTypeVisitor<T> {
        T visitOverall();

        T visitLine();

        T visitCoordinate();

        T visitCell();

        T visitLabel();

        T visitAnnotation();

        T visitDeleted();
    }

    private final Character code;
    private final String displayName;

    /**
     * Enum constants are initialized before this field, so values() is complete here.
     * Maps.uniqueIndex throws on a duplicate code, so a clash fails class loading.
     */
    private static final Map<Character, LocatorType> BY_CODE =
        Maps.uniqueIndex(
            Arrays.asList( values() ),
            new Function<LocatorType, Character>() {
                @Override
                public Character apply( @Nonnull final LocatorType type ) {
                    return type.getCode();
                }
            } );

    LocatorType(Character code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public abstract <T> T accept(ILocatorTypeVisitor<T> visitor);

    public Character getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isLine() {
        return this == LINE;
    }

    public boolean isNotLine() {
        return this != LINE;
    }

    public boolean isNotCoordinate() {
        return this != COORDINATE;
    }

    /**
     * Returns null for an unknown code or for null.
     */
    public static LocatorType getFromCode(Character code) {
        // An ImmutableMap, whose get returns null for null or an unknown code.
        return BY_CODE.get(code);
    }
}

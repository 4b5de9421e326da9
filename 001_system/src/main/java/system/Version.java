package system;

import clr.System.StringStaticWrapper;
import clr.compiler.ITypeable;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Defines <code>Version</code> class
 */
public final class Version extends Object implements ICloneable, IComparable, java.lang.Cloneable, Serializable {

    private int _Major;
    private int _Minor;
    private int _Build;
    private int _Revision;

    /** 
     * Safe constuctor
     */
    public Version(ITypeable r) {
    }

    /** 
     * Constuctor
     */
    public Version(int major, int minor, int build, int revision) {
        if (major < 0) {
            throw new ArgumentNullException("major", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        if (minor < 0) {
            throw new ArgumentNullException("minor", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        if (build < 0) {
            throw new ArgumentNullException("build", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        if (revision < 0) {
            throw new ArgumentNullException("revision", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        this._Major = major;
        this._Minor = minor;
        this._Build = build;
        this._Revision = revision;
    }

    /** 
     * Constuctor
     */
    public Version(int major, int minor, int build) {
        if (major < 0) {
            throw new ArgumentNullException("major", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        if (minor < 0) {
            throw new ArgumentNullException("minor", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        if (build < 0) {
            throw new ArgumentNullException("build", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        this._Major = major;
        this._Minor = minor;
        this._Build = build;
        // -1 marks the component as unset; toString and ToString(int) leave it out.
        this._Revision = -1;
    }

    /** 
     * Constuctor
     */
    public Version(int major, int minor) {
        if (major < 0) {
            throw new ArgumentNullException("major", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        if (minor < 0) {
            throw new ArgumentNullException("minor", Environment.GetResourceString("ArgumentOutOfRange_Version"));
        }
        this._Major = major;
        this._Minor = minor;
        this._Build = -1;
        this._Revision = -1;
    }

    /** 
     * Main constuctor
     */
    public Version(String version) {
        if (version == null) {
            throw new ArgumentNullException("version", Environment.GetResourceString("ArgumentNull_Generic"));
        }
        // StringTokenizer skips empty tokens, so "1..2" would otherwise parse as "1.2"; an empty
        // component is rejected here as a format error.
        if (version.indexOf("..") != -1) {
            throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
        }
        StringTokenizer st = new StringTokenizer(version, ".");
        int numOfTokens = st.countTokens();
        if (numOfTokens < 2 || numOfTokens > 4) {
            throw new ArgumentException(Environment.GetResourceString("Arg_VersionString"));
        }
        try {
            String major = st.nextToken();
            this._Major = Integer.parseInt(major);
            if (this._Major < 0) {
                throw new ArgumentOutOfRangeException("major", Environment.GetResourceString("ArgumentOutOfRange_Version"));
            }
            String minor = st.nextToken();
            this._Minor = Integer.parseInt(minor);
            if (this._Minor < 0) {
                throw new ArgumentOutOfRangeException("minor", Environment.GetResourceString("ArgumentOutOfRange_Version"));
            }
            if (st.hasMoreTokens()) {

                String build = st.nextToken();
                this._Build = Integer.parseInt(build);
                if (this._Build < 0) {
                    throw new ArgumentOutOfRangeException("build", Environment.GetResourceString("ArgumentOutOfRange_Version"));
                }
            } else {
                this._Build = -1;
            }
            if (st.hasMoreTokens()) {

                String revision = st.nextToken();
                this._Revision = Integer.parseInt(revision);
                if (this._Revision < 0) {
                    throw new ArgumentOutOfRangeException("revision", Environment.GetResourceString("ArgumentOutOfRange_Version"));
                }
            } else {
                this._Revision = -1;
            }
        } catch (java.lang.NumberFormatException e) {
            throw new FormatException(Environment.GetResourceString("Format_InvalidString"));
        }
    }

    /** 
     * Default constuctor
     */
    public Version() {
        this(0, 0);
    }

    /**
     * Compares versions.
     */
    public int CompareTo(java.lang.Object version) {
        // Every version sorts after null.
        if (version == null) {
            return 1;
        }
        if (!(version instanceof Version)) {
            throw new ArgumentException(Environment.GetResourceString("Arg_MustBeVersion"));
        }

        Version ver = (Version) version;

        if (this._Major != ver._Major) {
            if (this._Major > ver._Major) {
                return 1;
            } else {
                return -1;
            }
        }
        if (this._Minor != ver._Minor) {
            if (this._Minor > ver._Minor) {
                return 1;
            } else {
                return -1;
            }
        }
        // Unset components hold -1, so they sort below any set value: "1.2" is less than "1.2.0".
        if (this._Build != ver._Build) {
            if (this._Build > ver._Build) {
                return 1;
            } else {
                return -1;
            }
        }
        if (this._Revision != ver._Revision) {
            if (this._Revision > ver._Revision) {
                return 1;
            } else {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Creates a copy of current object.
     */
    public java.lang.Object Clone() {

        java.lang.Object obj;
        try {
            obj = super.clone();
            return obj;
        } catch (java.lang.CloneNotSupportedException ex) {
            throw new java.lang.InternalError();
        }

    }

    /**
     * Serves as a hash function for a particular type.
     */
    public int hashCode() {
        int retVal = 0;

        retVal = (this._Major & 0x0000000F) << 28;
        retVal |= (this._Minor & 0x000000FF) << 20;
        retVal |= (this._Build & 0x000000FF) << 12;
        retVal |= (this._Revision & 0x00000FFF);
        return retVal;
    }

    /**
     * Returns a value indicating whether two object instances are equal.
     */
    public boolean equals(java.lang.Object obj) {
        if ((obj != null) && (obj instanceof Version)) {
            Version ver = (Version) obj;
            if ((this._Major == ver._Major) && (this._Minor == ver._Minor) && (this._Build == ver._Build) && (this._Revision == ver._Revision)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the value of the current <code>Version</code> object to its equivalent <code>string</code> representation.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append(_Major).append(".").append(_Minor);

        if (this._Build != -1) {
            sb.append(".").append(_Build);
        }

        if (this._Revision != -1) {
            sb.append(".").append(_Revision);
        }
        return sb.toString();

    }

    /**
     * get _Major 
     */
    public int get_Major() {
        return _Major;
    }

    /**
     * get _Minor 
     */
    public int get_Minor() {
        return _Minor;
    }

    /**
     * get _Build 
     */
    public int get_Build() {
        return _Build;
    }

    /**
     * get _Revision 
     */
    public int get_Revision() {
        return _Revision;
    }

    /**
     * formats <code>Version</code> object.
     * @param fieldCount the number of components to return -- 0..4
     * @return formatted <code>string</code>
     * @throws ArgumentException - if fieldCount is > 4 or < 0
     * @throws ArgumentException - if fieldCount equals 3 or 4 but _Build or _Revision are not defined
     */
    public String ToString(int fieldCount) {
        if (fieldCount < 0 || fieldCount > 4) {
            throw new ArgumentException(StringStaticWrapper.Format(Environment.GetResourceString("ArgumentOutOfRange_Bounds_Lower_Upper"), "0", "4"), "fieldCount");
        }
        // Asking for a component that is unset (-1) is rejected rather than printed as -1.
        if ((fieldCount >= 3 && this._Build == -1) || (fieldCount == 4 && this._Revision == -1)) {
            throw new ArgumentException(Environment.GetResourceString("Arg_VersionUnset"));
        }
        StringBuffer sb = new StringBuffer();

        switch (fieldCount) {
            case 0: {
                // A field count of 0 yields the empty string.
                sb.append("");
                break;
            }
            case 1: {
                sb.append(this._Major);
                break;
            }
            case 2: {
                sb.append(this._Major).append(".").append(this._Minor);
                break;
            }
            case 3: {
                sb.append(this._Major).append(".").append(this._Minor);
                sb.append(".").append(this._Build);
                break;
            }
            case 4: {
                sb.append(this._Major).append(".").append(this._Minor);
                sb.append(".").append(this._Build);
                sb.append(".").append(this._Revision);
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Compares two <code>Version</code> objects and  returns a value that indicates whether the first instance is equal to the second instance.
     */
    public static boolean op_Equality(Version v1, Version v2) {
        // Two nulls are equal, and null never equals a non-null version.
        if (v1 == null) {
            if (v2 == null) {
                return true;
            } else {
                return false;
            }
        }
        return v1.equals(v2);
    }

    /**
     * Compares two <code>Version</code> objects and  returns a value that indicates whether the first instance is not equal to the second instance.
     */
    public static boolean op_Inequality(Version v1, Version v2) {
        return !Version.op_Equality(v1, v2);
    }

    /**
     * Compares two <code>Version</code> objects and  returns a value that indicates whether the first instance is less than the second instance.
     */
    public static boolean op_LessThan(Version v1, Version v2) {
        // v1 must not be null. A null v2 compares as smaller, so the result is false.
        if (v1 == null) {
            throw new ArgumentNullException("v1", Environment.GetResourceString("ArgumentNull_Generic"));
        }
        return v1.CompareTo(v2) < 0;
    }

    /**
     * Compares two <code>Version</code> objects and  returns a value that indicates whether the first instance is less than or equal to the second instance.
     */
    public static boolean op_LessThanOrEqual(Version v1, Version v2) {
        if (v1 == null) {
            throw new ArgumentNullException("v1", Environment.GetResourceString("ArgumentNull_Generic"));
        }
        return v1.CompareTo(v2) <= 0;
    }

    /**
     * Compares two <code>Version</code> objects and  returns a value that indicates whether the first instance is greater than the second instance.
     */
    public static boolean op_GreaterThan(Version v1, Version v2) {
        // The arguments are swapped, so a null v2 here is the one that throws.
        return Version.op_LessThan(v2, v1);
    }

    /**
     * Compares two <code>Version</code> objects and  returns a value that indicates whether the first instance is greater than or equal to the second instance.
     */
    public static boolean op_GreaterThanOrEqual(Version v1, Version v2) {
        return Version.op_LessThanOrEqual(v2, v1);
    }
}

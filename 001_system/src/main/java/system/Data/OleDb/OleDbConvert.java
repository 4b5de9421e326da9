package system.Data.OleDb;

import java.sql.Types;

/**
 * Maps JDBC column types to OLE DB types (OleDbType codes and DBTYPE_ names).
 */
public final class OleDbConvert {
    /**
     * Holds only static methods; the private constructor prevents instances.
     */
    private OleDbConvert() {
    }

    /** The DBTYPE_ name of a driver's type name, e.g. "int" gives "DBTYPE_I4"; unknown names are returned as given. */
    public static String JdbcTypeNameToDbTypeName(String jdbcTypeName) {
        // Matching ignores case, so "INT" gives the same name as "int"; a null name throws
        // NullPointerException.
        switch (jdbcTypeName.toLowerCase(java.util.Locale.ROOT)) {
            case "bit": case "boolean": return "DBTYPE_BOOL";
            case "tinyint": return "DBTYPE_UI1";
            case "smallint": return "DBTYPE_I2";
            case "int": case "integer": return "DBTYPE_I4";
            case "bigint": return "DBTYPE_I8";
            case "real": return "DBTYPE_R4";
            case "float": case "double": return "DBTYPE_R8";
            case "money": case "smallmoney": return "DBTYPE_CY";
            case "decimal": case "numeric": return "DBTYPE_NUMERIC";
            case "char": case "varchar": case "text": return "DBTYPE_STR";
            case "nchar": case "nvarchar": case "ntext": return "DBTYPE_WSTR";
            case "binary": case "varbinary": case "image": return "DBTYPE_BYTES";
            case "date": return "DBTYPE_DBDATE";
            case "time": return "DBTYPE_DBTIME";
            case "datetime": case "smalldatetime": case "timestamp": return "DBTYPE_DBTIMESTAMP";
            case "uniqueidentifier": return "DBTYPE_GUID";
            // An unknown name comes back with its original case, not the lower-cased form used for
            // matching.
            default: return jdbcTypeName;
        }
    }

    /** The OleDbType code of a java.sql.Types code; Variant (12) for types OLE DB has no match for. */
    public static int JdbcTypeToOleDbType(int jdbcType) {
        switch (jdbcType) {
            case Types.BIT: case Types.BOOLEAN: return 11;
            case Types.TINYINT: return 16;
            case Types.SMALLINT: return 2;
            case Types.INTEGER: return 3;
            case Types.BIGINT: return 20;
            case Types.REAL: return 4;
            case Types.FLOAT: case Types.DOUBLE: return 5;
            case Types.DECIMAL: return 14;
            case Types.NUMERIC: return 131;
            case Types.CHAR: return 129;
            case Types.VARCHAR: return 200;
            // The long and large-object types of each kind share one code, here and for national
            // and binary types below.
            case Types.LONGVARCHAR: case Types.CLOB: return 201;
            case Types.NCHAR: return 130;
            case Types.NVARCHAR: return 202;
            case Types.LONGNVARCHAR: case Types.NCLOB: return 203;
            case Types.BINARY: return 128;
            case Types.VARBINARY: return 204;
            case Types.LONGVARBINARY: case Types.BLOB: return 205;
            case Types.DATE: return 133;
            case Types.TIME: return 134;
            case Types.TIMESTAMP: return 135;
            // Every other java.sql.Types code, including vendor-specific ones, falls back to 12.
            default: return 12;
        }
    }
}

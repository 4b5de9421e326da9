package system.Data;

import system.Collections.IList;

/**
 * The table mappings of a data adapter (source table name to DataSet table).
 */
public interface ITableMappingCollection extends IList {
}

package system.Data.Common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import system.Data.DataColumn;
import system.Data.DataRow;
import system.Data.DataTable;

class FieldNameLookupTest {
    @Test
    void listsTheColumnNamesOfASchemaTableInRowOrder() {
        DataTable schema = new DataTable("SchemaTable");
        schema.get_Columns().Add(new DataColumn("ColumnName"));
        schema.get_Columns().Add(new DataColumn("DataType"));
        for (String name : new String[] { "id", "title" }) {
            DataRow row = schema.NewRow();
            // The column was created as "ColumnName" but is set as "columnname", so the row
            // indexer must match names without case.
            row.set_Item("columnname", name);
            schema.get_Rows().Add(row);
        }

        // The lookup takes each schema row's ColumnName in row order, so "id" is index 0 and
        // "title" is index 1.
        FieldNameLookup lookup = new FieldNameLookup(schema);

        assertEquals(2, lookup.get_Count());
        assertEquals("title", lookup.get_Item(1));
        assertEquals(0, lookup.IndexOf("id"));
    }
}

package system.Data.ProviderBase;

import java.sql.SQLException;

import clr.compiler.ITypeable;

import system.Collections.ArrayList;
import system.Collections.ICollection;
import system.Collections.IEnumerator;

/**
 * The errors of a SQLException and of the exceptions chained to it (getNextException), each made
 * by the provider's CreateDbError.
 */
public abstract class AbstractDbErrorCollection extends system.Object implements ICollection {
    private final ArrayList list = new ArrayList();

    protected AbstractDbErrorCollection(SQLException e, AbstractDBConnection connection) {
        // Walks the getNextException chain in order, first exception first; a null e leaves the
        // collection empty.
        for (SQLException x = e; x != null; x = x.getNextException()) {
            // CreateDbError runs from the base constructor, before the subclass's own field
            // initializers have run.
            list.Add(CreateDbError(x, connection));
        }
    }

    protected AbstractDbErrorCollection(ITypeable typeable) {
        super(typeable);
    }

    protected abstract AbstractDbError CreateDbError(SQLException e, AbstractDBConnection connection);

    protected AbstractDbError GetDbItem(int index) {
        return (AbstractDbError) list.get_Item(index);
    }

    public int get_Count() {
        return list.get_Count();
    }

    public boolean get_IsSynchronized() {
        return list.get_IsSynchronized();
    }

    public Object get_SyncRoot() {
        return list.get_SyncRoot();
    }

    public void CopyTo(Object array, int index) {
        list.CopyTo(array, index);
    }

    public IEnumerator GetEnumerator() {
        return list.GetEnumerator();
    }
}

/*
 * Attribute class built either from a handle or from an indexer name string.
 */
package system.Runtime.CompilerServices;

import clr.compiler.ITypeable;

import system.Attribute;

public final class IndexerNameAttribute extends Attribute
{
    public IndexerNameAttribute(ITypeable iTypeable)
    {
        super(iTypeable);
    }

    public IndexerNameAttribute(String indexerName)
    {
    }
}

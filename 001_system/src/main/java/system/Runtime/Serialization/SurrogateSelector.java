/*
 * Looks up serialization surrogates by a key built from a type and a streaming context, and falls
 * back to a chain of further selectors when this one has no match. AddSurrogate and
 * RemoveSurrogate edit the local map, ChainSelector splices another selector in right after this
 * one, and GetSurrogate walks the chain in order.
 */
package system.Runtime.Serialization;

import clr.compiler.ITypeable;

import java.util.HashMap;
import java.util.Map;

import system.ArgumentException;
import system.ArgumentNullException;
import system.Environment;
import system.ObjectRefWrapper;
import system.Type;

public class SurrogateSelector extends system.Object implements ISurrogateSelector {

    public SurrogateSelector(ITypeable __t) {}

private Map _map; //Maps (Type, Context)->(ISerializationSurrogate)
private ISurrogateSelector _nextSelector;    

    public SurrogateSelector() {
        _map = new HashMap();
    }

    public ISurrogateSelector GetNextSelector()
    {
        return _nextSelector;
    }

    public ISerializationSurrogate GetSurrogate(Type type, StreamingContext context, ObjectRefWrapper selector) {
        if (type == null)
            throw new ArgumentNullException("type");

        // Records this selector in the wrapper before the lookup. When the lookup is delegated,
        // the next selector receives the same wrapper, so the wrapper ends up holding whatever the
        // last consulted selector stored.
        selector.setValue(this);
        SurrogateKey key = new SurrogateKey(type, context);
        Object surrogate = _map.get(key);
        if (surrogate != null)
            return (ISerializationSurrogate)surrogate;
        if (_nextSelector != null)
            return _nextSelector.GetSurrogate(type, context, selector);
        return null;
    }

    public void ChainSelector(ISurrogateSelector selector) {
        if (selector == null)
            throw new ArgumentNullException("selector");
        if (selector == this)
            throw new SerializationException(Environment.GetResourceString("Serialization_DuplicateSelector"));

        // Splicing example: with the chain A -> C, calling A.ChainSelector(B) first chains C
        // behind B, then makes B the next of A, giving A -> B -> C.
        if (this._nextSelector != null) {
            selector.ChainSelector(this._nextSelector);
        }
        // Add a check to detect if we have a potential cycle.
        boolean result = hadCycle(selector);
        if (result)
            throw new ArgumentException("Adding selector will introduce a cycle.");

        _nextSelector = selector;
    }

    // The input will be chained with this.
    // need to check if we have a cycle.
    private boolean hadCycle(ISurrogateSelector selector) {
        for (ISurrogateSelector tmp = selector; tmp != null; tmp = tmp.GetNextSelector()) {
            if (tmp.equals(this))
                return true;
        }
        return false;
    }

    public void RemoveSurrogate(Type type, StreamingContext context) {
        if (type == null)
            throw new ArgumentNullException("type");

        SurrogateKey key = new SurrogateKey(type, context);
        _map.remove(key);
    }

    public void AddSurrogate(Type type, StreamingContext context, ISerializationSurrogate surrogate) {
        if (type == null)
            throw new ArgumentNullException("type");
        if (surrogate == null)
            throw new ArgumentNullException("surrogate");

        SurrogateKey key = new SurrogateKey(type, context);

        // Duplicate keys are rejected rather than overwritten, so replacing a surrogate needs
        // RemoveSurrogate first.
        if (_map.containsKey(key)) {
            throw new ArgumentException(Environment.GetResourceString("Argument_AddingDuplicate__", new String[] { key.toString(), key.toString() }));
        }
        _map.put(key, surrogate);
    }
}

package system.ComponentModel.Design;

/**
 * The verbs a designer offers.
 */
public class DesignerVerbCollection {
    private final java.util.ArrayList _verbs = new java.util.ArrayList();

    public DesignerVerbCollection() {
    }

    public int Add(DesignerVerb value) {
        _verbs.add(value);
        // Returns the index the verb was stored at; the first Add returns 0.
        return _verbs.size() - 1;
    }

    public int get_Count() {
        return _verbs.size();
    }

    public DesignerVerb get_Item(int index) {
        return (DesignerVerb) _verbs.get(index);
    }
}

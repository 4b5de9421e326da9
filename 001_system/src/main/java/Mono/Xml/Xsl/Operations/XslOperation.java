package Mono.Xml.Xsl.Operations;

import Mono.Xml.Xsl.XslTransformProcessor;

/**
 * One compiled piece of a stylesheet's template content, run against the processor's current node.
 */
public abstract class XslOperation extends system.Object {
    protected XslOperation() {
    }

    protected XslOperation(clr.compiler.ITypeable t) {
        super(t);
    }

    /**
     * Writes through p.get_Out(). The same operation may run once per node of an enclosing
     * for-each.
     */
    public abstract void Evaluate(XslTransformProcessor p);
}

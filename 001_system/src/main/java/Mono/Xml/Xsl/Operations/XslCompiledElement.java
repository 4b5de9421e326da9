package Mono.Xml.Xsl.Operations;

/**
 * An XSLT instruction compiled from the stylesheet element the compiler's input is on; the
 * constructor compiles it.
 */
public abstract class XslCompiledElement extends XslOperation {
    public XslCompiledElement(Mono.Xml.Xsl.Compiler c) {
        // Compile runs from the base constructor, before subclass field initializers, so it cannot
        // rely on them.
        Compile(c);
    }

    public XslCompiledElement(clr.compiler.ITypeable t) {
        super(t);
    }

    protected abstract void Compile(Mono.Xml.Xsl.Compiler c);
}

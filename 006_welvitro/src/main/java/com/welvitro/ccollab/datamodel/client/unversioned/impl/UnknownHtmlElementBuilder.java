package com.welvitro.ccollab.datamodel.client.unversioned.impl;

import com.google.gwt.dom.builder.shared.ElementBuilderBase;
import com.google.gwt.dom.builder.shared.HtmlBuilderFactory;
import com.google.gwt.dom.builder.shared.HtmlElementBuilder;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * An HTML builder for content without an element of its own: what is built inside it is given by
 * {@link #asSafeHtml()} without a wrapping tag, so it can be put into an existing element (for
 * example an annotation cell of the materials table). Server side only (uses reflection).
 */
public interface UnknownHtmlElementBuilder extends ElementBuilderBase<UnknownHtmlElementBuilder> {

    /** The tag built around the content and removed again by asSafeHtml. */
    String WRAPPER_TAG = "span";

    /**
     * Ends all open elements and returns the content built so far, without the wrapper.
     */
    SafeHtml asSafeHtml();

    static UnknownHtmlElementBuilder create(HtmlBuilderFactory factory) {
        // Everything built goes inside this wrapper element, which asSafeHtml removes again.
        final HtmlElementBuilder delegate = factory.trustedCreate(WRAPPER_TAG);
        // The proxy forwards each call to the delegate's public method with the same name and
        // parameter types. A method the delegate lacks fails with NoSuchMethodException.
        return (UnknownHtmlElementBuilder) Proxy.newProxyInstance(UnknownHtmlElementBuilder.class.getClassLoader(),
                new Class<?>[] {UnknownHtmlElementBuilder.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if (name.equals("asSafeHtml") && method.getParameterCount() == 0) {
                            return stripWrapper(delegate.asSafeHtml());
                        }
                        if (name.equals("equals") && method.getParameterCount() == 1) {
                            // Equality and hash are by proxy identity, so the proxy never equals
                            // its delegate.
                            return proxy == args[0];
                        }
                        if (name.equals("hashCode") && method.getParameterCount() == 0) {
                            return System.identityHashCode(proxy);
                        }
                        Object result;
                        try {
                            result = delegate.getClass().getMethod(name, method.getParameterTypes()).invoke(delegate, args);
                        } catch (InvocationTargetException e) {
                            // This rethrows the delegate's own exception instead of the reflection
                            // wrapper.
                            throw e.getCause();
                        }
                        // calls that return the builder itself for chaining go on with this builder
                        return result == delegate ? proxy : result;
                    }
                });
    }

    /** Removes the wrapper's start and end tag (with any attributes set on it). */
    static SafeHtml stripWrapper(SafeHtml html) {
        // For example, "<span class="x">a<b>b</b></span>" becomes "a<b>b</b>" and "<span/>"
        // becomes "". Text that does not start with the wrapper is returned unchanged.
        String text = html.asString();
        String start = "<" + WRAPPER_TAG;
        String end = "</" + WRAPPER_TAG + ">";
        if (text.startsWith(start)) {
            // This is the first '>' in the text, taken as the end of the wrapper's start tag.
            int startEnd = text.indexOf('>');
            // The start tag must end before the closing tag begins. For "<span></span>" this gives
            // 5 < 7 and an empty result.
            if (startEnd >= 0 && text.endsWith(end) && startEnd < text.length() - end.length() + 1) {
                text = text.substring(startEnd + 1, text.length() - end.length());
            } else if (startEnd >= 0 && text.charAt(startEnd - 1) == '/') {
                text = "";
            }
        }
        // The text is not escaped again here; it is the builder's own output without the wrapper.
        return SafeHtmlUtils.fromTrustedString(text);
    }
}

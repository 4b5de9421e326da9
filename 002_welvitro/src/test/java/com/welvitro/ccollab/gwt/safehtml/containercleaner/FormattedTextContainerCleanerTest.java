package com.welvitro.ccollab.gwt.safehtml.containercleaner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FormattedTextContainerCleanerTest {

    private static String clean(String text) {
        return new FormattedTextContainerCleaner(text).getCleanedText().asString();
    }

    @Test
    void keepsFormattingAndEscapesEverythingElse() {
        assertEquals("<b>bold</b> it's <i>fine</i><br/>", clean("<b>bold</b> it's <i>fine</i><br/>"));
        assertEquals("&lt;script&gt;alert(1)&lt;/script&gt;", clean("<script>alert(1)</script>"));
        // A formatting tag with attributes is escaped as text, while a bare unclosed "<b>" is
        // kept.
        assertEquals("&lt;b onclick=&quot;x()&quot;&gt;a<b>", clean("<b onclick=\"x()\">a<b>"));
        // Bare ampersands are escaped, while "&amp;" is already a reference and stays.
        assertEquals("1 &lt; 2 &amp;&amp; &amp; stays", clean("1 < 2 && &amp; stays"));
        // A null text gives the empty string.
        assertEquals("", clean(null));
    }
}

package ZenriVel.SharpZipLib.Core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PathFilterTest {
    @Test
    void includesAndExcludesByExpression() {
        PathFilter filter = new PathFilter("\\.txt$;-secret");
        assertTrue(filter.IsMatch("/tmp/notes.TXT"));
        assertFalse(filter.IsMatch("/tmp/secret.txt"));
        assertFalse(filter.IsMatch("/tmp/image.png"));
        assertTrue(new PathFilter("").IsMatch("/tmp/anything"));
    }
}

package ZenriVel.SharpZipLib.Core;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PathFilterTest {
    @Test
    void includesAndExcludesByExpression() {
        // Expressions are split at ';', and a leading '-' makes one an exclusion. Matching ignores
        // case, and an empty filter accepts every path.
        PathFilter filter = new PathFilter("\\.txt$;-secret");
        assertTrue(filter.IsMatch("/docs/notes.TXT"));
        assertFalse(filter.IsMatch("/docs/secret.txt"));
        assertFalse(filter.IsMatch("/docs/image.png"));
        assertTrue(new PathFilter("").IsMatch("/docs/anything"));
    }
}

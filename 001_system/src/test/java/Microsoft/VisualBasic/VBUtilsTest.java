package Microsoft.VisualBasic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VBUtilsTest {
    @Test
    void isNumberAnswersFalseForTextThatIsNotANumber() {
        double[] val = new double[1];
        assertTrue(VBUtils.isNumber("12.5", val));
        assertEquals(12.5, val[0]);
        assertTrue(VBUtils.isNumber("&HFF", val));
        assertEquals(255, val[0]);
        assertFalse(VBUtils.isNumber("abc", val));
        assertFalse(VBUtils.isNumber("", val));
        assertFalse(VBUtils.isNumber(null, val));
    }
}

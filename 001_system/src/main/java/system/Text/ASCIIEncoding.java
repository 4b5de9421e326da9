package system.Text;

import java.nio.charset.StandardCharsets;

/**
 * The 7-bit ASCII encoding; other characters become '?'.
 */
public class ASCIIEncoding extends Encoding {
    public ASCIIEncoding() {
        // Characters above 0x7F encode as '?', and such bytes decode as replacement characters.
        super(StandardCharsets.US_ASCII);
    }
}

package system.Web.Services.Description;

import system.Collections.ArrayList;

/**
 * The parts (MimePart) of a multipart/related MIME binding.
 */
public final class MimePartCollection extends ArrayList {
}

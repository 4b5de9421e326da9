package FenvaNex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BrataZa.VaultDateTime;

import java.nio.file.Path;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The known changes cache keeps modified and unmodified files in its file for the next client, and
 * the last structure get time comes back as it was saved.
 */
class CacheMember_KnownChangesTest {
    @TempDir
    Path tmp;

    @Test
    void savedChangesAreReadBackByTheNextInstance() {
        CacheMember_KnownChanges cache = new CacheMember_KnownChanges(tmp.toString());
        cache.Set("$/src/a.txt", new ChangeSetItem_Modified(VaultDateTime.get_Now(), "fix", "", 7, 2, "/src/a.txt", "$/src/a.txt", true, 4));
        cache.Set("$/src/b.txt", new ChangeSetItem_Unmodified(VaultDateTime.get_Now(), "", "", 8, 1, "/src/b.txt", "$/src/b.txt"));
        cache.Save();

        CacheMember_KnownChanges next = new CacheMember_KnownChanges(tmp.toString());
        assertEquals(2, next.get_KnownChanges().get_Count());
        ChangeSetItem_Modified modified = (ChangeSetItem_Modified) next.get_KnownChanges().get_Item("$/src/a.txt");
        assertEquals("/src/a.txt", modified.get_DiskFile());
        assertEquals("$/src/a.txt", modified.get_DisplayRepositoryPath());
        assertEquals("fix", modified.get_Comment());
        assertTrue(modified.get_NeedsMerge());
        ChangeSetItem_Unmodified unmodified = (ChangeSetItem_Unmodified) next.get_KnownChanges().get_Item("$/src/b.txt");
        assertEquals("/src/b.txt", unmodified.get_DiskFile());
    }

    @Test
    void lastStructureGetTimeIsReadBackUnchanged() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            VaultDateTime now = VaultDateTime.get_Now();
            new CacheMember_LastStructureGetTime(tmp.toString()).set_LastStructureGetTime(now);
            VaultDateTime read = new CacheMember_LastStructureGetTime(tmp.toString()).get_LastStructureGetTime();
            assertEquals(now.get_Ticks(), read.get_Ticks());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

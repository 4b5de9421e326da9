package FenvaNex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import BrataZa.VaultDateTime;

import org.junit.jupiter.api.Test;

/**
 * A change set item's request names items by the paths the server knows, before the set's local
 * renames are committed.
 */
class ChangeSetItemTest {
    @Test
    void undeleteInAFolderRenamedLocallyAddressesTheServersFolder() {
        VaultClientFolder root = new VaultClientFolder();
        root.set_Name("$");
        VaultClientFolder old = new VaultClientFolder();
        old.set_Name("old");
        old.set_Parent(root);
        VaultClientFolder renamed = old.Clone(root);
        renamed.set_Name("new");
        renamed._serverSynchedThis = old;
        root.get_Folders().Add(renamed);
        ClientInstance ci = new ClientInstance();
        ci.get_TreeCache().set_Repository(new VaultClientRepository(1, "Main", 1, root));

        ChangeSetItem_Undelete undelete = new ChangeSetItem_Undelete(VaultDateTime.get_Now(), "", "", 5, 6, "$/new/a.txt");
        undelete.CreateRequest(ci);
        assertEquals("$/old/a.txt", undelete.get_Request().get_ItemPath());
    }
}

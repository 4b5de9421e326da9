package FenvaNex;

import system.Collections.ArrayList;
import system.IO.Path;

/**
 * The operations (MergeBranchesOpItem) of a merge of branches: the changes made in the origin
 * folder between its beginning and end state, to be repeated on a target. Origin file versions the
 * items need are downloaded into a hidden folder, one file per object version.
 */
public class MergeBranchesOpList extends ArrayList {
    public ClientInstance ci;
    private final VaultClientFolder _originFolderBegin;
    private final VaultClientFolder _originFolderEnd;
    private final String _hiddenFolder;

    public MergeBranchesOpList(ClientInstance ci, VaultClientFolder originFolderBegin, VaultClientFolder originFolderEnd, String hiddenFolder) {
        this.ci = ci;
        _originFolderBegin = originFolderBegin;
        _originFolderEnd = originFolderEnd;
        _hiddenFolder = hiddenFolder;
    }

    public VaultClientFolder get_OriginFolderBegin() {
        return _originFolderBegin;
    }

    public VaultClientFolder get_OriginFolderEnd() {
        return _originFolderEnd;
    }

    /** Where the downloaded copy of that version of the file is kept. */
    public String GetHiddenFileName(VaultClientFile file) {
        // The object version ID keeps different versions of the same name apart. For example,
        // version 57 of a.txt is kept as "57_a.txt" in the hidden folder, and other versions of
        // that file get their own files.
        return Path.Combine(_hiddenFolder, file.get_ObjVerID() + "_" + file.get_Name());
    }
}

package com.welvitro.ccollab.client.commands.argrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Refers to one or more local files given on the command line.
 */
public interface IFileListRef {
    List<File> getFiles();

    class Util {
        private Util() {
        }

        /**
         * @return the files of all the refs, in order; empty for null
         */
        public static List<File> getFileList(IFileListRef[] refs) {
            List<File> files = new ArrayList<File>();
            if (refs != null) {
                for (IFileListRef ref : refs) {
                    files.addAll(ref.getFiles());
                }
            }
            return files;
        }
    }
}

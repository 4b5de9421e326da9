package VelveVex;

import FenvaNex.VaultClientFolder;
import FenvaNex.VaultClientTreeObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the command operations: the login options, then a command and its arguments.
 *
 *   -host URL -user NAME -password PW -repository NAME GET [-workingfolder DIR] $/path...
 *
 * GET brings the latest versions of the items into their working folder; -workingfolder makes DIR
 * the working folder of the first item (of its folder when it is a file) for this command.
 * Failures print "Error: message" and exit with 1.
 */
public class CommandLineClient {
    public static void main(String[] args) {
        // The options go into the shared ServerOperations.client, which Login reads.
        LoginOptions login = ServerOperations.client.LoginOptions;
        String command = null;
        String workingFolder = null;
        List<String> paths = new ArrayList<String>();
        try {
            for (int i = 0; i < args.length; i++) {
                String a = args[i];
                // Every option takes a value, so an option given as the last argument is rejected
                // before args[++i] could run past the end.
                if (a.startsWith("-") && i + 1 >= args.length) {
                    throw new UsageException("Option " + a + " needs a value");
                }
                if (a.equalsIgnoreCase("-host")) {
                    login.URL = args[++i];
                } else if (a.equalsIgnoreCase("-user")) {
                    login.User = args[++i];
                } else if (a.equalsIgnoreCase("-password")) {
                    login.Password = args[++i];
                } else if (a.equalsIgnoreCase("-repository")) {
                    login.Repository = args[++i];
                } else if (a.equalsIgnoreCase("-workingfolder")) {
                    workingFolder = new File(args[++i]).getAbsolutePath();
                } else if (a.startsWith("-")) {
                    throw new UsageException("Unknown option " + a);
                } else if (command == null) {
                    command = a;
                } else {
                    paths.add(a);
                }
            }
            // command is null when no non-option argument was given; equalsIgnoreCase(null) is
            // false, so that case also gets the usage message.
            if (!"GET".equalsIgnoreCase(command) || paths.isEmpty()) {
                throw new UsageException("Usage: -host URL -user NAME -password PW -repository NAME GET [-workingfolder DIR] $/path...");
            }
            ServerOperations.Login();
            // Logout runs in finally, so the session ends even when the GET fails.
            try {
                if (workingFolder != null) {
                    VaultClientTreeObject item = RepositoryUtil.FindVaultTreeObjectAtReposOrLocalPath(paths.get(0));
                    // For a file, the working folder is set on its parent folder.
                    VaultClientFolder folder = item instanceof VaultClientFolder ? (VaultClientFolder) item : item.get_Parent();
                    ServerOperations.client.get_ClientInstance().get_TreeCache().SetWorkingFolder(folder.get_FullPath(), workingFolder);
                }
                GetOperations.ProcessCommandGet(paths.toArray(new String[paths.size()]), new GetOptions());
            } finally {
                ServerOperations.Logout();
            }
        } catch (RuntimeException e) {
            System.err.println("Error: " + e.getMessage());
            System.exit(1);
        }
    }
}

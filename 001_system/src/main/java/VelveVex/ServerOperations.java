package VelveVex;

import BrataZa.VaultHistoryItem;
import BrataZa.VaultHistoryQueryRequest;
import BrataZa.VaultRepositoryInfo;

import FenvaNex.ClientInstance;
import FenvaNex.VaultClientTreeObject;

import clr.System.StringStaticWrapper;

import java.util.Arrays;

/**
 * The session the command operations run in. ServerOperations.client holds the login options and
 * the client instance; Login connects with the options and opens their repository, Logout ends the
 * session.
 */
public class ServerOperations extends system.Object {
    /**
     * There is one session for the whole process.
     */
    public static ServerOperations client = new ServerOperations();

    public LoginOptions LoginOptions = new LoginOptions();
    private ClientInstance _clientInstance;

    /**
     * The instance is created on first use and kept afterwards; Logout does not clear it.
     */
    public ClientInstance get_ClientInstance() {
        if (_clientInstance == null) {
            _clientInstance = new ClientInstance();
        }
        return _clientInstance;
    }

    /**
     * Logs in to the server at LoginOptions.URL (its /VaultService) and makes LoginOptions.Repository
     * the active repository.
     */
    public static void Login() {
        LoginOptions options = client.LoginOptions;
        if (options.URL == null || options.User == null) {
            throw new system.ApplicationException("A server URL and a user name are required to log in.");
        }
        String url = options.URL.endsWith("/VaultService") ? options.URL : StringStaticWrapper.Concat(options.URL.replaceAll("/+$", ""), "/VaultService");
        ClientInstance ci = client.get_ClientInstance();
        // A null password is sent as an empty string.
        ci.Login(url, options.User, options.Password != null ? options.Password : "");
        // Without a Repository, the login stands with no active repository set here.
        if (options.Repository != null) {
            for (VaultRepositoryInfo info : ci.get_Connection().ListRepositories()) {
                // Names are compared ignoring case, and the first match wins.
                if (info.get_RepName().equalsIgnoreCase(options.Repository)) {
                    ci.SetActiveRepositoryID(info.get_RepID());
                    return;
                }
            }
            // Logout runs before the throw, so a failed repository lookup leaves no open session.
            Logout();
            throw new system.ApplicationException(StringStaticWrapper.Format("Repository {0} not found", options.Repository));
        }
    }

    public static void Logout() {
        // Logout without an earlier Login does nothing.
        if (client._clientInstance != null) {
            client._clientInstance.Logout();
        }
    }

    /**
     * The history of the item at a repository or local path, newest first; recursive includes the
     * items below a folder.
     */
    public static VaultHistoryItem[] ProcessCommandHistory(String objectPath, boolean recursive) {
        try {
            ClientInstance ci = client.get_ClientInstance();
            // The refresh comes before the lookup so that the path is resolved against the current
            // tree.
            ci.Refresh();
            VaultClientTreeObject item = RepositoryUtil.FindVaultTreeObjectAtReposOrLocalPath(objectPath);
            VaultHistoryQueryRequest request = new VaultHistoryQueryRequest();
            request.set_RepID(ci.get_ActiveRepositoryID());
            request.set_TopName(item.get_FullPath());
            request.set_Recursive(recursive);
            VaultHistoryItem[] items = ci.get_Connection().HistoryQuery(request);
            final ReverseHistoryItemComparer comparer = new ReverseHistoryItemComparer();
            Arrays.sort(items, (a, b) -> comparer.Compare(a, b));
            return items;
        } catch (RuntimeException e) {
            // On SOAP status 1011 the session is logged out first; the exception is rethrown
            // either way.
            if (MelsaTro.VaultConnection.GetSoapExceptionStatusCodeInt(e) == 1011) {
                Logout();
            }
            throw e;
        }
    }
}

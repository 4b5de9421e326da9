package MelsaTro;

import BrataZa.SoapExceptions;
import BrataZa.VaultAuth;
import BrataZa.VaultCrypto;
import BrataZa.VaultDateTime;
import BrataZa.VaultFileDelta;
import BrataZa.VaultFolderDelta;
import BrataZa.VaultHistoryItem;
import BrataZa.VaultHistoryQueryRequest;
import BrataZa.VaultRepositoryInfo;
import BrataZa.VaultRequestGetFile;
import BrataZa.VaultResponseGetFile;
import BrataZa.VaultStatusCode;
import BrataZa.VaultUserCrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.CRC32;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import system.ClrInt64;
import system.ClrUInt8Array;
import system.Convert;
import system.ObjectRefWrapper;
import system.Web.Services.Protocols.SoapException;
import system.Xml.XmlQualifiedName;

/**
 * SOAP client of the server's /VaultService. Login fetches the server's RSA public key, sends the
 * password and a fresh TripleDES session key encrypted under it (VaultUserCrypt), and receives a
 * session ID and a session token encrypted with that session key (VaultCrypto). Every later call
 * carries both in the VaultAuth SOAP header. A SOAP fault becomes a SoapException whose message
 * starts with the server's status code ("1011: ..."), which is how SoapExceptions reads it.
 */
public class VaultConnection extends system.Object {
    /**
     * Also used as the SOAPAction prefix; for example, a Ping call is sent with SOAPAction
     * "urn:vault-service/Ping".
     */
    public static final String ServiceNamespace = "urn:vault-service";
    private static final String SoapNamespace = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String _url;
    private VaultAuth _auth;
    private String _userLogin;
    /**
     * 0 means the item tracking part is not open; InitDragnetService sets it and Logout clears it.
     */
    private int _itemTrackingUserID;

    /** url is the service address, for example http://host/VaultService. */
    public VaultConnection(String url) {
        _url = url;
    }

    public String get_UserLogin() {
        return _userLogin;
    }

    public static int GetSoapExceptionStatusCodeInt(Throwable e) {
        return SoapExceptions.GetSoapExceptionStatusCodeInt(e);
    }

    public static String GetSoapExceptionMessage(int statusCode) {
        return SoapExceptions.GetSoapExceptionMessage(statusCode);
    }

    public void Login(String userLogin, String password) {
        // Sent before _auth is set, so a first login goes out without a VaultAuth header.
        Element key = Call("BeginLogin", new String[0]);
        ClrUInt8Array modulus = Convert.FromBase64String(Child(key, "Modulus"));
        ClrUInt8Array exponent = Convert.FromBase64String(Child(key, "Exponent"));

        ObjectRefWrapper encPassword = new ObjectRefWrapper(null);
        ObjectRefWrapper passwordKey = new ObjectRefWrapper(null);
        // Both outputs are filled by the RSA encryption; a null encrypted value is rejected below.
        VaultUserCrypt.EncryptPassword(password, modulus, exponent, encPassword, passwordKey);
        VaultCrypto session = new VaultCrypto(VaultCrypto.GenerateInitialVector(), VaultCrypto.GenerateKey());
        ObjectRefWrapper encSession = new ObjectRefWrapper(null);
        ObjectRefWrapper sessionKey = new ObjectRefWrapper(null);
        // The session key and IV travel as "key:iv" under the same RSA key, so the server can
        // encrypt the token for this session.
        VaultUserCrypt.EncryptPassword(session.get_Key() + ":" + session.get_IV(), modulus, exponent, encSession, sessionKey);
        if (encPassword.getValue() == null || encSession.getValue() == null) {
            throw Fault(VaultStatusCode.FailEncryption, "The password could not be encrypted.");
        }

        Element result = Call("Login", new String[] {
                "UserLogin", userLogin,
                "Password", (String) encPassword.getValue(),
                "PasswordKey", (String) passwordKey.getValue(),
                "SessionKey", (String) encSession.getValue(),
                "SessionKeyKey", (String) sessionKey.getValue() });
        VaultAuth auth = new VaultAuth();
        auth.VaultSessionID = Child(result, "VaultSessionID");
        // The token comes back encrypted with the session key; only its decrypted form goes into
        // later headers.
        auth.Token = session.Decrypt(Child(result, "Token"));
        // _auth and _userLogin change only after the whole exchange succeeds; a failed login
        // leaves the previous state.
        _auth = auth;
        _userLogin = userLogin;
    }

    public void Logout() {
        if (_auth != null) {
            try {
                // The finally block drops the session locally even when the server call fails.
                Call("Logout", new String[0]);
            } finally {
                _auth = null;
                _itemTrackingUserID = 0;
            }
        }
    }

    public void Ping() {
        Call("Ping", new String[0]);
    }

    public VaultRepositoryInfo[] ListRepositories() {
        Element result = Call("ListRepositories", new String[0]);
        List<VaultRepositoryInfo> list = new ArrayList<VaultRepositoryInfo>();
        for (Element e : Children(result, "Repository")) {
            VaultRepositoryInfo info = new VaultRepositoryInfo();
            // An attribute missing from the answer reads as "", which makes parseInt and parseLong
            // throw NumberFormatException.
            info.set_RepID(Integer.parseInt(e.getAttribute("id")));
            info.set_RepName(e.getAttribute("name"));
            info.set_RevID(Long.parseLong(e.getAttribute("revision")));
            list.add(info);
        }
        return list.toArray(new VaultRepositoryInfo[list.size()]);
    }

    /** The latest structure of a whole repository; returns its revision. */
    public long GetRepositoryStructure(int repID, ObjectRefWrapper root) {
        Element result = Call("GetRepositoryStructure", new String[] { "RepID", String.valueOf(repID) });
        // Takes the first Folder child as the root; an answer without one throws
        // IndexOutOfBoundsException.
        root.setValue(ReadFolder(Children(result, "Folder").get(0)));
        return Long.parseLong(Child(result, "Revision"));
    }

    /**
     * The structure of the folder at path (object objID) as it was at a folder version. With
     * foldersOnly the files are left out.
     */
    public void GetBranchStructure(int repID, String path, long objID, long version, ObjectRefWrapper folderDelta, boolean foldersOnly) {
        Element result = Call("GetBranchStructure", new String[] {
                "RepID", String.valueOf(repID), "Path", path, "ObjID", String.valueOf(objID),
                "Version", String.valueOf(version), "FoldersOnly", String.valueOf(foldersOnly) });
        folderDelta.setValue(ReadFolder(Children(result, "Folder").get(0)));
    }

    /**
     * Downloads one version (request's ObjID and Version) of a file into destFile and checks the
     * length and CRC the server gives. The response describes the version received.
     */
    public VaultResponseGetFile GetFile(int repID, VaultRequestGetFile request, String destFile) {
        Element result = Call("GetFile", new String[] {
                "RepID", String.valueOf(repID), "ObjID", String.valueOf(request.get_ObjID()),
                "Version", String.valueOf(request.get_Version()) });
        // The whole file is decoded from Base64 into memory before it is checked and written.
        byte[] content = Base64.getDecoder().decode(Child(result, "Content"));
        VaultResponseGetFile response = new VaultResponseGetFile(VaultStatusCode.Success);
        response.set_ID(Long.parseLong(Child(result, "ID")));
        response.set_Version(Long.parseLong(Child(result, "Version")));
        response.set_ObjVerID(Long.parseLong(Child(result, "ObjVerID")));
        response.set_FileLength(Long.parseLong(Child(result, "Length")));
        // The server gives the CRC unsigned, and the cast keeps its low 32 bits; for example,
        // 4294967295 becomes -1, matching (int) crc.getValue() below.
        response.set_FileCRC((int) Long.parseLong(Child(result, "CRC")));
        response.set_ModifiedDate(new VaultDateTime(Long.parseLong(Child(result, "ModifiedDate")), VaultDateTime.UtcKind));
        response.set_TxDate(new VaultDateTime(Long.parseLong(Child(result, "TxDate")), VaultDateTime.UtcKind));
        CRC32 crc = new CRC32();
        crc.update(content);
        // Checked before writing, so a short or corrupted download never creates or overwrites
        // destFile.
        if (content.length != response.get_FileLength() || (int) crc.getValue() != response.get_FileCRC()) {
            throw Fault(VaultStatusCode.Failure, "The downloaded file does not match its length or CRC.");
        }
        try (OutputStream out = new FileOutputStream(destFile)) {
            out.write(content);
        } catch (IOException e) {
            throw new system.IO.IOException(e.getMessage(), e);
        }
        return response;
    }

    /**
     * The structure captured by the label named label applied at path or at a folder above it.
     * Gives the label's ID, the object ID and repository path of the labeled item, and its
     * structure (a VaultFolderDelta or a VaultFileDelta).
     */
    public void GetLabelStructure(int repID, String path, String label, ClrInt64 labelID, ClrInt64 rootID, ObjectRefWrapper labelPath, ObjectRefWrapper structure) {
        Element result = Call("GetLabelStructure", new String[] { "RepID", String.valueOf(repID), "Path", path, "Label", label });
        labelID.setValue(Long.parseLong(Child(result, "LabelID")));
        rootID.setValue(Long.parseLong(Child(result, "RootID")));
        labelPath.setValue(Child(result, "LabelPath"));
        List<Element> folders = Children(result, "Folder");
        // A label on a file has no Folder child, so the File child is read instead; the answer
        // must hold one of the two.
        structure.setValue(folders.isEmpty() ? ReadFile(Children(result, "File").get(0)) : ReadFolder(folders.get(0)));
    }

    /** The history entries of the item at the request's path, newest transaction first. */
    public VaultHistoryItem[] HistoryQuery(VaultHistoryQueryRequest request) {
        Element result = Call("HistoryQuery", new String[] {
                "RepID", String.valueOf(request.get_RepID()), "Path", request.get_TopName(),
                "Recursive", String.valueOf(request.get_Recursive()),
                "BeginVersion", String.valueOf(request.get_BeginVersion()),
                "EndVersion", String.valueOf(request.get_EndVersion()) });
        List<VaultHistoryItem> items = new ArrayList<VaultHistoryItem>();
        for (Element e : Children(result, "Item")) {
            VaultHistoryItem item = new VaultHistoryItem();
            item.set_ID(Long.parseLong(e.getAttribute("objid")));
            item.set_Version(Long.parseLong(e.getAttribute("version")));
            item.set_ObjVerID(Long.parseLong(e.getAttribute("objverid")));
            item.set_TxID(Long.parseLong(e.getAttribute("txid")));
            // History dates arrive as UTC ticks and are returned in local time.
            item.set_TxDate(new VaultDateTime(Long.parseLong(e.getAttribute("txdate")), VaultDateTime.UtcKind).ToLocalTime());
            item.set_Name(e.getAttribute("name"));
            // getAttribute gives "" for an absent attribute, so hasAttribute keeps absent comments
            // and misc values null.
            item.set_Comment(e.hasAttribute("comment") ? e.getAttribute("comment") : null);
            item.set_UserLogin(e.getAttribute("user"));
            // The answer carries only one user attribute, so UserName receives the login too.
            item.set_UserName(e.getAttribute("user"));
            // Narrowed to short, so a value above 32767 wraps.
            item.set_Type((short) Integer.parseInt(e.getAttribute("type")));
            item.set_Misc1(e.hasAttribute("misc1") ? e.getAttribute("misc1") : null);
            item.set_Misc2(e.hasAttribute("misc2") ? e.getAttribute("misc2") : null);
            items.add(item);
        }
        return items.toArray(new VaultHistoryItem[items.size()]);
    }

    // ---- Item tracking: the same session, the item tracking calls of the service ----

    public boolean get_LoggedIntoDragnet() {
        return _itemTrackingUserID != 0;
    }

    /** Opens the item tracking part of the session and learns the user's item tracking ID. */
    public void InitDragnetService() {
        // Needs a logged-in session; a missing UserID throws a Failure SoapException and leaves
        // the ID unchanged.
        _itemTrackingUserID = Integer.parseInt(Child(Call("ItemTrackingLogin", new String[0]), "UserID"));
    }

    public int GetDragnetLoggedInUserID() {
        return _itemTrackingUserID;
    }

    /** The item tracking service calls are made through this connection. */
    public VaultConnection get_DragnetServiceInstance() {
        return this;
    }

    public void ListDragnetProjects(ObjectRefWrapper projects) {
        projects.setValue(ReadArray(Call("ListProjects", new String[0]), FenveVio.MantisProject.class));
    }

    public void ListDragnetCategories(int projectID, ObjectRefWrapper categories) {
        categories.setValue(ReadArray(Call("ListCategories", new String[] { "ProjectID", String.valueOf(projectID) }), FenveVio.MantisCategory.class));
    }

    public void ListDragnetMilestones(int projectID, ObjectRefWrapper milestones) {
        milestones.setValue(ReadArray(Call("ListMilestones", new String[] { "ProjectID", String.valueOf(projectID) }), FenveVio.MantisMilestone.class));
    }

    public void ListDragnetUsers(int projectID, ObjectRefWrapper users) {
        users.setValue(ReadArray(Call("ListUsers", new String[] { "ProjectID", String.valueOf(projectID) }), FenveVio.MantisUser.class));
    }

    public void ListAtAGlance(int projectID, ObjectRefWrapper ataglance) {
        ataglance.setValue(ReadArray(Call("ListAtAGlance", new String[] { "ProjectID", String.valueOf(projectID) }), FenveVio.MilestoneAaG.class));
    }

    public void ListDragnetCustomLabels(ObjectRefWrapper labels) {
        labels.setValue(ReadArray(Call("ListCustomLabels", new String[0]), FenveVio.MantisCustomLabel.class));
    }

    public void ListDragnetPlatforms(ObjectRefWrapper platforms) {
        platforms.setValue(ReadArray(Call("ListPlatforms", new String[0]), FenveVio.MantisPlatform.class));
    }

    public void ListDragnetPriorities(ObjectRefWrapper priorities) {
        priorities.setValue(ReadArray(Call("ListPriorities", new String[0]), FenveVio.MantisPriority.class));
    }

    public void ListDragnetStatuses(ObjectRefWrapper statuses) {
        statuses.setValue(ReadArray(Call("ListStatuses", new String[0]), FenveVio.MantisStatus.class));
    }

    public void ListDragnetTimeEstimates(ObjectRefWrapper estimates) {
        estimates.setValue(ReadArray(Call("ListTimeEstimates", new String[0]), FenveVio.MantisTimeEstimate.class));
    }

    public void ListDragnetTypes(ObjectRefWrapper types) {
        types.setValue(ReadArray(Call("ListItemTypes", new String[0]), FenveVio.MantisItemType.class));
    }

    public void ListItemFullDetails(int itemID, ObjectRefWrapper item) {
        Object[] items = ReadArray(Call("ListItemFullDetails", new String[] { "ItemID", String.valueOf(itemID) }), FenveVio.MantisItemFullDetail.class);
        // An answer with no matching element gives null rather than an empty item.
        item.setValue(items.length > 0 ? items[0] : null);
    }

    public void ListAttachmentInfo(int msgID, int attID, ObjectRefWrapper attachment) {
        Object[] found = ReadArray(Call("ListAttachmentInfo", new String[] { "MsgID", String.valueOf(msgID), "AttID", String.valueOf(attID) }), FenveVio.MantisItemAttachmentFullDetail.class);
        attachment.setValue(found.length > 0 ? found[0] : null);
    }

    public void QueryDragnetItems(FenveVio.MantisItemQueryFilter filter, boolean sendDetails, ObjectRefWrapper items, ObjectRefWrapper clouds) {
        ReadItems(Call("QueryItems", Join(Properties(filter), new String[] { "SendDetails", String.valueOf(sendDetails) })), items, clouds);
    }

    public void ListDragnetOpenItems(int projectID, boolean sendDetails, ObjectRefWrapper items, ObjectRefWrapper clouds) {
        ReadItems(Call("ListOpenItems", new String[] { "ProjectID", String.valueOf(projectID), "SendDetails", String.valueOf(sendDetails) }), items, clouds);
    }

    public void ListDragnetMyOpenItems(int projectID, boolean sendDetails, ObjectRefWrapper items, ObjectRefWrapper clouds) {
        ReadItems(Call("ListMyOpenItems", new String[] { "ProjectID", String.valueOf(projectID), "SendDetails", String.valueOf(sendDetails) }), items, clouds);
    }

    public void RunSavedDragnetQuery(int queryID, boolean sendDetails, ObjectRefWrapper query, ObjectRefWrapper items, ObjectRefWrapper clouds) {
        Element result = Call("RunSavedQuery", new String[] { "QueryID", String.valueOf(queryID), "SendDetails", String.valueOf(sendDetails) });
        Object[] queries = ReadArray(result, FenveVio.SavedQuery.class);
        // query is left untouched when the answer holds no SavedQuery.
        if (queries.length > 0) {
            query.setValue(queries[0]);
        }
        ReadItems(result, items, clouds);
    }

    public void SaveNewDragnetQuery(String name, FenveVio.MantisItemQueryFilter filter, ObjectRefWrapper query) {
        Object[] saved = ReadArray(Call("SaveNewQuery", Join(new String[] { "Name", name }, Properties(filter))), FenveVio.SavedQuery.class);
        query.setValue(saved.length > 0 ? saved[0] : null);
    }

    public void ListSavedQueries(int projectID, ObjectRefWrapper queries) {
        queries.setValue(ReadArray(Call("ListSavedQueries", new String[] { "ProjectID", String.valueOf(projectID) }), FenveVio.SavedQuery.class));
    }

    public void GetSavedQuery(int queryID, ObjectRefWrapper query) {
        Object[] found = ReadArray(Call("GetSavedQuery", new String[] { "QueryID", String.valueOf(queryID) }), FenveVio.SavedQuery.class);
        query.setValue(found.length > 0 ? found[0] : null);
    }

    public void ModifyDragnetQuery(FenveVio.SavedQuery query) {
        Call("ModifyQuery", Properties(query));
    }

    public void DeleteDragnetQuery(int queryID) {
        Call("DeleteQuery", new String[] { "QueryID", String.valueOf(queryID) });
    }

    /** The tags of the project's open items, in pages of pageBy entries. */
    public void GetDragnetOpenItemTags(int projectID, boolean orderFlatAlpha, int pageBy, ObjectRefWrapper tags) {
        Element result = Call("GetOpenItemTags", new String[] { "ProjectID", String.valueOf(projectID), "OrderFlatAlpha", String.valueOf(orderFlatAlpha), "PageBy", String.valueOf(pageBy) });
        List<Element> pages = Children(result, "Page");
        FenveVio.CloudItem[][] all = new FenveVio.CloudItem[pages.size()][];
        for (int i = 0; i < all.length; i++) {
            Object[] page = ReadArray(pages.get(i), FenveVio.CloudItem.class);
            // Each Page becomes its own CloudItem[]; an answer with no Page children gives an
            // empty outer array.
            all[i] = java.util.Arrays.copyOf(page, page.length, FenveVio.CloudItem[].class);
        }
        tags.setValue(all);
    }

    /** Downloads an attachment into filename; gives back the path written and the byte count. */
    public void DownloadDragnetAttachment(String msgID, String attID, String filename, ObjectRefWrapper receivedPath, ClrInt64 bytesRead) {
        // The whole attachment is decoded into memory; bytesRead is its decoded length.
        byte[] content = Base64.getDecoder().decode(Child(Call("DownloadAttachment", new String[] { "MsgID", msgID, "AttID", attID }), "Content"));
        try (OutputStream out = new FileOutputStream(filename)) {
            out.write(content);
        } catch (IOException e) {
            throw new system.IO.IOException(e.getMessage(), e);
        }
        receivedPath.setValue(filename);
        bytesRead.setValue(content.length);
    }

    public void AddItemComment(FenveVio.MantisItem item, FenveVio.MantisItemComment comment) {
        Call("AddItemComment", Join(new String[] { "ItemID", String.valueOf(item.get_ID()) }, Properties(comment)));
    }

    public boolean IsBugIDValid(int itemID) {
        return Boolean.parseBoolean(Child(Call("IsItemIDValid", new String[] { "ItemID", String.valueOf(itemID) }), "Valid"));
    }

    /** Adds the item; the reference receives the item as stored, with its new ID. */
    public void AddItem(ObjectRefWrapper item) {
        Object[] added = ReadArray(Call("AddItem", Properties(item.getValue())), FenveVio.MantisItem.class);
        // Keeps the sent object when the answer holds no MantisItem.
        item.setValue(added.length > 0 ? added[0] : item.getValue());
    }

    /** Saves the item's changes; the reference receives the item as stored. */
    public void ModifyItem(ObjectRefWrapper item) {
        Object[] modified = ReadArray(Call("ModifyItem", Properties(item.getValue())), FenveVio.MantisItem.class);
        item.setValue(modified.length > 0 ? modified[0] : item.getValue());
    }

    private void ReadItems(Element result, ObjectRefWrapper items, ObjectRefWrapper clouds) {
        Object[] found = ReadArray(result, FenveVio.MantisItemExpanded.class);
        items.setValue(java.util.Arrays.copyOf(found, found.length, FenveVio.MantisItemExpanded[].class));
        FenveVio.CloudColl coll = new FenveVio.CloudColl();
        for (Element c : Children(result, "Cloud")) {
            // Cloud entries carry only their name here; each name maps to a new, empty Cloud.
            coll.set_Item(c.getAttribute("name"), new FenveVio.Cloud());
        }
        clouds.setValue(coll);
    }

    /**
     * The child elements named after the class, each turned into an instance whose set_X
     * properties are filled from the attributes of the same names.
     */
    private static Object[] ReadArray(Element parent, Class<?> type) {
        // Elements are matched by simple class name, for example <MantisProject> for
        // MantisProject.class, and the array is created of that type, not as Object[].
        List<Element> elements = Children(parent, type.getSimpleName());
        Object[] array = (Object[]) java.lang.reflect.Array.newInstance(type, elements.size());
        for (int i = 0; i < array.length; i++) {
            try {
                // Each type needs a public no-argument constructor; without one, the
                // ReflectiveOperationException becomes a Failure SoapException.
                Object o = type.getConstructor().newInstance();
                org.w3c.dom.NamedNodeMap attributes = elements.get(i).getAttributes();
                for (int a = 0; a < attributes.getLength(); a++) {
                    SetProperty(o, attributes.item(a).getNodeName(), attributes.item(a).getNodeValue());
                }
                array[i] = o;
            } catch (ReflectiveOperationException e) {
                throw Fault(VaultStatusCode.Failure, "Cannot read " + type.getSimpleName() + ": " + e);
            }
        }
        return array;
    }

    private static void SetProperty(Object o, String name, String value) throws ReflectiveOperationException {
        for (java.lang.reflect.Method m : o.getClass().getMethods()) {
            // Attribute names match setters case-sensitively: attribute Name fills set_Name, and
            // an attribute without a setter is ignored.
            if (!m.getName().equals("set_" + name) || m.getParameterCount() != 1) {
                continue;
            }
            // Setters of unsupported parameter types are skipped and the search goes on. A
            // malformed number throws NumberFormatException, which is not wrapped. DateTime takes
            // raw ticks; VaultDateTime takes UTC ticks turned into local time.
            Class<?> t = m.getParameterTypes()[0];
            Object v;
            if (t == String.class) v = value;
            else if (t == int.class) v = Integer.valueOf(value);
            else if (t == long.class) v = Long.valueOf(value);
            else if (t == short.class) v = Short.valueOf(value);
            else if (t == byte.class) v = Byte.valueOf(value);
            else if (t == boolean.class) v = Boolean.valueOf(value);
            else if (t == system.DateTime.class) v = new system.DateTime(Long.parseLong(value));
            else if (t == VaultDateTime.class) v = new VaultDateTime(Long.parseLong(value), VaultDateTime.UtcKind).ToLocalTime();
            else continue;
            m.invoke(o, v);
            return;
        }
    }

    /** The simple get_X properties of an object as name/value parameters (dates as ticks). */
    private static String[] Properties(Object o) {
        List<String> list = new ArrayList<String>();
        // A null object sends no parameters.
        if (o == null) {
            return new String[0];
        }
        // getMethods returns the public methods, inherited ones included, in no fixed order, so
        // the parameter order can vary between runs.
        for (java.lang.reflect.Method m : o.getClass().getMethods()) {
            if (!m.getName().startsWith("get_") || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) {
                continue;
            }
            try {
                Object v = m.invoke(o);
                // Null values and other types are left out; the parameter name is the getter name
                // without "get_", so get_ProjectID gives ProjectID.
                if (v instanceof String || v instanceof Number || v instanceof Boolean) {
                    list.add(m.getName().substring(4));
                    list.add(String.valueOf(v));
                } else if (v instanceof system.DateTime) {
                    list.add(m.getName().substring(4));
                    list.add(String.valueOf(((system.DateTime) v).get_Ticks()));
                } else if (v instanceof VaultDateTime) {
                    list.add(m.getName().substring(4));
                    // VaultDateTime goes out as UTC ticks, the form SetProperty and ReadObject
                    // expect back.
                    list.add(String.valueOf(((VaultDateTime) v).ToUniversalTime().get_Ticks()));
                }
            } catch (ReflectiveOperationException e) {
                throw Fault(VaultStatusCode.Failure, "Cannot send " + o.getClass().getSimpleName() + ": " + e);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    private static String[] Join(String[] a, String[] b) {
        // Example: {"Name","q"} joined with {"ProjectID","3"} gives the four strings in that
        // order.
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static VaultFolderDelta ReadFolder(Element e) {
        VaultFolderDelta folder = new VaultFolderDelta();
        ReadObject(folder, e);
        List<Element> folders = Children(e, "Folder");
        List<Element> files = Children(e, "File");
        VaultFolderDelta[] subfolders = new VaultFolderDelta[folders.size()];
        for (int i = 0; i < subfolders.length; i++) {
            // The recursion depth follows the folder nesting of the answer.
            subfolders[i] = ReadFolder(folders.get(i));
        }
        VaultFileDelta[] fileDeltas = new VaultFileDelta[files.size()];
        for (int i = 0; i < fileDeltas.length; i++) {
            fileDeltas[i] = ReadFile(files.get(i));
        }
        folder.set_Folders(subfolders);
        folder.set_Files(fileDeltas);
        return folder;
    }

    private static VaultFileDelta ReadFile(Element f) {
        VaultFileDelta file = new VaultFileDelta();
        ReadObject(file, f);
        file.set_FileLength(Long.parseLong(f.getAttribute("length")));
        // Same unsigned-to-int CRC cast as in GetFile.
        file.set_FileCRC((int) Long.parseLong(f.getAttribute("crc")));
        file.set_EOL(Integer.parseInt(f.getAttribute("eol")));
        file.set_Mergeable(Integer.parseInt(f.getAttribute("mergeable")));
        return file;
    }

    private static void ReadObject(BrataZa.VaultFSObjectDelta delta, Element e) {
        delta.set_ID(Long.parseLong(e.getAttribute("id")));
        delta.set_Version(Long.parseLong(e.getAttribute("version")));
        delta.set_ObjVerID(Long.parseLong(e.getAttribute("objverid")));
        delta.set_Name(e.getAttribute("name"));
        delta.set_ModifiedDate(new VaultDateTime(Long.parseLong(e.getAttribute("modified")), VaultDateTime.UtcKind).ToLocalTime());
        delta.set_TxDate(new VaultDateTime(Long.parseLong(e.getAttribute("txdate")), VaultDateTime.UtcKind).ToLocalTime());
    }

    /**
     * Sends one SOAP call with the given name/value parameters and returns the response element
     * of the body; a fault is thrown as a SoapException.
     */
    private Element Call(String method, String[] parameters) {
        // parameters alternates name and value, so its length must be even; names go unescaped
        // into tag names and must be valid XML names.
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"").append(SoapNamespace).append("\">");
        if (_auth != null) {
            // Attached to every call once logged in, Logout included.
            sb.append("<soap:Header><VaultAuth xmlns=\"").append(ServiceNamespace).append("\"><Token>").append(Escape(_auth.Token))
                    .append("</Token><VaultSessionID>").append(Escape(_auth.VaultSessionID)).append("</VaultSessionID></VaultAuth></soap:Header>");
        }
        sb.append("<soap:Body><").append(method).append(" xmlns=\"").append(ServiceNamespace).append("\">");
        for (int i = 0; i < parameters.length; i += 2) {
            sb.append('<').append(parameters[i]).append('>').append(Escape(parameters[i + 1])).append("</").append(parameters[i]).append('>');
        }
        sb.append("</").append(method).append("></soap:Body></soap:Envelope>");

        Document doc;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(_url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // SOAPAction is quoted, as SOAP 1.1 expects.
            conn.setRequestProperty("SOAPAction", "\"" + ServiceNamespace + "/" + method + "\"");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // SOAP faults come with HTTP 500, so for codes of 400 and above the error stream holds
            // the fault body.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                throw Fault(VaultStatusCode.Failure, "HTTP " + code + " from " + _url);
            }
            byte[] body;
            try (InputStream is = in) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                is.transferTo(bos);
                body = bos.toByteArray();
            }
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            // The parser rejects any answer containing a DOCTYPE and does not expand entity
            // references.
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        } catch (SoapException e) {
            // Rethrown as is, so a Fault raised above is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            // Any other transport or parse error becomes a Failure status in the "code: text" form
            // that SoapExceptions parses.
            throw new SoapException(VaultStatusCode.Failure + ": " + e.getMessage(), new XmlQualifiedName("Client", SoapNamespace), e);
        }
        NodeList faults = doc.getElementsByTagNameNS(SoapNamespace, "Fault");
        if (faults.getLength() > 0) {
            // faultstring is unqualified in SOAP 1.1, and Children matches it by local name; the
            // server's text is expected to start with its status code.
            String text = Child((Element) faults.item(0), "faultstring");
            throw new SoapException(text, new XmlQualifiedName("Server", SoapNamespace));
        }
        NodeList bodies = doc.getElementsByTagNameNS(SoapNamespace, "Body");
        // Skips whitespace text before the response element.
        for (Node n = bodies.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw Fault(VaultStatusCode.Failure, "Empty SOAP response for " + method);
    }

    private static SoapException Fault(int status, String text) {
        // The "1011: text" message form is what GetSoapExceptionStatusCodeInt reads back.
        return new SoapException(status + ": " + text, new XmlQualifiedName("Client", SoapNamespace));
    }

    private static List<Element> Children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Direct children only; the node name is used when a node has no local name, as for
            // nodes built without namespace awareness.
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String Child(Element parent, String name) {
        List<Element> list = Children(parent, name);
        if (list.isEmpty()) {
            throw Fault(VaultStatusCode.Failure, "Missing " + name + " in the server's answer.");
        }
        // First match only; its text content includes that of any nested elements.
        return list.get(0).getTextContent();
    }

    private static String Escape(String s) {
        if (s == null) {
            return "";
        }
        // A null value becomes an empty element. & is replaced first so the entities added after
        // it are not escaped again; for example, a<b&c becomes a&lt;b&amp;c.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

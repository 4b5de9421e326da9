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
    public static final String ServiceNamespace = "urn:vault-service";
    private static final String SoapNamespace = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String _url;
    private VaultAuth _auth;
    private String _userLogin;

    /** url is the service address, for example http://host/VaultService. */
    public VaultConnection(String url) {
        _url = url;
    }

    public String get_Url() {
        return _url;
    }

    public String get_UserLogin() {
        return _userLogin;
    }

    public boolean get_IsLoggedIn() {
        return _auth != null;
    }

    public static int GetSoapExceptionStatusCodeInt(Throwable e) {
        return SoapExceptions.GetSoapExceptionStatusCodeInt(e);
    }

    public static String GetSoapExceptionMessage(int statusCode) {
        return SoapExceptions.GetSoapExceptionMessage(statusCode);
    }

    public void Login(String userLogin, String password) {
        Element key = Call("BeginLogin", new String[0]);
        ClrUInt8Array modulus = Convert.FromBase64String(Child(key, "Modulus"));
        ClrUInt8Array exponent = Convert.FromBase64String(Child(key, "Exponent"));

        ObjectRefWrapper encPassword = new ObjectRefWrapper(null);
        ObjectRefWrapper passwordKey = new ObjectRefWrapper(null);
        VaultUserCrypt.EncryptPassword(password, modulus, exponent, encPassword, passwordKey);
        VaultCrypto session = new VaultCrypto(VaultCrypto.GenerateInitialVector(), VaultCrypto.GenerateKey());
        ObjectRefWrapper encSession = new ObjectRefWrapper(null);
        ObjectRefWrapper sessionKey = new ObjectRefWrapper(null);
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
        auth.Token = session.Decrypt(Child(result, "Token"));
        _auth = auth;
        _userLogin = userLogin;
    }

    public void Logout() {
        if (_auth != null) {
            try {
                Call("Logout", new String[0]);
            } finally {
                _auth = null;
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
        byte[] content = Base64.getDecoder().decode(Child(result, "Content"));
        VaultResponseGetFile response = new VaultResponseGetFile(VaultStatusCode.Success);
        response.set_ID(Long.parseLong(Child(result, "ID")));
        response.set_Version(Long.parseLong(Child(result, "Version")));
        response.set_ObjVerID(Long.parseLong(Child(result, "ObjVerID")));
        response.set_FileLength(Long.parseLong(Child(result, "Length")));
        response.set_FileCRC((int) Long.parseLong(Child(result, "CRC")));
        response.set_ModifiedDate(new VaultDateTime(Long.parseLong(Child(result, "ModifiedDate")), VaultDateTime.UtcKind));
        response.set_TxDate(new VaultDateTime(Long.parseLong(Child(result, "TxDate")), VaultDateTime.UtcKind));
        CRC32 crc = new CRC32();
        crc.update(content);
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
            item.set_TxDate(new VaultDateTime(Long.parseLong(e.getAttribute("txdate")), VaultDateTime.UtcKind).ToLocalTime());
            item.set_Name(e.getAttribute("name"));
            item.set_Comment(e.hasAttribute("comment") ? e.getAttribute("comment") : null);
            item.set_UserLogin(e.getAttribute("user"));
            item.set_UserName(e.getAttribute("user"));
            item.set_Type((short) Integer.parseInt(e.getAttribute("type")));
            item.set_Misc1(e.hasAttribute("misc1") ? e.getAttribute("misc1") : null);
            item.set_Misc2(e.hasAttribute("misc2") ? e.getAttribute("misc2") : null);
            items.add(item);
        }
        return items.toArray(new VaultHistoryItem[items.size()]);
    }

    private static VaultFolderDelta ReadFolder(Element e) {
        VaultFolderDelta folder = new VaultFolderDelta();
        ReadObject(folder, e);
        List<Element> folders = Children(e, "Folder");
        List<Element> files = Children(e, "File");
        VaultFolderDelta[] subfolders = new VaultFolderDelta[folders.size()];
        for (int i = 0; i < subfolders.length; i++) {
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
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"").append(SoapNamespace).append("\">");
        if (_auth != null) {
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
            conn.setRequestProperty("SOAPAction", "\"" + ServiceNamespace + "/" + method + "\"");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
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
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        } catch (SoapException e) {
            throw e;
        } catch (Exception e) {
            throw new SoapException(VaultStatusCode.Failure + ": " + e.getMessage(), new XmlQualifiedName("Client", SoapNamespace), e);
        }
        NodeList faults = doc.getElementsByTagNameNS(SoapNamespace, "Fault");
        if (faults.getLength() > 0) {
            String text = Child((Element) faults.item(0), "faultstring");
            throw new SoapException(text, new XmlQualifiedName("Server", SoapNamespace));
        }
        NodeList bodies = doc.getElementsByTagNameNS(SoapNamespace, "Body");
        for (Node n = bodies.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw Fault(VaultStatusCode.Failure, "Empty SOAP response for " + method);
    }

    private static SoapException Fault(int status, String text) {
        return new SoapException(status + ": " + text, new XmlQualifiedName("Client", SoapNamespace));
    }

    private static List<Element> Children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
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
        return list.get(0).getTextContent();
    }

    private static String Escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

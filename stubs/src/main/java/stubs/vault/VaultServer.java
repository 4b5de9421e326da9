package stubs.vault;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the Vault server's SOAP web service (/VaultService), serving on localhost the calls
 * the client library makes: BeginLogin (the server's RSA public key), Login (password and
 * TripleDES session key encrypted under it; answers a session ID and a token encrypted with the
 * session key), Logout, Ping (also as GET /VaultService/Ping), ListRepositories,
 * GetRepositoryStructure, GetBranchStructure (a folder at a version), GetFile (a file version,
 * base64 with length and CRC), HistoryQuery and GetLabelStructure, all answered from a
 * {@link VaultRepositoryStore}. Refused requests are SOAP faults whose text starts with the
 * server's status code ("1011: ...").
 */
public class VaultServer {
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NS = "urn:vault-service";

    private final VaultRepositoryStore _store;
    private final HttpServer _http;
    private final KeyPair _rsa;
    /** session ID -> {token, user login} */
    private final Map<String, String[]> _sessions = new ConcurrentHashMap<>();
    private final SecureRandom _random = new SecureRandom();

    public VaultServer(VaultRepositoryStore store, int port) throws IOException {
        _store = store;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            _rsa = g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        _http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        _http.createContext("/VaultService", this::handle);
    }

    public void start() {
        _http.start();
    }

    public void stop() {
        _http.stop(0);
    }

    /** The service address, http://127.0.0.1:port/VaultService. */
    public String getServiceUrl() {
        return "http://127.0.0.1:" + _http.getAddress().getPort() + "/VaultService";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                boolean ping = ex.getRequestURI().getPath().endsWith("/Ping");
                reply(ex, ping ? 200 : 404, ping ? "ok" : "not found", "text/plain");
                return;
            }
            Document doc;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes()));
            } catch (Exception e) {
                throw new VaultRepositoryStore.VaultFault(1, "Malformed SOAP request: " + e.getMessage());
            }
            Element body = (Element) doc.getElementsByTagNameNS(SOAP, "Body").item(0);
            Element call = body == null ? null : firstElement(body);
            if (call == null) {
                throw new VaultRepositoryStore.VaultFault(1, "Empty SOAP body");
            }
            String method = call.getLocalName();
            StringBuilder out = new StringBuilder();
            if (!method.equals("BeginLogin") && !method.equals("Login") && !method.equals("Ping")) {
                authenticate(doc);
            }
            dispatch(method, call, doc, out);
            reply(ex, 200, envelope("<" + method + "Response xmlns=\"" + NS + "\">" + out + "</" + method + "Response>"), "text/xml; charset=utf-8");
        } catch (VaultRepositoryStore.VaultFault f) {
            String fault = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(f.status + ": " + f.getMessage()) + "</faultstring></soap:Fault>";
            reply(ex, 500, envelope(fault), "text/xml; charset=utf-8");
        } catch (RuntimeException e) {
            String fault = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc("1: " + e) + "</faultstring></soap:Fault>";
            reply(ex, 500, envelope(fault), "text/xml; charset=utf-8");
        }
    }

    private void dispatch(String method, Element call, Document doc, StringBuilder out) {
        switch (method) {
            case "BeginLogin": {
                RSAPublicKey key = (RSAPublicKey) _rsa.getPublic();
                out.append("<Modulus>").append(b64(unsigned(key.getModulus()))).append("</Modulus>");
                out.append("<Exponent>").append(b64(unsigned(key.getPublicExponent()))).append("</Exponent>");
                return;
            }
            case "Login": {
                String user = param(call, "UserLogin");
                String password = decryptRsaAes(param(call, "Password"), param(call, "PasswordKey"));
                String stored = _store.password(user);
                if (stored == null) {
                    throw new VaultRepositoryStore.VaultFault(1000, "Unknown user " + user);
                }
                if (!stored.equals(password)) {
                    throw new VaultRepositoryStore.VaultFault(1001, "Invalid password for " + user);
                }
                String[] keyIV = decryptRsaAes(param(call, "SessionKey"), param(call, "SessionKeyKey")).split(":");
                byte[] tokenBytes = new byte[24];
                _random.nextBytes(tokenBytes);
                String token = b64(tokenBytes);
                String sessionID = UUID.randomUUID().toString();
                _sessions.put(sessionID, new String[] { token, user });
                out.append("<VaultSessionID>").append(sessionID).append("</VaultSessionID>");
                out.append("<Token>").append(tripleDes(token, Base64.getDecoder().decode(keyIV[0]), Base64.getDecoder().decode(keyIV[1]))).append("</Token>");
                return;
            }
            case "Logout":
                _sessions.remove(headerValue(doc, "VaultSessionID"));
                return;
            case "Ping":
                out.append("<Status>0</Status>");
                return;
            case "ListRepositories":
                for (VaultRepositoryStore.Repository r : _store.repositories()) {
                    out.append("<Repository id=\"").append(r.id).append("\" name=\"").append(esc(r.name))
                            .append("\" revision=\"").append(r.revisions.size()).append("\"/>");
                }
                return;
            case "GetRepositoryStructure": {
                VaultRepositoryStore.Repository r = _store.repository(intParam(call, "RepID"));
                synchronized (_store) {
                    out.append("<Revision>").append(r.revisions.size()).append("</Revision>");
                    writeNode(r.latest(), true, out);
                }
                return;
            }
            case "GetBranchStructure": {
                VaultRepositoryStore.Repository r = _store.repository(intParam(call, "RepID"));
                VaultRepositoryStore.Node folder = _store.findVersion(r, longParam(call, "ObjID"), longParam(call, "Version"));
                if (folder == null || !folder.folder) {
                    throw new VaultRepositoryStore.VaultFault(1013, "There is no version " + param(call, "Version") + " of " + param(call, "Path"));
                }
                writeNode(folder, !Boolean.parseBoolean(param(call, "FoldersOnly")), out);
                return;
            }
            case "GetFile": {
                VaultRepositoryStore.Repository r = _store.repository(intParam(call, "RepID"));
                VaultRepositoryStore.Node file = _store.findVersion(r, longParam(call, "ObjID"), longParam(call, "Version"));
                if (file == null || file.folder) {
                    throw new VaultRepositoryStore.VaultFault(1504, "No version " + param(call, "Version") + " of object " + param(call, "ObjID"));
                }
                out.append("<ID>").append(file.id).append("</ID><Version>").append(file.version).append("</Version>")
                        .append("<ObjVerID>").append(file.objVerID).append("</ObjVerID><Length>").append(file.length).append("</Length>")
                        .append("<CRC>").append(file.crc).append("</CRC><ModifiedDate>").append(file.modifiedTicks).append("</ModifiedDate>")
                        .append("<TxDate>").append(file.txTicks).append("</TxDate>")
                        .append("<Content>").append(b64(_store.content(file.objVerID))).append("</Content>");
                return;
            }
            case "HistoryQuery": {
                VaultRepositoryStore.Repository r = _store.repository(intParam(call, "RepID"));
                List<VaultRepositoryStore.HistoryEntry> entries;
                synchronized (_store) {
                    VaultRepositoryStore.Node item = VaultRepositoryStore.find(r.latest(), VaultRepositoryStore.split(param(call, "Path")));
                    if (item == null) {
                        throw new VaultRepositoryStore.VaultFault(1008, param(call, "Path") + " does not exist");
                    }
                    Set<Long> ids = new HashSet<>();
                    collectIDs(item, Boolean.parseBoolean(param(call, "Recursive")), ids);
                    entries = _store.history(r, ids, longParam(call, "BeginVersion"), longParam(call, "EndVersion"));
                }
                for (VaultRepositoryStore.HistoryEntry h : entries) {
                    out.append("<Item objid=\"").append(h.objID).append("\" version=\"").append(h.version)
                            .append("\" objverid=\"").append(h.objVerID).append("\" txid=\"").append(h.txID)
                            .append("\" txdate=\"").append(h.txTicks).append("\" name=\"").append(esc(h.name))
                            .append("\" user=\"").append(esc(h.user)).append("\" type=\"").append(h.type).append('"');
                    if (h.comment != null) {
                        out.append(" comment=\"").append(esc(h.comment)).append('"');
                    }
                    if (h.misc1 != null) {
                        out.append(" misc1=\"").append(esc(h.misc1)).append('"');
                    }
                    if (h.misc2 != null) {
                        out.append(" misc2=\"").append(esc(h.misc2)).append('"');
                    }
                    out.append("/>");
                }
                return;
            }
            case "GetLabelStructure": {
                VaultRepositoryStore.Repository r = _store.repository(intParam(call, "RepID"));
                String path = param(call, "Path");
                String name = param(call, "Label");
                synchronized (_store) {
                    List<String> parts = VaultRepositoryStore.split(path);
                    // The label may have been applied to the item or to any folder above it.
                    for (int i = parts.size(); i >= 0; i--) {
                        VaultRepositoryStore.Node at = VaultRepositoryStore.find(r.latest(), parts.subList(0, i));
                        for (VaultRepositoryStore.Label l : r.labels) {
                            if (at != null && l.itemID == at.id && l.name.equalsIgnoreCase(name)) {
                                out.append("<LabelID>").append(l.id).append("</LabelID><RootID>").append(l.itemID).append("</RootID>");
                                out.append("<LabelPath>").append(esc(pathOf(parts.subList(0, i)))).append("</LabelPath>");
                                writeNode(l.snapshot, true, out);
                                return;
                            }
                        }
                    }
                }
                throw new VaultRepositoryStore.VaultFault(1008, "No label " + name + " at or above " + path);
            }
            default:
                throw new VaultRepositoryStore.VaultFault(2, "Unknown method " + method);
        }
    }

    private void authenticate(Document doc) {
        String sessionID = headerValue(doc, "VaultSessionID");
        String token = headerValue(doc, "Token");
        String[] session = sessionID == null ? null : _sessions.get(sessionID);
        if (session == null || !session[0].equals(token)) {
            throw new VaultRepositoryStore.VaultFault(1011, "Not logged in or the session has ended");
        }
    }

    private static String headerValue(Document doc, String name) {
        Node n = doc.getElementsByTagNameNS(NS, name).item(0);
        return n == null ? null : n.getTextContent();
    }

    private static void collectIDs(VaultRepositoryStore.Node n, boolean recursive, Set<Long> ids) {
        ids.add(n.id);
        if (recursive) {
            for (VaultRepositoryStore.Node c : n.children.values()) {
                collectIDs(c, true, ids);
            }
        }
    }

    private static void writeNode(VaultRepositoryStore.Node n, boolean withFiles, StringBuilder out) {
        out.append('<').append(n.folder ? "Folder" : "File").append(" id=\"").append(n.id).append("\" version=\"").append(n.version)
                .append("\" objverid=\"").append(n.objVerID).append("\" name=\"").append(esc(n.name))
                .append("\" modified=\"").append(n.modifiedTicks).append("\" txdate=\"").append(n.txTicks).append('"');
        if (!n.folder) {
            out.append(" length=\"").append(n.length).append("\" crc=\"").append(n.crc).append("\" eol=\"0\" mergeable=\"1\"/>");
            return;
        }
        out.append('>');
        for (VaultRepositoryStore.Node c : n.children.values()) {
            if (c.folder || withFiles) {
                writeNode(c, withFiles, out);
            }
        }
        out.append("</Folder>");
    }

    /** Decrypts "base64 AES ciphertext" with the AES key and IV that keyIV holds RSA-encrypted ("key:iv"). */
    private String decryptRsaAes(String cipherText, String keyIV) {
        try {
            String[] parts = keyIV.split(":");
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, _rsa.getPrivate());
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(parts[0]));
            rsa.init(Cipher.DECRYPT_MODE, _rsa.getPrivate());
            byte[] iv = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(aes.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_16LE);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new VaultRepositoryStore.VaultFault(1002, "The encrypted login data could not be read");
        }
    }

    private static String tripleDes(String text, byte[] key, byte[] iv) {
        try {
            byte[] k = key;
            if (k.length == 16) {
                k = new byte[24];
                System.arraycopy(key, 0, k, 0, 16);
                System.arraycopy(key, 0, k, 16, 8);
            }
            Cipher c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"), new IvParameterSpec(iv));
            return b64(c.doFinal(text.getBytes(StandardCharsets.UTF_16LE)));
        } catch (GeneralSecurityException e) {
            throw new VaultRepositoryStore.VaultFault(1002, "The session key is not usable");
        }
    }

    private static byte[] unsigned(BigInteger v) {
        byte[] b = v.toByteArray();
        if (b.length > 1 && b[0] == 0) {
            byte[] t = new byte[b.length - 1];
            System.arraycopy(b, 1, t, 0, t.length);
            return t;
        }
        return b;
    }

    private static String pathOf(List<String> parts) {
        return parts.isEmpty() ? "$" : "$/" + String.join("/", parts);
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String param(Element call, String name) {
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        throw new VaultRepositoryStore.VaultFault(1, "Missing parameter " + name);
    }

    private static int intParam(Element call, String name) {
        return Integer.parseInt(param(call, name).trim());
    }

    private static long longParam(Element call, String name) {
        return Long.parseLong(param(call, name).trim());
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static void reply(HttpExchange ex, int status, String text, String type) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /**
     * Starts a server on the given port (0 picks one) with the users and repositories named on the
     * command line; "--repository=Name=folder" imports the files below the folder as the
     * repository's first version, checked in by the first user named.
     */
    public static void main(String[] args) throws IOException {
        VaultRepositoryStore store = new VaultRepositoryStore();
        int port = 0;
        String importer = null;
        List<String> repos = new ArrayList<>();
        for (String a : args) {
            if (a.startsWith("--port=")) {
                port = Integer.parseInt(a.substring(7));
            } else if (a.startsWith("--user=")) {
                String[] up = a.substring(7).split(":", 2);
                store.addUser(up[0], up.length > 1 ? up[1] : "");
                importer = importer == null ? up[0] : importer;
            } else if (a.startsWith("--repository=")) {
                repos.add(a.substring(13));
            }
        }
        for (String r : repos) {
            String[] nameFolder = r.split("=", 2);
            int repID = store.createRepository(nameFolder[0]);
            if (nameFolder.length > 1) {
                Path folder = Paths.get(nameFolder[1]);
                List<Path> files;
                try (Stream<Path> walk = Files.walk(folder)) {
                    files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
                }
                for (Path f : files) {
                    String path = "$/" + folder.relativize(f).toString().replace(File.separatorChar, '/');
                    store.checkIn(repID, path, Files.readAllBytes(f), importer == null ? "admin" : importer, "Import");
                }
            }
        }
        VaultServer server = new VaultServer(store, port);
        server.start();
        System.out.println(server.getServiceUrl());
    }
}

/*
 * Decides whether a certificate chain is trusted by trying three trust managers in turn: the
 * wrapped default one, one built from a keystore kept in memory for the whole process, and one
 * built from a keystore loaded from a file. The IUserConfirmation is asked only when all three
 * reject the chain. Its answer decides where the leaf certificate goes. If the certificate is kept
 * permanently, it goes into the file-backed store, which is then written back and gets a fresh
 * trust manager. Otherwise it goes into the static in-memory store, which every instance shares
 * until the JVM exits. The file store is loaded once, in the constructor.
 */
package com.welvitro.collaborator.client.ssl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A X509TrustManager implementation which asks an {@link IUserConfirmation} when a certificate chain
 * is not trusted by the default trust manager.  Depending on the answer, the certificate is kept
 * for this process only or stored permanently in the trusted certificates file.
 */
public class UserConfirmationX509TrustManager implements X509TrustManager {

    private static final Log LOG = LogFactory.getLog(UserConfirmationX509TrustManager.class);
    
    /**
     * Read once, when the class loads, from a system property. When it is true, an untrusted
     * server chain is stored permanently without asking the user. BooleanUtils.toBoolean also
     * reads "yes" and "on" as true.
     */
    private static final boolean ACCEPT_ALL_CERTIFICATES_PERMANENTLY =
            BooleanUtils.toBoolean(System.getProperty("com.welvitro.ssl.certificates.acceptallpermanently", "false"));
    
    /**
     * Starts empty and is shared by every instance. It collects certificates accepted for this
     * process only and is never written to disk.
     */
    private static final KeyStore PROCESS_TEMPORARY_KEYSTORE = createTemporaryKeyStore();
    
    /**
     * Builds an empty JKS store. Calling load(null, null) is the required initialisation step. Any
     * failure becomes an AssertionError, so class initialisation fails instead of leaving the
     * static field unset.
     */
    private final static KeyStore createTemporaryKeyStore() {
        KeyStore result;

        try {
            result = KeyStore.getInstance("JKS");
        }
        catch (KeyStoreException e) {
            throw new AssertionError("Could not create temporary Java Key Store.");
        }
        
        try {
            result.load(null, null);
        }
        catch (NoSuchAlgorithmException e) {
            throw new AssertionError("Error initializing temporary Java Key Store: "+e.getMessage());
        }
        catch (IOException e) {
            throw new AssertionError("Error initializing temporary Java Key Store: "+e.getMessage());
        }
        catch (CertificateException e) {
            throw new AssertionError("Error initializing temporary Java Key Store: "+e.getMessage());
        }
        
        return result;
    }
    
    /**
     * Builds a new trust manager from the process-wide store on every call, so certificates added
     * since the last check are seen. Returns null while the store holds no certificate entries,
     * and callers read null as "not accepted yet".
     */
    private final static X509TrustManager getTemporaryTrustManager() {
        try {
            if (!containsTrustedCertificates(PROCESS_TEMPORARY_KEYSTORE)) {
                return null;
            }
            else {
                return createX509TrustManager(PROCESS_TEMPORARY_KEYSTORE);
            }
        }
        catch (KeyStoreException kse) {
            LOG.info("Unexpected error loading temporary keystore: ", kse);
            return null;
        }
    }
    
    /**
     * Returns true as soon as one alias is a trusted-certificate entry. Key entries don't count,
     * and an empty store gives false.
     */
    private final static boolean containsTrustedCertificates(KeyStore keystore) throws KeyStoreException {
        Enumeration<String> aliases = keystore.aliases();
        
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            
            if (keystore.isCertificateEntry(alias)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Initialises a TrustManagerFactory of the platform's default algorithm with the given store
     * and returns the first X509TrustManager it offers. Returns null for a store with no
     * certificate entries, or when loading fails; callers treat null as trusting nothing.
     */
    private final static X509TrustManager createX509TrustManager(KeyStore keyStore) {
        try {
            if (containsTrustedCertificates(keyStore)) {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore);
                TrustManager[] managers = factory.getTrustManagers();

                for(int i=0; i < managers.length; i++) {
                    TrustManager manager = managers[i];
                    
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager)manager;
                    }
                }
                return null;
            }
            else {
                return null;
            }
        }
        catch (KeyStoreException e) {
            LOG.info("Unexpected error loading trusted certificates.", e);
            return null;
        }
        catch (NoSuchAlgorithmException e) {
            LOG.info("Unexpected error loading trusted certificates.", e);
            return null;
        }
    }
    
    /**
     * Resolves a file named trustedcertificates in a hidden folder under user.home, creating the
     * folder if it is missing. If creating the folder fails, this only logs a warning and still
     * returns the path.
     */
    private static File getDefaultTrustedCertificatesFile() {
        String homeDirectoryName = System.getProperty("user.home");
        File homeDirectory = new File(homeDirectoryName);
        File smartbearDirectory = new File(homeDirectory, ".smartbear");
        if(!smartbearDirectory.exists())
        {
            boolean created = smartbearDirectory.mkdir();
            if(!created)
            {
                LOG.warn("Can't create direcotry " +  smartbearDirectory);
            }
        }
        return new File(smartbearDirectory, "trustedcertificates");
    }
    
    /**
     * Consulted first on every check. Its getAcceptedIssuers is also what this class reports.
     */
    private X509TrustManager defaultTrustManager;
    /**
     * Built from acceptedCertificates. It is null while that store holds no certificate, and
     * saveAcceptedCertificates rebuilds it after each permanent acceptance.
     */
    private X509TrustManager acceptedCertsTrustManager;
    private IUserConfirmation confirmation;
    /**
     * The live store that permanent acceptances are added to, before it is written back to
     * acceptedCertificatesFile.
     */
    private KeyStore acceptedCertificates;
    private File acceptedCertificatesFile;
    
    /**
     * Uses the per-user default file from getDefaultTrustedCertificatesFile.
     */
    public UserConfirmationX509TrustManager(X509TrustManager defaultTrustManager,
                                            IUserConfirmation confirmation) {
        this(defaultTrustManager, confirmation, getDefaultTrustedCertificatesFile());
    }

    /**
     * Loads the file store immediately. A missing file gives an empty store, and a read failure is
     * only logged. In both cases acceptedCertsTrustManager ends up null instead of the constructor
     * throwing.
     */
    public UserConfirmationX509TrustManager(X509TrustManager defaultTrustManager,
                                            IUserConfirmation confirmation,
                                            File trustedCertsFile) {
        this.defaultTrustManager = defaultTrustManager;
        this.confirmation = confirmation;
        this.acceptedCertificatesFile = trustedCertsFile;
        this.acceptedCertificates = loadAcceptedCertificates(this.acceptedCertificatesFile);
        this.acceptedCertsTrustManager = createX509TrustManager(this.acceptedCertificates);
    }
    
    /**
     * Checks the default manager, then the process store, then the file store. The reason text
     * from the default manager's rejection is what the user is shown. This client-side path never
     * consults ACCEPT_ALL_CERTIFICATES_PERMANENTLY.
     */
    public synchronized void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String whyNotClientTrusted = null;           
        
        whyNotClientTrusted = checkClientTrusted(chain, authType, defaultTrustManager);
        
        if (whyNotClientTrusted != null) {
            X509TrustManager temporaryManager = getTemporaryTrustManager();
            
            // if there's no temporary trust manager then the certificate has not previously been accepted
            // for temporary usuage during this session
            
            if (temporaryManager == null || checkClientTrusted(chain, authType, temporaryManager) != null) {
                // the certificate has not been cached for this session
                
                if (acceptedCertsTrustManager == null || checkClientTrusted(chain, authType, acceptedCertsTrustManager) != null) {
                    // true means keep the certificate permanently; false means keep it for this
                    // process only.
                    boolean storePermanently = confirmation.confirmCertificateChain(chain, whyNotClientTrusted);
                    
                    if (storePermanently) {
                        // The store must be changed before saving, because
                        // saveAcceptedCertificates rebuilds acceptedCertsTrustManager from it, so
                        // the next check passes without asking.
                        addCertificateToKeyStore(chain, acceptedCertificates);
                        
                        saveAcceptedCertificates(acceptedCertificates, acceptedCertificatesFile);
                    }
                    else {
                        // getTemporaryTrustManager rebuilds its manager from this store on each
                        // call, so later checks in this process see the entry.
                        addCertificateToKeyStore(chain, PROCESS_TEMPORARY_KEYSTORE);
                    }   
                }
            }
        }    
    }
    
    /**
     * Uses the same order of trust managers as checkClientTrusted. Here the accept-all property
     * can take the place of the user's answer, and every certificate of a chain that reaches this
     * point is logged.
     */
    public synchronized void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String whyNotServerTrusted = null;
        
        whyNotServerTrusted = checkServerTrusted(chain, authType, defaultTrustManager);
        
        if (whyNotServerTrusted != null) {
            X509TrustManager temporaryManager = getTemporaryTrustManager();
            
            // if there's no temporary trust manager then the certificate has not previously been accepted
            // for temporary usuage during this session
            
            if (temporaryManager == null || checkServerTrusted(chain, authType, temporaryManager) != null) {
                // the certificate has not been cached for this session
                
                if (acceptedCertsTrustManager == null || checkServerTrusted(chain, authType, acceptedCertsTrustManager) != null) {

                    boolean storePermanently = false;

                    LOG.info("INVALID CERTIFICATE CHAIN - SERVER NOT TRUSTED: " + whyNotServerTrusted);

                    if (ACCEPT_ALL_CERTIFICATES_PERMANENTLY) {
                        storePermanently = true;                    
                        LOG.info("PERMANENTLY TRUSTING CERTIFICATE (-Dcom.smartbear.certificates.acceptallpermanently is set to TRUE)");
                    }
                    else {
                        storePermanently = confirmation.confirmCertificateChain(chain, whyNotServerTrusted);
                    }

                    // Runs after the decision is made, whichever way it went.
                    for(X509Certificate cert : chain ) {
                        LOG.info(CertificateUtils.getCertificateInformation(cert));    
                    }
                    
                    if (storePermanently) {
                        addCertificateToKeyStore(chain, acceptedCertificates);

                        saveAcceptedCertificates(acceptedCertificates, acceptedCertificatesFile);
                    }
                    else {
                        addCertificateToKeyStore(chain, PROCESS_TEMPORARY_KEYSTORE);
                    }
                }    
            }
        }
    }
    
    /**
     * Reports only the default manager's issuers; certificates accepted through this class are not
     * included.
     */
    public X509Certificate[] getAcceptedIssuers(){
        return defaultTrustManager.getAcceptedIssuers();
    }

    /**
     * Turns the exception into a value: null means trusted, and anything else is the exception's
     * message, which becomes the reason shown to the user.
     */
    private String checkServerTrusted(X509Certificate[] chain, String authType, X509TrustManager trustManager) {
        try {
            trustManager.checkServerTrusted(chain, authType);
            
            return null;                        // null denotes trusted
        } 
        catch (CertificateException ce) {
            return ce.getMessage();             // non-null denotes untrusted (with descriptive error message)
        }
    }

    
    private String checkClientTrusted(X509Certificate[] chain, String authType, X509TrustManager trustManager) {
        try {
            trustManager.checkClientTrusted(chain, authType);
            
            return null;                        // null denotes trusted
        } 
        catch (CertificateException ce) {
            return ce.getMessage();             // non-null denotes untrusted (with descriptive error message)
        }
    }
    
    /**
     * Stores only the leaf certificate, chain[0], under an alias made from the current time in
     * milliseconds. setCertificateEntry replaces any entry that already has the same alias.
     */
    private void addCertificateToKeyStore(X509Certificate[] chain, KeyStore keyStore) {
        String id = Long.toString(System.currentTimeMillis());

        try {
            keyStore.setCertificateEntry(id, chain[0]);
        }
        catch (KeyStoreException e) {
            LOG.warn("Could not save key for future use.", e);
        }
    }
    
    /**
     * A missing file gives an empty, initialised store. A file that can't be read or parsed is
     * only logged, and the store is returned without a successful load.
     */
    private KeyStore loadAcceptedCertificates(File acceptedCertificatesFile) {
        KeyStore keyStore;

        try {
            keyStore = KeyStore.getInstance("JKS"); // default java keystore type
        }
        catch (KeyStoreException e) {
            throw new AssertionError("Could not create Java key store.");
        }
        
        // Only logs a hint; the read attempt below still runs.
        if (acceptedCertificatesFile.exists() && ! acceptedCertificatesFile.canRead()) {
            LOG.info("Cannot read trusted certificates file:  " + acceptedCertificatesFile.getAbsolutePath());
        }
        
        FileInputStream acceptedCertsStream = null;
        
        try {
            if (acceptedCertificatesFile.exists()) {
                acceptedCertsStream = new FileInputStream(acceptedCertificatesFile);
                // With a null password the store is read without an integrity check.
                keyStore.load(acceptedCertsStream, null);                
            }
            else {
                keyStore.load(null,null);
            }
        }
        catch(CertificateException ce) {
            LOG.info("Unexpected error loading trusted certificates.", ce);
        }
        catch(NoSuchAlgorithmException nsae) {
            LOG.info("Unexpected error loading trusted certificates.", nsae);
        }
        catch (IOException ioe) {
            LOG.info("Unexpected error loading trusted certificates.", ioe);
        }
        finally {
            IOUtils.closeQuietly(acceptedCertsStream);
        }       

        return keyStore;
    }
    
    /**
     * Rebuilds acceptedCertsTrustManager first, so the acceptance holds for this instance even if
     * writing the file fails below.
     */
    private void saveAcceptedCertificates(KeyStore keystore, File acceptedCertificatesFile) {
        acceptedCertsTrustManager = createX509TrustManager(keystore);

        // Both this check and the next one skip the write. The certificate then lasts only as long
        // as this instance's in-memory store.
        if (acceptedCertificatesFile.isDirectory()) {
            LOG.info("Unexpected directory found attempting to write trusted certificates file: " + acceptedCertificatesFile.getAbsolutePath());
            return;
        }
        
        if (acceptedCertificatesFile.exists() && ! acceptedCertificatesFile.canWrite()) {
            LOG.info("Cannot write to accepted certificates file: " + acceptedCertificatesFile.getAbsolutePath() + ".  Please make sure this file is writable by you.");
            return;            
        }

        FileOutputStream acceptedCertsStream = null;
        
        try {
            acceptedCertsStream = new FileOutputStream(acceptedCertificatesFile);
            // Saved with an empty password; loading passes null, so no password is needed to read
            // the file back.
            keystore.store(acceptedCertsStream, new char[0]);            
        }
        catch (KeyStoreException e) {
            LOG.info("Unexpected error occurred saving trusted certificates.", e);
        }
        catch (NoSuchAlgorithmException e) {
            LOG.info("Unexpected error occurred saving trusted certificates.", e);
        }
        catch (CertificateException e) {
            LOG.info("Unexpected error occurred saving trusted certificates.", e);
        }
        catch (FileNotFoundException e) {
            LOG.info("Could save trusted certificates file: " + acceptedCertificatesFile.getAbsolutePath() + ".");
        }
        catch (IOException e) {
            LOG.info("Could write to trusted certificates file: " + acceptedCertificatesFile.getAbsolutePath() + ".");
        }
        finally {
            IOUtils.closeQuietly(acceptedCertsStream);
        }
    }
}

package system.Security.Cryptography.X509Certificates;

/**
 * A server's X.509 certificate, as handed to an ICertificatePolicy.
 */
public class X509Certificate extends system.Object {
}

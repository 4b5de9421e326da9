package system.Net;

/**
 * The connection end point of a server that requests are made to, as handed to an
 * ICertificatePolicy.
 */
public class ServicePoint extends system.Object {
}

package com.welvitro.ccollab.service.impl.unversioned;

import com.google.gwt.user.client.rpc.IncompatibleRemoteServiceException;
import com.google.gwt.user.client.rpc.RpcTokenException;
import com.google.gwt.user.client.rpc.SerializationException;
import com.google.gwt.user.server.rpc.RPC;
import com.google.gwt.user.server.rpc.RPCRequest;
import com.google.gwt.user.server.rpc.RPCServletUtils;
import com.google.gwt.user.server.rpc.SerializationPolicy;
import com.google.gwt.user.server.rpc.UnexpectedException;
import com.google.gwt.user.server.rpc.XsrfProtectedServiceServlet;
import com.welvitro.ccollab.datamodel.DatabaseCondition;
import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.LicenseManager;
import com.welvitro.ccollab.datamodel.User;
import com.welvitro.ccollab.datamodel.client.NoLicenseAvailableException;
import com.welvitro.ccollab.datamodel.manager.IEngineManager;
import com.welvitro.ccollab.service.api.NoInitRequired;
import com.welvitro.ccollab.service.api.NoLicenseRequired;
import com.welvitro.ccollab.service.api.v7001.NotAuthorizedException;
import com.welvitro.ccollab.service.api.v7001.ServerNotInitializedException;
import com.welvitro.ccollab.service.api.v7001.ServiceException;
import com.welvitro.ccollab.service.api.v7001.ServiceRuntimeException;
import com.welvitro.collaborator.json.services.NoAuthRequired;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The web client's API ({@link com.welvitro.ccollab.datamodel.client.unversioned.IUnversionedClientApi})
 * over GWT RPC. Each call gets an engine of its own and an {@link UnversionedClientApiImpl} for
 * the user logged in to the caller's session. A method runs only on a ready database unless it is
 * {@link NoInitRequired}, only for a logged-in user unless it is {@link NoAuthRequired}, and only
 * for a user the licence admits unless it is {@link NoLicenseRequired}. XSRF tokens (from GWT's
 * XsrfTokenServiceServlet) are checked for the methods GWT's XsrfProtect rules protect. A GET
 * starts the session the XSRF token is bound to.
 */
public class UnversionedClientApiServlet extends XsrfProtectedServiceServlet {

    private static final Log LOG = LogFactory.getLog(UnversionedClientApiServlet.class);

    private final transient IEngineManager engineManager;
    private final File clientLog;
    /**
     * One policy for every request: doGetSerializationPolicy returns it whatever the module base
     * URL or strong name, so no policy file is ever looked up.
     */
    private final SerializationPolicy serializationPolicy = new ApiSerializationPolicy();

    /**
     * @param clientLog the file the web client's log records are written to
     */
    public UnversionedClientApiServlet(IEngineManager engineManager, File clientLog) {
        this.engineManager = engineManager;
        this.clientLog = clientLog;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) {
        // Creates the session the XSRF token is bound to. The reply is 204 with no body.
        request.getSession(true);
        response.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }

    @Override
    protected SerializationPolicy doGetSerializationPolicy(HttpServletRequest request, String moduleBaseURL,
                                                           String strongName) {
        return serializationPolicy;
    }

    @Override
    public String processCall(String payload) throws SerializationException {
        RPCRequest rpcRequest;
        try {
            // Requests are decoded against UnversionedClientApiImpl. An incompatible request has
            // no decoded RPCRequest, so its failure is encoded with null.
            rpcRequest = RPC.decodeRequest(payload, UnversionedClientApiImpl.class, this);
        } catch (IncompatibleRemoteServiceException e) {
            log("An IncompatibleRemoteServiceException was thrown while processing this call.", e);
            return RPC.encodeResponseForFailedRequest(null, e);
        }
        try {
            // The XSRF token is checked before any engine is taken. A bad token is returned as an
            // encoded failure, not thrown.
            onAfterRequestDeserialized(rpcRequest);
        } catch (RpcTokenException e) {
            log("An RpcTokenException was thrown while processing this call.", e);
            return RPC.encodeResponseForFailedRequest(rpcRequest, e);
        }
        return processCall(rpcRequest);
    }

    @Override
    public String processCall(RPCRequest rpcRequest) throws SerializationException {
        Method method = rpcRequest.getMethod();
        // Creates the session if it is missing, so the user lookup below always has a session.
        HttpSession session = getThreadLocalRequest().getSession(true);
        Engine engine;
        try {
            // If acquire fails, no engine exists to put back, so this sits outside the
            // try/finally.
            engine = engineManager.acquire();
        } catch (Exception e) {
            LOG.error("No engine for " + method.getName(), e);
            return failure(rpcRequest, new ServerNotInitializedException("The database cannot be reached: " + e.getMessage()));
        }
        // Stays false on every early return and on any exception, so putBack is told false unless
        // a normal response was encoded.
        boolean valid = false;
        try {
            boolean ready = engine.getDatabaseCondition() == DatabaseCondition.READY;
            if (!ready && !isAnnotated(method, NoInitRequired.class)) {
                return failure(rpcRequest, new ServerNotInitializedException("The server's database is not initialized."));
            }
            Integer userId = (Integer) session.getAttribute(ServerDelegate.SESSION_USER_ID);
            // The user is loaded only on a ready database. A method marked NoInitRequired but not
            // NoAuthRequired still fails before the database is ready.
            User user = ready && userId != null ? engine.loadEngineObjectById(User.class, userId) : null;
            if (user == null && !isAnnotated(method, NoAuthRequired.class)) {
                return failure(rpcRequest, new NotAuthorizedException("Not logged in."));
            }
            if (user != null && !isAnnotated(method, NoLicenseRequired.class)) {
                String licenseProblem = LicenseManager.checkLicenseForUserLogin(user);
                if (licenseProblem != null) {
                    return failure(rpcRequest, new NoLicenseAvailableException(licenseProblem));
                }
            }
            // May be null, for NoAuthRequired methods called without a login.
            engine.setCurrentUser(user);
            UnversionedClientApiImpl api = new UnversionedClientApiImpl(new ServerDelegate(engine, session, clientLog), engine, user);
            String response;
            try {
                response = RPC.invokeAndEncodeResponse(api, method, rpcRequest.getParameters(),
                        rpcRequest.getSerializationPolicy(), rpcRequest.getFlags());
            } catch (UnexpectedException e) {
                // Checked causes are rethrown. Runtime ones are logged and encoded through
                // failure.
                if (!(e.getCause() instanceof RuntimeException)) {
                    throw e;
                }
                LOG.warn(method.getName() + " failed", e.getCause());
                return failure(rpcRequest, (RuntimeException) e.getCause());
            }
            // GWT RPC prefixes an encoded exception with "//EX". Such a response counts as not
            // valid for putBack.
            valid = !response.startsWith("//EX");
            return response;
        } finally {
            engineManager.putBack(engine, valid);
        }
    }

    /**
     * True when the API method, or the method implementing it, carries the annotation.
     */
    private static boolean isAnnotated(Method method, Class<? extends Annotation> annotation) {
        // Looks first at the interface method, then at the UnversionedClientApiImpl method with
        // the same name and parameters. If there is no such method, the answer is false.
        if (method.isAnnotationPresent(annotation)) {
            return true;
        }
        try {
            return UnversionedClientApiImpl.class.getMethod(method.getName(), method.getParameterTypes())
                    .isAnnotationPresent(annotation);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * The encoded failure of the call: the exception itself when the method declares its type,
     * else, with its message, the first of ServiceRuntimeException and ServiceException that the
     * method declares.
     */
    private static String failure(RPCRequest rpcRequest, RuntimeException e) throws SerializationException {
        Method method = rpcRequest.getMethod();
        Throwable declared = e;
        if (!RPCServletUtils.isExpectedException(method, e)) {
            declared = new ServiceRuntimeException(e.getMessage());
            // ServiceRuntimeException is tried before ServiceException.
            if (!RPCServletUtils.isExpectedException(method, declared)) {
                declared = new ServiceException(e.getMessage());
            }
            if (!RPCServletUtils.isExpectedException(method, declared)) {
                declared = e;
                // Neither wrapper is declared either, so the original exception is encoded with a
                // null method, which skips the declared-type check.
                method = null;
            }
        }
        return RPC.encodeResponseForFailure(method, declared, rpcRequest.getSerializationPolicy(), rpcRequest.getFlags());
    }
}

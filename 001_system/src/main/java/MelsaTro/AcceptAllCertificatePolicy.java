/*
 * Decides whether a server certificate is accepted. CheckValidationResult accepts a certificate
 * whose problem code is 0, and accepts every certificate while the static DefaultValidate flag is
 * true. The nested attribute class supplies reflection metadata for the method, the constructors,
 * the flag field and the type itself, and _GetType hands out its single shared instance.
 */
package MelsaTro;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Net.ICertificatePolicy;
import system.Net.ServicePoint;
import system.Net.WebRequest;
import system.Reflection.ParameterInfo;
import system.Security.Cryptography.X509Certificates.X509Certificate;
import system.Type;

public class AcceptAllCertificatePolicy extends system.Object implements Cloneable , ICertificatePolicy, ITypeableImplementable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;
	private static Class thisClass;

	/**
	 * One static setting applies to all instances. It starts false, so only certificates with no
	 * reported problem are accepted until some code sets it.
	 */
	public static boolean DefaultValidate = false;

	/**
	 * Only certificateProblem and the flag decide the result, and the point, certificate and
	 * request are not read. For example, problem code 0 gives true, while a nonzero code gives
	 * false with the flag off and true with it on.
	 */
	public final boolean CheckValidationResult(ServicePoint srvPoint, X509Certificate certificate, WebRequest request, int certificateProblem) {
		return certificateProblem == 0 || DefaultValidate;
	}
	public Type _GetType() throws ClassNotFoundException {
		if(thisClass == null) {
			thisClass = Class.forName("MelsaTro.AcceptAllCertificatePolicy");
		}
		// The Class object is looked up once and then cached. An instance of a subclass does not
		// match it exactly, so it gets null rather than this type's metadata.
		return ((thisClass == getClass())?1:0) != 0 ? MelsaTro.AcceptAllCertificatePolicy.AcceptAllCertificatePolicyAttrib._INSTANCE : null;
	}
	public AcceptAllCertificatePolicy() {}
	public AcceptAllCertificatePolicy(ITypeable typeable) {
		super(typeable);
	}
	public static class AcceptAllCertificatePolicyAttrib extends TypeInfo implements Cloneable {
	
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1355918497L;

public static final AcceptAllCertificatePolicyAttrib _INSTANCE = createInstance();

	public void createMethodData() {
		// Slot 0 describes the Boolean return value and carries no name. Slots 1 to 4 follow the
		// parameters in declaration order, each with its own position index.
		ParameterInfo[] parameters = new ParameterInfo[5];
		parameters[0] = TypeInfo.createParameterInfo(null,
				"System.Boolean",
				0,
				0);
		parameters[1] = TypeInfo.createParameterInfo("srvPoint",
				"System.Net.ServicePoint",
				1,
				0);
		parameters[2] = TypeInfo.createParameterInfo("certificate",
				"System.Security.Cryptography.X509Certificates.X509Certificate",
				2,
				0);
		parameters[3] = TypeInfo.createParameterInfo("request",
				"System.Net.WebRequest",
				3,
				0);
		parameters[4] = TypeInfo.createParameterInfo("certificateProblem",
				"System.Int32",
				4,
				0);
	addMethodData("CheckValidationResult", null, 486, 0
	,null, null,parameters	);
	
	}
	public void createConstructorData() {
		addConstructorData(".ctor", 6278, 0, null,null, new ParameterInfo[1]	);
		addConstructorData(".cctor", 6289, 0, null,null, new ParameterInfo[1]);
	}
	public void createPropertyData() {
	
	}
	public void createEventData() {
	
	}
	public void createFieldData() {
		addFieldData("DefaultValidate", "System.Boolean", 22, null	);
	}
	public void createTypeData() {
		addTypeData("MelsaTro.AcceptAllCertificatePolicy", "MelsaTro", 1048577, null	);

	}
	public AcceptAllCertificatePolicyAttrib() {}
	public AcceptAllCertificatePolicyAttrib(ITypeable typeable) {
		super(typeable);
	}
	public static AcceptAllCertificatePolicyAttrib createInstance() {
		return new AcceptAllCertificatePolicyAttrib();
	}
	}
}

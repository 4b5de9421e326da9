/*
 * Holds the stored columns of an auto-pulling record as public strings that default to empty, and
 * registers one validator for each of the five columns. The password is the only field transformed
 * around storage. encryptFields rewrites the password entry of the map it is given, and
 * decryptFields turns the password field back after loading. No field is listed for HTML escaping.
 */
package com.welvitro.ccollab.datamodel;

import com.google.common.collect.Sets;
import com.welvitro.ccollab.datamodel.internal.DataValidator;
import com.welvitro.ccollab.datamodel.utils.EncryptUtils;

import java.util.Map;
import java.util.Set;

public class RemoteSystemAutoPullingData extends DataObjectBase<RemoteSystemAutoPulling, RemoteSystemAutoPullingData>
{
	public String host = "";
	public String username = "";
	public String password = "";
	public String scope = "";
	public String token = "";

	public void getValidators(final Map<String, DataValidator> dataValidators)
	{
		super.getValidators(dataValidators);
		// All five columns get the same new DataValidator(0, 255) bounds. Each column gets its own
		// instance rather than a shared constant.
		dataValidators.put(Fields.HOST, new DataValidator(0, 255));
		dataValidators.put(Fields.USERNAME, new DataValidator(0, 255));
		dataValidators.put(Fields.PASSWORD, new DataValidator(0, 255));
		dataValidators.put(Fields.SCOPE, new DataValidator(0, 255));
		dataValidators.put(Fields.TOKEN, new DataValidator(0, 255));
	}

	public void initialize(final String host, final String username, final String password, final String scope, final String token)
	{
		this.host = host;
		this.username = username;
		this.password = password;
		this.scope = scope;
		this.token = token;
	}

	protected Set<String> getFieldsForHTMLEscaping()
	{
		// A new empty set each time, so none of these fields is named for escaping.
		return Sets.newHashSet();
	}

	@Override
	public Map<String, Comparable> encryptFields(Map<String, Comparable> data)
	{
		// Changes the given map in place and returns that same map. Only the entry keyed
		// "password" is replaced, with the result of encryptUsingDES applied to its toString
		// value. A null password value would throw NullPointerException at toString.
		data.entrySet().stream().filter(entry -> Fields.PASSWORD.equals(entry.getKey())).forEach(entry -> {
			entry.setValue(EncryptUtils.encryptUsingDES(entry.getValue().toString()));
		});
		return data;
	}

	@Override
	public void decryptFields()
	{
		// Works on the instance field rather than on a map, replacing its value with the result of
		// decryptUsingDES. That method is the counterpart of the call in encryptFields.
		password = EncryptUtils.decryptUsingDES(password);
	}

	public static class Fields {
		public static final String ID = "id";
		public static final String HOST = "host";
		public static final String USERNAME = "username";
		public static final String PASSWORD = "password";
		public static final String SCOPE = "scope";
		public static final String TOKEN = "token";
	}
}

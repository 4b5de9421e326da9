/*
 * Adjusts the mapper inherited from RemoteSystemApiClient so that nulls and null map values are
 * omitted and empty beans do not fail. It also sets up each request when its HTTP method is
 * chosen.
 */
package com.welvitro.ccollab.datamodel.remotesystem.jira;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.welvitro.ccollab.datamodel.remotesystem.RemoteSystemApiClient;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

public class JiraApiClient extends RemoteSystemApiClient<JiraApiClient>
{
   static
   {
       MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);
       MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
       MAPPER.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
   }

   @Override
   public JiraApiClient method(Method method)
   {
      super.method(method);
      super.setPreemptive(true);
      super.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
      // With no user set, the token is sent in a Bearer header instead.
      if (user == null) {
          this.method.setHeader("Authorization", "Bearer " + token);
      }
      return this;
   }

}

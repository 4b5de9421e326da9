package com.welvitro.ccollab.datamodel.remotesystem.bitbucket.server;

import com.welvitro.ccollab.datamodel.Engine;
import com.welvitro.ccollab.datamodel.remotesystem.bitbucket.domain.BitbucketWebhook;

import java.io.IOException;

/**
 * Moves a Bitbucket Server repository from the Collaborator server plugin's webhook to a native
 * repository webhook: the old native webhook is removed, a new one is created and the plugin's
 * webhook is switched off.
 */
public class BitbucketServerPluginDeactivator {

    /**
     * The native webhook and the plugin's webhook are both pointed at this path under the external
     * URL.
     */
    static final String WEBHOOK_PATH = "/services/webhooks/bitbucket";

    private static String webhookUrl(Engine engine) {
        // Base is getUrlExternal(false), e.g. base + "/services/webhooks/bitbucket".
        return engine.getSystemGlobals().getUrlExternal(false) + WEBHOOK_PATH;
    }

    /**
     * Removes the repository's webhooks that point at this server.
     */
    public void deleteWebhook(Engine engine, BitbucketServerConfig config) throws IOException {
        // An unparsable repo URI yields "" for host, project key and repo.
        BitbucketServerUrlConverter converter = new BitbucketServerUrlConverter(config.getRepoUri());
        BitbucketServerApi api = BitbucketServerApi.build(config.getUsername(), config.getPassword(), converter.getHost(), "");
        String external = engine.getSystemGlobals().getUrlExternal(false);
        for (BitbucketWebhook webhook : api.getWebhooks(converter.getProjectKey(), converter.getRepo())) {
            // The prefix match on the bare external URL removes every webhook aimed at this
            // server, whatever its path. Webhooks without a URL are kept.
            if (webhook.getUrl() != null && webhook.getUrl().startsWith(external)) {
                api.deleteWebhook(converter.getProjectKey(), converter.getRepo(), webhook.getUuid());
            }
        }
    }

    /**
     * Must run after deleteWebhook; otherwise that prefix match would also delete the webhook
     * created here.
     */
    public void createWebhook(Engine engine, String repoUri, String user, String password) throws IOException {
        BitbucketServerUrlConverter converter = new BitbucketServerUrlConverter(repoUri);
        BitbucketServerApi.build(user, password, converter.getHost(), "")
                .createWebhook(webhookUrl(engine), converter.getProjectKey(), converter.getRepo());
    }

    /**
     * Saves the plugin's webhook for the repository as inactive.
     */
    public void deactivatePluginWebhook(Engine engine, String repoUri, String user, String password) throws IOException {
        BitbucketServerUrlConverter converter = new BitbucketServerUrlConverter(repoUri);
        BitbucketServerApi.build(user, password, converter.getHost(), "")
                .createPluginWebhook(webhookUrl(engine), converter.getProjectKey(), converter.getRepo(), false, false);
    }
}

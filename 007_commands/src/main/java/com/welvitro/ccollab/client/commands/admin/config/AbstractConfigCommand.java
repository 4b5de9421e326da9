package com.welvitro.ccollab.client.commands.admin.config;

import com.welvitro.ccollab.client.commands.Command;

/**
 * Base of the commands that change the server's configuration (such as its remote system
 * integrations); each checks the logged-in user's rights itself.
 */
public abstract class AbstractConfigCommand extends Command
{
}

package com.welvitro.scm.impl.mks;

import com.mks.api.Command;

/**
 * "si connect": connects to the default server, whose address and user the response tells.
 */
class MksCommandConnect extends MksCommand
{
    MksCommandConnect(MksClientConfiguration clientConfig)
    {
        super(clientConfig);
    }

    @Override
    protected Command createCommand()
    {
        // No options and no selection, so si connects to its default server.
        return si("connect");
    }
}

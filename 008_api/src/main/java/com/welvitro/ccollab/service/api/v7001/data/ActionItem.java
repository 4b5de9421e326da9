package com.welvitro.ccollab.service.api.v7001.data;

import java.io.Serializable;

/**
 * An action item of the current user: what it is about and what to do next.
 */
public class ActionItem implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Both texts are null until set; nothing here checks them.
     */
    private String text;
    private String nextActionText;

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getNextActionText()
    {
        return nextActionText;
    }

    public void setNextActionText(String nextActionText)
    {
        this.nextActionText = nextActionText;
    }

}

package com.microsoft.tfs.core.httpclient;

/**
 * Stand-in for DefaultNTCredentials (the signed-in user) of the Microsoft Team Foundation Server
 * SDK for Java.
 */
public class DefaultNTCredentials implements Credentials
{
}

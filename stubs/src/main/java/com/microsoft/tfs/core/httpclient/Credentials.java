package com.microsoft.tfs.core.httpclient;

/**
 * Stand-in for the credentials type of the Microsoft Team Foundation Server SDK for Java
 * (com.microsoft.tfs.core.httpclient.Credentials).
 */
public interface Credentials
{
}

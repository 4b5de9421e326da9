package com.welvitro.collaborator.common;

/**
 * Endpoints shared by server and clients.
 */
public class Endpoints {

    /**
     * Relative path prefix for the JSON API; renaming it affects both server and clients.
     */
    public static final String JSON_API = "/services/json/v1";
}

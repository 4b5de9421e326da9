package com.welvitro.collaborator.json.interfaces.triggers.request;

/**
 * Common part of the requests sent by SCM triggers.
 */
public interface TriggerBaseRequest {
}

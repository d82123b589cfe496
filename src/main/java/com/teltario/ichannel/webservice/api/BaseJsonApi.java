package com.teltario.ichannel.webservice.api;

/**
 * Base of the CRM JSON list tasks, which post a request and read the "state"/"result" envelope
 * with ApiClient.parseJsonArray.
 */
public abstract class BaseJsonApi extends ApiClient {
}

/*
 * Immutable record tying an ApiRequest to the id of the client that issued it and to a
 * RequestRegistry.
 */
package app.apiclient;

import app.api.ApiRequest;

public final class PendingRequest {
    public final int clientId;
    public final ApiRequest request;
    public final RequestRegistry manager;

    public PendingRequest(RequestRegistry manager, int clientId, ApiRequest request) {
        this.manager = manager;
        this.clientId = clientId;
        this.request = request;
    }
}

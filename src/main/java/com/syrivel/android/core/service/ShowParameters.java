/*
 * Immutable pair of backend base URLs, one for resources and one for the web service, as
 * ShowService resolves them.
 */
package com.syrivel.android.core.service;

public class ShowParameters {
    private final String resourceUrl;
    private final String webServiceUrl;

    public ShowParameters(String resourceUrl, String webServiceUrl) {
        this.resourceUrl = resourceUrl;
        this.webServiceUrl = webServiceUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getWebServiceUrl() {
        return webServiceUrl;
    }
}

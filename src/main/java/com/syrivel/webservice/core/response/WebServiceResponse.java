package com.syrivel.webservice.core.response;

import java.io.IOException;
import java.io.InputStream;

/**
 * Handles the body of a web-service answer.
 */
public interface WebServiceResponse {

    void writeContent(InputStream inputStream) throws IOException;

    void close();
}

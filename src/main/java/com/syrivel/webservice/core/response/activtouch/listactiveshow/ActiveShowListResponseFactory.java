package com.syrivel.webservice.core.response.activtouch.listactiveshow;

import com.syrivel.common.Closure;
import com.syrivel.webservice.core.response.WebServiceResponse;

public class ActiveShowListResponseFactory {

    /**
     * The response hands each active show code to showWriter.
     */
    public static WebServiceResponse newActiveShowListResponse(Closure<String> showWriter) {
        return new ActiveShowListResponse(showWriter);
    }
}

/*
 * Reads a JSON results array from the stream and keeps only objects whose lifeCycle is not an
 * inactive state and whose code is non-null. Each remaining code is passed, as a string, to the
 * showWriter callback in array order. close does nothing.
 */
package com.syrivel.webservice.core.response.activtouch.listactiveshow;

import com.syrivel.common.Closure;
import com.syrivel.common.json.JSONArray;
import com.syrivel.common.json.JSONParser;
import com.syrivel.webservice.core.response.WebServiceResponse;

import java.io.IOException;
import java.io.InputStream;

import org.json.simple.JSONObject;

class ActiveShowListResponse implements WebServiceResponse {
    private final JSONParser jsonParser = new JSONParser();
    private final Closure<String> showWriter;

    ActiveShowListResponse(Closure<String> showWriter) {
        this.showWriter = showWriter;
    }

    @Override
    public void writeContent(InputStream inputStream) throws IOException {
        JSONArray<JSONObject> showsJsonArray = jsonParser.parseResultsArray(inputStream);

        JSONArray<JSONObject> filteredResults = showsJsonArray.filter(activeShow()).filter(thatContainCode());
        for (JSONObject showJsonObject : filteredResults) {
            showWriter.execute(String.valueOf(showJsonObject.get("code")));
        }
    }

    private JSONArray.Filter<JSONObject> thatContainCode() {
        return new JSONArray.Filter<JSONObject>() {
            @Override
            public boolean accept(JSONObject element) {
                return element.get("code") != null;
            }
        };
    }

    private JSONArray.Filter<JSONObject> activeShow() {
        return new JSONArray.Filter<JSONObject>() {
            @Override
            public boolean accept(JSONObject element) {
                // A missing lifeCycle becomes the string "null", which matches no inactive state,
                // so such shows pass as active.
                return LifecycleUtils.isActiveLifecycle(String.valueOf(element.get("lifeCycle")));
            }
        };
    }

    @Override
    public void close() {
    }
}

/*
 * Wraps the json-simple parser so callers receive JSONMap or JSONArray results instead of parse
 * errors; a failed parse gives an empty map or array. The string overloads recover only from
 * ParseException. The stream overloads catch every exception, including I/O errors and a top-level
 * value of the wrong type. One underlying parser instance is shared by every call on this object.
 * parseResultsArray expects an envelope object that holds a success flag and a results list.
 */
package com.syrivel.common.json;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class JSONParser {

    private final org.json.simple.parser.JSONParser jsonParser = new org.json.simple.parser.JSONParser();

    @SuppressWarnings("unchecked")
    public JSONArray parseArray(String rawJson) {
        JSONArray array;

        try {
            // A top-level JSON object here raises ClassCastException from the List cast. That is
            // not a ParseException, so it is not caught and reaches the caller.
            array = new JSONArray((List) jsonParser.parse(rawJson));
        }
        catch (ParseException e) {
            array = new JSONArray(Collections.emptyList());
        }

        return array;
    }

    @SuppressWarnings("unchecked")
    public JSONMap parse(String rawJson) {
        JSONMap map;

        try {
            map = new JSONMap((Map) jsonParser.parse(rawJson));
        }
        catch (ParseException e) {
            map = new JSONMap(Collections.emptyMap());
        }

        return map;
    }

    public JSONMap parse(InputStream jsonInputStream){
        JSONMap map;

        try {
            // InputStreamReader without a charset decodes using the platform default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(jsonInputStream));

            map = new JSONMap((Map) jsonParser.parse(bufferedReader));
        }
        catch (Exception e) {
            // Any exception, such as an I/O failure or a top-level array, gives an empty map.
            map = new JSONMap(Collections.emptyMap());
        }

        return map;
    }

    @SuppressWarnings("unchecked")
    public <T> JSONArray<T> parseArray(InputStream jsonInputStream){
        JSONArray<T> array;

        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(jsonInputStream));

            array = new JSONArray<T>((List) jsonParser.parse(bufferedReader));
        }
        catch (Exception e) {
            array = new JSONArray<T>(Collections.emptyList());
        }

        return array;
    }

    public <T> JSONArray<T> parseResultsArray(InputStream jsonInputStream) {
        try {
            JSONObject object = parseObject(jsonInputStream);
            // String.valueOf turns a missing flag into "null". BooleanUtils.toBoolean accepts only
            // "true", "on" or "yes", ignoring case, so an absent flag or any other value counts as
            // failure.
            boolean success = BooleanUtils.toBoolean(String.valueOf(object.get("success")));

            if (success) {
                // If the results key is missing, the array wraps null, and the failure appears
                // only when that array is iterated.
                return new JSONArray<T>((List) object.get("results"));
            }
        } catch (Exception e) {
            // Suppressed
        }

        // Reached when success is false or when reading the envelope threw.
        return new JSONArray<T>(Collections.<T>emptyList());
    }

    private JSONObject parseObject(InputStream jsonInputStream){
        JSONObject object;

        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(jsonInputStream));

            object = (JSONObject) jsonParser.parse(bufferedReader);
        }
        catch (Exception e) {
            // Unreadable input becomes an empty object, and its missing success flag then reads as
            // false in parseResultsArray.
            object = new JSONObject();
        }

        return object;
    }


}

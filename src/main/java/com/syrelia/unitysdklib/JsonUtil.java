/*
 * Copies the top-level entries of one JSON object's text into a new HashMap; nested objects and
 * arrays stay as org.json values.
 */
package com.syrelia.unitysdklib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{
    public static Map<String, Object> jsonToMap(String json) throws JSONException
    {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); )
        {
            String key = keys.next();
            // A JSON null arrives as JSONObject.NULL, not as Java null.
            map.put(key, object.get(key));
        }
        return map;
    }
}

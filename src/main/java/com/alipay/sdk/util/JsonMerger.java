/*
 * Builds a new object from the keys of first and then of second, so on a duplicate key the value
 * from second wins. For example, {"a":1,"b":2} and {"b":3} give {"a":1,"b":3}. Null inputs are
 * skipped. A JSONException stops the copying and returns what was merged so far.
 */
package com.alipay.sdk.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMerger {
	public static JSONObject merge(JSONObject first, JSONObject second) {
		JSONObject merged = new JSONObject();
        try {
            JSONObject[] sources = {first, second};
            int i = 0;
            while (true) {
                if (i < sources.length) {
                    JSONObject source = sources[i];
                    if (source != null) {
                        Iterator<?> it = source.keys();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            merged.put((String) next, source.get((String) next));
                        }
                    }
                    i++;
                } else {
                    break;
                }
            }
        } catch (JSONException e) {
        }
        return merged;
    
	}
}

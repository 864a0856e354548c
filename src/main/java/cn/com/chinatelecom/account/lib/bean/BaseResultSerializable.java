/*
 * Base for the reply types. It holds the numeric result code and the message shared by every
 * reply, leaves parse and toJSONObject to subclasses, and has toString print their JSON.
 */
package cn.com.chinatelecom.account.lib.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 接口返回体基类
 * 
 */
public abstract class BaseResultSerializable implements Serializable {

	private static final long serialVersionUID = 8745875017857399817L;

	/**
	 * 返回结果
	 */
	public int result;
	/**
	 * 消息说明
	 */
	public String msg;

	public abstract Object parse(JSONObject result);

	public abstract JSONObject toJSONObject();

	@Override
	public String toString() {
		return toJSONObject().toString();
	}

	/**
	 * Subclasses call this first in parse. A missing result key gives 0 and a missing msg gives an
	 * empty string.
	 */
	public void setBaseResult(JSONObject jsonObject) {
		if (jsonObject != null) {
			result = jsonObject.optInt("result");
			msg = jsonObject.optString("msg");
		}
	}

	/**
	 * Returns a new object holding only result and msg, which each subclass extends with its own
	 * keys.
	 */
	public JSONObject getBaseResult() {
		JSONObject object = new JSONObject();
		try {
			object.put("result", result);
			object.put("msg", msg);
		} catch (JSONException e) {
		}
		return object;
	}

}

/*
 * Holds a reply that carries a port string beside the base result code and message. parse reads it
 * from JSON and toJSONObject writes it back under the same key.
 */
package cn.com.chinatelecom.account.lib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 		手机号码获取SecretKey方法返回体
 * 
 */
public class DynamicNoResult extends BaseResultSerializable {
	
	private static final long serialVersionUID = -6065927720150426517L;
	/**
	 * 端口号
	 */
	public String port;
	
	
	/**
	 * A null object leaves port and the base fields untouched.
	 */
	@Override
	public DynamicNoResult parse(JSONObject object) {
		if (object != null) {
			setBaseResult(object);
			port = object.optString("port");
		}
		return this;
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject object = getBaseResult();
		try {
			object.put("port", port);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

}

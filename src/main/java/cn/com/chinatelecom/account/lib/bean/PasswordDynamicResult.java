/*
 * Holds a reply whose payload is one detail string, beside the base result and message. parse
 * reads it from JSON and leaves everything unchanged on null. toJSONObject writes it back under
 * the same key.
 */
package cn.com.chinatelecom.account.lib.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 动态密码获取方法返回体 
 * 
 */
public class PasswordDynamicResult extends BaseResultSerializable {
	
	private static final long serialVersionUID = 1782097432836851567L;
	/**
	 * 动态密码列表
	 */
	public String detail;
	
	
	@Override
	public PasswordDynamicResult parse(JSONObject object) {
		if (object != null) {
			setBaseResult(object);
			detail = object.optString("detail");
		}
		return this;
	}
	
	@Override
	public JSONObject toJSONObject() {
		JSONObject object = getBaseResult();
		try {
			object.put("detail", detail);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

}

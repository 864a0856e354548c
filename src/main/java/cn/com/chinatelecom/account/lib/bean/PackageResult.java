/*
 * Holds the package query reply. It carries the base result and message, an available total, a
 * reserved string, a service result code, and a list of PackageList groups built from the items
 * array. parse fills these fields and toJSONObject writes them back, always including an items
 * array.
 */
package cn.com.chinatelecom.account.lib.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 查询套餐信息结果
 * 
 */
public class PackageResult extends BaseResultSerializable{

	private static final long serialVersionUID = -6329946073209727356L;
	/**
	 * 可用余额
	 */
	public int totalBalanceAvailable;
	/**
	 * JSONArray解析成List
	 */
	public List items = new ArrayList();
	/**
	 * 保留字段
	 */
	public String paraFieldResult;
	/**
	 * 业务结果代码
	 */
	public int serviceResultCode;

	/**
	 * Any exception during reading is caught and printed. On a null object or a missing items
	 * array, parse still returns this, keeping the fields set before the failure and any groups
	 * already added.
	 */
	@Override
	public PackageResult parse(JSONObject jsonObject) {
		try {
			setBaseResult(jsonObject);
			paraFieldResult = jsonObject.optString("paraFieldResult");
			serviceResultCode = jsonObject.optInt("serviceResultCode");
			totalBalanceAvailable = jsonObject.optInt("totalBalanceAvailable");
			JSONArray array=jsonObject.optJSONArray("items");
			int length=array.length();
			for(int index=0;index<length;index++){
				JSONObject object = array.getJSONObject(index);
				PackageList jsonpackage=new PackageList();
				jsonpackage.parse(object);
				items.add(jsonpackage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject object = getBaseResult();
		try {
			object.put("paraFieldResult", paraFieldResult);
			object.put("serviceResultCode", serviceResultCode);
			object.put("totalBalanceAvailable", totalBalanceAvailable);
			JSONArray array = new JSONArray();
			// Each element is cast to PackageList, so items may hold only PackageList objects. An
			// empty list gives an empty array.
			for(PackageList list : (List<PackageList>) items) {
				JSONObject obj = list.toJSONObject();
				array.put(obj);
			}
			object.put("items", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	
}

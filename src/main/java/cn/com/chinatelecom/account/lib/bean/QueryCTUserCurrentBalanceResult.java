/*
 * Holds a balance query reply: base result and message, an available total, a reserved field, a
 * service result code and the raw items array. parse keeps the array as given and derives a list
 * of BalanceInfo from it through getBalanceInfos. getBalanceInfos can also be called later to
 * build a new list from the current array.
 */
package cn.com.chinatelecom.account.lib.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 查询余额接口返回结果 
 * 
 */
public class QueryCTUserCurrentBalanceResult extends BaseResultSerializable  {

	private static final long serialVersionUID = 8074449972638095703L;
	/**
	 * 可用余额
	 */
	public String totalBalanceAvailable;
	/**
	 * 余额信息JSONArray对象
	 */
	public transient JSONArray items;
	/**
	 * 保留字段
	 */
	public String paraFieldResult;
	/**
	 * 业务结果代码
	 */
	public String  serviceResultCode;
	private List list;
	
	
	@Override
	public QueryCTUserCurrentBalanceResult parse(JSONObject object) {
		if (object != null) {
			setBaseResult(object);
			paraFieldResult = object.optString("paraFieldResult");
			serviceResultCode = object.optString("serviceResultCode");
			totalBalanceAvailable = object.optString("totalBalanceAvailable");
			// items is transient, so Java serialization drops it and a deserialized instance holds
			// a null array. getBalanceInfos then returns an empty list.
			items  = object.optJSONArray("items");
			list = getBalanceInfos();
		}
		return this;
	}

	/**
	 * 获取账户余额
	 */
	public List getBalanceInfos(){
		List<BalanceInfo> list = new ArrayList<BalanceInfo>();
		if(items == null || items.length() <= 0) return list;
		// An element that is not a JSON object is skipped after its error is printed, so the list
		// can be shorter than the array.
		for (int i = 0; i < items.length(); i++) {
			try {
				BalanceInfo balanceInfo = new BalanceInfo();
				balanceInfo.parse(items.getJSONObject(i));
				list.add(balanceInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject object = getBaseResult();
		try {
			object.put("paraFieldResult", paraFieldResult);
			object.put("serviceResultCode", serviceResultCode);
			object.put("totalBalanceAvailable", totalBalanceAvailable);
			object.put("items", items);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

}

/*
 * Holds one group of quota packages: a date range, a product name and a list of PackageBean
 * entries. parse builds one PackageBean per element of the items array and appends it to the list.
 * toJSONObject rebuilds the array from those beans, casting each element to PackageBean, so only
 * PackageBean objects may be added to items.
 */
package cn.com.chinatelecom.account.lib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 配额信息
 * 
 */
public class PackageList implements Serializable {

	private static final long serialVersionUID = 8799915333821691167L;
	/**
	 * 时间范围开始时间
	 */
	public String beginDate;
	/**
	 * 时间范围结束时间
	 */
	public String endDate;
	/**
	 * 配额包集合所属资费名称，保留字段
	 */
	public String productOFFName;
	/**
	 * 套餐内容实体类
	 */
	public List items = new ArrayList();

	/**
	 * 解析字段数据
	 */
	public PackageList parse(JSONObject jsonObject) {
		if (jsonObject != null) {
			beginDate = jsonObject.optString("beginDate");
			endDate = jsonObject.optString("endDate");
			productOFFName = jsonObject.optString("productOFFName");
			PackageBean bean;
			JSONArray array = jsonObject.optJSONArray("items");
			// A missing or non-array items key gives length 0, so the loop is skipped. Entries are
			// appended, so parsing twice into the same instance lists each package twice.
			int length = array != null ? array.length() : 0;
			for(int index = 0; index < length; index++) {
				bean = new PackageBean();
				// An element that is not a JSON object throws here and is skipped, so items can
				// end up shorter than the array.
				try {
					bean.parse(array.getJSONObject(index));
					items.add(bean);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return this;
	}
	
	public JSONObject toJSONObject() {
		JSONObject object = new JSONObject();
		try {
			object.put("beginDate", beginDate);
			object.put("endDate", endDate);
			object.put("productOFFName", productOFFName);
			// The items key is written only when the list is non-empty.
			if(items != null && items.size() > 0) {
				JSONArray array = new JSONArray();
				for(PackageBean bean : (List<PackageBean>) items) {
					array.put(bean.toJSONObject());
				}
				object.put("items", array);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
	
	public String toString(){
		return toJSONObject().toString();
	}

}

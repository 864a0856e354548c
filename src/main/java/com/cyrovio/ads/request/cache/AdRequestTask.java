/*
 * Builds an ad request from network, device, screen and cell details, encrypts it with the app
 * key, posts it, and turns the JSON reply into an AdCreative that is sent back through the handler
 * as a Bundle. run drives the flow: with no network, or when the POST returns null, it falls back
 * to a reply stored in PrefStore under keys suffixed with the ad space ID. One header map is
 * created per run and shared by parsing and caching: its X-Width, X-Height and X-Adtype entries
 * steer parsing, and a cache read copies the stored values back into it. setParams must be called
 * before run, because the key, ad space ID and ad type feed the request and the cache keys.
 */
package com.cyrovio.ads.request.cache;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.cyrovio.ads.model.AdCreative;
import com.cyrovio.ads.model.AdCreative2;
import com.cyrovio.ads.model.DeviceConfig;
import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.manage.AdManager;
import com.cyrovio.ads.task.AdTask;
import com.cyrovio.ads.task.HttpClient;
import com.cyrovio.ads.util.CryptoUtil;
import com.cyrovio.ads.util.NetUtil;
import com.cyrovio.ads.util.PrefStore;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求广告任务类
 * 
 */
public class AdRequestTask extends AdTask 
{
	private String appId;  // 应用ID
	private String key;  // 应用KEY
	private String adspaceId;  // 广告位ID
	
	private int adType;  // 请求的广告类型
	
	private final String requestUrl = "https://gorgon.youdao.com/gorgon/request.s";  // 请求广告的URL
	
	/**
	 * Holds at most one reply per ad space, and saveCache only writes to it for ad type 9.
	 */
	private PrefStore adCache;  // 广告数据在本地的缓存
	
	/**
	 * encryptParams suffixes each of these three keys with the ad space ID, so different ad spaces
	 * never overwrite each other's cache.
	 */
	private final String adspacePrefKey = "youdao_pref_adspace";  // 广告数据的缓存键
	
	private final String headerPrefKey = "youdao_pref_header";  // 广告头部的缓存键
	
	private final String typePrefKey = "youdao_pref_type";  // 广告类型的缓存键
	
	/**
	 * 请求广告的构造函数
	 * 
	 * @param context 上下文对象
	 * @param handler 消息处理器
	 */
	public AdRequestTask(Context context, Handler handler) 
	{
		super(context, handler);
		
		adCache = new PrefStore(context);
	}
	
	/**
	 * 设置请求广告的相关参数
	 * 
	 * @param appId 应用ID
	 * @param key 应用KEY
	 * @param id 广告位ID
	 * @param type 请求广告的类型
	 * @return 当前对象本身
	 */
	public AdRequestTask setParams(String appId, String key, String id, int type) 
	{
		this.appId = appId;
		this.key = key;
		
		adspaceId = id;
		
		adType = type;
		
		// Returning this lets the caller chain construction and setParams before running the task.
		return this;
	}
	
	@Override
	protected int getMessageWhat() 
	{
		return 8;
	}
	
	/**
	 * 为缓存键拼接广告位ID后缀
	 * 
	 * @param str 缓存键
	 * @return 拼接广告位ID后的缓存键
	 */
	private String encryptParams(String str) 
	{
		// Only appends, with nothing encrypted: with adspaceId "A1", typePrefKey becomes
		// typePrefKey + "_A1".
		return str + "_" + adspaceId;
	}

	@Override
	public void run() 
	{
		// A fresh map per run whose values are empty, so parseAd uses its defaults unless the map
		// is filled before parsing.
		Map<String, String> header = createHeaders();
		
		if(!NetUtil.isNetworkAvailable(context)) 
		{  // 网络不可用
			// true marks the offline case, so an empty or unparseable cache is reported as a
			// network error rather than a generic one.
			loadOrFallback(header, true);
		}
		else 
		{
			String query = buildQuery();  // 拼接查询参数
			// Null comes back when the query is empty or encryption fails.
			query = buildSignedUrl(query);  // 加密并拼接请求数据
			
			if(query == null) 
			{
				sendError(-1, "其他错误");
			}
			else 
			{
				String result = HttpClient.post(requestUrl, query, header);
				
				if(result == null) 
				{
					// false makes a failed POST with no usable cache report a generic error
					// instead of a network error.
					loadOrFallback(header, false);
				}
				else 
				{
					// cacheFlag true stores a freshly fetched reply; the cache path passes false
					// so a cached reply is not written again.
					AdCreative ac = parseAd(result, header, true);
					
					if(ac == null) 
					{
						sendError(-1, "广告数据为空");
					}
					else 
					{  // 解析广告数据成功
						// 组装消息数据
						Bundle b = new Bundle();
						b.putInt("status", 1);
						b.putString("json", result);
						b.putSerializable("data", ac);
						// The cast holds because createHeaders returns a HashMap, which is
						// Serializable.
						b.putSerializable("header", (Serializable) header);
						
						sendBundle(b);  // 返回给调用者
					}
				}
			}
		}
	}
	
	/**
	 * 获取本地广告缓存或网络错误处理
	 * 
	 * @param header 广告和消息的头部
	 * @param cache 是否因网络不可用而读取本地缓存
	 */
	private void loadOrFallback(Map<String, String> header, boolean cache) 
	{
		// 获取本地缓存数据
		String result = readCache(header);
		
		if(TextUtils.isEmpty(result)) 
		{  // 本地缓存数据为空
			if(cache) 
			{  // 网络不可用
				sendNetworkError();
			}
			else 
			{
				sendError(-1, "其他错误");
			}
		}
		else 
		{
			AdCreative ac = parseAd(result, header, false);
			
			if(ac == null) 
			{
				if(cache) 
				{
					sendNetworkError();
				}
				else 
				{
					sendError(-1, "广告数据为空");
				}
			}
			else 
			{
				// 组装消息数据
				Bundle b = new Bundle();
				b.putInt("status", 1);
				b.putString("json", result);
				b.putSerializable("data", ac);
				b.putSerializable("header", (Serializable) header);
				
				sendBundle(b);  // 返回给调用者
			}
		}
	}
	
	/**
	 * 初始化广告和消息的头部信息
	 * @return 返回创建好的头部信息
	 */
	private Map<String, String> createHeaders() 
	{
		// Empty values count as missing, because parseAd tests them with TextUtils.isEmpty.
		Map<String, String> header = new HashMap<String, String>(4);
		
		header.put("X-Adtype", "");
		header.put("X-Creativeid", "");
		header.put("X-Height", "");
		header.put("X-Width", "");
		
		return header;
	}
	
	/**
	 * 构建请求广告时候的查询参数
	 * @return 返回构建的查询参数
	 */
	private String buildQuery() 
	{
		AdManager am = AdManager.getInstance();  // 获取广告管理类
		
		String result = "";
		StringBuffer params = new StringBuffer();
		
		int connectType = 0;  // 网络连接类型
		int detailedType = 0;  // 移动网络的详细类型
		try
		{
			// 获取网络连接情况
			if(Build.VERSION.SDK_INT < 23
					|| context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)
			{
				ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conn.getActiveNetworkInfo();
				
				if(netInfo == null || !netInfo.isConnected()) 
				{
					// Codes sent as ct are 0 for none, 1 for ethernet, 2 for wifi and 3 for
					// mobile; other network types keep 0.
					connectType = 0;
				}
				else if(netInfo.getType() == ConnectivityManager.TYPE_WIFI) 
				{
					connectType = 2;
				}
				else if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE) 
				{
					connectType = 3;
					detailedType = netInfo.getSubtype();
				}
				else if(netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) 
				{
					connectType = 1;
				}
			}
		}
		catch(Exception e) 
		{
			LogUtil.log("有道平台请求广告参数拼接异常：" + e.getMessage());
		}
		// Still appended when the lookup threw, using 0; the query starts with "&".
		params.append("&ct=" + connectType);
		if(connectType == 3) 
		{  // 当前为移动网络，则获取具体的网络类型
			params.append("&dct=" + detailedType);
		}
		
		// 设备配置信息
		DeviceConfig config = am.getDeviceConfig();
		if (null != config) 
		{
			params.append("&udid=" + config.getUdid());
			params.append("&imei=" + config.getImei());
			params.append("&dn=" + config.getDeviceName());
			params.append("&mcc=" + config.getMcc());
			params.append("&mnc=" + config.getMnc());
			params.append("&cn=" + config.getCarrierName());
			
			// The ll pair is added only when both coordinates are present.
			if(config.getLatitude() != null && config.getLongitude() != null) 
			{
				params.append("&ll=" + config.getLatitude() +"," + config.getLongitude());
			}
		}
		
		// 手机方向，默认未知
		String orientation = "u";
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{  // 横屏
			orientation = "l";
		} 
		else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{  // 竖屏
			orientation = "p";
		}
		params.append("&o=" + orientation);
		
		// 手机屏幕像素密度
		String density = "" + context.getResources().getDisplayMetrics().density;
		
		params.append("&sc_a=" + density);
		
		// 手机时区、位置区码、小区号
		params.append("&z=" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
		try
		{
			if(Build.VERSION.SDK_INT < 23
					|| context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			{
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				CellLocation cl = tm.getCellLocation();
				int lac = 0;
				int cid = 0;
				if (cl instanceof GsmCellLocation) 
				{
					GsmCellLocation gsmCl = (GsmCellLocation) cl;
					lac =gsmCl.getLac();
					cid = gsmCl.getCid();
				} 
				else if (cl instanceof CdmaCellLocation) 
				{
					CdmaCellLocation cdmaCl = (CdmaCellLocation) cl;
					lac = cdmaCl.getNetworkId();
					// Integer division, so a base station ID of 100 gives 6.
					cid = cdmaCl.getBaseStationId()/16;
				}
				// When the cell location is null or of another type, lac and cid are still sent as
				// 0; without the permission, both are left out.
				params.append("&lac=" + lac + "&cid=" + cid);
			}
		}
		catch(Exception e)
		{
			LogUtil.log("有道平台请求广告参数拼接异常：" + e.getMessage());
		}
		
		// 获取WIFI网络情况
		params.append("&wifi=" + NetUtil.getWifiInfo(context));
		result = params.toString();
		
		return result;
	}
	
	/**
	 * 对请求广告的查询参数加密，拼接成最终的请求数据
	 * 
	 * @param query 请求广告的查询参数
	 * @return 返回最终的请求数据
	 */
	@Override
	protected String buildSignedUrl(String query)
	{
		String result = null;
		
		if(!TextUtils.isEmpty(query)) 
		{  // 请求广告的查询参数
			// Encrypted with the app key; a null result makes this method return null, and run
			// reports it as an error.
			String str = CryptoUtil.encrypt(query, key);
			
			if(str != null) 
			{
				try 
				{
					// With adspaceId "A1" this gives "id=A1&s=" plus the URL-encoded ciphertext
					// plus "&ydet=1".
					result = "id=" + adspaceId + "&s=" + URLEncoder.encode(str, "UTF-8") + "&ydet=1";  // 加密后的数据
				}
				catch(Exception e)
				{
					// 不可能抛出异常
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 读取缓存的广告数据
	 * 
	 * @param headers 返回的广告头部
	 * @return 返回本地缓存的广告数据
	 */
	private String readCache(Map<String, String> headers) 
	{
		String result = null;
		
		try
		{
			String key = encryptParams(typePrefKey);
			if(adCache.contains(key)) 
			{  // 存在广告数据
				// 先判断请求广告的类型和原缓存的广告类型是否一致
				if(adCache.getInt(key) != adType) 
				{
					LogUtil.log("广告类型不一致，从本地缓存读取广告失败");
				}
				else 
				{
					result = adCache.getString(encryptParams(adspacePrefKey));
					if(!TextUtils.isEmpty(result) && headers != null) 
					{  // 原缓存的广告数据、需要的头部信息正常
						String header = adCache.getString(encryptParams(headerPrefKey));
						
						if(!TextUtils.isEmpty(header)) 
						{  // 广告包含头部信息
							// Parses the "k=v;" format written by saveCache; an entry with an
							// empty value splits into one part, so it is skipped and the existing
							// entry is kept.
							String[] array = header.split(";");
							if(array != null) 
							{
								for(String arr : array) 
								{
									String[] data = arr.split("=");
									if(data != null && data.length > 1) 
									{
										headers.put(data[0], data[1]);
									}
								}
							}
						}
					}
				}
			}
			else 
			{
				LogUtil.log("有道平台缓存不存在广告数据");
			}
		}
		catch(Exception e) 
		{
			LogUtil.log("有道平台读取缓存广告失败：" + e.getMessage());
		}
		
		return result;
	}
	
	/**
	 * 缓存广告数据，目前仅支持开屏广告
	 * 
	 * @param json 广告数据
	 * @param headers 广告包含的头部
	 */
	private void saveCache(String json, Map<String, String> headers) 
	{
		try
		{
			// Only type 9 is written, so readCache finds nothing for other types.
			if(adType == 9) 
			{  // 开屏广告，进行缓存
				LogUtil.log("广告信息保存到缓存");
				
				adCache.putString(encryptParams(adspacePrefKey), json);
				adCache.putInt(encryptParams(typePrefKey), adType);
				
				if(headers != null) 
				{
					Iterator<String> keys = headers.keySet().iterator();
					StringBuffer buffer = new StringBuffer();
					while(keys.hasNext()) 
					{
						String key = keys.next();
						// For example, X-Width with value 320 becomes "X-Width=320;", and an empty
						// value is stored as "X-Width=;".
						buffer.append(key + "=" + headers.get(key) + ";");
					}
					adCache.putString(encryptParams(headerPrefKey), buffer.toString());
				}
			}
			else 
			{
				LogUtil.log("非开屏广告，有道平台不保存");
			}
		}
		catch(Exception e)
		{
			LogUtil.log("保存广告信息失败:" + e.getMessage());
		}
	}
	
	/**
	 * 解析广告数据，广告加载数据成功
	 * 
	 * @param result 返回的广告数据
	 * @param header 广告返回的头部
	 * @param cacheFlag 解析成功后是否缓存广告数据
	 * @return 返回解析后的广告数据
	 */
	private AdCreative parseAd(String result, Map<String, String> header, boolean cacheFlag) 
	{
		AdCreative ac = null;
		
		try
		{
			// Invalid JSON throws here; the catch turns every failure into a null result.
			JSONObject obj = new JSONObject(result);
			
			ac = new AdCreative(adspaceId);
			
			AdCreative2 c = new AdCreative2();  // 广告创意数据
			String adtype = "json";  // "json"表示图片广告，"html"表示文字广告，默认是图片广告
			if(header != null) 
			{
				String width = header.get("X-Width");
				String height = header.get("X-Height");
				
				if(!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) 
				{
					// A non-numeric width or height throws, and the whole parse returns null.
					c.setWidth(Integer.parseInt(width));
					c.setHeight(Integer.parseInt(height));
				}
				
				adtype = header.get("X-Adtype");
				// A missing or empty X-Adtype falls back to the image layout.
				adtype = TextUtils.isEmpty(adtype) ? "json" : adtype;
			}
			
			List<AdCreative2> list = new ArrayList<AdCreative2>(1);
			list.add(c);
			ac.setCreatives(list);  // 组装成列表
			
			// A single creative is wrapped in a list, and position 0 selects it.
			ac.setPosition(0);
			ac.setCreative(c);
			
			if(TextUtils.equals(adtype, "html")) 
			{  // 文字广告
				c.setText(obj.optString("text"));  // 文字广告内容
			}
			else 
			{  // 图片广告
				c.setImageUrl(obj.optString("Mainimage"));  // 图片地址
			}
			
			String clk = obj.optString("clk");
			// optString gives "" when clk is absent, which selects click type 1.
			if(clk.endsWith(".apk") || clk.endsWith("yd_apk_download=1")) 
			{  // 下载应用
				c.setClickType(2);
			}
			else 
			{  // 网页跳转
				c.setClickType(1);
			}
			c.setClickUrl(clk);  // 点击广告跳转的地址
			
			ac.setClickTracker(obj.optString("clktracker"));  // 广告点击跟踪地址
			
			JSONArray arr = obj.optJSONArray("imptracker");
			String[] imp = null;
			if(arr != null) 
			{
				// imp stays null when imptracker is absent; missing array items become "".
				imp = new String[arr.length()];
				for(int i = 0; i < imp.length; i++) 
				{
					imp[i] = arr.optString(i);
				}
			}
			ac.setImpressionTrackers(imp);  // 广告展示跟踪地址
			
			if(cacheFlag)
			{
				// Saved only after every field parsed without an exception.
				saveCache(result, header);  // 缓存单条广告数据
			}
		}
		catch(Exception e)
		{
			LogUtil.log("解析有道平台广告数据失败：" + e.getMessage());
			ac = null;
		}
		
		return ac;
	}
}

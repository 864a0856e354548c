/*
 * Keeps one status holder per key for WLAN state, account loading, login, logoff, hotspot signal
 * and time adjustment, and reports each change on the main thread. getInstance creates a manager
 * the first time a non-null key is seen, under a lock on the shared map. init must run before the
 * setters, since they post change tasks to a handler bound to the main looper. A setter stores a
 * value and posts a task only when it differs from the current one. Each nested enum pairs its
 * constants with int codes, and valueOfStatus maps a code back to a constant or to a default.
 */
package com.cyrovio.flowpay.utils.wifi;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public class WLANStatusManager {

  /**
   * Shared by all keys; every access in getInstance happens while holding its lock.
   */
  private static HashMap<String,WLANStatusManager> instances = new HashMap<String,WLANStatusManager>(2);
  
	private static final InstanceFactory<WLANStatusManager> creator = new InstanceCreator();
	
	/**
	 * A null key gives null. A repeated key gives the same object. A new object has only its key
	 * set, so the caller must call init on it.
	 */
	public static WLANStatusManager getInstance(String key) {
	  if (key == null) {
	    return null;
	  }
	  synchronized (instances) {
	    if (!instances.containsKey(key)) {
	      WLANStatusManager cls = new WLANStatusManager();
	      cls.key = key;
	      instances.put(key, cls);
	    }
	    return instances.get(key);
	  }
	}
	
	Context context = null;
	private Handler handler = null;
	
	/**
	 * Every status starts as its unknown value except the hotspot, which starts as no signal.
	 */
	WLANStatus wlanStatus = WLANStatus.WLANSTATUS_UNKNOWN;
	private LoadAccountStatus loadAccountStatus = LoadAccountStatus.LOADACCOUNTSTATUS_UNKNOWN;
	private LoginStatus loginStatus = LoginStatus.LOGINSTATUS_UNKNOWN;
	private LogoffStatus logoffStatus = LogoffStatus.LOGOFFSTATUS_UNKNOWN;
	private HotspotStatus hotspotStatus = HotspotStatus.HOTSPOTSTATUS_NOSIGNAL;
	private TimeAdjustStatus timeAdjustStatus = TimeAdjustStatus.TIMEADJUSTSTATUS_UNKNOWN;
	String key = null;

	WLANStatusManager() {}
	
	public void init(Context context) {
		this.context = context;
		// Tasks are posted to the main looper, so listeners run on the main thread whatever thread
		// calls a setter.
		handler = new Handler(this.context.getMainLooper());
	}
	
	public void setWlanStatus(WLANStatus newWlanStatus) {
	  // While the handler is null, the change is dropped entirely: neither stored nor posted.
	  if (wlanStatus != newWlanStatus && handler != null) {
	    this.wlanStatus= newWlanStatus;
	    // This task gets only the manager, whereas the other change tasks are also given the new
	    // value.
	    handler.post(new WlanStatusChangedTask(this));
	  }
	}

	public WLANStatus getWlanStatus() {
		return wlanStatus;
	}
	
	public void setLoadAccountStatus(LoadAccountStatus newLoadAccountStatus) {
	  if (loadAccountStatus != newLoadAccountStatus) {
	    loadAccountStatus = newLoadAccountStatus;
	    // This setter and the ones below use the handler without a null check, so they need init
	    // to have run.
	    this.handler.post(new LoadAccountStatusChangedTask(this, newLoadAccountStatus));
	  }
	}

	public LoadAccountStatus getLoadAccountStatus() {
		return loadAccountStatus;
	}
	
	public void setLoginStatus(LoginStatus newLoginStatus) {
	  if (loginStatus != newLoginStatus) {
	    loginStatus = newLoginStatus;
	    this.handler.post(new LoginStatusChangedTask(this, newLoginStatus));
	  }
	}

	public LoginStatus getLoginStatus() {
		return loginStatus;
	}
	
	public void setLogoffStatus(LogoffStatus newLogoffStatus) {
	  if (logoffStatus != newLogoffStatus) {
	    logoffStatus = newLogoffStatus;
	    this.handler.post(new LogoffStatusChangedTask(this, newLogoffStatus));
	  }
	}
	
	public TimeAdjustStatus getTimeAdjustStatus() {
	  return timeAdjustStatus;
	}
	
	public void setTimeAdjustStatus(TimeAdjustStatus newTimeAdjustStatus) {
	  if (timeAdjustStatus != newTimeAdjustStatus) {
	    timeAdjustStatus = newTimeAdjustStatus;
	    this.handler.post(new TimeAdjustStatusChangedTask(this, newTimeAdjustStatus));
	  }
	}

	public LogoffStatus getLogoffStatus() {
		return logoffStatus;
	}
	
	public void setHotspotStatus(HotspotStatus newHotspotStatus) {
	  if (hotspotStatus != newHotspotStatus) {
	    hotspotStatus = newHotspotStatus;
	    this.handler.post(new HotspotStatusChangedTask(this, newHotspotStatus));
	  }
	}

	public HotspotStatus getHotspotStatus() {
		return hotspotStatus;
	}

	public enum HotspotStatus {
		HOTSPOTSTATUS_UNKNOWN(-1),
		HOTSPOTSTATUS_NOSIGNAL(0),  //无信号
		HOTSPOTSTATUS_HASSIGNAL(1), //跟我们运营商的热点
		HOTSPOTSTATUS_OTHERSIGNAL(2); //有其它运营商的信号
		final int code;
		HotspotStatus(int statusCode) {
			code = statusCode;
		}
		public int status() {
			return code;
		}
		
		/**
		 * This lookup is a linear scan. Unmatched codes fall back to NOSIGNAL, not UNKNOWN:
		 * valueOfStatus(7) gives NOSIGNAL, valueOfStatus(-1) gives UNKNOWN.
		 */
		public static HotspotStatus valueOfStatus(int statusCode) {
			HotspotStatus[] siArr = HotspotStatus.values();
			for (HotspotStatus si : siArr) {
				if (si.status() == statusCode) {
					return si;
				}
			}
			return HotspotStatus.HOTSPOTSTATUS_NOSIGNAL;
		}
	}
	
	public enum LogoffStatus {
		LOGOFFSTATUS_UNKNOWN(-1),
		LOGOFFSTATUS_NOLOGOFF(0),    //无下线
		LOGOFFSTATUS_LOGOFFED(1),    //已下线
		LOGOFFSTATUS_LOGOFFING(2),   //下线中
		LOGOFFSTATUS_FAILED(3);      //下线失败
		final int code;
		LogoffStatus(int statusCode) {
			code = statusCode;
		}
		public int status() {
			return code;
		}
		
		/**
		 * Unmatched codes fall back to LOGOFFSTATUS_UNKNOWN; for example, 3 gives FAILED and 9
		 * gives UNKNOWN.
		 */
		public static LogoffStatus valueOfStatus(int statusCode) {
			LogoffStatus[] siArr = LogoffStatus.values();
			for (LogoffStatus si : siArr) {
				if (si.status() == statusCode) {
					return si;
				}
			}
			return LogoffStatus.LOGOFFSTATUS_UNKNOWN;
		}
	}

	public enum LoginStatus {
		LOGINSTATUS_UNKNOWN(-1),
		LOGINSTATUS_NOLOGIN(0),     //无登录
		LOGINSTATUS_LOGINED(1),     //已成功登录
		LOGINSTATUS_LOGINING(2),    //登录中
		LOGINSTATUS_TRYLOGIN1(3),   //第一次尝试登录
		LOGINSTATUS_TRYLOGIN2(4),   //第二次尝试登录
		LOGINSTATUS_TRYLOGIN3(5),   //第三次尝试登录
		LOGINSTATUS_ACCESSIBLE(6),  //网络可到达
		LOGINSTATUS_FAILED(7);      //登录失败
		final int code;
		LoginStatus(int statusCode) {
			code = statusCode;
		}
		public int status() {
			return code;
		}
		
		/**
		 * For example, 4 gives TRYLOGIN2, and 8 or any other unlisted code gives UNKNOWN.
		 */
		public static LoginStatus valueOfStatus(int statusCode) {
			LoginStatus[] siArr = LoginStatus.values();
			for (LoginStatus si : siArr) {
				if (si.status() == statusCode) {
					return si;
				}
			}
			return LoginStatus.LOGINSTATUS_UNKNOWN;
		}
	}

	public enum TimeAdjustStatus {
	  TIMEADJUSTSTATUS_UNKNOWN(-1),        //未知
	  TIMEADJUSTSTATUS_ING(0),             //正在校准时间
	  TIMEADJUSTSTATUS_SUCCESS(1),         //校准成功
	  TIMEADJUSTSTATUS_FAILED(2);          //校准失败
	  final int code;
	  TimeAdjustStatus(int statusCode) {
	    this.code = statusCode;
	  }
	  public int status() {
	    return code;
	  }
	  /**
	   * Unmatched codes give TIMEADJUSTSTATUS_UNKNOWN; 1 gives SUCCESS.
	   */
	  public static TimeAdjustStatus valueOfStatus(int statusCode) {
	    TimeAdjustStatus[] status = TimeAdjustStatus.values();
	    for (TimeAdjustStatus si : status) {
	      if (si.status() == statusCode) {
	        return si;
	      }
	    }
	    return TimeAdjustStatus.TIMEADJUSTSTATUS_UNKNOWN;
	  }
	}
	
	public enum LoadAccountStatus {
		LOADACCOUNTSTATUS_UNKNOWN(-1),
		LOADACCOUNTSTATUS_NORMAL(0),         //账号正常
		LOADACCOUNTSTATUS_GETTING(1),        //正在获得账号时长
		LOADACCOUNTSTATUS_FAILED(2),         //获得账号时长失败（可能是登录失败）
		LOADACCOUNTSTATUS_NEEDMORETIME(3),   //账号时长不足
		LOADACCOUNTSTATUS_HADMORETIME(4);    //账号时长足够
		final int code;
		LoadAccountStatus(int statusCode) {
			this.code = statusCode;
		}
		public int status() {
			return code;
		}
		/**
		 * Unmatched codes give LOADACCOUNTSTATUS_UNKNOWN; 3 gives NEEDMORETIME.
		 */
		public static LoadAccountStatus valueOfStatus(int statusCode) {
			LoadAccountStatus[] status = LoadAccountStatus.values();
			for (LoadAccountStatus si : status) {
				if (si.status() == statusCode) {
					return si;
				}
			}
			return LoadAccountStatus.LOADACCOUNTSTATUS_UNKNOWN;
		}
	}
	
	public enum WLANStatus {
		WLANSTATUS_UNKNOWN(-1),
		WLANSTATUS_WLAN_OFF(0),        //wlan处于关闭状态
		WLANSTATUS_NOACCOUNT(1),       //wlan处于打开状态，但无wifi卡
		WLANSTATUS_ACCOUNTNOUSE(2),    //wlan处于打开状态，有wifi卡，但wifi卡未使用（无可用时长）
		WLANSTATUS_ACCOUNTINUSE(3);    //wlan处于打开状态，有wifi卡，wifi卡已使用
		private final int code;
		WLANStatus(int statusCode) {
			code = statusCode;
		}
		public int status() {
			return code;
		}
		
		/**
		 * Unmatched codes give WLANSTATUS_UNKNOWN; 3 gives ACCOUNTINUSE.
		 */
		public static WLANStatus valueOfStatus(int statusCode) {
			WLANStatus[] siArr = WLANStatus.values();
			for (WLANStatus si : siArr) {
				if (si.status() == statusCode) {
					return si;
				}
			}
			return WLANStatus.WLANSTATUS_UNKNOWN;
		}
	}

}

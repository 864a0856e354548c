package com.cn21.ued.apm.util.sysinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * @description 从AndroidManifest.xml中的application节点获取得meta-data配置
 */
public final class AppMetaDataReader {
	
	/**
	 * 通过meta-data的name获得value
	 * @param context
	 * @param name
	 * @return
	 */
	public static String getMetaData(final Context context,final String name){
		String value=null;
		try{
			if(context!=null && name!=null){
				synchronized (context) {
					PackageManager pm=context.getPackageManager();
					ApplicationInfo info=pm.getApplicationInfo(
						context.getPackageName(), 
						PackageManager.GET_META_DATA);
					Bundle metaData=info!=null?info.metaData:null;
					if(metaData!=null){
						value=metaData.getString(name);
					}
				}
			}
		}catch(Exception e){
			value=null;
		}
		return value;
	}
}

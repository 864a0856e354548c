/*
 * Downloads ad material images into a local cache folder and reports each file path, or a failure,
 * through the inherited message handler along with the item's index. One of setUrl, setCreative or
 * setPublish picks the source and clears the other two, so run handles a whole group, one creative
 * or a bare URL, checked in that order.
 */
package com.cyrovio.ads.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.model.AdCreative;
import com.cyrovio.ads.model.AdGroup;
import com.cyrovio.ads.model.AdMaterial;
import com.cyrovio.ads.util.CryptoUtil;
import com.cyrovio.ads.util.NetUtil;

import java.io.File;
import java.util.List;

public class MaterialLoader extends AdTask {

	private String url;
	private AdGroup publish;
	private AdCreative creative;

	private int type = 6;

	public MaterialLoader(Context context, Handler msger) {
		super(context, msger);
	}

	@Override
	protected int getMessageWhat() {
		return 6;
	}

	/**
	 * Each setter returns this so calls can be chained before the task runs.
	 */
	public MaterialLoader setUrl(int type, String url) {
		this.type = type;
		this.url = url;
		this.creative = null;
		this.publish = null;
		return this;
	}

	public MaterialLoader setCreative(int type, AdCreative creative) {
		this.type = type;
		this.creative = creative;
		this.publish = null;
		this.url = null;
		return this;
	}

	public MaterialLoader setPublish(int type, AdGroup publish) {
		this.type = type;
		this.publish = publish;
		this.creative = null;
		this.url = null;
		return this;
	}

	private void sendBitmap(int index, String bitmap) {
		Bundle b = new Bundle();
		b.putInt("status", 1);
		b.putInt("index", index);
		b.putString("bitmap", bitmap);

		sendBundle(b);
	}

	private void sendFailure(int index, int status, String description) {
		Bundle b = new Bundle();
		b.putInt("index", index);
		b.putInt("status", status);
		b.putString("description", description);

		sendBundle(b);
	}

	@Override
	public void run() {
		// For a group, each creative is reported under its position in the list; a single creative
		// uses its own index and a bare URL uses 0.
		if (publish != null) {
			 List<AdCreative> creatives = publish.getAds();
			 if(creatives != null) {
				 for(int i = 0; i < creatives.size(); i ++) {
					 loadCreative(i, creatives.get(i));
				 }
			 } else {
				 sendFailure(0, -1, "广告数据为空");
			 }
		} else if (creative != null) {
			loadCreative(creative.getIndex(), creative);
		} else if (url != null) {
			loadMaterial(0, url);
		} else {
			sendFailure(0, -1, "广告数据为空");
		}
	}
	
	private void loadCreative(int index, AdCreative creative)
	{
		AdMaterial mf = creative.getMaterial();
		if (mf == null) {
			sendFailure(index, -1, "广告数据为空");
		} else if (!mf.isLoaded()) { // 已标记的素材不再下载，也不发送消息
			loadMaterial(index, mf.getImageUrl());
		}
	}

	private void loadMaterial(int index, String url) {
		if (!TextUtils.isEmpty(url)) {
			LogUtil.log("素材地址：" + url);
			String fileName = null;
			// The file name is a hash of the URL, so the same URL always maps to the same cached
			// file; .gif URLs get .gs and others .ots.
			if(url.endsWith(".gif"))
				fileName = CryptoUtil.hash(url) + ".gs";
			else
				fileName = CryptoUtil.hash(url) + ".ots";

			File folder = NetUtil.getCacheDir(context,
					"21CN_ADS");
			if (folder == null) {
				sendFailure(index, -1, "素材保存路径获取失败");
				return;
			}

			File file = new File(folder, fileName);
			// A file already on disk is reported without checking the network.
			if (file.exists()) {
				sendBitmap(index, file.getAbsolutePath());
			} else {
				if (!NetUtil.isNetworkAvailable(context)) {
					// Status -2 marks a missing network; other failures use -1.
					sendFailure(index, -2, "网络异常");
				} else {
					// Downloading into a .tmp file and renaming afterwards keeps a partial
					// download from being found under the final name on a later run.
					file = new File(folder, fileName + ".tmp");

					if (HttpClient.download(url, file)) {
						File tFile = new File(folder, fileName);
						file.renameTo(tFile);

						if(url.endsWith(".gif"))
						{
							LogUtil.log("传输的图为gif格式");
						}
						
						sendBitmap(index, tFile.getAbsolutePath());
					} else {
						sendFailure(index, -1, "加载广告图片失败");
					}
				}
			}

		} else {
			sendFailure(index, -1, "请求素材地址为空");
		}
	}
}

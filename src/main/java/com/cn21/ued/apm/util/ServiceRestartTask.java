package com.cn21.ued.apm.util;

import android.content.Intent;

import com.cn21.ued.apm.service.UxService;

final class ServiceRestartTask implements Runnable {
	private ServiceCallback owner;

	ServiceRestartTask(ServiceCallback callback){
		this.owner = callback;
	}

	@Override
	public final void run(){
		// 停掉timer，确保 UxService 运行并重新启动流量统计
		owner.owner.stopTimer();
		AgentScheduler.startState = 0;
		
		if (!ServiceUtils.isServiceRunning(owner.owner.context,"com.cn21.ued.apm.service.UxService")) {
			Intent intent = new Intent(owner.owner.context, UxService.class);
			owner.owner.context.startService(intent);
		}
		
		if(AgentScheduler.startState == 0){
			try {
					TrafficReceiverManager.registerReceiver(owner.owner.context);
					AgentScheduler.startState = 1;									
				} catch (Exception ex) {
				}
		}
	}
}

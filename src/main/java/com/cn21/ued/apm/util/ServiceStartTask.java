/*
 * Runnable that, for a service name, either restarts the scheduler's timer or stops it, starts
 * UxService if it is not running, and registers the traffic receivers, recording progress in
 * AgentScheduler.startState.
 */
package com.cn21.ued.apm.util;

import android.content.Intent;

import com.cn21.ued.apm.service.UxService;

final class ServiceStartTask implements Runnable {
	private final String serviceName;
	private ServiceCallback owner;

	ServiceStartTask(ServiceCallback callback, String serviceName){
		
		this.owner = callback;
		this.serviceName = serviceName;
	}

	@Override
	public final void run(){
		// A null name, or any name without ".UxService", takes the restart branch.
		if(serviceName != null && serviceName.contains(".UxService")){
			owner.owner.startTimer();
		}else{
			// 停掉timer，确保 UxService 运行并重新启动流量统计
			owner.owner.stopTimer();
			
			// Set to 0 (trying) so the check below registers receivers and moves it to 1 on
			// success. If registration throws, it stays 0.
			AgentScheduler.startState = 0;
			if (!ServiceUtils.isServiceRunning(owner.owner.context,"com.cn21.ued.apm.service.UxService")) {
				Intent intent = new Intent(owner.owner.context, UxService.class);
				owner.owner.context.startService(intent);
			}
			//若未成功，重新加载流量监控
			if(AgentScheduler.startState == 0){
			try {
					TrafficReceiverManager.registerReceiver(owner.owner.context);
					AgentScheduler.startState = 1;									
				} catch (Exception ex) {
				}
			}
		}
	}
}

package com.cn21.ued.apm.util;

import com.cn21.ued.apm.listener.ServiceListener;

final class ServiceCallback implements ServiceListener {
	final AgentScheduler owner;

	ServiceCallback(AgentScheduler scheduler){
		this.owner = scheduler;
	}

	@Override
	public final void onServiceChanged(String serviceName){
		new Thread(new ServiceStartTask(ServiceCallback.this, serviceName)).start();
	}

	@Override
	public final void onServiceStopped(){
		new Thread(new ServiceRestartTask(ServiceCallback.this)).start();
	}
}

package com.cn21.ued.apm.util;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
	private AgentScheduler owner;

	RefreshTimerTask(AgentScheduler scheduler) {
		this.owner = scheduler;
	}

	@Override
	public final void run() {
		this.owner.startWorker();
	}
}

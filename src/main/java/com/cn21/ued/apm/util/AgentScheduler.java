/*
 * Lazily created singleton that starts a probe thread and owns a repeating RefreshTimerTask timer.
 * startWorker wraps this scheduler in a ServiceCallback and passes it to a PortProbeTask on a new
 * thread. ServiceStartTask, given such a callback, calls startTimer or stopTimer on this
 * scheduler. The static fields firstInit and startState are shared with UEDAgent and
 * ServiceStartTask.
 */
package com.cn21.ued.apm.util;

import android.content.Context;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Timer;
import java.util.TimerTask;

public final class AgentScheduler {
	private static AgentScheduler agentScheduler = null;
	/**
	 * 初始化标识位
	 */
	public static boolean firstInit = true;
	
	/**
	 * 流量统计服务启动状态
	 * -1：未初始化；0：尝试启动；1：启动成功；
	 */
	public static int startState = -1;
	/**
	 * The first run comes after 60,000 ms, then the task repeats every 120,000 ms.
	 */
	private static long delay = 1 * 60 * 1000;
	private static long period = 2 * 60 * 1000;
	private Timer timer = null;
	private TimerTask timerTask = null;
	Context context;

	private AgentScheduler(Context context) {
		this.context = context;
	}

	public static AgentScheduler getInstance(Context context) {
		// Not synchronized. The first context passed is kept, and contexts from later calls are
		// ignored.
		if (agentScheduler == null)
			agentScheduler = new AgentScheduler(context);
		return agentScheduler;
	}

	public final void init() {
		startWorker();
	}

	/**
	 * 启动工作线程
	 */
	public final void startWorker() {
		try {
			ServiceCallback localServiceCallback = new ServiceCallback(
					AgentScheduler.this);
			PortProbeTask localPortProbeTask = new PortProbeTask(
					localServiceCallback);
			// Returns at once; the probe runs on its own unnamed thread.
			new Thread(localPortProbeTask).start();
			return;
		} catch (Exception localException) {
		} 
	}

	public final void startTimer(){
		try{
			// Any previous timer and task are cancelled before new ones are made, so repeated
			// calls leave exactly one schedule running.
			if(timer != null){
				timer.cancel();
				timer = null;
			}		
			// A daemon timer, so its thread does not keep the process's JVM alive on its own.
			timer = new Timer(true);
			if(timerTask != null){
				timerTask.cancel();
				timerTask = null;
			}			
			timerTask = new RefreshTimerTask(AgentScheduler.this);
			
			if(timer!=null && timerTask!=null){
				// Fixed-delay scheduling: each run starts one period after the previous run began,
				// adjusted for any lateness.
				timer.schedule(timerTask,delay,period); 
			}				
		}catch(Exception e){				
			String localizedMessage = "------> " + e.getLocalizedMessage();
			String message = "------> " + e.getMessage();
			String cause = "------> " + e.getCause();
			String stackTrace = "------> " + stackTraceToString(e);
		}
	}
	
	/**
	 * Renders the full stack trace into a string. close on StringWriter is declared to throw
	 * IOException, which is why the catch is there.
	 */
	private static String stackTraceToString(Throwable e) {
		PrintWriter pw = null;
		StringWriter sw = new StringWriter();
		try {
			pw = new PrintWriter(sw, true);
			e.printStackTrace(pw);
			pw.flush();
			pw.close();
			sw.flush();
			sw.close();
		} catch (IOException ioe) {
		}
		return sw.toString();
	}	
	
	/**
	 * Cancels and clears both the timer and the task. If neither exists it does nothing, and
	 * startTimer can be called again afterwards.
	 */
	public final void stopTimer(){
		try{
			if(timer != null){
				timer.cancel();
				timer = null;
			}
			if(timerTask != null){
				timerTask.cancel();
				timerTask = null;
			}				
		}catch(Exception e){
						
		}
	}
}

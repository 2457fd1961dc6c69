/*
 * Adapts a Runnable to TimerTask by handing run straight to it.
 */
package cn.mitabex.bot;

import java.util.TimerTask;

final class RunnableTask extends TimerTask {
	private final Runnable task;

	RunnableTask(Runnable r) {
		this.task = r;
	}

	public final void run() {
		task.run();
	}
}

/*
 * Counts down the configured reconnect delay one second at a time. It then toggles login unless
 * the game was dismissed, and always clears the game's scheduled state.
 */
package cn.mitabex.bot;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	private Mitabex game;
	private int remaining;

	CountdownTask(Mitabex game) {
		this.game = game;
		this.remaining = BotConfig.getInstance().getReconnectDelay();
	}

	public final void run() {
		while (remaining-- > 0 && !Mitabex.isDismissedOf(game)) {
			try {
				Thread.sleep(1000); // 每秒暂停
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			// remaining is already decremented here, so a delay of 12 shows 11 first, then 9 and
			// 4, where remaining+1 is a multiple of five.
			if (remaining + 1 == BotConfig.getInstance().getReconnectDelay()) {
				Mitabex.showReconnectCountdown(game, remaining);
				continue;
			}
			if ((remaining + 1) % 5 == 0) {
				Mitabex.showReconnectCountdown(game, remaining);
			}
		}
		if (!Mitabex.isDismissedOf(game)) {
			game.toggleLogin();
		}
		Mitabex.clearScheduledOf(game);
	}
}

package unnamed;

import cn.mitabex.bot.Mitabex;

/**
 * Keeps no state; each value goes straight to the Mitabex singleton.
 */
final class ServerMessagesToggle implements ValueListener {

	/**
	 * Value 1 hides server messages; any other value shows them.
	 */
	public final void onValue(int value) {
		Mitabex.getInstance().setHideServerMessages(value == 1);
	}
}

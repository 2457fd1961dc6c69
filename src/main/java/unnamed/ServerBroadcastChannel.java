package unnamed;

/**
 * Chat channel whose code is the fixed pair "7 14"; toString gives the display label.
 */
final class ServerBroadcastChannel implements ChatChannel {
	public final String getChannelCode() {
		// Keep equal to the "7 14" prefix that ServerBroadcastInput puts before the text.
		return "7 14";
	}

	public final String toString() {
		return "本服广播";
	}
}

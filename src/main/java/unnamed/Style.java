package unnamed;

/**
 * Shared singleton styles; each returns its own code string from getChannelCode.
 */
public interface Style {
    Style CAMP = new CampBroadcastChannel();
    Style BROADCAST = new ServerBroadcastChannel();
    Style CHANNEL = new BroadcastChannel();
    Style SERVER = new NearbyChatChannel();
    Style TEAM = new TeamBroadcastOption();
    Style EVENT = new Event();

    String getChannelCode();
}

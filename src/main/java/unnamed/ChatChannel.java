package unnamed;

/**
 * Shared singleton chat channels; each returns its own code string from getChannelCode.
 */
public interface ChatChannel {
    ChatChannel CAMP = new CampBroadcastChannel();
    ChatChannel BROADCAST = new ServerBroadcastChannel();
    ChatChannel CHANNEL = new BroadcastChannel();
    ChatChannel SERVER = new NearbyChatChannel();
    ChatChannel TEAM = new TeamBroadcastOption();
    ChatChannel EVENT = new ArmyBroadcastChannel();

    String getChannelCode();
}

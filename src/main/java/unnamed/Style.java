package unnamed;

/**
 * Shared singleton styles; each returns its own code string from getChannelCode.
 */
public interface Style {
    Style CAMP = new CampBroadcastTab();
    Style BROADCAST = new BroadcastTag();
    Style CHANNEL = new BroadcastChannel();
    Style SERVER = new ServerTag();
    Style TEAM = new TeamBroadcastOption();
    Style EVENT = new Event();

    String getChannelCode();
}

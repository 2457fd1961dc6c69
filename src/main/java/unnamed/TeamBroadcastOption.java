package unnamed;

public final class TeamBroadcastOption implements ChatChannel {

    TeamBroadcastOption() {
        
    }

    public final String getChannelCode() {
        // AutoChatSendTask places this code directly before the message text, with no separator.
        return "7 62";
    }

    public final String toString() {
        return "队伍广播";
    }
    
}

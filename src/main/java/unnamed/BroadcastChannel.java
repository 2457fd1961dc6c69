/*
 * Chat channel with a fixed channel code and a fixed display label returned by toString.
 */
package unnamed;

public final class BroadcastChannel implements ChatChannel {
    BroadcastChannel() {
    }

    public final String getChannelCode() {
        return "7 18";
    }

    /**
     *  本线广播频道
     */
    public final String toString() {
        return "本线广播";
    }
}

package unnamed;

import cn.mitabex.bot.Mitabex;

import javax.microedition.io.Connection;

/**
 * The game servers ("host:port" entries) ConfigFetcher decodes, and the connect that tries them
 * in turn, one attempt per configured timeout, until one opens.
 */
final class ServerSelector {
    /**
     * Starts empty, so connect fails until setServers supplies a list.
     */
    private static String[] servers = new String[0];

    static void setServers(String[] list) {
        servers = list;
    }

    /** Null, with the client offline, when there is no server to try. */
    static Connection connect() {
        // Only the first entry is checked for being empty. On failure, loginState becomes -2.
        if (servers.length == 0 || servers[0].length() == 0) {
            Mitabex.getInstance().showStatus("没有可用的游戏服务器");
            Mitabex.loginState = -2;
            return null;
        }
        String[] urls = new String[servers.length];
        for (int i = 0; i < servers.length; i++) {
            urls[i] = "socket://" + servers[i];
        }
        return new ConnectionOpener(urls).open();
    }
}

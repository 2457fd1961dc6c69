package unnamed;

import cn.mitabex.bot.BotConfig;
import cn.mitabex.bot.ChatSession;
import cn.mitabex.bot.MidletHarness;
import cn.mitabex.bot.Mitabex;

import java.io.IOException;

import stub.GameServer;
import stub.LicenceServer;

/**
 * Online jobs for tests: the licence and game stand-ins on free 127.0.0.1 ports, the client's
 * licence URL (JAD Verify-URL) pointed at the licence stand-in, which refuses every login, and the
 * hand-over of the refused login's session to the game stand-in as ConfigFetcher does after the
 * check (socket, streams, handshake, 4-byte item, login record).
 */
public final class GameStubHarness {
    public final MidletHarness ui;
    public final GameServer game;
    public final LicenceServer licence;

    /** Starts the stand-ins and the MIDlet (with account 测试, password secret when it has none). */
    public GameStubHarness() throws IOException {
        // Port 0 binds a free port; getPort gives the one chosen.
        licence = new LicenceServer(0);
        game = new GameServer(0);
        // Set before start so the MIDlet sees it when it reads its app properties.
        MidletHarness.setAppProperty("Verify-URL", "http://127.0.0.1:" + licence.getPort());
        ui = MidletHarness.start();
        Mitabex.loginState = -2; // as in a new process: the state is static
        // A saved valid account is kept; the test account only fills an empty one.
        if (!BotConfig.getInstance().isValid()) {
            BotConfig.getInstance().setServer("测试");
            BotConfig.getInstance().setName("secret");
        }
    }

    /** 登录 as the user does it; returns the new session once the licence stand-in refused it. */
    public GameConnection loginRefused() {
        ChatSession before = Mitabex.getInstance().getConnection();
        Mitabex.getInstance().toggleLogin();
        return refused(before);
    }

    /** Waits for a login started elsewhere (reconnect, redirect) to be refused; returns its session. */
    public static GameConnection refused(ChatSession before) {
        // Needs a new session object as well as -2, so the previous session's -2 is not taken as
        // this refusal.
        MidletHarness.waitUntil("the licence check to refuse the login", () -> Mitabex.getInstance().getConnection() != before
                && Mitabex.loginState == -2);
        return (GameConnection) Mitabex.getInstance().getConnection();
    }

    /** Goes on with a refused session as after a passed check: connects it to the game stand-in. */
    public GameConnection handOver(GameConnection session) {
        // Leaves -2 before connecting, so a later wait for -2 sees this session end, not the
        // refusal.
        Mitabex.loginState = 0;
        ServerSelector.setServers(new String[] {"127.0.0.1:" + game.getPort()});
        new ConfigFetcher(session).openGame();
        return session;
    }

    /** loginRefused + handOver, then waits until online and the arrival batch is handled. */
    public GameConnection login() throws InterruptedException {
        GameConnection session = handOver(loginRefused());
        MidletHarness.waitUntil("online", () -> Mitabex.loginState == 1);
        Thread.sleep(300); // the rest of the batch that brought <log_suc> (the map's room list)
        return session;
    }

    /** login, then waits for the arrival's room list and forgets what the stand-in received so far. */
    public void loginAndArrive() throws InterruptedException {
        login();
        MidletHarness.waitUntil("the room list of the arrival", () -> !ui.entries().isEmpty());
        // After this, received() and waitFor see only lines sent after the arrival.
        game.clearReceived();
    }

    /** Stops a running task and closes the session, then the stand-ins. */
    public void stopAll() throws IOException {
        // toggleRunning flips the state, so it is called only while a task runs.
        if (!TaskManager.getInstance().isStopped()) {
            TaskManager.getInstance().toggleRunning();
        }
        ChatSession s = Mitabex.getInstance().getConnection();
        if (s != null) {
            s.close();
        }
        close();
    }

    /** Waits up to 5 s for the stand-in to receive a line starting with prefix; null if none. */
    public String received(String prefix) throws InterruptedException {
        // Blocks for up to 5000 ms.
        return game.waitFor(prefix, 5000);
    }

    /**
     * The binary frame 127 listing a map's exits (Util.parsePackets -> onCharacters): name "exits",
     * then a block whose byte 14 is the count and bytes 16-17 (LE) the offset of count 4-byte
     * entries, each carrying its id in bytes 2-3 (LE).
     */
    public static byte[] exitsFrame(short... ids) {
        // The 18-byte header is followed by 4 bytes per exit. For one id: block 22, payload 1 + 6
        // + 2 + 22 = 31, frame 33.
        byte[] block = new byte[18 + 4 * ids.length];
        // The count takes one byte, so more than 255 ids would wrap.
        block[14] = (byte) ids.length;
        // Entries start at offset 18; byte 17, the high byte, stays 0.
        block[16] = 18;
        for (int i = 0; i < ids.length; i++) {
            block[18 + 4 * i + 2] = (byte) ids[i];
            block[18 + 4 * i + 3] = (byte) (ids[i] >> 8);
        }
        byte[] name = {'e', 'x', 'i', 't', 's', 0};
        int payload = 1 + name.length + 2 + block.length;
        byte[] frame = new byte[2 + payload];
        // The frame length is big-endian, while the block length below is little-endian.
        frame[0] = (byte) (payload >> 8);
        frame[1] = (byte) payload;
        frame[2] = 127;
        System.arraycopy(name, 0, frame, 3, name.length);
        frame[3 + name.length] = (byte) block.length;
        frame[4 + name.length] = (byte) (block.length >> 8);
        System.arraycopy(block, 0, frame, 5 + name.length, block.length);
        return frame;
    }

    public void close() throws IOException {
        game.close();
        licence.close();
    }
}

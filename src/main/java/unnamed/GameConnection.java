package unnamed;

import cn.mitabex.bot.ChatSession;
import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

/**
 * The session with the game server. ConfigFetcher asks the verification server, opens the socket
 * and sends the handshake; then this class reads whole lines and frames into MessageDispatcher
 * and writes the queued commands, each a UTF-8 line ending in '\n'.
 */
public final class GameConnection implements ChatSession, Runnable {
    private final MessageDispatcher dispatcher;
    /**
     * Byte arrays written in order by the writer thread. The vector's own monitor guards it and
     * signals the writer.
     */
    private final Vector sendQueue = new Vector();
    private String sessionId;
    /** Proxy-mode verification URL prefix: the JAD property Verify-URL, else this machine. */
    private String serverUrl = "http://127.0.0.1:8080";
    private String requestPath = "/verify?uid=";
    private InputStream socketInputStream;
    private String authToken;
    private SocketConnection socket;
    private InputStream gameInputStream;
    private OutputStream gameOutputStream;
    /**
     * Set by disconnect from any thread. The reader and writer read it to tell a requested close
     * from a failure.
     */
    private volatile boolean closed = false;

    public GameConnection(Vector listeners) {
        dispatcher = new MessageDispatcher(listeners);
        String url = Mitabex.getInstance().getAppProperty("Verify-URL");
        if (url != null) {
            serverUrl = url;
        }
        // sendText only queues, so commands issued before the handshake wait until the writer
        // starts.
        new Thread(new ConfigFetcher(this)).start();
    }

    public final void login(byte[] record) {
        enqueue(record);
    }

    public final void sendText(String text) {
        try {
            // UTF-8 is always supported, and UnsupportedEncodingException is an IOException.
            enqueue((text + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void travel(String area, int id) {
        sendText("map move " + area + " " + id);
    }

    public final void sendCode(int code) {
        sendText("t l " + code);
    }

    private void enqueue(byte[] data) {
        synchronized (sendQueue) {
            sendQueue.addElement(data);
            // Wakes the writer thread waiting in writeQueue.
            sendQueue.notify();
        }
    }

    /**
     * Null: the link is ended only by close(), so 退出, which closes what this returns before
     * destroyApp sends quit, keeps the link for the quit.
     */
    public final Connection openConnection() {
        return null;
    }

    /** Ends the session on the client's own decision: offline, no reconnect. */
    public final void close() {
        disconnect();
        // Set after disconnect. The reader then sees closed and returns without changing the state
        // or reconnecting.
        Mitabex.loginState = -2;
    }

    /** Closes the socket and stops both threads, with no change of state. */
    public final void disconnect() {
        // Set before the streams close, so the exceptions the close causes are not printed and
        // run() does not reconnect.
        closed = true;
        synchronized (sendQueue) {
            // Unsent commands are dropped, and the notify lets the waiting writer return.
            sendQueue.removeAllElements();
            sendQueue.notify();
        }
        try {
            if (socket != null) {
                socket.close();
            }
            if (gameInputStream != null) {
                gameInputStream.close();
            }
            if (gameOutputStream != null) {
                gameOutputStream.close();
            }
        } catch (IOException e) {
        }
    }

    public final void setState(int state) {
        Mitabex.loginState = state;
    }

    public final void showMessage(String message, int color) {
        Mitabex.getInstance().showColoredMessage(message, color);
    }

    public final void setTitle(String title) {
        Mitabex.getInstance().showStatus(title);
    }

    /**
     * The reader. Util.parsePackets drops a line without '\n' and fails on a cut frame, so only
     * whole units are handed on and the rest waits for the next read. A drop the client did not
     * ask for goes offline and reconnects, unless the user was logging out.
     */
    public final void run() {
        // Bytes of an incomplete unit, carried into the next read.
        byte[] pending = new byte[0];
        byte[] buffer = new byte[2048];
        try {
            int read;
            while ((read = gameInputStream.read(buffer)) != -1) {
                byte[] data = new byte[pending.length + read];
                System.arraycopy(pending, 0, data, 0, pending.length);
                System.arraycopy(buffer, 0, data, pending.length, read);
                int whole = wholeLength(data);
                pending = new byte[data.length - whole];
                System.arraycopy(data, whole, pending, 0, pending.length);
                if (whole > 0) {
                    byte[] units = new byte[whole];
                    System.arraycopy(data, 0, units, 0, whole);
                    Util.parsePackets(units, dispatcher);
                }
            }
        } catch (Exception e) {
            if (!closed) {
                e.printStackTrace();
            }
        }
        if (closed) {
            return;
        }
        disconnect();
        // Read before it is overwritten: -1 means the user was logging out.
        boolean loggingOut = Mitabex.loginState == -1;
        Mitabex.loginState = -2;
        Mitabex.getInstance().getMainScreen().rebuildMenu();
        if (!loggingOut) {
            Mitabex.getInstance().reconnect();
        }
    }

    /** A unit starting with 0x00-0x08 is a frame of 2 + BE16 bytes; any other runs to '\n'. */
    private static int wholeLength(byte[] data) {
        int pos = 0;
        while (pos < data.length) {
            int end;
            // Java bytes are signed, so bytes 0x80 and above count as text here, not as frame
            // headers.
            if (data[pos] >= 0 && data[pos] <= 8) {
                // Both length bytes must be present before the frame size is known.
                if (pos + 2 > data.length) {
                    break;
                }
                // E.g. 00 02 'a' 'b' 'c' '\n' 'd' gives a 4-byte frame, then the line "c\n" ending
                // at 6. 'd' has no '\n', so 6 is returned.
                end = pos + 2 + (((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF));
            } else {
                end = pos;
                while (end < data.length && data[end] != '\n') {
                    end++;
                }
                end++;
            }
            if (end > data.length) {
                break;
            }
            pos = end;
        }
        return pos;
    }

    private void writeQueue() {
        try {
            while (true) {
                byte[] data;
                synchronized (sendQueue) {
                    // The loop also covers spurious wakeups.
                    while (sendQueue.isEmpty() && !closed) {
                        sendQueue.wait();
                    }
                    // Checked after waking, so nothing queued is written once disconnect has run.
                    if (closed) {
                        return;
                    }
                    data = (byte[]) sendQueue.elementAt(0);
                    sendQueue.removeElementAt(0);
                }
                // Written outside the lock, so enqueue never waits on a slow socket.
                gameOutputStream.write(data);
                gameOutputStream.flush();
            }
        } catch (Exception e) {
            if (!closed) {
                e.printStackTrace();
            }
        }
    }

    static void setSessionId(GameConnection c, String id) {
        c.sessionId = id;
    }

    static String getSessionId(GameConnection c) {
        return c.sessionId;
    }

    static String getServerUrl(GameConnection c) {
        return c.serverUrl;
    }

    static String getRequestPath(GameConnection c) {
        return c.requestPath;
    }

    static void setSocketInputStream(GameConnection c, InputStream in) {
        c.socketInputStream = in;
    }

    static InputStream getSocketInputStream(GameConnection c) {
        return c.socketInputStream;
    }

    static void setAuthToken(GameConnection c, String token) {
        c.authToken = token;
    }

    static String getAuthToken(GameConnection c) {
        return c.authToken;
    }

    static void setSocket(GameConnection c, SocketConnection s) {
        c.socket = s;
    }

    static SocketConnection getSocket(GameConnection c) {
        return c.socket;
    }

    static void setGameInputStream(GameConnection c, InputStream in) {
        c.gameInputStream = in;
    }

    static void setGameOutputStream(GameConnection c, OutputStream out) {
        c.gameOutputStream = out;
    }

    static OutputStream getGameOutputStream(GameConnection c) {
        return c.gameOutputStream;
    }

    static void onStreamsOpened(GameConnection c) {
        // Starts the reader thread, run().
        new Thread(c).start();
    }

    static void onHandshakeSent(final GameConnection c) {
        // The writer starts only once the handshake is out, so queued commands follow it.
        new Thread(new Runnable() {
            public void run() {
                c.writeQueue();
            }
        }).start();
    }

    static Vector getSendQueue(GameConnection c) {
        return c.sendQueue;
    }
}

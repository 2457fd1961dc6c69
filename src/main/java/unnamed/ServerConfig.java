/*
 * Holds connection and login settings in a shared instance and turns them into the bytes sent on
 * connect. buildConnectPacket writes a CONNECT line carrying getHeaderCode, a fixed marker line,
 * then buildLoginPacket's output. readState and writeState persist the non-transient fields plus
 * the static lastUpdate in one fixed order. port, extraInfo and interval are not saved and return
 * to their constructor defaults.
 */
package unnamed;

import cn.jalvotia.robber.AccessToken;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class ServerConfig implements StateRecord {
    private String username;
    private int level;
    private int routeId;
    private int slot;
    private String host;
    private transient int port;
    private transient String extraInfo;
    private boolean paused;
    private boolean autoRestart;
    private int mode;
    private transient int interval;
    private int maxRetries;
    private boolean sendMaps;

    /**
     * Fixed list of sixteen task labels, built once; getTaskNames returns this same Vector.
     */
    private static Vector taskNames;
    /**
     * Set by the constructor each time it runs, so the most recently built ServerConfig becomes
     * the shared instance, starting with the one the static block creates.
     */
    private static ServerConfig instance;
    /**
     * Static and shared by all instances; it starts at 800 and is saved and restored with each
     * instance's state.
     */
    private static long lastUpdate;

    static {
        taskNames = new Vector();
        taskNames.addElement("\u98de\u673a\u4efb\u52a1");
        taskNames.addElement("\u7b54\u9898\u4efb\u52a1");
        taskNames.addElement("\u9001\u9910\u4efb\u52a1");
        taskNames.addElement("\u706b\u70ac\u4efb\u52a1");
        taskNames.addElement("\u6728\u5934\u4efb\u52a1");
        taskNames.addElement("\u62a2\u5237Boss");
        taskNames.addElement("\u5929\u7a7a\u8dd1\u73af");
        taskNames.addElement("\u81ea\u52a8\u558a\u8bdd");
        taskNames.addElement("\u6bb5\u88c5\u4efb\u52a1");
        taskNames.addElement("\u58f0\u671b\u4efb\u52a1");
        taskNames.addElement("\u9c7c\u7fc5\u4efb\u52a1");
        taskNames.addElement("\u660e\u6676\u4efb\u52a1");
        taskNames.addElement("\u5c01\u5305\u4efb\u52a1");
        taskNames.addElement("\u8fdc\u6d0b\u4efb\u52a1");
        taskNames.addElement("\u94c1\u4eba\u4efb\u52a1");
        taskNames.addElement("\u661f\u6708\u5237\u94f6");
        ServerConfig.instance = new ServerConfig();
        ServerConfig.lastUpdate = 800L;
    }


    /**
     * Every construction replaces the shared instance, including one made only to read saved
     * state.
     */
    public ServerConfig() {
        this.username = "";
        this.level = 1;
        this.routeId = 1;
        this.slot = 1;
        this.host = "211.139.94.155";
        this.port = 5926;
        this.extraInfo = "";
        this.paused = false;
        this.autoRestart = true;
        this.interval = 35;
        this.maxRetries = 20;
        this.mode = 1;
        this.sendMaps = true;
        instance = this;
    }

    /**
     * Changing level or slot clears extraInfo, so the next login packet carries just the '|'
     * separator until setExtraInfo runs again.
     */
    public void setLevel(int difficulty) {
        this.extraInfo = "";
        this.level = difficulty;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public int getLevel() {
        return this.level;
    }

    public int getRouteId() {
        return this.routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public int getSlot() {
        return this.slot;
    }

    public void setSlot(int value) {
        this.extraInfo = "";
        this.slot = value;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getSocketUrl() {
        StringBuffer socketUrl = new StringBuffer("socket://");
        socketUrl.append(this.host);
        socketUrl.append(":");
        socketUrl.append(this.port);
        return socketUrl.toString();
    }

    /**
     * Appends 'h', then a two-char level part for levels up to 31, then routeId in hex. Levels 0-9
     * give 'z' and a digit; for example, level 3 with route 26 gives "hz31a". Levels 10-14 give
     * 'z' plus 'a'-'e', 15-25 give 'z' plus 'g'-'q', and 26-29 give 'z' plus 's'-'v'. Levels 30-31
     * give '0' plus '1' or '2'. Levels above 31 add nothing.
     */
    public String getHeaderCode() {
        StringBuffer headerCode = new StringBuffer("h");
        if (this.level <= 9) {
            headerCode.append("z");
            headerCode.append((char) ('0' + this.level));
        } else if (this.level <= 14) {
            headerCode.append("z");
            headerCode.append((char) (87 + this.level));
        } else if (this.level <= 25) {
            headerCode.append("z");
            headerCode.append((char) (88 + this.level));
        } else if (this.level <= 29) {
            headerCode.append("z");
            headerCode.append((char) (89 + this.level));
        } else if (this.level <= 31) {
            headerCode.append("0");
            headerCode.append((char) (19 + this.level));
        }
        headerCode.append(Integer.toHexString(this.routeId).toLowerCase());
        return headerCode.toString();
    }

    /**
     * The single bytes 31, 30 and 29 separate the token, username, fixed client string and
     * '|'+extraInfo. getBytes uses the platform default encoding. The two map request lines are
     * appended only when sendMaps is set.
     */
    public byte[] buildLoginPacket() throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(AccessToken.getAccessToken().getBytes());
        os.write(31);
        os.write(this.username.getBytes());
        os.write(30);
        os.write("ds\n859.1HZ0000.N73.TP.null.75 0".getBytes());
        os.write(29);
        os.write(("|" + this.extraInfo).getBytes());
        os.write("\n".getBytes());
        if (this.sendMaps) {
            os.write("#maps 60\n#chs\n".getBytes());
        }
        os.close();
        return os.toByteArray();
    }

    /**
     * The negative values are written as their low eight bits. An IOException, which
     * buildLoginPacket and write(byte[]) both declare, is only printed, and the bytes written
     * before it are still returned.
     */
    public byte[] buildConnectPacket() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            os.write("CONNECT ".getBytes());
            os.write(getHeaderCode().getBytes());
            os.write("\n".getBytes());
            os.write(-128);
            os.write(94);
            os.write(117);
            os.write(94);
            os.write(-128);
            os.write("kawa".getBytes());
            os.write("\n".getBytes());
            os.write(buildLoginPacket());
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return os.toByteArray();
    }

    public static ServerConfig getInstance() {
        return ServerConfig.instance;
    }

    /**
     * A blank or whitespace-only username fails, as does -1 in level, routeId or slot; with the
     * constructor defaults only the username decides.
     */
    public boolean isValid() {
        return this.username != null && this.username.trim().length() > 0 && this.level != -1 && this.routeId != -1 && this.slot != -1;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isAutoRestart() {
        return this.autoRestart;
    }

    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
    }

    public int getInterval() {
        return this.interval;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        // Only 2 is kept; any other value, including 0, becomes 1.
        if (mode == 2) {
            this.mode = mode;
        } else {
            this.mode = 1;
        }
    }

    public static void setInstance(ServerConfig instance) {
        // A null argument is ignored, so getInstance keeps returning the previous instance.
        if (instance == null) {
            return;
        }
        ServerConfig.instance = instance;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * Must read in exactly the order writeState writes. The saved lastUpdate overwrites the static
     * value that all instances share.
     */
    public void readState(DataInputStream dis) throws IOException {
        this.level = dis.readInt();
        this.username = dis.readUTF();
        this.routeId = dis.readInt();
        this.slot = dis.readInt();
        this.autoRestart = dis.readBoolean();
        this.mode = dis.readInt();
        this.host = dis.readUTF();
        this.paused = dis.readBoolean();
        this.maxRetries = dis.readInt();
        ServerConfig.lastUpdate = dis.readLong();
        this.sendMaps = dis.readBoolean();
    }

    /**
     * Any change to this order or field set must be made in readState as well, or saved data will
     * be read into the wrong fields.
     */
    public void writeState(DataOutputStream dos) throws IOException {
        dos.writeInt(this.level);
        dos.writeUTF(this.username);
        dos.writeInt(this.routeId);
        dos.writeInt(this.slot);
        dos.writeBoolean(this.autoRestart);
        dos.writeInt(this.mode);
        dos.writeUTF(this.host);
        dos.writeBoolean(this.paused);
        dos.writeInt(this.maxRetries);
        dos.writeLong(ServerConfig.lastUpdate);
        dos.writeBoolean(this.sendMaps);
    }

    public static Vector getTaskNames() {
        return ServerConfig.taskNames;
    }

    public static long getLastUpdate() {
        return ServerConfig.lastUpdate;
    }

    public static void setLastUpdate(long lastUpdate) {
        ServerConfig.lastUpdate = lastUpdate;
    }

    public boolean isSendMaps() {
        return this.sendMaps;
    }

    public void setSendMaps(boolean sendMaps) {
        this.sendMaps = sendMaps;
    }
}

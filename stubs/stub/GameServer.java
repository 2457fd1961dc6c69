package stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the game server the client reaches after the licence check: plain TCP on
 * 127.0.0.1 with the line protocol (UTF-8, '\n'). It reads the handshake and the login record
 * (NULs skipped), offers the role list, answers "sel N" with <log_suc> and the arrival lines of
 * the starting map, answers the commands in RULES (data: command -> lines of one batch; a key
 * ending in '*' matches by prefix) and meets "quit" with the exit prompt, closing on its answer.
 * It never sends <newacc>. Start: java -cp target/test-classes stub.GameServer 5926
 */
public final class GameServer {
    static final String[][] RULES = {
        // main menu hotkeys
        {"cache 0st", "<cache>0st<menu(x:~0st)>常用设置|[1]开启自动战斗|[2]关闭自动战斗"},
        {"m5 2", "<menu(x:~m5)(c:[n]吃|[m]丢弃)>物品行囊|[1]面包|[2]龙涎试剂"},
        {"9 3", "<menu(x:~9)>世界地图|[1]海军基地|[2]蓝色小镇"},
        {"1 11", "<menu(x:~1)>当前装备|[1]木剑|[2]布衣"},
        {"gold", "<menu(g:b)(x:~gold)>金币|[1]金币"},
        {"team", "<menu(x:~team)>组队管理|[1]查看队伍|[l]离开队伍"},
        {"yinbi", "<menu(x:~yinbi)>银币加血(100银币)|[1]龙血试剂|[2]龙涎试剂"},
        {"yinbi *", "<pmg>你恢复了100点血100点蓝,花费100银币"},
        {"cache xy_flist", "<cache>xy_flist<menu(x:~im)>好友列表|[1]张三|[2]李四"},
        {"look", "<menu(x:~look)>附近的人|[1]张三|[2]李四"},
        {"fwg*", "<pmg>您输入的验证码正确"},
        // tasks (shared)
        {"kill", "<pmg>你得到100点经验"},
        {"yuandiguaji 0", "<pmg>你得到100点经验"},
        // 明晶任务
        {"map move sky 900", "<title>天空之城", "<pmg>见习兵长：欢迎来到天空之城"},
        {"npc 1007 questlib*", "<msg>领取跑环任务成功"},
        {"map move sky 807", "<title>明晶区一", "<r>npc 12:h"},
        {"map move sky 801", "<title>明晶区一", "<r>npc 12:h"},
        // 挖宝任务
        {"M5 2", "<menu(x:~m5)>契约相关|[1]铲子|[2]藏宝图"},
        {"2 0", "<pmg>宝藏在海军基地俯首街附近"},
        {"map move hjjd 400", "<title>俯首街", "<pmg>你到了俯首街"},
        // 宝图任务
        {"map move hjjd 308", "<title>餐馆", "<pmg>你到了餐馆"},
        {"npc 1001 0", "<menu(x:~1001)>常规玩法|宝图任务[bt1]|其他"},
        {"bt1", "<pmg>你愿意购买一条宝图消息吗？"},
        {"y", "<pmg>你手里有一张藏宝图，宝藏在辣椒海岸"},
        {"map move blue 620", "<title>辣椒海岸", "<pmg>你到了辣椒海岸"},
        // 美食任务
        {"map move blue 500", "<title>蓝色小镇", "<pmg>你到了蓝色小镇"},
        {"npc 1009 1", "<menu(x:~1009)>请选择挑战难度|简单(1点积分)|普通(3点积分)|困难(10点积分)"},
        {"1 0", "<pmg>食神岛辣椒海岸有人闹事"},
        // 除暴任务
        {"map move hjjd 555", "<title>海军基地中心城", "<pmg>你到了海军基地中心城", "<r>npc 42:[~q3]七海除暴"},
        {"npc 42 ~q3", "<pmg>【罗宾警长】任务提示：去快乐区击败海盗"},
        {"map move hjjd 977", "<title>快乐区", "<pmg>你到了快乐区"},
    };

    /** Sent after <log_suc>: the starting map with two rooms (餐馆 308, 中心城 555) and one NPC. */
    static final String[] ARRIVAL = {
        "<pmg>你到了海军基地中心城",
        "<title>海军基地中心城",
        "<mp>hjjd\u0017海军基地中心城|h,00000134餐馆$,0000022b中心城$|t",
        "<r>npc 1005:罗宾警长",
    };

    static final String EXIT_PROMPT = "<pmg(c:[c]确定|[d]取消)>按确定退出游戏，按取消回到游戏";

    private final ServerSocket server;
    private final Map<String, String[]> rules = new LinkedHashMap<>();
    private final List<String> received = new ArrayList<>();
    private volatile String roleLine = "<r>charset|1:测试角色";
    private volatile Socket client;
    private int logins;

    public GameServer(int port) throws IOException {
        for (String[] rule : RULES) {
            rules.put(rule[0], Arrays.copyOfRange(rule, 1, rule.length));
        }
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "game-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Adds or replaces the answer to a command (key ending in '*' = prefix). */
    public synchronized void rule(String command, String... lines) {
        rules.put(command, lines);
    }

    /** The reply to the login record, e.g. "<r>charset|1:甲|2:乙" or "<r>create". */
    public void setRoles(String line) {
        roleLine = line;
    }

    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    public synchronized void clearReceived() {
        received.clear();
    }

    public synchronized int logins() {
        return logins;
    }

    /** Waits up to ms for a received line starting with prefix; null if none came. */
    public synchronized String waitFor(String prefix, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            for (String line : received) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    /** Sends the lines to the current client as one batch (one write). */
    public void send(String... lines) throws IOException {
        sendBytes(batch(lines));
    }

    private static byte[] batch(String... lines) {
        StringBuilder b = new StringBuilder();
        for (String line : lines) {
            b.append(line).append('\n');
        }
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void sendBytes(byte[] data) throws IOException {
        Socket s = client;
        if (s == null) {
            throw new IOException("no client");
        }
        write(s, data);
    }

    private static void write(Socket s, byte[] data) throws IOException {
        OutputStream out = s.getOutputStream();
        synchronized (out) {
            out.write(data);
            out.flush();
        }
        try {
            Thread.sleep(150); // keeps batches apart: the client parses what one read brings as one batch
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Drops the current client as a server-side disconnect. */
    public void dropClient() throws IOException {
        Socket s = client;
        if (s != null) {
            s.close();
        }
    }

    public void close() throws IOException {
        server.close();
        dropClient();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                client = s;
                Thread t = new Thread(() -> serve(s), "game-stand-in-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        boolean quitting = false;
        try {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b == 0) {
                    continue;
                }
                if (b != '\n') {
                    line.write(b);
                    continue;
                }
                String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
                line.reset();
                synchronized (this) {
                    received.add(text);
                    if (text.indexOf('\u001f') != -1) {
                        logins++;
                    }
                    notifyAll();
                }
                if (text.indexOf('\u001f') != -1) {
                    write(s, batch(roleLine));
                } else if (text.startsWith("sel ")) {
                    String[] batch = new String[ARRIVAL.length + 1];
                    batch[0] = "<log_suc>";
                    System.arraycopy(ARRIVAL, 0, batch, 1, ARRIVAL.length);
                    write(s, batch(batch));
                } else if (text.equals("quit")) {
                    quitting = true;
                    write(s, batch(EXIT_PROMPT));
                } else if (quitting && (text.equals("c") || text.equals("d"))) {
                    s.close();
                    return;
                } else {
                    String[] reply = answer(text);
                    if (reply != null) {
                        write(s, batch(reply));
                    }
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private synchronized String[] answer(String command) {
        String[] exact = rules.get(command);
        if (exact != null) {
            return exact;
        }
        for (Map.Entry<String, String[]> e : rules.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && command.startsWith(key.substring(0, key.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        GameServer s = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 5926);
        System.out.println("game stand-in on 127.0.0.1:" + s.getPort());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.close();
        }
    }
}

package cn.mitabex.bot;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import unnamed.Base64;
import unnamed.PersistentState;

/**
 * 机器人配置数据
 */
public final class BotConfig implements PersistentState {
    /**
     * Built once in the static block. getTaskNames returns this same Vector, so changes through it
     * are seen by every caller.
     */
    private static Vector taskNames;
    private static BotConfig instance;
    private boolean mapsEnabled = false;
    private String name;
    private String server;
    private String address;
    private String alias;
    private String secret;
    private String token;
    private String domain;
    private String realm;
    private String origin;
    private String suffix;
    private String path;
    private String cipher;
    private String channel;
    private String mode;
    private boolean autoStart;
    private boolean autoRepair;
    private int typeIndex;
    private int port;
    private int slot;
    private static long delay;
    private transient String pendingText;
    private boolean looping;
    private boolean confirmed;
    /**
     * Not saved, so this is 35 after every construction.
     */
    private transient int maxItems;
    private int retries;
    private int fightMode;
    private int reconnectDelay;
    private int colorMode;

    static {
        taskNames = new Vector();
        taskNames.addElement("飞机任务");
        taskNames.addElement("答题任务");
        taskNames.addElement("除暴任务");
        taskNames.addElement("美食任务");
        taskNames.addElement("宝图任务");
        taskNames.addElement("明晶任务");
        taskNames.addElement("挖宝任务");
        taskNames.addElement("自动喊话");
        taskNames.addElement("封包任务");

        // The constructor already registers itself, so this assignment only repeats that.
        instance = new BotConfig();
        delay = 800;
    }

    /**
     * 创建机器人配置实例
     */
    public BotConfig(){
        name = "";
        server = "";
        address = "";
        alias = "";
        secret = "";
        token = "";
        domain = "";
        realm = "";
        origin = "";
        suffix = "";
        path = "";
        cipher = "";
        channel = "";
        // typeIndex, port and slot start at 1 rather than the -1 marker, so a fresh config fails
        // isValid only through its empty server.
        mode = "ds";
        typeIndex = 1;
        port = 1;
        slot = 1;
        pendingText = "";
        looping = false;
        confirmed = true;
        maxItems = 35;
        retries = 10;
        // Starts at 1, the same value setFightMode falls back to.
        fightMode = 1;
        colorMode = 0;
        reconnectDelay = 0;
        autoStart = false;
        autoRepair = false;
        // Every new BotConfig becomes the shared instance, including throwaway ones, until
        // setInstance replaces it.
        instance = this;
    }

    /**
     * 获取所有任务类型名称列表
     * @return 任务名称向量
     */
    public static Vector getTaskNames() {
        return taskNames;
    }

    /**
     * 设置任务类型索引
     * @param index 任务类型索引
     */
    public final void setTypeIndex(int index){
        // Changing type, port or slot clears pending text, so toRecord never sends text entered
        // for an earlier selection.
        pendingText = "";
        typeIndex = index;
    }

    /**
     * 获取游戏区服名称
     * @return 区服名称
     */
    public final String getServer() {
        return server;
    }

    /**
     * 设置游戏区服名称
     * @param serverName 区服名称
     */
    public final void setServer(String serverName){
        server = serverName;
    }

    /**
     * 获取任务类型索引
     * @return 类型索引
     */
    public final int getTypeIndex() {
        return typeIndex;
    }

    /**
     * 获取角色端口号
     * @return 端口号
     */
    public final int getPort() {
        return port;
    }

    /**
     * 设置角色端口号
     * @param portNum 端口号
     */
    public final void setPort(int portNum){
        pendingText = "";
        port = portNum;
    }

    /**
     * 获取人物槽位
     * @return 槽位号
     */
    public final int getSlot() {
        return slot;
    }

    /**
     * 设置人物槽位
     * @param slotNum 槽位号
     */
    public final void setSlot(int slotNum){
        pendingText = "";
        slot = slotNum;
    }

    /**
     * 设置待发送的文本内容
     * @param text 文本内容
     */
    public final void setPendingText(String text){
        pendingText = text;
    }

    /**
     * 将配置序列化为字节记录
     * @return 配置的字节数组
     */
    public final byte[] toRecord() {
        // Record layout: name, byte 31, server, byte 30, the unwrapped cipher, "|", pending text,
        // a newline, then an optional maps line. getBytes uses the platform default charset.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write(name.getBytes());
            stream.write(31);
            stream.write(server.getBytes());
            stream.write(30);
            // cipher is stored wrapped and is unwrapped with the current Mitabex.sessionId on
            // every call, so the bytes written depend on that id.
            stream.write(Base64.decodeBase64(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(cipher)), Mitabex.sessionId)).getBytes());
            stream.write("|".getBytes());
            stream.write(pendingText.getBytes());
            stream.write("\n".getBytes());
            if(mapsEnabled) {
                stream.write("#maps 60\n#chs\n".getBytes());
            }
            stream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is only printed, so the caller gets whatever was written so far rather
        // than null.
        return stream.toByteArray();
    }

    /**
     * 生成连接请求消息
     * @return 连接请求的字节数组
     */
    public final byte[] toConnectRequest() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            stream.write("CONNECT ".getBytes());
            // path is unwrapped the same way and the port is appended as decimal digits, e.g. port
            // 12 adds "12".
            stream.write(new StringBuffer(String.valueOf(Base64.decodeBase64(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(path)), Mitabex.sessionId)))).append(String.valueOf(port)).toString().getBytes());
            stream.write("\n".getBytes());
            // write(int) keeps only the low 8 bits, so -128 goes out as byte 0x80.
            stream.write(-128);
            stream.write(94);
            stream.write(120);
            stream.write(120);
            stream.write(-128);
            stream.write("kawa".getBytes());
            stream.write("\n".getBytes());
            stream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toByteArray();
    }

    /**
     * 获取当前机器人配置实例
     * @return BotConfig实例
     */
    public static BotConfig getInstance() {
        return instance;
    }

    /**
     * 检查配置是否有效
     * @return 有效返回true，否则返回false
     */
    public final boolean isValid() {
        // -1 is the unset marker for typeIndex, port and slot. A server made only of spaces also
        // fails.
        if(server == null || server.trim().length() <= 0 || typeIndex == -1 || port == -1 || slot == -1) {
            return false;
        }
        return true;
    }

    /**
     * 检查是否启用循环执行
     * @return 循环执行返回true
     */
    public final boolean isLooping() {
        return looping;
    }

    /**
     * 设置是否启用循环执行
     * @param isLooping 是否循环
     */
    public final void setLooping(boolean isLooping){
        looping = isLooping;
    }

    /**
     * 检查确认状态
     * @return 已确认返回true
     */
    public final boolean isConfirmed() {
        return confirmed;
    }

    /**
     * 设置确认状态
     * @param isConfirmed 是否已确认
     */
    public final void setConfirmed(boolean isConfirmed){
        confirmed = isConfirmed;
    }

    /**
     * 获取最大物品数量限制
     * @return 最大物品数
     */
    public final int getMaxItems() {
        return maxItems;
    }

    /**
     * 获取战斗模式
     * @return 战斗模式值
     */
    public final int getFightMode() {
        return fightMode;
    }

    /**
     * 设置战斗模式
     * @param mode 战斗模式值
     */
    public final void setFightMode(int mode){
        // Only 2 is kept; any other value, including 0, becomes 1.
        if(mode == 2) {
            fightMode = mode;
        } else {
            fightMode = 1;
        }
    }

    /**
     * 设置机器人配置实例
     * @param config 配置实例
     */
    public static void setInstance(BotConfig config) {
        instance = config;
    }

    /**
     * 获取重试次数
     * @return 重试次数
     */
    public final int getRetries() {
        return retries;
    }

    public final void setRetries(int seconds){
        retries = seconds;
    }

    /**
     * 获取操作延迟时间
     * @return 延迟时间
     */
    public static long getDelay() {
        return delay;
    }

    /**
     * 获取重连延时
     * @return 重连延时（秒）
     */
    public final int getReconnectDelay() {
        return reconnectDelay;
    }

    /**
     * 设置重连延时
     * @param seconds 重连延时（秒）
     */
    public final void setReconnectDelay(int seconds){
        reconnectDelay = seconds;
    }

    /**
     * 获取颜色模式
     * @return 颜色模式值
     */
    public final int getColorMode() {
        return colorMode;
    }

    /**
     * 设置颜色模式
     * @param mode 颜色模式值
     */
    public final void setColorMode(int mode){
        colorMode = mode;
    }

    /**
     * 获取当前颜色值
     * @return 颜色值
     */
    public final int getColor() {
        // Modes 0 and 1 map to fixed values; any other mode is returned unchanged as the color.
        int color = colorMode;
        if(colorMode == 0) {
            color = 0;
        } else if(colorMode == 1) {
            color = 8913032;
        }
        return color;
    }

    /**
     * 从输入流加载配置
     * @param input 数据输入流
     * @throws IOException IO异常
     */
    public final void load(DataInputStream input) throws IOException {
        // Reads must follow save field for field, because DataInputStream has no tags. Adding a
        // field means changing both methods, and records written before the change will misread or
        // hit EOFException.
        name = input.readUTF();
        typeIndex = input.readInt();
        server = input.readUTF();
        port = input.readInt();
        slot = input.readInt();
        confirmed = input.readBoolean();
        fightMode = input.readInt();
        looping = input.readBoolean();
        retries = input.readInt();
        // delay is static, so loading any BotConfig changes the delay seen by all of them.
        delay = input.readLong();
        reconnectDelay = input.readInt();
        mapsEnabled = input.readBoolean();
        colorMode = input.readInt();
        autoStart = input.readBoolean();
        autoRepair = input.readBoolean();

    }

    /**
     * 向输出流保存配置
     * @param output 数据输出流
     * @throws IOException IO异常
     */
    public final void save(DataOutputStream output) throws IOException {
        // The order must mirror load. address, alias, secret, token, domain, realm, origin,
        // suffix, path, cipher, channel, mode, pendingText and maxItems are not persisted.
        output.writeUTF(name);
        output.writeInt(typeIndex);
        output.writeUTF(server);
        output.writeInt(port);
        output.writeInt(slot);
        output.writeBoolean(confirmed);
        output.writeInt(fightMode);
        output.writeBoolean(looping);
        output.writeInt(retries);
        output.writeLong(delay);
        output.writeInt(reconnectDelay);
        output.writeBoolean(mapsEnabled);
        output.writeInt(colorMode);
        output.writeBoolean(autoStart);
        output.writeBoolean(autoRepair);
    }

    /**
     * 检查地图显示是否启用
     * @return 地图显示启用返回true
     */
    public final boolean isMapsEnabled() {
        return mapsEnabled;
    }

    /**
     * 设置地图显示是否启用
     * @param enabled 是否启用
     */
    public final void setMapsEnabled(boolean enabled){
        mapsEnabled = enabled;
    }

    /**
     * 获取角色名称
     * @return 角色名称
     */
    public final String getName() {
        return name;
    }

    /**
     * 设置角色名称
     * @param characterName 角色名称
     */
    public final void setName(String characterName){
        name = characterName;
    }

    /**
     * 获取服务器地址
     * @return 服务器地址
     */
    public final String getAddress() {
        return address;
    }

    /**
     * 设置服务器地址
     * @param serverAddress 服务器地址
     */
    public final void setAddress(String serverAddress){
        address = serverAddress;
    }

    /**
     * 获取别名
     * @return 别名
     */
    public final String getAlias() {
        return alias;
    }

    /**
     * 设置别名
     * @param aliasName 别名
     */
    public final void setAlias(String aliasName){
        alias = aliasName;
    }

    /**
     * 获取令牌
     * @return 令牌字符串
     */
    public final String getToken() {
        return token;
    }

    /**
     * 设置令牌
     * @param tok 令牌字符串
     */
    public final void setToken(String tok){
        token = tok;
    }

    /**
     * 获取域名
     * @return 域名
     */
    public final String getDomain() {
        return domain;
    }

    /**
     * 设置域名
     * @param dom 域名
     */
    public final void setDomain(String dom){
        domain = dom;
    }

    /**
     * 获取区服名称
     * @return 区服名称
     */
    public final String getRealm() {
        return realm;
    }

    /**
     * 设置区服名称
     * @param r 区服名称
     */
    public final void setRealm(String r){
        realm = r;
    }

    /**
     * 获取源地址
     * @return 源地址
     */
    public final String getOrigin() {
        return origin;
    }

    /**
     * 设置源地址
     * @param org 源地址
     */
    public final void setOrigin(String org){
        origin = org;
    }

    /**
     * 获取后缀
     * @return 后缀字符串
     */
    public final String getSuffix() {
        return suffix;
    }

    /**
     * 设置后缀
     * @param s 后缀字符串
     */
    public final void setSuffix(String s){
        suffix = s;
    }

    /**
     * 设置路径
     * @param p 路径字符串
     */
    public final void setPath(String p){
        path = p;
    }

    /**
     * 设置频道
     * @param ch 频道名称
     */
    public final void setChannel(String ch){
        channel = ch;
    }

    /**
     * 获取频道
     * @return 频道名称
     */
    public final String getChannel() {
        return channel;
    }

    /**
     * 设置模式
     * @param m 模式字符串
     */
    public final void setMode(String m){
        mode = m;
    }

    /**
     * 获取模式
     * @return 模式字符串
     */
    public final String getMode() {
        return mode;
    }

    /**
     * 设置密码/密钥
     * @param c 密码字符串
     */
    public final void setCipher(String c){
        cipher = c;
    }

    /**
     * 获取密钥
     * @return 密钥字符串
     */
    public final String getSecret() {
        return secret;
    }

    /**
     * 设置密钥
     * @param s 密钥字符串
     */
    public final void setSecret(String s){
        secret = s;
    }

    /**
     * 检查是否自动启动
     * @return 自动启动返回true
     */
    public final boolean isAutoStart() {
        return autoStart;
    }

    /**
     * 设置是否自动启动
     * @param a 是否自动启动
     */
    public final void setAutoStart(boolean a){
        autoStart = a;
    }

    /**
     * 检查是否自动修复
     * @return 自动修复返回true
     */
    public final boolean isAutoRepair() {
        return autoRepair;
    }

    /**
     * 设置是否自动修复
     * @param a 是否自动修复
     */
    public final void setAutoRepair(boolean a){
        autoRepair = a;
    }
}

package unnamed;

/**
 * 聊天输入处理器。
 * 将非空文本作为聊天消息 (格式 "7 65" + 文本) 交给 MainMenuScreen 发送。
 */
final class ChatInputHandler
        extends Widget {

    /**
     * 所属的阵营广播命令
     * 用于获取窗口引用
     */
    private CampBroadcastCommand chatOwner;

    /**
     * 构造聊天输入处理器。
     *
     * @param broadcastCmd 所属的阵营广播命令
     */
    ChatInputHandler(CampBroadcastCommand broadcastCmd) {
        this.chatOwner = broadcastCmd;
    }

    /**
     * 输入文本后回调。
     * 将非空的聊天文本发送出去。
     *
     * @param text 用户输入的聊天文本
     */
    protected final void onTextEntered(String text) {
        // Null and whitespace-only input are dropped. Other text is sent untrimmed.
        if (text != null && text.trim().length() > 0) {
            // 构造协议消息: "7 65" + 聊天文本
            String payload = new StringBuffer("7 65").append(text).toString();
            // The text follows the prefix with no separator, so "hi" becomes "7 65hi".
            MainMenuScreen.sendToChat(this.chatOwner.screen, payload);
        }
    }

    /**
     * 获取此 Widget 所属的 ScreenForm 窗口。
     *
     * @return 关联的窗口
     */
    public final ScreenForm getWindow() {
        return chatOwner.screen;
    }
}

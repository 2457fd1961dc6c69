package unnamed;

/**
 * "同屏聊天" 命令。
 * 弹出聊天输入框。
 */
final class NearbyChatCommand
        extends MenuItem {

    /**
     * 所属的 MainMenuScreen
     */
    final MainMenuScreen owner;

    /**
     * 构造同屏聊天命令。
     *
     * @param mainMenuScreen 所属 MainMenuScreen
     * @param label         菜单项标签
     */
    NearbyChatCommand(MainMenuScreen mainMenuScreen, String label) {
        super(label);
        this.owner = mainMenuScreen;
    }

    /**
     * 菜单项被选中时触发。
     * 创建一个 ChatInputBox 弹窗用于输入聊天内容。
     *
     * @param event 动作事件
     */
    public final void onSelect(ActionEvent event) {
        // Each selection creates a fresh ChatInputBox, so an earlier box is never reused.
        ChatInputBox chatBox = new ChatInputBox(this);
        show(chatBox);
    }

    private static void show(ChatInputBox chatBox) {
        DisplayManager.getInstance().showTextInput(chatBox, 512, 0, "", true, "同屏聊天");
    }
}

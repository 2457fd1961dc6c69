package cn.mitabex.bot;

import unnamed.ScreenForm;
import unnamed.Widget;

/**
 * 输入控件，处理用户输入的文本并发送到服务器
 */
final class InputWidget extends Widget {
    private CommandAction action;

    /**
     * 创建输入控件
     * @param action 命令动作
     */
    InputWidget(CommandAction action) {
        this.action = action;
    }

    /**
     * 处理输入的文本，发送命令到服务器
     * @param input 输入的文本
     */
    protected final void onTextEntered(String input) {
        // With no connection nothing is sent, but the input form is still cleared below.
        if(Mitabex.connectionOf(action.game) != null) {
            // 拼接fwg前缀并发送命令
            Mitabex.connectionOf(action.game).sendText(new StringBuffer("fwg").append(input.trim()).toString());
        }
        // Runs on both paths, so the form always closes after text is entered.
        Mitabex.consoleOf(action.game).setForm(null);
    }

    /**
     * 获取窗口
     * @return 游戏场景
     */
    public final ScreenForm getWindow() {
        return Mitabex.sceneOf(action.game);
    }
}

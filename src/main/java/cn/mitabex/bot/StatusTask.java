package cn.mitabex.bot;

import unnamed.Base64;

/**
 * 状态任务，在控制台显示后缀文本并发送解码后的源地址内容
 */
final class StatusTask implements Runnable {
    private Mitabex game;

    /**
     * 创建状态任务
     * @param g 游戏实例
     */
    StatusTask(Mitabex g) {
        game = g;
    }

    /**
     * 显示文本并发送消息
     */
    public final void run() {
        // The suffix is shown before sending. origin is unwrapped with the current
        // Mitabex.sessionId on every run.
        Mitabex.consoleOf(game).showMessage(BotConfig.getInstance().getSuffix(), 0xf3fd54);
        Mitabex.connectionOf(game).sendText(Base64.decodeBase64(Base64.decodeBase64Keyed(new String(Base64.decodeBase64(BotConfig.getInstance().getOrigin())), Mitabex.sessionId)));
    }
}

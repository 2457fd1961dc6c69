package cn.mitabex.bot;

import unnamed.PagedMenu;

/**
 * 翻页任务，显示分页菜单的上一页
 */
final class PrevPageTask implements Runnable {
    private PrevPageAction action;
    private final PagedMenu menu;

    /**
     * 创建翻页任务
     * @param act 翻页操作
     * @param menu 分页菜单
     */
    PrevPageTask(PrevPageAction act, PagedMenu menu) {
        action = act;
        this.menu = menu;
    }

    /**
     * 执行上一页按钮显示
     */
    public final void run() {
        // The menu steps back before the buttons are built, mirroring NextPageTask.
        Mitabex.showPageButtonsOf(action.game, menu.previousPage(), menu);
    }
}

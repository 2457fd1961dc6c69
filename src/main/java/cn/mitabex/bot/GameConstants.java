package cn.mitabex.bot;

import unnamed.ScreenForm;

public interface GameConstants {
    /**
     * Soft-key aliases, so callers need not refer to ScreenForm.
     */
    public static final int KEY_FIRST = ScreenForm.keyLeftSoft;
    public static final int KEY_SECOND = ScreenForm.keyRightSoft;
}

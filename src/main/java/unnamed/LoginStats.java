package unnamed;

import java.util.Calendar;
import java.util.Date;

import cn.mitabex.bot.DateUtil;
import cn.mitabex.bot.Util;

/**
 * Login statistics of this run, shown by 系统→统计.
 */
public final class LoginStats {
    /**
     * Static fields, so the figures cover the whole run and start again only on restart.
     */
    private static Calendar firstLogin = null;
    private static Calendar lastLogin = null;
    private static int loginCount = 0;
    private static int characterExp = 0;
    private static int deputyExp = 0;

    /**
     * Only the first value is kept.
     */
    public static void setFirstLogin(Calendar time) {
        if (firstLogin == null) {
            firstLogin = time;
        }
    }

    public static void setLastLogin(Calendar time) {
        lastLogin = time;
    }

    public static void incrementLoginCount() {
        loginCount++;
    }

    public static void addCharacterExp(int exp) {
        // Plain int sums, so very large totals wrap around.
        characterExp += exp;
    }

    public static void addDeputyExp(int exp) {
        deputyExp += exp;
    }

    /**
     * The online time counts the minutes since the first login.
     */
    public static String getReport() {
        // Before the first login the report is this fixed text, whatever the counters hold.
        if (firstLogin == null) {
            return "还没有登录过";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("首次登录：").append(Util.formatDateTime(firstLogin)).append('\n');
        sb.append("最近登录：").append(Util.formatDateTime(lastLogin)).append('\n');
        sb.append("登录次数：").append(loginCount).append('\n');
        sb.append("挂机时间：").append(Util.formatMinutes(DateUtil.daysBetween(firstLogin.getTime(), new Date()))).append('\n');
        sb.append("人物经验：").append(characterExp).append('\n');
        sb.append("副将经验：").append(deputyExp);
        return sb.toString();
    }
}

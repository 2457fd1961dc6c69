/*
 * Main menu container wrapped around a ViewHost session: the constructor builds five command
 * groups plus an exit item, hands them to the session, and places the session widget in the
 * centre. The online flag decides which two soft commands rebuildMenu installs and whether
 * onKeyDown forwards keys to the session. Static accessors let other classes in the package read
 * the session and game, send chat text, and read or reset the commandSent flag.
 */
package unnamed;

import cn.mitabex.bot.GameConstants;
import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

/**
 * 游戏主菜单
 *
 */
public final class MainMenuScreen extends BaseContainer {

   private ViewHost session     = null;
   /**
    * When true the menu shows back/select soft keys and forwards keys; setOnline alone does not
    * refresh the soft keys.
    */
   private boolean   online     = false;
   private Mitabex    game       = Mitabex.getInstance();
   /** 返回菜单项 */
   private MenuItem  backItem   = new BackCommand(this, "返回");
   /** 选择菜单项 */
   private MenuItem  selectItem = new CloseMenuItem(this, "选择");
   /** 是否向会话窗口转发了按键 */
   private boolean   commandSent = false;
   /**
    * Created on the first showConfig call and reused on every later call.
    */
   private ScreenForm    hintDialog = null;

   public MainMenuScreen(ViewHost w) {
      session = w;
      session.setHeaderImage(this);

      MenuItem[] root = new MenuItem[] {
            new GroupCommand("任务",
               new MenuItem[] {
                  new StartStopItem("启动/停止"), 
                  new ServiceToggleAction(this, "服频开关"), 
                  new ResumePauseItem("恢复/暂停"), 
                  new IdleInPlaceItem(this, "原地挂机"),
                  new CommonSettingsItem(this, "常用设置"),
                  new QuickMenuItem(this, "快捷菜单") }),

            new GroupCommand("聊天",
                  new MenuItem[] {
                     new NearbyChatCommand(this, "同屏聊天"),
                     new ServerBroadcastCommand(this, "本服广播"),
                     new BroadcastOpenCommand(this,"本线广播"),
                     new TeamChatAction(this, "队伍聊天"),
                     new CampBroadcastCommand(this,"阵营广播"),
                     new ArmyBroadcastCommand(this,"军团广播")}),

            new GroupCommand("增强",
               new MenuItem[] {
                  new NpcDialogMenu(this, "对话NPC", session),
                  new PortalCommand(this, "过门操作"),
                  new AreaMapCommand(this, "区域地图"),
                  new WorldMapCommand(this,"世界地图"),
                  new TeamManageCommand(this, "组队管理"),
                  new SilverHealCommand(this, "银币加血") }),

            new GroupCommand("常用",
               new MenuItem[] {
                  new UseItemCommand(this, "使用物品"), 
                  new ChangeEquipmentCommand(this, "更换装备"), 
                  new NearbyViewCommand(this, "查看附近"), 
                  new WhisperCommand(this, "悄 悄 话"),
                  new PrivateChatCommand(this, "主动私聊"),
                  new PrivateChatReply(this, "被动私聊")
                   }),
                  
            new GroupCommand("系统", 
                  new MenuItem[] { 
                     new ConfigCommand(this, "配置"), 
                     new StatsCommand(this, "统计"), 
                     new HomePageItem("主页", session), 
                     new HelpCommand(this, "帮助"), 
                     new CommandInputItem(this, "命令") }),

            new ExitCommand(this, "退出")
         };

      // Online starts false, so the rebuildMenu call below installs the login toggle and the 菜单
      // action as the first soft commands.
      session.setItems(root);
      setLayout(new BorderLayout());
      add("Center", (Widget) session);
      rebuildMenu();
      setScrollable(false);
   }

   public final void ensureCyclicItems() {
      // Defers the work to a new HelpListTask passed to Util.schedule with a delay of 100.
      Util.schedule(new HelpListTask(), 100L);
   }

   public final void ensureItemList() {
      // Defers the work to a new LoginStatsTask passed to Util.schedule with a delay of 100.
      Util.schedule(new LoginStatsTask(), 100L);
   }

   public final void rebuildMenu() {
      clearCommands();
      // Offline, each rebuild creates a fresh login toggle, labelled 注销 when loginState is 1 and
      // 登录 otherwise, and a fresh 菜单 action; online, the two shared back and select items are
      // reused.
      addCommand(online ? backItem : new LoginToggleCommand(this, Mitabex.loginState == 1 ? "注销" : "登录"));
      addCommand(online ? selectItem : new ResumeAction(this, "菜单"));
   }

   public final void promptCommand() {
      // The entered command is handled by a CommandInputHandler bound to this menu.
      DisplayManager.getInstance().showTextInput(new CommandInputHandler(this), 512, 0, "", true, "请输入命令");
   }

   public final void onKeyDown(int key) {
      // The superclass sees every key first; online, only KEY_FIRST and KEY_SECOND also reach the
      // session widget, and commandSent records that one did; offline, nothing more happens.
      super.onKeyDown(key);

      if (online) {
         if (key == GameConstants.KEY_FIRST || key == GameConstants.KEY_SECOND) {
            commandSent = true;
            ((Widget) session).onKeyDown(key);
         }
         return;
      }
   }

   public final void showConfig() {
      if (hintDialog == null) {
         hintDialog = new ConfigPanel(this);
      }
      hintDialog.show();
   }

   public final void setOffline() {
      online = false;

      // Going offline restores the login and 菜单 soft commands at once, whereas setOnline leaves
      // rebuilding to its caller.
      rebuildMenu();
   }

   public final void setOnline() {
      online = true;
   }

   public final void showMessage(String text) {
	   // Null text is ignored rather than passed to the console's status line.
	   if(text == null) return;
      session.setTitle(text);
   }

   public final void show() {
      super.show();
      System.gc();
   }

   static ViewHost getSession(MainMenuScreen m) {
      return m.session;
   }

   static Mitabex getGame(MainMenuScreen m) {
      return m.game;
   }

   static void sendToChat(MainMenuScreen m, String txt) {
      String cmd;

      // Text is newline-expanded by Util, dropped if null or blank, and sent trimmed only while
      // loginState is 1; for example "  hi  " goes out as "hi", and nothing is sent while logged
      // out.
      if ((cmd = Util.expandNewlines(txt)) != null && cmd.trim().length() > 0 && Mitabex.loginState == 1) {
         m.game.getConnection().sendText(cmd.trim());
      }
   }

   /**
    * commandSent is set by onKeyDown and stays true until clearCommandSent resets it.
    */
   static boolean isCommandSent(MainMenuScreen m) {
      return m.commandSent;
   }

   static void clearCommandSent(MainMenuScreen m) {
      m.commandSent = false;
   }

   static void forceOnline(MainMenuScreen m) {
      // Sets online directly without rebuildMenu, so the soft commands stay as they were until
      // something rebuilds them.
      m.online = true;
   }

}

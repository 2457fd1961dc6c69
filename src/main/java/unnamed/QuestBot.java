/*
 * Automated quest loop: it travels to the sky city, runs the NPC 1007 lines questlib0 through
 * questlib5, then travels to a 明晶区 map and fights there, switching maps every fightMinutes
 * minutes. step, the game-event callbacks and start/resume all lead into advanceQuest while
 * questDone is false and into checkFight once it is true. Shared state is the map title, the last
 * NPC id marked "h", the fight timer and the stalled flag, which a 跑环任务 message sets to hold the
 * current map for up to five minutes. Stopping or pausing clears questDone, so the next start
 * collects the quest again.
 */
package unnamed;

import cn.mitabex.bot.Util;

/**
 * 明晶任务：在天空之城领取跑环任务，然后在明晶区各地图间轮换战斗
 */
public final class QuestBot extends AutoTaskBase {

   /** 是否已领完跑环任务、进入战斗阶段 */
   private boolean questDone = false;
   /** 战斗时间（分钟） */
   private int fightMinutes = 2;
   /** 开始战斗的时间 */
   private long fightStartTime = -1;
   /** 高级人物 */
   private boolean highLevel = true;
   /** 当前同屏 NPC 的 id */
   private int npcId     = -1;
   /** 跑环 NPC 台词索引 */
   private int questStep = 0;
   /** 是否刚进入天空之城，需要从头领取跑环任务 */
   private boolean skyQuestPending = false;
   /** 跑环任务未完成时暂缓切换地图（最多 5 分钟） */
   private boolean stalled = false;

   static {
      // Creates one instance when the class is initialized; the reference is not kept here.
      new QuestBot();
   }

   protected final void step() {
      if (questDone) {
         checkFight();
      } else {
         sendSkyRequest();
      }
   }

   private void sendSkyRequest() {
      client.getConnection().travel("sky", 900);
   }

   public final void onChatMessage(String message) {
      super.onChatMessage(message);

      // A chat line starting with 领取跑环任务 moves on to the next quest line.
      if (message.startsWith("领取跑环任务")) {
         advanceQuest();
      }
   }

   public final void onPlainMessage(String message) {
      super.onPlainMessage(message);

      // Branches are tried in order, so 这人不见了 only schedules another step and the 明晶区 check runs
      // only when neither earlier case matched.
      if ("这人不见了".equals(message)) {
         scheduleStep();
      } else if (message.indexOf("见习兵长") != -1 && !questDone) {
         advanceQuest();
      } else if (title.startsWith("明晶区") && message.indexOf("跑环任务") != -1) {
         // Once the conditions are met, clearing questDone sends the next step back to the sky
         // city; otherwise the timer restarts now and stalled holds the map.
         if (message.indexOf("任务条件已满足") != -1) {
            questDone = false;
            stalled = false;
            fightStartTime = -1;
         } else {
            fightStartTime = System.currentTimeMillis();
            stalled = true;
         }
      }
   }

   public final void onCombatStart(FightInfo listeners) {
      super.onCombatStart(listeners);
      // Forgets the NPC after combat so checkFight does not address a stale id.
      npcId = -1;
   }

   public final void onNpc(int code, String content) {
      super.onNpc(code, content);

      if ("h".equals(content)) {
         // Only an NPC whose content is "h" is remembered; checkFight then sends "npc <id> h" to
         // it.
         npcId = code;
      }
   }

   public final void onExperience(int gainType, int value) {
      super.onExperience(gainType, value);

      // skyQuestPending sticks at true once experience arrives in 天空之城, until advanceQuest
      // consumes it.
      skyQuestPending = skyQuestPending || "天空之城".equals(title);
      if ("天空之城".equals(title)) advanceQuest();
   }

   public final void onInputRequest(String key, String value) {
      super.onInputRequest(key, value);

      // Only while active: the NPC id is cleared and whichever phase is current continues.
      if (isActive()) {
         npcId = -1;
         if (questDone) {
            checkFight();
         } else {
            advanceQuest();
         }
      }
   }

   private void advanceQuest() {
      // Outside 天空之城 the bot first travels there; the quest lines are only sent in that map.
      if (!"天空之城".equals(title)) {
         sendSkyRequest();
      } else if (questStep >= 6) {
         // A pending sky quest restarts the lines at questlib0 with questStep 1; otherwise the
         // quest is done and the bot travels to 807 or 801 by level.
         if (skyQuestPending) {
            skyQuestPending = false;
            questStep = 1;
            client.getConnection().sendText("npc 1007 questlib0\n1");
         } else {
            questDone = true;
            questStep = 0;
            client.getConnection().travel("sky", highLevel ? 807 : 801);
         }
      } else {
         client.getConnection().sendText("npc 1007 questlib" + questStep++ + "\n1");
      }
   }

   private void checkFight() {
      // Does nothing while the shop session is busy; the next event or step retries.
      if (ShopSession.getInstance().isBusy()) {
         return;
      }

      if (title != null && title.startsWith("明晶区")) {
         // The timer starts, with a status line, on the first check in a 明晶区 map and after each
         // map switch resets it to -1.
         if (fightStartTime == -1) {
            client.showStatus("在[" + title + "]战斗" + fightMinutes + "分钟");
            fightStartTime = System.currentTimeMillis();
         }

         long elapsed = System.currentTimeMillis() - fightStartTime;
         // stalled lapses once 300000 ms (five minutes) have passed since fightStartTime.
         stalled = stalled && elapsed < 300000;

         // With fightMinutes 2 the limit is 120000 ms; a stall set at that start still blocks the
         // switch at 180000 ms and allows it from 300000 ms.
         if (elapsed >= fightMinutes * 60 * 1000 && !stalled) {
            client.showStatus("战斗" + fightMinutes + "分钟结束，切换地图继续战斗");
            fightStartTime = -1;
            // The next map is chosen by the title's last character from a separate table per
            // level; any other ending travels back to 807 or 801.
            if (highLevel) {
               if (title.endsWith("一")) {
                  client.getConnection().sendCode(6002);
               } else if (title.endsWith("二")) {
                  client.getConnection().sendCode(6002);
               } else if (title.endsWith("四")) {
                  client.getConnection().sendCode(12001);
               } else if (title.endsWith("七")) {
                  client.getConnection().sendCode(6002);
               } else if (title.endsWith("九")) {
                  client.getConnection().sendCode(6002);
               } else if (title.endsWith("八")) {
                  client.getConnection().sendCode(12002);
               } else if (title.endsWith("六")) {
                  client.getConnection().sendCode(5001);
               } else if (title.endsWith("三")) {
                  client.getConnection().travel("sky", 807);
               } else if (title.endsWith("五")) {
            	  client.getConnection().sendCode(5002);
               } else {
                  client.getConnection().travel("sky", 807);
               }
            } else {
               if (title.endsWith("一")) {
                  client.getConnection().sendCode(5002);
               } else if (title.endsWith("二")) {
                  client.getConnection().sendCode(8002);
               } else if (title.endsWith("四")) {
                  client.getConnection().sendCode(8002);
               } else if (title.endsWith("七")) {
                  client.getConnection().sendCode(6002);
               } else if (title.endsWith("九")) {
                  client.getConnection().sendCode(6002);
               } else if (title.endsWith("八")) {
                  client.getConnection().sendCode(12002);
               } else if (title.endsWith("六")) {
                  client.getConnection().sendCode(12002);
               } else if (title.endsWith("三")) {
                  client.getConnection().travel("sky", 805);
               } else if (title.endsWith("五")) {
            	  client.getConnection().sendCode(12002);
               } else {
                  client.getConnection().travel("sky", 801);
               }
            }
         } else if (npcId != -1) {
            client.getConnection().sendText("npc " + npcId + " h");
         } else {
            scheduleStep();
         }
      } else {
         // Outside 明晶区 the bot travels to the level's entry map, 807 high or 801 low.
         client.getConnection().travel("sky", highLevel ? 807 : 801);
      }
   }

   public final void start() {
      super.start();

      // Starting runs a step at once rather than waiting for the timer.
      step();
   }

   public final void stop() {
      super.stop();

      // Clearing questDone makes the next start begin again with quest collection.
      questDone = false;
   }

   public final void pause() {
      super.pause();

      // Pausing also clears questDone, so resuming collects the quest again.
      questDone = false;
   }

   public final void resume() {
      super.resume();

      step();
   }

   public final void buildMenu(ItemContainer n) {
      super.buildMenu(n);
      final ComboBox list;
      (list = new ComboBox(new Object[] {"高级", "低级"})).setListener(new LevelChoiceListener(this, list));
      n.add(Util.labeledRow("等级", list));
   }

   public final String toString() {
	     return "明晶任务";
   }

	/**
	 * Sets highLevel, which selects the map table and the 807/801 destination.
	 */
	static void setHighLevel(QuestBot r, boolean b) {
		r.highLevel = b;
	}
}

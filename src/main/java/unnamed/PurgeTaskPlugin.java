/*
 * Automates a repeating task loop driven by game messages. onMenu accepts the matching entry from
 * the task list, onPlainMessage reads a zone name from progress text and travels there, onNpc
 * captures the NPC target, and step() sends the npc command once the title shows the base city.
 * lastNpcMessage is cleared on stop, on pause and after each send. Travel goes through the
 * connection's travel call with a path string and a number, and timed follow-ups are queued with
 * Util.schedule.
 */
package unnamed;

import cn.mitabex.bot.Util;

/**
 * A single instance is created when the class first loads. lastNpcMessage holds the NPC target
 * captured by onNpc and is empty when there is none.
 */
public final class PurgeTaskPlugin extends AutoTaskBase {
	private String lastNpcMessage = "";
	private String killMode = "kill";

	static {
		new PurgeTaskPlugin();
	}

	protected final void step() {
		if (!isActive()) {
			return;
		}
		// A null title, or any title not starting with the base city name, sends travel to "hjjd"
		// 555, so the npc command is only sent after arrival.
		if (title == null || !title.startsWith("海军基地中心城")) {
			client.getConnection().travel("hjjd", 555);
		} else if (lastNpcMessage.length() > 0) {
			// With lastNpcMessage "42 ~q3" this sends "npc 42 ~q3\n1"; with none captured yet it
			// waits.
			client.getConnection().sendText(new StringBuffer().append("npc ").append(lastNpcMessage).append("\n1").toString());
			// Cleared after sending so the same target is not sent again on the next step.
			lastNpcMessage = "";
		}
	}

	public final void onMenu(String sender, String broadcastType, String parameters[], String dialogTitle[]) {
		super.onMenu(sender, broadcastType, parameters, dialogTitle);
		// Only a list whose sender names the full task list is searched, and only the first entry
		// naming the task is used. Its id is the text between the first '[' and the next ']', so
		// an entry containing "[17]" sends "17 a".
		if (sender.indexOf("当前全部任务") != -1) {
			for (int i = 0; i < parameters.length; i++) {
				if (parameters[i].indexOf("七海除暴") == -1) {
					continue;
				}
				int open = parameters[i].indexOf('[');
				int close = parameters[i].indexOf(']', open + 1);
				String id = parameters[i].substring(open + 1, close);
				client.getConnection().sendText(new StringBuffer().append(id).append(" a").toString());
				break;
			}
		}
	}

	public final void onPlainMessage(String s) {
		super.onPlainMessage(s);
		// Arriving at the base city schedules a DelayedCallTask after 2500 ms. An officer message
		// with zero defeated asks for a full quest check instead of a zone lookup.
		if (s.startsWith("你到了海军基地中心城")) {
			Util.schedule(new DelayedCallTask(this), 2500);
		} else if (s.indexOf("罗宾警长") != -1 && s.indexOf("已击败0个") != -1) {
			client.getConnection().sendText("qcheck all");
		} else {
			boolean findZones = false;
			// 仅在“七海除暴”进度提示时先发送 cl
			boolean sendClear = false;
			// An officer task hint also triggers the zone lookup, but without sending cl.
			if (s.indexOf("【罗宾警长】") != -1 && s.indexOf("任务提示") != -1) {
				findZones = true;
			} else {
				if (s.indexOf("七海除暴") != -1 && s.indexOf("已击败0个") != -1) {
					findZones = true;
					sendClear = true;
				}
			}
			if (findZones) {
				if (sendClear) {
					client.getConnection().sendText("cl");
				}
				// Zones are tested in this order and the first substring found wins. A message
				// containing 海军花园 matches here and sends hjjd 805, and it never reaches the plain
				// 花园 branch that would send gzc 420.
				if (s.indexOf("快乐区") != -1) {
					sendHjjdCommand("hjjd", 977);
				} else if (s.indexOf("狂欢区") != -1) {
					sendHjjdCommand("hjjd", 988);
				} else if (s.indexOf("游园区") != -1) {
					sendHjjdCommand("hjjd", 999);
				} else if (s.indexOf("旧灯塔") != -1) {
					sendHjjdCommand("hjjd", 305);
				} else if (s.indexOf("大望滩") != -1) {
					sendHjjdCommand("hjjd", 303);
				} else if (s.indexOf("灯塔二层") != -1) {
					sendHjjdCommand("hjjd", 310);
				} else if (s.indexOf("海军食堂") != -1) {
					sendHjjdCommand("hjjd", 766);
				} else if (s.indexOf("浪人滩") != -1) {
					sendHjjdCommand("hjjd", 306);
				} else if (s.indexOf("夜空平台") != -1) {
					sendHjjdCommand("hjjd", 800);
				} else if (s.indexOf("试炼屋") != -1) {
					sendHjjdCommand("hjjd", 100);
				} else if (s.indexOf("迷雾海滩") != -1) {
					sendHjjdCommand("hjjd", 677);
				} else if (s.indexOf("海军花园") != -1) {
					sendHjjdCommand("hjjd", 805);
				} else if (s.indexOf("海军林") != -1) {
					sendHjjdCommand("hjjd", 806);
				} else if (s.indexOf("奶牛场") != -1) {
					sendHjjdCommand("jzz", 406);
				} else if (s.indexOf("迷幻谷") != -1) {
					sendHjjdCommand("jzz", 402);
				} else if (s.indexOf("山泉") != -1) {
					sendHjjdCommand("jzz", 841);
				} else if (s.indexOf("山湖") != -1) {
					sendHjjdCommand("jzz", 861);
				} else if (s.indexOf("密林") != -1) {
					sendHjjdCommand("jzz", 681);
				} else if (s.indexOf("黑沼泽") != -1) {
					sendHjjdCommand("jzz", 670);
				} else if (s.indexOf("灯塔南") != -1) {
					sendHjjdCommand("jzz", 665);
				} else if (s.indexOf("炼铁厂") != -1) {
					sendHjjdCommand("jzz", 901);
				} else if (s.indexOf("仓库") != -1) {
					sendHjjdCommand("jzz", 351);
				} else if (s.indexOf("香蕉森林") != -1) {
					sendHjjdCommand("gzc", 612);
				} else if (s.indexOf("椰子林") != -1) {
					sendHjjdCommand("gzc", 613);
				} else if (s.indexOf("扇尾森林") != -1) {
					sendHjjdCommand("gzc", 630);
				} else if (s.indexOf("百果森林") != -1) {
					sendHjjdCommand("gzc", 640);
				} else if (s.indexOf("铁尾森林") != -1) {
					sendHjjdCommand("gzc", 411);
				} else if (s.indexOf("萝卜田") != -1) {
					sendHjjdCommand("gzc", 320);
				} else if (s.indexOf("柠檬森林") != -1) {
					sendHjjdCommand("gzc", 200);
				} else if (s.indexOf("花园") != -1) {
					sendHjjdCommand("gzc", 420);
				} else if (s.indexOf("调味沙滩") != -1) {
					sendHjjdCommand("gzc", 240);
				} else if (s.indexOf("苦涩沙滩") != -1) {
					sendHjjdCommand("gzc", 237);
				} else if (s.indexOf("砂糖沙滩") != -1) {
					sendHjjdCommand("gzc", 232);
				} else if (s.indexOf("精盐沙滩") != -1) {
					sendHjjdCommand("gzc", 233);
				} else if (s.indexOf("奶油沙滩") != -1) {
					sendHjjdCommand("gzc", 238);
				} else if (s.indexOf("悬崖") != -1) {
					sendHjjdCommand("lkd", 484);
				} else if (s.indexOf("南树林") != -1) {
					sendHjjdCommand("fcz", 231);
				} else if (s.indexOf("断臂海") != -1) {
					sendHjjdCommand("fcz", 674);
				} else {
					// For an unknown zone, only a white notice is shown and nothing is sent.
					client.showColoredMessage("任务库中无此任务数据，重新刷新任务！若任务已接，请先手动完成后再继续", 16777215);
				}
			}
		}
	}

	/**
	 * Used for every zone, whatever the path string: it travels to the given path and number, then
	 * queues a SendMessageTask after 1000 ms.
	 */
	private void sendHjjdCommand(String path, int id) {
	    client.getConnection().travel(path, id);
	    Util.schedule(new SendMessageTask(this), 1000);
	}

	public final void onNpc(int codeId, String code) {
		super.onNpc(codeId, code);
		// Only codes containing "[~q" and the task name are kept, and each one overwrites any
		// target not yet sent. codeId 7 with "[~q12]" stores "7 ~q12".
		if (code.indexOf("[~q") != -1) {
			if (code.indexOf("七海除暴") != -1) {
				int open = code.indexOf("[~");
				int close = code.indexOf(']', open + 1);
				lastNpcMessage = new StringBuffer().append(codeId).append(" ").append(code.substring(open + 1, close)).toString();
			}
		}
	}

	public final void onExperience(int size, int type) {
		super.onExperience(size, type);
		// Every size event schedules another DelayedCallTask after 3000 ms.
		Util.schedule(new DelayedCallTask(this), 3000);
	}

	/**
	 * Start and resume both begin with the same move as the fallback in step().
	 */
	public final void start() {
		super.start();
		client.getConnection().travel("hjjd", 555);
	}

	public final void resume() {
		super.resume();
		client.getConnection().travel("hjjd", 555);
	}

	public final void stop() {
		super.stop();
		// Dropping the captured target keeps step() from sending a stale npc command after the
		// task starts again.
		lastNpcMessage = "";
	}

	public final void pause() {
		super.pause();
		lastNpcMessage = "";
	}

	public final String toString() {
		return "除暴任务";
	}

	public final void buildMenu(ItemContainer listBox) {
		super.buildMenu(listBox);
		ComboBox link = new ComboBox(new Object[]{"快速杀怪", "原地挂机"});
		link.setListener(new PurgeModeListener(this));
		listBox.add(Util.labeledRow("杀怪类型", link));
	}

	// 访问器方法
	static String getMode(PurgeTaskPlugin plugin) {
		return plugin.killMode;
	}

	static void setMode(PurgeTaskPlugin plugin, String mode) {
		plugin.killMode = mode;
	}
}

/*
 * Turns tagged server text lines into typed callbacks on a list of GameEventListener objects.
 * handleMessage parses each incoming line into a ChatMessage and queues it. processQueue then
 * consumes the whole batch in a fixed order: combat setup or round state first, then experience
 * and reward lines (which are removed from the batch), then every remaining line through dispatch.
 * dispatch picks one handler by the line's tag and returns after the first match, so the order of
 * its checks decides which handler wins. The public broadcast methods let other code push room,
 * character and window updates through the same listener list.
 */
package unnamed;

import cn.mitabex.bot.ChatSession;
import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

import java.util.Calendar;
import java.util.Vector;

/**
 * Collects parsed server lines in pendingMessages and turns them into GameEventListener callbacks
 * when processQueue runs. Every callback goes to all listeners in list order. Each listener is
 * cast when it is called, so the constructor Vector must hold only GameEventListener objects.
 */
public final class MessageDispatcher {
    /**
     * Starts empty; the constructor may replace it. Every broadcast walks it by index.
     */
    private Vector listeners = new Vector();
    /**
     * Filled by handleMessage and emptied at the end of each processQueue call; the helpers that
     * run during processQueue read it and may remove entries from it.
     */
    private Vector pendingMessages = new Vector();

    /**
     * A null argument keeps the empty default. A non-null Vector is stored as the same object, so
     * addListener also adds to the caller's Vector.
     */
    public MessageDispatcher(Vector listeners) {
        if (listeners != null) {
            this.listeners = listeners;
        }
    }

    /**
     * A combat line anywhere in the batch makes prepareFight run instead of the round-state check,
     * never both. handleExperience runs before the dispatch loop so that the lines it consumes are
     * not dispatched a second time. Any exception is printed and swallowed, and the remaining
     * lines of the batch are lost.
     */
    public final void processQueue() {
        int i;

        for (i = 0; i < listeners.size(); i++) {
            listeners.elementAt(i);
        }

        try {
            // 如果是战斗开始，则集中处理消息
            boolean combat = false;
            // Scans the whole batch first, because the combat line need not come first and its
            // presence changes how the other lines are grouped.
            for (i = 0; i < pendingMessages.size(); i++) {
                ChatMessage chatMessage = (ChatMessage) pendingMessages.elementAt(i);

				if (chatMessage.message.startsWith("combat")) {
					combat = true;
					break;
				}
            }

			if (combat) {
				broadcastFight(prepareFight());
			} else if (needsRoundFlush(pendingMessages)) {
				broadcastFightState();
			}

			// Removes the experience lines it consumes from pendingMessages in place, so the loop
			// below sees only what is left.
			handleExperience(pendingMessages);

            for (i = 0; i < pendingMessages.size(); i++) {
                ChatMessage chatMessage = (ChatMessage) pendingMessages.elementAt(i);
                dispatch(chatMessage.name, chatMessage.message);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            // Runs even after an exception: the queue is emptied, so a line that throws is not
            // delivered again, and listeners get onQueueDone once per call.
            pendingMessages.removeAllElements();
            for (i = 0; i < listeners.size(); i++) {
                ((GameEventListener) listeners.elementAt(i)).onQueueDone();
            }
		}
    }

	/**
	 * Handles pmg lines that contain the experience marker and lack the excluded marker. A fixed
	 * 32000 line adds to the player total. A line whose amount follows the fixed prefix gets its
	 * own onExperience call. Other lines sum every number that stands before a marker, and the sum
	 * goes to the player total or the deputy total by the line's opening text. The totals go out
	 * in one onExperience call at the end, and only if either is positive.
	 */
	private void handleExperience(Vector queue) {
		int totalExperience = 0;
		int deputyExperience = 0;
		ChatMessage current;
		
		for (int i = 0; i < queue.size(); i++) {
			current = (ChatMessage) queue.elementAt(i);
			if ("pmg".equals(current.name) && current.message.indexOf("故事王") == -1
					&& current.message.indexOf("经验") != -1) {
				if (current.message.startsWith("你的实验提高32000点")) {
					totalExperience += 32000;
                    // Decrementing i after removal keeps the loop index on the next element, which
                    // has shifted down into this slot.
                    queue.removeElementAt(i--);
				} else {
					int mindex = current.message.indexOf("你的实战经验提高");
					if (mindex != -1) {
						int endIndex = current.message.indexOf("点", mindex);
						if (endIndex != -1) {
							// The prefix is eight characters long, so the amount runs from just
							// after it to the first unit character. With a prefix at 0 and the
							// unit at 11, substring(8, 11) is parsed.
							int experience = Integer.parseInt(current.message.substring(mindex + 8, endIndex));
                            queue.removeElementAt(i--);
							for (int j = 0; j < listeners.size(); j++) {
								((GameEventListener) listeners.elementAt(j)).onExperience(experience, 0);
							}
							continue;
						}
					}
					// 累加消息中每个“经验”前面的数字
					int gained = 0;
					int mindex2;
					String match = current.message;
					// Each pass finds the next marker, walks mindex back over non-digit
					// characters, and reads the digit run that ends there. nStep counts the
					// marker's two characters plus the characters skipped, so match is then cut
					// just past the marker. With "得到5点经验", the marker is at 4. mindex steps back
					// to 3, nStep becomes 3, the run "5" is added, and 3 + 3 reaches the length,
					// which ends the loop.
					for (int nStep; (mindex = match.indexOf("经验")) != -1;) {
						nStep = 2;
						while (mindex - 1 >= 0 && (match.charAt(mindex - 1) < '0' || match.charAt(mindex - 1) > '9')) {
							mindex--;
							nStep++;
						}
						
						mindex2 = -1;
						for (int j = mindex - 1; j >= 0 && match.charAt(j) >= '0' && match.charAt(j) <= '9'; j--) {
							mindex2 = j;
						}
						
						// mindex2 stays -1 when no digit comes before the marker, so a marker
						// without a number adds nothing.
						if (mindex2 != -1 && mindex2 < mindex) {
							gained += Integer.parseInt(match.substring(mindex2, mindex));
						}
						if (mindex + nStep >= match.length()) {
							break;
						}
						match = match.substring(mindex + nStep);
					}
					// Fields after the first comma are passed on to listeners as reward lines. A
					// line that contains the task-condition marker is counted but left in the
					// queue so that dispatch still sees it.
					if (current.message.startsWith("你得到")) {
						totalExperience += gained;
						String[] roomInfo = Util.split(current.message, ",");
						if (roomInfo.length > 1) {
							Vector roomInfos = new Vector();
							for (int j = 1; j < roomInfo.length; j++)
								roomInfos.addElement(roomInfo[j]);
							broadcastLines(roomInfos);
						}
						if (current.message.indexOf("任务条件已满足") == -1) {
							queue.removeElementAt(i--);
						}
					} else if (current.message.startsWith("你的副官得到")) {
						deputyExperience += gained;
						queue.removeElementAt(i--);
						continue;
					}
				}
			}
		}
		if (totalExperience > 0 || deputyExperience > 0)
		for (int i = 0; i < listeners.size(); i++) {
			((GameEventListener) listeners.elementAt(i)).onExperience(totalExperience, deputyExperience);
		}
	}
	
	private void broadcastLines(Vector lines) {
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onRewards(lines);
        }
    }

    /**
     * Builds one round snapshot from the whole batch. Every lm line adds a FighterState. endFight
     * becomes true if any line is exactly "endfight". A later auto line overrides an earlier one.
     * Each actb line adds its second comma field followed by a comma, so fields A and B give
     * "A,B,". An empty result is passed on as null.
     */
    private void broadcastFightState() {
        Vector indexStates = new Vector();
        Boolean autoMode = null;
        boolean endFight = false;
        String currentAct = "";

        for (int i = 0; i < pendingMessages.size(); i++) {
            String message = ((ChatMessage) pendingMessages.elementAt(i)).message;

            endFight = endFight || "endfight".equals(message);

            if (message.startsWith("auto")) {
                char flag = message.charAt(message.length() - 1);
                autoMode = new Boolean(flag == '1');
            } else if (message.startsWith("lm")) {
                // substring(3) skips "lm" and the separator that follows. The next three comma
                // fields are index, page and count, and fewer than three would throw and end the
                // batch.
                String[] parameters = Util.split(message.substring(3), ",");
                FighterState indexState = new FighterState();
                indexState.setIndex(Integer.parseInt(parameters[0]));
                indexState.setPage(Integer.parseInt(parameters[1]));
                indexState.setCount(Integer.parseInt(parameters[2]));
                indexStates.addElement(indexState);
            } else if (message.startsWith("actb")) {
                String[] parts = Util.split(message, ",");
                if (parts.length >= 2) {
                    // Cuts the field at the first character with code 0x15 and drops everything
                    // after it.
                    int idx = parts[1].indexOf(0x15);
                    if (idx != -1) {
                        parts[1] = parts[1].substring(0, idx);
                    }

                    currentAct += parts[1] + ',';
                }
            }
        }
        
        if (autoMode != null) {
			broadcastAuto(autoMode.booleanValue());
        }
        
        broadcastActions(indexStates, autoMode, endFight, currentAct.length() == 0 ? null : currentAct);
    }

    private void broadcastActions(Vector indexStates, Boolean autoMode, boolean endFight, String actb) {
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onRoundState(indexStates, autoMode, endFight, actb);
        }
    }

    /**
     * True as soon as any line starts with "lm ". Otherwise it is true only when at least one act
     * line exists and every act0 line contains the dodge marker. So a batch that holds one act0
     * line without that marker, and no lm line, gives false.
     */
    private static boolean needsRoundFlush(Vector messages) {
        boolean allAct0 = true;
        boolean anyAct = false;

        for (int i = 0; i < messages.size(); i++) {
            String message = ((ChatMessage) messages.elementAt(i)).message;
            if (message.indexOf("lm ") == 0) {
                return true;
            }

            if (message.startsWith("act")) {
                anyAct = true;
            }

            if (message.startsWith("act0") && message.indexOf("闪躲") == -1) {
                allAct0 = false;
            }
        }

        if (allAct0 && anyAct) {
            return true;
        }

        return false;
    }

    /**
     * Starts at index 1, so the first queued line is never read here. person lines become
     * CombatStatus entries. skill, pets and item lines add one empty entry per '|' field after the
     * first. auto lines are taken out of the queue and reported once at the end. act lines carry a
     * nested tagged line, which is shown at once.
     */
    private FightInfo prepareFight() {
        FightInfo listenerSet = new FightInfo();
        CombatStatus previousPlayer = null;
        Boolean autoMode = null;

		for (int i = 1; i < pendingMessages.size(); i++) {
			ChatMessage chatMessage = (ChatMessage) pendingMessages.elementAt(i);
			String message = chatMessage.message;
			
			if (message.startsWith("person")) {
				CombatStatus combatStatus = new CombatStatus();
				
				// Characters 7 to 9 of the person line are read as the level, so the line must
				// reach at least ten characters.
				int level = Integer.parseInt(message.substring(7, 10));
				String[] nameInfo = Util.split(message, ",");
				int iconId = Integer.parseInt(nameInfo[1]);
				nameInfo[0] = nameInfo[0].trim();
				
				// The name is the last space-separated token of the first comma field, with one
				// leading ':' removed. The raw form is kept for the check below.
				int lastSpace = nameInfo[0].lastIndexOf(' ');
				String rawName = nameInfo[0].substring(lastSpace + 1);
				String fightName = rawName;
				if (fightName.charAt(0) == ':') {
					fightName = fightName.substring(1);
				}
				
				combatStatus.setName(fightName);
				combatStatus.setHp(Integer.parseInt(nameInfo[2]));
				combatStatus.setId(Integer.parseInt(nameInfo[3]));
				combatStatus.setMp(Integer.parseInt(nameInfo[4]));

				// An entry that matches these icon ids, or whose raw name starts with '0' or ':',
				// is attached as the target of the last stored fighter. It is not listed on its
				// own. Without an earlier fighter it is stored like any other entry.
				if ((iconId >= 10000 || iconId == 48 || iconId >= 80 && iconId <= 87
						|| iconId >= 3000 && iconId <= 3004 || iconId == 1171 || iconId == 1051 || iconId == 1420
						|| iconId == 1212 || rawName.charAt(0) == '0' || rawName.charAt(0) == ':')
						&& previousPlayer != null) {
					previousPlayer.setTarget(combatStatus);
				} else {
					previousPlayer = combatStatus;
					// A level of 100 or more goes to the front list and any other level goes to
					// the rear list, so every stored fighter lands in exactly one of the two.
					if (level >= 100) {
						listenerSet.addFrontItem(combatStatus);
					} else if (level < 100) {
						listenerSet.addRearItem(combatStatus);
					}
				}
			} else if (message.startsWith("skill")) {
				String[] skillNames = Util.split(message, "|");
				for (int j = 1; j < skillNames.length; j++) {
					listenerSet.addLeftListener(new SkillEntry());
				}
			} else if (message.startsWith("pets")) {
				String[] petsNames = Util.split(message, "|");
				for (int j = 1; j < petsNames.length; j++) {
					listenerSet.addRightListener(new PetEntry());
				}
			} else if (message.startsWith("item")) {
				String[] itemNames = Util.split(message, "|");
				for (int j = 1; j < itemNames.length; j++) {
					listenerSet.addUpdateListener(new ItemEntry());
				}
			} else if (message.startsWith("auto")) {
				autoMode = new Boolean(message.charAt(5) == '1');
                // Removed so that the dispatch loop does not turn this same line into a second
                // onAutoMode call. The decrement keeps the loop index on the next element.
                pendingMessages.removeElementAt(i--);
			} else if (message.startsWith("act")) {
				int mindex = message.indexOf(',');
				if (mindex == -1) {
					continue;
				}
				// The text after the first comma must itself be a tagged line. Lines that do not
				// parse are skipped.
				ChatMessage act = parseMessage(message.substring(mindex + 1));
				if (act == null) {
					continue;
				}
				
				if (act.name.startsWith("msg")) {
					broadcastMessage(act.message);
				} else if (act.name.startsWith("pmg")) {
					broadcastPlainMessage(act.message);
				}
            }
        }

        if (autoMode != null) {
			broadcastAuto(autoMode.booleanValue());
        }

        return listenerSet;
    }

    private void broadcastFight(FightInfo fight) {
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onCombatStart(fight);
        }
    }

    /**
     * Lines are only queued here, and listeners hear nothing until processQueue runs. A null line,
     * a line with the not-found prefix, or a line without a well-formed tag is dropped.
     */
    public final void handleMessage(String message) {
        if (message == null) {
            return;
        }
		
		if (message.startsWith("找不到 ")) {
			try {
				for (int i = 0; i < listeners.size(); i++) {
					listeners.elementAt(i);
				}
			} catch (Exception e) {
			}
			return;
		}

		ChatMessage chatMessage = parseMessage(message);
		if (chatMessage == null) {
			return;
		}

        pendingMessages.addElement(chatMessage);
    }

    /**
     * The type is the text between the first '<' and the first '>', and the body is everything
     * after that '>'. For example, "<msg>hi" gives name "msg" and message "hi". When '>' comes
     * before '<', the line is rejected.
     */
    private static ChatMessage parseMessage(String message) {
        int beginTag = message.indexOf('<');
        int endTag = message.indexOf('>');

        if (beginTag == -1 || endTag == -1 || beginTag >= endTag) {
            return null;
        }

        String type = message.substring(beginTag + 1, endTag);
        String text = message.substring(endTag + 1);
        return new ChatMessage(type, stripControlChars(text));
    }

    /**
     * The checks run top to bottom and each matching branch returns. An earlier branch therefore
     * shadows a later one, for example the "pmg(c:" choice menu over the plain pmg branch. A name
     * that matches nothing is ignored.
     */
    private void dispatch(String name, String message) {
		if ("a".equals(name) && message.indexOf("你感到眼前一黑，接着就什么都不知道了") != -1) {
			for (int i = 0; i < listeners.size(); i++)
				((GameEventListener) listeners.elementAt(i)).onDefeated();
			return;
		}
		
		if ("a".equals(name) && message.indexOf("慢慢地你终于又有了知觉") != -1) {
			for (int i = 0; i < listeners.size(); i++)
				((GameEventListener) listeners.elementAt(i)).onRevived();
			return;
		}
		
        if ("mp".equals(name)) {
            String[] mapDescription = Util.split(message, "|");
			
			// A map line needs at least three '|' fields before anything is read from it.
			if (mapDescription.length <= 2) {
				return;
			}
			
			if (mapDescription.length == 3 && mapDescription[0].indexOf(22) != -1) {
				for (int i = 0; i < listeners.size(); i++) {
					listeners.elementAt(i);
				}
				return;
			}
			
            if (mapDescription[mapDescription.length - 3].indexOf(22) != -1) {
				for (int i = 0; i < listeners.size(); i++) {
					listeners.elementAt(i);
				}
			}
			
            int mindex;
            // The room id is the first field up to the character with code 23. Without that
            // character, no room info is sent.
            if ((mindex = mapDescription[0].indexOf(23)) == -1) {
                return;
            }
			String roomID = mapDescription[0].substring(0, mindex);
			
			String[] roomInfo = Util.split(mapDescription[1], ",");
			
			if (roomInfo.length < 2) {
				return;
			}
			
            // Each room entry after the first comma field takes six bytes: four single hex digits,
            // then two bytes of two hex digits each.
            byte[] identifications = new byte[(roomInfo.length - 1) * 6];
			String[] names = new String[roomInfo.length - 1];
            
            for (int i = 1; i < roomInfo.length; i++) {
                String room = roomInfo[i];
				
				int charsetId = (i - 1) * 6;
				
				for (byte j = 0; j < 4; j++) {
					// Each one-digit hex value (0 to 15) fits in a byte without changing its sign.
					identifications[charsetId + j] = (byte) Integer.parseInt(String.valueOf(room.charAt(j)), 16);
				}
				identifications[charsetId + 4] = (byte) Integer.parseInt(room.substring(4, 4 + 2), 16);
				identifications[charsetId + 5] = (byte) Integer.parseInt(room.substring(6, 6 + 2), 16);
				
				
                // The name runs from offset 8 to the character with code 36. If any entry lacks
                // that character, no room info is sent for the whole line.
                if ((mindex = room.indexOf(36)) == -1) {
                    return;
				}
				
				names[i - 1] = room.substring(8, mindex);
            }
			
			int[] head = new int[names.length];
            for (int i = 0; i < names.length; i++) {
				// Combines bytes 4 and 5 of each entry into a big-endian 16-bit value. The masks
				// undo the sign the byte cast gave values above 0x7F. For example, "12ab0103…"
				// stores 1, 2, 10, 11, 1, 3, so head is 0x0103 = 259.
				head[i] = (identifications[(i + 1) * 6 - 1] & 0xFF) + ((identifications[(i + 1) * 6 - 2] << 8) & 0xFF00);
            }

			broadcastPackets(roomID, head, names, identifications);
            return;
        }

		// The usage text is read from "x:" to the next ')', and only when the name holds the
		// "@)(x" marker. Otherwise listeners receive an empty description. One leading '~' is
		// removed before trimming.
		if (name.startsWith("input")) {
			String usageDescription = "";
			if (name.indexOf("@)(x") != -1) {
				int beginInput = name.indexOf("x:");
				int endInput = name.indexOf(')', beginInput + 1);
				if (beginInput != -1 && endInput != -1) {
					usageDescription = name.substring(beginInput + 2, endInput);
					
					if (usageDescription.charAt(0) == '~') {
						usageDescription = usageDescription.substring(1).trim();
					}
				}
			}
			for (int i = 0; i < listeners.size(); i++) {
				((GameEventListener) listeners.elementAt(i)).onInputRequest(usageDescription, message);
			}
			return;
		}

		if ("newacc".equals(name)) {
			for (int i = 0; i < listeners.size(); i++) {
				String player = null;

				int mindex;
				// The player is the text before the first ':' and is null when the message has no
				// colon.
				if ((mindex = message.indexOf(':')) != -1) {
					player = message.substring(0, mindex);
				}
				
				((GameEventListener) listeners.elementAt(i)).onNewAccount(player);
			}
			return;
		}
		
		if ("netstop".equals(name)) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.elementAt(i);
			}
			return;
		}
		
		if ("cid".equals(name)) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.elementAt(i);
			}
			return;
		}
		
		if (name.startsWith("imold")) {
			// The name is split on character 0x1D and needs at least four fields. Field 2 is the
			// sender, cut after any '}', and field 3 loses its last character to become the time
			// text. The content is the text after the first full-width colon.
			String[] keg = Util.split(name, "\u001d");
			if (keg.length < 4) {
				return;
			}
			PrivateMessage imold = new PrivateMessage();
			String sender = keg[2];
			int mindex;
			if ((mindex = sender.indexOf('}')) != -1) {
				sender = sender.substring(mindex + 1);
			}
			
			String time = keg[3];
			time = time.substring(0, time.length() - 1);
			
			String content = message;
			if ((mindex = message.indexOf('：')) != -1) {
				content = message.substring(mindex + 1);
			}

			Calendar now = Calendar.getInstance();

			imold.setSender(sender);
			imold.setContent(content);
			imold.setTime(time);
			imold.setReceivedTime(now);

			for (int i = 0; i < listeners.size(); i++) {
				((GameEventListener) listeners.elementAt(i)).onOfflineMessage(imold);
			}
			return;
		}
		
		// && binds tighter than ||. The prompt therefore fires for a "pmg(c:[" line that contains
		// both markers, or for any line that starts with the exit text.
		if (name.startsWith("pmg(c:[") && message.indexOf("UCWEB") != -1 && message.indexOf("推荐") != -1
				|| message.startsWith("按确定退出游戏，按取消回到游戏")) {
			for (int i = 0; i < listeners.size(); i++) {
				GameEventListener listener = (GameEventListener) listeners.elementAt(i);
				listener.onExitPrompt();
			}
			return;
		}

        if (name.startsWith("msg")) {
			if (name.indexOf("chnl:5") != -1) {
				// Lines whose name contains "chnl:5" get a prefix before they are shown like other
				// chat.
				message = "【悄】" + message;
			}
			
            broadcastMessage(message);
            return;
        }

        if ("log_suc".equals(name)) {
            broadcastLogSuccess();
            return;
        }

        if ("title".equals(name)) {
            broadcastTitle(message);
            return;
        }

        if ("r".equals(name)) {
            handleCommand(message);
            return;
        }
		
		if ("pop".equals(name)) {
			// Answers "?" on the connection and tells no listener.
			Mitabex.getInstance().getConnection().sendText("?");
			return;
		}

        if ("pmg(i)(c:[~ok]确定|)".equals(name) && message.startsWith("公告")) {
            broadcastAnnouncement(message);
            return;
        }

        // When any condition fails, the line falls through to the plain pmg branch below, so the
        // text is still shown but no menu is built.
        if ((name.startsWith("pmg(c:") || name.startsWith("pmg(_)(c")
                || name.startsWith("pmg(g:g)(c:"))
                && message.indexOf("您已经发呆超过") == -1
                && !(DisplayManager.getInstance().getCurrent() instanceof Dialog)
                && !TaskManager.getInstance().isActive()) {
            broadcastPlainMessage(message);
            ChatSession connection = Mitabex.getInstance().getConnection();
            // Drops the first six characters and the last one of the name, then splits on '|'.
            // Each field yields a title between '[' and ']' and a command that runs from after ']'
            // to the next ')' or to the end. Fields without both brackets are skipped.
            String[] commands = Util.split(name.substring(6, name.length() - 1), "|");
            Vector commandArray = new Vector();
            for (int i = 0; i < commands.length; i++) {
                String title;
                int mindex1;
                int mindex2, mindex3;

                if ((mindex1 = commands[i].indexOf('[')) == -1
                        || (mindex2 = commands[i].indexOf(']', mindex1 + 1)) == -1) {
                    continue;
                }
                title = commands[i].substring(mindex1 + 1, mindex2);

                if ((mindex3 = commands[i].indexOf(')', mindex2 + 1)) == -1) {
                    mindex3 = commands[i].length();
                }

                String send = commands[i].substring(mindex2 + 1, mindex3);

                send = Util.stripBraces(send);

                commandArray.addElement(new SendStrippedCommand(send, connection, title));
            }

            // If no field produced a command, the current console menu is left as it is.
            if (commandArray.size() <= 0) {
                return;
            }

            MenuItem[] array = new MenuItem[commandArray.size()];
            commandArray.copyInto(array);


            Mitabex.getInstance().getMainScreen().setOnline();
            Mitabex.getInstance().getConsole().setItemsWithTitle(null, array);
            Mitabex.getInstance().getMainScreen().rebuildMenu();
            return;
        }
		
        if (name.startsWith("pmg") && !name.startsWith("pmg(_)")) {
            int mindex;
            // Only the text after the last '>' is shown. Without a '>', the whole message is
            // shown.
            if ((mindex = message.lastIndexOf('>')) == -1) {
                broadcastPlainMessage(message);
                return;
            }
            
            broadcastPlainMessage(message.substring(mindex + 1));
            return;
        } else if (name.startsWith("menu") || name.startsWith("sell")
                || (name.startsWith("cache") && (message.startsWith("0st") || message.startsWith("xy_flist")))) {
			if (name.startsWith("menu(b)(x:")) {
				// The player name starts at offset 10, right after the "menu(b)(x:" prefix, and
				// ends at the next ')'.
				int endPlayer = name.indexOf(')', 10);
				String player = name.substring(10, endPlayer);
				Mitabex.getInstance().onRedirect(player);
				return;
			}
			
			if (name.startsWith("menu(g:b)(x:~gold")) {
				name = "menu";
				message = "快捷菜单|[~m5]物品行囊\u0018;[2]辅助物品;[5]装备强化;[4]船舰物品;[3]任务物品;[s]摆摊出售;[v]附近摊位;[m]选择坐骑|[~1]个人状态\u0018;[11]当前装备;[12]人物属性;[13]当前任务;[1n]称号荣誉|[~petcmd]副官指令\u0018;[7]查看副官;[3]副官道具;[8]任命副官|[~selspl]人物技能|[hzwst getmenu]拜师功能|[~gjjn]挂机技能|[hz_friend]海贼好友|[~]交友搜索\u0018;[~w_online c]在线玩家;[~wms_choose c tj]条件搜索;[~wms_choose c xyid]按幸运号搜索;[~wms_choose c name]按昵称搜索;[~wquick_friend c]交友速配|[~easyshop]快速购物|[~lingqu]领取飞卡|[~guild]军团指令|[~prompt]今日活动|[~qcheck all]查看任务";
			}

            // For cache lines the real tag is inside the message. The name becomes "<" plus that
            // tag's contents plus ">", and the message becomes the text after its first '>'.
            if (name.startsWith("cache")) {
                int endPrintableTag = message.indexOf('>', (message.indexOf('<') + 1));
                name = message.substring(message.indexOf('<') + 1, endPrintableTag + 1);
                message = new String(message.substring(message.indexOf('>') + 1));
            }

            if (message.indexOf("|[l]离开队伍") != -1) {
				message += "|[d]解散队伍";
			}

            int mindex;
            if ((mindex = message.indexOf('|')) != -1) {
                String strRandomKey = null;
                String[] authorizationArray = null;
                // The key is read from "x:" to the next ')'. It loses one more character when the
                // name contains " )", and one leading '~' is removed before trimming. It stays
                // null when either mark is missing.
                int startKey = name.indexOf("x:");
                int endKey = name.indexOf(')', startKey + 1);
				if (name.indexOf(" )") != -1)
					endKey--;
                if (startKey != -1 && endKey != -1) {
                    if ((strRandomKey = name.substring(startKey + 2, endKey)).charAt(0) == '~') {
                        strRandomKey = strRandomKey.substring(1).trim();
                    }
                }

                Vector authorization = new Vector();
                startKey = name.indexOf("c:");
                endKey = name.indexOf(')', startKey + 1);
                if (startKey != -1 && endKey != -1) {
                    // The "c:" section is split on '|'. Each field that starts with '[' is rebuilt
                    // as "[id]rest" with both parts trimmed. A field without ']' is skipped, and
                    // one that does not start with '[' is dropped.
                    authorizationArray = Util.split(name.substring(startKey + 2, endKey), "|");
                    for (byte i = 0; i < authorizationArray.length; i++) {
                        if (authorizationArray[i].charAt(0) == '[') {
                            int startID;
                            String id, subAuthorization;
                            if ((startID = authorizationArray[i].indexOf(']')) == -1) {
                                continue;
                            }
                            id = authorizationArray[i].substring(1, startID).trim();
                            subAuthorization = authorizationArray[i].substring(startID + 1).trim();

                            authorization.addElement(new StringBuffer().append('[').append(id).append(']').append(subAuthorization).toString());
                        }
                    }
                }

				// The title is everything before the first '|', and each later '|' field becomes a
				// menu entry. A message without '|' produces no menu call at all.
				String title = Util.stripBraces(message.substring(0, mindex));
                String[] description = Util.split(message.substring(mindex + 1), "|");

                if (!authorization.isEmpty()) {
                    for (int i = 0; i < description.length; i++) {
                        // Every rebuilt option is appended to every entry. For example, "A" with
                        // option "[1]x" becomes "A;[1]x".
                        StringBuffer store = new StringBuffer(description[i]);
                        for (byte j = 0; j < authorization.size(); j++)
                            store.append(';').append(authorization.elementAt(j));
                        description[i] = store.toString();
                    }
                }

                for (int i = 0; i < listeners.size(); i++) {
                    GameEventListener listener = (GameEventListener) listeners.elementAt(i);

                    // The options go out unformatted as authorizationArray, which is null when the
                    // name has no "c:" section.
                    listener.onMenu(title, strRandomKey, description, authorizationArray);
                }
            }
        }
    }

    /**
     * An exact defeat text reports the defeat and is not shown as chat. A revive text reports the
     * revival and is still shown.
     */
    private void broadcastMessage(String message) {
		if ("你败了".equals(message)) {
			for (int i = 0; i < listeners.size(); i++) {
				GameEventListener listener = (GameEventListener) listeners.elementAt(i);
				listener.onDefeated();
			}
			return;
		}
		
		if (message.startsWith("慢慢地你终于又有了知觉")) {
			for (int i = 0; i < listeners.size(); i++) {
				GameEventListener listener = (GameEventListener) listeners.elementAt(i);
				listener.onRevived();
			}
		}
		
        int lastCharPos = message.lastIndexOf('{');
        int endBraceChar = message.indexOf('}', lastCharPos);
		
		// 去除显示为动画的消息末尾
        if (lastCharPos != -1 && endBraceChar == -1 && message.indexOf("...") == message.length() - 3) {
            message = message.substring(0, lastCharPos);
        }
		
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onChatMessage(message);
        }
    }

    private void broadcastLogSuccess() {
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onLoginSuccess();
        }
    }

    private void broadcastTitle(String message) {
        String desc = message;

        // 去除后面的称号
        int indexSuffixTag;
        // The full-width parenthesis is checked first, then the ASCII one on what remains. For
        // example, "船长（新手）" becomes "船长".
        if ((indexSuffixTag = message.indexOf('（')) != -1) {
            desc = desc.substring(0, indexSuffixTag);
        }
        if ((indexSuffixTag = desc.indexOf('(')) != -1) {
            desc = desc.substring(0, indexSuffixTag);
        }

        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onTitle(desc);
        }
    }

    /**
     * Handles lines tagged "r". Each command returns once handled. An auto flag other than '0' or
     * '1', and any command not listed, is ignored.
     */
    private void handleCommand(String message) {
		if (message.startsWith("auto")) {
			char autoState;
			if ((autoState = message.charAt(5)) == '0') {
				broadcastAuto(false);
			} else if (autoState == '1') {
				broadcastAuto(true);
			}
			return;
		}
		
        if (message.startsWith("charset")) {
			String[] charsetTuple = Util.split(message, "|");
			// Every '|' field after the command word is passed to listeners as the charset.
			String[] charset = new String[charsetTuple.length - 1];
			System.arraycopy(charsetTuple, 1, charset, 0, charset.length);
						
            for (int i = 0; i < listeners.size(); i++) {
                ((GameEventListener) listeners.elementAt(i)).onCharset(charset);
            }
			return;
		}
		
        if (message.startsWith("killcycle")) {
            // The cycle is the number after the first space.
            int cycle = Integer.parseInt(message.substring(message.indexOf(' ') + 1));

            for (int i = 0; i < listeners.size(); i++) {
                ((GameEventListener) listeners.elementAt(i)).onKillCycle(cycle);
            }
            return;
        }

        if ("endfight".equals(message)) {
			for (int i = 0; i < listeners.size(); i++)
				((GameEventListener) listeners.elementAt(i)).onFightEnd();
            return;
        }

		if (message.startsWith("npc") && message.indexOf("这是一棵神奇的") == -1) {
			int namePos;
			if ((namePos = message.indexOf(':')) != -1) {
				// The id runs from offset 4, past "npc" and one separator character, up to the
				// first ':'. The name is everything after that ':'. A line without ':' falls
				// through to the create check.
				int npcId = Integer.parseInt(message.substring(3 + 1, namePos));
				String npcName = message.substring(namePos + 1);
				for (int i = 0; i < listeners.size(); i++) {
					((GameEventListener) listeners.elementAt(i)).onNpc(npcId, npcName);
				}
				return;
			}
		}
		
		if ("create".equals(message)) {
			for (int i = 0; i < listeners.size(); i++) {
				((GameEventListener) listeners.elementAt(i)).onCreateCharacter();
           }
		   return;
		}
    }

    private void broadcastAuto(boolean auto) {
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onAutoMode(auto);
        }
    }

    private void broadcastAnnouncement(String message) {
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onAnnouncement(message);
        }
    }

    private void broadcastPlainMessage(String message) {
		if ("这人不见了".equals(message)) {
			for (int i = 0; i < listeners.size(); i++) {
				listeners.elementAt(i);
			}
		}
		
        for (int i = 0; i < listeners.size(); i++) {
            ((GameEventListener) listeners.elementAt(i)).onPlainMessage(message);
        }
    }

    public final void addListener(GameEventListener listener) {
        listeners.addElement(listener);
    }

    private static String stripControlChars(String text) {
        if (text == null) {
            return null;
        }

        int endPos;
		while ((endPos = text.indexOf((char) 0x1B)) != -1) {
			text = new StringBuffer().append(text.substring(0, endPos)).append(text.substring(endPos + 2)).toString();
		}
		
		while ((endPos = text.indexOf((char) 0x1D)) != -1) {
			text = new StringBuffer().append(text.substring(0, endPos)).append(text.substring(endPos + 1)).toString();
		}
		
		while ((endPos = text.indexOf((char) 0x1A)) != -1) {
			text = new StringBuffer().append(text.substring(0, endPos)).append(text.substring(endPos + 1)).toString();
		}

		text = Util.stripPlaceholders(text);
		
        return text;
    }

	/**
	 * Forwards a room id, the per-room 16-bit values, names and raw six-byte records to each
	 * listener in order. dispatch uses it for map lines.
	 */
	public final void broadcastPackets(String room, int[] ids, String[] names, byte[] identifications) {
			for (int i = 0; i < listeners.size(); i++) {
				GameEventListener listener = (GameEventListener) listeners.elementAt(i);
				listener.onRoomInfo(room, ids, names, identifications);
			}
	}
	
	/**
	 * Passes the same array object to each listener in list order.
	 */
	public final void broadcastShorts(short[] characters) {
		for (int i = 0; i < listeners.size(); i++) {
			GameEventListener listener = (GameEventListener) listeners.elementAt(i);
			listener.onCharacters(characters);
		}
	}
	
	/**
	 * Forwards the window to each listener in list order, outside the queued batch.
	 */
	public final void broadcastUpdate(Picture window) {
		for (int i = 0; i < listeners.size(); i++) {
			GameEventListener listener = (GameEventListener) listeners.elementAt(i);
			listener.onUpdate(window);
		}
	}
}

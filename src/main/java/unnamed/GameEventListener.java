package unnamed;

import java.util.Vector;

/**
 * Receives every event MessageDispatcher parses from the game server. Each listener of the
 * dispatcher gets each call, in list order.
 */
public interface GameEventListener {
    void onQueueDone();

    void onExperience(int experience, int deputyExperience);

    void onRewards(Vector rewards);

    /**
     * autoMode is a Boolean object, so it may be null where a primitive could not.
     */
    void onRoundState(Vector indexStates, Boolean autoMode, boolean endFight, String actb);

    void onCombatStart(FightInfo fight);

    void onDefeated();

    void onRevived();

    void onInputRequest(String usage, String text);

    void onNewAccount(String player);

    void onOfflineMessage(PrivateMessage log);

    void onExitPrompt();

    void onChatMessage(String message);

    void onLoginSuccess();

    void onTitle(String title);

    void onCharset(String[] roles);

    void onKillCycle(int cycle);

    void onFightEnd();

    void onNpc(int id, String text);

    void onCreateCharacter();

    void onAutoMode(boolean auto);

    void onAnnouncement(String message);

    void onPlainMessage(String message);

    void onMenu(String title, String key, String[] items, String[] options);

    void onRoomInfo(String room, int[] ids, String[] names, byte[] idents);

    void onCharacters(short[] characters);

    void onUpdate(Picture picture);
}

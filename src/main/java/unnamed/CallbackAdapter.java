package unnamed;

import java.util.Vector;

/**
 * Empty GameEventListener: subclasses override the events they need and call super. The last
 * fight's FightInfo stays in listener.
 */
public abstract class CallbackAdapter implements GameEventListener {
    protected FightInfo listener;

    public void onQueueDone() {
    }

    public void onExperience(int experience, int deputyExperience) {
    }

    public void onRewards(Vector rewards) {
    }

    public void onRoundState(Vector indexStates, Boolean autoMode, boolean endFight, String actb) {
    }

    public void onCombatStart(FightInfo fight) {
        listener = fight;
    }

    public void onDefeated() {
    }

    public void onRevived() {
    }

    public void onInputRequest(String usage, String text) {
    }

    public void onNewAccount(String player) {
    }

    public void onOfflineMessage(PrivateMessage log) {
    }

    public void onExitPrompt() {
    }

    public void onChatMessage(String message) {
    }

    public void onLoginSuccess() {
    }

    public void onTitle(String title) {
    }

    public void onCharset(String[] roles) {
    }

    public void onKillCycle(int cycle) {
    }

    public void onFightEnd() {
    }

    public void onNpc(int id, String text) {
    }

    public void onCreateCharacter() {
    }

    public void onAutoMode(boolean auto) {
    }

    public void onAnnouncement(String message) {
    }

    public void onPlainMessage(String message) {
    }

    public void onMenu(String title, String key, String[] items, String[] options) {
    }

    public void onRoomInfo(String room, int[] ids, String[] names, byte[] idents) {
    }

    public void onCharacters(short[] characters) {
    }

    public void onUpdate(Picture picture) {
    }
}

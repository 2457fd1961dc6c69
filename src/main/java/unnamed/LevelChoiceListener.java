package unnamed;

final class LevelChoiceListener implements ValueListener {
    private QuestBot bot;

    LevelChoiceListener(QuestBot bot, ComboBox list) {
        this.bot = bot;
    }

    /**
     * Entry 0 is 高级, entry 1 is 低级.
     */
    public final void onValue(int value) {
        // Any index other than 0 clears the high level flag.
        QuestBot.setHighLevel(bot, value == 0);
    }
}

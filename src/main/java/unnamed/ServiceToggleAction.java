/*
 * Menu item that flips the game's hide-server-messages flag on each selection and reports the new
 * state in red.
 */
package unnamed;

final class ServiceToggleAction extends MenuItem {
    private MainMenuScreen screen;
    /** Read with the label when ListSelectListener takes an entry of ConfigFetcher's list. */
    String code;
    
    ServiceToggleAction(MainMenuScreen screen, String label) {
        super(label);
        this.screen = screen;
    }
    
    public final void onSelect(ActionEvent event) {
        boolean newState = !MainMenuScreen.getGame(this.screen).isHideServerMessages();
        MainMenuScreen.getGame(this.screen).setHideServerMessages(newState);
        // The flag is read back after setting it, so the message matches what the game now holds:
        // true reports closed and false reports open.
        if (MainMenuScreen.getGame(this.screen).isHideServerMessages()) {
            MainMenuScreen.getGame(this.screen).showColoredMessage("服频已经关闭", 0xFF2020);
        } else 
        	MainMenuScreen.getGame(this.screen).showColoredMessage("服频已经打开", 0xFF2020);
    }
}

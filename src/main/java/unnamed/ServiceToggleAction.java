package unnamed;

final class ServiceToggleAction extends MenuItem {
    private MainMenuScreen screen;
    
    ServiceToggleAction(MainMenuScreen screen, String label) {
        super(label);
        this.screen = screen;
    }
    
    /**
     * The message is chosen from the state read back after the toggle. Both messages use the same
     * red colour.
     */
    public final void onSelect(ActionEvent superCmdBox) {
        boolean newState = !MainMenuScreen.getGame(this.screen).isSendOk();
        MainMenuScreen.getGame(this.screen).setSendOk(newState);
        if (MainMenuScreen.getGame(this.screen).isSendOk()) {
            MainMenuScreen.getGame(this.screen).showMessage("服频已经关闭", 0xFF2020);
        } else 
        	MainMenuScreen.getGame(this.screen).showMessage("服频已经打开", 0xFF2020);
    }
}

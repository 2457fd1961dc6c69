package unnamed;

final class LoginToggleCommand extends MenuItem {
    private MainMenuScreen owner;

    LoginToggleCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * 登录 or 注销, by the current login state.
     */
    public final void onSelect(final ActionEvent evt) {
        // The command keeps no state. The owner's game decides between 登录 and 注销.
        MainMenuScreen.getGame(owner).toggleLogin();
    }
}

package unnamed;

final class BackCommand extends MenuItem {
    private MainMenuScreen owner;

    BackCommand(MainMenuScreen owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Closes the open list and gives the screen back its 登录/菜单 soft keys.
     */
    public final void onSelect(final ActionEvent evt) {
        MainMenuScreen.getSession(owner).hide();
        owner.setOffline();
    }
}

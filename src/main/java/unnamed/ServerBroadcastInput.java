package unnamed;

final class ServerBroadcastInput extends Widget {

    private ServerBroadcastCommand owner;
    
    ServerBroadcastInput(ServerBroadcastCommand owner) {
        this.owner = owner;
    }
    
    protected final void onTextEntered(String value) {
        // Null, empty or whitespace-only input is dropped. The "7 14" prefix is joined to the text
        // with no space.
        if (value != null && value.trim().length() > 0) {
            // Only the check trims; the text goes as typed, so " hi" is sent as "7 14 hi".
            MainMenuScreen.sendToChat(this.owner.form, (new StringBuffer()).append("7 14").append(value).toString());
        }
   }
    
   public final ScreenForm getWindow() {
       // The window is the owning command's MainMenuScreen, the same form the text is sent
       // through.
       return this.owner.form;
   }

}

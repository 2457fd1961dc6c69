package unnamed;

final class CampBroadcastCommand extends MenuItem
{

     final MainMenuScreen screen;

     CampBroadcastCommand(MainMenuScreen screen, String name) {
          super(name);
          this.screen = screen;
     }
     /**
      * The submitted text is sent by ChatInputHandler with the "7 65" prefix.
      */
     public final void onSelect(ActionEvent event) {
          DisplayManager.getInstance().showTextInput(new ChatInputHandler(this), 512, 0, "", true, "\u9635\u8425\u5E7F\u64AD");
     }
}

package unnamed;

final class ArmyBroadcastCommand extends MenuItem
{

     final MainMenuScreen owner;

     ArmyBroadcastCommand(MainMenuScreen owner, String name) {
          super(name);
          this.owner = owner;
     }
     /**
      * The submitted text is sent by GroupBroadcastInput with the "7 61" prefix.
      */
     public final void onSelect(ActionEvent event) {
          DisplayManager.getInstance().showTextInput(new GroupBroadcastInput(this), 512, 0, "", true, "\u519B\u56E2\u5E7F\u64AD");
     }
}

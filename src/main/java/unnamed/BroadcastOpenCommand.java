/*
 * Menu item that, on selection, has DisplayManager show a text input with empty start text, backed
 * by a new BroadcastInput bound to this item.
 */
package unnamed;

final class BroadcastOpenCommand extends MenuItem
{

     final MainMenuScreen owner;

     BroadcastOpenCommand(MainMenuScreen owner, String name) {
          super(name);
          this.owner = owner;
     }
     public final void onSelect(ActionEvent event) {
          DisplayManager.getInstance().showTextInput(new BroadcastInput(this), 512, 0, "", true, "\u672C\u7EBF\u5E7F\u64AD");
     }
}

/*
 * Menu item whose selection calls refresh() on the T9TextInput given at construction.
 */
package unnamed;

final class RefreshAction extends MenuItem {
	private T9TextInput input;

	RefreshAction(T9TextInput input, String message) {
		super(message);
		this.input = input;
	}

	public final void onSelect(ActionEvent event) {
		this.input.refresh();
	}
	
}

/*
 * Declares what a screen host must offer: a title, colored messages and errors, show, hide and
 * clear, menu items with or without a title, a header image, a form picture and text settings.
 */
package unnamed;

public abstract interface ViewHost {
	
	public abstract void setTitle(String title);

	public abstract void showMessage(String message, int color);

	public abstract void clear();

	public abstract void show();

	public abstract void hide();

	public abstract void setHeaderImage(MainMenuScreen mainmenuscreen);

	public abstract void setItems(MenuItem[] menuitems);

	public abstract void setItemsWithTitle(String title, MenuItem[] items);

	public abstract void showError(String message);

	public abstract TextFont getSettings();

	public abstract void setForm(Picture form);
	
}

/*
 * Handler interface with one method taking an ActionEvent; ShowTextAction implements it.
 */
package unnamed;

public interface Callback {

    void onSelect(ActionEvent event);
}

/*
 * Contract for objects that report readiness and accept a CommonSettingsItem to apply.
 */
package unnamed;

public interface Interactable {
    boolean isReady();

    void apply(final CommonSettingsItem item);
}

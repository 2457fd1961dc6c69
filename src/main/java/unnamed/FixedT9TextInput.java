/*
 * Variant of the T9 text input whose isEditable() always returns true.
 */
package unnamed;

final class FixedT9TextInput extends T9TextInput {
    FixedT9TextInput(String value) {
        super(value);
    }

    protected final boolean isEditable() {
        return true;
    }
}

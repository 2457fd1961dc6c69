package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * State written to and read back from a data stream, in the same field order.
 */
interface StateRecord {
    /**
     * Returns nothing, so the state read is loaded into this object itself.
     */
    void readState(DataInputStream in) throws IOException;

    void writeState(DataOutputStream out) throws IOException;
}

/*
 * Contract for objects that write their state to a data stream and read it back.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface PersistentState {

    void save(DataOutputStream out) throws IOException;

    void load(DataInputStream in) throws IOException;

}

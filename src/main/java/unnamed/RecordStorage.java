package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Named records in the record store: each record holds its name, the class name of the stored
 * object, then what the object's PersistentState.save wrote.
 */
public final class RecordStorage {
    /**
     * Made under the class lock. If the open fails, the field stays null and the next call tries
     * again.
     */
    private static RecordStorage instance = null;
    private final RecordStore store;

    private RecordStorage(RecordStore store) {
        this.store = store;
    }

    /**
     * Null when the record store cannot be opened.
     */
    public static synchronized RecordStorage getInstance() {
        if (instance == null) {
            try {
                // The store "mitabex" is created when it does not exist yet.
                instance = new RecordStorage(RecordStore.openRecordStore("mitabex", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * -1 when no record has this name.
     */
    public synchronized int getRecordId(String name) {
        try {
            // No filter or order: every record is scanned, and only its leading name is read.
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                // The first match wins. save replaces an existing name, so it never adds a second
                // record with it.
                if (name.equals(in.readUTF())) {
                    // The enumeration is destroyed on both the found and the not-found path.
                    records.destroy();
                    return id;
                }
            }
            records.destroy();
        } catch (Exception e) {
            // Any read error is reported as not found (-1).
            e.printStackTrace();
        }
        return -1;
    }

    public synchronized Object load(String name) throws Exception {
        // An unknown name makes this getRecord(-1), which throws to the caller.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(getRecordId(name))));
        // Skips the stored name; the class name follows it.
        in.readUTF();
        // The stored class needs a public no-argument constructor and must implement
        // PersistentState.
        PersistentState state = (PersistentState) Class.forName(in.readUTF()).newInstance();
        state.load(in);
        return state;
    }

    public synchronized void delete(String name) {
        try {
            // Deleting a name that does not exist fails here and is only printed.
            store.deleteRecord(getRecordId(name));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the record of this name, or adds it.
     */
    public synchronized void save(String name, PersistentState state) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The order name, class, then state must match what load reads.
            out.writeUTF(name);
            out.writeUTF(state.getClass().getName());
            state.save(out);
            out.close();
            byte[] data = bytes.toByteArray();
            // Looked up after the data is built. The lock keeps the lookup and the write together.
            int id = getRecordId(name);
            if (id == -1) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(id, data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ResourceFileTest {

    @Test
    public void aMissingResourceThrowsIOException() {
        try {
            ResourceFile.load("/missing.res");
            fail("no IOException");
        } catch (IOException expected) {
            // Mitabex.startApp logs this and goes on with the default look.
        }
    }

    @Test
    public void sectionsAndStringTablesAreRead() throws IOException {
        ResourceFile file = ResourceFile.load("/unnamed/strings.res");
        assertEquals("3366CC", file.get("theme").get("Title.bg"));
        assertEquals("命令列表", file.getTable("robber", "zh").get("CommandList"));
        try {
            file.get("nothing");
            fail("no IOException");
        } catch (IOException expected) {
            // an absent section is an error, as an absent file
        }
    }
}

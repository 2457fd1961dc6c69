package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * A resource file of named sections. It is UTF-8 text: a line "[name]" starts a section, and each
 * following "key=value" line is an entry of it; empty lines and lines starting with '#' are
 * skipped.
 */
public final class ResourceFile
{
    private Hashtable sections = new Hashtable();

    private ResourceFile()
    {
    }

    /**
     * Throws IOException when the resource is missing or cannot be read.
     */
    public static ResourceFile load(String path) throws IOException
    {
        // The path is resolved against this class's package unless it starts with '/'.
        InputStream in = ResourceFile.class.getResourceAsStream(path);
        if(in == null)
        {
            throw new IOException("resource not found: " + path);
        }
        StringBuffer text = new StringBuffer();
        try
        {
            // Decoded as UTF-8 and read one char at a time into the buffer.
            java.io.Reader reader = new java.io.InputStreamReader(in, "UTF-8");
            int c;
            while((c = reader.read()) != -1)
            {
                text.append((char)c);
            }
        } finally
        {
            // The stream is closed even when reading or decoding fails.
            in.close();
        }
        ResourceFile file = new ResourceFile();
        Hashtable section = null;
        String s = text.toString();
        int start = 0;
        while(start < s.length())
        {
            // Lines split only at '\n'. trim removes a trailing '\r', so CRLF files read the same.
            int end = s.indexOf('\n', start);
            if(end < 0)
            {
                end = s.length();
            }
            String line = s.substring(start, end).trim();
            start = end + 1;
            if(line.length() == 0 || line.charAt(0) == '#')
            {
                continue;
            }
            // A repeated section name replaces the earlier section.
            if(line.charAt(0) == '[' && line.endsWith("]"))
            {
                section = new Hashtable();
                file.sections.put(line.substring(1, line.length() - 1), section);
                continue;
            }
            // The first '=' splits, so a value may contain '=', e.g. "a=b=c" gives key a and value
            // "b=c".
            int eq = line.indexOf('=');
            if(section == null || eq < 0)
            {
                // An entry before any section, or a line without '=', fails the whole load.
                throw new IOException("bad line in " + path + ": " + line);
            }
            // Key and value are trimmed. A repeated key keeps the later value.
            section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return file;
    }

    /**
     * The entries of a section; IOException when there is no such section.
     */
    public final Hashtable get(String name) throws IOException
    {
        Hashtable section = (Hashtable)sections.get(name);
        if(section == null)
        {
            throw new IOException("no section " + name);
        }
        return section;
    }

    /**
     * The strings of a bundle in a locale: the section "bundle_locale".
     */
    public final Hashtable getTable(String bundle, String locale) throws IOException
    {
        // E.g. bundle "strings" and locale "en" read section "strings_en".
        return get(bundle + "_" + locale);
    }
}

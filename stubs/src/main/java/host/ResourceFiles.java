/*
 * Stand-in for the host platform: lists the files of one resource folder on the class path (every
 * class-path root that has the folder), for the schema and the MQ bindings.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public class ResourceFiles {

    public static List<File> list(String folder, String suffix) {
        List<File> files = new ArrayList<>();
        try {
            Enumeration<URL> dirs = ResourceFiles.class.getClassLoader().getResources(folder);
            while (dirs.hasMoreElements()) {
                File[] found = new File(dirs.nextElement().toURI()).listFiles((dir, name) -> name.endsWith(suffix));
                files.addAll(Arrays.asList(found == null ? new File[0] : found));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot list " + folder, e);
        }
        return files;
    }
}

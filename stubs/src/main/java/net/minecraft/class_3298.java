// Stand-in for the game's resource (class_3298): a file found on the class path.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class class_3298 {
    private final URL location;

    class_3298(URL location) {
        this.location = location;
    }

    public InputStream openStream() throws IOException {
        return location.openStream();
    }
}

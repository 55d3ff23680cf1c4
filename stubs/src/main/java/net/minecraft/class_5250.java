// Stand-in for the game's mutable text (class_5250); translations come from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

public final class class_5250 implements class_2561 {
    private static Map<String, String> translations;
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /**
     * Formats are only recorded, and only bold is read back; the game merges each into the text's
     * style.
     */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    boolean bold() {
        return formatting.contains(class_124.field_1067);
    }

    /** A missing key shows the key itself. */
    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        String pattern = translations().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Text arguments are flattened to plain strings here, so their styling is lost, unlike
            // the game, which keeps it.
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException exception) {
            return pattern;
        }
    }

    /**
     * Reads every en_us file once and keeps them; the game follows the chosen language and
     * resource packs.
     */
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                ClassLoader loader = class_5250.class.getClassLoader();
                for (String namespace : namespaces(loader)) {
                    for (URL file : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                        try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                            translations.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            } catch (IOException | URISyntaxException exception) {
                throw new IllegalStateException("Cannot read translations", exception);
            }
        }
        return translations;
    }

    private static Set<String> namespaces(ClassLoader loader) throws IOException, URISyntaxException {
        Set<String> namespaces = new TreeSet<>();
        for (URL root : Collections.list(loader.getResources("assets"))) {
            if (root.getProtocol().equals("file")) {
                try (Stream<Path> folders = Files.list(Path.of(root.toURI()))) {
                    folders.forEach(folder -> namespaces.add(folder.getFileName().toString()));
                }
            } else if (root.openConnection() instanceof JarURLConnection jar) {
                jar.getJarFile().stream().map(entry -> entry.getName().split("/"))
                        .filter(parts -> parts.length > 2 && parts[0].equals("assets"))
                        .forEach(parts -> namespaces.add(parts[1]));
            }
        }
        return namespaces;
    }
}

// Stand-in for Minecraft's Text: a literal or a translatable key with arguments, resolved through en_us.json.
package net.minecraft;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class class_2561 {
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final Object[] args;
    private class_124 formatting;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public class_2561 method_27692(class_124 formatting) {
        // Keeps only the last formatting set; the game merges each into the style, so bold then
        // red keeps both.
        this.formatting = formatting;
        return this;
    }

    public String key() {
        return key;
    }

    public class_124 formatting() {
        return formatting;
    }

    /** The English text: the key's pattern with its arguments filled in, or the key when no file has it. */
    public String getString() {
        if (literal != null) {
            return literal;
        }
        String pattern = language().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        // String.format also reads patterns such as %d and throws on a bad pattern or too few
        // arguments, while the game's translatable text accepts only %s and numbered %n$s.
        return String.format(Locale.ROOT, pattern, resolved);
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
                    for (String json : langFiles(assets)) {
                        language.putAll(new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() { }.getType()));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the language files", e);
            }
        }
        return language;
    }

    /** The contents of the assets/NAMESPACE/lang/en_us.json files of one classpath entry. */
    private static List<String> langFiles(URL assets) throws IOException {
        List<String> files = new ArrayList<>();
        if (assets.getProtocol().equals("jar")) {
            JarFile jar = ((JarURLConnection) assets.openConnection()).getJarFile();
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (LANG_FILE.matcher(entry.getName()).matches()) {
                    files.add(new String(jar.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        } else {
            Path root = Path.of(URI.create(assets.toString())).getParent();
            try (Stream<Path> paths = Files.walk(root.resolve("assets"), 3)) {
                for (Path path : paths.toList()) {
                    if (LANG_FILE.matcher(root.relativize(path).toString().replace('\\', '/')).matches()) {
                        files.add(Files.readString(path));
                    }
                }
            }
        }
        return files;
    }
}

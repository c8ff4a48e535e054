// Stand-in for Minecraft 1.20.1 (see README), written from the project's calls.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.Resource;
import io.github.classgraph.ScanResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;

/** A literal or translatable text with appended siblings; getString renders it in en_us. */
public class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public static Component m_237115_(String key) {
        return m_237110_(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Colours are the renderer's, which is not stood in for. */
    public Component m_130940_(ChatFormatting format) {
        return this;
    }

    /**
     * Fills arguments with String.format, which throws on a specifier it lacks arguments for or
     * cannot apply, unlike Minecraft's own parser, which takes only %s, %n$s and %%.
     */
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : String.format(language().getOrDefault(text, text),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    /** Every assets/NAMESPACE/lang/en_us.json on the class path. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try (ScanResult scan = new ClassGraph().acceptPaths("assets").scan()) {
                for (Resource file : scan.getResourcesMatchingPattern(Pattern.compile("assets/[^/]+/lang/en_us\\.json"))) {
                    language.putAll(new Gson().fromJson(file.getContentAsString(), new TypeToken<Map<String, String>>() {}.getType()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}

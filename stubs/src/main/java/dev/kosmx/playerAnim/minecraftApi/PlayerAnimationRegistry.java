// Stand-in for Player Animator's PlayerAnimationRegistry: loads assets/<namespace>/player_animation/*.json from the classpath.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import net.minecraft.class_2960;

public class PlayerAnimationRegistry {
    private static final Pattern PATH = Pattern.compile("assets/([^/]+)/player_animation/[^/]+\\.json");
    private static Map<class_2960, KeyframeAnimation> animations;

    public static KeyframeAnimation getAnimation(class_2960 id) {
        if (animations == null) {
            animations = new HashMap<>();
            for (String path : findFiles()) {
                Matcher m = PATH.matcher(path);
                m.matches();
                JsonObject json = JsonParser.parseReader(new InputStreamReader(
                        PlayerAnimationRegistry.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)).getAsJsonObject();
                String name = json.get("name").getAsString().toLowerCase();
                animations.put(new class_2960(m.group(1), name),
                        new KeyframeAnimation(name, json.getAsJsonObject("emote").get("stopTick").getAsInt()));
            }
        }
        return animations.get(id);
    }

    private static List<String> findFiles() {
        List<String> found = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Path.of(entry);
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                                .filter(p -> PATH.matcher(p).matches()).forEach(found::add);
                    }
                } else if (Files.isRegularFile(root)) {
                    try (ZipFile zip = new ZipFile(root.toFile())) {
                        zip.stream().map(e -> e.getName()).filter(p -> PATH.matcher(p).matches()).forEach(found::add);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}

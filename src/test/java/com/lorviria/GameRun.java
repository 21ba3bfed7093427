package com.lorviria;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game (host.Main, the start the README names) in a child JVM on the test classpath,
 * types a console script into it and returns all that it printed. A line "@wait ms" waits until
 * every command typed so far has been echoed, then waits that long before typing on.
 */
final class GameRun {
    private GameRun() {
    }

    static String run(String... script) throws Exception {
        // The child gets the test JVM's classpath, so it loads the same classes.
        Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "host.Main")
                .redirectErrorStream(true).start();
        // StringBuffer because the reader thread appends while this thread reads it during @wait.
        StringBuffer out = new StringBuffer();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    out.append(line).append('\n');
                }
            } catch (IOException ignored) {
                // the game has ended
            }
        });
        reader.start();
        int typed = 0;
        try (Writer in = new java.io.OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line : script) {
                if (line.startsWith("@wait ")) {
                    // Each echo starts with "\n> ", so n echoes give n + 1 pieces; the loop waits
                    // until all typed lines are echoed or the game has exited.
                    while (out.toString().split("\n> ", -1).length <= typed && process.isAlive()) {
                        Thread.sleep(20);
                    }
                    // 6 is the length of "@wait ".
                    Thread.sleep(Long.parseLong(line.substring(6)));
                    continue;
                }
                in.write(line + "\n");
                in.flush();
                typed++;
            }
        }
        // At most 60 seconds; a game still running is killed and its output shown.
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new AssertionError("the game did not end:\n" + out);
        }
        // Join so the reader's last lines are in before the text is returned.
        reader.join();
        return out.toString();
    }

    /** The output from the echo of the given console line (its last occurrence) up to the next echo. */
    static String after(String output, String line) {
        int start = output.lastIndexOf("> " + line + "\n");
        if (start < 0) {
            throw new AssertionError("no echo of " + line + " in:\n" + output);
        }
        // Searching from start + 2 skips this echo's own "> "; the slice keeps the newline before
        // the next echo.
        int end = output.indexOf("\n> ", start + 2);
        return end < 0 ? output.substring(start) : output.substring(start, end + 1);
    }
}

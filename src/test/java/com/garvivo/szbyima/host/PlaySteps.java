package com.garvivo.szbyima.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The start command: runs the app in Robolectric from its launcher intent against the backend
 * stand-in and plays the steps file named by -Dsteps. A step is one line:
 * {@code tap <id name or text>}, {@code tap <id name> <x> <y>} (a point in dp from the view's top
 * left), {@code drag <id name> <dx> <dy>} (in dp), {@code type <id name> <text>}, {@code back} or
 * {@code wait <ms>}; blank lines and lines starting with # are skipped. After each step it prints
 * the foreground activity, the texts on screen and the toasts shown since the step before, and
 * saves target/screens/NN-step.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class PlaySteps {

    @Test
    public void play() throws Exception {
        List<String> steps = Files.readAllLines(new File(System.getProperty("steps")).toPath(), StandardCharsets.UTF_8);
        File screens = new File(System.getProperty("screens", "target/screens"));
        AppHost host = new AppHost();
        System.out.println("backend stand-in at " + AppHost.backend().url());
        host.launch();
        report(host, 0, "launch", screens);
        int number = 0;
        for (String line : steps) {
            String step = line.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            String[] words = step.split("\\s+", 3);
            String[] all = step.split("\\s+");
            switch (words[0]) {
                case "tap":
                    if (step.matches("tap \\S+ -?[\\d.]+ -?[\\d.]+")) {
                        host.tap(all[1], Float.parseFloat(all[2]), Float.parseFloat(all[3]));
                    } else {
                        host.tap(step.substring(4).trim());
                    }
                    break;
                case "drag":
                    host.drag(all[1], Float.parseFloat(all[2]), Float.parseFloat(all[3]));
                    break;
                case "type":
                    host.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    host.waitFor(Long.parseLong(words[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            report(host, ++number, step, screens);
        }
        host.close();
    }

    private static void report(AppHost host, int number, String step, File screens) {
        String name = String.format("%02d-%s.png", number, step.replaceAll("[^\\p{L}\\p{N}]+", "_"));
        File png = host.screenshot(new File(screens, name));
        System.out.println("== step " + number + ": " + step);
        System.out.println("   foreground: " + (host.foreground() == null ? "(none: left the app)" : host.foreground().getClass().getName()));
        System.out.println("   on screen : " + host.screenText());
        List<String> toasts = host.toasts();
        System.out.println("   toasts    : " + (toasts.isEmpty() ? "(none)" : String.join(" | ", toasts)));
        System.out.println("   screenshot: " + (png == null ? "(no window)" : png.getPath()));
    }
}

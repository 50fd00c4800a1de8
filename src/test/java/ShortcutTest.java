/*
 * Checks the shortcut tool by creating x.lnk in a temporary folder, pointing at a real target
 * file, and comparing the whole report it prints. Fields the command does not set print as null or
 * 0; description and hot key are never set here.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShortcutTest
{
    @TempDir
    Path dir;
    String link;
    String target;
    String icon;

    /**
     * JUnit gives each test a new instance and a new temporary folder, so these paths are rebuilt
     * before every test.
     */
    @BeforeEach
    void files() throws Exception
    {
        link = dir.resolve("x.lnk").toString();
        target = Files.writeString(dir.resolve("target.txt"), "x").toString();
        icon = Files.writeString(dir.resolve("app.ico"), "i").toString();
    }

    /**
     * The exact report the tool prints, in this fixed order; show is the window state as a number.
     */
    private String expected(String arguments, String working_directory, String icon_path, int icon_index, int show)
    {
        return "Shortcut: " + link + "\nDescription: null\nTarget: " + target + "\nArguments: " + arguments
            + "\nWorking Directory: " + working_directory + "\nIcon Path: " + icon_path + "\nIcon Index: " + icon_index
            + "\nHot Key: 0\nShow Window: " + show + "\n";
    }

    @Test
    void shortcutWritesEveryOptionAndReadsItBack() throws Exception
    {
        // Options must come before the link. Each word after the target is appended with a leading
        // space, so -a b gives " -a b", and maximized reports 3.
        assertEquals(expected(" -a b", dir.toString(), icon, 2, 3), Tools.run("shortcut", "-workdir", dir.toString(),
            "-iconpath", icon, "-iconindex", "2", "-window", "maximized", link, target, "-a", "b"));
        // Overwriting does not keep earlier settings: unset fields fall back to null and 0, and
        // minimized reports 7.
        assertEquals(expected("null", "null", "null", 0, 7),
            Tools.run("shortcut", "-overwrite", "-window", "MINIMIZED", link, target));
    }

    @Test
    void displayShowsAnExistingShortcut() throws Exception
    {
        Tools.run("shortcut", "-window", "normal", "-iconindex", "5", link, target, "in.txt");
        // -display reads back the saved link; normal reports 1.
        assertEquals(expected(" in.txt", "null", "null", 5, 1), Tools.run("shortcut", "-display", link));
    }

    @Test
    void shortcutChecksItsArguments() throws Exception
    {
        Tools.run("shortcut", link, target);
        // Creating the same link again without -overwrite is refused.
        assertTrue(Tools.run("shortcut", link, target).endsWith("\nshortcut already exists: " + link + "\n\n"));
        String missing = dir.resolve("none").toString();
        // The target must exist even when overwriting.
        assertTrue(Tools.run("shortcut", "-overwrite", link, missing).endsWith("\ntarget was not found: " + missing + "\n\n"));
        assertTrue(Tools.run("shortcut", "-window", "huge", link, target).endsWith("\nwindow is not valid: huge\n\n"));
    }
}

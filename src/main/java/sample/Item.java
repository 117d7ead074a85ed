package sample;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.GridPane;

/**
 * A result row under the search field; Enter on it carries out its command.
 */
public class Item extends GridPane {

    /**
     * A prefix of "+clipboard;" or "+browse;" followed by text, or else a file path.
     */
    String command;

    public Item(String command) {
        this.command = command;
        removeFocus();
    }

    public void setFocus() {
        setStyle("-fx-background-color: #cfe2ff;");
    }

    public void removeFocus() {
        setStyle("-fx-background-color: white;");
    }

    /**
     * "+clipboard;TEXT" puts TEXT on the clipboard, "+browse;URL" opens URL in the default browser,
     * and anything else is a file that is opened with its default program.
     */
    public void run() {
        // The clipboard is set on the calling thread; JavaFX requires that to be the FX
        // application thread.
        if (command.startsWith("+clipboard;")) {
            ClipboardContent content = new ClipboardContent();
            content.putString(command.substring("+clipboard;".length()));
            Clipboard.getSystemClipboard().setContent(content);
        } else {
            // On Linux, Desktop calls GTK, which blocks when called on the JavaFX thread.
            new Thread(this::open).start();
        }
    }

    private void open() {
        try {
            if (command.startsWith("+browse;")) {
                // A malformed URL throws here and is caught below.
                Desktop.getDesktop().browse(new URI(command.substring("+browse;".length())));
            } else {
                // A relative path resolves against the working directory.
                Desktop.getDesktop().open(new File(command));
            }
        } catch (Exception e) {
            // Failures happen on the background thread and are only printed.
            e.printStackTrace();
        }
    }
}

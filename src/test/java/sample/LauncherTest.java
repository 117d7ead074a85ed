/*
 * Drives the launcher end to end on the JavaFX thread. A local HTTP server imitates the weather
 * city search, answering with no cities and recording each query, and the weather.url property is
 * pointed at it before Main starts once for all tests. Tests then set text on the shared static
 * field Main.input and fire key events through onFx, which blocks until the FX thread has run
 * them. Result rows are read from the last child of the input's parent, and a row counts as
 * highlighted when its style matches that of a freshly focused Item.
 */
package sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.Clipboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {

    /**
     * The server's handler adds from its own thread while the tests read from theirs, hence the
     * concurrent list.
     */
    private static final List<String> weatherQueries = new CopyOnWriteArrayList<>();
    private static Stage stage;

    /**
     * Unlike Runnable, this lets the lambdas passed to onFx throw checked exceptions.
     */
    interface FxAction {
        void run() throws Exception;
    }

    @BeforeAll
    static void startLauncher() throws Exception {
        // Port 0 asks the system for a free port, so the URL below must read the actual port back.
        HttpServer weather = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        weather.createContext("/data/2.5/find", exchange -> {
            weatherQueries.add(exchange.getRequestURI().getQuery());
            byte[] body = "{\"count\":0,\"list\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        weather.start();
        // Set before Main starts, so the launcher's first request reaches this server, as the
        // first test checks.
        System.setProperty("weather.url", "http://localhost:" + weather.getAddress().getPort()
                + "/data/2.5/find?q=Sevastopol&type=like&units=metric");
        // Platform.startup may be called only once per JVM, which is why it sits in the BeforeAll
        // method.
        Platform.startup(() -> { });
        onFx(() -> {
            stage = new Stage();
            new Main().start(stage);
        });
    }

    /**
     * A failure on the FX thread is rethrown to the test wrapped in an ExecutionException, and a
     * hang fails after 10 seconds. Because runLater runs tasks in order, an empty action also
     * waits for any updates queued earlier.
     */
    private static void onFx(FxAction action) throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                action.run();
                done.complete(null);
            } catch (Throwable e) {
                done.completeExceptionally(e);
            }
        });
        done.get(10, TimeUnit.SECONDS);
    }

    /** Sets the text of the field, then presses and releases the key, as typing does. */
    private static void type(String text, KeyCode key) throws Exception {
        onFx(() -> {
            Main.input.setText(text);
            Main.input.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", key, false, false, false, false));
            Main.input.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", key, false, false, false, false));
        });
    }

    /**
     * The last child of the bar must be a pane whose children are all Items, or the cast fails.
     * The future is completed on the FX thread before onFx returns, so get does not block.
     */
    private static List<Item> rows() throws Exception {
        CompletableFuture<List<Item>> rows = new CompletableFuture<>();
        onFx(() -> {
            List<Node> bar = ((Pane) Main.input.getParent()).getChildren();
            rows.complete(((Pane) bar.get(bar.size() - 1)).getChildren().stream()
                    .map(row -> (Item) row).collect(Collectors.toList()));
        });
        return rows.get();
    }

    private static List<String> commands() throws Exception {
        return rows().stream().map(row -> row.command).collect(Collectors.toList());
    }

    /**
     * Comparing with a fresh focused Item keeps the test independent of the exact highlight style.
     */
    private static boolean highlighted(Item row) {
        Item focused = new Item("");
        focused.setFocus();
        return row.getStyle().equals(focused.getStyle());
    }

    @Test
    void startFetchesTheWeatherThenOpensTheBar() throws Exception {
        // Index 0 holds the request made when startLauncher opened the bar.
        assertTrue(weatherQueries.get(0).startsWith("q=Sevastopol&"));
        assertTrue(stage.isShowing());
        assertEquals("Black Hole", stage.getTitle());
        assertEquals(StageStyle.TRANSPARENT, stage.getStyle());
        assertEquals(1, stage.getIcons().size());
        assertSame(stage.getScene().getRoot(), Main.input.getParent());

        // a weather server that takes the request and never answers
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            // With a backlog of 1 and no accept, the connection is queued but never answered, so
            // showing the stage within onFx's 10 seconds means start does not wait for the
            // weather.
            System.setProperty("weather.url", "http://localhost:" + silent.getLocalPort() + "/data/2.5/find?q=Sevastopol");
            CompletableFuture<Stage> withoutWeather = new CompletableFuture<>();
            onFx(() -> {
                withoutWeather.complete(new Stage());
                // The future was completed on the line above, so this get returns at once.
                new Main().start(withoutWeather.get());
            });
            assertTrue(withoutWeather.get().isShowing());
        }
    }

    @Test
    void enterCopiesTheValueOfAnExpression() throws Exception {
        type("2+3", KeyCode.DIGIT3);
        assertEquals(List.of("+clipboard;5.0"), commands());
        type("2+3", KeyCode.ENTER);
        // The clipboard is read inside onFx because JavaFX allows clipboard access only on the FX
        // thread.
        onFx(() -> assertEquals("5.0", Clipboard.getSystemClipboard().getString()));
    }

    @Test
    void aQuestionMarkGivesTheWebSearchRow() throws Exception {
        type("?cats dogs", KeyCode.S);
        // The space in the query is encoded as %20 in the URL.
        assertEquals(List.of("+browse;https://yandex.ru/search/?text=cats%20dogs&lr=959"), commands());
        assertEquals(" Search in Yandex: cats dogs", ((Label) rows().get(0).getChildren().get(1)).getText());
    }

    @Test
    void rowsOfAnEarlierKeyDoNotComeBackAfterDown() throws Exception {
        type("2+3", KeyCode.DIGIT3);
        // Down moves the highlight; the next key below must rebuild the rows and put the highlight
        // back on the first.
        type("2+3", KeyCode.DOWN);
        type("2+31", KeyCode.DIGIT1);
        assertEquals(List.of("+clipboard;33.0"), commands());
        assertTrue(highlighted(rows().get(0)));
    }

    @Test
    void upAndDownMoveTheHighlightOverFoundFiles() throws Exception {
        Path desktop = Files.createDirectories(Path.of("C:\\Users\\" + System.getProperty("user.name") + "\\Desktop"));
        Files.writeString(desktop.resolve("notes.txt"), "");
        Files.writeString(desktop.resolve("notebook.txt"), "");
        type("note", KeyCode.E);
        // Files are found on another thread, so this polls up to 50 times every 100 ms, about 5
        // seconds in all.
        for (int wait = 0; wait < 50 && rows().size() < 2; wait++) {
            Thread.sleep(100);
        }
        // The list is read once, and the key presses below are checked against these same Item
        // objects.
        List<Item> rows = rows();
        assertEquals(2, rows.size());

        type("note", KeyCode.DOWN);
        assertFalse(highlighted(rows.get(0)));
        assertTrue(highlighted(rows.get(1)));
        type("note", KeyCode.UP);
        assertTrue(highlighted(rows.get(0)));
        assertFalse(highlighted(rows.get(1)));

        // fewer rows than the highlighted one's index, then none at all
        type("note", KeyCode.DOWN);
        // The highlight stays on index 1 while the rows are rebuilt for the shorter text; Up and
        // Enter afterwards must not fail, and the list ends empty.
        type("no", KeyCode.BACK_SPACE);
        type("no", KeyCode.UP);
        type("no", KeyCode.ENTER);
        assertEquals(List.of(), commands());
    }

    @Test
    void searchEngineFindsFilesInSubFoldersUntilTheRequestChanges(@TempDir Path dir) throws Exception {
        Path notes = Files.writeString(dir.resolve("notes.txt"), "");
        Path nother = Files.writeString(Files.createDirectory(dir.resolve("sub")).resolve("nother.txt"), "");
        Files.writeString(dir.resolve("readme.txt"), "");

        ObservableList<Node> found = FXCollections.observableArrayList();
        onFx(() -> Main.input.setText("not"));
        // join waits for the search thread; "not" matches notes.txt and nother.txt in the sub
        // folder but not readme.txt.
        new SearchEngine(dir.toString(), "not", found).join();
        // Lets any row additions the search queued with runLater reach the list before it is
        // checked.
        onFx(() -> { });
        assertEquals(Set.of(notes.toString(), nother.toString()),
                found.stream().map(row -> ((Item) row).command).collect(Collectors.toSet()));

        ObservableList<Node> stale = FXCollections.observableArrayList();
        // The input no longer equals the request "not", so the search must add nothing.
        onFx(() -> Main.input.setText("note"));
        new SearchEngine(dir.toString(), "not", stale).join();
        onFx(() -> { });
        assertTrue(stale.isEmpty());
    }
}

/*
 * Runs a transparent search bar window. At start it fetches weather JSON over HTTP and picks a few
 * fields from it by string splitting, then builds the bar with a result list beneath it. Each key
 * release rebuilds candidate rows: a web search row for text starting with "?", a math result row
 * when the text parses, and file matches found by SearchEngine threads. Enter, Up and Down instead
 * run the highlighted row or move the highlight. The static input, items and focus are shared by
 * the key handlers, and SearchEngine reads input to drop stale searches.
 */
package sample;

import com.altatix.mathparser.IMathParser;
import com.altatix.mathparser.MathParserFactory;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.effect.GaussianBlur;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class Main extends Application {

    /**
     * Reassigned once per directory on each search, so it ends up holding only the engine for the
     * last directory; the earlier threads keep running on their own.
     */
    SearchEngine engine;
    IMathParser mathParser = MathParserFactory.create();
    /**
     * Static because SearchEngine threads read its text to notice that the query has changed.
     */
    static TextField input = new TextField();
    /**
     * Rows built during one key release before they are shown.
     */
    static ArrayList<Item> items = new ArrayList<Item>();
    /**
     * Index, within the result list's children, of the highlighted row.
     */
    static int focus = 0;
    /**
     * Set by the key-press handler and read by the key-release handler, which fires after it for
     * the same key, to tell navigation keys from typing.
     */
    boolean reservedSymbolTyped = false;
    /**
     * Three Windows folders walked for file matches; the user name comes from the user.name system
     * property.
     */
    String directories[] = {"C:\\ProgramData\\Microsoft\\Windows\\Start Menu\\Programs",
            "C:\\Users\\" + System.getProperty("user.name") + "\\AppData\\Roaming\\Microsoft\\Windows\\Start Menu",
            "C:\\Users\\" + System.getProperty("user.name") + "\\Desktop",
    };

    @Override
    public void start(Stage primaryStage) throws Exception {
        // The weather.url system property, when set, replaces the default request URL.
        String url = System.getProperty("weather.url", "http://api.openweathermap.org/data/2.5/find?q=Sevastopol&type=like&APPID=YOUR_OPENWEATHERMAP_APP_ID&units=metric&lang=ru");

        // Stays empty when the request fails, and the parsing below then yields an empty string
        // for every field.
        StringBuffer response = new StringBuffer();
        // Without an answer within the timeouts the bar opens with no weather.
        try {
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.setConnectTimeout(3000);
            con.setReadTimeout(3000);

            con.setRequestMethod("GET");
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(con.getInputStream()));
            String inputLine;

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // crude JSON parsing: strip brackets and quotes, then split into key:value pieces
        String resp = response.toString();
        // Only the text before the first "}]}" is kept, and it is then cut at every comma.
        String[] pcs = resp.split("}]}")[0].split(",");
        for (int i = 0; i < pcs.length; i++) {
            // For example the piece "main":{"temp":12.5 loses its brace and quotes to become
            // main:temp:12.5, and dropping main: leaves temp:12.5.
            pcs[i] = pcs[i].replaceAll("\\{", "").replaceAll("\"", "").replaceAll("}", "").replaceAll("\\[", "").replaceAll("main:", "").replaceAll("wind:", "");
        }

        String requirements[] = new String[]{
                "name", "temp", "humidity", "speed", "description", "icon"
        };
        HashMap<String, String> weather = new HashMap<String, String>();
        // Each required key maps to the value of the last piece whose text before its first colon
        // equals the key, or to an empty string when none does; any text after a second colon is
        // dropped.
        for (int r = 0; r < requirements.length; r++) {
            String value = "";
            for (int v = 0; v < pcs.length; v++) {
                if (pcs[v].split(":")[0].equals(requirements[r])) {
                    value = pcs[v].split(":")[1];
                }
            }
            weather.put(requirements[r], value);
        }


        primaryStage.setTitle("Black Hole");
        primaryStage.setResizable(false);
        primaryStage.setOnCloseRequest(event -> {
            System.out.println("Closing... (" + event.getEventType() + ")");
        });
        primaryStage.centerOnScreen();

        // new Image(String) with no scheme looks the name up on the classpath and throws when it
        // is absent, so the fallback reads the same name from the working directory.
        try {
            primaryStage.getIcons().add(new Image("appicon.png"));
        } catch (Exception e) {
            primaryStage.getIcons().add(new Image(new FileInputStream("appicon.png")));
        }
        // A transparent stage has no window decorations and, with the transparent scene fill,
        // shows only the drawn nodes.
        primaryStage.initStyle(StageStyle.TRANSPARENT);

        Pane p = new Pane();
        p.setPrefHeight(85);

        // White backing for the 85-pixel-high bar.
        Rectangle rectangle = new Rectangle(700, 85);
        rectangle.setFill(Color.WHITE);
        GaussianBlur gaussianBlur = new GaussianBlur(10);

        p.getChildren().add(rectangle);
        ImageView arrow = null;
        // Same classpath-then-working-directory lookup as the window icon.
        try {
            arrow = new ImageView(new Image("arrow.png"));
        } catch (Exception e) {
            arrow = new ImageView(new Image(new FileInputStream("arrow.png")));
        }

        arrow.setX(615);
        p.getChildren().add(arrow);

        ImageView logo = null;
        // Same classpath-then-working-directory lookup as the window icon.
        try {
            logo = new ImageView(new Image("logo.png"));
        } catch (Exception e) {
            logo = new ImageView(new Image(new FileInputStream("logo.png")));
        }
        logo.setX(0);
        p.getChildren().add(logo);


        input.setStyle(
                "-fx-faint-focus-color: transparent; " +
                        "-fx-focus-color: transparent; " +
                        "-fx-accent: transparent; " +
                        "-fx-shadow-highlight-color: transparent; " +
                        "-fx-background:transparent; " +
                        "-fx-border-color:transparent; " +
                        "-fx-text-box-border: transparent; " +
                        "-fx-focus-color: transparent; " +
                        "-fx-border-width: 0; " +
                        "-fx-highlight-fill: black; " +
                        "-fx-control-inner-background: transparent " +
                        "; -fx-border-color: transparent " +
                        "; -fx-border-width: 0px " +
                        "; -fx-text-fill: black " +
                        ";");

        input.setFont(new Font(32));
        input.setPrefWidth(565);
        input.setTranslateY(8);
        // Placed to the right of the logo.
        input.setTranslateX(65);
        p.getChildren().add(input);

        p.setMinWidth(85);
        p.setMaxWidth(500);
        p.setPrefHeight(85);

        // The scene is 400 pixels taller than the bar to leave room for the result list, which
        // sits at y = 85.
        Scene scene = new Scene(p, 700, 485);
        scene.setFill(Color.TRANSPARENT);

        input.requestFocus();
        primaryStage.setScene(scene);
        primaryStage.show();
        primaryStage.setOpacity(1);


        VBox root = new VBox();
        root.setTranslateY(85);
        root.setTranslateX(10);
        root.setPrefWidth(700);

        input.setOnKeyPressed(event -> {
            // Compares key names, so Enter, Up and Down mark navigation and every other key marks
            // typing.
            if (event.getCode().getName().equals("Enter") || event.getCode().getName().equalsIgnoreCase("Up") || event.getCode().getName().equalsIgnoreCase("Down")) {
                reservedSymbolTyped = true;
            } else {
                reservedSymbolTyped = false;
            }
            System.out.println("res " + reservedSymbolTyped);
        });
        input.setOnKeyReleased(event -> {

            // A space typed into an empty field is removed again, so the text never starts with a
            // lone space.
            if (input.getText().length() == 1) {
                if (event.getCode().getName().equals("Space")) {
                    input.deletePreviousChar();
                }
            }
            ImageView yandexIcon;
            // Text beginning with "?" after trimming, such as "? cats", yields a web search row
            // for "cats".
            if (input.getText().trim().length() >= 1) {
                if (input.getText().trim().charAt(0) == '?') {
                    try {
                        yandexIcon = new ImageView(new Image("yandex.png"));
                    } catch (Exception e) {
                        try {
                            yandexIcon = new ImageView(new Image(new FileInputStream("yandex.png")));
                        } catch (FileNotFoundException e1) {
                            // With neither source found, the row gets a null icon.
                            yandexIcon = null;
                            e1.printStackTrace();
                        }
                    }
                    // The search text after "?" is URL-encoded, with its spaces as %20.
                    Item item = new Item("+browse;https://yandex.ru/search/?text=" + URLEncoder.encode(input.getText().trim().substring(1), StandardCharsets.UTF_8).replace("+", "%20") + "&lr=959");


                    item.add(yandexIcon, 0, 0);
                    item.add(new Label(" Search in Yandex: " + input.getText().trim().substring(1)), 1, 0);
                    items.add(item);

                }

            }

            try {
                // Any exception from parsing or evaluating is swallowed, so text that is not an
                // expression adds no math row.
                mathParser.setExpression(input.getText());
                Item mathRes = new Item("+clipboard;" + mathParser.getValue());


                Label mathSolution = new Label(mathParser.getValue() + "");
                mathSolution.setFont(new Font(28));
                Label hint = new Label("Press Enter to copy to clipboard");
                hint.setFont(new Font(10));
                mathRes.add(mathSolution, 1, 0);
                mathRes.add(hint, 1, 1);
                items.add(mathRes);
            } catch (Exception ignored) {

            }

            System.out.println(event.getCode().getName());
            // Typing keys rebuild the list; navigation keys leave it as it is.
            if (!reservedSymbolTyped) {
                // The rows are built anew, so the highlight starts again at the first one.
                focus = 0;
                // File search starts only at three characters. Each engine is a thread that adds
                // its matches later through Platform.runLater, so they arrive after the list is
                // cleared and refilled below and appear after the computed rows.
                if (input.getText().length() >= 3) {
                    for (int i = 0; i < directories.length; i++) {
                        engine = new SearchEngine(directories[i], input.getText(), root.getChildren());
                    }
                }
                if (root.getChildren().size() >= 1) {
                    ((Item) root.getChildren().get(focus)).setFocus();
                }
                // Old rows, including earlier file matches, are dropped before the new ones are
                // added.
                root.getChildren().clear();
                // Rows are added in build order, web search first and then the math result.
                for (int i = 0; i < items.size(); i++) {
                    System.out.println("F = " + focus + " i = " + i);
                    root.getChildren().add(items.get(i));
                    if (i == focus) {
                        items.get(i).setFocus();
                    } else {
                        items.get(i).removeFocus();
                    }
                }
            } else {
                // Navigation works on the rows already shown rather than rebuilding them.
                if (event.getCode().getName().equalsIgnoreCase("Enter")) {
                    // Enter with no rows does nothing.
                    if (focus < root.getChildren().size()) {
                        ((Item) root.getChildren().get(focus)).run();
                    }
                } else {
                    if (event.getCode().getName().equalsIgnoreCase("Up")) {
                        // Up stops at the first row.
                        if (focus > 0) {
                            ((Item) root.getChildren().get(focus)).removeFocus();
                            focus--;
                            ((Item) root.getChildren().get(focus)).setFocus();
                        }
                    } else {
                        if (event.getCode().getName().equalsIgnoreCase("Down")) {
                            // Down stops at the last row; with 3 rows and focus 2 it does nothing.
                            if (focus < root.getChildren().size() - 1) {
                                ((Item) root.getChildren().get(focus)).removeFocus();
                                focus++;
                                ((Item) root.getChildren().get(focus)).setFocus();
                            }
                        }
                    }
                }
            }
            // items holds only the rows built during this key release; clearing it keeps rows
            // from piling up across keystrokes.
            items.clear();
        });
        // The result list goes into the bar's pane, and its translation places it just below the
        // bar.
        p.getChildren().add(root);

        Timeline focusChecker = new Timeline(new KeyFrame(Duration.millis(100), event -> {
            if (p.isFocused() || input.isFocused()) {
            } else {
            }
        }));
        focusChecker.setCycleCount(Timeline.INDEFINITE);
        focusChecker.play();

    }


    /**
     * launch creates the Application instance and calls start on the JavaFX application thread.
     */
    public static void main(String[] args) {


        launch(args);
    }

}

/*
 * Walks a folder tree on its own thread and turns each file whose name contains the query into a
 * result row. Rows are built and added inside Platform.runLater, because the target list is the
 * live child list of a node on screen. The walk re-checks the bar's current text before each
 * folder and stops once the text no longer equals the query.
 */
package sample;

import java.awt.image.BufferedImage;
import java.io.File;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.embed.swing.SwingFXUtils;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Font;

import sun.awt.shell.ShellFolder;

public class SearchEngine extends Thread {
    String rootPath;
    String request;
    ObservableList<Node> results;
    final String[] filetypes = {"lnk", "exe", "ppt", "pptx", "doc", "docx", "png", "jpg", "gif", "txt", "jar"};
    /**
     * Overwritten by each match, so after the walk it holds the last file matched.
     */
    File choosedFile;

    /**
     * The constructor starts the thread itself, so creating the object is enough to launch the
     * search.
     */
    public SearchEngine(String rootPath, String request, ObservableList<Node> results) {
        this.rootPath = rootPath;
        this.request = request;
        this.results = results;
        start();
    }

    @Override
    public void run() {
        // This thread was built without a Runnable, so Thread.run does nothing here and only
        // search does the work.
        super.run();
        search(rootPath, request, results);
    }

    /**
     * Returns the text after the last dot; a name with no dot, or whose only dot is first, such as
     * ".profile", gives an empty string.
     */
    private String getExtension(File file) {
        String extension = "";
        String fileName = file.getName();
        int i = fileName.lastIndexOf('.');

        if (i > 0) {
            extension = fileName.substring(i + 1);
        }
        return extension;
    }

    public void search(String rootPath, String request, ObservableList<Node> results) {
        // stop when the query has changed since this search was started
        if (!(Main.input.getText()).equalsIgnoreCase(request))
            return;
        // listFiles gives null when the path is not a readable folder, which ends this branch.
        File[] files = new File(rootPath).listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                try {
                    // The match is a case-insensitive substring test against the trimmed query, so
                    // "note" matches "Notepad.lnk".
                    if (files[i].getName().toLowerCase().contains(request.toLowerCase().trim())) {
                        BufferedImage bufferedImage = (BufferedImage) ShellFolder.getShellFolder(files[i]).getIcon(true);

                        // The display name drops ".lnk"; the hint shows the parent folder, an
                        // arrow and the full file name.
                        Label name = new Label(" " + files[i].getName().replace(".lnk", ""));

                        Label hint = new Label("  " + files[i].getParentFile().getName() + " \u25b6 " + files[i].getName());

                        hint.setFont(new Font(10));
                        setChoosedFile(files[i]);
                        // the runLater lambda runs later, so it takes this match's path rather
                        // than choosedFile, which a later match may have overwritten by then
                        String path = files[i].getAbsolutePath();
                        Platform.runLater(() -> {
                            // no icon on systems whose shell gives none
                            Image fxImage = bufferedImage == null ? null : SwingFXUtils.toFXImage(bufferedImage, null);
                            ImageView imageView = new ImageView(fxImage);
                            Item item = new Item(path);
                            GridPane info = new GridPane();

                            imageView.setTranslateY(4);
                            info.setTranslateY(4);

                            item.add(imageView, 0, 0);
                            item.add(info, 1, 0);
                            info.add(name, 0, 0);
                            info.add(hint, 0, 1);
                            item.setPrefHeight(40);

                            results.add(item);
                        });


                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else {
                try {
                    // Subfolders are searched depth-first with "/" as separator, and exceptions
                    // raised there are ignored so the rest of the walk continues.
                    search(rootPath + "/" + files[i].getName(), request, results);
                } catch (Exception e) {

                }
            }
        }
    }

    public File getChoosedFile() {
        return choosedFile;
    }

    public void setChoosedFile(File choosedFile) {
        this.choosedFile = choosedFile;
    }
}

/*
 * Runs the comparison as a JavaFX application. main stores the two zip paths in static fields
 * before launch, because start reads them from there. start unzips both archives, parses the
 * folders "uncompressed" and "uncompressed2", and puts every graph canvas and then one row of text
 * panes per file key into a scrollable vertical box.
 */
package beldeLin;

import graph.java.fx.Graph;
import graph.java.fx.TextPane;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Application;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class beldeLin_2 extends Application {

	VBox vbox = new VBox();
	static String zipPath1;
	static String zipPath2;

	@Override
	public void start(Stage stage) throws Exception {

		Parse parse = new Parse();
		Unzip unzip = new Unzip();

		unzip.unzip(zipPath1);
		unzip.unzip(zipPath2);

		File f1 = new File("uncompressed");
		File f2 = new File("uncompressed2");

		/* Parsing files */
		parse.getFilesLength(f1);
		parse.getFilesLength(f2);
		parse.parseFiles(f1, f2);

		List<Graph> allGraphs = parse.getAllGraphs();
		HashMap<TextPane, String> textMap = parse.getTextMap();

		// Inverts textMap so that each file key lists its panes. For example, panes A and B that
		// both map to key "x" become "x" -> [A, B], in textMap's iteration order.
		Map<String, ArrayList<TextPane>> reverseMap = new HashMap<String, ArrayList<TextPane>>(
				textMap.entrySet().stream()
				.collect(Collectors.groupingBy(Map.Entry::getValue))
				.values()
				.stream()
				.collect(
						Collectors.toMap(
								item -> item.get(0).getValue(),
								item -> new ArrayList<>(item
										.stream()
										.map(Map.Entry::getKey)
										.collect(Collectors.toList())))));

		System.out.println(reverseMap);

		List<HBox> allHBoxes = new ArrayList<HBox>();

		Iterator it = reverseMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			List<TextPane> p = new ArrayList<TextPane>(
					(List<TextPane>) pair.getValue());

			HBox hbox = new HBox();

			// Every group holds at least one pane. With two or more, the pane at index 1 goes left
			// of the one at index 0, and any further panes are not shown.
			if (p.size() <= 1) {

				hbox.getChildren().add(p.get(0).getG());
			} else {

				hbox.getChildren().addAll(p.get(1).getG(), p.get(0).getG());
			}
			hbox.setPadding(new Insets(10, 50, 50, 0));
			hbox.setSpacing(400);

			allHBoxes.add(hbox);

		}
		allGraphs.forEach(g -> vbox.getChildren().add(g.getCanvas()));
		allHBoxes.forEach(hbox -> vbox.getChildren().add(hbox));

		vbox.setPadding(new Insets(10, 50, 50, 50));
		vbox.setSpacing(10);

		ScrollPane scroll = new ScrollPane(vbox);

		Scene scene = new Scene(scroll, 1200, 768);
		scene.setFill(Color.FLORALWHITE);

		stage.setScene(scene);
		stage.show();

		// The unpacked folders are needed only for parsing, so they are removed once the window is
		// shown.
		unzip.delete(f1);
		unzip.delete(f2);

	}

	public static void main(String[] args) {
		// Both arguments must be given, or an ArrayIndexOutOfBoundsException is thrown before
		// launch.
		zipPath1 = args[0];
		zipPath2 = args[1];
		try {
			launch(args);
		} finally {
			// start deletes the folders itself, but not when it throws before its end.
			Unzip unzip = new Unzip();
			unzip.delete(new File("uncompressed"));
			unzip.delete(new File("uncompressed2"));
		}
	}
}

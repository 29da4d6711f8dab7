/*
 * Parses samples/old and samples/new once through Parse.parseFiles on the JavaFX thread, and every
 * test then reads the same graphs and text map. The tests inspect the rendered canvases: graph
 * order and names, shape classes and positions, fill and stroke colours, the script diff, the
 * details dialog opened by a click, and the lines in the text panes. The helpers find cells and
 * edges by id in the canvas's shape group, and collect Text nodes depth first.
 */
package beldeLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import graph.java.fx.Cell;
import graph.java.fx.CircleCell;
import graph.java.fx.DiamondCell;
import graph.java.fx.Edge;
import graph.java.fx.Graph;
import graph.java.fx.RectangleCell;
import graph.java.fx.TextPane;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.DialogPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Line;
import javafx.scene.shape.Shape;
import javafx.scene.text.Text;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 2 to 6, run through Parse.parseFiles on samples/old and samples/new.
 */
class ParseTest {

	/**
	 * Fill colours expected for a shape found only in the old graph, only in the new one, and
	 * changed in both; edges only in the new graph use the named Color.GREEN instead.
	 */
	static final Color RED = Color.rgb(249, 47, 81);
	static final Color GREEN = Color.rgb(157, 242, 164);
	static final Color ORANGE = Color.rgb(255, 208, 0);

	static Parse parse = new Parse();
	static List<Graph> graphs;

	@BeforeAll
	static void parseSamples() throws Exception {
		// Fx.call runs the parsing and rendering on the JavaFX application thread and waits up to
		// 30 seconds for it to finish.
		Fx.call(() -> {
			parse.parseFiles(new File("samples/old"), new File("samples/new"));
			return null;
		});
		// Old graphs in file-name order, each followed by its new version, then the graphs found
		// only in the new export, so index 0 is old only, 1 and 2 are the old and new versions of
		// the order diagram, and 5 is new only.
		graphs = parse.getAllGraphs();
	}

	@Test
	void drawsBothVersionsOfACommonDiagramInColour() {
		assertEquals(List.of("Deleted file: Legacy intake", "Order process", "Order handling", "Review",
				"Review", "New file: Escalation"), graphs.stream().map(Graph::getName).collect(Collectors.toList()));
		Graph old = graphs.get(1);
		Graph now = graphs.get(2);
		// The unchanged old title stays black, while the renamed new title is orange.
		assertEquals(Color.BLACK, text(old.getCanvas(), "Order process").getFill());
		assertEquals(Color.ORANGE, text(now.getCanvas(), "Order handling").getFill());
		assertTrue(strings(now.getCanvas()).containsAll(List.of("order", "ok", "Clerk", "System")));

		assertTrue(cell(now, "e1") instanceof CircleCell);
		assertTrue(cell(now, "g1") instanceof DiamondCell);
		assertTrue(cell(now, "t1") instanceof RectangleCell);
		// A location's y counts from the top of its lane: two variables take 105, the first lane 200.
		assertEquals(105 + 60, cell(now, "t1").getY());
		assertEquals(105 + 200 + 40, cell(now, "t3").getY());

		// e1 is the same in both versions and keeps the default fill, while t1, whose script
		// differs, is orange on both sides.
		assertEquals(Color.ALICEBLUE, fill(cell(old, "e1")));
		assertEquals(RED, fill(cell(old, "t2")));
		assertEquals(GREEN, fill(cell(now, "t3")));
		assertEquals(ORANGE, fill(cell(old, "t1")));
		assertEquals(ORANGE, fill(cell(now, "t1")));
		// Edges are looked up by their "source, target" id string.
		assertEquals(Color.BLACK, stroke(edge(old, "e1, t1")));
		assertEquals(RED, stroke(edge(old, "g1, t2")));
		assertEquals(Color.GREEN, stroke(edge(now, "g1, t3")));
	}

	@Test
	void aFlowIntoADiamondsBottomEndsAtItsBottomCorner() {
		Graph now = graphs.get(2);
		// The flow from s1 ends 25 to the right of the diamond's x, which the test takes as the
		// diamond's bottom corner.
		assertEquals(cell(now, "g1").getX() + 25, ((Line) edge(now, "s1, g1").getChildren().get(0)).getEndX());
	}

	@Test
	void aChangedScriptCarriesTheDiff() {
		// The old t1 sets tw.local.ok to true and the new one sets it to false: EQUAL "tw.local.ok
		// = ", DELETE "tru", INSERT "fals", EQUAL "e;"; both versions carry this same text.
		String diff = "[Diff(EQUAL\"tw.local.ok = \") Diff(DELETE\"tru\") Diff(INSERT\"fals\") Diff(EQUAL\"e;\")]";
		assertEquals(diff, cell(graphs.get(1), "t1").getScript());
		assertEquals(diff, cell(graphs.get(2), "t1").getScript());
	}

	@Test
	void aClickOnAShapeOpensItsDetails() throws Exception {
		Cell check = cell(graphs.get(2), "t1");
		// The press is fired on the JavaFX thread, and the dialog is then taken from the first
		// showing window whose scene root is a DialogPane.
		DialogPane dialog = Fx.call(() -> {
			check.getView().fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, 0, 0, 0, 0, MouseButton.PRIMARY,
					1, false, false, false, false, true, false, false, false, false, false, null));
			return (DialogPane) Window.getWindows().stream().filter(Window::isShowing)
					.map(w -> w.getScene().getRoot()).filter(r -> r instanceof DialogPane).findFirst().get();
		});
		assertEquals("User task", dialog.getHeaderText());
		assertEquals(List.of("Input var: ", "order", "customer", "Output var: ", "ok", "Attached Service: ",
				"1.svc", "SCRIPT: ", check.getScript(), "Pre assignment: ", "tw.local.n = 0;"),
				strings(dialog.getContent()));
	}

	@Test
	void bannersMarkDiagramsOnlyInOneExport() {
		assertEquals(Color.rgb(239, 105, 105), text(graphs.get(0).getCanvas(), "Deleted file: Legacy intake").getFill());
		assertEquals(Color.rgb(147, 224, 130), text(graphs.get(5).getCanvas(), "New file: Escalation").getFill());
	}

	@Test
	void textObjectsShowTheirLinesGoneAndAdded() {
		// Each pane is keyed by its file name and first line, and maps to its second line, or to
		// "" when the pane holds only its header, as the new Invoice file does.
		Map<String, String> panes = new HashMap<String, String>();
		for (Map.Entry<TextPane, String> e : parse.getTextMap().entrySet()) {
			List<String> lines = strings(e.getKey().getG());
			panes.put(e.getValue() + " | " + lines.get(0), lines.size() > 1 ? lines.get(1) : "");
		}
		// Old panes show removed lines after "--" and new panes show added lines after "++";
		// 24.a.xml is expected to have a new pane only.
		assertEquals(Map.of(
				"12.customer.xml | Class name: Customer (old)", "-- name: email",
				"12.customer.xml | Class name: Customer (new)", "++ name: phone",
				"4.nightly.xml | UCA name: Nightly run (old)", "-- description: Runs at 02:00",
				"4.nightly.xml | UCA name: Nightly run (new)", "++ description: Runs at 03:00",
				"24.a.xml | Participant name: Clerks (new)", "++ name: bob",
				"12.invoice.xml | New file: Class name: Invoice", ""), panes);
	}

	static Cell cell(Graph g, String id) {
		// get() throws when no shape has the id, so a missing cell fails the test.
		return shapes(g).stream().filter(n -> n instanceof Cell && ((Cell) n).getCellId().equals(id))
				.map(n -> (Cell) n).findFirst().get();
	}

	static Edge edge(Graph g, String sourceAndTarget) {
		return shapes(g).stream().filter(n -> n instanceof Edge && ((Edge) n).getSourceAndTarget().equals(sourceAndTarget))
				.map(n -> (Edge) n).findFirst().get();
	}

	/** Graph.endUpdate puts the edges and cells into the third group of the canvas. */
	static List<Node> shapes(Graph g) {
		return ((Group) g.getCanvas().getChildren().get(2)).getChildren();
	}

	static Paint fill(Cell c) {
		// The first child of the cell's StackPane view is the shape whose fill is read.
		return ((Shape) ((StackPane) c.getView()).getChildren().get(0)).getFill();
	}

	static Paint stroke(Edge e) {
		return ((Line) e.getChildren().get(0)).getStroke();
	}

	/**
	 * Walks the tree through getChildrenUnmodifiable, so Text nodes inside controls such as a
	 * DialogPane are found too, in child order.
	 */
	static List<Text> texts(Node node) {
		List<Text> list = new ArrayList<Text>();
		if (node instanceof Text) {
			list.add((Text) node);
		} else if (node instanceof Parent) {
			((Parent) node).getChildrenUnmodifiable().forEach(n -> list.addAll(texts(n)));
		}
		return list;
	}

	static List<String> strings(Node node) {
		return texts(node).stream().map(Text::getText).collect(Collectors.toList());
	}

	static Text text(Node node, String s) {
		return texts(node).stream().filter(t -> t.getText().equals(s)).findFirst().get();
	}
}

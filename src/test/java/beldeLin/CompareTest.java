/*
 * Checks Compare.compareGraphs on small hand-built graphs of user-task rectangles stored under one
 * file key. The tests cover the flags set on cells and edges when one side is empty, a rename
 * marking both cells, and the script diff text the cells carry afterwards. The helpers build a
 * task with every compared field filled, put cells or an edge with its two ends into a graph's
 * added lists, and run the comparison on one-entry maps.
 */
package beldeLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import graph.java.fx.Cell;
import graph.java.fx.Edge;
import graph.java.fx.Graph;
import graph.java.fx.RectangleCell;

import java.awt.Point;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

class CompareTest {

	@Test
	void anEmptyOtherSideFlagsEverything() {
		// An empty old graph against a graph with one flow: the flow and its source cell are
		// expected to be flagged as new.
		Cell a = task("a", "A", "");
		Edge flow = new Edge(a, task("b", "B", ""), "rightCenter", "leftCenter");
		compare(graph(), graph(flow));
		assertTrue(a.getNewChanged());
		assertTrue(flow.getNewChanged());

		Cell c = task("c", "C", "");
		Edge gone = new Edge(c, task("d", "D", ""), "rightCenter", "leftCenter");
		// The reverse case: the flow exists only on the old side, so the old flags are expected
		// instead.
		compare(graph(gone), graph());
		assertTrue(c.getOldChanged());
		assertTrue(gone.getOldChanged());
	}

	@Test
	void aRenameAloneMarksBothShapes() {
		// The same id with different names, so only the rename can mark the two cells.
		Cell old = task("c", "C1", "");
		Cell now = task("c", "C2", "");
		compare(graph(old), graph(now));
		assertTrue(old.getChanged());
		assertTrue(now.getChanged());
	}

	@Test
	void bothShapesCarryTheDiffOfTheOriginalScripts() {
		Cell old = task("c", "C", "a = 1;");
		Cell now = task("c", "C", "a = 2;");
		compare(graph(old), graph(now));
		// Only the equality of the two scripts is asserted here, not the diff text they end up
		// with.
		assertEquals(now.getScript(), old.getScript());
	}

	@Test
	void anAddedScriptIsKept() {
		Cell old = task("c", "C", "");
		Cell now = task("c", "C", "x = f(a, b);");
		compare(graph(old), graph(now));
		// With an empty old script the diff is a single INSERT of the whole new script.
		assertEquals("[Diff(INSERT\"x = f(a, b);\")]", now.getScript());
	}

	@Test
	void theDiffReadsFromOldToNew() {
		Cell now = task("c", "C", "a = 2;");
		compare(graph(task("c", "C", "a = 1;")), graph(now));
		// "a = 1;" to "a = 2;" gives EQUAL "a = ", DELETE "1", INSERT "2", EQUAL ";", so the
		// deletions come from the old text and the insertions from the new.
		assertEquals("[Diff(EQUAL\"a = \") Diff(DELETE\"1\") Diff(INSERT\"2\") Diff(EQUAL\";\")]", now.getScript());
	}

	/**
	 * Fills the same fields that Parse.readCell sets, with empty strings and lists, so cells built
	 * here differ only in id, name and script.
	 */
	static Cell task(String id, String name, String script) {
		Cell c = new RectangleCell(id, new Point(0, 0), Type.USER_TASK, name);
		c.setScript(script);
		c.setPreAssign("");
		c.setPostAssign("");
		c.setActionType("");
		c.setAttachedService("");
		c.setAttachedProcess("");
		c.setInputParameter(List.of());
		c.setOutputParameter(List.of());
		return c;
	}

	/** A graph of the given cells, or of the given flow and its two cells. */
	static Graph graph(Object... items) {
		Graph g = new Graph();
		g.setName("G");
		for (Object item : items) {
			// An edge also brings its source and target into the added cells, so the cells of a
			// flow are part of the graph too.
			if (item instanceof Edge) {
				g.getModel().getAddedEdges().add((Edge) item);
				g.getModel().getAddedCells().addAll(List.of(((Edge) item).getSource(), ((Edge) item).getTarget()));
			} else {
				g.getModel().getAddedCells().add((Cell) item);
			}
		}
		return g;
	}

	static void compare(Graph old, Graph now) {
		HashMap<String, Graph> oldGraphs = new HashMap<String, Graph>();
		HashMap<String, Graph> newGraphs = new HashMap<String, Graph>();
		// The same key in both maps, with the 25 prefix Parse uses for process diagrams, makes the
		// two graphs the old and new versions of one file.
		oldGraphs.put("25.g.xml", old);
		newGraphs.put("25.g.xml", now);
		new Compare().compareGraphs(oldGraphs, newGraphs);
	}
}

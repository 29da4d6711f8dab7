/*
 * Gets the compared graphs ready for display. For each key found in both maps, it asks every cell
 * and edge of that map's graph to set its view, then calls beginUpdate and endUpdate on the graph.
 * A graph whose key is only in the old map is labelled as deleted, in red. A graph whose key is
 * only in the new map is labelled as new, in green. Both labels prefix the graph's name, add a
 * bold 20-point Verdana text node to its canvas and shift the canvas by 100 right and 50 down.
 */
package beldeLin;

import graph.java.fx.Cell;
import graph.java.fx.Edge;
import graph.java.fx.Graph;
import graph.java.fx.Model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

public class GraphRender {

	public void setGraph(HashMap oldGraph, HashMap newGraph) {

		Iterator it = oldGraph.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			if (newGraph.containsKey(pair.getKey())) {
				Graph g1 = (Graph) pair.getValue();
				Model m1 = g1.getModel();

				List<Cell> cells = m1.getAddedCells();
				cells.forEach(cell -> cell.setCellView());

				List<Edge> edges = m1.getAddedEdges();
				edges.forEach(edge -> edge.setEdges());

				// The two calls come only after every cell and edge view has been set.
				g1.beginUpdate();
				g1.endUpdate();
			} else {
				/* This entire now-missing file has to be marked red. */
				setDeletedFile((Graph) pair.getValue());

			}
		}

		// now new to old for new files

		Iterator it2 = newGraph.entrySet().iterator();
		while (it2.hasNext()) {
			Map.Entry pair = (Map.Entry) it2.next();
			if (oldGraph.containsKey(pair.getKey())) {
				Graph g1 = (Graph) pair.getValue();
				Model m1 = g1.getModel();

				List<Cell> cells = m1.getAddedCells();
				cells.forEach(cell -> cell.setCellView());

				List<Edge> edges = m1.getAddedEdges();
				edges.forEach(edge -> edge.setEdges());

				g1.beginUpdate();
				g1.endUpdate();
			} else {
				/* This entire now-new file has to be marked green. */
				setNewFile((Graph) pair.getValue());

			}
		}

	}

	public void setNewFile(Graph g) {
		// Unlike setDeletedFile, nothing changes when the graph has no name.
		if (g.getName() != null) {
			String name = g.getName();
			g.setName("New file: " + name);
			Text t = new Text("New file: " + name);
			t.setFont(Font.font("verdana", FontWeight.BOLD,
					FontPosture.REGULAR, 20));

			// Green marks a graph present only in the new map; setDeletedFile uses red for the
			// opposite case.
			t.setFill(Color.rgb(147, 224, 130));
			g.getCanvas().getChildren().add(t);
			g.getCanvas().setTranslateX(100);
			g.getCanvas().setTranslateY(50);
		}
	}

	public void setDeletedFile(Graph g) {
		String name = g.getName();
		g.setName("Deleted file: " + name);

		Text t = new Text("Deleted file: " + name);
		t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR,
				20));

		t.setFill(Color.rgb(239, 105, 105));
		g.getCanvas().getChildren().add(t);
		g.getCanvas().setTranslateX(100);
		g.getCanvas().setTranslateY(50);
	}
}

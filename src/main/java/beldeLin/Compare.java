package beldeLin;

import com.sksamuel.diffpatch.DiffMatchPatch;

import graph.java.fx.Cell;
import graph.java.fx.Edge;
import graph.java.fx.Graph;
import graph.java.fx.Model;
import graph.java.fx.TextPane;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Compare {

	/**
	 * Graphs are matched by map key, and only keys present in both maps are compared. Change flags
	 * are set on the Graph, Cell and Edge objects themselves, and the new graph gets the
	 * name-change flag.
	 */
	public void compareGraphs(HashMap oldGraph, HashMap newGraph) {
		Iterator it = oldGraph.entrySet().iterator();

		while (it.hasNext()) {

			Map.Entry pair = (Map.Entry) it.next();

			if (newGraph.containsKey(pair.getKey())) {

				Graph g1 = (Graph) pair.getValue();
				Graph g2 = (Graph) newGraph.get(pair.getKey());

				Model m1 = g1.getModel();
				Model m2 = g2.getModel();

				compareVertices(m1.getAddedCells(), m2.getAddedCells());
				compareEdges(m1.getAddedEdges(), m2.getAddedEdges());

				if (!g1.getName().equals(g2.getName())) {
					g2.setNameChanged(true);
				}
			}
		}
	}

	/**
	 * An edge is matched on getSourceAndTarget(). Unmatched new edges get setNewChanged and
	 * unmatched old edges get setOldChanged, all of them when the other list is empty.
	 */
	private void compareEdges(List<Edge> oldEdges, List<Edge> newEdges) {

		List<Edge> copyOld = new ArrayList<Edge>(oldEdges);

		for (Edge newEdge : newEdges) {
			newEdge.setNewChanged(copyOld.isEmpty());

			for (Edge oldEdge : copyOld) {

				// The match test runs before the last-element test, so a match on the final old
				// edge breaks out before any flag is set.
				if (newEdge.getSourceAndTarget().equals(oldEdge.getSourceAndTarget())) {
					break;
				}
				// An edge counts as unmatched only once the inner loop reaches the last position
				// without a break. The position comes from indexOf, so it is found by equals
				// rather than by loop count.
				if (oldEdges.indexOf(oldEdge) == oldEdges.size() - 1) {
					newEdge.setNewChanged(true);
				}

			}
		}

		List<Edge> copyNew = new ArrayList<Edge>(newEdges);

		for (Edge oldEdge : oldEdges) {
			oldEdge.setOldChanged(copyNew.isEmpty());

			for (Edge newEdge : copyNew) {

				if (oldEdge.getSourceAndTarget().equals(newEdge.getSourceAndTarget())) {
					break;
				}
				if (newEdges.indexOf(newEdge) == newEdges.size() - 1) {
					oldEdge.setOldChanged(true);
				}

			}
		}

	}

	/**
	 * Cells are paired by cell id, using the same "reached the last element" rule as compareEdges.
	 * A paired cell with any differing field is marked changed, and its script is replaced by the
	 * diff text.
	 */
	private void compareVertices(List<Cell> oldCell, List<Cell> newCell) {

		for (Cell newC : newCell) {
			newC.setNewChanged(oldCell.isEmpty());
			for (Cell oldC : oldCell) {

				if (newC.getCellId().equals(oldC.getCellId())) {

					if (!newC.getScript().equals(oldC.getScript())) {
						String s = compareScripts(newC.getScript(), oldC.getScript());
						newC.setChanged(true);
						newC.setScript(s);
					}
					if (!newC.getName().equals(oldC.getName())) {
						newC.setChanged(true);
					}
					if (!newC.getAttachedProcess().equals(oldC.getAttachedProcess())) {
						newC.setChanged(true);
					}
					if (!newC.getAttachedService().equals(oldC.getAttachedService())) {
						newC.setChanged(true);
					}
					if (!newC.getInputParameter().equals(oldC.getInputParameter())) {
						newC.setChanged(true);
					}
					if (!newC.getOutputParameter().equals(oldC.getOutputParameter())) {
						newC.setChanged(true);
					}
					if (!newC.getPostAssign().equals(oldC.getPostAssign())) {
						newC.setChanged(true);
					}
					if (!newC.getPreAssign().equals(oldC.getPreAssign())) {
						newC.setChanged(true);
					}
					if (!newC.getActionType().equals(oldC.getActionType())) {
						newC.setChanged(true);
					}
					break;
				}
				if (oldCell.indexOf(oldC) == oldCell.size() - 1) {
					newC.setNewChanged(true);
				}
			}

		}

		// The first pass already replaced the new cell's script by the diff of the two scripts,
		// so the old cell takes that text.
		for (Cell oldC : oldCell) {
			oldC.setOldChanged(newCell.isEmpty());
			for (Cell newC : newCell) {
				if (oldC.getCellId().equals(newC.getCellId())) {
					if (!oldC.getScript().equals(newC.getScript())) {
						String s = newC.getScript();
						oldC.setChanged(true);
						oldC.setScript(s);
					}
					if (!oldC.getName().equals(newC.getName())) {
						oldC.setChanged(true);
					}
					if (!oldC.getAttachedProcess().equals(newC.getAttachedProcess())) {
						oldC.setChanged(true);
					}
					if (!oldC.getAttachedService().equals(newC.getAttachedService())) {
						oldC.setChanged(true);
					}
					if (!oldC.getInputParameter().equals(newC.getInputParameter())) {
						oldC.setChanged(true);
					}
					if (!oldC.getOutputParameter().equals(newC.getOutputParameter())) {
						oldC.setChanged(true);
					}
					if (!oldC.getPostAssign().equals(newC.getPostAssign())) {
						oldC.setChanged(true);
					}
					if (!oldC.getPreAssign().equals(newC.getPreAssign())) {
						oldC.setChanged(true);
					}
					if (!oldC.getActionType().equals(newC.getActionType())) {
						oldC.setChanged(true);
					}
					break;
				}
				if (newCell.indexOf(newC) == newCell.size() - 1) {
					oldC.setOldChanged(true);
				}

			}

		}
	}

	/**
	 * Here s1 is the new script and s2 the old one. The diff reads from the old to the new script.
	 */
	private String compareScripts(String s1, String s2) {
		DiffMatchPatch dmp = new DiffMatchPatch();
		LinkedList<DiffMatchPatch.Diff> diff1 = dmp.diff_main(s2, s1);
		dmp.diff_cleanupSemantic(diff1);
		// Only the comma after each operation and the list separators are removed, so commas
		// inside the script text stay.
		String formattedString = diff1.stream().map(d -> d.toString().replaceFirst(",", ""))
				.collect(Collectors.joining(" ", "[", "]")).replace("\n", "\r").trim();
		return formattedString;
	}

	/**
	 * Each map goes from a file key to that file's lines. The result maps each pane to its file
	 * key, so one key can own an "(old)" and a "(new)" pane. The panes keep the order they are
	 * made in, the old pane of a key before its new one.
	 */
	public HashMap<TextPane, String> compareText(HashMap t1, HashMap t2) {


		HashMap<TextPane, String> textMap = new LinkedHashMap<TextPane, String>();
		Iterator it = t1.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			if (t2.containsKey(pair.getKey())) {
				List<String> s1 = (List<String>) pair.getValue();
				List<String> s2 = (List<String>) t2.get(pair.getKey());

				List<String> copyT1 = new ArrayList<String>(s1);

				List<String> newL = new ArrayList<String>();
				List<String> delete = new ArrayList<String>();
				
				String className = "";
				for (String s : s1) {
					
					// The length must exceed the prefix, so a line that is exactly "Class name:"
					// is not used. If several header lines appear, the last one wins.
					if (s.length() > 11
							&& s.substring(0, 11).equals("Class name:")) {
						className = s;
					}
					if (s.length() > 9
							&& s.substring(0, 9).equals("UCA name:")) {
						className = s;
					}
					if (s.length() > 17
							&& s.substring(0, 17).equals("Participant name:")) {
						className = s;
					}

					
					// This is a membership test, so reordered or repeated lines never count as a
					// difference.
					if (!s2.contains(s)) {

						StringBuilder sn = new StringBuilder(s);
						sn.insert(0, "-- ");
						delete.add(s);
						newL.add(sn.toString());
					}
				}

				copyT1.removeAll(delete);
				copyT1.addAll(newL);

				if (!newL.isEmpty()) {
					// One line each, with the commas and brackets inside a line kept.
					String formattedString = String.join("\n", newL).trim();

					TextPane p = new TextPane(className + " (old)");
					p.addText(formattedString);
					textMap.put(p, (String) pair.getKey());

				}

			} else {
				List<String> l = (List<String>) pair.getValue();
				// The first line labels the file, so an empty line list throws here.
				TextPane p = new TextPane("Deleted file: " + l.get(0));
				textMap.put(p, (String) pair.getKey());
			}

		}

		// now let's compare new to old to get new files
		Iterator it2 = t2.entrySet().iterator();
		while (it2.hasNext()) {
			Map.Entry pair = (Map.Entry) it2.next();
			if (t1.containsKey(pair.getKey())) {
				List<String> s1 = (List<String>) pair.getValue();
				List<String> s2 = (List<String>) t1.get(pair.getKey());

				List<String> copyT1 = new ArrayList<String>(s1);

				List<String> newL = new ArrayList<String>();
				List<String> delete = new ArrayList<String>();
				
				String className = "";
				for (String s : s1) {
					
					if (s.length() > 11
							&& s.substring(0, 11).equals("Class name:")) {
						className = s;
					}
					if (s.length() > 9
							&& s.substring(0, 9).equals("UCA name:")) {
						className = s;
					}
					if (s.length() > 17
							&& s.substring(0, 17).equals("Participant name:")) {
						className = s;
					}

					if (!s2.contains(s)) {

						StringBuilder sn = new StringBuilder(s);
						sn.insert(0, "++ ");
						s = sn.toString();
						delete.add(s);
						newL.add(sn.toString());
					}
				}

				copyT1.removeAll(delete);
				copyT1.addAll(newL);
				
				if (!newL.isEmpty()) {
					String formattedString = String.join("\n", newL).trim();

					TextPane p = new TextPane(className + " (new)");
					p.addText(formattedString);
					textMap.put(p, (String) pair.getKey());

				}
				

			} else {
				List<String> l = (List<String>) pair.getValue();
				TextPane p = new TextPane("New file: " + l.get(0));
				textMap.put(p, (String) pair.getKey());
			}

		}
		return textMap;
	}

}

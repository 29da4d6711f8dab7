package graph.java.fx;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cells and edges of one graph. New ones wait in the added lists, and cells to drop in
 * the removed list, until merge moves them into the model.
 */
public class Model {

	private Cell graphParent;
	private List<Cell> allCells = new ArrayList<>();
	private List<Cell> addedCells = new ArrayList<>();
	private List<Cell> removedCells = new ArrayList<>();
	private List<Edge> allEdges = new ArrayList<>();
	private List<Edge> addedEdges = new ArrayList<>();

	public Model() {
		// The graph parent is never drawn, so its view methods do nothing.
		graphParent = new Cell("_ROOT_", 0, 0, CellType.BASIC) {
			public void setCellView() {
			}

			public void setRed() {
			}

			public void setGreen() {
			}

			public void setOrange() {
			}

			public int getSize() {
				return 0;
			}
		};
	}

	public List<Cell> getAddedCells() {
		return addedCells;
	}

	public List<Cell> getRemovedCells() {
		return removedCells;
	}

	public List<Edge> getAddedEdges() {
		return addedEdges;
	}

	/**
	 * Every cell without a parent gets the graph parent as its parent, and becomes its child.
	 */
	public void attachOrphansToGraphParent(List<Cell> cellList) {
		for (Cell cell : cellList) {
			if (cell.getCellParents().isEmpty()) {
				graphParent.addCellChild(cell);
				cell.addCellParent(graphParent);
			}
		}
	}

	public void disconnectFromGraphParent(List<Cell> cellList) {
		for (Cell cell : cellList) {
			graphParent.removeCellChild(cell);
		}
	}

	/**
	 * Moves the added cells and edges into the model, drops the removed cells and empties the
	 * pending lists.
	 */
	public void merge() {
		allCells.addAll(addedCells);
		allCells.removeAll(removedCells);
		allEdges.addAll(addedEdges);
		addedCells.clear();
		removedCells.clear();
		addedEdges.clear();
	}
}

/*
 * Holds the shared state of one node in a drawn graph: an id, stored x/y coordinates, a CellType,
 * a JavaFX view node, a details dialog, descriptive strings, parameter lists and change flags,
 * plus child and parent lists that link cells to each other. Subclasses build the visible node in
 * setCellView, recolour it through setRed, setGreen and setOrange, and pass it to setView, which
 * attaches it to this Group.
 */
package graph.java.fx;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Dialog;
import javafx.util.Pair;

public abstract class Cell extends Group {
	CellType type;
	Node view;
	/**
	 * Read by this class's getDialog and createDialog; the shown subclasses declare their own
	 * dialog field and override both accessors, so they do not write this one.
	 */
	Dialog<Pair<String, String>> dialog;
	private String cellId;
	private int x, y;
	private String actionType;

	private String name;
	private List<String> inputParameter = new ArrayList<>();
	private List<String> outputParameter = new ArrayList<>();
	private String preAssign;
	private String postAssign;
	private String attachedService;
	private String attachedProcess;
	/**
	 * Read by the subclasses' setCellView to pick a fill: oldChanged gives red, newChanged green,
	 * changed orange. They are boxed, so setting one to null makes those if tests throw when
	 * unboxing.
	 */
	private Boolean oldChanged = false;
	private Boolean newChanged = false;
	private Boolean changed = false;
	private String script;

	public Cell(String cellId, int x, int y, CellType type) {
		this.cellId = cellId;
		this.x = x;
		this.y = y;
		this.type = type;
	}

	public Dialog<Pair<String, String>> getDialog() {
		return dialog;
	}

	public void setDialog(Dialog<Pair<String, String>> dialog) {
		this.dialog = dialog;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public int getW() {
		return x;
	}

	public int getX() {
		return this.x;
	}

	/**
	 * Changes only the stored number; the shown subclasses place their pane from the constructor's
	 * location, so nothing moves on screen.
	 */
	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Graph links between cells, kept apart from Group.getChildren(), which holds the JavaFX nodes
	 * drawn for this cell.
	 */
	List<Cell> children = new ArrayList<>();
	List<Cell> parents = new ArrayList<>();

	/**
	 * Appends without a duplicate check and leaves the other cell's parents list untouched.
	 */
	public void addCellChild(Cell cell) {
		children.add(cell);
	}

	/**
	 * Returns the live list, so caller edits change this cell's links.
	 */
	public List<Cell> getCellChildren() {
		return children;
	}

	public void addCellParent(Cell cell) {
		parents.add(cell);
	}

	public List<Cell> getCellParents() {
		return parents;
	}

	/**
	 * Removes only the first equal entry; the other cell's parents list is left as it is.
	 */
	public void removeCellChild(Cell cell) {
		children.remove(cell);
	}

	/**
	 * Every call adds the node to the Group, so two calls show two nodes while the field keeps
	 * only the last.
	 */
	public void setView(Node view) {
		this.view = view;
		getChildren().add(view);
	}

	public Node getView() {
		return view;
	}

	public String getCellId() {
		return cellId;
	}

	public double getStartX(Cell cell) {
		return this.getX();
	}

	public double getStartY(Cell cell) {
		return this.getY();
	}

	public CellType getType() {
		return type;
	}

	/**
	 * Assigns the new type and returns it.
	 */
	public CellType setType(CellType type) {
		return this.type = type;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getInputParameter() {
		return inputParameter;
	}

	public void setInputParameter(List<String> inputParameter) {
		this.inputParameter = inputParameter;
	}

	public List<String> getOutputParameter() {
		return outputParameter;
	}

	public void setOutputParameter(List<String> outputParameter) {
		this.outputParameter = outputParameter;
	}

	public String getAttachedService() {
		return attachedService;
	}

	public void setAttachedService(String attachedService) {
		this.attachedService = attachedService;
	}

	public String getAttachedProcess() {
		return attachedProcess;
	}

	public void setAttachedProcess(String attachedProcess) {
		this.attachedProcess = attachedProcess;
	}

	public Boolean getOldChanged() {
		return oldChanged;
	}

	public void setOldChanged(Boolean oldChanged) {
		this.oldChanged = oldChanged;
	}

	public Boolean getNewChanged() {
		return newChanged;
	}

	public void setNewChanged(Boolean newChanged) {
		this.newChanged = newChanged;
	}

	public Boolean getChanged() {
		return changed;
	}

	public void setChanged(Boolean changed) {
		this.changed = changed;
	}

	public String getPreAssign() {
		return preAssign;
	}

	public void setPreAssign(String preAssign) {
		this.preAssign = preAssign;
	}

	public String getPostAssign() {
		return postAssign;
	}

	public void setPostAssign(String postAssign) {
		this.postAssign = postAssign;
	}

	public abstract void setCellView();

	public abstract void setRed();

	public abstract void setGreen();

	public abstract void setOrange();

	public abstract int getSize();

	/**
	 * Builds nothing; returns whatever setDialog stored, or null.
	 */
	public Dialog createDialog() {
		return dialog;

	}
}

/*
 * Draws one graph cell as a labelled circle of radius 20 and builds a display-only details dialog
 * for it. The constructor only stores data; setCellView then puts the circle and its label in a
 * StackPane, colours it from the change flags, builds the dialog, makes a mouse press on the pane
 * show it, and attaches the pane through setView. Name, parameter lists, service, process and
 * script live in this class's own fields behind overriding accessors, while action type and
 * pre/post assignments are read from Cell.
 */
package graph.java.fx;

import java.awt.Point;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.util.Pair;

import beldeLin.Type;

public class CircleCell extends Cell {
	private String name;
	private List<String> inputParameter;
	private List<String> outputParameter;
	String preAssign;
	String postAssign;
	private String attachedService;
	private String attachedProcess;
	/**
	 * A beldeLin.Type, separate from the base CellType. getTypeV returns it.
	 */
	private Type type;
	/**
	 * Screen position used to translate the pane; the constructor also copies its x and y into
	 * Cell's coordinates, so it must be non-null.
	 */
	private Point location;
	private String script;
	Circle view;
	StackPane pane;
	Dialog<Pair<String, String>> dialog;

	public CircleCell(String cellId, Type type, Point location, String name) {
		super(cellId, location.x, location.y, CellType.CIRCLE);
		this.name = name;
		this.type = type;
		this.location = location;

	}

	public String getName() {
		return name;
	}

	@Override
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

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	/**
	 * Gives each field a fixed column (0 inputs, 1 outputs, 2 process, 3 service, 4 script, 5
	 * action type, 6 pre, 7 post) with its header in row 0 and values from row 1 down. Both lists
	 * and every string read here must be non-null; an empty one just leaves its column out without
	 * shifting the others. Example: inputs [a, b] put "Input var:" at (0,0), a at (0,1) and b at
	 * (0,2). The dialog also replaces this class's dialog field.
	 */
	@Override
	public Dialog createDialog() {		
		Type type = getTypeV();
		dialog = new Dialog<>();
		dialog.setTitle(getName() + " details");
		dialog.setHeaderText(type.getType(getTypeV()));
		dialog.setWidth(500);
		dialog.setHeight(500);
		// Only a Cancel button is added; the grid is for viewing.
		dialog.getDialogPane().getButtonTypes().add(ButtonType.CANCEL);

		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(20, 150, 10, 10));

		List<String> s = this.getInputParameter();
		if (!s.isEmpty()) {
			Text t = new Text("Input var: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 0, 0);
			int row = 1;
			for (String iVar : this.getInputParameter()) {
				grid.add(new Text(iVar), 0, row++);
			}
		}

		if (!this.getOutputParameter().isEmpty()) {
			Text t = new Text("Output var: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 1, 0);
			int row = 1;
			for (String oVar : this.getOutputParameter()) {
				grid.add(new Text(oVar), 1, row++);
			}
		}

		if (!this.getAttachedProcess().equals("")) {
			Text t = new Text("Attached Process: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 2, 0);
			grid.add(new Text(this.getAttachedProcess()), 2, 1);
		}

		if (!this.getAttachedService().equals("")) {
			Text t = new Text("Attached Service: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 3, 0);
			grid.add(new Text(this.getAttachedService()), 3, 1);
		}

		if (!this.getScript().equals("")) {
			Text t = new Text("SCRIPT: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 4, 0);
			grid.add(new Text(this.getScript()), 4, 1);
		}
		if (!this.getActionType().equals("")) {
			Text t = new Text("Action type: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 5, 0);
			grid.add(new Text(this.getActionType()), 5, 1);
		}

		if (!this.getPreAssign().equals("")) {
			Text t = new Text("Pre assignment: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 6, 0);
			grid.add(new Text(this.getPreAssign()), 6, 1);
		}

		if (!this.getPostAssign().equals("")) {
			Text t = new Text("Post assignment: ");
			t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 7, 0);
			grid.add(new Text(this.getPostAssign()), 7, 1);
		}
		dialog.getDialogPane().setContent(grid);

		return dialog;
	}

	public Type getTypeV() {
		return type;
	}

	@Override
	public Dialog<Pair<String, String>> getDialog() {
		return dialog;
	}

	/**
	 * pane must already exist, so this runs only after setCellView has built it; setOnMousePressed
	 * holds one handler, so a later call replaces the earlier one.
	 */
	@Override
	public void setDialog(Dialog<Pair<String, String>> dialog) {
		this.dialog = dialog;
		pane.setOnMousePressed(e -> dialog.show());
	}

	@Override
	public void setCellView() {

		view = new Circle();
		view.setRadius(20);
		// type must be non-null or the switch throws; the three event kinds share the fill and
		// differ only in stroke width (start 2, intermediate 1, end 6), and other values get no
		// fill or stroke set here.
		switch (type) {
		case START_EVENT:
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(2);
			break;
		case END_EVENT:
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(6);
			break;
		case INTERMEDIATE_EVENT:
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(1);
		default:
			break;
		}

		pane = new StackPane();
		Text t = new Text(getName());
		pane.getChildren().addAll(view, t);
		// Placement uses location, not getX or getY.
		pane.setTranslateX(location.x);
		pane.setTranslateY(location.y);

		pane.setCursor(Cursor.HAND);

		// Flags are applied in order, so the last true one wins: with oldChanged and changed both
		// true the fill ends orange, replacing red and the switch's fill.
		if (this.getOldChanged())
			setRed();
		if (this.getNewChanged())
			setGreen();
		if (this.getChanged())
			setOrange();

		// createDialog must fill the dialog field before setDialog binds it to the pane, and
		// setView comes last; each call adds another pane, so run this once per cell.
		createDialog();
		setDialog(dialog);
		setView(pane);

	}

	public void setRed() {
		view.setFill(Color.rgb(249, 47, 81));
	}

	public void setGreen() {
		view.setFill(Color.rgb(157, 242, 164));

	}

	public void setOrange() {
		view.setFill(Color.rgb(255, 208, 0));
	}

	/**
	 * The pane's width truncated to int; JavaFX reports 0 until the pane has been laid out.
	 */
	public int getSize() {
		return (int) pane.getWidth();
	}
}

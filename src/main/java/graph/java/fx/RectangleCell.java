/*
 * Builds a task cell drawn as a 120 by 80 rounded rectangle showing its name, with a details
 * dialog that opens when it is clicked. setCellView does all the construction: it makes the shape,
 * colours it from the change flags, then calls createDialog and setDialog in that order. That
 * order matters because setDialog attaches the click handler to the pane that setCellView has just
 * made. The getters used by createDialog must return non-null values before setCellView runs.
 */
package graph.java.fx;

import java.awt.Point;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.util.Pair;

import beldeLin.Type;

public class RectangleCell extends Cell{
	private String name; // task name
	private List<String> inputParameter; // input parameters
	private List<String> outputParameter; // output Paramter
	private String preAssign; // pre assignment of the task
	private String postAssign; // post assignment of the task
	private String attachedService; // attached service of the task : System Task
	private String attachedProcess; // attached Process of the task : Subprocess
	private Type type;
	private Point location;
	private String script; 
	Rectangle view;
	StackPane pane;
	Dialog<Pair<String, String>> dialog;
	
	public RectangleCell(String id, Point location,Type type,String name) {
		// The cell type passed up is fixed to RECTANGLE, and the task kind is kept separately in
		// type.
		super(id,location.x, location.y,CellType.RECTANGLE);
		
		this.name = name;
		this.type = type;
		this.location = location;
	}
	
	@Override
	public CellType setType(CellType type) {
		return CellType.RECTANGLE;
	}
	
	public Type getTypeV() {
		return type;
	}
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public List<String> getInputParameter() {
		return inputParameter;
	}
	
	@Override
	public void setInputParameter(List<String> inputParameter) {
		this.inputParameter =inputParameter;
	}
	
	@Override
	public List<String> getOutputParameter() {
		
		return outputParameter;
	}
	
	@Override
	public void setOutputParameter(List<String> outputParameter) {
		this.outputParameter=outputParameter;
	}
	
	@Override
	public String getAttachedService() {
		return attachedService;
	}
	
	@Override
	public void setAttachedService(String attachedService) {
		this.attachedService = attachedService;
	}
	
	@Override
	public String getAttachedProcess() {
		return attachedProcess;
	}
	
	@Override
	public void setAttachedProcess(String attachedProcess) {
		this.attachedProcess = attachedProcess;
	}
	
	@Override
	public String getScript() {
		return script;
	}
	
	@Override
	public void setScript(String script) {
		this.script = script;
	}
	
	@Override
	public Dialog createDialog() {
		Type type  = getTypeV();
		dialog = new Dialog<>();
		dialog.setTitle(getName()+" details");
		dialog.setHeaderText(type.getType(getTypeV()));
		dialog.setWidth(500);
		dialog.setHeight(500);
   
		// Cancel is the only button, and pressing it closes the dialog.
		dialog.getDialogPane().getButtonTypes().add(ButtonType.CANCEL);
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(20, 150, 10, 10));
		List<String> s = getInputParameter();
			if(!s.isEmpty()) {
				 Text t = new Text("Input var: ");
	         t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
			grid.add(t, 0, 0);
			int row = 1;
			for(String iVar: getInputParameter()) {
			grid.add(new Text(iVar), 0, row++);
			}
			}
		if(!this.getOutputParameter().isEmpty()) {
			Text t = new Text("Output var: ");
	        t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
		grid.add(t, 1, 0);
		int row = 1;
		for(String oVar: getOutputParameter()) {
			grid.add(new Text(oVar), 1, row++);
			}}
		if(!this.getAttachedProcess().equals("")) {
			Text t = new Text("Attached Process: ");
	        t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
		grid.add(t, 2, 0);
		grid.add(new Text(getAttachedProcess()), 2, 1);}
		if(!this.getAttachedService().equals("")) {
			Text t = new Text("Attached Service: ");
	        t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
		grid.add(t, 3, 0);
		grid.add(new Text(getAttachedService()), 3, 1);}
		if(!this.getScript().equals("")) {
			Text t = new Text("SCRIPT: ");
	        t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
		grid.add(t, 4, 0);
		grid.add(new Text(getScript()), 4, 1);
				}
		if(!this.getActionType().equals("")) {
			Text t = new Text("Action type: ");
	        t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
		grid.add(t, 5, 0);
		grid.add(new Text(getActionType()), 5, 1);
				}
		if(!this.getPreAssign().equals("")) {
			Text t = new Text("Pre assignment: ");
	        t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
		grid.add(t, 6, 0);
		grid.add(new Text(getPreAssign()), 6, 1);
				}
		if(!this.getPostAssign().equals("")) {
			Text t = new Text("Post assignment: ");
	        t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 13));
		grid.add(t, 7, 0);
		grid.add(new Text(getPostAssign()), 7, 1);
				}
		
		dialog.getDialogPane().setContent(grid);
		return dialog;
	}
	@Override
	public void setDialog(Dialog<Pair<String, String>> dialog) {
		this.dialog = dialog;
		// Uses pane, so it only works after setCellView has created it. Consuming the event keeps
		// the press from reaching parent nodes.
		pane.setOnMousePressed((event) -> {
			dialog.show();
		event.consume();});
	}
	@Override
	public void setCellView() {
		view = new Rectangle(location.x,location.y, 120, 80);
		// A null type throws NullPointerException. A type not listed here keeps the Rectangle
		// default black fill, with no stroke or rounding.
		switch(type){
		case USER_TASK: {
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(1);
			view.setArcWidth(30);
			view.setArcHeight(20);
		break;}
		case SYSTEM_TASK:{
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(1);
			view.setArcWidth(30);
			view.setArcHeight(20);
		break;}
		case SUBPROCESS:{
			view.setStyle("-fx-border-color: PINK");
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(1);
			view.setStyle("-fx-border-color: PINK");
			view.setArcWidth(30);
			view.setArcHeight(20);
		break;}
		case SCRIPT: {
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(1);
			view.setArcWidth(30);
			view.setArcHeight(20);
		break;}
		case COACH: {
			view.setFill(Color.ALICEBLUE);
			view.setStroke(Color.BLACK);
			view.setStrokeWidth(1);
			view.setArcWidth(30);
			view.setArcHeight(20);
		break;}
		}
		
	view.setCursor(Cursor.HAND);
	pane = new StackPane();
	// With picking on bounds turned off, only presses on the rectangle or text shapes reach the
	// handler, not presses on empty space in the pane.
	pane.setPickOnBounds(false);
	
	Text t = new Text(getName());
	pane.getChildren().addAll(view, t);
	
	pane.setTranslateX(location.x) ;
	pane.setTranslateY(location.y) ;
	pane.setCursor(Cursor.HAND);
	// The colours are applied in turn, so a later true flag wins: orange over green, and green
	// over red.
	if(getOldChanged()) {
		
		setRed();
	}
	if(getNewChanged()) {
		
		setGreen();
	}
	if(getChanged()) {
		
		setOrange();
	}
	createDialog();
	setDialog(dialog);
	setView(pane);
	}
	
	@Override
	public void setRed() {
		this.view.setFill(Color.rgb(249,47,81));
	}
	@Override
	public void setGreen() {
		this.view.setFill(Color.rgb(157,242,164));
	}
	@Override
	public void setOrange() {
		this.view.setFill(Color.rgb(255,208,0));
	}
	@Override
	public int getSize() {
		return (int) pane.getWidth();
	}
	
}

/*
 * Assembles the whole diagram into one canvas Group: a title and a variable list on a grid, the
 * lanes stacked vertically beneath them, and the edges and cells held by the Model. Name,
 * variables and lanes must be set before endUpdate, which does all the building, while beginUpdate
 * does nothing. Children go into the canvas in the order grid, lanes, graph elements, so later
 * ones draw on top.
 */
package graph.java.fx;

import java.util.List;

import javafx.scene.Group;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

public class Graph {

    private Model model;
    private Group canvas;
    private List<Lane> lanes;
    private String name;
    private List<String> variables;
    private Boolean nameChanged = false;
    GridPane pane;
    private String id;
    
    public Graph() {
    	this.model = new Model();
    	pane = new GridPane();
    	pane.setVgap(10);
    	canvas = new Group();
    }

    public String getId() {
        return id;
    }

    /**
     * Set a new id.
     *
     * @param id - new id.
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Returns the canvas.
     *
     * @return - returning the canvas.
     */
    public Group getCanvas() {
        return canvas;
    }
    
    public List<Lane> getLanes() {
		return lanes;
	}

	public void setLanes(List<Lane> value) {
		this.lanes = value;
	}
	
	public List<String> getVariables(){
		return variables;
	}

	public void setVariables(List<String> variables) {
		this.variables = variables;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public Model getModel() {
        return model;
    }

	public Boolean getNameChanged() {
		return nameChanged;
	}

	public void setNameChanged(Boolean value) {
		this.nameChanged = value;
	}
	
    public void beginUpdate() {
		
	}

	 /**
	  * Each call adds fresh nodes to the same grid and canvas rather than replacing earlier ones.
	  */
	 public void endUpdate() {
		 Text t1 = new Text();
				        t1.setText(getName());
				        t1.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 20));
				        // A changed name is shown in orange.
				        if(getNameChanged()) {
							 t1.setFill(Color.ORANGE);
						 }
				        pane.add(t1, 0, 0);
         int c = 1;
         for(String var: variables) {
        	 Text t2 = new Text();
		        t2.setText(var);
		        // Row 0 holds the name, so the variables take the rows from 1 on, one each.
		        pane.add(t2, 0, c++);
		    	 
         }
         Group g= new Group();
         // A lane's position is looked up with indexOf, so a lane object present twice in the list
         // is placed as if it were at its first index.
         for (Lane lane : getLanes()) {
        	 // The first lane starts below the variable list; with 3 variables it starts at
        	 // (3+1)*35 = 140.
        	 int firstLaneY = getVarSize();
        	 if(getLanes().indexOf(lane) == 0) {
					StackPane p = lane.createLane(firstLaneY);
					g.getChildren().add(p);
					 
			 }else {
		    	 // each following lane is placed directly below the previous one
		    	 Lane previous = getLanes().get(getLanes().indexOf(lane)-1);
		         StackPane p = lane.createLane( (previous.getY() + previous.getH()) );
		         g.getChildren().add(p);
			 }
         }
         // Edges are added before cells, so the cells are drawn over the line ends.
         Group graphGroup = new Group();
	 		graphGroup.getChildren().addAll(this.model.getAddedEdges());
	 		graphGroup.getChildren().addAll(this.model.getAddedCells());
	 		
	 		this.getModel().attachOrphansToGraphParent(this.model.getAddedCells());
	 		this.getModel().disconnectFromGraphParent(this.model.getRemovedCells());
	 		// General updates
	 		this.getModel().merge();
	 		Pane p = new Pane(pane);
	 		this.canvas.getChildren().addAll(p,g,graphGroup);
	    	canvas.setTranslateX(100);
	        canvas.setTranslateY(50);
    }

	 /**
	  * Height reserved for the title row plus one row per variable, at 35 each. It does not depend
	  * on the grid's real row sizes.
	  */
	 public int getVarSize() {
		 return (getVariables().size()+1)*35;
	 }
}

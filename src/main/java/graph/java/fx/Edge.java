/*
 * Draws one directed connection between two cells as a straight JavaFX Line held inside this
 * Group. The constructor records the link on both cells, but no Line exists until setEdges
 * computes the two end points from each cell's position, shape type and the chosen anchor names.
 * The oldChanged and newChanged flags must be set before setEdges, because that is where the red
 * or green highlight is applied. addRed and addGreen also need the Line that setEdges creates.
 */
package graph.java.fx;

import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

public class Edge extends Group{
	protected Cell source;
	protected Cell target;
	/**
	 * Anchor names chosen by the caller. setEdges recognises rightCenter, topCenter, bottomCenter,
	 * leftCenter, rightBottom and leftBottom for both ends, and leftTop for the target only.
	 */
	private String sourcePosition;
	private String targetPosition;
	/**
	 * These highlight flags are read only by setEdges. A null value would throw there when it is
	 * unboxed.
	 */
	private Boolean oldChanged = false;
	private Boolean newChanged = false;
	/**
	 * Null until setEdges runs.
	 */
	Line line;
	public Edge(Cell source,Cell target,String sourcePosition, String targetPosition) {
		this.sourcePosition= sourcePosition;
		this.targetPosition= targetPosition;
		this.source = source;
		this.target = target;
		// Constructing an Edge already changes both cells through these calls, even if setEdges is
		// never called.
		source.addCellChild(target);
		target.addCellParent(source);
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


	public String getSourcePosition() {
		return sourcePosition;
	}

	public void setSourcePosition(String sourcePosition) {
		this.sourcePosition = sourcePosition;
	}

	public String getTargetPosition() {
		return targetPosition;
	}

	public void setTargetPosition(String targetPosition) {
		this.targetPosition = targetPosition;
	}

	/**
	 * Needs line to exist, so this is only valid after setEdges.
	 */
	public void addRed() {
		line.setStroke(Color.rgb(249,47,81));
		line.setStrokeWidth(2.);
	}
	public void addGreen() {
		line.setStroke(Color.GREEN);
		line.setStrokeWidth(2.);
	}
	public Cell getSource() {
		return source;
	}



	public Cell getTarget() {
		return target;
	}

	/**
	 * Joins the two cell ids with a comma and a space, e.g. A, B.
	 */
	public String getSourceAndTarget() {
		return getSource().getCellId()+", "+getTarget().getCellId();
	}
	
	/**
	 * Each call builds a new Line and appends it, so lines from earlier calls stay in the group.
	 * The offsets fit a rectangle 120 by 80, a diamond 50 by 50 and a circle 40 wide, all measured
	 * from the cell's x and y.
	 */
	public void setEdges() {

		this.line = new Line();
		// An anchor name not matched here leaves the start at the Line default of (0,0), and a
		// null name throws NullPointerException. Example: a rectangle source at (100,200) with
		// rightCenter starts at (220,240).
		switch(sourcePosition) {
		case "rightCenter": {
			if(source.getType().equals(CellType.DIAMOND)) {
			line.setStartX(source.getX()+ (50));
			line.setStartY(source.getY()+(25));
			}
			else if(source.getType().equals(CellType.CIRCLE)) {
			line.setStartX(source.getX()+(40));
			line.setStartY(source.getY()+25);
			}
			else {
			line.setStartX(source.getX()+ 120);
			line.setStartY(source.getY()+ 40);
			}
			break;
		}
		case "topCenter":{
			if(source.getType().equals(CellType.DIAMOND)) {
			line.setStartX(source.getX()+ 25);
			line.setStartY(source.getY());
			}
			else if(source.getType().equals(CellType.CIRCLE)) {
			line.setStartX(source.getX()+ (20));
			line.setStartY(source.getY());
			}
			else {
			line.setStartX(source.getX()+60);
			line.setStartY(source.getY());
			}
			
			break;
		}
		case "bottomCenter":{
			if(source.getType().equals(CellType.DIAMOND)) {
			line.setStartX(source.getX()+25);
			line.setStartY(source.getY()+50);
			}
			else if(source.getType().equals(CellType.CIRCLE)) {
				line.setStartX(source.getX()+(20));
				line.setStartY(source.getY()+40);
			}
			else {
			line.setStartX(source.getX()+60);
			line.setStartY(source.getY()+ 80);
			}
			break;
		}
		case "leftCenter":{
			if(source.getType().equals(CellType.DIAMOND)) {
				line.setStartX(source.getX());
				line.setStartY(source.getY()+ 25);
			}else if(source.getType().equals(CellType.CIRCLE)) {
				line.setStartX(source.getX());
				line.setStartY(source.getY()+ 20);
			}else {
			line.setStartX(source.getX());
			line.setStartY(source.getY()+ 40);
			}
		
			break;
		}
		// For a diamond, rightBottom and leftBottom both use the bottom vertex (x+25, y+50). Other
		// shapes get points a quarter of the width in from each side, e.g. 90 and 30 for a
		// rectangle and 30 and 10 for a circle.
		case "rightBottom":{
			if(source.getType().equals(CellType.DIAMOND)) {
			line.setStartX(source.getX()+25);
			line.setStartY(source.getY()+ (50));
			}
			else if(source.getType().equals(CellType.CIRCLE)) {
				line.setStartX(source.getX()+(30));
				line.setStartY(source.getY()+ (40));
			}
			else {
			line.setStartX(source.getX()+ 90);
			line.setStartY(source.getY()+ 80);
			}
			break;
		}
		
		case "leftBottom":{
			if(source.getType().equals(CellType.DIAMOND)) {
			line.setStartX(source.getX()+25);
			line.setStartY(source.getY()+ (50));
			}
			else if(source.getType().equals(CellType.CIRCLE)) {
				line.setStartX(source.getX()+(10));
				line.setStartY(source.getY()+ (40));
			}
			else {
			line.setStartX(source.getX()+ 30);
			line.setStartY(source.getY()+ 80);
			}
			break;
		}
		}
		
	    
		// The end point uses the same offsets, plus leftTop, which mirrors leftBottom on the top
		// edge. Example: a diamond target at (300,180) with leftCenter ends at (300,205).
		switch(targetPosition) {
		
		case "rightCenter":{
			if(target.getType().equals(CellType.DIAMOND)) {
		line.setEndX(target.getX()+ (50));
        line.setEndY(target.getY()+(25));
			}
			else if(target.getType().equals(CellType.CIRCLE)) {
		 		line.setEndX(target.getX()+(40));
		        line.setEndY(target.getY()+(25));
			}else {
			line.setEndX(target.getX()+ 120);
	       	line.setEndY(target.getY()+ 40); 
			}
			break;
		}
		case "topCenter":{
			if(target.getType().equals(CellType.DIAMOND)) {
		line.setEndX(target.getX()+ 25);
        line.setEndY(target.getY());
			}
			else if(target.getType().equals(CellType.CIRCLE)) {
				line.setEndX(target.getX()+ (20));
		        line.setEndY(target.getY());
			}
			else {
			line.setEndX(target.getX()+ 60);
	        line.setEndY(target.getY());
			}
			break;
		}
		case "bottomCenter":{
			if(target.getType().equals(CellType.DIAMOND)) {
		    line.setEndX(target.getX()+ 25);
            line.setEndY(target.getY()+ 50);
		     }
			else if(target.getType().equals(CellType.CIRCLE)) {
				line.setEndX(target.getX()+(20));
		        line.setEndY(target.getY()+ (40));
			}
			else {
			line.setEndX(target.getX()+60);
            line.setEndY(target.getY()+ 80); 
			}
			break;
		}
		case "leftCenter": {
			if(target.getType().equals(CellType.DIAMOND)) {
				line.setEndX(target.getX());
                line.setEndY(target.getY()+ 25); 
			}
			else if(target.getType().equals(CellType.CIRCLE)) {
				line.setEndX(target.getX());
		        line.setEndY(target.getY()+ (20));
			}
			else {
			line.setEndX(target.getX());
            line.setEndY(target.getY()+ 40);
			}
			break;
		}
		case "rightBottom":{
			if(target.getType().equals(CellType.DIAMOND)) {
		line.setEndX(target.getX()+ 25);
		line.setEndY(target.getY()+ (50));
			}
			else if(target.getType().equals(CellType.CIRCLE)) {
				line.setEndX(target.getX()+(30));
		     	line.setEndY(target.getY()+ (40));
			}
			else {
			line.setEndX(target.getX()+ 90);
			line.setEndY(target.getY()+ 80);
			}
			break;
		}
		case "leftBottom":{
			if(target.getType().equals(CellType.DIAMOND)) {
		    line.setEndX(target.getX()+( 25));
		    line.setEndY(target.getY()+ (50));
			}
			else if(target.getType().equals(CellType.CIRCLE)) {
				line.setEndX(target.getX()+(10));
		     	line.setEndY(target.getY()+ (40));
		}
			else {
			line.setEndX(target.getX()+ 30);
		    line.setEndY(target.getY()+ 80);
			}
			break;
		}
		case "leftTop":{
			if(target.getType().equals(CellType.DIAMOND)) {
			line.setEndX(target.getX()+ (25));
		    line.setEndY(target.getY());
			}
			else if(target.getType().equals(CellType.CIRCLE)) {
				line.setEndX(target.getX()+(10));
		     	line.setEndY(target.getY());
		}
			 else {
		    line.setEndX(target.getX()+ 30);
            line.setEndY(target.getY()); 
		    }
			 break;
		}
		}
	// Both flags are checked in turn, so if both are set, the green stroke applied second is the
	// one that shows.
	if(getOldChanged()) {
		addRed();
	}
	
	if(getNewChanged()) {
		addGreen();
	}
		
	this.getChildren().add(line);

}
}

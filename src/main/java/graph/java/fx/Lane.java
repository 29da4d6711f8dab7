/*
 * Holds the name and height of one horizontal lane and builds its on-screen form: a bordered white
 * rectangle with the name centred at the top, shifted down to a given offset. Graph stacks lanes
 * by reading getY and getH of the previous lane, so createLane must run in list order.
 */
package graph.java.fx;

import javafx.geometry.Pos;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;

public class Lane extends Pane{
	Rectangle rec = new Rectangle();
	private String name;
	private Boolean systemLane;
	private int h;
	Pane pane;
	int y;
	private int w;
	private String attachedParticipant;
	
	 public int getH() {
		return h;
	}
	public void setH(int h) {
		this.h = h;
	}
	public int getW() {
		return w;
	}
	public void setW(int w) {
		this.w = w;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Boolean getSystemLane() {
		return systemLane;
	}
	public void setSystemLane(Boolean systemLane) {
		this.systemLane = systemLane;
	}
	public String getAttachedParticipant() {
		return attachedParticipant;
	}
	public void setAttachedParticipant(String attachedParticipant) {
		this.attachedParticipant = attachedParticipant;
	}
	 
	/**
	 * Must be called before display for the rectangle to have a size. It draws the rectangle h+20
	 * tall and 1400 wide, while stacking uses h alone.
	 */
	public void setHeight() {
		 this.rec.setHeight(getH() + 20);
		 this.rec.setWidth(1400);
	 }
	 /**
	  * Width and the system lane flag stay unset here, and y stays 0 until createLane runs.
	  */
	 public Lane(String name, int h) {
		 this.name = name;
		this.h=h;
	 }
	 public void setY(int v) {
		 this.y =v;
	 }
public int getY() {
	return y;
}

	 /**
	  * The parameter y is the vertical offset of the lane. It is stored, so Graph can place the next
	  * lane at getY()+getH().
	  */
	 public StackPane createLane(int y) {
		
	rec.setFill(Color.WHITE);
    rec.setStroke(Color.BLACK);
    rec.setStrokeWidth(1);
    	StackPane pane = new StackPane();
        Text t = new Text();
        t.setText(this.getName());
        pane.getChildren().addAll(rec,t);
		 pane.setAlignment(Pos.TOP_CENTER);
		 pane.setTranslateY(y);
		 this.setY(y);
		 
		 return pane;
		 
	 }
}

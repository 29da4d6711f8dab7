/*
 * Wraps bold 20-point text in an inner Group g that is shifted 100 right and 50 down. Callers
 * display getG, since g is not added to this Group.
 */
package graph.java.fx;

import javafx.scene.Group;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

public class TextPane extends Group {
	 private Group g;
	 private Text t;
	public TextPane(String s) {
		t = new Text(s);
		t.setFont(Font.font("verdana", FontWeight.BOLD, FontPosture.REGULAR, 20));
        g = new Group();
	 	g.getChildren().add(t);
	 	g.setTranslateX(100);
	 	g.setTranslateY(50);
	}
	public Group getG() {
		return g;
	}
	public void setG(Group g) {
		this.g = g;
	}
	/**
	 * Every added text sits 20 below g's origin, so successive added texts overlap one another.
	 */
	public void addText(String s) {
		t = new Text();
		t.setText(s);
		t.setTranslateY(20);
		g.getChildren().add(t);
	}

}

/*
 * Shapes a Cell can report; the shown subclasses use CIRCLE and DIAMOND.
 */
package graph.java.fx;

public enum CellType {
	RECTANGLE, CIRCLE, DIAMOND, BASIC
}

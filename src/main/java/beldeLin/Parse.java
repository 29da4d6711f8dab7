package beldeLin;

import graph.java.fx.Cell;
import graph.java.fx.CircleCell;
import graph.java.fx.DiamondCell;
import graph.java.fx.Edge;
import graph.java.fx.Graph;
import graph.java.fx.Lane;
import graph.java.fx.RectangleCell;
import graph.java.fx.TextPane;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the objects/*.xml files of two unzipped exports, compares them and renders the graphs.
 * The prefix of a file name says its kind: 25 is a process diagram, 12, 4 and 24 are read as
 * lines of text, and other kinds are skipped.
 */
public class Parse {

	private static final Map<String, String> TEXT_HEADERS = Map.of("12", "Class name: ", "4",
			"UCA name: ", "24", "Participant name: ");

	private HashMap<String, Graph> oldGraphs = new HashMap<String, Graph>();
	private HashMap<String, Graph> newGraphs = new HashMap<String, Graph>();
	private HashMap<String, List<String>> oldTexts = new HashMap<String, List<String>>();
	private HashMap<String, List<String>> newTexts = new HashMap<String, List<String>>();
	private HashMap<TextPane, String> textMap = new HashMap<TextPane, String>();

	public int getFilesLength(File folder) {
		int length = objectFiles(folder).length;
		System.out.println(folder.getName() + ": " + length + " object files");
		return length;
	}

	public void parseFiles(File oldFolder, File newFolder) throws Exception {
		readFolder(oldFolder, oldGraphs, oldTexts);
		readFolder(newFolder, newGraphs, newTexts);

		Compare compare = new Compare();
		compare.compareGraphs(oldGraphs, newGraphs);
		textMap = compare.compareText(oldTexts, newTexts);
		new GraphRender().setGraph(oldGraphs, newGraphs);
	}

	/**
	 * Each old graph followed by its new version, then the graphs only in the new export, each
	 * part in file-name order.
	 */
	public List<Graph> getAllGraphs() {
		List<Graph> allGraphs = new ArrayList<Graph>();
		for (String key : new TreeSet<String>(oldGraphs.keySet())) {
			allGraphs.add(oldGraphs.get(key));
			if (newGraphs.containsKey(key)) {
				allGraphs.add(newGraphs.get(key));
			}
		}
		for (String key : new TreeSet<String>(newGraphs.keySet())) {
			if (!oldGraphs.containsKey(key)) {
				allGraphs.add(newGraphs.get(key));
			}
		}
		return allGraphs;
	}

	public HashMap<TextPane, String> getTextMap() {
		return textMap;
	}

	private File[] objectFiles(File folder) {
		File[] files = new File(folder, "objects").listFiles((dir, name) -> name.endsWith(".xml"));
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return files;
	}

	private void readFolder(File folder, HashMap<String, Graph> graphs,
			HashMap<String, List<String>> texts) throws Exception {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		for (File file : objectFiles(folder)) {
			String name = file.getName();
			String kind = name.substring(0, name.indexOf('.'));
			if (!kind.equals("25") && !TEXT_HEADERS.containsKey(kind)) {
				continue;
			}
			// The first element below <teamworks> is the object itself.
			Element root = elements(builder.parse(file).getDocumentElement(), "*").get(0);
			if (kind.equals("25")) {
				graphs.put(name, readGraph(root));
			} else {
				texts.put(name, readText(TEXT_HEADERS.get(kind), root));
			}
		}
	}

	/**
	 * The header with the name attribute, then "tag: text" for every element below the root that
	 * holds text and no elements.
	 */
	private List<String> readText(String header, Element root) {
		List<String> lines = new ArrayList<String>();
		lines.add(header + root.getAttribute("name"));
		NodeList all = root.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			if (e.getElementsByTagName("*").getLength() == 0 && !e.getTextContent().isBlank()) {
				lines.add(e.getTagName() + ": " + e.getTextContent().trim());
			}
		}
		return lines;
	}

	private Graph readGraph(Element bpd) {
		Graph graph = new Graph();
		graph.setId(bpd.getAttribute("id"));
		graph.setName(bpd.getAttribute("name"));

		List<String> variables = new ArrayList<String>();
		for (Element v : elements(bpd, "privateVariable")) {
			variables.add(childText(v, "name"));
		}
		graph.setVariables(variables);

		// A flow id maps to the cell of the port that refers to it and to that port's position.
		Map<String, Cell> sources = new HashMap<String, Cell>();
		Map<String, Cell> targets = new HashMap<String, Cell>();
		Map<String, String> sourcePositions = new HashMap<String, String>();
		Map<String, String> targetPositions = new HashMap<String, String>();

		// Graph.endUpdate draws the first lane below the variables and each next one below the
		// one before, so a location's y counts from the top of its lane.
		int laneTop = graph.getVarSize();
		List<Lane> lanes = new ArrayList<Lane>();
		for (Element l : elements(bpd, "lane")) {
			Lane lane = new Lane(childText(l, "name"), Integer.parseInt(childText(l, "height").trim()));
			lane.setSystemLane(Boolean.valueOf(childText(l, "systemLane").trim()));
			lane.setAttachedParticipant(childText(l, "attachedParticipant"));
			lane.setHeight();
			lanes.add(lane);

			for (Element o : elements(l, "flowObject")) {
				Cell cell = readCell(o, laneTop);
				if (cell != null) {
					graph.getModel().getAddedCells().add(cell);
					readPorts(o, "outputPort", cell, sources, sourcePositions);
					readPorts(o, "inputPort", cell, targets, targetPositions);
				}
			}
			laneTop += lane.getH();
		}
		graph.setLanes(lanes);

		for (Element flow : elements(bpd, "flow")) {
			String id = flow.getAttribute("id");
			if (sources.containsKey(id) && targets.containsKey(id)) {
				graph.getModel().getAddedEdges().add(new Edge(sources.get(id), targets.get(id),
						sourcePositions.get(id), targetPositions.get(id)));
			}
		}
		return graph;
	}

	private void readPorts(Element o, String portTag, Cell cell, Map<String, Cell> cells,
			Map<String, String> positions) {
		for (Element port : elements(o, portTag)) {
			for (Element flow : elements(port, "flow")) {
				cells.put(flow.getAttribute("ref"), cell);
				positions.put(flow.getAttribute("ref"), childText(port, "positionId").trim());
			}
		}
	}

	/**
	 * Returns null for a component type that is not drawn.
	 */
	private Cell readCell(Element o, int laneTop) {
		String id = o.getAttribute("id");
		String name = childText(o, "name");
		Element location = elements(o, "location").get(0);
		Point p = new Point(Integer.parseInt(location.getAttribute("x")),
				laneTop + Integer.parseInt(location.getAttribute("y")));

		Cell cell;
		switch (o.getAttribute("componentType")) {
		case "Event":
			cell = new CircleCell(id, switch (text(o, "eventType").trim()) {
			case "1" -> Type.START_EVENT;
			case "2" -> Type.END_EVENT;
			default -> Type.INTERMEDIATE_EVENT;
			}, p, name);
			break;
		case "Gateway":
			cell = new DiamondCell(id, p, switch (text(o, "gatewayType").trim()) {
			case "2" -> Type.IN_GATEWAY;
			case "3" -> Type.PAR_GATEWAY;
			default -> Type.EX_GATEWAY;
			}, name);
			break;
		case "Activity":
			cell = new RectangleCell(id, p, switch (text(o, "bpmnTaskType").trim()) {
			case "2" -> Type.SYSTEM_TASK;
			case "3" -> Type.SUBPROCESS;
			case "4" -> Type.SCRIPT;
			case "5" -> Type.COACH;
			default -> Type.USER_TASK;
			}, name);
			break;
		default:
			return null;
		}
		cell.setScript(text(o, "script"));
		cell.setPreAssign(text(o, "preAssignment"));
		cell.setPostAssign(text(o, "postAssignment"));
		cell.setActionType(text(o, "actionType"));
		cell.setAttachedService(text(o, "attachedActivityId"));
		cell.setAttachedProcess(text(o, "attachedProcessRef"));
		cell.setInputParameter(mappingNames(o, "inputActivityParameterMapping"));
		cell.setOutputParameter(mappingNames(o, "outputActivityParameterMapping"));
		return cell;
	}

	private List<String> mappingNames(Element o, String tag) {
		List<String> names = new ArrayList<String>();
		for (Element m : elements(o, tag)) {
			names.add(childText(m, "name"));
		}
		return names;
	}

	private List<Element> elements(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	/**
	 * The text of the first element with this tag below parent, "" when there is none.
	 */
	private String text(Element parent, String tag) {
		List<Element> list = elements(parent, tag);
		return list.isEmpty() ? "" : list.get(0).getTextContent();
	}

	/**
	 * Like text, but only the direct children are looked at, so a name is not taken from a
	 * parameter mapping below.
	 */
	private String childText(Element parent, String tag) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(tag)) {
				return n.getTextContent();
			}
		}
		return "";
	}
}

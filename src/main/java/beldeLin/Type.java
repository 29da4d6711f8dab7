/*
 * Lists the kinds of node a process model can hold, and getType gives each one a readable label.
 */
package beldeLin;

public enum Type {

	USER_TASK, SYSTEM_TASK, SUBPROCESS, ACTIVITY, START_EVENT, END_EVENT, PAR_GATEWAY, IN_GATEWAY, EX_GATEWAY, SCRIPT, COACH, INTERMEDIATE_EVENT;

	

	/**
	 * The label comes from the argument, not from the constant the method is called on; a null
	 * argument throws NullPointerException at the switch.
	 */
	public String getType(Type type) {

		String typeName = "";

		switch (type) {
		case USER_TASK:
			typeName = "User task";
			break;
		case SYSTEM_TASK:
			typeName = "System task";
			break;
		case SUBPROCESS:
			typeName = "Subprocess";
			break;
		case START_EVENT:
			typeName = "Start event";
			break;
		case END_EVENT:
			typeName = "End event";
			break;
		case INTERMEDIATE_EVENT:
			typeName = "Intermediate event";
			break;
		case COACH:
			typeName = "Coach";
			break;
		case SCRIPT:
			typeName = "Script";
			break;
		case PAR_GATEWAY:
			typeName = "Parallel gateway";
			break;
		case IN_GATEWAY:
			typeName = "Inclusive gateway";
			break;
		case EX_GATEWAY:
			typeName = "Exclusive gateway";
			break;

		// ACTIVITY has no case, so it gets the empty string.
		default:
			break;
		}

		return typeName;

	}
}

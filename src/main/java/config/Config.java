package config;

import java.util.Properties;

/**
 * The Class Config.
 * 
 * Implemented as a singleton to provide persistent data over multiple views and
 * controllers in the application. It provides an efficient framework to provide
 * configuration data to the entire application.
 */
public class Config {

	public final static String LAST_PATH = "LAST_PATH";
	public final static String NUMBER_OF_MODELS_VISUALIZE = "models_visualize";
	public final static String NUMBER_OF_MODELS_EXEC = "models_exec";
	public final static String SOLVER = "asp_solver";
	public final static String GENERATE_ONE_GRAPH = "generate_one_graph";
	public final static String OTHER_EXEC1 = "other_exec1";
	public final static String OTHER_EXEC2 = "other_exec2";
	public final static String OTHER_WORKING_DIRECTORY = "other_working_directory";
	public final static String SOLVER_PATH_DLV = "solver_path_dlv";
	public final static String SOLVER_PATH_CLINGO = "solver_path_clingo";

	private Properties props;
	private static Config instance = null;

	/**
	 * Instantiates a new configuration.
	 */
	private Config() {
		props = Utility.loadProperties();

		// Defaults are used only when the loaded file is missing or holds no entries at all. A
		// file that holds some keys but lacks others keeps the gaps, and those fall back to the
		// getters' empty, zero or false answers.
		if (props == null || props.size() == 0) {
			props = new Properties();
			props.put(SOLVER_PATH_DLV, "");
			props.put(SOLVER_PATH_CLINGO, "");
			props.put(NUMBER_OF_MODELS_VISUALIZE, "100");
			props.put(NUMBER_OF_MODELS_EXEC, "100");
			props.put(SOLVER, ASP_Solver.DLV.name());
			props.put(GENERATE_ONE_GRAPH, "False");
			props.put(OTHER_EXEC1, "");
			props.put(OTHER_EXEC2, "");
			props.put(OTHER_WORKING_DIRECTORY, "");
		}

	}

	/**
	 * Yields an instance of the global configuration.
	 * 
	 * @return Instance of the global user configuration.
	 */
	public static Config getInstance() {
		// Lazily created and not synchronized. Two threads calling this first at the same time
		// could each build their own instance, so the first call should come from a single thread
		// such as the UI thread.
		if (instance == null)
			instance = new Config();
		return instance;
	}

	/**
	 * Gets a configuration property specified by the key.
	 * 
	 * @param key
	 *            The key to a queried object.
	 * @return Returns the value associated to the key.
	 */
	public String getProperty(String key) {
		// Reads go through the static instance, not this. A missing key yields the empty string,
		// never null.
		if (instance.props.containsKey(key))
			return instance.props.getProperty(key);
		return "";
	}
	
	/**
	 * Gets a configuration property and parses it to an integer.
	 * 
	 * @param key
	 *            The key to a queried object.
	 * @return Returns the value associated to the key.
	 */
	public Integer getIntProperty(String key) {
		// A stored value that is not a plain integer, including an empty string, makes parseInt
		// throw NumberFormatException. Only a missing key gives 0.
		if (instance.props.containsKey(key)) {
			String value = instance.props.getProperty(key);
			return Integer.parseInt(value);
		}
		return 0;
	}
	
	/**
	 * Gets a configuration property and parses it to a boolean.
	 * 
	 * @param key
	 *            The key to a queried object.
	 * @return Returns the value associated to the key.
	 */
	public Boolean getBooleanProperty(String key) {
		// parseBoolean is true only for "true" in any case, so the default "False" reads as false,
		// as does any other text.
		if (instance.props.containsKey(key)) {
			String value = instance.props.getProperty(key);
			return Boolean.parseBoolean(value); 
		}
		return false;
	}

	/**
	 * Sets a new <key, value> pair to the configs instance. If the key already exists,
	 * the old value will be overwritten by the new one.
	 * 
	 * @param key
	 *            The key to a queried object.
	 * @param value
	 *            The value associated to the key.
	 */
	public void setProperty(String key, String value) {
		// Both branches store the same pair, so an existing value is always overwritten. A null
		// key or value makes the Properties table throw.
		if (instance.props.containsKey(key)) {
			instance.props.setProperty(key, value);
		} else {
			instance.props.put(key, value);
		}
	}
	
	/**
	 * Stores the configuration in a persistent file.
	 */
	public void write() {
		// Nothing reaches disk until this is called; setProperty alone changes only memory.
		Utility.storeProperties(instance.props);
	}

}

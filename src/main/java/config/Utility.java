/*
 * Loads and saves settings as a properties file in the working directory, creating it through
 * Config when missing, and wraps long text.
 */
package config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Properties;

public class Utility {
	public final static String CONFIG_NAME = "config.properties";
	
	/**
	 * A missing file is created, Config writes its values into it, then it is reopened; on any
	 * failure the stream stays null, load throws, and null is returned.
	 */
	public static Properties loadProperties() {		
		InputStream is = null;
		try {
			is = new FileInputStream(CONFIG_NAME);
		} catch (FileNotFoundException e1) {
			File newfile = new File(CONFIG_NAME);
		    try {
				newfile.createNewFile();

				Config c = Config.getInstance();
				c.write();
				
				is = new FileInputStream(CONFIG_NAME);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Properties properties = new Properties();
	    try {
			properties.load(is);
			is.close();
			return properties;
		} catch (Exception e) {
			System.err.println("Properties could not be read2!");
		}
	    
	    return null;
	}
	
	public static void storeProperties(Properties props) {
		PrintWriter writer;

		try {
			// PrintWriter truncates the file, so stored properties replace all earlier content.
			writer = new PrintWriter(CONFIG_NAME);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			
			return;
		}
		
		try {
			props.store(writer, "Comment");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String convertToMessage(String line) {
		// parameter
		int maxByLine =	80;
		
		char[] digit = line.toCharArray();
		
		int count = 0;
		
		// A space becomes a newline once over 80 characters have passed since the last break; with
		// spaces at indexes 50 and 90 only 90 is replaced.
		for (int i = 0; i < digit.length; i++) {
			count++;
			
			if (count > maxByLine && digit[i] == ' ') {
				digit[i] = '\n';
				count = 0;
			}
		}
		
		return new String(digit);
	}
}

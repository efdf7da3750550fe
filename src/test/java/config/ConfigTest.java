/*
 * Deletes the configuration file, expects Config to write one with defaults, then checks that
 * write() stores a changed value in that file.
 */
package config;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class ConfigTest {

	@Test
	public void missingFileIsWrittenWithDefaultsAndSavedValuesAreReadBack() {
		new File(Utility.CONFIG_NAME).delete();
		Config config = Config.getInstance();
		assertEquals("DLV", Utility.loadProperties().getProperty(Config.SOLVER));
		// The cast unboxes the Integer so assertEquals compares numbers.
		assertEquals(100, (int) config.getIntProperty(Config.NUMBER_OF_MODELS_EXEC));

		config.setProperty(Config.LAST_PATH, "/tmp/programs");
		config.write();
		assertEquals("/tmp/programs", Utility.loadProperties().getProperty(Config.LAST_PATH));
	}
}

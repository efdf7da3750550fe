/*
 * Stand-in for the DLV Java wrapper, which no package registry serves, written from its caller
 * asp.wrapper.DLVWrapper: a logic program made of files and of text.
 */
package DLV;

import java.util.ArrayList;
import java.util.List;

public class Program
{
	List<String> files = new ArrayList<String>();

	StringBuilder text = new StringBuilder();

	public void addProgramFile(String path)
	{
		files.add(path);
	}

	public void addString(String text)
	{
		this.text.append(text);
	}
}

/*
 * Writes two result blocks to a plain-text file: first the result held by the shared memory
 * object, then its visualization result, each under its own heading with a blank line between
 * them. The path and memory object are fixed at construction, and every call to export rewrites
 * the whole file.
 */
package txtexport;

import config.Memory;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class is responsible for exporting the results into a text file. 
 * The text file contains first the base-program result with this resolver 
 * and then the result of the visualization-program with this one. 
 */
public class TXTExport
{
	private String path;
	private Memory memory;
	
	/**
	 * Constructor
	 * @param path the path for the exported text-file
	 * @param m the memory-object
	 */
	public TXTExport(String path, Memory m)
	{
		this.path = path;
		this.memory = m;
	}
	
	/**
	 * Exports with the given parameters
	 */
	public void export() throws IOException
	{
		// Opening the FileWriter truncates any existing file; an IOException is printed and passed
		// on to the caller without writing anything further.
		try {
			FileWriter outFile = new FileWriter(path);
			PrintWriter out = new PrintWriter(outFile);
			
			out.println("Result after execution with resolver:");
			out.println(memory.getResult().toString());
			
			out.println();
			out.println("Result after visualization-execution with resolver:");
			out.println(memory.getVisResult().toString());
			
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}		
	}
}

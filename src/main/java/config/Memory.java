/*
 * Holds shared in-memory state for the process in one lazily created instance: two ASPWrapper
 * objects, a Result, a code string, a VisualizationResult and three lists of predicate names used
 * as filters. Every field starts null until its setter is called. The setters keep the reference
 * passed in, so a caller that later changes a list also changes what the getter returns. Nothing
 * here is persisted.
 */
package config;

import asp.Result;
import asp.wrapper.ASPWrapper;

import graph.VisualizationResult;

import java.util.List;

/**
 * The Class Memory.
 * 
 * Provides temporary storage for the overall process. In particular,
 * it provides options to store information and retrieve them in
 * different classes and or contexts.
 */
public class Memory {

	/**
	 * Created by the first getInstance call and then reused for every later call.
	 */
	private static Memory memory = null;

	private ASPWrapper asp1;
	private ASPWrapper asp2;
	
	private Result result;
	
	private List<String> predicateFilter;

	private List<String> visPredicateFilter;
	private List<String> visPredicateHighlightFilter;
	
	private String code;
	
	private VisualizationResult visResult;
	
	/**
	 * Private, so getInstance is the only way to obtain the instance.
	 */
	private Memory() {

	}

	/**
	 * Yields the global memory instance.
	 * @return Instance of the global memory.
	 */
	public static Memory getInstance() {
		if (memory == null) {
			memory = new Memory();
		}
		return memory;
	}

	public ASPWrapper getASP1() {
		return asp1;
	}

	public void setASP1(ASPWrapper asp1) {
		this.asp1 = asp1;
	}
	
	public ASPWrapper getASP2() {
		return asp2;
	}

	public void setASP2(ASPWrapper asp2) {
		this.asp2 = asp2;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {		
		this.result = result;
	}

	public List<String > getPredicateFilter() {
		return predicateFilter;
	}

	/**
	 * Stores the given list itself rather than a copy.
	 */
	public void setPredicateFilter(List<String> names) {
		this.predicateFilter = names;
	}
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public VisualizationResult getVisResult() {
		return visResult;
	}

	public void setVisResult(VisualizationResult visResult) {
		this.visResult = visResult;
	}

	public List<String> getVisPredicateFilter() {
		return visPredicateFilter;
	}

	public void setVisPredicateFilter(List<String> visPredicateFilter) {
		this.visPredicateFilter = visPredicateFilter;
	}

	public List<String> getVisPredicateHighlightFilter() {
		return visPredicateHighlightFilter;
	}

	public void setVisPredicateHighlightFilter(List<String> visPredicateHighlightFilter) {
		this.visPredicateHighlightFilter = visPredicateHighlightFilter;
	}
	
}

package config;

/**
 * An enum class for the different ASP-Solver used to solve the ASP-Programs.
 */
public enum ASP_Solver {

	/** DLV solver */
	DLV,
	
	/** Clingo - Answer set solving */
	Clingo,
	
	/** Other - Use another binary for an arbitrary ASP-Solver */
	Other
	
}

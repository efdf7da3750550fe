/*
 * Stand-in for the DLV Java wrapper, which no package registry serves, written from its caller
 * asp.wrapper.DLVWrapper: one answer set, read from a line of DLV's output such as
 * {p(1,2), q, -r(a)}, with its literals grouped into predicates by name.
 */
package DLV;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Model
{
	private List<Predicate> predicates;

	private int next = 0;

	Model(String line)
	{
		Map<String, Predicate> byName = new LinkedHashMap<String, Predicate>();
		for (String text : split(line.substring(line.indexOf('{') + 1, line.lastIndexOf('}'))))
		{
			Predicate.Literal literal = new Predicate.Literal(text);
			if (!byName.containsKey(literal.name()))
				byName.put(literal.name(), new Predicate(literal.name()));
			byName.get(literal.name()).literals.add(literal);
		}
		predicates = new ArrayList<Predicate>(byName.values());
	}

	/**
	 * An empty answer set, printed as {}, holds nothing to show.
	 */
	public boolean isNoModel()
	{
		return predicates.isEmpty();
	}

	public boolean hasMorePredicates()
	{
		return next < predicates.size();
	}

	public Predicate nextPredicate()
	{
		return predicates.get(next++);
	}

	/**
	 * Splits at the commas outside brackets and quotes, so "a, f(b,c), \"d,e\"" gives three parts.
	 */
	static List<String> split(String text)
	{
		List<String> parts = new ArrayList<String>();
		int depth = 0;
		boolean quoted = false;
		int start = 0;

		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\' && quoted)
				i++;
			else if (c == '"')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0 && c == ',')
			{
				parts.add(text.substring(start, i).trim());
				start = i + 1;
			}
		}
		if (!text.trim().isEmpty())
			parts.add(text.substring(start).trim());
		return parts;
	}
}

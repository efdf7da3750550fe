/*
 * Stand-in for the DLV Java wrapper, which no package registry serves, written from its caller
 * asp.wrapper.DLVWrapper: the literals of one model that share a name, strongly negated ones
 * included.
 */
package DLV;

import java.util.ArrayList;
import java.util.List;

public class Predicate
{
	private String name;

	List<Literal> literals = new ArrayList<Literal>();

	private int next = 0;

	Predicate(String name)
	{
		this.name = name;
	}

	public String name()
	{
		return name;
	}

	public boolean hasMoreLiterals()
	{
		return next < literals.size();
	}

	public Literal nextLiteral()
	{
		return literals.get(next++);
	}

	/**
	 * One literal as DLV prints it, such as p(1,2), q or -r(a); a leading "-" is strong negation.
	 */
	public static class Literal
	{
		private boolean positive;

		private String name;

		private List<String> terms = new ArrayList<String>();

		Literal(String text)
		{
			positive = !text.startsWith("-");
			if (!positive)
				text = text.substring(1);

			int bracket = text.indexOf('(');
			if (bracket < 0)
				name = text;
			else
			{
				name = text.substring(0, bracket);
				terms = Model.split(text.substring(bracket + 1, text.lastIndexOf(')')));
			}
		}

		public boolean isPositive()
		{
			return positive;
		}

		public String name()
		{
			return name;
		}

		public int arity()
		{
			return terms.size();
		}

		public String getTermAt(int index)
		{
			return terms.get(index);
		}
	}
}

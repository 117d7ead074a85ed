package com.altatix.mathparser;

/**
 * Exception thrown when a problem occurs while parsing a math expression.
 */
public class ParserException extends java.lang.Exception {
	
	/**
	 * Creates a new ParseException with specified message, invalid portion
	 * of expression and subexpression.
	 * @param message Message text.
	 * @param invalidPortionOfExpression Invalid portion of expression.
	 * @param subExpression Sub expression.
	 */
	ParserException(java.lang.String message, java.lang.String invalidPortionOfExpression, java.lang.String subExpression) {
		// The message goes to the base exception; the two extra strings are kept separately for
		// callers to inspect.
		super(message);
		invalidPortion = invalidPortionOfExpression;
		this.subExpression = subExpression;
	}
	
	public java.lang.String getInvalidPortionOfExpression()
	{
		// May be null if the thrower passed none.
		return invalidPortion;
	}
	
	public java.lang.String getSubExpression()
	{
		// May be null if the thrower passed none.
		return subExpression;
	}
	
	
	/**
	 * Part of the expression that is invalid.
	 */
	java.lang.String invalidPortion;

	/**
	 * The sub expression.
	 */
	java.lang.String subExpression;
}

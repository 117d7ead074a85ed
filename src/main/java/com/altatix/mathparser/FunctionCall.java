package com.altatix.mathparser;

/**
 * Represents a function to be invoked for evaluation of the expression.
 */
class FunctionCall
{
	/**
	 * Entry with function definition.
	 */
	IFunction function;

	/**
	 * Arguments to be passed to the function.
	 */
	CharSlice[] arguments;
}

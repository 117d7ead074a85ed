package com.altatix.mathparser;

/**
 * An entry of a function.
 */
class FunctionEntry
{
	/**
	 * Name under which the function is registered and looked up.
	 */
	CharSlice name;

	/**
	 * The original text defining the function.
	 */
	CharSlice body;

	/**
	 * The instance of the function implementation.
	 */
	IFunction function;
}

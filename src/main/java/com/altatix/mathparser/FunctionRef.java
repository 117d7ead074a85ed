package com.altatix.mathparser;

/**
 * A function reference used to call the function.
 */
class FunctionRef
{
	/**
	 * Entry with function definition.
	 */
	IFunction function;

	/**
	 * Name under which the referenced function was written.
	 */
	CharSlice name;
}

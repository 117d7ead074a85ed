package com.altatix.mathparser;

/**
 * Function which takes one parameter.
 */
abstract class OneParamFunc implements IFunction
{
    /**
	 * Returns the number of parameters required by this function.
     */
    public int getNumberOfParams()
    {
        // parseCall rejects a call with any other count before run is called.
        return 1;
    }
}

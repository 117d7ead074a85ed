package com.altatix.mathparser;

/**
 * Function which is
 * greater than (>) relational function
 * which returns 1 if the first parameter is greater than the second
 * and returns 0 if the first parameter is less than or 
 * equal to the second.
 */
class GreaterFunc extends TwoParamFunc
{

    public GreaterFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Returns 1 or 0; any NaN operand yields 0.
    	return parameters[0].getValue()>parameters[1].getValue() ? 1 : 0;
    }
    
}

package com.altatix.mathparser;

/**
 * Function which is
 * less than or equal (<=) relational function
 * which returns 1 if the first parameter is less than or equal to the second
 * and returns 0 if the first parameter is greater than the second.
 */
class LessOrEqualFunc extends TwoParamFunc
{

    // Constructor.
	
    public LessOrEqualFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Returns 1 or 0; any NaN operand yields 0.
        return parameters[0].getValue() <= parameters[1].getValue() ? 1 : 0;
    }
    
}

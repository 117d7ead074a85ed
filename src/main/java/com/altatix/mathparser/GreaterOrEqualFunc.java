package com.altatix.mathparser;

/**
 * Function which is
 * greater than or equal (>=) relational function
 * which returns 1 if the first parameter is greater than or equal to the second
 * and returns 0 if the first parameter is less than the second.
 */
class GreaterOrEqualFunc extends TwoParamFunc
{

    // Constructor.
	
    public GreaterOrEqualFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Returns 1 or 0 as a double; any NaN operand makes the comparison false and yields 0.
        return parameters[0].getValue() >= parameters[1].getValue() ? 1 : 0;
    }
    
}

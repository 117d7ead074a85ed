package com.altatix.mathparser;

/**
 * Function which is
 * not equal (!=) relational function
 * which returns 1 if the first parameter is not equal to the second
 * and returns 0 if the first parameter is equal to the second.
 */
class NotEqualFunc extends TwoParamFunc
{

    // Constructor.
	
    public NotEqualFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Returns 1 or 0; NaN is not equal to itself, so any NaN operand yields 1.
        return parameters[0].getValue() != parameters[1].getValue() ? 1 : 0;
    }
    
}
